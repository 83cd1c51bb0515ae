package com.cyriza.wanjia.user.model;

/**
 * {"errmsg":{"errno":"0","errstr":"ok"},
 * "data":{
 * "id":"1",
 * "tel":"xxx",
 * "title":"广州",
 * "addtime":"1502279390"
 * ,"logo":"date/2017/06/2017060210010465621.jpg",
 * "content":"<p>xxxxx<\/p><p>xxxxx<\/p>",
 * "name":"广州",
 * "government_id":"5",
 * "is_collection":0,
 * "address":"xxxxxxxxxxxxx",
 * "latitude":"23.148230",
 * "longitude":"113.336138"
 * }
 * }
 */

public class ZhengfuDetailModel extends BaseModel {

    public class ZhengfuModel {
        /**
         * id : 1
         * tel : xxx
         * title : 广州
         * addtime : 1502236800
         * logo : date/2017/06/2017060210010465621.jpg
         * content : <p>xxxxx</p><p>xxxxx</p>
         * name : 广州
         * government_id : 5
         * is_collection : 0
         * address : xxxxxxxxxxxxx
         * latitude : 23.1482300
         * longitude : 113.3361380
         */

        public String id;
        public String tel;
        public String title;
        public String addtime;
        public String logo;
        public String content;
        public String name;
        public String government_id;
        /**
         * 0 means not collected, as in the sample.
         */
        public int is_collection;
        public String address;
        /**
         * A float keeps about 7 significant digits, so 113.336138 becomes about 113.33614.
         */
        public float latitude;
        public float longitude;
    }

    public ZhengfuModel data;
}
