package com.cyriza.wanjia.user.view.swipemenulistview;

/**
 * Fills the menu each row of a SwipeMenuListView reveals.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
