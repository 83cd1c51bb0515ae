/*
 * Holds feedback entries with their replies, plus a top-level status and message; it does not
 * extend BaseModel.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * 说明:建议反馈Activit数据
 */

public class SuggestData {
    public class Suggest{
        public String title;
        public String content;
        public String reply;
        public int status;//0 待回复，1已回复
        public String addtime;
        public boolean expand;
    }

    public List<Suggest> data;
    /**
     * This status belongs to the response as a whole; each Suggest has its own status.
     */
    public int status;
    public String message;
}
