/*
 * Renders ZhengFuPart entries in one of three layouts chosen per adapter by type. Type 1 shows the
 * title with the add time, and type 2 shows the title with a tappable phone number. Type 3 shows a
 * district name above a nested ZhengfuXianAdapter that lists its addresses. The MyClick set
 * through setMyclick receives phone taps and, through the nested adapter, address taps as onDao
 * with a LatLng and a title.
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
import com.cyriza.wanjia.user.view.ListViewForScrollView;

import java.util.List;

public class ZhengfuSecondAdapter extends BaseAdapter {
	Context context;
	List<ZhengFuPart> list;
	/**
	 * Fixed at construction, so every row of one adapter takes the same switch branch.
	 */
	int type;
	MyClick myclick;
	public void setMyclick(MyClick myclick) {
		this.myclick = myclick;
	}

	public ZhengfuSecondAdapter(Context context, List<ZhengFuPart> list, int type) {
		this.context = context;
		this.list = list;
		this.type = type;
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
			convertView=LayoutInflater.from(context).inflate(R.layout.item_zf_second,null);
			mHolder=new ViewHolder(convertView);
			convertView.setTag(mHolder);
		}else{
			mHolder=(ViewHolder)convertView.getTag();
		}

		final ZhengFuPart bean=list.get(position);
		// Both sections are hidden before the switch so a recycled row never keeps the other
		// section visible. A type outside 1 to 3 therefore leaves only the divider.
		mHolder.llType1.setVisibility(View.GONE);
		mHolder.llType2.setVisibility(View.GONE);
		switch (type){
			case 1:
				mHolder.llType1.setVisibility(View.VISIBLE);
				mHolder.tvTitle.setText(bean.title);//标题
				mHolder.tvRight.setText(bean.addtime);//添加时间
				// Disabling tv_right keeps the time text from reacting to taps. Type 2 re-enables
				// it because its text is a phone number.
				mHolder.tvRight.setEnabled(false);
				break;
			case 2:
				mHolder.llType1.setVisibility(View.VISIBLE);
				mHolder.tvTitle.setText(bean.title);//标题
				mHolder.tvRight.setText(bean.mobile);//电话
				mHolder.tvRight.setEnabled(true);
				// The listener captures this bean and reads myclick only when tapped. A listener
				// set after binding therefore still receives the call.
				mHolder.tvRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {//点击拨打电话
						if(myclick!=null){
							myclick.onCall(bean.mobile);
						}

					}
				});
				break;
			case 3:
				mHolder.llType2.setVisibility(View.VISIBLE);
				mHolder.tvCountry.setText(bean.district_name);//区域名称
				// A new nested adapter is built on each bind and receives the myclick held at that
				// moment. A listener set later is not seen by this row's address entries until the
				// row binds again.
				ZhengfuXianAdapter adapter=new ZhengfuXianAdapter(context,bean.address,myclick);
				mHolder.listView.setAdapter(adapter);
				break;
		}

		// The divider is visible only for the last position, for example index 2 of three parts.
		// Every other position hides it, including recycled views.
		if(position==list.size()-1){
			mHolder.tvLine.setVisibility(View.VISIBLE);
		}else{
			mHolder.tvLine.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * onCall receives a phone string. onDao receives a LatLng built from an address's lat and lng,
	 * together with that address's title.
	 */
	public interface MyClick{
		void onCall(String mobile);
		void onDao(LatLng position,String title);
	}


	static class ViewHolder {
		@InjectView(R.id.tv_title)
		TextView tvTitle;
		@InjectView(R.id.tv_right)
		TextView tvRight;
		@InjectView(R.id.tv_country)
		TextView tvCountry;
		@InjectView(R.id.listView)
		ListViewForScrollView listView;
		@InjectView(R.id.ll_type1)
		LinearLayout llType1;
		@InjectView(R.id.ll_type2)
		LinearLayout llType2;
		@InjectView(R.id.tv_line)
		TextView tvLine;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
