/*
 * Binds the seven views of ShopDesFragment's layout to its fields by resource id, failing through
 * findRequiredView if any id is absent; reset sets the same seven fields back to null.
 */
package com.cyriza.wanjia.user.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.GridViewForScrollView;

public class ShopDesFragment$$ViewInjector {
  /**
   * Each cast assumes the id refers to a view of the field's class; any other class fails here.
   */
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.fragment.ShopDesFragment target, Object source) {
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvMobile = (TextView) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.imgShop = (ImageView) finder.findRequiredView(source, R.id.img_shop, "field 'imgShop'");
    target.imgSend = (ImageView) finder.findRequiredView(source, R.id.img_send, "field 'imgSend'");
    target.imgZz = (ImageView) finder.findRequiredView(source, R.id.img_zz, "field 'imgZz'");
    target.gridView = (GridViewForScrollView) finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.tvHint = (TextView) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
  }

  /**
   * After this, tvTime is null, which makes the fragment's setData store a profile without
   * touching any view.
   */
  public static void reset(com.cyriza.wanjia.user.fragment.ShopDesFragment target) {
    target.tvTime = null;
    target.tvMobile = null;
    target.imgShop = null;
    target.imgSend = null;
    target.imgZz = null;
    target.gridView = null;
    target.tvHint = null;
  }
}
