/*
 * Binds InResultAty's four views by id, each required to be present and cast to its field's type.
 * Clicks on the back and retry views are routed to target.onClick, and reset nulls all four
 * fields.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class InResultAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InResultAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) view;
    // tv_refresh gets both a field and a click listener; InResultAty.onClick treats it the same as
    // back.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(InResultAty target) {
    target.imgBack = null;
    target.tvResult = null;
    target.tvAmount = null;
    target.tvRefresh = null;
  }
}
