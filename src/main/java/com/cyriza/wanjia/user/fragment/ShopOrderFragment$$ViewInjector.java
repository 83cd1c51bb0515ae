/*
 * Binds the fragment's tab strip and view pager fields to views found by resource id in the
 * inflated layout, and clears them again.
 */
package com.cyriza.wanjia.user.fragment;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.tabview.PagerSlidingTabStrip;

public class ShopOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopOrderFragment target, Object source) {
    target.tabs = (PagerSlidingTabStrip) finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.viewpager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Nulls both fields so the fragment no longer holds the views of a destroyed layout.
   */
  public static void reset(ShopOrderFragment target) {
    target.tabs = null;
    target.viewpager = null;
  }
}
