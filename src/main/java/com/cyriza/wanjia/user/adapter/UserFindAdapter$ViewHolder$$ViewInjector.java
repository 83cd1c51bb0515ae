/*
 * Binds the six TextView fields of UserFindAdapter.ViewHolder to the views of one inflated item,
 * and clears them again. inject looks up each id under source through the Finder and casts the
 * result to the field's type. reset sets every field back to null.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class UserFindAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UserFindAdapter.ViewHolder target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, when source has no view with this id,
        // so every id looked up here must exist in the row layout.
        view = finder.findRequiredView(source, R.id.tv_watch, "field 'tvWatch'");
        target.tvWatch = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
        target.tvMark = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
        target.tvLine = (TextView) view;
    }

    public static void reset(UserFindAdapter.ViewHolder target) {
        target.tvWatch = null;
        target.tvTitle = null;
        target.tvMark = null;
        target.tvContent = null;
        target.tvAddress = null;
        target.tvLine = null;
    }
}
