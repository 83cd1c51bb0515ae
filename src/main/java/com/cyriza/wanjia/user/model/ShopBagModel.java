/*
 * Holds a list of ShopBag entries, each with a shop id, name, picture path and two counts kept as
 * strings.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

//{"id":"21","shop_name":"小金流水线","number":"6","pic":"http://192.168.1.234/image/pic.jpg","receive_number":"2"}

public class ShopBagModel extends BaseModel{
    /**
     * Carries both id and merchant_id, although the sample above shows only id.
     */
    public class ShopBag{
        public String id;
        public String shop_name;
        public String number;
        public String pic;
        public String receive_number;
        public String merchant_id;
    }

    public List<ShopBag> data;
}
