/*
 * Lists the ZhengFuPart.Partment entries of one district. Each row shows the entry's type above a
 * set of address views built by hand into ll_address. For each address the row inflates
 * item_zf_address and fills in the title, phone and address text. Phone taps go to onCall and
 * address taps go to onDao, both on the ZhengfuSecondAdapter.MyClick given at construction.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.model.LatLng;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.ZhengFuPart;

import java.util.List;

public class ZhengfuXianAdapter extends BaseAdapter {
	Context context;
	List<ZhengFuPart.Partment> list;
	/**
	 * May be null, in which case taps on phone and address views are ignored.
	 */
	ZhengfuSecondAdapter.MyClick click;
	public ZhengfuXianAdapter(Context context, List<ZhengFuPart.Partment> list, ZhengfuSecondAdapter.MyClick click) {
		this.context = context;
		this.list = list;
		this.click = click;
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
			convertView=LayoutInflater.from(context).inflate(R.layout.item_zf_xianju,null);
			mHolder=new ViewHolder(convertView);
			convertView.setTag(mHolder);
		}else{
			mHolder=(ViewHolder)convertView.getTag();
		}

		final ZhengFuPart.Partment partment=list.get(position);
		mHolder.tvName.setText(partment.type);
		// A recycled row still holds the address views of the entry it showed before, so they are
		// removed before new ones are added. Without this, addresses from several entries would
		// pile up in one row. An empty address list leaves ll_address empty.
		mHolder.llAddress.removeAllViews();//  添加所有地址
		for(int i=0;i<partment.address.size();i++){
			// These child views are created here rather than through the holder, so findViewById
			// looks up their fields on each inflated view.
			View view= LayoutInflater.from(context).inflate(R.layout.item_zf_address,null);
			TextView tvMobile=(TextView) view.findViewById(R.id.tv_mobile);
			TextView tvName=(TextView) view.findViewById(R.id.tv_name);
			TextView tvAddress=(TextView) view.findViewById(R.id.tv_address);

			// Values are copied into final locals on each pass so each listener keeps its own
			// address. With two addresses, tapping the first phone calls onCall with the first tel
			// only.
			final String mobileStr=partment.address.get(i).tel;
			final String title=partment.address.get(i).title;
			// LatLng takes latitude first, then longitude, matching the lat and lng fields.
			final LatLng latLng=new LatLng(partment.address.get(i).lat,partment.address.get(i).lng);
			tvName.setText(title);
			tvMobile.setText(mobileStr);
			tvAddress.setText(partment.address.get(i).address);
			tvMobile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(click!=null){
						click.onCall(mobileStr);
					}

				}
			});
			tvAddress.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(click!=null){
						click.onDao(latLng,title);
					}

				}
			});
			// The inflated view is added only after both listeners are set, so each address view
			// is complete when it appears.
			mHolder.llAddress.addView(view);

		}

		
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.tv_name)
		TextView tvName;
		@InjectView(R.id.ll_address)
		LinearLayout llAddress;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
