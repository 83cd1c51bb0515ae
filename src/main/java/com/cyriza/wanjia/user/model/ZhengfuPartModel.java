package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * {"errmsg":{"errno":"0","errstr":"ok"},
 * "data":{
 * "id":"7",
 * "tel":"xxx",
 * "latitude":"23.148230",
 * "addtime":"1502637756",
 * "logo":"date/2017/06/2017060200165286692.png",
 * "name":"广东省",
 * "pic":["date/2017/06/2017060210010465621.jpg"],
 * "read_number":"11",
 * "branch":[{"id":"4",
 * "government_id":"7",
 * "title":"公司",
 * "mobile":"xxx",
 * "addtime":"1502637756",
 * "district_name":"福田区",
 * "address":[{"type":"公司","address":[1,2]}]}],
 * "longitude":"113.336138",
 * "address":"xxx"}}
 */

public class ZhengfuPartModel extends BaseModel {
    public class Data {
        public String id;
        public String tel;
        /**
         * These coordinates are doubles, so they keep all digits, such as 23.148230.
         * ZhengfuDetailModel uses floats instead.
         */
        public double latitude;
        public String addtime;
        public String logo;
        public String name;
        public String read_number;
        public double longitude;
        public String address;
        public List<String> pic;
        /**
         * branch reuses ZhengFuPart, so changing ZhengFuPart also changes this list.
         */
        public List<ZhengFuPart> branch;
    }

    public Data data;
}
