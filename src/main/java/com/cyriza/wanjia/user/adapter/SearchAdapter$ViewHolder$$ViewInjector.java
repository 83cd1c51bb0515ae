/*
 * Assigns the four views of a SearchAdapter result row to its ViewHolder fields by id, failing if
 * one is absent, and sets them back to null in reset.
 */
package com.cyriza.wanjia.user.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class SearchAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchAdapter.ViewHolder target, Object source) {
    // Each cast must match the view's real class, or ClassCastException is thrown.
    target.imgLogo = (ImageView) finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvDistance = (TextView) finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
  }

  public static void reset(SearchAdapter.ViewHolder target) {
    target.imgLogo = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvDistance = null;
  }
}
