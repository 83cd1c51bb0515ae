/*
 * Holds one page of recipes: Data wraps the CookMenu list with int page and total.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * 菜谱Model
 */
public class CookMenuModel extends BaseModel{
    public Data data;

    public class CookMenu{
        public String id;
        public String title;
        public String pic;
        public String desc;
        public String addtime;
    }

    /**
     * Paging wrapper; list holds the entries for the page given by page.
     */
    public class Data{
        public List<CookMenu> list;
        public int page;
        public int total;
    }

}
