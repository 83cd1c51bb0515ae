/*
 * Binds a list of WaitShopInfo.WaitShop entries to item_wait_shop rows. Each row shows a shop
 * avatar loaded by Glide into a rounded CircleImagView, the shop name and the remark. It also
 * shows two badge images whose visibility follows the shop's HomeShop.Type flags. Rows are
 * recycled through a ViewHolder kept in the view's tag. getView sets each field it binds, and both
 * states of each badge, on every call, so values from a previously shown shop do not carry over.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.HomeShop;
import com.cyriza.wanjia.user.model.WaitShopInfo;
import com.cyriza.wanjia.user.view.CircleImagView;

import java.util.List;

public class WaitShopAdapter extends BaseAdapter {
	Context context;
	List<WaitShopInfo.WaitShop> shopList;
	public WaitShopAdapter(Context context, List<WaitShopInfo.WaitShop> shopList) {
		this.context = context;
		this.shopList = shopList;
	}
	@Override
	public int getCount() {
		return shopList.size();
	}

	@Override
	public Object getItem(int position) {
		return shopList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_wait_shop,null);
			mHolder=new ViewHolder(convertView);
			convertView.setTag(mHolder);
		}else{
			mHolder=(ViewHolder)convertView.getTag();
		}
		// The corner radius is set on every bind, whether the row is new or recycled. Glide then
		// loads headurl into the same view.
		mHolder.imgHead.setRectAdius(8.0F);
		final WaitShopInfo.WaitShop shop=shopList.get(position);
		Glide.with(context).load(shop.headurl).into(mHolder.imgHead);//商家头像
		mHolder.tvShopName.setText(shop.shop_name);//商家名称
		// Each shop must carry s_type. Its dian and song strings decide the two badges below.
		HomeShop.Type s_type=shop.s_type;
		// The shop badge shows only when dian is exactly "2". Null, empty or any other value hides
		// it. Setting GONE explicitly keeps a recycled row from showing a stale badge.
		if(!TextUtils.isEmpty(s_type.dian)&&"2".equals(s_type.dian)){//店铺营业
			mHolder.imgShop.setVisibility(View.VISIBLE);
		}else{
			mHolder.imgShop.setVisibility(View.GONE);
		}
		// The delivery badge follows the same rule, driven by song instead of dian.
		if(!TextUtils.isEmpty(s_type.song)&&"2".equals(s_type.song)){//送货服务
			mHolder.imgSend.setVisibility(View.VISIBLE);
		}else{
			mHolder.imgSend.setVisibility(View.GONE);
		}
		mHolder.tvRemark.setText(shop.remark);
		// The divider shows only on the last row, for example position 4 of five shops. The else
		// branch hides it again on rows recycled from a former last position.
		if(position==shopList.size()-1){
			mHolder.tvLine.setVisibility(View.VISIBLE);
		}else{
			mHolder.tvLine.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.tv_empty)
		TextView tvEmpty;
		@InjectView(R.id.img_head)
		CircleImagView imgHead;
		@InjectView(R.id.tv_shop_name)
		TextView tvShopName;
		@InjectView(R.id.img_send)
		ImageView imgSend;
		@InjectView(R.id.img_shop)
		ImageView imgShop;
		@InjectView(R.id.ll_content)
		LinearLayout llContent;
		@InjectView(R.id.tv_line)
		TextView tvLine;
		@InjectView(R.id.tv_remark)
		TextView tvRemark;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
