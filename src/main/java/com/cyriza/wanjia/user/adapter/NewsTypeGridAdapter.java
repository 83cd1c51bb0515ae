/*
 * Wraps each NewsTypeModel.NewsType in the item_comment_mark chip layout and shows its type_name.
 * Unlike CommentMarkAdapter, it reuses the recycled view and never hides a chip, so every entry
 * takes a grid cell, even one with an empty name.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.NewsTypeModel;

import java.util.List;

/**
 * News types as tag chips in the NewsTypePop grid.
 */
public class NewsTypeGridAdapter extends BaseAdapter {
    Context context;
    List<NewsTypeModel.NewsType> list;

    public NewsTypeGridAdapter(Context context, List<NewsTypeModel.NewsType> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_mark, null);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        tvTitle.setText(list.get(position).type_name);
        // Background and text colour are set on every call, giving each chip the same look as the
        // comment tags.
        tvTitle.setBackgroundResource(R.drawable.bg_gray6_radios);
        tvTitle.setTextColor(context.getResources().getColor(R.color.text_gray_3));
        return convertView;
    }
}
