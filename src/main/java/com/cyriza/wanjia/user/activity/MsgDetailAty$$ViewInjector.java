package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class MsgDetailAty$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MsgDetailAty target, Object source)
    {
        target.imgBack = ((ImageView)finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'"));
        target.imgBack.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                target.onClick();
            }
        });
        target.tvName = ((TextView)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"));
        target.tvTime = ((TextView)finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"));
        target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
        target.tvContent = ((TextView)finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"));
    }

    public static void reset(MsgDetailAty target)
    {
        target.imgBack = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvTitle = null;
        target.tvContent = null;
    }
}
