/*
 * Binds social feed posts to list rows, recycling inflated rows through a tag-held holder. Each
 * post fills in its avatar, nickname, time, content, view count, address and like state, then
 * picks a media layout: a grid for several images, one image that opens PicActivity, or a video
 * cover frame. Clicks on the like, comment, avatar and video views are forwarded to the optional
 * MyClick listener. Each handler does nothing while no listener is set. The listeners are attached
 * again on every bind, so on recycled rows they point at the current post.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.activity.PicActivity;
import com.cyriza.wanjia.user.model.CircleModel;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends BaseAdapter {
	Context context;
	List<CircleModel.Circle> list;
	/**
	 * Optional; every click handler checks it for null before calling.
	 */
	MyClick click;

	public interface MyClick {
		/**
		 * The like icon and count views are passed along so the listener can update them in place
		 * after its request.
		 */
		void onLike(CircleModel.Circle item, ImageView imgLike, TextView tvCount);

		void onComment(CircleModel.Circle item);

		void onHead(CircleModel.Circle item);

		void onPlay(CircleModel.Circle item);
	}

	public void setClick(MyClick click) {
		this.click = click;
	}

	public CircleAdapter(List<CircleModel.Circle> list, Context context) {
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

		// The holder is final because the anonymous click listeners below capture it.
		final ViewHolder holder ;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_circle, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CircleModel.Circle circle = list.get(position);

		Glide.with(context).load(circle.portrait.xs).into(holder.imgHead);

		holder.tvName.setText(circle.nickname);
		holder.tvTime.setText(circle.addtime);
		holder.tvContent.setText(circle.content);
		// A browse_number of 12 gives "浏览12次".
		holder.tvWatch.setText("浏览" + circle.browse_number + "次");
		holder.tvAddress.setText(circle.address);
		// Only a praise value of exactly 1 shows the liked icon; any other value shows the normal
		// one.
		if (circle.praise==1){
			holder.imgLike.setImageResource(R.mipmap.ic_circle_like);
		}else {
			holder.imgLike.setImageResource(R.mipmap.ic_circle_normal);
		}
		// Tapping either the heart icon or the count text triggers the same onLike call.
		holder.imgLike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (click != null) {
					click.onLike(circle, holder.imgLike, holder.tvCount);
				}
			}
		});
		holder.tvCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (click != null) {
					click.onLike(circle, holder.imgLike, holder.tvCount);
				}
			}
		});

		// The count is joined to an empty string so that setText gets a String. An int argument
		// would instead be looked up as a resource id.
		holder.tvCount.setText("" + circle.praise_count);
		holder.imgComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (click != null) {
					click.onComment(circle);
				}
			}
		});

		holder.imgHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (click != null) {
					click.onHead(circle);
				}
			}
		});

		// Three images go to the grid, with a new CirclePicAdapter built on each bind. Exactly one
		// image goes to the single ImageView, and zero images hide both views.
		if (circle.image.size() > 1) {
			holder.imgPic.setVisibility(View.GONE);
			holder.gridPics.setVisibility(View.VISIBLE);
			CirclePicAdapter adapter = new CirclePicAdapter(context, circle.image);
			holder.gridPics.setAdapter(adapter);
		} else if (circle.image.size() > 0) {
			holder.imgPic.setVisibility(View.VISIBLE);
			holder.gridPics.setVisibility(View.GONE);
			Glide.with(context).load(circle.image.get(0).sm).into(holder.imgPic);
			holder.imgPic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The og URL of every image is gathered, which is one URL in this branch.
					// PicActivity is then opened at index 0 with that list under "pics".
					ArrayList<String> pics = new ArrayList<>();
					for (int i = 0; i < circle.image.size(); i++) {
						pics.add(circle.image.get(i).og);
					}
					Intent intent = new Intent(context, PicActivity.class);
					intent.putExtra("index", 0);
					intent.putStringArrayListExtra("pics", pics);
					context.startActivity(intent);
				}
			});
		} else {
			holder.imgPic.setVisibility(View.GONE);
			holder.gridPics.setVisibility(View.GONE);
		}

		// The video frame is shown only for a non-empty video string, but its click listener is
		// attached either way.
		if (!TextUtils.isEmpty(circle.video)) {
			holder.flVideo.setVisibility(View.VISIBLE);
		} else {
			holder.flVideo.setVisibility(View.GONE);
		}
		holder.flVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (click != null) {
					click.onPlay(circle);
				}
			}
		});
		// The default image is set before the Glide load so that a recycled row does not show the
		// previous post's cover while the new one loads.
		holder.imgTop.setImageResource(R.mipmap.ic_img_default);
		Glide.with(context).load(circle.coverUrl).into(holder.imgTop);


		return convertView;
	}

	static class ViewHolder {
		/**
		 * The annotated fields are bound by id from the inflated item_circle row when the holder
		 * is built.
		 */
		@InjectView(R.id.img_head)
		CircleImagView imgHead;
		@InjectView(R.id.tv_name)
		TextView tvName;
		@InjectView(R.id.tv_time)
		TextView tvTime;
		@InjectView(R.id.tv_content)
		TextView tvContent;
		@InjectView(R.id.grid_pics)
		GridViewForScrollView gridPics;
		@InjectView(R.id.img_top)
		ImageView imgTop;
		@InjectView(R.id.fl_video)
		FrameLayout flVideo;
		@InjectView(R.id.tv_watch)
		TextView tvWatch;
		@InjectView(R.id.tv_address)
		TextView tvAddress;
		@InjectView(R.id.tv_count)
		TextView tvCount;
		@InjectView(R.id.img_like)
		ImageView imgLike;
		@InjectView(R.id.img_comment)
		ImageView imgComment;
		@InjectView(R.id.img_pic)
		ImageView imgPic;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
