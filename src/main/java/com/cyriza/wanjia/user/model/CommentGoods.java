/*
 * Collects one ordered product's review: score, text and a list of strings.
 */
package com.cyriza.wanjia.user.model;

import java.util.ArrayList;

public class CommentGoods {
    public String icon;
    public String order_product_id;
    public String product_id;
    public String name;
    public String content;
    public int  score;
    /**
     * Starts as an empty list, so strings can be added without a null check.
     */
    public ArrayList<String> list = new ArrayList<>();
}
