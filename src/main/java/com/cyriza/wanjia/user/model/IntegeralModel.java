/*
 * Holds the points mall list: Data pairs the user Info with a list of Integral items. It does not
 * extend BaseModel, so no status or message is carried.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * 集利分
 */
public class IntegeralModel {

    public Data data;

    public class Data {
        public List<Integral> list;
        public Info info;
    }

    public class Info {
        public int integral;
        public String headurl;
        public String name;
    }

    public class Integral {

        /**
         * A PicInfo here, while IntegeralOrder and IntegralDetail keep imgurl as a string.
         */
        public PicInfo imgurl;
        public String id;
        public String hot;
        public String title;
        public int integral;
    }
}
