/*
 * Holds a list of image path strings under data, as in the sample above.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * "errmsg":{"errno":"0","errstr":"ok"},
 "data":["2017/07/19/ba87eb7d42734ef45b3e29091583319e.jpg",......]
 }
 *
 */
public class PicModel extends BaseModel {
    public List<String> data;
}
