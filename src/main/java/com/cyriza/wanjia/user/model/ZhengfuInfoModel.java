package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * {"errmsg":{"errno":"0","errstr":"ok"},
 * "data":[{
 * "id":"6",
 * "name":"xxx",
 * "title":"经济天气",
 * "mobile":"xxx",
 * "addtime":"1502279390",
 * "district_name":"福田区",
 * "address":[],
 * "read_number":"4",
 * "tel":"xxx",
 * "logo":"date/2017/06/2017060210010465621.jpg"}]
 * }
 */

public class ZhengfuInfoModel extends BaseModel {
    /**
     * Each entry is a ZhengFuPart. The address list can be empty, as in the sample.
     */
    public List<ZhengFuPart> data;
}
