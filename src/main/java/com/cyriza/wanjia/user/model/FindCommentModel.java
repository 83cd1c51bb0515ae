/*
 * Wraps a list of FindComment entries with the inherited status and message.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * 发现-评论列表
 */
public class FindCommentModel extends BaseModel {

	public List<FindComment> data;

}
