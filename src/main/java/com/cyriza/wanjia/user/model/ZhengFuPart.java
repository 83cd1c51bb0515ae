/*
 * Holds one branch record with its district and a list of Partment groups. Each group gathers
 * Address entries under a type label. The class is Serializable and is reused by ZhengfuInfoModel
 * and ZhengfuPartModel.
 */
package com.cyriza.wanjia.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * {"errmsg":{"errno":"0","errstr":"ok"},
 "data":[{"id":"2",
 "government_id":"1",
 "title":"4213",
 "mobile":"xxx",
 "addtime":"1502093438",
 "district_name":"54qq4",
 "address":[{"type":"区长/区委街道机造部门","address":[{"title":"123","tel":"xxx","address":"xxx",
"lng":"113.339356","lat":"23.144005"}]}]}]}
 */

public class ZhengFuPart implements Serializable {
    public class Address implements Serializable {

        /**
         * title : titl1
         * tel : xxx
         * address : xxx
         */

        public String title;
        public String tel;
        public String address;
        /**
         * Stored as a float, which holds about seven significant digits, so a value such as
         * 113.339356 is kept only to about five decimals.
         */
        public float lat;
        public float lng;

    }

    public class Partment implements Serializable {

        public String type;
        public List<Address> address;

    }



    public String id;
    public String government_id;
    public String title;
    public String mobile;
    public String addtime;
    public String district_name;//区名
    /**
     * Named address like the Address lists inside each Partment, so the name appears at two
     * levels: here it holds groups, not addresses.
     */
    public List<Partment> address;

}
