/*
 * Binds a list of after-sale product entries to rows of a list widget, reusing each inflated row
 * through a holder stored in the row's tag. getView takes the product at the requested position
 * and fills in its name, price, property text and quantity. It also switches the bottom divider
 * off on the last row. The two flags and the callback are set from outside through the setters.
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
import com.cyriza.wanjia.user.model.AfterDetailModel;
import com.cyriza.wanjia.user.model.OrderDetailModel;

import java.util.List;

public class AfterDetailAdapter extends BaseAdapter {
	Context context;
	/**
	 * The caller's list is kept by reference rather than copied, and getCount reads its size on
	 * each call, so a null list throws there.
	 */
	List<AfterDetailModel.Product> list;
	boolean showComment;
	boolean showAfter;
	MyClcik clcik;

	/**
	 * Both callbacks take OrderDetailModel.Goods, not the AfterDetailModel.Product type this
	 * adapter lists.
	 */
	public interface MyClcik {
		void onComment(OrderDetailModel.Goods goods);

		void onAfter(OrderDetailModel.Goods goods);
	}

	public void setShowComment(boolean showComment) {
		this.showComment = showComment;
	}

	public void setShowAfter(boolean showAfter) {
		this.showAfter = showAfter;
	}

	public void setClcik(MyClcik clcik) {
		this.clcik = clcik;
	}

	public AfterDetailAdapter(Context context, List<AfterDetailModel.Product> list) {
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
		// The id is just the position, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A row is inflated only when none is passed in to recycle; a recycled row already carries
		// its holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_order_detail, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AfterDetailModel.Product goods = list.get(position);
		holder.tvName.setText(goods.name);
		// The price is the yuan sign joined to reality_amount's string form, for example "￥12.5".
		holder.tvPrice.setText("￥" + goods.reality_amount);
		holder.tvPro.setText(goods.property);
		holder.tvCount.setText("x" + goods.quantity);

		// With three items only position 2 hides the divider. Both branches set the visibility
		// because a recycled row may still hold the other state.
		if (position == list.size() - 1) {
			holder.tvLine.setVisibility(View.GONE);
		} else {
			holder.tvLine.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.tv_name)
		TextView tvName;
		@InjectView(R.id.tv_price)
		TextView tvPrice;
		@InjectView(R.id.tv_pro)
		TextView tvPro;
		@InjectView(R.id.tv_count)
		TextView tvCount;
		@InjectView(R.id.tv_after)
		TextView tvAfter;
		@InjectView(R.id.tv_comment)
		TextView tvComment;
		@InjectView(R.id.tv_line)
		TextView tvLine;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
