package com.cyriza.wanjia.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.dingwei.pulltorefresh_lib.Pullable;

/**
 * ScrollView content of a PullToRefreshLayout: pull down at the top and pull up at the bottom (both
 * on by default; screens turn them off with the setters), and reports its scroll position.
 */
public class PullableScrollview extends ScrollView implements Pullable {
    boolean canPullDown = true;
    boolean canPullUp = true;
    MyOnTouchLisener onMyTouchLisener;

    public interface MyOnTouchLisener {
        void onMyTouchLisener(int scrollY);
    }

    public PullableScrollview(Context context) {
        super(context);
    }

    public PullableScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    public void setCanPullUp(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }

    public void setOnMyTouchListener(MyOnTouchLisener listener) {
        onMyTouchLisener = listener;
    }

    @Override
    public boolean canPullDown() {
        return canPullDown && getScrollY() <= 0;
    }

    @Override
    public boolean canPullUp() {
        if (!canPullUp) {
            return false;
        }
        if (getChildCount() == 0) {
            return true;
        }
        return getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onMyTouchLisener != null) {
            onMyTouchLisener.onMyTouchLisener(t);
        }
    }
}
