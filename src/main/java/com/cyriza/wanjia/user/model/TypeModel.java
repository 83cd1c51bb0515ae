/*
 * One category with an int id, a name and a picture path; it is Serializable.
 */
package com.cyriza.wanjia.user.model;

import java.io.Serializable;

/**
 * "errmsg":{"errno":"0","errstr":"ok"},
 * "data":[
 * {"id":"15","cat_name":"杂货","pic":"1.jpg"},
 * {"id":"16","cat_name":"生鲜","pic":"1.jpg"},
 * */

public class TypeModel implements Serializable {
    public int id;
    public String cat_name;
    public String pic;
}
