/*
 * Shows a thumbnail for each PicInfo and, on tap, opens PicActivity with every full-size address
 * and the tapped index. Rows are inflated fresh for each position, loading sm through Glide into a
 * default image. The full-size list is rebuilt from og on each tap.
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
import com.cyriza.wanjia.user.model.PicInfo;

import java.util.ArrayList;

public class CirclePicAdapter extends BaseAdapter {

    ArrayList<PicInfo> list;
    Context context;

    public CirclePicAdapter(Context context, ArrayList<PicInfo> list) {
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
        // A new row is inflated for every call, so no image or listener from a recycled view
        // remains.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_wrap_pic, null);
        ImageView imgPic = (ImageView) convertView.findViewById(R.id.img_pic);
        // The default image stays visible until Glide finishes loading the thumbnail.
        imgPic.setImageResource(R.mipmap.ic_img_default);
        imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built in list order, so the "index" extra points at the same picture in "pics";
                // for example, tapping the third row sends index 2.
                ArrayList<String> picList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++)
                    picList.add(list.get(i).og);
                Intent intent = new Intent(context, PicActivity.class);
                intent.putExtra("index", position);
                intent.putStringArrayListExtra("pics", picList);
                context.startActivity(intent);
            }
        });
        // sm is used for the thumbnail, while the viewer receives og.
        Glide.with(context).load(list.get(position).sm).into(imgPic);
        return convertView;
    }


}
