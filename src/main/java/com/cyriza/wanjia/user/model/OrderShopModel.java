package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * Checkout data for one shop. It does not extend BaseModel. Only OutStock is static, so it alone
 * can be created without an OrderShopModel instance.
 */
public class OrderShopModel {

    public static class OutStock{
        public String value;//缺货后操作，1:直接退款, 2:剔除商品,3:联系我
        public String remark;//联系我
    }

    /**
     * Read this as spend max_money and get money off. Both are Strings and must be parsed before
     * comparing them with float totals.
     */
    public class FullCut{
        public String max_money;//满减策略, 消费满多少
        public String money;//满减策略, 减免多少
    }

    public class PostCard{
        public String deduct_amount;//明信片金额
        public String number;//当前可用数量
    }

    public class Hours{
        public List<String> today;
        public List<String> other;
    }



    public class Counps{
        public String time;//条件达到多少
        public String money;//优惠多少
        public String merchant_id;//店铺id
        public String status;//1.所有店铺可用  2.指定单个店铺
        public String use_end_time;//使用时间截止日期
        public String id;
        /**
         * When condition is 1, time has no effect. When it is 2, time is the spend threshold.
         */
        public String condition;//1无门槛，2有条件
    }

    public class Bouns{
        public String id;//券id
        public String name;//券名字
        public String money;//面值
        /**
         * type tells red packets and cash coupons (1) apart from discount coupons (2), so one list
         * can hold both kinds.
         */
        public String type;//1.红包/现金劵   2.优惠券
        public String condition;//满足多少使用
        public String addtime;
        public String time;//领券入库时间
        public String use_end_time;//使用时间截止日期
        public String status;//1.正常优惠券;  2.免费赠送;   3.达到赠送条件微信赠送
    }

    public class Product{
        public String id;
        public String variant_id;//商品变体id
        public String name;//商品名
        public String number;//数量
        public String goods_price;//活动价格
        public String property;//商品的规格，分类，逗号分开
        public String market_price;//原商品价格
        public String weight;//单品重量
        public String is_limited;//1有限，2无限
        public int is_special;//是否特惠商品
        public String tags;//分类
        public String discount;//折扣价
        public PicInfo icon;
    }

    public class ShopInfo{
        public String shop_name;
        public String address;
        public String longitude;
        public String latitude;
        public String mobile;
        public String week;//周天，周几
        public String able_cash_coupon;//是否支持现金券
        /**
         * able_use_coupon uses 1 for yes and 2 for no, not 0 and 1.
         */
        public String able_use_coupon;//是否支持优惠券 支持:1,不支持:2
        public List<SETime> time;
        public int shop_type;
    }

    public class SETime{
        public String business_time_start;
        public String business_time_end;
    }

    /**
     * full_cut is a float amount, while fullcut holds the rule. The two names differ only in the
     * underscore.
     */
    public float full_cut;//是否满减
    public FullCut fullcut;//满减策略
    public List<PostCard> postCard;
    public float postCard_amount;//明信片金额
    public float lunch_box_fee;//餐盒
    public String is_business;//1是营业     2停业，店铺停业不能下单
    public ShopInfo shop;
    public float fee;//运费
    public float goods_amount;//商品金额
    public float red;//是否使用红包
    public float first_order_reduce;//首单减免。免费卡片
    public List<Product> products;//商品清单
    public Hours expect_arrive_time;//送达时间
    public Hours self_lifting_time;//到店自取时间
    public OutStock shortage_handing_selected;//缺货后操作，1:直接退款, 2:剔除商品, 缺货
    /**
     * Uses the Reason codes, whereas shortage_handing_selected uses the OutStock codes.
     */
    public List<OrderParams.OrderMerchant.Reason> shortage_handing;//缺货处理选项
    public List<Bouns> tBonus;//红包
    public List<Counps> tCoupon;//优惠券数据
    public String expect_arrive_time_selected;
    public String remark;//下单备注
    /**
     * These two ids start as "0" until a coupon is chosen. postal_card_id and merchant_id start as
     * null.
     */
    public String coupon_id="0";//代金券id
    public String bonus_id="0";//现金券id
    public String postal_card_id;//明信片ID
    public String merchant_id;//店铺id
    public int expense_type;//1 外卖配送，2.到店自取
    public float ticket;//优惠劵
    public String firstOrder;
    /**
     * The comment gives 1 and 0 here, while Product.is_special has no stated codes.
     */
    public int is_special;//1有特惠,0无特惠

}
