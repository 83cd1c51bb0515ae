/*
 * Renders a list of AfterModel.After entries as rows showing a portrait, code, status name, shop
 * name, title, refund amount and quantity, with a button bar hidden when status is 2. Rows are
 * recycled through a ViewHolder kept in the view's tag. The two buttons pass the row's service or
 * store phone number to the MyClick callback set through setClick.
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

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.AfterModel;
import com.cyriza.wanjia.user.view.CircleImagView;

import java.util.List;

public class AfterAdapter extends BaseAdapter {
    Context context;
    List<AfterModel.After> list;
    /**
     * May be null; the button listeners check it when tapped.
     */
    MyClick click;

    public AfterAdapter(Context context, List<AfterModel.After> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_after, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AfterModel.After after = list.get(position);
        // The corner radius is set on every bind, before the image load.
        holder.imgHead.setRectAdius(8.0f);
        // A load starts only for a non-empty portrait. Otherwise imgHead is cleared.
        if (!TextUtils.isEmpty(after.portrait)) {
            Glide.with(context).load(after.portrait).into(holder.imgHead);
        } else {
            Glide.with(context).load((String) null).into(holder.imgHead);
        }
        holder.tvCode.setText(after.code);
        holder.tvStatus.setText(after.status_name);
        holder.tvName.setText(after.shop_name);
        holder.tvGoods.setText(after.title);
        // Amount and quantity are shown as received, behind a currency sign and an X; a null value
        // shows as the text null.
        holder.tvAmount.setText("￥" + after.refund_amount);
        holder.tvCount.setText("X" + after.quantity);
        // Both branches set visibility, since a recycled row may still hide or show the bar from
        // its last entry.
        if (after.status == 2) {
            holder.llBtn.setVisibility(View.GONE);
        } else {
            holder.llBtn.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on each bind so a recycled row passes the current entry's
        // numbers, which may be empty or null.
        holder.tvPlant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null)
                    click.onPlantClcik(after.service_tel);
            }
        });
        holder.tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null)
                    click.onShopClick(after.store_tel);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_code)
        TextView tvCode;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_amount)
        TextView tvAmount;
        @InjectView(R.id.tv_count)
        TextView tvCount;
        @InjectView(R.id.tv_plant)
        TextView tvPlant;
        @InjectView(R.id.tv_shop)
        TextView tvShop;
        @InjectView(R.id.tv_goods)
        TextView tvGoods;
        @InjectView(R.id.ll_btn)
        LinearLayout llBtn;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    /**
     * Each callback gets a phone number: onShopClick the store's, onPlantClcik the service line's.
     */
    public interface MyClick {
        void onShopClick(String mobile);

        void onPlantClcik(String servicePhone);
    }
}
