/*
 * Holds a find list response. Data pairs a Base summary with a list of Find entries. Each Find
 * carries its category, author, location, pictures, region names, attributes and distance. MyFind
 * and FindDetailModel reuse Find, so changes to it reach those responses too.
 */
package com.cyriza.wanjia.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * 发现
 */
public class FindModel extends BaseModel {

	public Data data;

	public class Data {
		public Base base;
		public List<Find> list;
	}

	/**
	 * Summary shown with the list: icon, name, totals as strings and an int favourite flag.
	 */
	public class Base {
		public String icon;
		public String name;
		public String total_find;
		public String total_collection;
		/**
		 * Spelled with a capital C, unlike is_collection in the detail and circle models.
		 */
		public int is_Collection;
	}

	/**
	 * Serializable so a single entry can be passed on as one object; reused by MyFind and
	 * FindDetailModel.
	 */
	public class Find implements Serializable {
		public String category_id;
		public String category_name;
		public String id;
		public String title;
		public String portrait;
		public String nickname;
		public String address;
		public String read_number;
		public String latitude;
		public String longitude;
		public List<String> pic;
		public String addtime;
		public String province;
		public String city;
		public String county;
		public String consumer_id;
		/**
		 * Uses FindAttr, whose attr_input_type is an int.
		 */
		public List<FindAttr> attr;
		public String distance;
		public String content;
		public String mobile;
		public String _address;
		public String county_name;
	}
}
