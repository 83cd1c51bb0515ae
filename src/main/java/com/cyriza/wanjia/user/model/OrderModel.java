/*
 * Holds a list of order summaries under data, each with its status, amounts, shop and buyer
 * fields; it only stores values.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

public class OrderModel extends BaseModel {


    public class Order{
        public String addtime;
        public int after_sale;
        public String code;
        public int expect_take_time;
        public int expense_type;//1 外卖配送，2.到店自取
        public String id;
        public int pay_type;
        public String shop_name;
        public String merchant_id;
        public int time_expire;//倒计时
        public int status;//0未完成，1已完成，2预约订单
        public String status_desc;//文字描述
        public String title;
        public String count;
        public String total_amount;
        public String nickname;
        public String portrait;
        public int type;
        public double reality_amount;
    }

    /**
     * Null until assigned, which callers should treat differently from an empty list.
     */
    public List<Order> data;
}
