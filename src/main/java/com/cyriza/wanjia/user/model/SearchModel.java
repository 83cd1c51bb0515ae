/*
 * Holds search results split into two lists, shop and product, which share the single SearchResult
 * shape.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * {"errmsg":{"errno":"0","errstr":"ok"},
 "data":{"shop":[{"id":"31","shop_name":"xxx","address":"xxx","shop_id":null}],"product":[]
 */

public class SearchModel extends BaseModel {


    /**
     * Both shop and product hits use this type, so an entry may leave fields unset; the sample
     * shows shop_id as null for a shop.
     */
    public class SearchResult{
        public String name;
        public String id;
        public String shop_name;
        public String address;
        public String shop_id;
        public int type;
        public String distance;
    }

    public class Data{
        public List<SearchResult> shop;
        public List<SearchResult> product;
    }

    public Data data;
}
