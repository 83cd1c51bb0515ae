/*
 * Binds the eleven view fields of ShopSpeclPop.ViewHolder to views found by id in the popup
 * layout, and clears them again in reset. The fields include the spec WebView and the
 * RoundImageView that shows the product icon.
 */
package com.cyriza.wanjia.user.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.RoundImageView;

public class ShopSpeclPop$ViewHolder$$ViewInjector {
  /**
   * Every field is looked up with findRequiredView, so a missing id stops injection with an error
   * naming the quoted field. The casts assume that the tv_* ids are TextViews, webView is a
   * WebView, img_head is a RoundImageView, img_min, img_add and img_close are ImageViews, and
   * ll_count is a LinearLayout.
   */
  public static void inject(ButterKnife.Finder finder, final ShopSpeclPop.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
    target.imgClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.img_min, "field 'imgMin'");
    target.imgMin = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_add, "field 'imgAdd'");
    target.imgAdd = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.ll_count, "field 'llCount'");
    target.llCount = (LinearLayout) view;
  }

  /**
   * Clears all eleven references, including the WebView, so the holder keeps none of the popup's
   * views.
   */
  public static void reset(ShopSpeclPop.ViewHolder target) {
    target.tvName = null;
    target.imgClose = null;
    target.tvPrice = null;
    target.tvLeft = null;
    target.webView = null;
    target.imgMin = null;
    target.tvCount = null;
    target.imgAdd = null;
    target.tvCommit = null;
    target.imgHead = null;
    target.llCount = null;
  }
}
