/*
 * Presents a share-or-reward dialog. onCreate inflates the layout, binds it through a ViewHolder
 * kept in a field, and routes taps on four share buttons and a balance button to MyClick.
 * setAmount later swaps the share panel for a money panel with an amount, using the same holder,
 * so it relies on onCreate having run first. Only the close image dismisses; the share and balance
 * buttons leave the dialog open.
 */
package com.cyriza.wanjia.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyriza.wanjia.user.R;

public class ShopBagRecieveDialog extends Dialog {
    MyClick click;
    Activity activity;
    /**
     * Set in onCreate and reused by setAmount; it is null until the dialog has been created.
     */
    ViewHolder holder;
    public ShopBagRecieveDialog(Activity context,MyClick myClick) {
        super(context, R.style.TransDialog);
        activity = context;
        click = myClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_shop_recieve,null);
        holder = new ViewHolder(view);
        setContentView(view);
        // Each share button reports a fixed code: 0 for tvWechat, 1 for tvCircle, 2 for tvQq and 3
        // for tvZone. A MyClick implementation must read the same numbering, and click must be
        // non-null because none of these listeners checks it.
        holder.tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               click.onShare(0);
            }
        });
        holder.tvCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onShare(1);
            }
        });
        holder.tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onShare(2);
            }
        });
        holder.tvZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onShare(3);
            }
        });
        holder.tvBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The balance button only reports the tap and leaves the dialog open.
               click.onBalance();
            }
        });
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
    }

    /**
     * Hides llShare and shows llMoney, then prints the string with the yuan sign in front, so
     * "12.5" becomes ￥12.5. The text is used as given and is not reformatted.
     */
    public void setAmount(String balance) {
        holder.llShare.setVisibility(View.GONE);
        holder.llMoney.setVisibility(View.VISIBLE);
        holder.tvMoney.setText("￥"+balance);
    }

    public interface MyClick {
       /**
        * type is 0 to 3, as set by the four share buttons in onCreate.
        */
       void onShare(int type);
        void onBalance();
    }

    static class ViewHolder {
        @InjectView(R.id.img_close)
        ImageView imgClose;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_wechat)
        TextView tvWechat;
        @InjectView(R.id.tv_circle)
        TextView tvCircle;
        @InjectView(R.id.tv_qq)
        TextView tvQq;
        @InjectView(R.id.tv_zone)
        TextView tvZone;
        @InjectView(R.id.ll_share)
        LinearLayout llShare;
        @InjectView(R.id.tv_money)
        TextView tvMoney;
        @InjectView(R.id.tv_balance)
        TextView tvBalance;
        @InjectView(R.id.ll_money)
        LinearLayout llMoney;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
