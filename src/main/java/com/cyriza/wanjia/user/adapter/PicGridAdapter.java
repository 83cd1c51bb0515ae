/*
 * Shows a grid of images, one cell per string in list, loaded by Glide. Tapping a cell opens
 * PicActivity with the tapped position as "index" and the whole list as "pics", so that screen
 * gets every picture and the one to start at. Each getView call inflates a new cell and ignores
 * convertView.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.activity.PicActivity;

import java.util.ArrayList;

public class PicGridAdapter extends BaseAdapter {
    ArrayList<String> list;
    Context context;
    int max = 3;


    public PicGridAdapter(Context context, ArrayList<String> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_grid, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        // Glide loads the string into img asynchronously, so the cell can appear before its
        // picture.
        Glide.with(context).load(list.get(position)).into(img);
        // position is final so this listener keeps the index of its own cell, for example 2 for
        // the third picture.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PicActivity.class);
                intent.putExtra("index", position);
                intent.putStringArrayListExtra("pics", list);
                context.startActivity(intent);

            }
        });
        return view;
    }
}
