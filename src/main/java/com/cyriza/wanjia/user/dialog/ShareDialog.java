/*
 * Offers four share targets in a bottom sheet as wide as the screen and reports the choice to a
 * MyClick as an integer code. The layout is inflated by hand so the ViewHolder can bind its views
 * through ButterKnife before the click handlers are set. Each target button dismisses first and
 * then calls onShare; cancel only dismisses.
 */
package com.cyriza.wanjia.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyriza.wanjia.user.R;

public class ShareDialog extends Dialog {
    MyClick click;
    ViewHolder holder;
    Activity activity;

    public ShareDialog(Activity activity, MyClick click) {
        // Uses its own shareDialog style instead of the MyDialog style the other dialogs here use.
        super(activity, R.style.shareDialog);
        this.activity = activity;
        this.click = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        // The holder must bind before the listeners below, which read its fields.
        holder = new ViewHolder(v);
        setContentView(v);
        holder.tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // Codes run from 0 to 3 in the order wechat, circle, qq, zone.
                click.onShare(0);
            }
        });
        holder.tvCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                click.onShare(1);
            }
        });
        holder.tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                click.onShare(2);
            }
        });
        holder.tvZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                click.onShare(3);
            }
        });
        holder.tvCancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        WindowManager.LayoutParams dialogWindowAttr = getWindow().getAttributes();
        // FILL_PARENT width together with BOTTOM gravity pins the window across the bottom edge of
        // the screen.
        dialogWindowAttr.width = WindowManager.LayoutParams.FILL_PARENT;

        this.getWindow().setAttributes(dialogWindowAttr);
        this.getWindow().setGravity(Gravity.BOTTOM);

    }

    /**
     * onShare receives 0 to 3, set by the four target buttons.
     */
    public interface MyClick {
        void onShare(int type);
    }

    static class ViewHolder {
        @InjectView(R.id.tv_wechat)
        TextView tvWechat;
        @InjectView(R.id.tv_circle)
        TextView tvCircle;
        @InjectView(R.id.tv_qq)
        TextView tvQq;
        @InjectView(R.id.tv_zone)
        TextView tvZone;
        @InjectView(R.id.tv_cancell)
        TextView tvCancell;

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

}
