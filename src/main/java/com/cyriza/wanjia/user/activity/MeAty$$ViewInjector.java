/*
 * Binds the views of MeAty's layout to its fields and routes their taps to MeAty.onClick, then
 * clears those fields again in reset. inject looks up each id through the Finder and casts it to
 * the field's declared type. Some ids get only a field, some only a click listener, and most get
 * both. Every listener forwards the tapped view to the single target.onClick, which tells the ids
 * apart. inject must run after the layout is set and before the target reads any of these fields;
 * MeAty does this through ButterKnife.inject right after setContentView.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.RoundImageView;

public class MeAty$$ViewInjector {
  /**
   * findRequiredView throws instead of returning null when the id is absent from source. The
   * description string names the field or method that needed the id, so a layout that drops an id
   * fails at once with a message that points to that binding.
   */
  public static void inject(final ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.MeAty target, Object source) {
    // One local is reused for every lookup, so each cast and setOnClickListener must come before
    // view is reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    // The cast throws ClassCastException if the layout's view with this id is not a
    // RoundImageView; the same holds for each TextView and LinearLayout cast below.
    target.imgHead = (RoundImageView) view;
    // The anonymous listener captures the final target parameter, so a tap on any of these views
    // calls the same MeAty.onClick(View), which switches on the view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'onClick'");
    target.tvMobile = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_amount, "field 'llAmount' and method 'onClick'");
    target.llAmount = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_point is bound as a field only and gets no listener, so taps on it are not forwarded by
    // this code; the same holds for tv_red through tv_ticket_count.
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint'");
    target.tvPoint = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_point, "field 'llPoint' and method 'onClick'");
    target.llPoint = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_red, "field 'tvRed'");
    target.tvRed = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ticket, "field 'tvTicket'");
    target.tvTicket = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_new_msg, "field 'tvNewMsg'");
    target.tvNewMsg = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_red_count, "field 'tvRedCount'");
    target.tvRedCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ticket_count, "field 'tvTicketCount'");
    target.tvTicketCount = (TextView) view;
    // From here on, the ids get a listener but no field, so MeAty keeps no reference to them and
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_post_card, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_circle, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_open_shop, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_wait, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_msg, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_red_bag, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_ticket, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_after, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_find, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'onClick'");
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
   * Nulls exactly the twelve fields that inject assigned. The click listeners set in inject stay
   * on their views and still point at target. Any MeAty code that touches these fields after reset
   * gets a NullPointerException.
   */
  public static void reset(com.cyriza.wanjia.user.activity.MeAty target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvMobile = null;
    target.llAmount = null;
    target.tvPoint = null;
    target.llPoint = null;
    target.tvRed = null;
    target.tvTicket = null;
    target.tvNewMsg = null;
    target.tvAmount = null;
    target.tvRedCount = null;
    target.tvTicketCount = null;
  }
}
