/*
 * Holds a list of shops, each with a name, remark, head image path and a category typed as
 * HomeShop.Type.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * "errmsg":{"errno":"0","errstr":"ok"},
 * "data":{"list":[{"shop_name":"xxx","remark":"测试","headurl":"1.jpg","s_type":{"id":7,"cat_name":"个人2","pic":"xxx.png"}}]}}
 */

public class WaitShopInfo extends BaseModel{
    public class WaitShop{
        public String shop_name;
        public String remark;
        public String headurl;
        /**
         * Reuses HomeShop.Type; the sample shows its shape as id, cat_name and pic.
         */
        public HomeShop.Type s_type;
    }

    public class Data{
        public List<WaitShop> list;
    }

    public Data data;
}
