/*
 * Shows ZhengFuModel.ZhengFu entries as rows with a rounded logo, name, address, read count and
 * phone number. Taps on the phone number are forwarded to an optional MyClick listener. Rows are
 * recycled through a ViewHolder kept in the view's tag, and every field is rewritten on each bind.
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

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.ZhengFuModel;
import com.cyriza.wanjia.user.view.CircleImagView;

import java.util.List;

public class ZhengfuFirstAdapter extends BaseAdapter {
	Context context;
	List<ZhengFuModel.ZhengFu> list;
	/**
	 * Optional listener, set through setClick. It is read at tap time, not at bind time, so
	 * setting it after rows are shown still takes effect. While it is null, phone taps do nothing.
	 */
	MyClick click;
	public void setClick(MyClick click) {
		this.click = click;
	}

	public ZhengfuFirstAdapter(Context context, List<ZhengFuModel.ZhengFu> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_zf_first,null);
			mHolder=new ViewHolder(convertView);
			convertView.setTag(mHolder);
		}else{
			mHolder=(ViewHolder)convertView.getTag();
		}

		final ZhengFuModel.ZhengFu bean=list.get(position);
		// The radius is reapplied on each bind before Glide loads the logo into the same view.
		mHolder.imgHead.setRectAdius(8.0F);
		Glide.with(context).load(bean.logo).into(mHolder.imgHead);
		mHolder.tvTitle.setText(bean.name);//名称
		mHolder.tvAddress.setText(bean.address);//地址
		mHolder.tvWatch.setText(bean.read_number);//浏览量


		// The number is copied into a final local so the listener captures this row's value. Each
		// bind installs a new listener that replaces the old one, so a recycled row never passes
		// on an earlier entry's number.
		final String mobileStr=bean.tel;
		mHolder.tvMobile.setText(mobileStr);//电话
		mHolder.tvMobile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//拨打电话
				if(click!=null){
					click.onMobile(mobileStr);
				}

			}
		});

		
		return convertView;
	}
	/**
	 * Callback for phone-number taps. It receives the same tel string that tv_mobile displays.
	 */
	public interface MyClick{
		void onMobile(String mobile);
	}

	static class ViewHolder {
		@InjectView(R.id.img_head)
		CircleImagView imgHead;
		@InjectView(R.id.tv_title)
		TextView tvTitle;
		@InjectView(R.id.tv_address)
		TextView tvAddress;
		@InjectView(R.id.tv_watch)
		TextView tvWatch;
		@InjectView(R.id.tv_mobile)
		TextView tvMobile;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
