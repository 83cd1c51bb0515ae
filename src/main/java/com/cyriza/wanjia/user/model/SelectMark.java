/*
 * Pairs a title with a selected flag, both set by the constructor and left public so they can be
 * changed later.
 */
package com.cyriza.wanjia.user.model;

public class SelectMark {
    public String title;
    public boolean select;

    public SelectMark(String title,boolean select){
        this.title = title;
        this.select  = select;
    }
}
