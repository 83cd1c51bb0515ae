/*
 * Holds the cart lines under data.list, together with one lunch box fee for the whole cart.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

public class ShopCarModel extends BaseModel {

    /**
     * quantity is an int while the prices stay strings; property is a list of strings and
     * property_str is a single string.
     */
    public class ShopCar{
        public int quantity;
        public String name;
        public String price;
        public String market_price;
        public String property_str;
        public List<String> property;
        public String tags;
        public String sort;
        public String cart_id;
        public String product_id;
        public String id;
        public String icon;
    }

    public class Data{
        public List<ShopCar> list;
        public String lunch_box_fee;//餐盒费
    }

    public Data data;
}
