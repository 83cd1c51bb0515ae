/*
 * Binds each CookMenuModel.CookMenu to an item_cook_menu row. Glide loads pic into the image view,
 * and title, desc and addtime fill the three text views. A ViewHolder stored in the row's tag
 * saves the view lookups on recycled rows.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.CookMenuModel;

import java.util.List;

/**
 * 菜谱列表: picture, title, short description and date of each recipe.
 */
public class CookMenuAdapter extends BaseAdapter {
    Context context;
    List<CookMenuModel.CookMenu> list;

    public CookMenuAdapter(Context context, List<CookMenuModel.CookMenu> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cook_menu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CookMenuModel.CookMenu menu = list.get(position);
        // Loading into a recycled image view replaces that view's earlier Glide request, so a fast
        // scroll does not leave an old picture in the row.
        Glide.with(context).load(menu.pic).into(holder.imgHead);
        holder.tvTitle.setText(menu.title);
        holder.tvDesc.setText(menu.desc);
        // addtime is shown as the model holds it, with no formatting here.
        holder.tvTime.setText(menu.addtime);
        return convertView;
    }

    /**
     * Holds the four views of one row and is created once per inflated row.
     */
    static class ViewHolder {
        ImageView imgHead;
        TextView tvTitle;
        TextView tvDesc;
        TextView tvTime;

        ViewHolder(View view) {
            imgHead = (ImageView) view.findViewById(R.id.img_head);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
