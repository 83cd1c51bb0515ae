/*
 * Turns a list of FindModel.Find entries into ListView rows. A new row inflates item_user_find and
 * gets a ViewHolder whose fields ButterKnife fills. That holder is stored as the view's tag, so a
 * recycled row reuses it without new lookups. Each getView call then rewrites every text field and
 * the divider visibility from the entry at that position.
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
import com.cyriza.wanjia.user.model.FindModel;

import java.util.List;

public class UserFindAdapter extends BaseAdapter {
	Context context;
	List<FindModel.Find> list;

	public UserFindAdapter(Context context, List<FindModel.Find> list) {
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
		// Row ids are just positions, so an id changes when entries before it are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// A null convertView means there is no recycled row to reuse; otherwise the holder created
		// for that view earlier is read back from its tag.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_user_find,null);
			mHolder=new ViewHolder(convertView);
			convertView.setTag(mHolder);
		}else{
			mHolder=(ViewHolder)convertView.getTag();
		}

		final FindModel.Find xian=list.get(position);

		mHolder.tvTitle.setText(xian.title);
		mHolder.tvContent.setText(xian.content);
		// The read count is placed between fixed label text. Address and addtime share one view,
		// separated by two spaces.
		mHolder.tvWatch.setText("浏览"+xian.read_number+"次");
		mHolder.tvAddress.setText(xian.address+"  "+xian.addtime);
		mHolder.tvMark.setText(xian.category_name);
		// Only the last row shows tv_line. For three entries, position 2 shows it and positions 0
		// and 1 hide it. The else branch is needed because a recycled view may still be VISIBLE
		// from an earlier binding as the last row.
		if(position==list.size()-1){
			mHolder.tvLine.setVisibility(View.VISIBLE);
		}else{
			mHolder.tvLine.setVisibility(View.GONE);
		}

		
		return convertView;
	}

	/**
	 * Caches one row's child views. One instance lives in each row view's tag for as long as that
	 * view is recycled.
	 */
	static class ViewHolder {
		@InjectView(R.id.tv_watch)
		TextView tvWatch;
		@InjectView(R.id.tv_title)
		TextView tvTitle;
		@InjectView(R.id.tv_mark)
		TextView tvMark;
		@InjectView(R.id.tv_content)
		TextView tvContent;
		@InjectView(R.id.tv_address)
		TextView tvAddress;
		@InjectView(R.id.tv_line)
		TextView tvLine;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
