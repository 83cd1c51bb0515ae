/*
 * Finds each view the fragment declares in its inflated layout, assigns it to the matching field,
 * and makes the two mobile text views forward clicks to the fragment's onClick. reset then clears
 * those same fields back to null. inject must run once the layout exists and before any field is
 * read, and reset pairs with it when the view goes away so the fragment keeps no views from a
 * destroyed layout. The finder hides where views are looked up, so source is whatever object that
 * finder searches.
 */
package com.cyriza.wanjia.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class ShopJgFragment$$ViewInjector {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here instead of
   * leaving a null field; the string names the field, and the method where one is bound, for that
   * failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.fragment.ShopJgFragment target, Object source) {
    target.imgGsLeft = (ImageView) finder.findRequiredView(source, R.id.img_gs_left, "field 'imgGsLeft'");
    target.imgGsRight = (ImageView) finder.findRequiredView(source, R.id.img_gs_right, "field 'imgGsRight'");
    target.tvGsPart = (TextView) finder.findRequiredView(source, R.id.tv_gs_part, "field 'tvGsPart'");
    target.tvGsName = (TextView) finder.findRequiredView(source, R.id.tv_gs_name, "field 'tvGsName'");
    // One local is reused for the views that need both a field and a listener, so the same found
    // object is cast into the field and given the listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_gs_mobile, "field 'tvGsMobile' and method 'onClick'");
    target.tvGsMobile = (TextView) view;
    // Forwards the clicked view to the fragment's single onClick, which tells the two mobile views
    // apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    target.imgFoodLeft = (ImageView) finder.findRequiredView(source, R.id.img_food_left, "field 'imgFoodLeft'");
    target.imgFoodRight = (ImageView) finder.findRequiredView(source, R.id.img_food_right, "field 'imgFoodRight'");
    target.tvFoodPart = (TextView) finder.findRequiredView(source, R.id.tv_food_part, "field 'tvFoodPart'");
    target.tvFoodName = (TextView) finder.findRequiredView(source, R.id.tv_food_name, "field 'tvFoodName'");
    view = finder.findRequiredView(source, R.id.tv_food_mobile, "field 'tvFoodMobile' and method 'onClick'");
    target.tvFoodMobile = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.ll_no_data = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.imgNoData = (ImageView) finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.tvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
  }

  /**
   * Nulls each of the fourteen fields inject assigned; the listeners are not removed here and stay
   * on the views themselves.
   */
  public static void reset(com.cyriza.wanjia.user.fragment.ShopJgFragment target) {
    target.imgGsLeft = null;
    target.imgGsRight = null;
    target.tvGsPart = null;
    target.tvGsName = null;
    target.tvGsMobile = null;
    target.imgFoodLeft = null;
    target.imgFoodRight = null;
    target.tvFoodPart = null;
    target.tvFoodName = null;
    target.tvFoodMobile = null;
    target.listView = null;
    target.ll_no_data = null;
    target.imgNoData = null;
    target.tvNoData = null;
  }
}
