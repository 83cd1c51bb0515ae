/*
 * Holds a list of TypeModel categories under data.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

public class TypeInfo extends BaseModel {
    public List<TypeModel> data;
}
