/*
 * Holds the news categories, each with an id, a type name, a sort value and a time, all as
 * strings.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * 新闻分类Model
 */
public class NewsTypeModel extends BaseModel {

	public List<NewsType> data;

	public class NewsType {
		public String id;
		public String type_name;
		public String sort;
		public String addtime;
	}
}
