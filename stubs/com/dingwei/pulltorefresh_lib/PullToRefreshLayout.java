// Replacement of the pulltorefresh library for this project: holds header (child 0), Pullable content (child 1) and footer (child 2); a pull down or up past 60 dp starts a refresh or a load.
package com.dingwei.pulltorefresh_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * The header and footer stay hidden while idle. A touch drag of more than 60 dp, down while the
 * content can pull down or up while it can pull up, shows the header (onRefresh) or the footer
 * (onLoadMore) on release. refreshFinish and loadmoreFinish hide them again; both do nothing when
 * that action is not running. Other touches go to the content unchanged.
 */
public class PullToRefreshLayout extends ViewGroup {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private OnRefreshListener listener;
    private View header;
    private View content;
    private View footer;
    private int state = IDLE;
    private boolean horFirst;
    private final int touchSlop;
    private final float triggerDistance;
    private float downX;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pull;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** When set, a drag more horizontal than vertical is left to the content. */
    public void setHorFirst(boolean horFirst) {
        this.horFirst = horFirst;
    }

    /** Has no effect here. */
    public void setAreaHeight(int areaHeight) {
    }

    /**
     * refreshResult is ignored here, and the header hides at once. The library instead shows a
     * success or failure state for SUCCEED or FAIL before hiding the header. loadmoreFinish treats
     * the footer the same way.
     */
    public void refreshFinish(int refreshResult) {
        if (state == REFRESHING) {
            state = IDLE;
            header.setVisibility(GONE);
        }
    }

    public void loadmoreFinish(int refreshResult) {
        if (state == LOADING) {
            state = IDLE;
            footer.setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 3) {
            throw new IllegalStateException("PullToRefreshLayout needs 3 children: head_view, a Pullable content, loadmore_view");
        }
        header = getChildAt(0);
        content = getChildAt(1);
        footer = getChildAt(2);
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pull = 0;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pull == 0 && state == IDLE && startsPull(ev.getX() - downX, dy)) {
                    pull = dy > 0 ? 1 : -1;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pull != 0) {
                    // During a pull, only the content moves, by half the finger distance: a 100 px
                    // drag shifts it 50 px. The header and footer stay hidden until release,
                    // whereas in the library the header comes into view as the finger drags.
                    content.setTranslationY(pull > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    int direction = pull;
                    pull = 0;
                    content.setTranslationY(0);
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (released && (ev.getY() - downY) * direction > triggerDistance && listener != null) {
                        if (direction > 0) {
                            state = REFRESHING;
                            header.setVisibility(VISIBLE);
                            listener.onRefresh(this);
                        } else {
                            state = LOADING;
                            footer.setVisibility(VISIBLE);
                            listener.onLoadMore(this);
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean startsPull(float dx, float dy) {
        if (Math.abs(dy) <= touchSlop || (horFirst && Math.abs(dx) >= Math.abs(dy))) {
            return false;
        }
        if (!(content instanceof Pullable)) {
            return false;
        }
        Pullable pullable = (Pullable) content;
        return dy > 0 ? pullable.canPullDown() : pullable.canPullUp();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int used = measureBar(header, childWidth) + measureBar(footer, childWidth);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            content.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = used + content.getMeasuredHeight();
        } else {
            content.measure(childWidth, MeasureSpec.makeMeasureSpec(Math.max(0, height - used), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    private int measureBar(View bar, int widthSpec) {
        if (bar.getVisibility() == GONE) {
            return 0;
        }
        int lpHeight = bar.getLayoutParams().height;
        bar.measure(widthSpec, lpHeight >= 0
                ? MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return bar.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int top = 0;
        if (header.getVisibility() != GONE) {
            header.layout(0, 0, width, header.getMeasuredHeight());
            top = header.getMeasuredHeight();
        }
        content.layout(0, top, width, top + content.getMeasuredHeight());
        top += content.getMeasuredHeight();
        if (footer.getVisibility() != GONE) {
            footer.layout(0, top, width, top + footer.getMeasuredHeight());
        }
    }
}
