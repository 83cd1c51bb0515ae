/*
 * Collects a six-character payment password in a titleless dialog and passes it to a MyClick
 * callback. The PasswordInputEdt reports a finished entry through its input-over listener, which
 * stores it in pwd. The pay button checks that stored value against the field's current length,
 * then dismisses and calls onSureClick. Cancel only dismisses, and the forget link forwards to
 * onForget without closing. ShowKeyBord raises the soft keyboard after a short delay.
 */
package com.cyriza.wanjia.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.view.PasswordInputEdt;

import java.util.Timer;
import java.util.TimerTask;

public class PayPwdDialog extends Dialog {
    PasswordInputEdt edtPwd;
    TextView tvSure;
    TextView tvCancell;
    String pwd;
    /**
     * Optional: every use checks for null, so without it pay only dismisses and forget does
     * nothing.
     */
    MyClick sureClick;
    Activity activity;

    public PayPwdDialog(Activity activity, MyClick click) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.sureClick = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay_pwd);
        edtPwd = (PasswordInputEdt) findViewById(R.id.edt_pwd);
        edtPwd.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String pwd) {
                // Only the input-over event updates pwd, so it holds the last completed entry; the
                // pay button also checks that the field is still complete.
                PayPwdDialog.this.pwd = pwd;
                MyLog.out("pwd input over");
            }
        });
        tvCancell = (TextView) findViewById(R.id.tv_cancell);
        tvCancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureClick != null) {
                    sureClick.onForget();
                }
            }
        });

        tvSure = (TextView) findViewById(R.id.tv_pay);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null, empty, or any length other than 6 shows a toast and leaves the dialog
                // open, as does a field that no longer holds six characters.
                if (TextUtils.isEmpty(pwd)
                        || pwd.length() != 6 || edtPwd.length() != 6) {
                    Toast.makeText(activity, "请输入支付密码", Toast.LENGTH_SHORT).show();
                } else {
                    // Dismiss runs before the callback, so the dialog is already closing when
                    // onSureClick starts, for example when it opens another screen.
                    dismiss();
                    if (sureClick != null) {
                        sureClick.onSureClick(pwd);
                    }
                }
            }
        });
        // Focus goes to the password field so the keyboard raised by ShowKeyBord types into it.
        edtPwd.requestFocus();
        WindowManager.LayoutParams dialogWindowAttr = getWindow().getAttributes();
        this.getWindow().setAttributes(dialogWindowAttr);
        this.getWindow().setWindowAnimations(R.style.DialogAnimotation);
    }

    /**
     * onSureClick gets the checked six-character password; onForget fires when the forget link is
     * tapped.
     */
    public interface MyClick {
        void onSureClick(String pwd);

        void onForget();
    }


    public void ShowKeyBord() {
        // delay so the dialog window is ready before the keyboard is requested
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Cancelling the Timer inside its own task ends its background thread after this
                // single run.
                timer.cancel();
                // edtPwd is assigned in onCreate, so the dialog must have been created before the
                // 300 ms delay runs out.
                InputMethodManager imm = (InputMethodManager) edtPwd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtPwd, 0);
            }
        }, 300);
    }
}
