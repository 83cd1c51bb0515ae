/*
 * Describes the parameters for placing an order that may span several shops: params holds one
 * OrderMerchant per shop. Each OrderMerchant carries the discounts, fees, delivery mode and
 * product lines, along with the shortage-handling choice and options, the time-slot options and
 * the shop info. Unlike the response models beside it, OrderParams does not extend BaseModel.
 * OrderDetailModel and OrderShopModel reuse its nested Reason type.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

public class OrderParams {
    public class ShopInfo{
        public String shop_name;
        public String address;
        public String longitude;
        public String latitude;
        public String mobile;
        public String week;//周天，周几
        public List<SETime> time;
    }

    public class SETime{
        public String business_time_start;
        public String business_time_end;
    }

    public class OrderMerchant{
        public float full_cut;//满减折扣,
        public float card;//免制卡费
        public float first_order_reduce;//首单减免
        public float amount;//商品总额
        public String coupon_id;//代金券id
        public String bonus_id;//现金券id
        public String postal_card_id;//明信片ID
        public String merchant_id;//店铺id
        public float fee;//运费
        public float lunch_box_fee;//餐盒费
        public String expect_arrive_time;//时间天
        public String is_business;//1是营业     2停业，店铺停业不能下单
        public int expense_type;//1 外卖配送，2.到店自取
        public int shop_type;//1 正规声明 ； 2无资质
        public float ticket;//优惠劵
        public float red;//红包
        public List<Product> product;
        public String remark;//下单备注

        /**
         * Product, OutStock, Reason and Hours are inner classes of an inner class, so creating one
         * in code needs an OrderMerchant instance, which in turn needs an OrderParams.
         */
        public class Product{
            public String product_id;
            public String quantity;
            public String price;
            public String sort;
            public String tags;

        }

        public class OutStock{
            public String value;//缺货后操作，1:直接退款, 2:剔除商品,3:联系我
            public String remark;//联系我
        }

        public class Reason{
            public String value;//2联系我，1发送货并赔付 3发货不急 4剔除
            public int choose;//1 选中  0不选
            public String label;
        }

        /**
         * Holds the single chosen shortage action, while shortage_handing_s lists the offered
         * options, each marked by its choose flag.
         */
        public OutStock shortage_handing;//缺货后操作，1:直接退款, 2:剔除商品
        public List<Reason> shortage_handing_s;//缺货处理选项

        public class Hours{
            public List<String> today;
            public List<String> other;
        }

        /**
         * Unlike the String expect_arrive_time above, which holds one value, this field holds the
         * offered slots, split into today and other lists.
         */
        public Hours expect_arrive_time_s;//送达时间

        public Hours self_lifting_time;//到店自取时间选项

        public ShopInfo shop_info;


    }

    /**
     * One entry per shop; null until assigned.
     */
    public List<OrderMerchant> params;
}
