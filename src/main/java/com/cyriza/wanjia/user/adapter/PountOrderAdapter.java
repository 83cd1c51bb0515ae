/*
 * Binds PointOrderModel.PointOrder entries to item_amount rows, holding the row views in a
 * ViewHolder kept in the tag. Each row joins the title and count, puts type_desc in the result
 * field and shows the date and the points with a 分 suffix. The bottom line view shows only on the
 * last row.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.PointOrderModel;

import java.util.List;

/**
 * Lists points-mall orders in the row PointAdapter uses for point records: title and count, goods
 * type, date and points.
 */
public class PountOrderAdapter extends BaseAdapter {
    /**
     * Kept by reference: after a page of orders is appended and notifyDataSetChanged is called,
     * the line moves to the new last row.
     */
    List<PointOrderModel.PointOrder> list;
    Context context;

    public PountOrderAdapter(Context context, List<PointOrderModel.PointOrder> list) {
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_amount, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PointOrderModel.PointOrder order = list.get(position);
        // The count follows an x, so title "Towel" with number 2 gives "Towel x2".
        viewHolder.tvType.setText(order.title + " x" + order.number);
        // The tabs already split the orders by status, so the row shows the goods type instead.
        viewHolder.tvResult.setText(order.type_desc);
        viewHolder.tvDate.setText(order.addtime);
        // integral 300 shows as "300分".
        viewHolder.tvMoney.setText(order.integral + "分");
        // As in PointAdapter: the line shows on the last row only.
        if (position == list.size() - 1) {
            viewHolder.tvLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvType;
        TextView tvResult;
        TextView tvDate;
        TextView tvMoney;
        TextView tvLine;

        ViewHolder(View view) {
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvResult = (TextView) view.findViewById(R.id.tv_result);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            tvLine = (TextView) view.findViewById(R.id.tv_line);
        }
    }
}
