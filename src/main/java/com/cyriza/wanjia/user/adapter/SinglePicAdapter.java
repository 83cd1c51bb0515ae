/*
 * Shows a list of image URLs, one row per entry, loading each into the row's ImageView with Glide.
 * Tapping an image starts PicActivity with the whole URL list and the position that was tapped.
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

/**
 * Description: 单排布局的图片适配器
 */
public class SinglePicAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> list;

    public SinglePicAdapter(Context context, ArrayList<String> list) {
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view argument is ignored, so each
        // row costs a full inflate.
        View v= LayoutInflater.from(context).inflate(R.layout.item_single_pic,null);
        ImageView img=(ImageView)v.findViewById(R.id.imgView);
        Glide.with(context).load(list.get(position)).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PicActivity.class);
                // The tapped position goes under "index" and the unchanged URL list under "pics",
                // so PicActivity gets every image, not only the tapped one.
                intent.putExtra("index", position);
                intent.putStringArrayListExtra("pics", list);
                context.startActivity(intent);
            }
        });
        return v;
    }
}
