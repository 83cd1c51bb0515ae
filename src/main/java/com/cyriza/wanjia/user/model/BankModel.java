/*
 * Holds the list of banks offered for selection. Each Bank has an id, a name, a type string and an
 * icon given as PicInfo.
 */
package com.cyriza.wanjia.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * 银行卡选择Model
 */
public class BankModel extends BaseModel {
    public List<Bank> data;

    /**
     * Serializable so a chosen Bank can be passed on as a whole.
     */
    public class Bank implements Serializable {
        public String id;
        public String bank_name;
        public String type;
        public PicInfo bank_icon;
    }
}
