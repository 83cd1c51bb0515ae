/*
 * Holds one page of circle posts: Data wraps the list of Circle entries with int page and total
 * values. Each Circle carries the author, content, media, location and praise fields for one post.
 */
package com.cyriza.wanjia.user.model;

import java.util.ArrayList;
import java.util.List;

public class CircleModel extends  BaseModel {

    public Data data;

    /**
     * Page and total are ints while the post entries are in list.
     */
    public class Data{
        public List<Circle> list;
        public int page;
        public int total;
    }

    public class Circle {

        public String id;
        public String consumer_id;
        public PicInfo portrait;
        public String nickname;
        public String content;
        public String addtime;
        public String video;
        public String coverUrl;
        public String browse_number;
        public ArrayList<PicInfo> image;
        public String longitude;
        public String latitude;
        public String address;
        public String merchant_id;
        /**
         * Two ints: praise_count holds a count and praise is kept as a separate value.
         */
        public int praise_count;
        public int praise;
    }
}
