/*
 * Holds one page of CircleModel.Circle entries, with the page number, the totals and the user's
 * mobile.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

public class UserCircleModel extends BaseModel {
    public class Data{
        public int page;
        public int total;
        public int find_count;
        public int friends_count;
        public String userMobile;
        public List<CircleModel.Circle> list;
    }

    public Data data;
}
