/*
 * Binds the five fields of ZhengfuFirstAdapter.ViewHolder to the views of one inflated item, and
 * clears them again. The fields are the round logo and the title, address, read-count and phone
 * text views. inject resolves each id under source and casts the result. reset nulls every field.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;

public class ZhengfuFirstAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ZhengfuFirstAdapter.ViewHolder target, Object source) {
        View view;
        // A missing id makes findRequiredView throw with the quoted field name in its message.
        view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
        target.imgHead = (CircleImagView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_watch, "field 'tvWatch'");
        target.tvWatch = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
        target.tvMobile = (TextView) view;
    }

    public static void reset(ZhengfuFirstAdapter.ViewHolder target) {
        target.imgHead = null;
        target.tvTitle = null;
        target.tvAddress = null;
        target.tvWatch = null;
        target.tvMobile = null;
    }
}
