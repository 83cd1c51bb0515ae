/*
 * Fills a news list from NewsContentModel.NewsContent items using the item_hot_news layout,
 * reusing rows through a tagged ViewHolder. Each item picks one of two blocks in the row by its
 * type. Type 1 shows the llH block with one image, title, read count and source; any other type
 * shows the llV block with the same texts and up to three images. The unused block is set GONE,
 * and a divider shows only under the last item.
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

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.NewsContentModel;

import java.util.List;

public class HotNewsAdapter extends BaseAdapter {

    Context context;

    List<NewsContentModel.NewsContent> list;

    public HotNewsAdapter(Context context, List<NewsContentModel.NewsContent> list) {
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_hot_news, null);

            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        NewsContentModel.NewsContent content = list.get(i);

        // Both blocks are toggled on every bind because a reused row may have shown the other type
        // last time.
        if (content.type == 1) {

            holder.llH.setVisibility(View.VISIBLE);

            holder.llV.setVisibility(View.GONE);

            Glide.with(context).load(content.imgs_url).into(holder.imgHeadH);

            holder.tvContentH.setText(content.title);
            holder.tvCountH.setText(content.read_number);
            holder.tvSourceH.setText(content.source);
        } else {
            holder.llV.setVisibility(View.VISIBLE);

            holder.llH.setVisibility(View.GONE);

            holder.tvContentV.setText(content.title);

            holder.tvCountV.setText(content.read_number);
            holder.tvSourceV.setText(content.source);

            // For items whose type is not 1, imgs must be a non-null list.
            int size = content.imgs.size();

            // Loading null into all three slots first clears pictures a reused row may still hold.
            // This way, slots beyond the new item's image count stay empty.
            Glide.with(context).load((String) null).into(holder.img1);
            Glide.with(context).load((String) null).into(holder.img2);
            Glide.with(context).load((String) null).into(holder.img3);

            // Example: a list of two URLs fills img1 and img2 while img3 stays cleared. A list of
            // zero or more than three URLs matches no case, so all three slots stay empty.
            switch (size) {
                case 1:
                    Glide.with(context).load(content.imgs.get(0)).into(holder.img1);
                    break;

                case 2:
                    Glide.with(context).load(content.imgs.get(0)).into(holder.img1);
                    Glide.with(context).load(content.imgs.get(1)).into(holder.img2);
                    break;

                case 3:
                    Glide.with(context).load(content.imgs.get(0)).into(holder.img1);
                    Glide.with(context).load(content.imgs.get(1)).into(holder.img2);
                    Glide.with(context).load(content.imgs.get(2)).into(holder.img3);
                    break;
            }
        }

        // With n items, only position n-1 shows the divider; the else branch hides it again on a
        // row reused from the last position.
        if (i == list.size()-1) {
            holder.tvLine.setVisibility(View.VISIBLE);
        }else {
            holder.tvLine.setVisibility(View.GONE);
        }

        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.img_head_h)
        ImageView imgHeadH;
        @InjectView(R.id.tv_content_h)
        TextView tvContentH;
        @InjectView(R.id.tv_count_h)
        TextView tvCountH;
        @InjectView(R.id.ll_h)
        LinearLayout llH;
        @InjectView(R.id.tv_content_v)
        TextView tvContentV;
        @InjectView(R.id.img_1)
        ImageView img1;
        @InjectView(R.id.img_2)
        ImageView img2;
        @InjectView(R.id.img_3)
        ImageView img3;
        @InjectView(R.id.tv_count_v)
        TextView tvCountV;
        @InjectView(R.id.tv_source_h)
        TextView tvSourceH;
        @InjectView(R.id.tv_source_v)
        TextView tvSourceV;
        @InjectView(R.id.ll_v)
        LinearLayout llV;
        @InjectView(R.id.tv_line)
        TextView tvLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
