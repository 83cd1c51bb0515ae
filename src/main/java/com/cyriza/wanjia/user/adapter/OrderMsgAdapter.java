/*
 * Shows order messages as list rows. Each row has status, code, amount, time, an optional tips
 * line, an amount label chosen by message type, and a mark driven by the read state. getView
 * reuses rows through the ViewHolder kept in the view tag and sets every view on each bind, so
 * nothing from an earlier item survives recycling.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.MsgModel;

import java.util.List;

public class OrderMsgAdapter extends BaseAdapter {
    List<MsgModel.Msg> list;
    Context context;

    public OrderMsgAdapter(List<MsgModel.Msg> list, Context context) {
        this.list = list;
        this.context = context;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_msg, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MsgModel.Msg msg = list.get(position);
        viewHolder.tvStatus.setText(msg.status);
        viewHolder.tvCode.setText(msg.code);
        viewHolder.tvMoney.setText("￥" + msg.amount);
        viewHolder.tvTime.setText(msg.time);
        // TextUtils.isEmpty treats both null and an empty string as empty, so either one hides the
        // tips line completely.
        if (!TextUtils.isEmpty(msg.tips)) {
            viewHolder.tvDesc.setVisibility(View.VISIBLE);
            viewHolder.tvDesc.setText(msg.tips);
        } else {
            viewHolder.tvDesc.setVisibility(View.GONE);
        }

        // A type of 4 selects the refund-amount label; every other type, including 0, gets the
        // order-amount label.
        if (msg.type == 4) {
            viewHolder.tvType.setText("退款金额：");
        } else {
            viewHolder.tvType.setText("订单金额：");
        }
        // is_read equal to 1 shows the mark. Any other value uses INVISIBLE rather than GONE, so
        // the mark keeps its space and the row layout does not shift.
        if (msg.is_read == 1) {
            viewHolder.llMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llMark.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }


    /**
     * Caches the row's views, filled once per inflated row by ButterKnife.inject.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.tv_code)
        TextView tvCode;
        @InjectView(R.id.tv_money)
        TextView tvMoney;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_desc)
        TextView tvDesc;
        @InjectView(R.id.tv_type)
        TextView tvType;
        @InjectView(R.id.ll_mark)
        LinearLayout llMark;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
