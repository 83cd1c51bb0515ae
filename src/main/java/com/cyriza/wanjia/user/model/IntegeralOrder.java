/*
 * A points order line: item id, title, image, int points per item and an int number.
 */
package com.cyriza.wanjia.user.model;

import java.io.Serializable;

/**
 * 集利分订单
 */
public class IntegeralOrder implements Serializable{
    public int number;
    public String id;
    public int integral;
    public String imgurl;
    public String title;
}
