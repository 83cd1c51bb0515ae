/*
 * Holds a message list; each Msg carries order link, title, content, an int type, amount, time
 * strings and an int read flag.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * 消息
 */
public class MsgModel extends  BaseModel{
    public List<Msg> data;

    public class Msg{
        public String id;
        public String code;
        public String order_id;
        public String title;
        public String content;
        /**
         * Int type code, while status stays a string.
         */
        public int type;
        public String status;
        public String amount;
        public String time;
        public String tips;
        public String addtime;
        /**
         * Int read flag kept next to the string status.
         */
        public int  is_read;
    }
}
