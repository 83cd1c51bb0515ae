/*
 * Supplies a grid of picked pictures given as local file paths, followed by an add cell while
 * fewer than six are picked. Each cell is inflated fresh, and picture cells decode their file
 * straight into a bitmap. Taps go to the MyClick listener: the add cell reports onAddClick and
 * picture cells report onPicClick, while their remove icon reports onRemoveClcik. The caller owns
 * the list and changes it in response.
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

public class CircleGridAdapter extends BaseAdapter {

    List<String> list;
    Context context;
    MyClick click;

    public CircleGridAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // One extra cell for the add button while fewer than six paths are held: 4 paths give 5
        // cells, and 6 paths give 6 cells with no add cell.
        return list.size() < 6 ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Only valid for picture positions; the add cell at list.size() has no entry in the list.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Ignores convertView and inflates a new cell each time, so nothing from an earlier
        // position carries over.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_pic, null);
        ImageView imgPic = (ImageView) convertView.findViewById(R.id.img_pic);
        ImageView imgRemove = (ImageView) convertView.findViewById(R.id.img_remove);
        // The position equal to the list size is the add cell, which has no remove icon.
        if (position == list.size()) {
            imgPic.setImageResource(R.mipmap.ic_upload_pic);
            imgRemove.setVisibility(View.GONE);
        } else {
            // Decodes the whole file at this path on every bind.
            imgPic.setImageBitmap(BitmapFactory.decodeFile(list.get(position)));
            imgRemove.setVisibility(View.VISIBLE);
        }
        imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compared against the list size at tap time, and click must already be set before
                // any cell is tapped.
                if (position == list.size())
                    click.onAddClick(position);
                else
                    click.onPicClick(position);
            }
        });
        imgRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only picture cells show this icon, so position is always a valid index when it
                // fires.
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

        void onAddClick(int position);
    }
}
