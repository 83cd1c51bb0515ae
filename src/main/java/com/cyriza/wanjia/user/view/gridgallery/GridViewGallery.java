/*
 * Splits a list of cells into pages of row times numCol, shows each page as a GridView inside a
 * ViewPager and draws one dot per page underneath. setList rebuilds everything: it copies the
 * data, sizes the pager to the rows actually needed, installs a new GalleryAdapter and recreates
 * the dots, so setRow and setNumCol take effect only at the next setList. Pages are built on
 * demand by instantiateItem from slices of the shared list, and a page listener recolours the dots
 * as the user swipes.
 */
package com.cyriza.wanjia.user.view.gridgallery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import com.cyriza.wanjia.user.util.ScreenUtils;

/**
 * Paged grid of icon + name cells: row x numCol cells a page, with dots when there is more than
 * one page. A tap calls the cell's listener with its id.
 */
public class GridViewGallery extends LinearLayout {
    int row = 2;
    int numCol = 5;
    List<ChannelInfoBean> list = new ArrayList<ChannelInfoBean>();
    ViewPager viewPager;
    LinearLayout llDots;

    public GridViewGallery(Context context) {
        this(context, null);
    }

    public GridViewGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        // Height 0 is a placeholder; setList sets the real height from the number of rows.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        llDots = new LinearLayout(context);
        llDots.setGravity(Gravity.CENTER);
        llDots.setPadding(0, dp(4), 0, dp(4));
        addView(llDots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setNumCol(int numCol) {
        this.numCol = numCol;
    }

    public void setList(List<ChannelInfoBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        // With the defaults a page holds 2 * 5 = 10 cells.
        int pageSize = row * numCol;
        // Ceiling division: 23 cells at 10 per page make 3 pages, and an empty list makes 0.
        int pages = (list.size() + pageSize - 1) / pageSize;
        // Rows are capped at row: 3 cells in 5 columns need 1 row, so the pager is one row tall
        // instead of two.
        int rows = Math.min(row, (list.size() + numCol - 1) / numCol);
        // 75 dp per row matches the fixed cell height set in CellAdapter.
        viewPager.getLayoutParams().height = rows * dp(75);
        viewPager.setAdapter(new GalleryAdapter(pages, pageSize));
        llDots.removeAllViews();
        // With one page or none the dots are hidden, and the pages > 1 guard in the loop adds no
        // dots either.
        llDots.setVisibility(pages > 1 ? VISIBLE : GONE);
        for (int i = 0; i < pages && pages > 1; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            llDots.addView(dot, lp);
        }
        // Marks the first dot as current, because a new adapter opens on page 0; with no dots this
        // does nothing.
        selectDot(0);
        requestLayout();
    }

    void selectDot(int position) {
        for (int i = 0; i < llDots.getChildCount(); i++) {
            // Each dot gets a new oval drawable on every call: red for the selected page and light
            // grey for the others.
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(i == position ? 0xFFFF4A4A : 0xFFDDDDDD);
            llDots.getChildAt(i).setBackground(bg);
        }
    }

    int dp(int dp) {
        return ScreenUtils.dp2px(dp, getContext());
    }

    class GalleryAdapter extends PagerAdapter {
        int pages;
        int pageSize;

        GalleryAdapter(int pages, int pageSize) {
            this.pages = pages;
            this.pageSize = pageSize;
        }

        @Override
        public int getCount() {
            return pages;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the GridView itself, because instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int from = position * pageSize;
            // A slice of list covering this page's cells; the last page can be shorter, for
            // example cells 20 to 22 of 23.
            final List<ChannelInfoBean> page = list.subList(from, Math.min(list.size(), from + pageSize));
            GridView gridView = new GridView(getContext());
            gridView.setNumColumns(numCol);
            // An empty GradientDrawable as the selector hides the default press highlight.
            gridView.setSelector(new GradientDrawable());
            gridView.setAdapter(new CellAdapter(page));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position here counts within the page, so it indexes page and not the
                    // whole list.
                    ChannelInfoBean bean = page.get(position);
                    if (bean.getOnClickListener() != null) {
                        bean.getOnClickListener().ongvItemClickListener(bean.getId());
                    }
                }
            });
            container.addView(gridView);
            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are removed when the pager lets them go and are built again by instantiateItem
            // when needed.
            container.removeView((View) object);
        }
    }

    class CellAdapter extends BaseAdapter {
        List<ChannelInfoBean> page;

        CellAdapter(List<ChannelInfoBean> page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            return page.size();
        }

        @Override
        public Object getItem(int position) {
            return page.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as it is; a new one is built only when convertView is
            // null, with the icon at child 0 and the name at child 1, which the binding below
            // depends on.
            LinearLayout cell = (LinearLayout) convertView;
            if (cell == null) {
                cell = new LinearLayout(getContext());
                cell.setOrientation(VERTICAL);
                cell.setGravity(Gravity.CENTER);
                cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dp(75)));
                ImageView icon = new ImageView(getContext());
                icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(icon, new LayoutParams(dp(40), dp(40)));
                TextView name = new TextView(getContext());
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                name.setTextColor(Color.parseColor("#333333"));
                name.setSingleLine(true);
                name.setPadding(0, dp(6), 0, 0);
                cell.addView(name);
            }
            ChannelInfoBean bean = page.get(position);
            // The icon is loaded on every bind, recycled cells included, so a reused cell shows
            // the current bean's image.
            Glide.with(getContext()).load(bean.getIconUrl()).into((ImageView) cell.getChildAt(0));
            ((TextView) cell.getChildAt(1)).setText(bean.getName());
            return cell;
        }
    }
}
