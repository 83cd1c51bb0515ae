/*
 * Bottom-anchored, full-width comment box that hands non-empty trimmed text to a MyClick callback.
 * The hint shows whether this is a new comment or a reply to name. A one-shot timer opens the soft
 * keyboard for the box shortly after the dialog is created.
 */
package com.cyriza.wanjia.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyriza.wanjia.user.R;

import java.util.Timer;
import java.util.TimerTask;

public class FindCommentDialog extends Dialog {

    Activity activity;
    /**
     * Null or empty means a plain comment; otherwise the hint addresses the reply to this name.
     */
    String name;
    MyClick click;

    public FindCommentDialog(Activity context, String name) {
        super(context, R.style.commentDialog);
        this.activity = context;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_comment);
        setCanceledOnTouchOutside(true);
        TextView tvCommit = (TextView) findViewById(R.id.tv_commit);
        final EditText edtContent = (EditText) findViewById(R.id.edt_comment);
        if (TextUtils.isEmpty(name)) edtContent.setHint("发表评论");
        else edtContent.setHint("回复" + name + "：");
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces counts as empty and gets the toast
                // instead.
                String content = edtContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    dismiss();
                    // With no callback set, commit just closes the dialog and the text is lost.
                    if (click != null) click.onCommit(content);
                } else {
                    Toast.makeText(activity, "评论不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is set to the full screen width in pixels.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        // Runs once after 50 ms on the Timer's own thread; the cancel inside run ends that thread
        // after the single call.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) edtContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edtContent, 0);
            }
        }, 50);
    }

    public interface MyClick {
        public void onCommit(String content);
    }

    /**
     * This can be set before or after show, because the commit handler reads the field at tap
     * time.
     */
    public void setClick(MyClick click) {
        this.click = click;
    }
}
