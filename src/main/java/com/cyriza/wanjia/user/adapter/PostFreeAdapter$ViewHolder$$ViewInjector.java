/*
 * Binds each field of a PostFreeAdapter.ViewHolder to the child view with the matching id inside
 * the given source, and clears those fields again. inject is reached through ButterKnife.inject
 * from the holder's constructor, and reset sets every field back to null.
 */
package com.cyriza.wanjia.user.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class PostFreeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostFreeAdapter.ViewHolder target, Object source) {
    // findRequiredView fails when the id is missing from the source instead of leaving a null
    // field, and the string names the field in that error.
    target.imgBg = (ImageView) finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'");
    target.tvMoney = (TextView) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.llAmount = (LinearLayout) finder.findRequiredView(source, R.id.ll_amount, "field 'llAmount'");
    target.tvLine = (TextView) finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvRemain = (TextView) finder.findRequiredView(source, R.id.tv_remain, "field 'tvRemain'");
    target.imgStatus = (ImageView) finder.findRequiredView(source, R.id.img_status, "field 'imgStatus'");
  }

  public static void reset(PostFreeAdapter.ViewHolder target) {
    target.imgBg = null;
    target.tvMoney = null;
    target.llAmount = null;
    target.tvLine = null;
    target.tvTitle = null;
    target.tvRemain = null;
    target.imgStatus = null;
  }
}
