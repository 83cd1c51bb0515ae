/*
 * Shows a shop's notes inside HomeListAdapter's nested list, one row with an icon and a text per
 * HomeShop.Note. getView inflates item_home_text, binds a ViewHolder to it, then sets the note's
 * text and loads its icon URL with Glide.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.HomeShop;

import java.util.List;

public class HomeTextAdapter extends BaseAdapter {

    Context context;

    List<HomeShop.Note> list;

    public HomeTextAdapter(Context context, List<HomeShop.Note> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // The view passed in is ignored, so every call inflates a fresh row and a fresh holder. No
        // tag is set, and nothing carries over from an earlier note.
        view = LayoutInflater.from(context).inflate( R.layout.item_home_text,null);

        ViewHolder holder = new ViewHolder(view);

        holder.tvNew.setText(list.get(i).text);

        Glide.with(context).load(list.get(i).icon).into(holder.imgIcon);

        return view;
    }

    static class ViewHolder {

        @InjectView(R.id.img_icon)
        ImageView imgIcon;
        @InjectView(R.id.tv_new)
        TextView tvNew;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
