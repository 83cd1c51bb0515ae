/*
 * Shows complaint and suggestion records as an expandable list in which every group is one record
 * and has exactly one child. The group row shows the processing status and time, and switches its
 * divider and arrow icon with the expanded state. The child row shows the record's content and,
 * when there is one, the reply. Both views read the record from data by group position.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.SuggestData;

import java.util.List;

/**
 * Description: 投诉建议父类列表
 */
public class SuggestExpandableAdapter extends BaseExpandableListAdapter {
    Context context;
    List<SuggestData.Suggest> data;
    ExpandableListView listview;

    public SuggestExpandableAdapter(Context context, List<SuggestData.Suggest> data, ExpandableListView listview) {
        this.context = context;
        this.data = data;
        this.listview = listview;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Every group has exactly one child, whatever i is; that child holds the record's content
        // and reply.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return data.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // This returns the child index itself, always 0 here, not model data; getChildView reads
        // the record from data by groupPosition instead.
        return i1;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable when the data list changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpand, View view, ViewGroup viewGroup) {
        // A new group row is inflated on every call; the recycled view argument is ignored.
        View v = LayoutInflater.from(context).inflate(R.layout.item_suggest, null);
        TextView tvStatus = (TextView) v.findViewById(R.id.tv_status);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_time);
        LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.ll_divider);
        ImageView imgExpand = (ImageView) v.findViewById(R.id.img_expand);
        SuggestData.Suggest suggest = data.get(groupPosition);
        // Only status 1 shows the unprocessed text on the orange badge; any other value, including
        // an unknown code, shows the processed text on the red badge.
        if (suggest.status == 1) {
            tvStatus.setText("  未处理  ");
            tvStatus.setBackgroundResource(R.drawable.bg_orange_circle);
        } else {
            tvStatus.setText("  已处理  ");
            tvStatus.setBackgroundResource(R.drawable.bg_red_circle);
        }
        tvContent.setText(suggest.addtime);
        // An expanded group hides its divider and shows the ic_arrow_suggest icon; a collapsed
        // group shows the divider and the ic_arrow_right icon.
        if (isExpand){
            linearLayout.setVisibility(View.GONE);
            imgExpand.setImageResource(R.mipmap.ic_arrow_suggest);
        }else{
            linearLayout.setVisibility(View.VISIBLE);
            imgExpand.setImageResource(R.mipmap.ic_arrow_right);
        }
        return v;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_suggest_child, null);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView tvAnswer = (TextView) v.findViewById(R.id.tv_answer);
        LinearLayout llAnswer = (LinearLayout) v.findViewById(R.id.ll_answer);
        SuggestData.Suggest suggest = data.get(groupPosition);
        tvContent.setText(suggest.content);
        tvAnswer.setText(suggest.reply);
        // The reply block is hidden when the reply is null or empty, so only answered records show
        // it.
        if (TextUtils.isEmpty(suggest.reply)) {
            llAnswer.setVisibility(View.GONE);
        } else {
            llAnswer.setVisibility(View.VISIBLE);
        }
        return v;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children are not selectable, so tapping the content area does not fire a child-click
        // event.
        return false;
    }
}
