/*
 * Binds the after-sale screen's back image, tab strip and view pager to the activity's fields,
 * casting each found view to its field's type, and sends back-image clicks to the activity's
 * no-argument onClick. reset clears the same three fields so the activity stops holding those
 * views.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class AfterOrderAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.AfterOrderAty target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the view is absent, so a missing view
    // breaks injection at once.
    view = finder.findRequiredView(source, 2131296477, "field 'imgBack' and method 'onClick'");
    target.imgBack = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (com.cyriza.wanjia.user.view.tabview.PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (android.support.v4.view.ViewPager) view;
  }

  public static void reset(com.cyriza.wanjia.user.activity.AfterOrderAty target) {
    target.imgBack = null;
    target.tabs = null;
    target.viewpager = null;
  }
}
