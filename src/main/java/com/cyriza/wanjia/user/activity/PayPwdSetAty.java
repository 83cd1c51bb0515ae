/*
 * Screen for setting a payment password with an SMS verification code. onCreate inflates the
 * layout, binds the views and pre-fills the mobile field from stored preferences. onClick checks
 * the inputs and calls getCode or commit, which post form maps through HttpHelper and react in
 * their callbacks. A successful code request sets timeMM to 60 and starts the handler, which
 * counts down on tvCode once per second; onDestroy clears the handler's queue. A successful commit
 * records that a pay password exists and closes the screen.
 */
package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.BaseModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;

import java.util.HashMap;
import java.util.Map;

public class PayPwdSetAty extends BaseActivity {


    @InjectView(R.id.edt_mobile)
    EditText edtMobile;
    @InjectView(R.id.edt_code)
    EditText edtCode;
    @InjectView(R.id.edt_pwd)
    EditText edtPwd;
    @InjectView(R.id.edt_confirm)
    EditText edtConfirm;
    @InjectView(R.id.tv_code)
    TextView tvCode;

    /**
     * Seconds left in the resend countdown; getCode sets it to 60 on success and each handler
     * message lowers it by one.
     */
    int timeMM;

    /**
     * Each message first decrements timeMM, then shows the remaining seconds while the count is
     * above zero, so 60 becomes "59 S" on the first pass. At zero the label is reset, and tvCode
     * is enabled only if the trimmed mobile field has at least 11 characters. Every pass, the zero
     * pass included, ends by posting message 0 again one second later.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            timeMM--;

            if (timeMM > 0) {

                tvCode.setText(timeMM + " S");

            } else {

                tvCode.setText("重新获取");
                removeMessages(0);

                if (edtMobile.getText().toString().trim().length() >= 11) {
                    tvCode.setTextColor(getResources().getColor(R.color.text_red));
                    tvCode.setEnabled(true);
                } else {

                    tvCode.setEnabled(false);
                    tvCode.setTextColor(getResources().getColor(R.color.text_gray_9));
                }
            }

            sendEmptyMessageDelayed(0, 1000);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_pay);
        ButterKnife.inject(this);

        edtMobile.setText(MySharedPrefrenceUtil.getMobile(this));
    }

    @Override
    protected void onDestroy() {
        // Dropping all pending messages keeps the self-posting countdown from touching views after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.tv_commit, R.id.tv_code})
    public void onClick(View v) {

        // Read on every click, though only the tv_code branch uses it.
        String mobile = edtMobile.getText().toString().trim();

        switch (v.getId()) {

            case R.id.img_back:
                finish();
                break;

            case R.id.tv_commit:

                String code = edtCode.getText().toString().trim();
                String pwd = edtPwd.getText().toString().trim();
                String pwdRe = edtConfirm.getText().toString().trim();

                // The checks run in the order code, password, confirmation, and the first empty
                // field stops the commit with a toast. The two passwords are not compared here;
                // both are sent to the server.
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入短信验证码");
                    return;
                }

                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入密码");
                    return;
                }

                if (TextUtils.isEmpty(pwdRe)) {
                    showToast("请确认密码");
                    return;
                }

                commit(code, pwd, pwdRe);

                break;

            case R.id.tv_code:
                // The trimmed mobile must be non-empty and exactly 11 characters long before a
                // code is requested.
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入手机号");
                    return;
                }
                if (mobile.length() != 11) {
                    showToast("手机号格式不正确");
                    return;
                }

                getCode(mobile);
                break;
        }
    }

    /**
     * Shows the loading dialog, which both callbacks dismiss. On success the raw response goes to
     * MyJsonUtil.checkJsonFormatShowToast. Only when that returns true is the has-password flag
     * stored and the screen finished.
     */
    void commit(String code, String pwd, String pwdRe) {

        showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("password", pwd);
        map.put("repassword", pwdRe);
        HttpHelper.postString(this, "https://www.shop.example/consumer/app/user/setPayPasswd", map, "set pay", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    MySharedPrefrenceUtil.setHasPwd(getApplicationContext(),true);
                    finish();
                }
            }

            @Override
            public void onError(String result) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }


    /**
     * 获取验证码
     *
     * @param mobile
     */
    public void getCode(String mobile) {

        showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        HttpHelper.postString(this, "https://www.shop.example/consumer/app/user/getPayPasswdVerifyCode", map, "paw code", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // The response is parsed into BaseModel, and only status 1 counts as the code
                // being sent.
                BaseModel model = new Gson().fromJson(result, BaseModel.class);
                if (model.status == 1) {
                    showToast("验证码已发送");
                    // tvCode is disabled so it cannot be pressed again mid-countdown. Removing
                    // message 0 before sending it keeps a pending tick from running alongside the
                    // new countdown.
                    tvCode.setEnabled(false);
                    timeMM = 60;
                    handler.removeMessages(0);
                    handler.sendEmptyMessage(0);
                } else {
                    // Any other status shows the message returned by the server.
                    showToast(model.message);
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });

    }
}
