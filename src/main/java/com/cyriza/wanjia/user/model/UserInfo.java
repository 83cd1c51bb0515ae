package com.cyriza.wanjia.user.model;

public class UserInfo extends BaseModel {
    public class User{
        /**
         * addtime	string	用户注册时间戳
         balance	string	用户余额
         bonus	string	用户可用红包数量
         coupon	string	用户可用优惠券数量
         gender	string	用户性别 1男 2 女
         id	string	用户id
         mobile	string	手机号
         nickname	string	昵称
         portrait	string	头像
         realname	string	真实姓名
         status	string	用户状态 1正常 2锁定
         */
        public String addtime;
        public String nickname;
        public String portrait;
        /**
         * balance and integral are numeric here, while the table above lists the other fields as
         * strings.
         */
        public float balance;
        public String bonus;
        /**
         * status and gender arrive as String codes: "1" or "2".
         */
        public String status;
        public String coupon;
        public String realname;
        public String gender;
        public String mobile;
        public String id;
        /**
         * Only 0 and 1 are used, and 1 means a payment password exists.
         */
        public int has_pay_passwd;//是否有支付密码 0无 1有
        public int integral;//积分
    }

    public User data;

}
