/*
 * Lists key-value entries of an order, one row per entry, with the key as title and the value as
 * amount. Each getView call inflates a new row and ignores convertView, so nothing is recycled.
 * The public list is read on every call, so changes to it appear once the list redraws. A null
 * list fails in getCount.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.OrderDetailModel;

import java.util.List;

public class OrderMonetAdapter extends BaseAdapter {
    Context context;
    public List<OrderDetailModel.Activie> list;

    public OrderMonetAdapter(Context context, List<OrderDetailModel.Activie> list) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_money, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvAmount = (TextView) view.findViewById(R.id.tv_amount);
        tvTitle.setText(list.get(position).key);
        tvAmount.setText(list.get(position).value);
        return view;
    }
}
