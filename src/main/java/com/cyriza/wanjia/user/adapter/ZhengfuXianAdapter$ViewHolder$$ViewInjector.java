/*
 * Binds the department-name text view and the address container of ZhengfuXianAdapter.ViewHolder
 * to one inflated item, and reset nulls both fields again.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class ZhengfuXianAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ZhengfuXianAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
        target.llAddress = (LinearLayout) view;
    }

    public static void reset(ZhengfuXianAdapter.ViewHolder target) {
        target.tvName = null;
        target.llAddress = null;
    }
}
