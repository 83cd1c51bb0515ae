/*
 * Looks up each required view of an inflated goods row by its id and stores it in the matching
 * GoodsViewHolder field, so the holder's setData can use them; reset nulls all eight fields again.
 */
package com.cyriza.wanjia.user.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.NumberEditView;

public class ShopGoodsAdapter$GoodsViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final ShopGoodsAdapter.GoodsViewHolder target, Object source)
  {
    // Each lookup is required: if the id is absent from the row, ButterKnife fails the lookup and
    // reports the quoted field name.
    target.logo = ((CircleImagView)finder.findRequiredView(source, R.id.item_goods_logo, "field 'logo'"));
    target.name = ((TextView)finder.findRequiredView(source, R.id.item_goods_name, "field 'name'"));
    target.price = ((TextView)finder.findRequiredView(source, R.id.item_goods_price, "field 'price'"));
    target.select = ((TextView)finder.findRequiredView(source, R.id.item_goods_select, "field 'select'"));
    target.editView = ((NumberEditView)finder.findRequiredView(source, R.id.item_goods_add, "field 'editView'"));
    target.saleNumber = ((TextView)finder.findRequiredView(source, R.id.item_goods_saleNumber, "field 'saleNumber'"));
    target.oldPrices = ((TextView)finder.findRequiredView(source, R.id.item_goods_old_price, "field 'oldPrices'"));
    target.tvSpecial = ((TextView)finder.findRequiredView(source, R.id.tv_special, "field 'tvSpecial'"));
  }

  /**
   * Drops every view reference the holder keeps, after which the holder cannot be bound until
   * inject runs again.
   */
  public static void reset(ShopGoodsAdapter.GoodsViewHolder target)
  {
    target.logo = null;
    target.name = null;
    target.price = null;
    target.select = null;
    target.editView = null;
    target.saleNumber = null;
    target.oldPrices = null;
    target.tvSpecial = null;
  }
}
