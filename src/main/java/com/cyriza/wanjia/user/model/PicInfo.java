/*
 * Holds one image in three size variants as strings; being Serializable, it can sit inside other
 * Serializable models.
 */
package com.cyriza.wanjia.user.model;

import java.io.Serializable;

//"icon":{
//        "og":"...png_og",
//        "xs":"...png_xs",
//        "sm":"...png_sm"
//        },
public class PicInfo implements Serializable{
    public String og;
    public String sm;
    public String xs;

}
