/*
 * Puts the goods search screen's seven views into the target's fields and wires the cancel text to
 * the target's no-argument onClick. reset sets all seven fields back to null, so the target holds
 * no view references afterwards.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class ShopGoodsSearchAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopGoodsSearchAty target, Object source) {
    View view;
    // The third argument names the field, and the method for tvCancell, for the error
    // findRequiredView reports when the id is absent.
    target.edtKeyword = (EditText) finder.findRequiredView(source, R.id.edt_keyword, "field 'edtKeyword'");
    view = finder.findRequiredView(source, R.id.tv_cancell, "field 'tvCancell' and method 'onClick'");
    target.tvCancell = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          // The clicked view is not passed on, because onClick on the target takes no arguments
          // and only closes the screen.
          target.onClick();
        }
      });
    target.imgNoData = (ImageView) finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.tvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.llNoData = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.listResult = (ListView) finder.findRequiredView(source, R.id.list_result, "field 'listResult'");
    target.llResult = (LinearLayout) finder.findRequiredView(source, R.id.ll_result, "field 'llResult'");
  }

  public static void reset(ShopGoodsSearchAty target) {
    target.edtKeyword = null;
    target.tvCancell = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.listResult = null;
    target.llResult = null;
  }
}
