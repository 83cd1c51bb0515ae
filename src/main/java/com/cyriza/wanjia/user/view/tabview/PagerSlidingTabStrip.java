/*
 * A tab strip bound to a ViewPager. It holds a horizontal LinearLayout of equal-width tabs, each a
 * LinearLayout whose child 0 is the title and child 1 is a count badge. Tabs are built by
 * notifyDataSetChanged only once a pager is set, either from setViewPager or from setTabList after
 * it. The listener installed on the pager updates currentPosition and currentOffset, recolours
 * titles on selection and forwards every callback to the delegate. onDraw places the indicator
 * under the current tab, moved toward the next tab by the scroll offset.
 */
package com.cyriza.wanjia.user.view.tabview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.cyriza.wanjia.user.util.ScreenUtils;

/**
 * Row of equal-width tabs bound to a ViewPager: titles and counts from the TabCode list, an
 * indicator under the current page, a tap selects the page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Shared by the selected title, the indicator and the badge background.
     */
    static final int SELECTED_COLOR = 0xFFFF4A4A;

    /**
     * Tab i shows tabList entry i; updateCount and the tab builder both index it this way.
     */
    List<TabCode> tabList = new ArrayList<TabCode>();
    LinearLayout tabsContainer;
    ViewPager pager;
    ViewPager.OnPageChangeListener delegate;
    int currentPosition;
    /**
     * Fraction, from 0 to 1, of the way from currentPosition to the next page, as reported by
     * onPageScrolled.
     */
    float currentOffset;
    /**
     * Held in px; the default is 14sp converted for this display.
     */
    int textSize;
    int tabTextColor = 0xFF666666;
    int indicatorPadding;
    int indicatorHeight;
    Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab container to the strip's width, so weight-1 tabs share
        // that width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw unless this flag is cleared, and the indicator is drawn there.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        indicatorHeight = dp(2);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setTabList(List<TabCode> list) {
        // Only the list is copied; without a pager, setViewPager builds the tabs later.
        tabList = new ArrayList<TabCode>(list);
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * Title size in px.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Restyles existing tabs; tabs built later read the field in updateTabStyles.
        updateTabStyles();
    }

    public void setTabTextColor(int color) {
        tabTextColor = color;
        updateTabStyles();
    }

    /**
     * How far, in dp, the indicator stays in from each side of its tab.
     */
    public void setIndicator_leftAndRight_padding(int padding) {
        // Converted to px once; onDraw subtracts it from both sides of the indicator.
        indicatorPadding = dp(padding);
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Read at each callback, so it may be set before or after setViewPager.
        delegate = listener;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Starts the indicator and the highlighted title on the pager's current page.
        currentPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: halfway from page 1 to page 2 gives position 1 and offset 0.5, which
                // puts the indicator midway between the two tabs.
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
                if (delegate != null) {
                    delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                currentOffset = 0;
                // Only a selection recolours the titles; scrolling moves only the indicator.
                updateTabStyles();
                invalidate();
                if (delegate != null) {
                    delegate.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegate != null) {
                    delegate.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Shows the counts of the current tab list again.
     */
    public void updateCount() {
        // Bounded by both counts, so a tab list of a different length than the built tabs never
        // indexes past either.
        for (int i = 0; i < tabsContainer.getChildCount() && i < tabList.size(); i++) {
            LinearLayout tab = (LinearLayout) tabsContainer.getChildAt(i);
            TextView tvCount = (TextView) tab.getChildAt(1);
            String count = tabList.get(i).count;
            // TextUtils.isEmpty covers null. Example: "3" shows the badge, while "0" and "" hide
            // it with GONE, so the title stays centred alone.
            boolean show = !TextUtils.isEmpty(count) && !"0".equals(count);
            tvCount.setText(count);
            tvCount.setVisibility(show ? VISIBLE : GONE);
        }
    }

    void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch, along with their click listeners.
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabList.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setGravity(Gravity.CENTER);
            TextView tvTitle = new TextView(getContext());
            tvTitle.setText(tabList.get(i).title);
            tvTitle.setSingleLine(true);
            tab.addView(tvTitle);
            TextView tvCount = new TextView(getContext());
            tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvCount.setTextColor(Color.WHITE);
            tvCount.setGravity(Gravity.CENTER);
            // The badge is at least 14dp wide and exactly 14dp tall with a 7dp corner radius, so a
            // single digit is a circle and longer counts become a pill.
            tvCount.setMinWidth(dp(14));
            tvCount.setPadding(dp(3), 0, dp(3), 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(SELECTED_COLOR);
            bg.setCornerRadius(dp(7));
            tvCount.setBackground(bg);
            LinearLayout.LayoutParams countLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, dp(14));
            countLp.leftMargin = dp(2);
            tab.addView(tvCount, countLp);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pager != null) {
                        pager.setCurrentItem(position);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the container.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        updateCount();
        // Title size and colour are set only here, so a fresh build needs this call.
        updateTabStyles();
    }

    void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tvTitle = (TextView) ((LinearLayout) tabsContainer.getChildAt(i)).getChildAt(0);
            // Set in PX because textSize already holds pixels.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tvTitle.setTextColor(i == currentPosition ? SELECTED_COLOR : tabTextColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // currentPosition can pass the last tab when the pager has more pages than there are tabs;
        // nothing is drawn then.
        if (count == 0 || currentPosition >= count) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Example: tabs at 0–100 and 100–200 with offset 0.25 give an indicator from 25 to 125.
        // The last tab has no next tab, so no blend is done there.
        if (currentOffset > 0 && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // An indicatorHeight-high bar (2dp by default) along the strip's bottom edge, inset by
        // indicatorPadding on each side.
        canvas.drawRect(left + indicatorPadding, getHeight() - indicatorHeight,
                right - indicatorPadding, getHeight(), indicatorPaint);
    }

    int dp(int dp) {
        return ScreenUtils.dp2px(dp, getContext());
    }
}
