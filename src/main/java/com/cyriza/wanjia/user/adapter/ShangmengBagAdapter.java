/*
 * Feeds a ListView from a list of ShopBag rows, and each row view is reused through a ViewHolder
 * stored in its tag. The adapter keeps the caller's list by reference, so a caller that changes
 * that list must call notifyDataSetChanged for the rows to follow.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.ShopBagModel;

import java.util.List;

/**
 * 商盟红包: one row per shop handing out red bags, with how many it offers and how many are taken.
 */
public class ShangmengBagAdapter extends BaseAdapter {
    Context context;
    List<ShopBagModel.ShopBag> list;

    /**
     * The list must not be null, since getCount calls size on it.
     */
    public ShangmengBagAdapter(Context context, List<ShopBagModel.ShopBag> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated and tagged with a holder only when there is no view to reuse. A
        // reused view gets its holder back from the tag, which skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_bag, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopBagModel.ShopBag bag = list.get(position);
        Glide.with(context).load(bag.pic).into(holder.imgHead);
        holder.tvName.setText(bag.shop_name);
        // For example, number 10 and receive_number 3 give "共10个红包，已领3个".
        holder.tvNumber.setText("共" + bag.number + "个红包，已领" + bag.receive_number + "个");
        return convertView;
    }

    static class ViewHolder {
        ImageView imgHead;
        TextView tvName;
        TextView tvNumber;

        ViewHolder(View view) {
            imgHead = (ImageView) view.findViewById(R.id.img_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNumber = (TextView) view.findViewById(R.id.tv_number);
        }
    }
}
