/*
 * Feeds the current level's CityModel.City list to a list view, one item_text row per entry
 * showing its name. The list is kept by reference. Changing level means changing that list and
 * notifying the adapter, or setting a new adapter.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.CityModel;

import java.util.List;

/**
 * One row per region name of the current level in ChooseCityPop.
 */
public class ChooseCityAdater extends BaseAdapter {
    Context context;
    List<CityModel.City> list;

    public ChooseCityAdater(Context context, List<CityModel.City> list) {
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
        // A recycled row is reused as is; without a holder, the title view is looked up again on
        // every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, null);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        // Only name is shown; getItem returns the whole City for the tapped position.
        tvTitle.setText(list.get(position).name);
        return convertView;
    }
}
