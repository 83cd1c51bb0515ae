/*
 * Fills the rows of a shop list, drawing each HomeShop into the item_home_shop layout. getView
 * reuses a row through its tagged ViewHolder, then sets every widget from the shop at that
 * position: logo, name, two badges, distance, estimated time, rating, monthly sales, a nested list
 * of notes, business state and a divider on the last row. Tapping a note opens ShopDetailAty for
 * that shop. setCollect changes only rows drawn after it is called.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.activity.ShopDetailAty;
import com.cyriza.wanjia.user.model.HomeShop;
import com.cyriza.wanjia.user.util.StringUtil;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.MyRatingBar;

import java.util.List;

public class HomeListAdapter extends BaseAdapter {

    Context context;
    List<HomeShop> shopList;
    /**
     * Set through setCollect; decides whether tvEmpty keeps its space in each row (INVISIBLE when
     * true) or collapses (GONE when false).
     */
    boolean isCollect;

    public HomeListAdapter(Context context, List<HomeShop> shopList) {
        this.context = context;
        this.shopList = shopList;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    @Override
    public int getCount() {
        return shopList.size();
    }

    @Override
    public Object getItem(int i) {
        return shopList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;

        // A null view means no row is available for reuse, so one is inflated and its holder is
        // stored as the tag. The getTag cast in the else branch works only because every row made
        // here gets a ViewHolder tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_home_shop, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (isCollect) {
            holder.tvEmpty.setVisibility(View.INVISIBLE);
        } else {
            holder.tvEmpty.setVisibility(View.GONE);
        }


        holder.imgHead.setRectAdius(8);

        final HomeShop shop = shopList.get(i);

        Glide.with(context).load(shop.headurl.xs).into(holder.imgHead);

        holder.tvShopName.setText(shop.shop_name);

        HomeShop.Type type = shop.s_type;

        // The badge shows only when the value equals "2"; null, empty or any other value hides it.
        // Both branches set visibility because a reused row may still show the previous shop's
        // state, and the same holds for every branch below.
        if (!TextUtils.isEmpty(type.dian) && "2".equals(type.dian)) {
            holder.imgShop.setVisibility(View.VISIBLE);
        } else {
            holder.imgShop.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(type.song) && "2".equals(type.song)) {
            holder.imgSend.setVisibility(View.VISIBLE);
        } else {
            holder.imgSend.setVisibility(View.GONE);
        }

        holder.tvDistance.setText(StringUtil.meter2Km(shop.distance));
        holder.tvTime.setText("预计"+ StringUtil.min2hour(shop.expect_arrive_time));

        holder.star.setCanClick(false);
        holder.star.setStarMark(shop.score);

        holder.tvCount.setText("月售" + shop.sale + "单");

        // A non-empty note list gets a fresh HomeTextAdapter on each bind; null or empty hides the
        // nested list. The listener captures this row's shop, so a reused row opens the shop it
        // now shows, not the one it held before.
        if (shop.note != null && shop.note.size() > 0) {
            holder.listView.setVisibility(View.VISIBLE);
            holder.listView.setAdapter(new HomeTextAdapter(context, shop.note));

            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    Intent intent = new Intent(context, ShopDetailAty.class);
                    intent.putExtra("id", shop.id);
                    context.startActivity(intent);

                }
            });
        } else {
            holder.listView.setVisibility(View.GONE);
        }

        // business equal to 1 shows the overlay frame and hides the time text. Any other value
        // hides the overlay and shows business_desc only when it is non-empty.
        if (shop.business == 1) {
            holder.flConver.setVisibility(View.VISIBLE);
            holder.tvSendTime.setVisibility(View.GONE);

        } else {
            holder.flConver.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(shop.business_desc)) {
                holder.tvSendTime.setVisibility(View.VISIBLE);
                holder.tvSendTime.setText(shop.business_desc);
            } else {
                holder.tvSendTime.setVisibility(View.GONE);
            }
        }

        // Only the last position shows the divider: with five shops, position 4 shows it and
        // positions 0 to 3 hide it.
        if (i == shopList.size()-1) {
            holder.tvLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvLine.setVisibility(View.GONE);
        }

        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_shop_name)
        TextView tvShopName;
        @InjectView(R.id.img_shop)
        ImageView imgShop;
        @InjectView(R.id.img_send)
        ImageView imgSend;
        @InjectView(R.id.tv_distance)
        TextView tvDistance;
        @InjectView(R.id.star)
        MyRatingBar star;
        @InjectView(R.id.tv_count)
        TextView tvCount;
        @InjectView(R.id.tv_empty)
        TextView tvEmpty;
        @InjectView(R.id.listView)
        ListViewForScrollView listView;
        @InjectView(R.id.tv_line)
        TextView tvLine;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_send_time)
        TextView tvSendTime;
        @InjectView(R.id.fl_conver)
        FrameLayout flConver;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    MyClick click;

    public void setClick(MyClick click) {
        this.click = click;
    }

    public interface MyClick {
        void onclcik(String id);
    }

}
