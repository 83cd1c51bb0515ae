/*
 * Connects the fragment's tab strip and view pager fields to their layout views after inflation,
 * and clears them again when the view is torn down.
 */
package com.cyriza.wanjia.user.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.tabview.PagerSlidingTabStrip;

public class SendOrderFragment$$ViewInjector {
  /**
   * Looks up each required view by id in the source and casts it to the field's type before
   * assigning it to the target.
   */
  public static void inject(ButterKnife.Finder finder, final SendOrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
  }

  public static void reset(SendOrderFragment target) {
    target.tabs = null;
    target.viewpager = null;
  }
}
