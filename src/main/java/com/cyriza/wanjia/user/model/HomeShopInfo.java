/*
 * Wraps a list of HomeShop merchants with the inherited status and message.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * 商家列表
 */
public class HomeShopInfo extends BaseModel{
    public List<HomeShop> data;
}
