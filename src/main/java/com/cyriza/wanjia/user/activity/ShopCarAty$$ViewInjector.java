/*
 * Puts the shop cart screen's four views into the target's fields and sends clicks on the back
 * icon and the refresh text to the target's single onClick(View). reset sets the same four fields
 * back to null, so the target keeps no view references after it runs.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class ShopCarAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopCarAty target, Object source) {
    View view;
    // The third argument names the field, and method where there is one, for the error
    // findRequiredView reports when the id is missing from the source.
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // Both clickable views call one target method, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
  }

  public static void reset(ShopCarAty target) {
    target.webView = null;
    target.imgBack = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
  }
}
