/*
 * Lists coupons, one row each, reusing rows through a ViewHolder kept in the view's tag. The row's
 * look depends on ticket.status: 1 shows the normal background, the remaining time and a use
 * button that passes the coupon's merchant id to the MyClick listener; 2 and 3 show the used
 * background with used or expired text. Icon, title, condition and amount are filled on every
 * bind.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.TicketModel;
import com.cyriza.wanjia.user.util.StringUtil;
import com.cyriza.wanjia.user.view.CircleImagView;

import java.util.List;

/**
 * Description: 优惠券列表
 */
public class TicketAdapter extends BaseAdapter {
    Context context;
    List<TicketModel.Ticket> list;
    MyClick click;

    public TicketAdapter(Context context, List<TicketModel.Ticket> list) {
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Views are inflated and injected only once per row and later taken from the tag; because
        // of this, every bind must reset each field it may have changed earlier.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_ticket, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final TicketModel.Ticket ticket = list.get(position);
        // Hidden first because rows are recycled; only status 1 shows it again, so a row that held
        // an active coupon before does not keep its button.
        holder.tvUse.setVisibility(View.GONE);
        // A status other than 1, 2 or 3 matches no case, so the background and bottom text are
        // left as they were on the row.
        switch (ticket.status) {
            case 1:
                holder.llContent.setBackgroundResource(R.mipmap.img_ticket_normal);
                // ticket.time is passed through StringUtil.hour2Wrap and shown after the
                // remaining-time label.
                holder.tvBottom.setText("剩余时间：" + StringUtil.hour2Wrap(ticket.time));
                holder.tvUse.setVisibility(View.VISIBLE);
                // The use listener is attached only if click is already set when the row is bound,
                // so setClick must be called before rows show status-1 coupons.
                if (click != null) {
                    holder.tvUse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            click.onMerchant(ticket.merchant_id);
                        }
                    });
                }
                break;
            case 2:
                holder.llContent.setBackgroundResource(R.mipmap.img_ticket_use);
                holder.tvBottom.setText("已使用");
                break;
            case 3:
                holder.llContent.setBackgroundResource(R.mipmap.img_ticket_use);
                holder.tvBottom.setText("已过期");
                break;
        }
        // Glide is called even when there is no icon, loading null, so a recycled row does not
        // keep the previous coupon's image.
        if (ticket.s_icon != null) {
            Glide.with(context).load(ticket.s_icon.xs).into(holder.imgHead);
        } else {
            Glide.with(context).load((String) null).into(holder.imgHead);
        }
        holder.tvTitle.setText(ticket.s_name);
        holder.tvTotal.setText(ticket.condition);
        holder.tvMoney.setText(ticket.money);
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_money)
        TextView tvMoney;
        @InjectView(R.id.tv_total)
        TextView tvTotal;
        @InjectView(R.id.tv_bottom)
        TextView tvBottom;
        @InjectView(R.id.ll_content)
        LinearLayout llContent;
        @InjectView(R.id.tv_use)
        TextView tvUse;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * 优惠券点击事件
     */
    public interface MyClick {
        /**
         * Receives the merchant_id of the coupon whose use button was tapped.
         */
        void onMerchant(String seller_id);
    }

    public void setClick(MyClick click) {
        this.click = click;
    }
}
