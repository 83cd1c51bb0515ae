/*
 * Lists post-free cards as item_post_free rows, caching each row's views in a ViewHolder kept as
 * the row's tag. getView reuses a recycled row and its holder when given one, and otherwise
 * inflates and tags a new row. It then styles the row by the card's status and fills in the card's
 * name and amount.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.PostCardModel;

import java.util.List;

public class PostFreeAdapter extends BaseAdapter {

    Context context;
    List<PostCardModel.PostCard> list;

    public PostFreeAdapter(Context context, List<PostCardModel.PostCard> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids follow list order.
        return i;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        ViewHolder vh = null;
        View v = contentView;
        // Only a fresh row needs a holder. The tag set here is what the else branch reads back
        // when the row is recycled.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_post_free, null);
            vh = new ViewHolder(v);
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }

        PostCardModel.PostCard card = list.get(i);
        //卡状态(1:正常,2:已使用,3:已过期)
        switch (card.status) {
            // A normal card gets the colored background and hides the badge; a time of "5 days"
            // shows as "剩余时间  5 days".
            case 1:
                vh.imgBg.setImageResource(R.mipmap.ic_post_normal);
                vh.imgStatus.setVisibility(View.GONE);
                vh.tvRemain.setVisibility(View.VISIBLE);
                vh.tvRemain.setText("剩余时间  " + card.time);
                break;
            // Used and expired cards share the gray background and differ only in the badge image.
            // A status outside 1 to 3 sets none of these views, so a recycled row keeps the look
            // of the card it showed before.
            case 2:
                vh.imgBg.setImageResource(R.mipmap.ic_post_gray);
                vh.imgStatus.setVisibility(View.VISIBLE);
                vh.imgStatus.setBackgroundResource(R.mipmap.ic_post_used);
                vh.tvRemain.setVisibility(View.GONE);
                break;
            case 3:
                vh.imgBg.setImageResource(R.mipmap.ic_post_gray);
                vh.imgStatus.setVisibility(View.VISIBLE);
                vh.imgStatus.setBackgroundResource(R.mipmap.ic_post_outdate);
                vh.tvRemain.setVisibility(View.GONE);
                break;
        }

        vh.tvTitle.setText(card.name);
        vh.tvMoney.setText(card.money);
        return v;
    }

    static class ViewHolder {
        @InjectView(R.id.img_bg)
        ImageView imgBg;
        @InjectView(R.id.tv_money)
        TextView tvMoney;
        @InjectView(R.id.ll_amount)
        LinearLayout llAmount;
        @InjectView(R.id.tv_line)
        TextView tvLine;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_remain)
        TextView tvRemain;
        @InjectView(R.id.img_status)
        ImageView imgStatus;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
