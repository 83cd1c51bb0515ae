/*
 * Copies the category name TextView of an inflated category list row into a ShopGoodsCatAdapter
 * ViewHolder by required id; reset nulls it again.
 */
package com.cyriza.wanjia.user.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class ShopGoodsCatAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final ShopGoodsCatAdapter.ViewHolder target, Object source)
  {
    target.tvName = ((TextView)finder.findRequiredView(source, R.id.shopGoodsCat_tv_name, "field 'tvName'"));
  }

  public static void reset(ShopGoodsCatAdapter.ViewHolder target)
  {
    target.tvName = null;
  }
}
