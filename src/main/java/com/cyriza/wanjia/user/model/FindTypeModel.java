/*
 * Holds the find categories, each with an id, a name and an attribute category id.
 */
package com.cyriza.wanjia.user.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发现分类
 */
public class FindTypeModel extends BaseModel {
	/**
	 * Declared as ArrayList rather than List.
	 */
	public ArrayList<FindType> data;

	public class FindType implements Serializable {
		public String id;
		public String name;
		public String attr_cate_id;
	}
}
