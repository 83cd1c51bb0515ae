package com.cyriza.wanjia.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * "errmsg":{"errno":"0","errstr":"ok"},
 * "data":{
 * "use":"0",    // 0-1000
 * "out_date":"0",0-1000
 * "not_use":"1",0-1000
 * "list":[{
 * "id":"23",   //红包id
 * "name":"盖世天龙",//名称
 * "money":"30",//金额
 * "condition":"600.00",//条件
 * "time":"1501395103",//时间
 * "status":"1",//状态 0过期 1有效
 * "addtime":"1501395103",//开始时间
 * "type":"1",//类型 1现金券 2抵用券
 * "use_end_time":"1503945599"//截止时间
 * }]
 * }
 * }
 */

public class PostCardModel extends BaseModel{

    /**
     * Same shape as RedBagModel.RedBag, except that time is a String here.
     */
    public class PostCard implements Serializable {
        public String id;
        public String name;//名称
        public String money;//金额
        public String condition;//条件
        /**
         * status is an int, although the sample sends it quoted.
         */
        public int status;//状态 0过期 1可用
        public String time;//领取时间
        public String addtime;//开始时间
        public String type;//类型 1现金券 2抵用券
        public String use_end_time;//截止时间
    }

    public class Data{
        /**
         * These counts arrive as Strings in the 0-1000 range and must be parsed before any
         * arithmetic.
         */
        public String use;    // 0-1000
        public String out_date;//0-1000
        public String not_use;//0-1000
        public List<PostCard> list;
    }

    public Data data;
}
