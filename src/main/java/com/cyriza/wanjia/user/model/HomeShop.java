/*
 * A merchant card for the home list: name, business state, sales, remark, avatar, score, distance,
 * service types, notes and expected arrival time. HomeShopInfo and IndexInfo both hold lists of
 * it.
 */
package com.cyriza.wanjia.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页商家Model
 */
public class HomeShop implements Serializable {
    public String id;
    public String shop_name;
    public int business;
    public String sale;
    public String remark;
    public PicInfo headurl;
    /**
     * Score is a float and distance an int, while sale stays a string.
     */
    public float score;
    public int distance;
    /**
     * The Type fields here are strings; MerchantInfo.Type has fields with the same names as ints.
     */
    public Type s_type;
    public List<Note> note;
    public String business_desc;

    public int expect_arrive_time;

    /**
     * Serializable like the outer class, so a HomeShop can be serialized together with its nested
     * objects.
     */
    public class Type implements Serializable {
        public String song;
        public String cheng;
        public String dian;
    }

    public class Note implements Serializable {
        public String text;
        public String icon;
    }
}
