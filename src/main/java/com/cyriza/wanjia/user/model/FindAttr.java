/*
 * One attribute of a find entry: name, current value, an input-type code and the allowed values.
 */
package com.cyriza.wanjia.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * 发现-属性
 */
public class FindAttr implements Serializable {

	public String id;
	public String attr_name;
	public String attr_value;
	/**
	 * attr_input_type  0不能选 1下拉表 2文本框
	 */
	public int attr_input_type;
	/**
	 * Values for the list input type; may be null when the attribute is not a list.
	 */
	public List<String> attr_values;

}
