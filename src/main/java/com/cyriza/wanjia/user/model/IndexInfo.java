/*
 * Holds the home screen response. Data carries the top slot, news, merchants, banners, categories
 * and three middle ad slots. AddInfo and Banner share one shape: an int type code, image, merchant
 * id, url and param.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * 首页Info
 */
public class IndexInfo extends BaseModel {
    public Data data;

    /**
     * One ad slot; the existing type codes pick between showing an image, opening a url or going
     * to goods.
     */
    public class AddInfo {
        // 0图片，1url，2 商品
        public int type;
        public String imgs;
        public String merchant_id;
        public String url;
        public String param;
    }

    /**
     * Groups the three middle slots. Data also declares the same three slot names directly as its
     * own fields.
     */
    public class Adds {
        // 首页发现
        public AddInfo home_middle_left;
        // 商品详情
        public AddInfo home_middle_right_top;
        // 每日精选
        public AddInfo home_middle_right_down;
    }

    /**
     * Top-level payload; each slot field may be null when the response leaves it out.
     */
    public class Data {
        public AddInfo home_top;
        public List<News> news;
        public List<HomeShop> list;
        public List<Banner> lunbo;
        public List<TypeModel> category;
        public AddInfo home_middle_left;
        public AddInfo home_middle_right_down;
        public AddInfo home_middle_right_top;
    }

    /**
     * Same fields and type codes as AddInfo, used for the banner list.
     */
    public class Banner {
        // 0图片，1url，2 商品
        public int type;
        public String imgs;
        public String merchant_id;
        public String url;
        public String param;
    }

    public class News {
        public String id;
        public String title;
    }
}
