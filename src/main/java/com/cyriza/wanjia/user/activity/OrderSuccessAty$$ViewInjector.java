/*
 * Connects the views of the order success screen to an OrderSuccessAty. inject finds the back
 * image, the result text and the two action texts by id and casts them into the activity's fields.
 * It gives the back image and both action texts a listener that calls onClick(View) with the
 * tapped view. reset nulls the four fields again.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class OrderSuccessAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderSuccessAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.tvSuccess = (TextView) finder.findRequiredView(source, R.id.tv_success, "field 'tvSuccess'");
    // The tapped view is passed through unchanged, so onClick can switch on its id to tell the
    // order text from the home text.
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onClick'");
    target.tvOrder = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onClick'");
    target.tvHome = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  public static void reset(OrderSuccessAty target) {
    target.imgBack = null;
    target.tvSuccess = null;
    target.tvOrder = null;
    target.tvHome = null;
  }
}
