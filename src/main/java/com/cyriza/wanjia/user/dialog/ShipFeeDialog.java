/*
 * Shows a shipping-fee breakdown as a bottom sheet. The constructor only stores the activity, fee
 * model, rule callback and delivery-time text, and onCreate inflates the layout, fills it through
 * a ViewHolder and wires two buttons. Every text is set once, from ShipFeeModel fields, when the
 * dialog is created, so changing the model afterwards does not change what is shown. The confirm
 * button closes the dialog, and the rule button is passed on to MyClick.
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
import com.cyriza.wanjia.user.model.ShipFeeModel;
import com.cyriza.wanjia.user.util.StringUtil;

public class ShipFeeDialog extends Dialog {
    Activity activity;
    ShipFeeModel shipFee;
   MyClick click;
   String shipTime;
    public ShipFeeDialog(Activity context,MyClick myClick, ShipFeeModel model,String ship_time2) {
        super(context, R.style.MyDialog);
        activity = context;
        shipFee = model;
        click = myClick;
        shipTime = ship_time2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the platform throws, so
        // this call has to stay ahead of the inflate and setContentView steps.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ship_fee, null);
        setContentView(view);
        ViewHolder holder = new ViewHolder(view);
        // Money values get the yuan sign prefixed exactly as stored. Only the total passes through
        // StringUtil.double2Str, and both distances go through StringUtil.meter2Km.
        holder.tvBaseMoney.setText("￥" + shipFee.base_amount);
        holder.tvDistance.setText(StringUtil.meter2Km(shipFee.exceed_distance));
        holder.tvDistanceMoney.setText("￥" + shipFee.distance_amount);
        holder.tvDistanceBottom.setText(StringUtil.meter2Km(shipFee.distance));
        holder.tvWeight.setText(shipFee.exceed_weight + "kg");
        holder.tvWeightMoney.setText("￥" + shipFee.weight_amount);
        // Wraps shipTime, the string given to the constructor, in 'expected ... delivered'.
        holder.tvTime.setText("预计" + shipTime + "送达");
        holder.tvTotal.setText("￥" + StringUtil.double2Str(shipFee.shipping_fee));
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ShipFeeDialog.this.dismiss();
            }
        });
        findViewById(R.id.tv_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The callback is optional; with a null MyClick the rule button does nothing.
               if (click != null){
                   click.onRuleClick();
               }
            }
        });
        // Pins the window to the bottom of the screen at full width and applies the
        // BottomDialogAnimotation style.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimotation);
    }

    static class ViewHolder {
        @InjectView(R.id.tv_base_money)
        TextView tvBaseMoney;
        @InjectView(R.id.tv_distance)
        TextView tvDistance;
        @InjectView(R.id.tv_distance_money)
        TextView tvDistanceMoney;
        @InjectView(R.id.tv_weight)
        TextView tvWeight;
        @InjectView(R.id.tv_weight_money)
        TextView tvWeightMoney;
        @InjectView(R.id.tv_distance_bottom)
        TextView tvDistanceBottom;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_total)
        TextView tvTotal;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Receiver for taps on the rule link, supplied through the constructor.
     */
    public interface MyClick{
        public void onRuleClick();
    }
}
