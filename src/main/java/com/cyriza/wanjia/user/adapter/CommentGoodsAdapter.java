/*
 * Builds one editable review row per goods item, showing name and icon, a picture grid, a star
 * rating and a remark box. Edits are written straight back into the CommentGoods object, so the
 * caller reads score, content and picture list from its own list afterwards. Adding a picture is
 * handed to the MyClick listener together with the grid adapter and that item's list, so the
 * caller can append and refresh. Removing a picture is done here in place. Rows are inflated fresh
 * on every call, so each bind attaches new listeners to new views.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.CommentGoods;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

public class CommentGoodsAdapter extends BaseAdapter {

    List<CommentGoods> list;
    Context context;
    MyClick click;

    public CommentGoodsAdapter(Context context, List<CommentGoods> list) {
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
        // A new row for every call: the text watcher and star listener are tied to this goods item
        // and are never moved to another position.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_goods, null);
        final ViewHolder holder = new ViewHolder(convertView);
        final CommentGoods goods = list.get(position);
        holder.imgHead.setRectAdius(8.0F);
        holder.tvName.setText(goods.name);
        Glide.with(context).load(goods.icon).into(holder.imgHead);
        // The grid works on goods.list itself, so removals and the caller's additions change the
        // model directly.
        final CommentGridAdapter gridAdapter = new CommentGridAdapter(goods.list, context);
        gridAdapter.setClick(new CommentGridAdapter.MyClick() {
            @Override
            public void onPicClick(int position) {
                // The grid reports taps on pictures and on its add cell here alike; the caller
                // tells them apart by comparing position with the list size.
                if (click != null)
                    click.onAdd(gridAdapter, goods.list, position);
            }

            @Override
            public void onRemoveClcik(int position) {
                // Removes the tapped picture and refreshes the grid; the grid rebuilds its cells,
                // so later pictures shift down one position.
                goods.list.remove(position);
                gridAdapter.notifyDataSetChanged();
            }
        });
        holder.gridImg.setAdapter(gridAdapter);
        holder.starGoods.setIntegerMark(true);
        holder.starGoods.setCanClick(true);
        holder.starGoods.setOnStarChangeListener(new MyRatingBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The cast drops any fraction, so 3.5 would be stored as 3.
                goods.score = (int) mark;
            }
        });
        // No score yet (0 or below) shows five stars; a stored score is shown again when the row
        // is rebuilt.
        if (goods.score > 0) {
            holder.starGoods.setStarMark(goods.score);
        } else {
            holder.starGoods.setStarMark(5.0F);
        }
        // Added before the saved text is restored below, so restoring also runs afterTextChanged
        // and the counter is correct at once.
        holder.edtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = holder.edtRemark.getText().toString().trim();
                goods.content = content;
                // Shows characters left from the trimmed text: "abc " trims to 3 characters and
                // shows "97 / 100".
                holder.tvCount.setText(100 - content.length() + " / 100");
            }
        });
        // Restores the remark when a rebuilt row comes back into view; with no saved text, the
        // counter keeps the layout's initial text.
        if (!TextUtils.isEmpty(goods.content)) {
            holder.edtRemark.setText(goods.content);
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.star_goods)
        MyRatingBar starGoods;
        @InjectView(R.id.edt_remark)
        EditText edtRemark;
        @InjectView(R.id.grid_img)
        GridView gridImg;
        @InjectView(R.id.tv_count)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * 接口对象
     *
     * @param click
     */
    public void setClick(MyClick click) {
        this.click = click;
    }

    /**
     * 接口
     */
    public interface MyClick {
        /**
         * Receives the grid adapter and the goods item's own list so the handler can add a picture
         * and call notifyDataSetChanged on that adapter.
         */
        void onAdd(CommentGridAdapter adapter, ArrayList<String> list, int position);
    }
}
