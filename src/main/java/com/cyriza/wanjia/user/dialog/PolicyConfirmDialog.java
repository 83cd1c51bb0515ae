/*
 * Shows a fixed confirmation layout with cancel and confirm buttons whose click listeners come
 * from the caller. Listeners set before the dialog is created are kept in fields and attached in
 * onCreate, and later ones go straight onto the views. Neither button dismisses the dialog itself,
 * so a listener has to do that.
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

public class PolicyConfirmDialog extends Dialog {
    private View.OnClickListener cancelListener;
    private TextView tvCancel;
    private TextView tvSure;
    private View.OnClickListener sureListener;

    public PolicyConfirmDialog(Activity activity) {
        super(activity, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_policy_confirm);
        tvCancel = (TextView) findViewById(R.id.tv_cancell);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        // Attaches whatever listeners were stored before creation; a null leaves that button with
        // no handler.
        tvCancel.setOnClickListener(cancelListener);
        tvSure.setOnClickListener(sureListener);

        WindowManager.LayoutParams dialogWindowAttr = getWindow().getAttributes();
        this.getWindow().setAttributes(dialogWindowAttr);
        this.getWindow().setWindowAnimations(R.style.DialogAnimotation);

    }

    /**
     * Can be called before or after show: before onCreate the views are still null, so the
     * listener waits in a field.
     */
    public void setOnCancelClickListener(View.OnClickListener listener) {
        if (tvCancel == null) {
            this.cancelListener = listener;
        } else {
            tvCancel.setOnClickListener(listener);
        }
    }

    public void setonSureClickListener(View.OnClickListener listener) {
        if (tvSure == null) {
            this.sureListener = listener;
        } else {
            tvSure.setOnClickListener(listener);
        }
    }


}
