package com.cyriza.wanjia.user.view.tabview;

/**
 * A tab of PagerSlidingTabStrip: its title and the count shown beside it ("" or "0" for none).
 */
public class TabCode {
    String title;
    String count;

    public TabCode(String title, String count) {
        this.title = title;
        this.count = count;
    }
}
