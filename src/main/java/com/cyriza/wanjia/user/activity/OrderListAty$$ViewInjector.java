/*
 * Binds the order list screen's views. inject finds each required view by id in the source, casts
 * it and stores it in the screen's field. It wires the back image and the two tab texts to the
 * screen's onClick, which tells them apart by view id. Only these three views get listeners; the
 * hint texts, the content frame and the tab backgrounds are bound as fields only. reset sets all
 * eight fields back to null.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class OrderListAty$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final OrderListAty target, Object source)
  {
    // findRequiredView raises an error carrying this description when the layout has no such id.
    View view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = ((ImageView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    // Each listener captures only target, so reusing view for the next lookup does not change
    // where earlier clicks go.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    target.tv_hint_send = ((TextView)finder.findRequiredView(source, R.id.tv_hint_send, "field 'tv_hint_send'"));
    target.tv_hint_store = ((TextView)finder.findRequiredView(source, R.id.tv_hint_store, "field 'tv_hint_store'"));
    target.contentLayout = ((FrameLayout)finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'"));
    target.ll_right = ((RelativeLayout)finder.findRequiredView(source, R.id.ll_right, "field 'll_right'"));
    target.ll_left = ((RelativeLayout)finder.findRequiredView(source, R.id.ll_left, "field 'll_left'"));
  }

  public static void reset(OrderListAty aty)
  {
    aty.imgBack = null;
    aty.tvLeft = null;
    aty.tvRight = null;
    aty.tv_hint_send = null;
    aty.tv_hint_store = null;
    aty.contentLayout = null;
    aty.ll_right = null;
    aty.ll_left = null;
  }
}
