/*
 * Common response envelope: every model extending it inherits an int status and a text message and
 * becomes Serializable.
 */
package com.cyriza.wanjia.user.model;

import java.io.Serializable;

/**
 * 基本返回字段
 */
public class BaseModel implements Serializable {

    public int status;

    public String message;
}
