// Replacement of the pulltorefresh library for this project: the contract of a PullToRefreshLayout's content view.
package com.dingwei.pulltorefresh_lib;

public interface Pullable {

    /** True when a pull down may start a refresh (the content is at its top). */
    boolean canPullDown();

    /** True when a pull up may start loading more (the content is at its bottom). */
    boolean canPullUp();
}
