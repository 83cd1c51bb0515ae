/*
 * Binds the views of the shop detail screen to fields of ShopDetailAty and routes their clicks to
 * its single onClick(View) handler. inject runs once, after the activity has set its layout. For
 * each id it looks up the required view in source, casts it to the field's type and stores it. For
 * clickable ids it also adds a listener that forwards to target.onClick, where a switch on the
 * view id picks the action. reset later clears the stored fields but does not detach any listener.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.VerticalTextview;

/**
 * Holds no state; both methods are static and act only on the target passed to them.
 */
public class ShopDetailAty$$ViewInjector {
  /**
   * Every lookup is required, so a layout lacking any of these ids makes findRequiredView fail
   * with the quoted description. A view of another type makes the following cast throw
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final ShopDetailAty target, Object source) {
    // One local is reused for every lookup; each block assigns it before use, so a previous view
    // never carries over into the next binding.
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // Each listener is a separate anonymous instance, but all of them call the same target.onClick
    // with the clicked view, so the action taken depends only on that view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_collete, "field 'imgCollete' and method 'onClick'");
    target.imgCollete = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_msg, "field 'imgMsg' and method 'onClick'");
    target.imgMsg = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_address, "field 'imgAddress' and method 'onClick'");
    target.imgAddress = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Ids whose description names only a field are bound without a listener. imgHead must be a
    // CircleImagView in the layout, or the cast fails.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onClick'");
    target.tvVideo = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_goods, "field 'tvGoods' and method 'onClick'");
    target.tvGoods = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The line_* ids are the markers the activity shows under the selected tab. They are cast to
    // TextView, so the layout must declare them as TextView or a subclass.
    view = finder.findRequiredView(source, R.id.line_goods, "field 'lineGoods'");
    target.lineGoods = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes' and method 'onClick'");
    target.tvDes = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_des, "field 'lineDes'");
    target.lineDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard' and method 'onClick'");
    target.tvCard = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_card, "field 'lineCard'");
    target.lineCard = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_omment, "field 'lineOmment'");
    target.lineOmment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tv_send_time'");
    target.tv_send_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sleep, "field 'tvSleep'");
    target.tvSleep = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_video, "field 'llVideo'");
    target.llVideo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.llNetworkError = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.framelayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.img_cheng, "field 'imgCheng'");
    target.imgCheng = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_active, "field 'llActive'");
    target.llActive = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_actives, "field 'tvActives'");
    target.tvActives = (VerticalTextview) view;
    // The last three ids are looked up only to attach a click listener. No field keeps them, so
    // reset leaves them untouched and their listeners stay attached.
    view = finder.findRequiredView(source, R.id.img_search, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_share, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Drops the references set by inject so the target stops holding these views; it neither removes
   * listeners nor touches the three listener-only views.
   */
  public static void reset(ShopDetailAty target) {
    target.imgBack = null;
    target.imgCollete = null;
    target.imgMsg = null;
    target.imgAddress = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvAddress = null;
    target.tvVideo = null;
    target.tvGoods = null;
    target.lineGoods = null;
    target.tvDes = null;
    target.lineDes = null;
    target.tvCard = null;
    target.lineCard = null;
    target.tvComment = null;
    target.lineOmment = null;
    target.tv_send_time = null;
    target.tvSleep = null;
    target.llType = null;
    target.llVideo = null;
    target.llContent = null;
    target.llNetworkError = null;
    target.framelayout = null;
    target.imgCheng = null;
    target.llActive = null;
    target.tvActives = null;
  }
}
