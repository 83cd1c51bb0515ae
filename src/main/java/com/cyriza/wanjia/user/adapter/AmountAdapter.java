/*
 * Binds account amount records (title, status text, time and amount) to list rows, recycling
 * inflated rows through a tag-held holder. Unlike the after-sale adapter, the divider here is
 * shown only on the last row and hidden on all the others.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.AmountModel;

import java.util.List;

public class AmountAdapter extends BaseAdapter {
	Context context;
	List<AmountModel.Amount> list;

	/**
	 * The list is stored by reference, so its later changes appear once the widget refreshes.
	 */
	public AmountAdapter(Context context, List<AmountModel.Amount> list) {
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
		// The position serves as the id, so ids are not stable across insertions or removals.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder is created once per inflated row and fetched from the tag on reuse, which
		// avoids repeated view lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_amount, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AmountModel.Amount amount = list.get(position);
		holder.tvType.setText(amount.title);
		holder.tvResult.setText(amount.status_desc);
		holder.tvDate.setText(amount.addtime);
		holder.tvMoney.setText(amount.amount);

		// With four records only position 3 shows the line. The GONE branch is needed because a
		// row recycled from the last position would otherwise keep it visible.
		if (position == list.size() - 1) {
			holder.tvLine.setVisibility(View.VISIBLE);
		} else {
			holder.tvLine.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.tv_type)
		TextView tvType;
		@InjectView(R.id.tv_result)
		TextView tvResult;
		@InjectView(R.id.tv_date)
		TextView tvDate;
		@InjectView(R.id.tv_money)
		TextView tvMoney;
		@InjectView(R.id.tv_line)
		TextView tvLine;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
