/*
 * Binds PointOrderDetailAty's nine views by required id lookup and casts each one to its field's
 * type. Clicks on img_back go to the activity's no-argument onClick. reset sets the same fields
 * back to null.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class PointOrderDetailAty$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.PointOrderDetailAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The listener drops the clicked view because the target handler takes no arguments.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    // img_head must be the app's CircleImagView, because initView calls setRectAdius on it.
    target.imgHead = (com.cyriza.wanjia.user.view.CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (android.widget.TextView) view;
  }

  /**
   * Sets every field bound in inject back to null. The back listener stays attached to its view.
   */
  public static void reset(com.cyriza.wanjia.user.activity.PointOrderDetailAty target) {
    target.imgBack = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvAddress = null;
    target.imgHead = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvTotal = null;
  }
}
