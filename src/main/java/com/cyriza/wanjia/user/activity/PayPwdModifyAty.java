/*
 * Screen for changing the payment password. It reads the old, new and confirmation passwords,
 * checks that none is blank after trimming, and posts them to the server. Success closes the
 * screen, while the forgot link opens PayPwdSetAty instead.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.util.MyJsonUtil;

import java.util.HashMap;

public class PayPwdModifyAty extends BaseActivity {
    @InjectView(R.id.edt_code)
    EditText edtCode;
    @InjectView(R.id.edt_pwd)
    EditText edtPwd;
    @InjectView(R.id.edt_confirm)
    EditText edtConfirm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay);
        ButterKnife.inject(this);
    }


    @OnClick({R.id.img_back, R.id.tv_commit, R.id.tv_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;

            // Opens the set-password screen and keeps this one on the back stack.
            case R.id.tv_forget:
                startActivity(new Intent(PayPwdModifyAty.this, PayPwdSetAty.class));
                break;

            // Inputs are trimmed before checking, so input made only of spaces counts as empty.
            // The checks run in field order and stop at the first empty one with its own toast.
            // Both new values go to the server separately as password and repassword.
            case R.id.tv_commit:
                String oldPwd = edtCode.getText().toString().trim();
                String payPwd = edtPwd.getText().toString().trim();
                String confirmPwd = edtConfirm.getText().toString().trim();
                if (TextUtils.isEmpty(oldPwd)) {
                    showToast("请输入原支付密码");
                    return;
                } else if (TextUtils.isEmpty(payPwd)) {
                    showToast("请输入新支付密码");
                    return;
                } else if (TextUtils.isEmpty(confirmPwd)) {
                    showToast("请确认新支付密码");
                    return;
                }
                commit(oldPwd, payPwd, confirmPwd);
                break;

        }
    }

    /**
     * Shows a loading dialog that both callbacks dismiss. The screen closes only when
     * checkJsonFormatShowToast accepts the reply; otherwise it stays open. A network failure shows
     * the network-error toast.
     */
    void commit(String oldPwd, String payPwd, String confirmPwd) {
        showLoadingDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("oldpassword", oldPwd);
        param.put("password", payPwd);
        param.put("repassword", confirmPwd);
        HttpHelper.postString(this, "http://www.shop-api.example/consumer/app/user/savePayPasswd", param, "modify pwd", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String content) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(content, getApplicationContext())) {
                    finish();
                }
            }

            @Override
            public void onError(String e) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }
}
