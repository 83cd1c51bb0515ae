/*
 * Renders a list of OrderModel.Order as rows showing shop, status, time, goods, amount and shop
 * image, plus action buttons and an optional time label. The buttons and label are chosen from the
 * order's expense_type and status. getView reuses rows through a ViewHolder kept in the row tag.
 * It first hides every optional view, then shows only what the current case needs. Taps are
 * forwarded to the MyClick set through setClick. A CountDownTimer subclass writes a ticking time
 * into a TextView, and an empty list typed for such timers is created with the adapter.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.OrderModel;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.util.StringUtil;
import com.cyriza.wanjia.user.view.CircleImagView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class OrderAdapter extends BaseAdapter {
    Context context;
    /**
     * Public and stored by reference; getCount, getView and the last-row check read it on every
     * call, so it must not be null.
     */
    public List<OrderModel.Order> list;
    MyClick click;
    /**
     * Starts empty in the constructor and is typed to hold MyCount timers.
     */
    List<MyCount> myCounts;

    /**
     * Counts down from a total given in milliseconds, in one-second steps, and writes the
     * remaining time into its TextView on each tick.
     */
    class MyCount extends CountDownTimer {
        int times;
        TextView textView;

        public MyCount(int millisInFuture, TextView tv) {
            // The tick interval is fixed at 1000 ms, so onTick runs about once per second whatever
            // the total.
            super(millisInFuture, 1000);
            times = millisInFuture;
            MyLog.out("time = " + millisInFuture);
            textView = tv;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns the remaining milliseconds into whole seconds, e.g. 125900 ms
            // gives 125, before StringUtil.second2Min formats it.
            int s = (int) (millisUntilFinished / 1000);
            // The target view may be null; ticks then update nothing.
            if (textView != null) textView.setText(StringUtil.second2Min(s));
        }

        @Override
        public void onFinish() {
        }
    }


    public OrderAdapter(Context context, List<OrderModel.Order> list) {
        this.context = context;
        this.list = list;
        myCounts = new ArrayList<>();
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
        // The position serves as the id, so ids are not stable across insertions or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Tracks the view to return: the recycled row as given, or the newly inflated row assigned
        // below.
        View rowView = convertView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            rowView = convertView;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OrderModel.Order order = list.get(position);
        holder.tvShopName.setText(order.shop_name);
        holder.tvStatus.setText(order.status_desc);
        holder.tvTime.setText(order.addtime);
        holder.tvGoods.setText(order.title);
        // The amount is formatted by StringUtil.double2Str and prefixed with a yuan sign.
        holder.tvAmount.setText("￥" + StringUtil.double2Str(order.reality_amount));
        holder.imgHead.setRectAdius(8);
        // Glide loads the portrait into the head image on every bind, so a recycled row does not
        // keep the previous shop's picture.
        Glide.with(context).load(order.portrait).into(holder.imgHead);
        // Every optional view is hidden first because rows are recycled. Without this reset, a row
        // could keep a label or button shown for an order in another state. Each case below turns
        // on only what it needs.
        holder.tvLeft.setVisibility(View.GONE);
        holder.tvRemain.setVisibility(View.GONE);
        holder.btnLeft.setVisibility(View.GONE);
        holder.btnRight.setVisibility(View.GONE);
        holder.btnSure.setVisibility(View.GONE);
        // expense_type 1 selects the first switch and any other value the second. A status outside
        // 1 to 7 falls to default and leaves the basic fields with every optional view hidden.
        if (order.expense_type == 1) {
            switch (order.status) {
                case 1:
                    holder.tvLeft.setVisibility(View.VISIBLE);
                    holder.tvRemain.setVisibility(View.VISIBLE);
                    holder.btnLeft.setVisibility(View.GONE);
                    holder.btnRight.setVisibility(View.VISIBLE);
                    holder.tvLeft.setText("付款剩余时间");
                    // The remaining payment time comes from time_expire and is formatted once per
                    // bind, so this label does not tick by itself.
                    holder.tvRemain.setText(StringUtil.second2Min(order.time_expire));
                    holder.btnLeft.setText("取消订单");
                    holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) click.onCancell(order.id);
                        }
                    });
                    holder.btnRight.setText("立即支付");
                    holder.btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                // In this branch onPay gets a JSON array string holding the single
                                // order code, e.g. code A1 becomes ["A1"]. The other branch passes
                                // the bare code, so a MyClick implementation must accept both
                                // forms.
                                JSONArray jsonArray = new JSONArray();
                                jsonArray.put(order.code);
                                click.onPay(jsonArray.toString());
                            }
                        }
                    });
                    break;
                case 2:
                    // The countdown label shows only for a positive expect_take_time. At zero or
                    // below, both time views stay hidden from the reset above.
                    if (order.expect_take_time > 0) {
                        holder.tvLeft.setVisibility(View.VISIBLE);
                        holder.tvLeft.setText("商家接单剩余时间");
                        holder.tvRemain.setVisibility(View.VISIBLE);
                        holder.tvRemain.setText(StringUtil.second2Min(order.expect_take_time));
                    }
                    holder.btnLeft.setVisibility(View.GONE);
                    holder.btnLeft.setText("取消订单");
                    holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) click.onCancell(order.id);
                        }
                    });
                    holder.btnRight.setVisibility(View.VISIBLE);
                    holder.btnRight.setText("催  一  下");
                    holder.btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In this state the right button forwards the order id to onCall.
                            if (click != null) click.onCall(order.id);
                        }
                    });
                    break;
                case 3:
                    // Both buttons show; the left one forwards the order id to onWatch and the
                    // right one to onSure.
                    holder.btnLeft.setVisibility(View.VISIBLE);
                    holder.btnRight.setVisibility(View.VISIBLE);
                    holder.btnLeft.setText("查看物流");
                    holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) click.onWatch(order.id);
                        }
                    });
                    holder.btnRight.setText("确认收货");
                    holder.btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) click.onSure(order.id);
                        }
                    });
                    holder.btnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) click.onSure(order.id);
                        }
                    });
                    break;
                case 4:
                    if (order.after_sale == 1 || order.after_sale == 4) {
                        holder.btnLeft.setVisibility(View.GONE);
                    } else {
                        holder.btnLeft.setVisibility(View.GONE);
                    }
                    holder.btnRight.setVisibility(View.VISIBLE);
                    holder.btnLeft.setText("申请售后");
                    holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // onAfter is the one callback that gets the whole Order instead of an
                            // id.
                            if (click != null) click.onAfter(order);
                        }
                    });
                    holder.btnRight.setText("立即评价");
                    holder.btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) click.onComment(order.id);
                        }
                    });
                    break;
                case 5:
                    // btnSure deletes by order id, while the right button passes merchant_id to
                    // onAgain, the only callback keyed by merchant.
                    holder.btnSure.setVisibility(View.VISIBLE);
                    holder.btnSure.setText("删除订单");
                    holder.btnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) click.onDelete(order.id);
                        }
                    });
                    holder.btnRight.setVisibility(View.VISIBLE);
                    holder.btnRight.setText("再来一单");
                    holder.btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) click.onAgain(order.merchant_id);
                        }
                    });
                    break;
                // Statuses 6 and 7 share one branch that offers only the delete action.
                case 6:
                case 7:
                    holder.btnSure.setVisibility(View.VISIBLE);
                    holder.btnSure.setText("删除订单");
                    holder.btnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) click.onDelete(order.id);
                        }
                    });
                    break;
                default:
                    break;
            }
        } else {
            // For other expense types, statuses 1, 4, 5, 6 and 7 match the first switch, except
            // for how onPay gets the code. Statuses 2 and 3 show different views.
            switch (order.status) {
                case 1:
                    holder.tvLeft.setVisibility(View.VISIBLE);
                    holder.tvRemain.setVisibility(View.VISIBLE);
                    holder.btnLeft.setVisibility(View.GONE);
                    holder.btnRight.setVisibility(View.VISIBLE);
                    holder.tvLeft.setText("付款剩余时间");
                    holder.tvRemain.setText(StringUtil.second2Min(order.time_expire));
                    holder.btnLeft.setText("取消订单");
                    holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) click.onCancell(order.id);
                        }
                    });
                    holder.btnRight.setText("立即支付");
                    holder.btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Here onPay gets the bare order code, not a JSON array string.
                            if (click != null) click.onPay(order.code);
                        }
                    });
                    break;
                case 2:
                    // Both buttons show: the left one forwards the order id to onCall, and the
                    // right one passes the whole order to onAfter.
                    holder.btnLeft.setVisibility(View.VISIBLE);
                    holder.btnRight.setVisibility(View.VISIBLE);
                    holder.btnLeft.setText("联系商家");
                    holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) click.onCall(order.id);
                        }
                    });
                    holder.btnRight.setText("申请售后");
                    holder.btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) click.onAfter(order);
                        }
                    });
                    break;
                case 3:
                    // Only the text label appears, with no buttons; tvRemain stays hidden, so no
                    // time is shown.
                    holder.tvLeft.setVisibility(View.VISIBLE);
                    holder.tvLeft.setText("等待您的消费核销中");
                    break;
                case 4:
                    if (order.after_sale == 1 || order.after_sale == 4) {
                        holder.btnLeft.setVisibility(View.GONE);
                    } else {
                        holder.btnLeft.setVisibility(View.GONE);
                    }
                    holder.btnRight.setVisibility(View.VISIBLE);
                    holder.btnLeft.setText("申请售后");
                    holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) click.onAfter(order);
                        }
                    });
                    holder.btnRight.setText("立即评价");
                    holder.btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) click.onComment(order.id);
                        }
                    });
                    break;
                case 5:
                    holder.btnSure.setVisibility(View.VISIBLE);
                    holder.btnSure.setText("删除订单");
                    holder.btnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) click.onDelete(order.id);
                        }
                    });
                    holder.btnRight.setVisibility(View.VISIBLE);
                    holder.btnRight.setText("再来一单");
                    holder.btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) click.onAgain(order.merchant_id);
                        }
                    });
                    break;
                case 6:
                case 7:
                    holder.btnSure.setVisibility(View.VISIBLE);
                    holder.btnSure.setText("删除订单");
                    holder.btnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) click.onDelete(order.id);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        // The bottom line shows only on the last row, e.g. with 5 orders only at position 4. The
        // else branch hides it again on a recycled row that was previously last.
        if (position == list.size() - 1) {
            holder.tvLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvLine.setVisibility(View.GONE);
        }
        // rowView ends up as the same object as convertView on both paths, so the row just bound
        // is returned.
        return rowView;
    }

    /**
     * Works before or after rows are bound, since every listener reads click at tap time; null
     * makes all taps do nothing.
     */
    public void setClick(MyClick click) {
        this.click = click;
    }

    /**
     * Row action callbacks. Most take an order id; onPay takes a JSON array string or a bare code
     * depending on expense_type, onAfter takes the whole order and onAgain a merchant id.
     */
    public interface MyClick {

        void onPay(String pays);

        void onCancell(String orderId);

        void onCall(String orderId);

        void onWatch(String orderId);

        void onSure(String orderId);

        void onAfter(OrderModel.Order order);

        void onComment(String orderId);

        void onAgain(String merchantId);

        void onDelete(String orderId);

    }

    /**
     * Holds one row's views, filled in the constructor by ButterKnife.inject from the annotated
     * ids and kept as the row's tag.
     */
    static class ViewHolder {
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_shop_name)
        TextView tvShopName;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_goods)
        TextView tvGoods;
        @InjectView(R.id.tv_amount)
        TextView tvAmount;
        @InjectView(R.id.tv_left)
        TextView tvLeft;
        @InjectView(R.id.tv_remain)
        TextView tvRemain;
        @InjectView(R.id.btn_left)
        TextView btnLeft;
        @InjectView(R.id.btn_right)
        TextView btnRight;
        @InjectView(R.id.btn_sure)
        TextView btnSure;
        @InjectView(R.id.tv_line)
        TextView tvLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
