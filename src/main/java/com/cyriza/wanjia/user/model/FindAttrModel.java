/*
 * Wraps the list of FindAttr attributes with the inherited status and message.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * 发现-属性列表
 */
public class FindAttrModel extends BaseModel {
	public List<FindAttr> data;
}
