/*
 * Adapts a list of CardModel.Card to item_bank rows, reusing each row's views through a ViewHolder
 * kept in the row's tag. The list is held by reference, so the caller must call
 * notifyDataSetChanged after changing it. The logo comes from a bundled image for Alipay accounts.
 * For every other type it is loaded from card.icon with ImageLoader and the shared MyApplication
 * options.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyriza.wanjia.user.MyApplication;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.CardModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Lists the user's bank cards and Alipay accounts, drawn as AmountOutAty draws the chosen card.
 */
public class BankAdapter extends BaseAdapter {
    Context context;
    List<CardModel.Card> list;

    public BankAdapter(Context context, List<CardModel.Card> list) {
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
        // The id is the position itself, so ids do not stay attached to a card when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row inflates the layout and builds a holder; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CardModel.Card card = list.get(position);
        // type 2 is an Alipay account; every other type is a bank card.
        if (card.type == 2) {
            holder.tvName.setText(card.account_name);
            holder.imgLogo.setImageResource(R.mipmap.ic_bank_ali);
        } else {
            holder.tvName.setText(card.open_bank);
            // Rows are recycled, so the logo is set on every call; a bank row could otherwise keep
            // the Alipay image of an earlier row.
            ImageLoader.getInstance().displayImage(card.icon, holder.imgLogo, MyApplication.getOptions());
        }
        // Both kinds show account_number in the same field.
        holder.tvCode.setText(card.account_number);
        return convertView;
    }

    static class ViewHolder {
        ImageView imgLogo;
        TextView tvName;
        TextView tvCode;

        ViewHolder(View view) {
            imgLogo = (ImageView) view.findViewById(R.id.img_logo);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvCode = (TextView) view.findViewById(R.id.tv_code);
        }
    }
}
