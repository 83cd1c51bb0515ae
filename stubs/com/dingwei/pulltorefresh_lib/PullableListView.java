// Replacement of the pulltorefresh library for this project: a ListView that allows a pull down at its first row and, unless switched off, a pull up at its last.
package com.dingwei.pulltorefresh_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullableListView extends ListView implements Pullable {

    private boolean canPullUp = true;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanPullUp(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }

    @Override
    public boolean canPullDown() {
        return getCount() == 0 || getChildCount() == 0
                || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean canPullUp() {
        if (!canPullUp) {
            return false;
        }
        int last = getChildCount() - 1;
        return getCount() == 0 || last < 0
                || (getLastVisiblePosition() == getCount() - 1 && getChildAt(last).getBottom() <= getHeight() - getPaddingBottom());
    }
}
