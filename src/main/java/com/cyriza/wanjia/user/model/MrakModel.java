/*
 * Holds review tag lists: one for the delivery person and one for the merchant, both plain
 * strings.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * 评价标签Model
 */
public class MrakModel extends BaseModel{

    public Data data;

    public class Data{
        public List<String> deliveryman;
        public List<String> merchant;
    }
}
