package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.cyriza.wanjia.user.R;

import java.util.List;

public class ChooseAddressAdapter extends BaseAdapter {
	List<SuggestionResult.SuggestionInfo> list;
	Context context;

	public ChooseAddressAdapter(List<SuggestionResult.SuggestionInfo> list, Context context) {
		this.list = list;
		this.context = context;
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
		// A new row is inflated on every call and convertView is ignored, so nothing from an
		// earlier row carries over.
		View view = LayoutInflater.from(context).inflate(R.layout.item_home_address, null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);

		SuggestionResult.SuggestionInfo address = list.get(position);
		// The title shows the suggestion key and the subtitle its district.
		tvTitle.setText(address.key);
		tvAddress.setText(address.district);
		return view;
	}
}
