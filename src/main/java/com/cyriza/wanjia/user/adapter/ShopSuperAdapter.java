/*
 * Shows each supervision record of a merchant as a row with a title, department, name, phone and
 * two portrait images loaded through Glide. Rows are built fresh on each call, so convertView is
 * never reused.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.MerchantInfo;

import java.util.List;

public class ShopSuperAdapter extends BaseAdapter {
    Context context;
    List<MerchantInfo.Supervise> list;

    public ShopSuperAdapter(Context context, List<MerchantInfo.Supervise> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null; no null check is made here or in
        // getItem.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_shop_super, null);
        // The holder is created per call only to bind views, not stored as a tag.
        ViewHolder holder = new ViewHolder(rootView);
        MerchantInfo.Supervise bean = list.get(i);
        holder.tvTitle.setText(bean.supervise);
        holder.tvGsPart.setText(bean.supervise_department);
        holder.tvGsName.setText(bean.supervise_name);
        holder.tvGsMobile.setText(bean.supervise_tel);
        // The male portrait goes to the left image and the female portrait to the right.
        Glide.with(context).load(bean.supervise_man_portrait).into(holder.imgGsLeft);
        Glide.with(context).load(bean.supervise_woman_portrait).into(holder.imgGsRight);
        return rootView;
    }

    /**
     * Static, so it holds no reference to the adapter; its fields are filled by
     * ButterKnife.inject.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.img_gs_left)
        ImageView imgGsLeft;
        @InjectView(R.id.img_gs_right)
        ImageView imgGsRight;
        @InjectView(R.id.tv_gs_part)
        TextView tvGsPart;
        @InjectView(R.id.tv_gs_name)
        TextView tvGsName;
        @InjectView(R.id.tv_gs_mobile)
        TextView tvGsMobile;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
