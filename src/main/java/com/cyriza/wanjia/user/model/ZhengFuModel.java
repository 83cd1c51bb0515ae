package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * "errmsg":{"errno":"0","errstr":"ok"},
 * "data":{"list":[{"tel":"xxx",
 * "name":"xxx",
 * "address":"xxxx",
 * "logo":"xxx",
 * "id":"7",
 * "read_number":"2"}],
 * "imgs":"xx"}}
 */

public class ZhengFuModel extends BaseModel {
    public class ZhengFu{
        public String address;//地址
        public String logo;//logo
        public String tel;//电话
        public String name;//政府名
        public String id;
        /**
         * read_number is a String count.
         */
        public String read_number;//浏览
    }
    public class Data{
        public List<ZhengFu> list;
        public String imgs;
    }

    public Data data;
}
