/*
 * Presents search results in a list, inflating item_search_result afresh for each row and binding
 * it through a ViewHolder. The result's type decides whether the row describes a goods item or a
 * shop. The distance text is shown in both cases.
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

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.SearchModel;

import java.util.List;

/***
 * 搜索结果
 */
public class SearchAdapter extends BaseAdapter {

    List<SearchModel.SearchResult> list;
    Context context;

    public SearchAdapter(List<SearchModel.SearchResult> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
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
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        // contentView is not reused, so every call inflates and binds a new row.
        View v = LayoutInflater.from(context).inflate(R.layout.item_search_result, null);
        ViewHolder vh = new ViewHolder(v);
        SearchModel.SearchResult result = list.get(i);
        // Type 1 is a goods match and shows the goods icon, the item name, then its shop's name.
        // Any other type is treated as a shop, showing the shop name and address.
        if (result.type == 1) {
            vh.imgLogo.setImageResource(R.mipmap.ic_shop_detail_goods);
            vh.tvTitle.setText(result.name);
            vh.tvContent.setText(result.shop_name);
        } else {
            vh.imgLogo.setImageResource(R.mipmap.ic_order_house);
            vh.tvTitle.setText(result.shop_name);
            vh.tvContent.setText(result.address);
        }
        vh.tvDistance.setText(result.distance);
        return v;
    }

    static class ViewHolder {
        @InjectView(R.id.img_logo)
        ImageView imgLogo;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.tv_distance)
        TextView tvDistance;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
