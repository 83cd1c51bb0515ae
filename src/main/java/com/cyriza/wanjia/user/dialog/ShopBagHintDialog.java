/*
 * Shows a hint dialog with a deadline time. Tapping the content area reports confirmation through
 * MyClick.onSure and then dismisses, while the close image only dismisses.
 */
package com.cyriza.wanjia.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;

public class ShopBagHintDialog extends Dialog {
    Activity activity;
    MyClick click;

    public ShopBagHintDialog(Activity context, String time, MyClick myClick) {
        super(context, R.style.TransDialog);
        activity = context;
        // time is declared at the end of the class and must be set here, because onCreate reads it
        // when it builds the deadline text.
        this.time = time;
        click = myClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_shop_hint);
        TextView tvTime = (TextView) findViewById(R.id.tv_time);
        // Displays 'deadline' followed by the given time text, exactly as passed in.
        tvTime.setText("截止时间" + time);
        findViewById(R.id.fl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The callback runs before dismiss, so onSure is called while the dialog is still
               // showing. click is used without a null check, so the constructor needs a non-null
               // MyClick.
               click.onSure();
                dismiss();
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);

    }

    public interface MyClick {
        void onSure();
    }

    String time;
}
