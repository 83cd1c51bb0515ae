/*
 * Lists IntegeralOrder items, each with an image, title, points price and an adjustable quantity,
 * and reports every quantity change to the MyClick callback given to the constructor. getView
 * builds a new row on each call and wires plus and minus controls. Each control changes the item's
 * number field in place, updates the count text, then calls the callback. Because the model object
 * itself changes, a row drawn again later shows the adjusted quantity.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyriza.wanjia.user.MyApplication;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.IntegeralOrder;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class IntegralBuyAdapter extends BaseAdapter {


    Context context;

    MyClick click;

    List<IntegeralOrder> list;

    public IntegralBuyAdapter(Context context, List<IntegeralOrder> list, MyClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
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
         // The passed-in view is not reused, so each call inflates and binds a fresh row with its
         // own listeners.
         view = LayoutInflater.from(context).inflate(R.layout.item_integral_buy, null);

        final ViewHolder holder = new ViewHolder(view);

        final IntegeralOrder bean = list.get(i);

        holder.imgHead.setRectAdius(8);

        ImageLoader.getInstance().displayImage(bean.imgurl, holder.imgHead, MyApplication.getOptions());
        holder.tvCount.setText(bean.number + "");

        holder.tvPrice.setText(bean.integral+"");
        holder.tvName.setText(bean.title);

        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = bean.number;

                // Stopping below Integer.MAX_VALUE keeps ++count from wrapping to a negative
                // number; at the limit only a short toast is shown and the callback is not called.
                // Example: a number of 3 becomes 4, and onAddClick receives 4.
                if (count < Integer.MAX_VALUE) {
                    bean.number = ++count;
                    holder.tvCount.setText(bean.number + "");
                    click.onAddClick(bean.number, holder.tvCount, "id");

                } else {
                    Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.tvJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = bean.number;

                // The count never drops below 1. From 2 it becomes 1 and onMinClick receives 1; at
                // 1 a toast is shown and neither the model nor the callback is touched.
                if (count > 1) {
                    bean.number = count - 1;

                    holder.tvCount.setText(bean.number + "");
                    click.onMinClick(bean.number, holder.tvCount, "id");

                } else {
                    Toast.makeText(context, "兑换数量必须大于0", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }


    static class ViewHolder {
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.tv_jian)
        TextView tvJian;
        @InjectView(R.id.tv_count)
        TextView tvCount;
        @InjectView(R.id.tv_add)
        TextView tvAdd;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Each method is called after both the model and the count text already hold the new quantity,
     * and receives that count view.
     */
    public interface MyClick {
        void onAddClick(int number, TextView textview, String id);

        void onMinClick(int number, TextView textView, String id);
    }
}
