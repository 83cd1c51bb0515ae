/*
 * A full-screen popup that shows news categories in a grid. Tapping a category closes the popup
 * and reports its position to the registered listener, and tapping img_up only closes it. The list
 * given to the constructor feeds the grid adapter, so a reported position indexes that same list.
 */
package com.cyriza.wanjia.user.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.NewsTypeGridAdapter;
import com.cyriza.wanjia.user.model.NewsTypeModel;

import java.util.List;

public class NewsTypePop extends PopupWindow {

    Context context;
    /**
     * Categories shown in the grid, in the order that matches the positions reported to the
     * listener.
     */
    List<NewsTypeModel.NewsType> list;
    MyTypeItemClickLisenter click;

    public NewsTypePop(Context context, List<NewsTypeModel.NewsType> list) {
        this.context = context;
        this.list = list;
        initView();
    }

    public void initView() {
        int h = ViewGroup.LayoutParams.MATCH_PARENT;
        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        setWidth(w);
        setHeight(h);
        setBackgroundDrawable(new BitmapDrawable());
        setClippingEnabled(false);//允许弹窗超出屏幕边界
        setOutsideTouchable(true);// 设置允许在外点击消失
        // A focusable popup takes key input, so the back key can close it.
        setFocusable(true);
        View v = LayoutInflater.from(context).inflate(R.layout.pop_news_type, null);//窗口布局
        setContentView(v);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        v.findViewById(R.id.img_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        GridView listView = (GridView) v.findViewById(R.id.listView);

        NewsTypeGridAdapter newsTypeAdapter = new NewsTypeGridAdapter(context, list);
        listView.setAdapter(newsTypeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the listener runs; without a listener, a tap only closes
                // it.
                dismiss();
                if (click != null) {
                    click.onItemClick(position);
                }
            }
        });
        setContentView(v);
        setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    public void setClick(MyTypeItemClickLisenter click) {
        this.click = click;
    }

    public interface MyTypeItemClickLisenter {
        void onItemClick(int pos);
    }
}
