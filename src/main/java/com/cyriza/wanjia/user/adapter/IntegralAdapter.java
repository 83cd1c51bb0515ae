/*
 * Binds IntegeralModel.Integral items to item_integral cells for the points-mall grid. Each call
 * takes the item at the position and loads its small picture through the ImageLoader set up in
 * MyApplication, using the shared options. It then writes the title, the points with a 积分 suffix
 * and the hot value after 热度：. Cells are recycled through a ViewHolder kept in the view tag.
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
import com.cyriza.wanjia.user.model.IntegeralModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 积分商城: one grid cell per item with its picture, title, points and popularity.
 */
public class IntegralAdapter extends BaseAdapter {
    Context context;
    List<IntegeralModel.Integral> list;

    public IntegralAdapter(Context context, List<IntegeralModel.Integral> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_integral, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IntegeralModel.Integral integral = list.get(position);
        // Without a picture the cell shows the default image.
        if (integral.imgurl != null) {
            // Only the sm size of imgurl is used in the cell.
            ImageLoader.getInstance().displayImage(integral.imgurl.sm, holder.imgHead, MyApplication.getOptions());
        } else {
            // Setting the default here matters for recycled cells, which would otherwise keep the
            // picture of the item they last showed.
            holder.imgHead.setImageResource(R.mipmap.ic_img_default);
        }
        holder.tvTitle.setText(integral.title);
        // The number is joined straight into the text: integral 500 gives "500积分", and hot 37
        // gives "热度：37".
        holder.tvIntegral.setText(integral.integral + "积分");
        holder.tvHot.setText("热度：" + integral.hot);
        return convertView;
    }

    static class ViewHolder {
        ImageView imgHead;
        TextView tvTitle;
        TextView tvIntegral;
        TextView tvHot;

        ViewHolder(View view) {
            imgHead = (ImageView) view.findViewById(R.id.img_head);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvIntegral = (TextView) view.findViewById(R.id.tv_integral);
            tvHot = (TextView) view.findViewById(R.id.tv_hot);
        }
    }
}
