/*
 * Holds the detail of one find entry: author, pictures, text, contact, region, attributes,
 * comments, approval and favourite flags, and related entries. Related entries reuse
 * FindModel.Find, and attributes use the local Attrs type.
 */
package com.cyriza.wanjia.user.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现详情
 */
public class FindDetailModel extends BaseModel {
	public Data data;

	public class Data {
		public String id;
		public String category_id;
		public String consumer_id;
		public String title;
		public String nickname;
		public String portrait;
		public ArrayList<String> pic;
		public String desc;
		public String content;
		public String address;
		public String mobile;
		public String region;
		public String _address;
		public int approval;
		public String addtime;
		/**
		 * Attrs keeps attr_input_type as a String, while FindAttr keeps it as an int.
		 */
		public List<Attrs> attr;
		public List<FindComment> comment;
		public int is_approval;
		public String read_number;
		/**
		 * Reuses the list item type from FindModel, so related entries have the same fields as
		 * list results.
		 */
		public List<FindModel.Find> relevance;
		public int is_collection;
	}

	public class Attrs {
		public String id;
		public String attribute_category_id;
		public String attr_name;
		public String attr_value;
		public String attr_input_type;
		public String prefixes;
		public String suffix;
	}

}
