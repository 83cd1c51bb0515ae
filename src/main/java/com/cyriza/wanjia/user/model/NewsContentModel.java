/*
 * Holds a news content response; Data splits the items into a top list and a main list that share
 * one NewsContent shape.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * 新闻类容Model
 */
public class NewsContentModel extends BaseModel {

	public Data data;

	public class Data {
		public List<NewsContent> top;
		public List<NewsContent> list;
	}

	public class NewsContent {
		public String id;
		public String title;
		public String source;
		public String imgs_url;
		public String read_number;
		//1三图、2大图、3左边蓝色、4右边蓝色
		public int type;
		public List<String> imgs;
	}
}
