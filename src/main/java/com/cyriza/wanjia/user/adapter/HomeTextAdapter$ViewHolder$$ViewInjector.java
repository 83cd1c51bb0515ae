/*
 * Binds the icon and text views of one note row to HomeTextAdapter.ViewHolder through the
 * ButterKnife finder, failing with the quoted field name if either id is missing; reset sets both
 * fields back to null.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class HomeTextAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeTextAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'");
    target.tvNew = (TextView) view;
  }

  public static void reset(HomeTextAdapter.ViewHolder target) {
    target.imgIcon = null;
    target.tvNew = null;
  }
}
