/*
 * Binds the views of the after-sales detail screen to the matching fields of an AfterDetaliAty and
 * wires its clickable views to that screen's single click handler. inject looks each view up by
 * its layout id, casts it to the field's type and stores it on the target. Eight views also get a
 * listener that forwards every click to target.onClick, which then switches on the view id. reset
 * sets the same fields back to null, so the activity stops holding view references after
 * unbinding.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.ListViewForScrollView;

public class AfterDetaliAty$$ViewInjector
{
  /**
   * Must run after the activity's layout is set, because every lookup goes through source; the
   * activity calls ButterKnife.inject(this) right after setContentView, which leads here. The
   * order of assignments does not matter, since each field is set on its own.
   */
  public static void inject(ButterKnife.Finder finder, final AfterDetaliAty target, Object source)
  {
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field and method for that error; the returned View is then cast, so a view of another type
    // in the layout throws ClassCastException here.
    View view1 = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = ((ImageView)view1);
    // Each clickable view gets its own anonymous listener, but all of them call the same
    // target.onClick, so the handler tells sources apart only by view.getId().
    view1.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        target.onClick(paramView);
      }
    });
    view1 = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = ((TextView)view1);
    view1.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        target.onClick(paramView);
      }
    });
    // Views with no click handling are only looked up, cast and assigned, with no listener
    // attached.
    target.llNetworkError = ((LinearLayout)finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'"));
    target.tvAfterCode = ((TextView)finder.findRequiredView(source, R.id.tv_after_code, "field 'tvAfterCode'"));
    target.tvStatus = ((TextView)finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"));
    target.tvOrderCode = ((TextView)finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'"));
    // The order row is wired to onClick like the image and text buttons, so it reaches the same
    // switch in the activity.
    view1 = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onClick'");
    target.llOrder = ((LinearLayout)view1);
    view1.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        target.onClick(paramView);
      }
    });
    target.tvTime = ((TextView)finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"));
    target.tvShopName = ((TextView)finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'"));
    view1 = finder.findRequiredView(source, R.id.img_msg, "field 'imgMsg' and method 'onClick'");
    target.imgMsg = ((ImageView)view1);
    view1.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        target.onClick(paramView);
      }
    });
    view1 = finder.findRequiredView(source, R.id.img_daohang, "field 'imgDaohang' and method 'onClick'");
    target.imgDaohang = ((ImageView)view1);
    view1.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        target.onClick(paramView);
      }
    });
    // The head image uses the custom CircleImagView type, so the view in the layout must be that
    // class or the cast fails.
    target.imgHead = ((CircleImagView)finder.findRequiredView(source, R.id.img_head, "field 'imgHead'"));
    target.tvGoodsName = ((TextView)finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"));
    target.tvAmount = ((TextView)finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"));
    target.tvCount = ((TextView)finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"));
    target.tvReason = ((TextView)finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'"));
    target.tvReply = ((TextView)finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'"));
    target.tvDealStatus = ((TextView)finder.findRequiredView(source, R.id.tv_deal_status, "field 'tvDealStatus'"));
    // This re-apply text view forwards its clicks like the others; the activity decides whether it
    // is shown.
    view1 = finder.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onClick'");
    target.tvAgain = ((TextView)view1);
    view1.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        target.onClick(paramView);
      }
    });
    view1 = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onClick'");
    target.tvStore = ((TextView)view1);
    view1.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        target.onClick(paramView);
      }
    });
    view1 = finder.findRequiredView(source, R.id.tv_plant, "field 'tvPlant' and method 'onClick'");
    target.tvPlant = ((TextView)view1);
    view1.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        target.onClick(paramView);
      }
    });
    // The scroll view is stored without a listener, like the remaining display-only fields below.
    target.scrollView = ((ScrollView)finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"));
    target.gridPics = ((GridView)finder.findRequiredView(source, R.id.grid_imgs, "field 'gridPics'"));
    // The goods list uses the custom ListViewForScrollView type and gets its adapter later in
    // setData.
    target.listGoods = ((ListViewForScrollView)finder.findRequiredView(source, R.id.list_goods, "field 'listGoods'"));
  }

  /**
   * Clears every field that inject assigned, one for one, so adding a field to inject also needs a
   * matching line here. Listeners set on the views themselves are left as they are.
   */
  public static void reset(AfterDetaliAty target)
  {
    target.imgBack = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.tvAfterCode = null;
    target.tvStatus = null;
    target.tvOrderCode = null;
    target.llOrder = null;
    target.tvTime = null;
    target.tvShopName = null;
    target.imgMsg = null;
    target.imgDaohang = null;
    target.imgHead = null;
    target.tvGoodsName = null;
    target.tvAmount = null;
    target.tvCount = null;
    target.tvReason = null;
    target.tvReply = null;
    target.tvDealStatus = null;
    target.tvAgain = null;
    target.tvStore = null;
    target.tvPlant = null;
    target.scrollView = null;
    target.gridPics = null;
    target.listGoods = null;
  }
}
