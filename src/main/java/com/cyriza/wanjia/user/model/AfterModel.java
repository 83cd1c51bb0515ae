/*
 * Holds a list response of after-sale requests, one After per request. Each entry carries shop
 * contact, product and status fields.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

public class AfterModel extends  BaseModel {
    public List<After> data;

    public class After {
        public String id;
        public String portrait;
        public String service_tel;
        public String store_tel;
        public String code;
        public String title;
        public String variant;
        public String price;
        /**
         * A String here, while AfterDetailModel holds refund_amount as a double, so it needs
         * parsing before any arithmetic.
         */
        public String refund_amount;
        public String quantity;
        //0用户申请 1用户取消 2商家同意申请 3商家拒绝申请 4用户回寄确认 5商家完成退款 -1退款关闭
        public int status;
        public String status_name;
        public String remark;
        public String shop_name;
    }
}
