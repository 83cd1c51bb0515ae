/*
 * Builds one row per goods spec, each with the spec label and a wrapping set of tag TextViews, one
 * per allowed value. Tapping a tag writes its value into that spec's selected field, fires the
 * optional SelectClick callback, and restyles the tags of that row. The choice is kept on the
 * model objects, not on the views, so any later getView call rebuilds the row with the right tag
 * highlighted from specModel.selected.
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

/**
 * Description: 商品规格选择
 */
public class SpecAdapter extends BaseAdapter {
    Context context;
    List<GoodsSpecModel.GoodsSpec> list;
    /**
     * Optional listener set by setClick; while it is null, a tap still updates the model and the
     * colours.
     */
    SelectClick click;
    LayoutInflater inflater;
    /**
     * Holds the tag TextViews built by the latest getView call. The click handler restyles only
     * the tags of the row that was tapped.
     */
    List<TextView> marks;

    public SpecAdapter(Context context, List<GoodsSpecModel.GoodsSpec> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        marks=new ArrayList<>();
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

    /**
     * Builds one spec row: a title plus one tag per value. The tag matching specModel.selected
     * starts blue; every other tag starts grey.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view argument is not used, so no
        // tag views are carried over between rows.
        View v = inflater.inflate(R.layout.item_spec, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        WrapLayout wrapLayout = (WrapLayout) v.findViewById(R.id.wrap_layout);
        final GoodsSpecModel.GoodsSpec specModel = list.get(position);
        tvTitle.setText(specModel.lable);
        wrapLayout.removeAllViews();
        marks.clear();
        // Each row's click listeners capture their own rowMarks list, so a tap restyles only its
        // sibling tags, even after marks has been cleared and refilled by a later row.
        final List<TextView> rowMarks = new ArrayList<>();
        for (int i = 0; i < specModel.value.size(); i++) {
            View child = inflater.inflate(R.layout.item_comment_mark, null);
            final TextView tvMark = (TextView) child.findViewById(R.id.tv_title);
            final String value=specModel.value.get(i);
            // The tag's view id is set to its index within the row, for example values
            // ["S","M","L"] get ids 0, 1 and 2; the click loop compares these ids to find the
            // tapped tag, so ids are unique only inside one row.
            tvMark.setId(i);
            tvMark.setText(value);
            // A null selected leaves every tag grey; because the match uses equals, two identical
            // values in one row would both start blue, while a tap highlights only the tapped one
            // by id.
            if (specModel.selected != null && specModel.selected.equals(value)) {
                tvMark.setBackgroundResource(R.drawable.bg_blue_radios);
                tvMark.setTextColor(context.getResources().getColor(R.color.text_blue));
            } else {
                tvMark.setBackgroundResource(R.drawable.bg_gray6_radios);
                tvMark.setTextColor(context.getResources().getColor(R.color.text_gray_3));
            }
            tvMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The value is stored on the model object, which outlives this row's views, so
                    // the choice survives the row being rebuilt.
                    specModel.selected=value;
                    if (click!=null){
                        click.onSelect();
                    }
                    // The tag with the matching id turns blue; every other tag in this row goes back
                    // to grey.
                    for (int j = 0; j < rowMarks.size(); j++) {
                        TextView t=rowMarks.get(j);
                        if (t.getId()==tvMark.getId()){
                            t.setBackgroundResource(R.drawable.bg_blue_radios);
                            t.setTextColor(context.getResources().getColor(R.color.text_blue));
                        }else{
                            t.setBackgroundResource(R.drawable.bg_gray6_radios);
                            t.setTextColor(context.getResources().getColor(R.color.text_gray_3));
                        }
                    }
                }
            });
            marks.add(tvMark);
            rowMarks.add(tvMark);
            wrapLayout.addView(child);
        }
        return v;
    }

    /**
     * 点击规格的回调
     */
    public interface SelectClick {
        /**
         * Called after a tap has stored the new value in the spec's selected field; it takes no
         * arguments, so the listener reads the choices back from the model list.
         */
        void onSelect();
    }

    /**
     * Listeners check click at tap time, so the callback can be set before or after rows are
     * built.
     */
    public void setClick(SelectClick click) {
        this.click = click;
    }
}
