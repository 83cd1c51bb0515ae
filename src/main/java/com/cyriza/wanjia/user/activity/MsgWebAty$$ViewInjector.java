package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class MsgWebAty$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MsgWebAty target, Object source)
    {
        target.imgBack = ((ImageView)finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'"));
        target.imgBack.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                target.onClick(view);
            }
        });
        target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
        target.webView = ((WebView)finder.findRequiredView(source, R.id.webView, "field 'webView'"));
        target.llNetworkError = ((LinearLayout)finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'"));
        finder.findRequiredView(source, R.id.tv_refresh, "method 'onClick'").setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                target.onClick(view);
            }
        });
    }

    public static void reset(MsgWebAty target)
    {
        target.imgBack = null;
        target.tvTitle = null;
        target.webView = null;
        target.llNetworkError = null;
    }
}
