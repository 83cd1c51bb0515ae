/*
 * Holds the detail of one points item: title, introduction, int points and status, address,
 * notice, display images and main image.
 */
package com.cyriza.wanjia.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * 集利分详情
 */
public class IntegralDetailModel extends BaseModel {

    public IntegralDetail data;

    /**
     * Serializable so the detail can be passed on as one object.
     */
    public class IntegralDetail implements Serializable {
        public String id;
        public String hot;
        public String title;
        public String introduce;
        public int integral;
        public int status;
        public String address;
        public String notice;
        /**
         * List of display image strings, separate from the single imgurl.
         */
        public List<String> showurl;
        public String imgurl;
        public String addtime;
    }
}
