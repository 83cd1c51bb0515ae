/*
 * Copies the category name TextView, found by its required id in the inflated category row, into a
 * CatViewHolder; reset sets that field back to null.
 */
package com.cyriza.wanjia.user.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class ShopGoodsAdapter$CatViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final ShopGoodsAdapter.CatViewHolder target, Object source)
  {
    target.tvName = ((TextView)finder.findRequiredView(source, R.id.shopGoodsCat_tv_name, "field 'tvName'"));
  }

  public static void reset(ShopGoodsAdapter.CatViewHolder target)
  {
    target.tvName = null;
  }
}
