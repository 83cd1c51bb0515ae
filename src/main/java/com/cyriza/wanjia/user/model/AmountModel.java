/*
 * Holds an account balance response: data carries a numeric balance plus a list of Amount records
 * with title, amount, status and type text.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

public class AmountModel extends  BaseModel{

    public Data data;

    public class Amount{
        public String id;
        public String title;
        public String amount;
        public String addtime;
        public String status;
        public String status_desc;
        public String _type;
        // 通知类型：1我的全民分享，2全民大转盘，3资金变动
        public String type;
    }

    public class Data{
        /**
         * A double, while each Amount.amount is a string.
         */
        public double balance;
        public List<Amount> list;
    }
}
