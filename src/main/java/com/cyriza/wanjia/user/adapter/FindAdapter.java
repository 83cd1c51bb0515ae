/*
 * Supplies rows for a list of find posts, one per FindModel.Find, to an AdapterView. The
 * constructor keeps the caller's list by reference, so count and rows reflect that list's current
 * contents. getView recycles rows through a ViewHolder kept in the row's tag. It loads the
 * poster's portrait with Glide and writes the post fields as text. Only the final row shows its
 * tvLine view.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.FindModel;
import com.cyriza.wanjia.user.view.CircleImagView;

import java.util.List;

public class FindAdapter extends BaseAdapter {
    Context context;
    List<FindModel.Find> list;

    /**
     * Caches the row's child views so a recycled row skips findViewById. The holder is created
     * once per inflated row and then reached through the row's tag.
     */
    static class ViewHolder {
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_name)
        TextView tvName;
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

        /**
         * ButterKnife fills every annotated field from this view, so each of the eight ids must be
         * present in item_find.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public FindAdapter(Context context, List<FindModel.Find> list) {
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
        // The position doubles as the id, so an item's id changes when entries before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is nothing to recycle. A row is inflated and its holder
        // stored as the tag, which the else branch reads back on later calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every view is rewritten on each call, because a recycled row still shows the previous
        // item's values until overwritten.
        final FindModel.Find find = list.get(position);
        // The image is requested only when a portrait URL is present; otherwise the row's image is cleared.
        if (!TextUtils.isEmpty(find.portrait)) {
            Glide.with(context).load(find.portrait).into(holder.imgHead);
        } else {
            Glide.with(context).load((String) null).into(holder.imgHead);
        }
        holder.tvName.setText(find.nickname);
        holder.tvTitle.setText(find.title);
        holder.tvContent.setText(find.content);
        // The read count sits between fixed leading and trailing text. For example, read_number 12
        // appears as the number 12 wrapped by those two parts.
        holder.tvWatch.setText("浏览" + find.read_number + "次");
        // The address and the add time share one text view, separated by two spaces.
        holder.tvAddress.setText(find.address + "  " + find.addtime);
        holder.tvMark.setText(find.category_name);
        // Both branches set visibility, since a recycled row may have been last before. With 5
        // items, only position 4 shows the line.
        if (position == list.size() - 1) {
            holder.tvLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvLine.setVisibility(View.GONE);
        }
        return convertView;
    }
}
