/*
 * Holds the user's saved cards, each with holder name, bank, number, icon and an int type that
 * separates bank cards from the other kind listed below.
 */
package com.cyriza.wanjia.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * 银行卡管理 Model
 */
public class CardModel extends BaseModel {
    public List<Card> data;

    /**
     * Serializable so a single Card can be handed on as one object.
     */
    public class Card implements Serializable {
        public String id;
        public String account_name;
        public String open_bank;
        public String account_number;
        public String icon;
        // 0银行卡，1提现宝
        public int type;
    }
}
