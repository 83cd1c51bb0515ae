/*
 * Lists reasons as rows with a label and a check icon, and reports icon taps through MyClick. A
 * reason whose choose equals 2 shows the selected icon, and any other value shows the unselected
 * one. The adapter never changes choose itself, so the caller must update the items and redraw the
 * list before a tap shows on screen.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.OrderParams;

import java.util.List;

public class OutStockAdapter extends BaseAdapter {
    List<OrderParams.OrderMerchant.Reason> list;
    Context context;

    /**
     * Called with the tapped reason when its icon is tapped and the reason is not already chosen.
     */
    public interface MyClick {
        void onCheck(OrderParams.OrderMerchant.Reason reason);
    }

    MyClick click;

    public OutStockAdapter(List<OrderParams.OrderMerchant.Reason> list, Context context, MyClick click) {
        this.list = list;
        this.click = click;
        this.context = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_stock_out, null);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView imgChecked = (ImageView) view.findViewById(R.id.img_checked);
        tvTitle.setText(list.get(position).label);
        if (list.get(position).choose == 2) {
            imgChecked.setImageResource(R.mipmap.ic_select_true);
        } else {
            imgChecked.setImageResource(R.mipmap.ic_select_false);
        }
        // Only the icon is tappable, not the title. The item is read from list again at tap time.
        // A tap on a reason already chosen (choose 2) does nothing, so a choice cannot be undone
        // from this row.
        imgChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).choose != 2) {
                    // click may be null because the constructor accepts any value, and then the
                    // tap is dropped.
                    if (click != null) {
                        click.onCheck(list.get(position));
                    }
                }
            }
        });
        return view;
    }
}
