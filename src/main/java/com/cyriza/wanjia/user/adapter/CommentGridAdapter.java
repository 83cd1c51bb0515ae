/*
 * Supplies a picture grid for one review, holding up to three pictures plus an add cell while
 * there is room. Each cell is inflated fresh and loads its string through Glide. Taps are passed
 * on to the MyClick listener: onPicClick fires for any image cell, including the add cell, and
 * onRemoveClcik fires for a picture's remove icon. The list belongs to the caller, who changes it
 * and refreshes the grid.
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

public class CommentGridAdapter extends BaseAdapter {

    List<String> list;
    Context context;
    MyClick click;

    public CommentGridAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Adds one cell for the add button while fewer than three pictures are held: 2 pictures
        // give 3 cells, and 3 give 3 cells with no add cell.
        return list.size() < 3 ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Only picture positions have an entry; the add cell at list.size() does not.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflated fresh for every position, so no image or listener from a reused view carries
        // over.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_pic, null);
        ImageView imgPic = (ImageView) convertView.findViewById(R.id.img_pic);
        ImageView imgRemove = (ImageView) convertView.findViewById(R.id.img_remove);
        // The position equal to the list size is the add cell, which shows the upload image and no
        // remove icon.
        if (position == list.size()) {
            imgPic.setImageResource(R.mipmap.ic_upload_pic);
            imgRemove.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(list.get(position)).into(imgPic);
            imgRemove.setVisibility(View.VISIBLE);
        }
        imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add cell also reports here, with position equal to the list size; click must
                // be set before any tap.
                click.onPicClick(position);
            }
        });
        imgRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only picture cells show the remove icon, so position is a valid index into the
                // list.
                click.onRemoveClcik(position);
            }
        });
        return convertView;
    }

    /**
     * 接口对象
     *
     * @param click
     */
    public void setClick(MyClick click) {
        this.click = click;
    }

    /**
     * 接口
     */
    public interface MyClick {
        void onPicClick(int position);

        void onRemoveClcik(int position);
    }
}
