/*
 * Two-button confirm dialog whose title, content and button labels keep the layout's own text when
 * left empty. Cancel only dismisses; sure dismisses and then runs the MyClick callback if one was
 * given. All texts are applied in onCreate, so they must be set before the first show.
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

public class HintDialog extends Dialog {

    String title;
    String content;
    String leftString;
    String rightString;
    Activity activity;
    TextView tvCancell, tvSure;
    /**
     * May be null, in which case sure only closes the dialog.
     */
    MyClick sureClick;

    public interface MyClick {
        public void onSureClick();
    }

    public HintDialog(String title, String content, Activity activity, MyClick click) {
        super(activity, R.style.MyDialog);
        this.title = title;
        this.content = content;
        this.activity = activity;
        this.sureClick = click;
    }

    /**
     * Labels are read only in onCreate, so this has no effect once the dialog has been shown;
     * empty values keep the layout's labels.
     */
    public void setBtnText(String cancell, String sure) {
        leftString = cancell;
        rightString = sure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hint);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // An empty title or content leaves the text the layout defines.
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
        if (!TextUtils.isEmpty(content)) tvContent.setText(content);
        tvCancell = (TextView) findViewById(R.id.tv_cancell);
        if (!TextUtils.isEmpty(leftString)) tvCancell.setText(leftString);
        tvCancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure = (TextView) findViewById(R.id.tv_sure);
        if (!TextUtils.isEmpty(rightString)) tvSure.setText(rightString);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The callback runs only after the dialog has been dismissed.
                if (sureClick != null) sureClick.onSureClick();
            }
        });

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.DialogAnimotation);
    }
}
