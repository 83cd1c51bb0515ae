/*
 * Holds a list of points-redemption orders. Each PointOrder keeps its numbers as strings and nests
 * an address_param holding a name, mobile and address. Both nested types are Serializable inner
 * classes.
 */
package com.cyriza.wanjia.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * {"errmsg":{"errno":"0","errstr":"ok"},
 * "data":[{"id":"15","code":"U2818545","title":"纪念邮票","number":"1","integral":"10000","type":"3","status":"0","addtime":"1503978198"}]}
 */

public class PointOrderModel extends BaseModel{

    /**
     * "icon":"xxx",
     "one_integral":"100",
     "address_param":{"name":"xxx","mobile":"xxx","address":"xxx"}
     */
    public class Address implements Serializable {
        public String name;
        public String mobile;
        public String address;
    }

    /**
     * Counts and point values, including number, integral and one_integral, are strings, so they
     * must be parsed before any arithmetic.
     */
    public class PointOrder implements Serializable{

        public String id;
        public String code;//订单编号
        public String title;//商品标题
        public String number;
        public String integral;//订单积分
        public String type;//商品分类 1充值 2 现金成 3纪念邮票
        public String status;//订单状态 0待发货 1已发货
        public String addtime;
        public String type_desc;//商品类型描述
        public String icon;
        public String one_integral;
        public String _type;
        public Address address_param;

    }

    /**
     * Null until assigned.
     */
    public List<PointOrder> data;

}
