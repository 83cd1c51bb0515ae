/*
 * Supplies an AdapterView with one row per FindModel.Find entry, showing title, content, view
 * count, address, time and category, plus edit and delete actions. getView inflates a row only
 * when none is recycled. It caches the row's views in a ViewHolder stored as the row's tag and
 * rebinds text and listeners on every call. Both actions are forwarded to the MyClick given to
 * setClick, which is read at tap time.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.FindModel;

import java.util.List;

public class MyFindAdapter extends BaseAdapter {

    Context context;
    /**
     * Stored by reference and read on every getCount and getView call, so it must not be null, and
     * later changes to the caller's list are seen on the next call.
     */
    List<FindModel.Find> list;
    MyClick click;

    public MyFindAdapter(Context context, List<FindModel.Find> list) {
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
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row reuses the holder saved in its tag, which avoids repeating the view
        // lookups for each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_find, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The entry is final so each listener acts on the entry bound by this call. A recycled row
        // gets fresh listeners, so its taps never reach the previous entry.
        final FindModel.Find find = list.get(position);
        holder.tvTitle.setText(find.title);
        holder.tvContent.setText(find.content);
        holder.tvWatch.setText("浏览" + find.read_number + "次");
        holder.tvAddress.setText(find.address);
        holder.tvTime.setText(find.addtime);
        holder.tvMark.setText(find.category_name);
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click is read when the tap happens, so a later setClick still takes effect, and
                // a null click ignores the tap.
                if (click != null) click.onEdit(find);
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) click.onDelete(find);
            }
        });
        return convertView;
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    public interface MyClick {
        void onEdit(FindModel.Find find);

        void onDelete(FindModel.Find find);
    }


    /**
     * Built once per inflated row; ButterKnife.inject fills the annotated fields from the row's
     * view tree.
     */
    static class ViewHolder {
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
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_edit)
        TextView tvEdit;
        @InjectView(R.id.tv_delete)
        TextView tvDelete;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
