/*
 * Holds the detail of one circle post: author, text, optional video and cover, images, location,
 * view count, favourite and praise flags, the praise summary and the comments. Like groups a count
 * with the LikeMan list, and Comment and LikeMan each carry their own author portrait as PicInfo.
 */
package com.cyriza.wanjia.user.model;

import java.util.ArrayList;

public class CircleDetailModel extends BaseModel {

    public CircleDetail data;

    public class CircleDetail {

        public String id;
        public String consumer_id;
        public PicInfo portrait;
        public String nickname;
        public String content;
        public String video;
        public String coverUrl;
        public ArrayList<PicInfo> image;
        public String longitude;
        public String latitude;
        public String address;
        public String merchant_id;
        public String browse_number;
        /**
         * Integer flags, kept apart from the praiseList summary below.
         */
        public int is_collection;
        public int praise;
        /**
         * Holds the praise count as a string next to the list of people, so the count does not
         * have to match the list size.
         */
        public Like praiseList;
        public ArrayList<Comment> commentList;

        public String addtime;
    }

    /**
     * One entry of commentList; parent_name and reply are separate strings from content.
     */
    public class Comment {
        public String id;
        public String consumer_id;
        public PicInfo portrait;
        public String nickname;
        public String parent_name;
        public String content;
        public String reply;
        public String addtime;
    }

    /**
     * Praise summary for a post: count plus the people who gave it.
     */
    public class Like {
        public String count;
        public ArrayList<LikeMan> list;
    }

    public class LikeMan {
        public String consumer_id;
        public String addtime;
        public String nickname;
        public PicInfo portrait;

    }
}
