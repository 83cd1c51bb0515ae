/*
 * Fills the six views of a ShopSuperAdapter ViewHolder, one title, two portrait images and three
 * text lines, from an inflated supervision row by required id; reset nulls all six.
 */
package com.cyriza.wanjia.user.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class ShopSuperAdapter$ViewHolder$$ViewInjector
{
  /**
   * Every lookup is required, so a row layout lacking any one of these ids fails to bind, and the
   * quoted field name identifies which.
   */
  public static void inject(ButterKnife.Finder finder, ShopSuperAdapter.ViewHolder target, Object source)
  {
    target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
    target.imgGsLeft = ((ImageView)finder.findRequiredView(source, R.id.img_gs_left, "field 'imgGsLeft'"));
    target.imgGsRight = ((ImageView)finder.findRequiredView(source, R.id.img_gs_right, "field 'imgGsRight'"));
    target.tvGsPart = ((TextView)finder.findRequiredView(source, R.id.tv_gs_part, "field 'tvGsPart'"));
    target.tvGsName = ((TextView)finder.findRequiredView(source, R.id.tv_gs_name, "field 'tvGsName'"));
    target.tvGsMobile = ((TextView)finder.findRequiredView(source, R.id.tv_gs_mobile, "field 'tvGsMobile'"));
  }

  public static void reset(ShopSuperAdapter.ViewHolder target)
  {
    target.tvTitle = null;
    target.imgGsLeft = null;
    target.imgGsRight = null;
    target.tvGsPart = null;
    target.tvGsName = null;
    target.tvGsMobile = null;
  }
}
