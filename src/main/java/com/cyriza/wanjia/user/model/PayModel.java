/*
 * Holds a payment response. data carries the amount and order code, a single alipay string, and a
 * WechatParam group of WeChat Pay signing values, all stored as strings.
 */
package com.cyriza.wanjia.user.model;

public class PayModel extends BaseModel {

    public class WechatParam{
        public String appid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String paysign;
        public String partnerid;
    }

    public class PayParam{
        public String order_string;
        public String id;
        public String type;
        public String member_id;
        public String pay_type;
        public String order_type;
        public String code;
        public String status;
        public String param;
        public String amount;
    }

    public class Data{
        public WechatParam wxpay;
        public String amount;
        public String alipay;
        public String code;
    }

    /**
     * Null until assigned, so check it before reading wxpay or alipay.
     */
    public Data data;


}
