/*
 * Binds NewsDetailAty's views. inject stores img_back, webView, img_collete and ll_network_error
 * in target's fields, and gives img_back, img_collete, img_share and tv_refresh click listeners
 * that all forward to target.onClick. reset nulls the four stored fields.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class NewsDetailAty$$ViewInjector {
  /**
   * Each required lookup fails with its description string if the id is missing from source's
   * layout, instead of leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final NewsDetailAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.img_collete, "field 'imgCollete' and method 'onClick'");
    target.imgCollete = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    // img_share and tv_refresh get only listeners, not fields, so reset does not touch them.
    view = finder.findRequiredView(source, R.id.img_share, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(NewsDetailAty target) {
    target.imgBack = null;
    target.webView = null;
    target.imgCollete = null;
    target.llNetworkError = null;
  }
}
