/*
 * Shows a grid of picture URLs loaded with Glide, where tapping one opens PicActivity at that
 * picture. The adapter keeps the caller's ArrayList and passes the whole list, with the tapped
 * index, to the activity.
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

public class FindPicAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> list;

    public FindPicAdapter(Context context, ArrayList<String> list) {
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
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_add_pic, null);
        final ImageView imgPic = (ImageView) itemView.findViewById(R.id.img_pic);
        ImageView imgRemove = (ImageView) itemView.findViewById(R.id.img_remove);
        // The remove control in item_add_pic is hidden, since this grid only views pictures.
        imgRemove.setVisibility(View.GONE);
        // A default image shows until Glide delivers the picture, and stays if the load fails.
        imgPic.setImageResource(R.mipmap.ic_img_default);
        imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PicActivity receives the tapped position under "index" and every URL under
                // "pics". For example, tapping the third cell sends index 2 with the full list.
                Intent intent = new Intent(context, PicActivity.class);
                intent.putExtra("index", position);
                intent.putStringArrayListExtra("pics", list);
                context.startActivity(intent);
            }
        });
        Glide.with(context).load(list.get(position)).into(imgPic);
        return itemView;
    }
}
