/*
 * Binds LogisAty's back image and web view from source. A click on the back image calls
 * target.onClick() with no argument, and reset sets both fields to null.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class LogisAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.LogisAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick();
        }
      });
    // The web view gets only its field and no listener.
    target.webView = (android.webkit.WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
  }

  public static void reset(com.cyriza.wanjia.user.activity.LogisAty target) {
    target.imgBack = null;
    target.webView = null;
  }
}
