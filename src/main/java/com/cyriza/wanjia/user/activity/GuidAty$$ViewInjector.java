/*
 * Binds the guide screen's pager, skip layout, dot row and text to fields of a GuidAty, and reset
 * nulls the same four fields. A click on the skip layout calls the activity's no-argument onClick,
 * which opens the main screen. findRequiredView fails with the quoted description if an id is
 * missing.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class GuidAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.GuidAty target, Object source) {
    target.viewPager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    View view;
    view = finder.findRequiredView(source, R.id.ll_skip, "field 'll_skip' and method 'onClick'");
    target.ll_skip = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    target.linear_dian = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.linear_dian, "field 'linear_dian'");
    target.tvCut = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_cut, "field 'tvCut'");
  }

  public static void reset(com.cyriza.wanjia.user.activity.GuidAty target) {
    target.viewPager = null;
    target.ll_skip = null;
    target.linear_dian = null;
    target.tvCut = null;
  }
}
