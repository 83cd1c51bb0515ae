/*
 * Shows the goods of one order as list rows, each with name, price, property, quantity and
 * optional comment and after-sale buttons. getView reuses a row through the ViewHolder kept in its
 * tag and fills the texts. It then sets the visibility, label, enabled state and colours of the
 * two buttons from the showComment and showAfter flags and from each item's is_comment and
 * after_sale values. Taps on an enabled button go to the MyClcik listener set with setClcik,
 * together with the row's goods item. The flags are read on each bind and the listener at tap
 * time.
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
import com.cyriza.wanjia.user.model.OrderDetailModel;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
    Context context;
    List<OrderDetailModel.Goods> list;
    boolean showComment;
    boolean showAfter;
    /**
     * Receiver of button taps; it may stay null, and then taps do nothing.
     */
    MyClcik clcik;

    public OrderDetailAdapter(Context context, List<OrderDetailModel.Goods> list) {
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
        // A recycled row already carries its holder in the tag set below, so only a freshly
        // inflated row pays for the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listeners created below can capture this row's item.
        final OrderDetailModel.Goods goods = list.get(position);
        viewHolder.tvName.setText(goods.name);
        viewHolder.tvPrice.setText("￥" + goods.price);
        viewHolder.tvPro.setText(goods.property);
        viewHolder.tvCount.setText("x" + goods.quantity);
        // Both buttons start hidden on every bind because a recycled row may still show them from
        // an earlier item; only the flags below turn them back on.
        viewHolder.tvAfter.setVisibility(View.GONE);
        viewHolder.tvComment.setVisibility(View.GONE);

        if (showComment) {
            viewHolder.tvComment.setVisibility(View.VISIBLE);
            // Only is_comment equal to 1 gives a tappable red button, and any other value gives a
            // disabled grey one. This styling can still be greyed and disabled further down when
            // after_sale is not 1.
            if (goods.is_comment == 1) {
                viewHolder.tvComment.setText("评价");
                viewHolder.tvComment.setEnabled(true);
                viewHolder.tvComment.setTextColor(context.getResources().getColor(R.color.text_red));
                viewHolder.tvComment.setBackgroundResource(R.drawable.bg_red_order);
                viewHolder.tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clcik != null) {
                            clcik.onComment(goods);
                        }
                    }
                });
            } else {
                viewHolder.tvComment.setText("已评价");
                viewHolder.tvComment.setEnabled(false);
                viewHolder.tvComment.setTextColor(context.getResources().getColor(R.color.text_gray_9));
                viewHolder.tvComment.setBackgroundResource(R.drawable.bg_gray_radios);
            }
        }

        if (showAfter) {
            viewHolder.tvAfter.setVisibility(View.VISIBLE);
            // after_sale 1 and 4 give a tappable button, and 2 and 3 a disabled grey one. Value 0
            // gives a disabled grey button and keeps the text this view last had. Any other value
            // only makes the button visible and leaves its text and styling as this view last had them.
            switch (goods.after_sale) {
                case 0:
                    viewHolder.tvAfter.setEnabled(false);
                    viewHolder.tvAfter.setTextColor(context.getResources().getColor(R.color.text_gray_9));
                    viewHolder.tvAfter.setBackgroundResource(R.drawable.bg_gray_radios);
                    break;
                case 1:
                    viewHolder.tvAfter.setText("申请售后");
                    viewHolder.tvAfter.setEnabled(true);
                    viewHolder.tvAfter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clcik!=null){
                                clcik.onAfter(goods);
                            }
                        }
                    });

                    viewHolder.tvAfter.setTextColor(context.getResources().getColor(R.color.text_red));
                    viewHolder.tvAfter.setBackgroundResource(R.drawable.bg_red_order);
                    break;
                case 2:
                    viewHolder.tvAfter.setText("售后完成");
                    viewHolder.tvAfter.setEnabled(false);
                    viewHolder.tvAfter.setTextColor(context.getResources().getColor(R.color.text_gray_9));
                    viewHolder.tvAfter.setBackgroundResource(R.drawable.bg_gray_radios);
                    break;
                case 3:
                    viewHolder.tvAfter.setText("售后中");
                    viewHolder.tvAfter.setEnabled(false);
                    viewHolder.tvAfter.setTextColor(context.getResources().getColor(R.color.text_gray_9));
                    viewHolder.tvAfter.setBackgroundResource(R.drawable.bg_gray_radios);
                    break;
                case 4:
                    viewHolder.tvAfter.setText("售后拒绝");
                    viewHolder.tvAfter.setEnabled(true);
                    viewHolder.tvAfter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clcik != null) {
                                clcik.onAfter(goods);
                            }
                        }
                    });
                    viewHolder.tvAfter.setTextColor(context.getResources().getColor(R.color.text_gray_9));
                    viewHolder.tvAfter.setBackgroundResource(R.drawable.bg_gray_radios);
                    break;
            }
        }

        // Runs after the switch and overrides it: when is_comment is not 1, the after-sale button
        // ends disabled and grey whatever after_sale says. For example, after_sale 1 with
        // is_comment 0 keeps the label from case 1 but cannot be tapped. This also runs when
        // showAfter is false, on the hidden button.
        if (goods.is_comment != 1) {
            viewHolder.tvAfter.setEnabled(false);
            viewHolder.tvAfter.setTextColor(context.getResources().getColor(R.color.text_gray_9));
            viewHolder.tvAfter.setBackgroundResource(R.drawable.bg_gray_radios);
        }

        // Likewise greys and disables the comment button unless after_sale is 1, so is_comment 1
        // with after_sale 3 turns the red button set above grey. Together these checks leave the
        // comment button tappable only when is_comment and after_sale are both 1. The after-sale
        // button stays tappable only when is_comment is 1 and after_sale is 1 or 4.
        if (goods.after_sale != 1) {
            viewHolder.tvComment.setEnabled(false);
            viewHolder.tvComment.setTextColor(context.getResources().getColor(R.color.text_gray_9));
            viewHolder.tvComment.setBackgroundResource(R.drawable.bg_gray_radios);
        }

        // The divider is hidden for the last item only. With three goods, rows 0 and 1 show it and
        // row 2 does not. Both branches set it because the view may be recycled.
        if (position == list.size() - 1) {
            viewHolder.tvLine.setVisibility(View.GONE);
        } else {
            viewHolder.tvLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Takes effect for rows bound afterwards; this class does not refresh the list itself.
     */
    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    public void setShowAfter(boolean showAfter) {
        this.showAfter = showAfter;
    }

    public void setClcik(MyClcik clcik) {
        this.clcik = clcik;
    }

    /**
     * Callbacks for the two row buttons; each receives the goods item of the tapped row.
     */
    public interface MyClcik {
        void onComment(OrderDetailModel.Goods goods);

        void onAfter(OrderDetailModel.Goods goods);

    }

    /**
     * Holds a row's views so they are looked up once per inflated row. ButterKnife.inject fills
     * the fields from the ids in the annotations.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.tv_pro)
        TextView tvPro;
        @InjectView(R.id.tv_count)
        TextView tvCount;
        @InjectView(R.id.tv_after)
        TextView tvAfter;
        @InjectView(R.id.tv_comment)
        TextView tvComment;
        @InjectView(R.id.tv_line)
        TextView tvLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
