/*
 * Adapter for the goods rows of an order. getCount returns 0, so a list using it asks for no rows.
 * getView only inflates the goods row layout: it fills no view and uses neither convertView nor
 * the ViewHolder.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;

public class OrderSureAdapter extends BaseAdapter {
    Context context;

    public OrderSureAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_goods, null);
        return view;
    }

    /**
     * Holds the five row views named in the annotations, filled by ButterKnife.inject when
     * constructed.
     */
    static class ViewHolder {
        @InjectView(R.id.img)
        CircleImagView img;
        @InjectView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @InjectView(R.id.tv_goods_size)
        TextView tvGoodsSize;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.tv_count)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
