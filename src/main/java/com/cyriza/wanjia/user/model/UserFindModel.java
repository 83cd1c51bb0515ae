/*
 * Has the same layout as UserCircleModel, but its list holds FindModel.Find entries.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

public class UserFindModel extends BaseModel {
    public class Data{
        public int page;
        public int total;
        public int find_count;
        public int friends_count;
        public String userMobile;
        public List<FindModel.Find> list;
    }

    public Data data;
}
