/*
 * Binds the views of one home-shop list row to the thirteen fields of HomeListAdapter.ViewHolder,
 * and can clear them again. inject looks up each id in source through the ButterKnife finder and
 * casts the result to the field's declared type. The row layout must therefore contain every one
 * of these ids, each with a matching view class. reset undoes inject by setting the same thirteen
 * fields back to null.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.MyRatingBar;

public class HomeListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails instead of returning null when an id is absent, and the quoted text
   * names the field in that error. A view of another class under the same id fails at the cast
   * instead. Each field is assigned on its own, so the order of lookups carries no meaning.
   */
  public static void inject(ButterKnife.Finder finder, final HomeListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_shop, "field 'imgShop'");
    target.imgShop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_send, "field 'imgSend'");
    target.imgSend = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.star, "field 'star'");
    target.star = (MyRatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_conver, "field 'flConver'");
    target.flConver = (FrameLayout) view;
  }

  /**
   * Only the references held by the holder are dropped; the views themselves and the row they
   * belong to are left as they are.
   */
  public static void reset(HomeListAdapter.ViewHolder target) {
    target.tvEmpty = null;
    target.imgHead = null;
    target.tvShopName = null;
    target.imgShop = null;
    target.imgSend = null;
    target.tvDistance = null;
    target.star = null;
    target.tvCount = null;
    target.listView = null;
    target.tvLine = null;
    target.tvTime = null;
    target.tvSendTime = null;
    target.flConver = null;
  }
}
