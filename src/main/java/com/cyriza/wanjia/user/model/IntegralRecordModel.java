/*
 * Holds the points record list: Data pairs the records with the user's integral total as an int.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * 集利分记录
 */
public class IntegralRecordModel extends BaseModel {

    public Data data;

    public class Data {
        public List<IntegralRecord> list;
        /**
         * An int total, while the record fields one_integral and integral are strings.
         */
        public int integral;
    }

    public class IntegralRecord {
        public String id;
        public String code;
        public String title;
        public String one_integral;
        public String integral;
        public String type;
        // 0挂单，1待发货，2待签收，3已完成，4积分已返还
        public String status;
        public String number;
        public String type_desc;
        // 订单时间
        public String addtime;
    }
}
