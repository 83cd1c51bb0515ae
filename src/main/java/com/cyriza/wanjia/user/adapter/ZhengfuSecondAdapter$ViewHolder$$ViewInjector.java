/*
 * Binds the seven fields of ZhengfuSecondAdapter.ViewHolder to one inflated item, and clears them
 * again. The fields are the two alternative sections llType1 and llType2, their text views, a
 * nested ListViewForScrollView and the divider. inject resolves each id under source and casts the
 * result to the declared class. reset nulls every field.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.ListViewForScrollView;

public class ZhengfuSecondAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ZhengfuSecondAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        // The cast requires the layout to declare this id as ListViewForScrollView or a subclass
        // of it. A plain ListView at this id fails here.
        target.listView = (ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.ll_type2, "field 'llType2'");
        target.llType2 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_country, "field 'tvCountry'");
        target.tvCountry = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_type1, "field 'llType1'");
        target.llType1 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
        target.tvLine = (TextView) view;
    }

    public static void reset(ZhengfuSecondAdapter.ViewHolder target) {
        target.listView = null;
        target.llType2 = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvCountry = null;
        target.llType1 = null;
        target.tvLine = null;
    }
}
