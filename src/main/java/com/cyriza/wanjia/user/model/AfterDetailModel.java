/*
 * Describes one after-sale refund request. The data field nests the request's base record, the
 * shop, the products involved and the service notes next to flat fields for the request itself.
 * The classes carry no logic, only public fields, and nested objects stay null until something
 * assigns them.
 */
package com.cyriza.wanjia.user.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后详情
 */
public class AfterDetailModel extends BaseModel {
    /**
     * Stays null until assigned, so readers must check it before reaching into base, shop, product
     * or service.
     */
    public AfterDetail data;

    public class Base {
        public String code;
        public String addtime;
        public String order_code;
    }

    public class Shop {
        public String address;
        public String shop_name;
        public String store_tel;
        public String portrait;
        public String longitude;
        public String latitude;
        public String easemob_merchant_code;
        public String service_tel;
    }

    /**
     * One product inside the request; its amounts are doubles while quantity and price stay
     * strings.
     */
    public class Product {
        public String quantity;
        public String property;
        public String price;
        public String order_product_id;
        public String icon;
        public String name;
        /**
         * Held as doubles, unlike price, so they can be used in arithmetic without parsing.
         */
        public double refund_amount;
        public double reality_amount;
    }

    public class Service {
        public String reason;
        public String remark;
        public String complete_remark;
        public String complete_time;
    }


    public class AfterDetail {
        public Base base;
        public Shop shop;
        public List<Product> product;
        public Service service;
        public String quantity;
        public String variant;
        public String code;
        public String title;
        public String id;
        public String merchant_id;
        public String order_code;
        public String order_id;
        public String order_product_id;
        public String price;
        //0用户申请 1用户取消 2商家同意申请 3商家拒绝申请 4用户回寄确认 5商家完成退款 -1退款关闭
        public int status;
        /**
         * Text label kept next to the numeric status code, so screens can show it without mapping
         * the code themselves.
         */
        public String status_name;
        public double refund_amount;
        public String icon;
        public String remark;
        /**
         * List of picture strings attached to the request; may be null or empty when none were
         * sent.
         */
        public ArrayList<String> pic;
        public String addtime;
        public String complete_remark;
        public String complete_time;
    }
}
