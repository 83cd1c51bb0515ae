/*
 * Shows up to three image thumbnails from a list of URLs, with a "+N" count over the last cell
 * when more exist, and opens the full picture grid screen on a tap.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.activity.PicGridAty;

import java.util.ArrayList;

public class ShopGridAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> list;
    int max = 3;

    public ShopGridAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Caps the cell count at max: a list of 5 URLs gives 3 cells, a list of 2 gives 2.
     */
    @Override
    public int getCount() {
        if (list.size() <= max) {
            return list.size();
        }
        return max;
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
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call; convertView is not reused.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_shop_grid, null);
        ImageView img = (ImageView) rootView.findViewById(R.id.img);
        TextView tv = (TextView) rootView.findViewById(R.id.tv_count);
        Glide.with(context).load(list.get(i)).into(img);
        // Only the last shown cell gets the overlay: with 5 URLs and max 3, cell 2 reads "+2".
        if (list.size() > max && i == max - 1) {
            tv.setVisibility(View.VISIBLE);
            tv.setText("+" + (list.size() - max));
        } else {
            tv.setVisibility(View.GONE);
        }
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PicGridAty.class);
                // Sends the tapped index and the whole list, so images beyond the third are
                // reachable in the grid screen.
                intent.putExtra("index", i);
                intent.putStringArrayListExtra("pics", list);
                context.startActivity(intent);
            }
        });
        return rootView;
    }
}
