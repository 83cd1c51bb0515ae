/*
 * Binds the eight views of ZhengfuDetailAty and wires the back, collect, phone and navigate views
 * to one shared onClick(View). That method tells them apart by the tapped view's id. reset nulls
 * every bound field.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class ZhengfuDetailAty$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted description if that id is missing, so all
   * eight ids must exist in the layout passed as source.
   */
  public static void inject(ButterKnife.Finder finder, final ZhengfuDetailAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          // Passing v through lets the activity's switch on getId pick the action. The other three
          // listeners do the same.
          target.onClick(v);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.img_collete, "field 'imgCollete' and method 'onClick'");
    target.imgCollete = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      }
    );
    // These four are bound without listeners, since only the views marked with a method get click
    // handling.
    target.rlTitle = (RelativeLayout) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'onClick'");
    target.tvMobile = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_daohang, "field 'tvDaohang' and method 'onClick'");
    target.tvDaohang = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      }
    );
  }

  /**
   * Clears the same eight fields that inject set, so the activity must not use them after this
   * runs.
   */
  public static void reset(ZhengfuDetailAty target) {
    target.imgBack = null;
    target.imgCollete = null;
    target.rlTitle = null;
    target.webView = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvMobile = null;
    target.tvDaohang = null;
  }
}
