/*
 * Binds the three views of WebShareAty from the inflated layout and sends back-button taps to its
 * no-argument onClick. reset clears the same fields, so the activity no longer holds the views.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class WebShareAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WebShareAty target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent. The quoted text
    // names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick();
        }
      }
    );
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
  }

  public static void reset(WebShareAty target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.webView = null;
  }
}
