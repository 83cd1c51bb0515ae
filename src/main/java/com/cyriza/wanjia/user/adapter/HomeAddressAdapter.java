/*
 * Lists saved addresses, one AddressInfo.Address per row, using a ViewHolder kept in the row's tag
 * for recycling. Each row shows a first line of consignee, salutation and mobile number, the area
 * text, and the detailed address and street joined. Only the last row shows the tvLine view.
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
import com.cyriza.wanjia.user.model.AddressInfo;

import java.util.List;

public class HomeAddressAdapter extends BaseAdapter {
    Context context;
    List<AddressInfo.Address> list;

    static class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_area)
        TextView tvArea;
        @InjectView(R.id.tv_address)
        TextView tvAddress;
        @InjectView(R.id.tv_line)
        TextView tvLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public HomeAddressAdapter(Context context, List<AddressInfo.Address> list) {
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
        ViewHolder holder = null;
        // No recycled row exists, so one is inflated and its holder is tagged on it. Later calls
        // reuse that holder in the else branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_home, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressInfo.Address address = list.get(position);
        // Builds the first line as consignee, two spaces, salutation, eight spaces, mobile number.
        StringBuilder builder = new StringBuilder();
        builder.append(address.consignee);
        builder.append("  ");
        // Only the exact string "1" picks the first salutation. Any other value, including null,
        // picks the second.
        builder.append("1".equals(address.gender) ? "先生" : "女士");
        builder.append("        ");
        builder.append(address._mobile);
        holder.tvName.setText(builder.toString());
        holder.tvArea.setText(address._address_str);
        // The address and street are concatenated with no separator, and a null in either becomes
        // the text "null".
        holder.tvAddress.setText(address.address + address.street);
        // Visibility is set in both branches so recycled rows reset the line. With 3 addresses,
        // only position 2 shows it.
        if (position == list.size() - 1) {
            holder.tvLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvLine.setVisibility(View.GONE);
        }
        return convertView;
    }
}
