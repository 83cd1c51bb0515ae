/*
 * Holds one product's detail. Prices and counts are strings, the minimum order amount is a float,
 * and it includes image paths and a PicInfo icon. A Comment block adds the scores, the comments
 * and tag counts.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

public class ShopGoodsDetailModel extends BaseModel{

    public class Property{

    }

    public class Desc{
        public String count;
        public String tags;
    }

    public class Comment{
        /**
         * total_score is a float here but a String in ShopCommentModel.Data, so the two cannot be
         * assigned to each other directly.
         */
        public float total_score;
        public String total_comment;
        public float product;
        public float service;
        public List<CommentModel> list;
        public List<Desc> desc;
    }

    public class GoodsDetail{
        public float min_consume;//起送
        public String is_limited;//1有限，2无限
        public String id;
        public String addtime;
        public List<Property> property;
        public String market_price;
        public String goods_price;
        public String category_id;
        public String subtitle;
        public String weight;
        public String detail;
        public String quantity;
        public String tags;//分类
        public String sale_quantity;
        public String merchant_id;
        public String name;
        public String status;
        /**
         * Uses the same 1 and 2 meaning as is_free_shipping in ShipFeeModel, but shipping_fee
         * below is a String while ShipFeeModel holds a float.
         */
        public int is_free_shipping; //是否包邮 2包邮 1不包邮
        public List<String> img;
        public Comment comment;
        public String shipping_fee; //运费价格
        public PicInfo icon;
    }

    public GoodsDetail data;

}
