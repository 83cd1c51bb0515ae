/*
 * Title-less dialog that shows a circular number progress bar and a hint text while a video upload
 * runs. Both views are looked up in onCreate, which runs when the dialog is first shown. Calling
 * setProgress or setHint before that finds the fields still null.
 */
package com.cyriza.wanjia.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleNumberProgressBar;

public class UploadVideoDialog extends Dialog {
    Activity activity;
    CircleNumberProgressBar progressBar;
    TextView tvHint;

    public UploadVideoDialog(Activity activity) {
        super(activity, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_up_video);
        progressBar = (CircleNumberProgressBar) findViewById(R.id.cnpb_progress_second);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.DialogAnimotation);   //添加动画
    }

    /**
     * Forwards the value unchanged to the progress bar.
     */
    public void setProgress(int number) {
        progressBar.setProgress(number);
    }

    /**
     * Replaces the hint text below the progress bar.
     */
    public void setHint(String hint) {
        tvHint.setText(hint);
    }
}
