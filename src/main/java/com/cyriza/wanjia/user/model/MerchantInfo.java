/*
 * Holds a merchant's full profile response. Data groups the Merchant basics, the Profile, the
 * Bouns red packet, promotion texts, supervise contacts, a favourite flag and Share content.
 * Merchant and Profile each carry their own copy of some service values, such as cheng in Merchant
 * and in Profile's Type.
 */
package com.cyriza.wanjia.user.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家信息
 */
public class MerchantInfo extends BaseModel {

    public Data data;

    public class Data {

        /**
         * Basic shop data, with coordinates and minimum spend as floats.
         */
        public Merchant merchant;
        public Profile profile;
        /**
         * Its fields besides is_get only carry values for one is_get state, as the comments in
         * Bouns state.
         */
        public Bouns bonus;
        public ArrayList<String> promotion;

        public List<Supervise> supervise;

        /**
         * Spelled with a capital C, like FindModel.Base.
         */
        public int is_Collection;

        public Share share;
    }

    public class Merchant {
        public String shop_name;
        public String address;
        public String shop_video;
        public String score;
        public String portrait;
        public String merchant_easemob;
        public String total_product;
        public String sale_quantity;
        /**
         * Floats, unlike the string coordinates used by AfterDetailModel.Shop and AddressInfo.
         */
        public float min_consume;
        public float latitude;
        public float longitude;
        public String city;
        public String province;
        public String county;
        /**
         * An int here; Profile.s_type also carries a cheng value of its own.
         */
        public int cheng;
        public int rank;
    }

    /**
     * Profile details: contact, shop type, service types, images, ads, opening hours, licence and
     * business state.
     */
    public class Profile {
        public String mobile;
        public String shop_type;
        public Type s_type;
        public List<String> shop_imgs;
        /**
         * Ad entries typed as the local Adds class, each with a picture, product name and id.
         */
        public List<Adds> shop_ads;
        public String business_time;
        public String business_week;
        public PicInfo license;
        public int business;
        public String business_desc;

    }

    /**
     * Int fields, while HomeShop.Type uses strings for the same names.
     */
    public class Type {
        public int song;
        public int cheng;
        public int dian;
    }

    /**
     * Supervisor contact details, all as strings.
     */
    public class Supervise {
        public String supervise_name;
        public String supervise_man_portrait;
        public String supervise_woman_portrait;
        public String supervise_tel;
        public String supervise_department;
        public String supervise;
    }

    /**
     * Red packet data; its amounts and counts stay strings.
     */
    public class Bouns {
        //是否已领取 0为已领取过 1为未领取过
        public int is_get;
        //以下字段 当is_get为0时，字段才有值
        public String id;
        public String merchant_id;
        public String amount;
        public String pic;
        // 领取数量
        public String receive_number;
        // 红包总数量
        public String number;
        public String end_time;
        // 红包剩余金额
        public String surplus_amount;
    }

    public class Adds {
        public String adpic;
        public String productName;
        public String id;
    }

    /**
     * Content for sharing the shop: description, icon, title and url.
     */
    public class Share {
        public String desc;
        public String icon;
        public String title;
        public String url;
    }
}
