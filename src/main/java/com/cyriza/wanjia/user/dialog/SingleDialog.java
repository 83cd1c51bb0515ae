/*
 * Shows a title-less message dialog from the dialog_single layout whose single confirm view just
 * closes it. The title and content passed to the constructor are stored and only applied in
 * onCreate, so they take effect when the dialog is first shown. Empty or null strings leave
 * whatever text the layout already defines.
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

public class SingleDialog extends Dialog {
    String title, content;
    Activity activity;
    MyClick sureClick;
    TextView tvSure;
    TextView tvCancell;

    public SingleDialog(String title, String content, Activity activity) {
        super(activity, R.style.MyDialog);
        this.title = title;
        this.content = content;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_single);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        // TextUtils.isEmpty is true for both null and "", so either value keeps the layout's
        // default text instead of blanking the view.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        tvSure = (TextView) findViewById(R.id.tv_sure);
        // The confirm view only dismisses; it does not call any listener, so callers cannot
        // observe which way the dialog was closed.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
        // The window animation is set after the content view, so it applies to this dialog's own
        // show and dismiss transitions.
        getWindow().setWindowAnimations(R.style.DialogAnimotation);   //添加动画
    }

    public interface MyClick {
        void onSureClick();
    }
}
