/*
 * Adapter that lists Baidu place suggestions, one row per SuggestionInfo, with its key as the
 * title line and its district as the address line; rows come from the caller's layout and read the
 * list on each call.
 */
package com.cyriza.wanjia.user.bdaddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.cyriza.wanjia.user.R;

import java.util.List;

public class BaiduSearchAdatper extends BaseAdapter {
	List<SuggestionResult.SuggestionInfo> list;
	Context context;
	int layoutId;

	/**
	 * layoutId is the row layout; it must hold the TextViews tv_title and tv_address.
	 */
	public BaiduSearchAdatper(Context context, List<SuggestionResult.SuggestionInfo> list, int layoutId) {
		this.list = list;
		this.context = context;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		// The list must not be null; its size is the row count, so an empty list shows no rows.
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
		// Each call inflates a new row with no parent, so convertView is never used.
		View view = LayoutInflater.from(context).inflate(layoutId, null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);

		SuggestionResult.SuggestionInfo address = list.get(position);
		tvTitle.setText(address.key);
		tvAddress.setText(address.district);
		return view;
	}
}
