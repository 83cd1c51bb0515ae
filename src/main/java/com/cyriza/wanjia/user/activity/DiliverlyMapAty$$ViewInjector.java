/*
 * Binds the four views of DiliverlyMapAty's layout and routes its back and retry clicks to the
 * activity's onClick. inject has to run before those fields are used, and reset nulls them
 * afterwards.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class DiliverlyMapAty$$ViewInjector {
  /**
   * Each lookup fails with the given field description if the id is missing. The casts fix the
   * expected widget types.
   */
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.DiliverlyMapAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // Back and retry share target.onClick, which branches on view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.llNetworkError = (LinearLayout) view;
  }

  /**
   * Drops the activity's references to the bound views. Listeners stay on the views.
   */
  public static void reset(com.cyriza.wanjia.user.activity.DiliverlyMapAty target) {
    target.webView = null;
    target.imgBack = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
  }
}
