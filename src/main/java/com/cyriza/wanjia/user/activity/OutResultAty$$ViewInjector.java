/*
 * Binds OutResultAty's back image and result text by id. The back image's listener calls the
 * no-argument onClick, so the tapped view is not passed on. reset nulls both fields.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class OutResultAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OutResultAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onClick();
      }
    });
    target.tvResult = (TextView) finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
  }

  public static void reset(OutResultAty target) {
    target.imgBack = null;
    target.tvResult = null;
  }
}
