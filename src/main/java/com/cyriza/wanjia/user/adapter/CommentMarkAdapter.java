package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;
import com.cyriza.wanjia.user.R;

import java.util.List;

/**
 * Tag chips for a CustomListView, one per string, e.g. "好评(12)". The callers seed the list with
 * one empty string before the data arrives; an empty string gives a hidden chip.
 */
public class CommentMarkAdapter extends CustomAdapter {
    Context context;
    List<String> list;

    public CommentMarkAdapter(Context context, List<String> list) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_mark, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        String mark = list.get(position);
        tvTitle.setText(mark);
        tvTitle.setBackgroundResource(R.drawable.bg_gray6_radios);
        tvTitle.setTextColor(context.getResources().getColor(R.color.text_gray_3));
        view.setVisibility(TextUtils.isEmpty(mark) ? View.GONE : View.VISIBLE);
        return view;
    }
}
