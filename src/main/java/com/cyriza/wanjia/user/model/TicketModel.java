package com.cyriza.wanjia.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * "errmsg":{"errno":"0","errstr":"ok"},
 * "data":{
 *          "use":"0",//可用
 *          "out_date":"0",//过期
 *          "not_use":"1",//未用
 *          "list":[{
 *          "id":"6", //代金券id
 *          "merchant_id":"21",//店铺id
 *          "money":"30",//面值
 *          "condition":"3000",//使用条件
 *          "time":"1502372616",//领券时间戳
 *          "status":"1",//0过期  1可用
 *          "use_end_time":"1503322234",//截止日期
 *          "s_name":"中美集艺",
 *          "s_icon":{
 *                "og":"http://xxxx",
 *                "xs":"http://xxx",
 *                "sm":"http://xxx"
 *          }
 *          }]
 *      }
 * }
 */

public class TicketModel extends BaseModel {
    /**
     * time is an int of seconds, capped at 2147483647. use_end_time stays a String.
     */
    public class Ticket implements Serializable{
        public String id; //代金券id
        public String merchant_id;//商铺id
        public String money;//代金券面值
        public String condition; //使用条件
        public int time; //领取时间
        /**
         * status is an int, although the sample sends it quoted. 0 means expired and 1 means
         * usable.
         */
        public int status; //状态 0过期 1可用
        public String use_end_time; //截止日期
        public String s_name; //店铺名
        public PicInfo s_icon;
    }

    public class Data{
        public String use; //可用数量
        public String out_date; //过期
        public String not_use; //未用
        /**
         * The counts above are Strings and must be parsed before any arithmetic.
         */
        public List<Ticket> list;
    }

    public Data data;
}
