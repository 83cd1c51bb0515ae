/*
 * Feeds a ListView from a list of MsgModel.Msg, one row per message, and reuses row views through
 * a ViewHolder kept in the view tag. Each bind writes all four views, so nothing from a recycled
 * row shows through.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.MsgModel;

import java.util.List;

/**
 * Lists system messages: title, content and time, with the dot OrderMsgAdapter shows for is_read
 * 1. Same constructor as OrderMsgAdapter.
 */
public class SysMsgAdapter extends BaseAdapter {
    List<MsgModel.Msg> list;
    Context context;

    /**
     * Takes the list before the context, the reverse of ShangmengBagAdapter. The list is kept by
     * reference and must not be null.
     */
    public SysMsgAdapter(List<MsgModel.Msg> list, Context context) {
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
        // Inflation and the findViewById lookups happen only for a new row. A recycled row gets
        // its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sys_msg, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MsgModel.Msg msg = list.get(position);
        viewHolder.tvTitle.setText(msg.title);
        viewHolder.tvContent.setText(msg.content);
        // addtime is shown exactly as given, with no formatting.
        viewHolder.tvTime.setText(msg.addtime);
        // The mark is shown only when is_read is exactly 1. INVISIBLE rather than GONE keeps its
        // space, so rows line up either way.
        viewHolder.tvMark.setVisibility(msg.is_read == 1 ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        TextView tvMark;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvMark = (TextView) view.findViewById(R.id.tv_mark);
        }
    }
}
