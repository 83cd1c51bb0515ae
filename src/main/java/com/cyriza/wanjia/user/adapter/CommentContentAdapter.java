/*
 * Supplies list rows for shop comments, reusing inflated rows through a holder kept in the view
 * tag. getView fills the name, text, goods line, date, the read-only star score and the avatar. It
 * shows the shop reply and a picture strip only when they exist, and it shows a divider only on
 * the last row. The picture strip is a GridView that changeGridView sizes to exactly one row of
 * fixed-width columns, and it is filled by a new SinglePicAdapter on every bind.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.CommentModel;
import com.cyriza.wanjia.user.util.ScreenUtils;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.MyRatingBar;

import java.util.List;

public class CommentContentAdapter extends BaseAdapter {

    List<CommentModel> list;
    Context context;

    public CommentContentAdapter(Context context, List<CommentModel> list) {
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
        ViewHolder viewHolder;
        // Inflates and binds the holder only when there is no recycled row; otherwise the holder
        // stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_shop, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CommentModel model = list.get(position);
        // A null or empty image list hides the whole scroll strip; otherwise the grid is resized
        // and given a new adapter each bind, since a recycled row may hold another item's
        // pictures.
        if (model.imgs != null && model.imgs.size() > 0) {
            viewHolder.horScroll.setVisibility(View.VISIBLE);
            final CommentModel finalModel = model;
            changeGridView(viewHolder.gridPics, model.imgs.size());
            SinglePicAdapter singleAdapter = new SinglePicAdapter(context, finalModel.imgs);
            viewHolder.gridPics.setAdapter(singleAdapter);
        } else {
            viewHolder.horScroll.setVisibility(View.GONE);
        }
        // Each field is set in both branches because recycled rows keep the previous item's
        // values; an empty name shows a fixed placeholder.
        if (TextUtils.isEmpty(model.name)) {
            viewHolder.tvName.setText("暂无昵称");
        } else {
            viewHolder.tvName.setText(model.name);
        }
        viewHolder.tvContent.setText(model.content);

        // The description is appended after one space when present, for example goods name "Tea"
        // with desc "500g" shows "Tea 500g".
        if (TextUtils.isEmpty(model.desc)) {
            viewHolder.tvGoodsName.setText(model.goods_name);
        } else {
            viewHolder.tvGoodsName.setText(model.goods_name + " " + model.desc);
        }

        viewHolder.tvDate.setText(model.addtime);

        // The reply container is hidden when there is no reply text, and shown with the text
        // otherwise.
        if (TextUtils.isEmpty(model.reply)) {
            viewHolder.llAnswer.setVisibility(View.GONE);
        } else {
            viewHolder.llAnswer.setVisibility(View.VISIBLE);
            viewHolder.tvAnswer.setText(model.reply);
        }
        // Set on every bind, so the rating bar only displays the score and cannot be changed by
        // touch.
        viewHolder.star.setCanClick(false);
        viewHolder.star.setStarMark(model.score);

        // Loading null clears a recycled row's old avatar instead of leaving it in place.
        if (!TextUtils.isEmpty(model.headurl))
            Glide.with(context).load(model.headurl).into(viewHolder.imgHead);
        else
            Glide.with(context).load((String) null).into(viewHolder.imgHead);

        // Only the last row shows the divider; both branches are needed because rows are recycled.
        if (position == list.size() - 1)
            viewHolder.tvLine.setVisibility(View.VISIBLE);
        else
            viewHolder.tvLine.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * 改变gridview的列数
     *
     * @param gridView
     * @param size
     */
    private void changeGridView(GridView gridView, int size) {
        // Lays the grid out as a single row: one 90dp column per picture, with 10dp gaps.
        int itemWidth = ScreenUtils.dp2px(90, context);
        int spacing = ScreenUtils.dp2px(10, context);
        // Total width gives each picture its column plus one gap; if dp2px returns 180 and 20,
        // three pictures make 600 px.
        int gridWidth = (itemWidth + spacing) * size;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(spacing);
        // No stretching, so the columns keep itemWidth and the HorizontalScrollView scrolls when
        // the row is wider than the screen.
        gridView.setStretchMode(GridView.NO_STRETCH);
        // One column per picture, so every image sits in the first and only row.
        gridView.setNumColumns(size);
    }

    /**
     * Caches the row's views after one lookup; ButterKnife fills its fields by the annotated ids.
     */
    static class ViewHolder {
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.star)
        MyRatingBar star;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.grid_pics)
        GridView gridPics;
        @InjectView(R.id.hor_scroll)
        HorizontalScrollView horScroll;
        @InjectView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @InjectView(R.id.tv_goods_size)
        TextView tvGoodsSize;
        @InjectView(R.id.tv_answer)
        TextView tvAnswer;
        @InjectView(R.id.ll_answer)
        LinearLayout llAnswer;
        @InjectView(R.id.tv_line)
        TextView tvLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
