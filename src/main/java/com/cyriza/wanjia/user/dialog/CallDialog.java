/*
 * Confirmation dialog for a phone call. It shows the number, or a fallback text when the number is
 * empty. On confirm it dismisses itself and hands the activity, request code and number to
 * MyPhoneUtil.callPhone; cancel only dismisses.
 */
package com.cyriza.wanjia.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.util.MyPhoneUtil;

/**
 * 拨打电话提示
 */
public class CallDialog extends Dialog {

    Activity activity;
    String num;
    /**
     * Passed through unchanged to MyPhoneUtil.callPhone.
     */
    int reqCode;

    public CallDialog(Activity context, String num, int reqCode) {
        super(context, R.style.MyDialog);
        this.activity = context;
        this.num = num;
        this.reqCode = reqCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_call_number);
        TextView tvNumber = (TextView) findViewById(R.id.tv_number);
        // Null and empty numbers both get the fallback text.
        if (!TextUtils.isEmpty(num)) {
            tvNumber.setText(num);
        } else tvNumber.setText("号码我不记得了0.0");
        findViewById(R.id.tv_cancell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With no number, the confirm button only closes the dialog.
                if (!TextUtils.isEmpty(num)) MyPhoneUtil.callPhone(activity, reqCode, num);
            }
        });

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        // The window's enter and exit animations come from the DialogAnimotation style.
        getWindow().setWindowAnimations(R.style.DialogAnimotation);
    }
}
