/*
 * Holds a shop's rating summary: float product and service scores, a string total score, the
 * CommentModel list and tag counts under desc.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

public class ShopCommentModel extends BaseModel{

    public class Tags{
        public String count;
        public String tags;
    }

    public class Data{
        public float product;
        public float service;
        public String total_score;
        public List<CommentModel> list;
        public List<Tags> desc;
    }

    public Data data;
}
