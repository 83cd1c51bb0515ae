/*
 * Shows a read-only list of detail attributes, each row pairing attr_name as the title with
 * attr_value as the description. Rows are inflated anew on every getView call, with no view
 * recycling.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.FindDetailModel;

import java.util.List;

public class FindDetailAttrAdapter extends BaseAdapter {
    Context context;
    /**
     * Public, so callers can read or replace the backing list directly. getCount and getView read
     * whatever list the field holds at call time.
     */
    public List<FindDetailModel.Attrs> list;

    public FindDetailAttrAdapter(Context context, List<FindDetailModel.Attrs> list) {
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
        // A new row is inflated each time, and any convertView is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_detail_attrs, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        tvTitle.setText(list.get(position).attr_name);
        tvDesc.setText(list.get(position).attr_value);
        return view;
    }
}
