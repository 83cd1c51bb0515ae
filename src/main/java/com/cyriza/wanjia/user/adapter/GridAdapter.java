/*
 * Runs a photo picker grid of up to three local files, each decoded from its path, plus a trailing
 * upload cell while fewer than three are chosen. Taps on a picture or its remove icon are reported
 * by position through the MyClick set with setClick. The caller handles both events, including
 * adding files to the list. The adapter itself never changes the list.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyriza.wanjia.user.R;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    List<String> list;
    Context context;

    public interface MyClick {
        void onRemoveClcik(int position);

        void onPicClick(int position);
    }

    public GridAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // An extra cell follows the pictures until three are chosen. Sizes 0, 1 and 2 give 1, 2
        // and 3 cells, and size 3 gives exactly 3.
        return list.size() < 3 ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    GridAdapter.MyClick click;

    public void setClick(GridAdapter.MyClick click) {
        this.click = click;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic, null);
        ImageView imgPic = (ImageView) view.findViewById(R.id.img_pic);
        ImageView imgRemove = (ImageView) view.findViewById(R.id.img_remove);
        // The position equal to list.size() is the trailing upload cell. It exists only while
        // fewer than three pictures are chosen, and it shows the upload icon with no remove
        // button.
        if (position == list.size()) {
            imgPic.setImageResource(R.mipmap.ic_upload_pic);
            imgRemove.setVisibility(View.GONE);
        } else {
            // decodeFile reads the whole file at the path on each getView call.
            imgPic.setImageBitmap(BitmapFactory.decodeFile(list.get(position)));
            imgRemove.setVisibility(View.VISIBLE);
        }
        imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the upload cell, position equals list.size(). The listener can therefore
                // tell an add request from a tap on an existing picture by comparing against the
                // list size.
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
