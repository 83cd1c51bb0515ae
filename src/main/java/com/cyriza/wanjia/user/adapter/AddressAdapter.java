/*
 * Renders a list of AddressInfo.Address entries as rows, each showing name, honorific and phone,
 * area, address with street, a default marker and an over-distance marker. Rows are recycled
 * through a ViewHolder kept in the view's tag, so every bind sets every state it changes. Taps on
 * the default marker, edit and delete go to the MyClick callback given through setClick, with the
 * address or its id.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.AddressInfo;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    Context context;
    List<AddressInfo.Address> list;
    /**
     * May be null; each row listener checks it at tap time, so setClick can be called before or
     * after rows are shown.
     */
    MyClick click;

    public AddressAdapter(Context context, List<AddressInfo.Address> list) {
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
        if (convertView == null) {
            // New rows are inflated without a parent and their holder stored in the tag; recycled
            // rows reuse that holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AddressInfo.Address address = list.get(position);
        // The first honorific is used only when gender equals "1"; any other value, null included,
        // gets the second.
        holder.tvName.setText(address.consignee + "  " + ("1".equals(address.gender) ? "先生" : "女士") + "        " + address._mobile);
        holder.tvArea.setText(address._address_str);
        // Plain concatenation, so a null address or street shows as the text null.
        holder.tvAddress.setText(address.address + address.street);
        // is_default "2" marks the default address: its marker is selected and disabled, so
        // tapping it no longer reaches onCheck.
        if ("2".equals(address.is_default)) {
            holder.imgDefault.setImageResource(R.mipmap.ic_select_true);
            holder.llDefault.setEnabled(false);
        } else {
            holder.imgDefault.setImageResource(R.mipmap.ic_select_false);
            holder.llDefault.setEnabled(true);
        }
        // Listeners are set on each bind so a recycled row reports the address it now shows.
        holder.llDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null)
                    click.onCheck(address.id);
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null)
                    click.onEdit(address);
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null)
                    click.onDelete(address.id);
            }
        });
        // over_distance "2" shows imgOver and lighter text colours; the else branch restores the
        // normal colours a recycled row may still carry.
        if ("2".equals(address.over_distance)) {
            holder.imgOver.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.text_gray_6));
            holder.tvArea.setTextColor(context.getResources().getColor(R.color.text_gray_9));
            holder.tvAddress.setTextColor(context.getResources().getColor(R.color.text_gray_9));
        } else {
            holder.imgOver.setVisibility(View.GONE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.text_gray_3));
            holder.tvArea.setTextColor(context.getResources().getColor(R.color.text_gray_6));
            holder.tvAddress.setTextColor(context.getResources().getColor(R.color.text_gray_6));
        }
        // tvLine is shown only under the last row.
        if (position == list.size() - 1) {
            holder.tvLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_area)
        TextView tvArea;
        @InjectView(R.id.tv_address)
        TextView tvAddress;
        @InjectView(R.id.tv_edit)
        TextView tvEdit;
        @InjectView(R.id.tv_delete)
        TextView tvDelete;
        @InjectView(R.id.img_default)
        ImageView imgDefault;
        @InjectView(R.id.ll_default)
        LinearLayout llDefault;
        @InjectView(R.id.tv_line)
        TextView tvLine;
        @InjectView(R.id.img_over)
        ImageView imgOver;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    /**
     * Row actions: onEdit gets the whole address, onDelete and onCheck only its id.
     */
    public interface MyClick {
        void onEdit(AddressInfo.Address address);

        void onDelete(String id);

        void onCheck(String id);
    }
}
