/*
 * Holds the full detail of one order as public fields. The top-level data object carries the
 * totals, the status, the shop location and the pickup codes. It nests the goods list, an order
 * summary, a price breakdown and the delivery contact. Nothing here computes or checks values.
 * Most money amounts are strings; only the paid totals in Param and Goods and the refund amount in
 * Goods are numeric.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

public class OrderDetailModel extends BaseModel {
    /**
     * Price breakdown for the order: a list of key/value pairs, a bonus string and the amount
     * actually paid, held as a double.
     */
    public class Param{
        public List<Activie> active;
        public String bonus;
        public double reality_amount;
    }

    public class Activie{
        public String key;
        public String value;
    }

    public class Code{
        public String code;//订单自提码
        public String code_img;//自提码图片
    }

    public class Delivery{
        public String address;
        public String contacts;
        public String mobile;//出库配送员电话
        public String arrivetime;//预计送达时间
        public String gender;//配送员性别
        public String delivery_mobile;//配送员电话
        public String delivery_name;//配送员姓名
        public String delivery_portrait;//配送员头像
        public String delivery_service;//配送员服务
        public String shipping_type;//商家自配送  = 1 ; 平台配送 = 2
    }

    public class Order{
        public String addtime;
        public String arrive_at;//送达时间
        public String code;
        public String pay_type;
    }

    public class Stock{
        public String remark;
        public String value;
        /**
         * Reuses the Reason type nested in OrderParams.OrderMerchant, so the shortage choices here
         * have the same shape as the options offered when an order is placed.
         */
        public List<OrderParams.OrderMerchant.Reason> list;
    }

    public class Goods{
        public String icon;
        public String name;//商品名
        public String price;
        public String property;//商品规格
        public String quantity;//商品数量
        public String product_id;//商品id
        public String order_product_id;
        public int is_comment;//商品是否评价
        public int after_sale;//是否能申请商品售后
        public float reality_amount;//实际支付订单额
        public float refound_amount;//申请退款金额
    }

    /**
     * Left null until it is assigned, so callers must check it before reading any nested field.
     */
    public OrderDetail data;

    public class OrderDetail{
        /**
         * After-sale state for the whole order, using the values 0 to 6 listed below; each Goods
         * entry also carries its own after_sale flag.
         */
        public int after_sale;//全单是否可以售后
        // 0：不能进行全单售后 1：全单处于支付后状态可进行售后 2：可以进行售后 3：全单发起退款和退货的中间状态 4:全单已拒绝退货并建议退款 5:全部已退款 6:全单已拒绝退款
        public String change_amount;//退款金额
        public String id;
        public String code;//订单编号;
        public Stock shortage_handing;//缺货处理
        /**
         * Held as an int here, while Delivery.shipping_type is a String, so compare the two by
         * value rather than directly.
         */
        public int shipping_type;
        public String shop_address;
        public String shop_icon;
        public String remark;//下单备注
        public String total_amount;//订单总额
        public String product_amount;//增购总额
        public String shipping_fee;//运费
        public String merchant_mobile;//商家电话
        public String shop_name;
        public int status;
        public String status_desc;
        public int time_expire;//倒计时
        public String longitude;//店铺坐标
        public String latitude;
        public String verification_bar_code;//验货条形码
        public String verification_code;//取货条形码
        public String merchant_id;
        public int expense_type;//消费方式 1, 外卖配送，2.到店自取
        public int expect_take_time;//0立即取货
        public List<Goods> list;
        public Order order;
        public Param param;
        public Delivery delivery;
        public int type;
    }


}
