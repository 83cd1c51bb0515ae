/*
 * Wraps the user's own find entries as a list of FindModel.Find.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * 我的发现
 */
public class MyFind extends BaseModel {

	public List<FindModel.Find> data;

}
