/*
 * Supplies list rows for a list of circle comments and reuses inflated rows through a ViewHolder
 * stored as the row's tag. getView fills the nickname, the content (with a coloured reply prefix
 * when the comment answers someone), the date and the avatar, then wires the comment icon to the
 * MyClick listener given through setClick. The list is kept by reference rather than copied, so
 * count and items follow whatever the caller puts in it.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.CircleDetailModel;
import com.cyriza.wanjia.user.view.CircleImagView;

import java.util.List;

public class CircleCommentAdapter extends BaseAdapter {

    List<CircleDetailModel.Comment> list;
    Context context;
    /**
     * Optional; when it is still null, taps on the comment icon do nothing.
     */
    MyClick click;

    public CircleCommentAdapter(Context context, List<CircleDetailModel.Comment> list) {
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
        if (convertView == null) {
            // Runs only when there is no row to recycle; the holder is made once per inflated row
            // and rides on the tag, so recycled rows skip the id lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_comment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener below captures this row's model; the listener is replaced on
        // every bind, so a recycled row always reports its current item.
        final CircleDetailModel.Comment model = list.get(position);
        // Every field is set in both branches because a recycled row still shows the previous
        // item's values; a null or empty nickname gets a fixed placeholder.
        if (TextUtils.isEmpty(model.nickname)) {
            viewHolder.tvName.setText("暂无昵称");
        } else {
            viewHolder.tvName.setText(model.nickname);
        }

        // For example, parent_name "A" and content "hi" show "回复A：hi", with the prefix grey and
        // "A：" red.
        if (TextUtils.isEmpty(model.parent_name)) {
            viewHolder.tvContent.setText(model.content);
        } else {
            // The reply target and the content are escaped before Html.fromHtml, so they show as
            // typed and only the colours are markup.
            String string = "<font color ='#666666'>回复</font>" + "<font color = '#c5333d'>" + TextUtils.htmlEncode(model.parent_name) + "：</font>" + TextUtils.htmlEncode(String.valueOf(model.content));
            viewHolder.tvContent.setText(Html.fromHtml(string));
        }
        // The date string is shown exactly as the model holds it, with no formatting.
        viewHolder.tvDate.setText(model.addtime);
        // portrait must not be null here; an empty xs clears the image instead of loading it.
        if (!TextUtils.isEmpty(model.portrait.xs))
            Glide.with(context).load(model.portrait.xs).into(viewHolder.imgHead);
        else
            Glide.with(context).load((String) null).into(viewHolder.imgHead);

        // click is read when the tap happens, not at bind time, so a listener set after the rows
        // are shown still receives taps.
        viewHolder.imgComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null)
                    click.onComment(model);
            }
        });
        return convertView;
    }

    /**
     * 接口对象
     *
     * @param click 接口
     */
    public void setClick(MyClick click) {
        this.click = click;
    }

    /**
     * 接口
     */
    public interface MyClick {
        void onComment(CircleDetailModel.Comment comment);
    }


    /**
     * Holds the row's views after a single lookup; its fields are filled through ButterKnife by
     * id.
     */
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
        @InjectView(R.id.img_comment)
        ImageView imgComment;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
