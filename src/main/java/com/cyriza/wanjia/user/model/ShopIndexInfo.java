/*
 * Holds the home page payload: a top image, three middle promotion slots as AddInfo, a shop list,
 * categories and a carousel of Banner items.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

public class ShopIndexInfo extends BaseModel{
    public class Adds{
        public AddInfo home_middle_left;
        public AddInfo home_middle_right_top;
        public AddInfo home_middle_right_down;
    }

    /**
     * Has the same four fields as AddInfo but is a separate type, so values of one cannot be used
     * as the other.
     */
    public class Banner{
        public String imgs;
        public String url;
        public String merchant_id;
        public int type;
    }

    public class AddInfo{
        public String imgs;
        public String url;
        public String merchant_id;
        public int type; //1 url 跳转 2. 跳转到店铺页面
    }

    public class Data{
        public AddInfo home_top;//首页顶图
        public AddInfo home_middle_left;//中间物品推荐左侧图
        public AddInfo home_middle_right_top;
        public AddInfo home_middle_right_down;
        public List<HomeShop> list;
        public List<TypeModel> category;
        public List<Banner> lunbo;

    }

    public Data data;
}
