/*
 * Supplies comment rows, one per FindComment, to an AdapterView from a list held by reference.
 * getView recycles rows through a ViewHolder in the tag. It shows a fallback name when the
 * nickname is empty. It formats replies as coloured HTML naming the replied-to user, and loads the
 * portrait with Glide. As in the other list adapters here, only the last row shows tvLine.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.text.Html;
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
import com.cyriza.wanjia.user.model.FindComment;
import com.cyriza.wanjia.user.view.CircleImagView;

import java.util.List;

public class FindCommentAdapter extends BaseAdapter {
    Context context;
    List<FindComment> list;

    static class ViewHolder {
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.tv_line)
        TextView tvLine;

        /**
         * ButterKnife assigns the five annotated fields from the inflated row.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public FindCommentAdapter(Context context, List<FindComment> list) {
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
        ViewHolder holder = null;
        // With no row to recycle, a new row is inflated and its holder is tagged on it for reuse
        // by the else branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FindComment comment = list.get(position);
        // A null or empty nickname gets fixed placeholder text, so a recycled row never keeps
        // another commenter's name.
        if (TextUtils.isEmpty(comment.nickname)) {
            holder.tvName.setText("暂无昵称");
        } else {
            holder.tvName.setText(comment.nickname);
        }
        // Without parent_name, the content is plain text. With it, the row reads as a reply: a
        // grey label, the parent name in red followed by a full-width colon, then the content.
        if (TextUtils.isEmpty(comment.parent_name)) {
            holder.tvContent.setText(comment.content);
        } else {
            // htmlEncode escapes the name and content, so characters such as < or & display
            // literally instead of being parsed by Html.fromHtml. String.valueOf turns a null
            // content into the text "null".
            String str = "<font color ='#666666'>回复</font>" + "<font color = '#c5333d'>" + TextUtils.htmlEncode(comment.parent_name) + "：</font>" + TextUtils.htmlEncode(String.valueOf(comment.content));
            holder.tvContent.setText(Html.fromHtml(str));
        }
        holder.tvDate.setText(comment.addtime);
        // The portrait is loaded only when the URL is non-empty. Otherwise a null load clears the
        // image a recycled row may still show.
        if (!TextUtils.isEmpty(comment.portrait)) {
            Glide.with(context).load(comment.portrait).into(holder.imgHead);
        } else {
            Glide.with(context).load((String) null).into(holder.imgHead);
        }
        // Both branches run so recycled rows reset the line. Only the final position, list.size()
        // - 1, shows it.
        if (position == list.size() - 1) {
            holder.tvLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvLine.setVisibility(View.GONE);
        }
        return convertView;
    }
}
