/*
 * One comment on a find entry, linked to another comment through parent_id and parent_name.
 */
package com.cyriza.wanjia.user.model;

/**
 * 发现-评论
 */
public class FindComment {

	public String id;
	/**
	 * An int, unlike the string id of this comment.
	 */
	public int parent_id;
	public String nickname;
	public String portrait;
	public String parent_name;
	public String content;
	public String addtime;

}
