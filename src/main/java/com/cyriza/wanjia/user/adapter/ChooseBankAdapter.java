/*
 * Shows a list of banks to choose from, each row with the bank's name and icon. getView inflates a
 * fresh row and holder on every call instead of reusing convertView. The icon is loaded from
 * bank_icon.og through Universal Image Loader, using the application-wide display options.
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

import com.cyriza.wanjia.user.MyApplication;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.BankModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ChooseBankAdapter extends BaseAdapter {
	Context context;
	/**
	 * This field is public, so callers can read the bank at a clicked position straight from the
	 * list.
	 */
	public List<BankModel.Bank> list;

	public ChooseBankAdapter(Context context, List<BankModel.Bank> list) {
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
		// Every call inflates a new row, so no holder tag is needed.
		View view = LayoutInflater.from(context).inflate(R.layout.item_bank_choose, null);
		ViewHolder holder = new ViewHolder(view);
		BankModel.Bank bank = list.get(position);
		holder.tvNme.setText(bank.bank_name);
		// bank_icon is dereferenced without a check, so a bank with no icon object throws here.
		ImageLoader.getInstance().displayImage(bank.bank_icon.og, holder.imgHead, MyApplication.getOptions());

		return view;
	}

	static class ViewHolder {
		@InjectView(R.id.img_head)
		ImageView imgHead;
		@InjectView(R.id.tv_nme)
		TextView tvNme;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
