/*
 * Binds RedBagModel.RedBag entries to the item_ticket layout shared with vouchers. The ViewHolder
 * hides the shop icon and the use button once, when the row is inflated, and recycled rows come
 * back with them still hidden. Each getView call picks the background and bottom text from status,
 * then fills in name, condition and money.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.RedBagModel;
import com.cyriza.wanjia.user.util.StringUtil;

import java.util.List;

/**
 * 红包列表, drawn in the voucher row of TicketAdapter. A red bag has no shop, so the shop icon and
 * the use button stay hidden.
 */
public class RedBagAdapter extends BaseAdapter {
    Context context;
    List<RedBagModel.RedBag> list;

    public RedBagAdapter(Context context, List<RedBagModel.RedBag> list) {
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_ticket, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        RedBagModel.RedBag bag = list.get(position);
        // Status 1 is unused and shows the remaining time (hours, as for vouchers), 2 is used and
        // 3 is expired.
        switch (bag.status) {
            case 1:
                holder.llContent.setBackgroundResource(R.mipmap.img_ticket_normal);
                // bag.time goes through StringUtil.hour2Wrap, so the text reads 剩余时间： followed by
                // that formatted value.
                holder.tvBottom.setText("剩余时间：" + StringUtil.hour2Wrap(bag.time));
                break;
            case 2:
                holder.llContent.setBackgroundResource(R.mipmap.img_ticket_use);
                holder.tvBottom.setText("已使用");
                break;
            // default covers 3 and any other value, so an unknown status is drawn as expired, on
            // the used-ticket background.
            default:
                holder.llContent.setBackgroundResource(R.mipmap.img_ticket_use);
                holder.tvBottom.setText("已过期");
                break;
        }
        // These three fields are written on every call, so a recycled row never keeps an earlier
        // bag's text.
        holder.tvTitle.setText(bag.name);
        holder.tvTotal.setText(bag.condition);
        holder.tvMoney.setText(bag.money);
        return view;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvMoney;
        TextView tvTotal;
        TextView tvBottom;
        /**
         * Its background shows the status: the normal ticket image when unused, the used ticket
         * image when used or expired.
         */
        LinearLayout llContent;

        ViewHolder(View view) {
            // These two views are looked up only to hide them, so no field keeps them.
            view.findViewById(R.id.img_head).setVisibility(View.GONE);
            view.findViewById(R.id.tv_use).setVisibility(View.GONE);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            tvTotal = (TextView) view.findViewById(R.id.tv_total);
            tvBottom = (TextView) view.findViewById(R.id.tv_bottom);
            llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        }
    }
}
