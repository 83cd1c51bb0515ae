/*
 * Shows points records as rows of type description, status, date and points, reusing rows through
 * the ViewHolder kept in the view tag. Every bind sets all four texts and the divider, so a
 * recycled row keeps nothing from its earlier record.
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
import com.cyriza.wanjia.user.model.IntegralRecordModel;

import java.util.List;

public class PointAdapter extends BaseAdapter {
    List<IntegralRecordModel.IntegralRecord> list;
    Context context;

    public PointAdapter(Context context, List<IntegralRecordModel.IntegralRecord> list) {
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

        IntegralRecordModel.IntegralRecord record = list.get(position);
        viewHolder.tvType.setText(record.type_desc);
        viewHolder.tvResult.setText(record.status);
        viewHolder.tvDate.setText(record.addtime);
        viewHolder.tvMoney.setText(record.integral);
        // The divider shows under the last record only. With three records, positions 0 and 1 hide
        // it and position 2 shows it. Both branches are needed because recycled rows keep their
        // last visibility.
        if (position == list.size() - 1) {
            viewHolder.tvLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the five row views, filled once per inflated row by ButterKnife.inject from the
     * annotated ids.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_type)
        TextView tvType;
        @InjectView(R.id.tv_result)
        TextView tvResult;
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_money)
        TextView tvMoney;
        @InjectView(R.id.tv_line)
        TextView tvLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
