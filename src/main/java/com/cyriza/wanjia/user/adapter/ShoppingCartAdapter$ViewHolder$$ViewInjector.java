/*
 * Binds the four views of a shopping cart row, name, price, property text and quantity editor,
 * into a ShoppingCartAdapter ViewHolder by required id; reset nulls them.
 */
package com.cyriza.wanjia.user.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.NumberEditView;

public class ShoppingCartAdapter$ViewHolder$$ViewInjector
{
  /**
   * Must run before setData, which uses every one of these fields without a null check.
   */
  public static void inject(ButterKnife.Finder finder, final ShoppingCartAdapter.ViewHolder target, Object source)
  {
    target.name = ((TextView)finder.findRequiredView(source, R.id.item_shoppingCart_name, "field 'name'"));
    target.price = ((TextView)finder.findRequiredView(source, R.id.item_shoppingCart_price, "field 'price'"));
    target.property = ((TextView)finder.findRequiredView(source, R.id.tv_property, "field 'property'"));
    target.numberEdit = ((NumberEditView)finder.findRequiredView(source, R.id.item_shoppingCart_numberEdit, "field 'numberEdit'"));
  }

  public static void reset(ShoppingCartAdapter.ViewHolder target)
  {
    target.name = null;
    target.price = null;
    target.property = null;
    target.numberEdit = null;
  }
}
