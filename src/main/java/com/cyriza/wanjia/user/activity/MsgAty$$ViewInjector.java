package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class MsgAty$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MsgAty target, Object source)
    {
        target.tvOrder = ((TextView)finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'"));
        target.llOrder = ((LinearLayout)finder.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onClick'"));
        target.llOrder.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                target.onClick(view);
            }
        });
        target.tvSys = ((TextView)finder.findRequiredView(source, R.id.tv_sys, "field 'tvSys'"));
        target.llSys = ((LinearLayout)finder.findRequiredView(source, R.id.ll_sys, "field 'llSys' and method 'onClick'"));
        target.llSys.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                target.onClick(view);
            }
        });
        finder.findRequiredView(source, R.id.img_back, "method 'onClick'").setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                target.onClick(view);
            }
        });
    }

    public static void reset(MsgAty target)
    {
        target.tvOrder = null;
        target.llOrder = null;
        target.tvSys = null;
        target.llSys = null;
    }
}
