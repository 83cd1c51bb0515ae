/*
 * Binds the order-preview layout's views to fields of an OrderpreviewAty and wires its clicks,
 * using ButterKnife's Finder to look up each id in source. Every lookup is required, so inject has
 * to run after the layout has been set. Each clickable view gets its own listener, and every
 * listener forwards to the single target.onClick(View), which tells the views apart by id. reset
 * clears the fields that inject assigned but leaves the listeners attached to the views.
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
import com.cyriza.wanjia.user.view.ListViewForScrollView;

/**
 * Holds no state of its own; both methods are static and act only on the target passed in.
 */
public class OrderpreviewAty$$ViewInjector {
  /**
   * target is final because each anonymous listener below captures it and calls back into it on a
   * tap. The third argument of every findRequiredView names the field and/or method, so a missing
   * id can be reported by name.
   */
  public static void inject(ButterKnife.Finder finder, final OrderpreviewAty target, Object source) {
    // One local is reused for each view that needs both a field and a listener, so the same found
    // instance is both assigned and wired.
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // The tapped View is passed on unchanged, so OrderpreviewAty.onClick can switch on its id.
    // Every listener in this method follows this same pattern.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // A view with no click handler is cast and assigned in one step. The cast fails at run time if
    // the layout puts a different widget type under that id.
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The hint text is clickable alongside the address row, and both reach the same onClick case,
    // which opens address selection.
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint' and method 'onClick'");
    target.tvHint = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvCut = (TextView) finder.findRequiredView(source, R.id.tv_cut, "field 'tvCut'");
    target.tvTotal = (TextView) finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    // The submit view's taps reach the onClick case that checks the consumption type and address
    // before posting the order.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    // llQue is the shortage-handling panel: tv_stock shows it, and tv_sure and tv_cancell hide it
    // again.
    target.llQue = (LinearLayout) finder.findRequiredView(source, R.id.ll_que, "field 'llQue'");
    target.llType1 = (LinearLayout) finder.findRequiredView(source, R.id.ll_type1, "field 'llType1'");
    target.llType2 = (LinearLayout) finder.findRequiredView(source, R.id.ll_type2, "field 'llType2'");
    target.listReasons = (ListView) finder.findRequiredView(source, R.id.list_reasons, "field 'listReasons'");
    target.edtRemark = (EditText) finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'");
    view = finder.findRequiredView(source, R.id.tv_to_home, "field 'tvToHome' and method 'onClick'");
    target.tvToHome = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_to_shop, "field 'tvToShop' and method 'onClick'");
    target.tvToShop = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvShopName = (TextView) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopAddress = (TextView) finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopTime = (TextView) finder.findRequiredView(source, R.id.tv_shop_time, "field 'tvShopTime'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // The goods list is cast to ListViewForScrollView, so the layout must declare that class under
    // list_goods and not a plain ListView.
    target.listGoods = (ListViewForScrollView) finder.findRequiredView(source, R.id.list_goods, "field 'listGoods'");
    target.llMore = (LinearLayout) finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.tvMore = (TextView) finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.imgMore = (ImageView) finder.findRequiredView(source, R.id.img_more, "field 'imgMore'");
    target.tvTimeTitle = (TextView) finder.findRequiredView(source, R.id.tv_time_title, "field 'tvTimeTitle'");
    // Tapping the time row opens the day-and-slot picker through onClick.
    view = finder.findRequiredView(source, R.id.tv_time_show, "field 'tvTimeShow' and method 'onClick'");
    target.tvTimeShow = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ship_fee, "field 'tvShipFee' and method 'onClick'");
    target.tvShipFee = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvBoxFee = (TextView) finder.findRequiredView(source, R.id.tv_box_fee, "field 'tvBoxFee'");
    target.tvActive = (TextView) finder.findRequiredView(source, R.id.tv_active, "field 'tvActive'");
    target.tvFirst = (TextView) finder.findRequiredView(source, R.id.tv_first, "field 'tvFirst'");
    target.llFirst = (LinearLayout) finder.findRequiredView(source, R.id.ll_first, "field 'llFirst'");
    target.llFee = (LinearLayout) finder.findRequiredView(source, R.id.ll_fee, "field 'llFee'");
    target.llBonus = (LinearLayout) finder.findRequiredView(source, R.id.ll_bonus, "field 'llBonus'");
    // The red-bag, ticket and post-card views launch child screens whose results come back through
    // the activity's onActivityResult.
    view = finder.findRequiredView(source, R.id.tv_red_bag, "field 'tvRedBag' and method 'onClick'");
    target.tvRedBag = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ticket, "field 'tvTicket' and method 'onClick'");
    target.tvTicket = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llTicket = (LinearLayout) finder.findRequiredView(source, R.id.ll_ticket, "field 'llTicket'");
    target.tvPostCard = (TextView) finder.findRequiredView(source, R.id.tv_post_card, "field 'tvPostCard'");
    // The post-card container takes the tap, while tvPostCard only shows the count or the applied
    // amount.
    view = finder.findRequiredView(source, R.id.ll_post_card, "field 'llPostCard' and method 'onClick'");
    target.llPostCard = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock' and method 'onClick'");
    target.tvStock = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.edtShop = (EditText) finder.findRequiredView(source, R.id.edt_shop, "field 'edtShop'");
    // From here on, the ids get only a listener and no field, so reset has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.img_daohang, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_call, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancell, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_right, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject assigned, so the activity stops holding those views. The
   * listeners set by inject stay on the views and still reference target.
   */
  public static void reset(OrderpreviewAty target) {
    target.imgBack = null;
    target.tvName = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvHint = null;
    target.tvCut = null;
    target.tvTotal = null;
    target.tvCommit = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.llQue = null;
    target.llType1 = null;
    target.llType2 = null;
    target.listReasons = null;
    target.edtRemark = null;
    target.tvToHome = null;
    target.tvToShop = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.tvShopTime = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.listGoods = null;
    target.llMore = null;
    target.tvMore = null;
    target.imgMore = null;
    target.tvTimeTitle = null;
    target.tvTimeShow = null;
    target.tvShipFee = null;
    target.tvBoxFee = null;
    target.tvActive = null;
    target.tvFirst = null;
    target.llFirst = null;
    target.llFee = null;
    target.llBonus = null;
    target.tvRedBag = null;
    target.tvTicket = null;
    target.llTicket = null;
    target.tvPostCard = null;
    target.llPostCard = null;
    target.tvStock = null;
    target.edtShop = null;
  }
}
