/*
 * A single review record with reviewer, goods, float score, text, reply and image list. Not a
 * BaseModel, so it carries no status or message.
 */
package com.cyriza.wanjia.user.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentModel implements Serializable{
    public String order_goods_id;
    public String consumer_id;
    public String name;
    public String goods_name;
    public String headurl;
    public String desc;
    /**
     * A float, so it can hold fractional scores.
     */
    public float score;
    public String content;
    public String reply;
    public ArrayList<String> imgs;
    public String order_id;
    public String id;

    public String addtime;

    /**
     * Separate holder pairing text with images; no field of CommentModel has this type.
     */
    public class Content{
        public String text;
        public ArrayList<String> imgs;
    }
}
