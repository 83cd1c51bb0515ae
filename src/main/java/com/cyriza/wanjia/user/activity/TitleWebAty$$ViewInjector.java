/*
 * Binds the web screen's back button, title text and WebView into TitleWebAty. A back tap calls
 * its no-argument onClick, which finishes the activity, and reset nulls all three fields again.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class TitleWebAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TitleWebAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // The clicked view is dropped because the target method takes no arguments.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
  }
  public static void reset(TitleWebAty target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.webView = null;
  }
}
