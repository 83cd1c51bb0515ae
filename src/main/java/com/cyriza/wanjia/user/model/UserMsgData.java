/*
 * Holds a user's summary counts, all as ints: messages, orders, coupons, bonuses, balance, points
 * and cart items. A nested OrderCount holds the order counts for each state.
 */
package com.cyriza.wanjia.user.model;

public class UserMsgData extends BaseModel{
    public class OrderCount{
        public int delPayNumber;//待付款数量
        public int storePayNumber;//新订单数量
        public int storeCheckNumber;//待发货数量
        public int delShipNumber;//待收货数量
        public int delAcceptNumber;//待收货数量
        public int delCommentNumber;//待评价数量
        public int storeCommentNumber;//待评价数量
    }
    public class UserMsg{
        public int message_num;//消息数
        public int order_num;//订单数
        public int coupon;//优惠券数量
        public int bonus;//红包数量
        public int balance;//余额
        public OrderCount order_operation;
        public int integral;
        public int shop_car_num;
    }
    public UserMsg data;
}
