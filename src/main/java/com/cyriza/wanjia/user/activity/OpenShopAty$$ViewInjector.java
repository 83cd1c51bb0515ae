/*
 * Binds the shop-opening screen's views. inject looks up each required view by id in the given
 * source through the finder, casts it and stores it in the screen's field. It also routes clicks
 * on the back image and on the commit text to the screen's onClick, and reset clears the same five
 * fields.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cyriza.wanjia.user.R;

public class OpenShopAty$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final OpenShopAty target, Object source)
  {
    // The description text names the field and method in the error ButterKnife raises when the
    // layout has no view with this id.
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
    target.bannerGuideForeground = ((BGABanner)finder.findRequiredView(source, R.id.banner_guide_foreground, "field 'bannerGuideForeground'"));
    target.tvNowPage = ((TextView)finder.findRequiredView(source, R.id.tv_now_page, "field 'tvNowPage'"));
    target.tvPageAll = ((TextView)finder.findRequiredView(source, R.id.tv_page_all, "field 'tvPageAll'"));
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
  }

  public static void reset(OpenShopAty aty)
  {
    aty.imgBack = null;
    aty.bannerGuideForeground = null;
    aty.tvNowPage = null;
    aty.tvPageAll = null;
    aty.tvCommit = null;
  }
}
