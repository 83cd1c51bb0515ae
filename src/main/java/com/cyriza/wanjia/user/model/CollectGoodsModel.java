/*
 * A goods entry offered for selection. It does not extend BaseModel, so it has no status or
 * message.
 */
package com.cyriza.wanjia.user.model;

import java.io.Serializable;

/**
 * 选择商品Model
 */
public class CollectGoodsModel implements Serializable{
    public String id;
    public String name;
    public PicInfo icon;
    public String goods_price;
    public String sale_quantity;
}
