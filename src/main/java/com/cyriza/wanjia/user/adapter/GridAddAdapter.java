/*
 * Runs the same picker grid as GridAdapter, but allows up to four pictures and loads each entry
 * through Glide instead of decoding files directly. A trailing upload cell appears while fewer
 * than four are chosen. Picture and remove taps are reported by position through the MyClick set
 * with setClick.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;

import java.util.List;

public class GridAddAdapter extends BaseAdapter {

    List<String> list;
    Context context;

    public interface MyClick {
        void onRemoveClcik(int position);

        void onPicClick(int position);
    }

    public GridAddAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Sizes 0 to 3 add one upload cell, so size 2 gives 3 cells. Size 4 gives exactly 4 with
        // no upload cell.
        return list.size() < 4 ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    MyClick click;

    public void setClick(MyClick click) {
        this.click = click;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_pic, null);
        ImageView imgPic = (ImageView) view.findViewById(R.id.img_pic);
        ImageView imgRemove = (ImageView) view.findViewById(R.id.img_remove);
        // The position equal to list.size() is the upload cell. It gets the upload icon and no
        // remove button.
        if (position == list.size()) {
            imgPic.setImageResource(R.mipmap.ic_upload_pic);
            imgRemove.setVisibility(View.GONE);
        } else {
            // Glide loads the entry asynchronously into the cell's ImageView, so an entry may be a
            // path or a URL Glide accepts.
            Glide.with(context).load(list.get(position)).into(imgPic);
            imgRemove.setVisibility(View.VISIBLE);
        }
        imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions below list.size() are existing pictures, and position list.size() is
                // the upload cell. The listener distinguishes the two by that comparison.
                click.onPicClick(position);
            }
        });
        imgRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onRemoveClcik(position);
            }
        });
        return view;
    }
}
