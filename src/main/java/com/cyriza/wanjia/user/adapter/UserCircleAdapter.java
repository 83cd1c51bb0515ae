/*
 * Lists circle posts, one row each, reusing rows through a ViewHolder kept in the view's tag. Each
 * bind fills the text, time, view count, address, like icon and count, cover and delete button. It
 * then picks the picture area by image count: a grid backed by CirclePicAdapter for more than one
 * image, a single ImageView that opens PicActivity for exactly one, and nothing for none. Taps on
 * like, count, comment, video and delete go to the optional MyClick listener, which gets the post
 * model and, for likes, the icon and count views.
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
import com.cyriza.wanjia.user.view.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的圈子
 */
public class UserCircleAdapter extends BaseAdapter {
    List<CircleModel.Circle> list;
    Context context;
    MyClick click;
    /**
     * Controls only the delete button: 1 shows it, and any other value hides it.
     */
    int self;

    public UserCircleAdapter(List<CircleModel.Circle> list, Context context, int self) {
        this.list = list;
        this.context = context;
        this.self = self;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_user_circle, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final CircleModel.Circle circle = list.get(position);
        holder.tvTime.setText(circle.addtime);
        holder.tvContent.setText(circle.content);
        holder.tvWatch.setText("浏览"+circle.browse_number+"次");
        holder.tvAddress.setText(circle.address);
        // praise 1 shows the liked icon; any other value shows the normal icon.
        if (circle.praise == 1) {
            holder.imgLike.setImageResource(R.mipmap.ic_circle_like);
        } else {
            holder.imgLike.setImageResource(R.mipmap.ic_circle_normal);
        }
        // holder is assigned in two branches, so the anonymous listeners need this final copy to
        // capture it.
        final ViewHolder holder1=holder;
        holder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click!=null){
                    // The icon and count views are passed so the listener can update them in place
                    // without rebuilding the list; the count text fires the same callback as the
                    // icon.
                    click.onLike(circle,holder1.imgLike,holder1.tvCount);
                }
            }
        });
        holder.tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click!=null){
                    click.onLike(circle,holder1.imgLike,holder1.tvCount);
                }
            }
        });
        // Appending "" turns a numeric count into a String, so setText shows the number and does
        // not treat it as a resource id.
        holder.tvCount.setText(circle.praise_count + "");
        holder.imgComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click != null) {
                    click.onComment(circle);
                }
            }
        });
        // circle.image must not be null. More than one image builds a new CirclePicAdapter for the
        // grid on every bind; for example, three images show the grid and hide the single view.
        if (circle.image.size()>1){
            holder.imgPic.setVisibility(View.GONE);
            holder.gridPics.setVisibility(View.VISIBLE);
            holder.gridPics.setAdapter(new CirclePicAdapter(context, circle.image));
        }else if (circle.image.size()>0){
            holder.imgPic.setVisibility(View.VISIBLE);
            holder.gridPics.setVisibility(View.GONE);
            Glide.with(context).load(circle.image.get(0).sm).into(holder.imgPic);
            holder.imgPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This local list shadows the adapter's list field; it gathers the og URL of
                    // every image and opens the viewer at index 0.
                    ArrayList<String> list=new ArrayList<>();
                    for (int i = 0; i < circle.image.size(); i++) {
                        list.add(circle.image.get(i).og);
                    }
                    Intent intent = new Intent(context, PicActivity.class);
                    intent.putExtra("index", 0);
                    intent.putStringArrayListExtra("pics", list);
                    context.startActivity(intent);
                }
            });
        }else{
            // With no images, both picture views are hidden, so a recycled row does not show the
            // previous post's pictures.
            holder.imgPic.setVisibility(View.GONE);
            holder.gridPics.setVisibility(View.GONE);
        }
        // The video frame is shown only when video is non-empty; its listener below is attached
        // either way.
        if (!TextUtils.isEmpty(circle.video)) {
            holder.flVideo.setVisibility(View.VISIBLE);
        } else {
            holder.flVideo.setVisibility(View.GONE);
        }
        holder.flVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click != null) {
                    click.onPlay(circle);
                }
            }
        });
        // The default image is set before the Glide load, so a recycled row does not show the
        // previous post's cover while the new one loads.
        holder.imgTop.setImageResource(R.mipmap.ic_img_default);
        Glide.with(context).load(circle.coverUrl).into(holder.imgTop);
        if (self == 1) {
            holder.imgDelete.setVisibility(View.VISIBLE);
        } else {
            holder.imgDelete.setVisibility(View.GONE);
        }
        // Like the other listeners, this one checks click at tap time, so nothing happens while no
        // listener is set.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click != null) {
                    click.onDelete(circle);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.tv_time)
        TextView tvTime;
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
        @InjectView(R.id.img_delete)
        ImageView imgDelete;
        @InjectView(R.id.img_pic)
        ImageView imgPic;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * 圈子点击事件
     */
    public interface MyClick {
        /**
         * Fired from the delete icon, which is visible only when self is 1.
         */
        void onDelete(CircleModel.Circle circle);

        void onPlay(CircleModel.Circle circle);

        void onComment(CircleModel.Circle circle);

        /**
         * Gets the row's current like icon and count views, so the listener can change them
         * directly after toggling the like.
         */
        void onLike(CircleModel.Circle circle, ImageView imgLike, TextView tvCount);
    }

    /**
     * Every listener is attached on each bind and reads click when tapped, so the listener can be
     * set after rows are already shown.
     */
    public void setClick(MyClick click) {
        this.click = click;
    }
}
