/*
 * Builds one row per goods spec, listing the spec's tag values as tappable chips inside a
 * WrapLayout. The chosen value lives in the spec's selected field. That field decides the
 * highlight when a row is built and is overwritten when a chip is tapped. Each row's marks list is
 * shared by that row's click listeners, which use it to repaint every chip so that only the tapped
 * one stays highlighted.
 */
package com.cyriza.wanjia.user.adapter;

import am.widget.wraplayout.WrapLayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.GoodsSpecModel;

import java.util.ArrayList;
import java.util.List;

public class ProAdapter extends BaseAdapter {

    Context context;
    List<GoodsSpecModel.GoodsPro> list;
    LayoutInflater inflater;

    public ProAdapter(Context context, List<GoodsSpecModel.GoodsPro> list) {
        this.context = context;
        this.list = list;

        inflater = LayoutInflater.from(context);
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
        return i;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        // A new row is built on every call, so the tags are always rebuilt from tag_value and
        // only the spec's selected tag is highlighted. An empty tag_value gives a title with no tags.
        View v = inflater.inflate(R.layout.item_spec, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        WrapLayout wrapLayout = (WrapLayout) v.findViewById(R.id.wrap_layout);

        final GoodsSpecModel.GoodsPro goodsSpec = list.get(i);
        tvTitle.setText(goodsSpec.tag_name);
        wrapLayout.removeAllViews();
        final List<TextView> marks = new ArrayList<TextView>();
        for (int mak = 0; mak < goodsSpec.tag_value.size(); mak++) {
            View vi = inflater.inflate(R.layout.item_comment_mark, null);
            final TextView adapter_text = (TextView) vi.findViewById(R.id.tv_title);
            final String cur = goodsSpec.tag_value.get(mak);
            // Each chip's id is its index in tag_value, so ids are unique within a row. The click
            // handler compares ids rather than text, so a tap highlights a single chip even when
            // tag values repeat.
            adapter_text.setId(mak);
            adapter_text.setText(cur);

            // A null selected matches no value and leaves every chip gray. For example, tag_value
            // [S, M, L] with selected M paints only M blue.
            if (cur.equals(goodsSpec.selected)) {
                adapter_text.setBackgroundResource(R.drawable.bg_blue_radios);
                adapter_text.setTextColor(context.getResources().getColor(R.color.text_blue));
            } else {
                adapter_text.setBackgroundResource(R.drawable.bg_gray6_radios);
                adapter_text.setTextColor(context.getResources().getColor(R.color.text_gray_3));
            }
            adapter_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writing to the model keeps the choice for code reading selected and for the
                    // next time this row is rebuilt.
                    goodsSpec.selected = cur;

                    // Repaints every chip of this row. For example, tapping L in [S, M, L] turns
                    // id 2 blue and ids 0 and 1 gray.
                    for (int select = 0; select < marks.size(); select++) {
                        TextView tag = marks.get(select);
                        if (tag.getId() == adapter_text.getId()) {
                            tag.setBackgroundResource(R.drawable.bg_blue_radios);
                            tag.setTextColor(context.getResources().getColor(R.color.text_blue));
                        } else {
                            tag.setBackgroundResource(R.drawable.bg_gray6_radios);
                            tag.setTextColor(context.getResources().getColor(R.color.text_gray_3));
                        }
                    }
                }
            });

            // Each chip joins marks before the next is created, so marks holds every chip of the
            // row by the time any click can run.
            marks.add(adapter_text);
            wrapLayout.addView(vi);
        }

        return v;
    }
}
