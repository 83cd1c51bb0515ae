/*
 * Holds a login result: session id, user name, id and mobile, the pay password state, and the
 * accounts used for chat and push.
 */
package com.cyriza.wanjia.user.model;

/**
 * 登录结果
 */
public class LoginData extends BaseModel {

    public Data data;

    public class Data {
        /**
         * Session id returned on login.
         */
        public String sessionid;
        public String name;
        public String user_id;
        public String mobile;

        // 0设置支付密码 1修改支付密码 2已设置
        public int is_pay_passwd;

        //环信
        public String easemob_code;
        public String easemob_pwd;
        /**
         * 极光
         */
        public String jpush_code;

    }
}
