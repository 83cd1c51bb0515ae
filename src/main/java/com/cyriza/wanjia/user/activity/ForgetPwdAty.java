/*
 * Lets a user reset a forgotten password by phone number. It requests a verification code, counts
 * down before another request is allowed, and then submits the code, number and new password.
 * afterTextChanged runs on each edit of the three inputs and enables or greys out the code and
 * submit buttons. The handler drives a countdown in timeMM, which both the handler and
 * afterTextChanged read to decide whether the code button may be pressed. On a successful reset,
 * the number and password are saved to shared preferences and RESULT_OK is returned before the
 * screen closes.
 */
package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.BaseModel;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @fileName ：ForgetPwdAty.java
 * @desc： 忘记密码页面
 */
public class ForgetPwdAty extends BaseActivity implements TextWatcher {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.edt_mobile)
    EditText edtMobile;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.edt_pwd)
    EditText edtPwd;
    @InjectView(R.id.edt_code)
    EditText edtCode;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.img_eye)
    ImageView img_eye;

    /**
     * True while the password is shown as plain text. It starts false, so the first eye tap
     * reveals the password.
     */
    boolean pwdOpen;
    /**
     * Seconds left before another code request. A value of 0 or below lets the code button be
     * enabled again. It is set to 60 only after the server accepts a code request.
     */
    int timeMM; //验证码倒计时时间60秒间隔

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.inject(this);
        // initView must run after ButterKnife.inject because it registers listeners on the
        // injected EditText fields.
        initView();
    }

    public void initView() {
        edtMobile.addTextChangedListener(this);
        edtCode.addTextChangedListener(this);
        edtPwd.addTextChangedListener(this);
    }

    @OnClick({R.id.img_back, R.id.tv_code, R.id.tv_commit, R.id.img_eye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.tv_code://获取验证码
                getCode();
                break;
            case R.id.tv_commit://提交
                commit();
                break;
            // Each tap flips pwdOpen and swaps both the icon and the input type. For example,
            // going from false to true shows the text with the open-eye icon.
            case R.id.img_eye://密码
                if (pwdOpen) {
                    pwdOpen = false;
                    img_eye.setImageResource(R.mipmap.ic_eye_close);
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    pwdOpen = true;
                    img_eye.setImageResource(R.mipmap.ic_eye_open);
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
        }

    }

    //获取验证码
    public void getCode() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", edtMobile.getText().toString().trim());
        // Posts only the trimmed mobile number. The loading dialog is dismissed in both callbacks.
        HttpHelper.postString("https://www.mall.example/consumer/app/user/getForgetPasswordVerifyCode", map, "forget", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String string) {
                disLoadingDialog();
                Gson gson = new Gson();
                BaseModel baseModel = gson.fromJson(string, BaseModel.class);
                // A status of 1 counts as success. Any other status shows the server's message and
                // leaves the button and countdown untouched.
                if (baseModel.status == 1) {
                    showToast("验证码已发送");
                    // The button is disabled before the countdown starts. The first message is
                    // handled immediately and drops timeMM to 59, so the label first reads 59 S.
                    tvCode.setEnabled(false);
                    timeMM = 60;
                    handler.sendEmptyMessage(0);
                } else {
                    showToast(baseModel.message);
                }
            }

            @Override
            public void onError(String string) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    //提交
    public void commit() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("code", edtCode.getText().toString().trim());
        map.put("mobile", edtMobile.getText().toString().trim());
        map.put("password", edtPwd.getText().toString().trim());
        // The single password field is sent as both password and re_password.
        map.put("re_password", edtPwd.getText().toString().trim());
        HttpHelper.postString("https://www.mall.example/consumer/app/user/forgetPassword", map, "forget", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String string) {
                disLoadingDialog();
                Gson gson = new Gson();
                BaseModel baseModel = gson.fromJson(string, BaseModel.class);
                if (baseModel.status == 1) {
                    showToast("修改密码成功");
                    // The number and new password are stored before setResult and finish, so they
                    // are saved by the time the caller receives RESULT_OK.
                    MySharedPrefrenceUtil.setMobile(getApplicationContext(), edtMobile.getText().toString().trim());
                    MySharedPrefrenceUtil.setPWD(getApplicationContext(), edtPwd.getText().toString().trim());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(baseModel.message);
                }
            }

            @Override
            public void onError(String string) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    /**
     * Each message takes one second off timeMM. While timeMM stays above 0, the handler shows the
     * remaining seconds and posts the next message 1000 ms later. At 0 it restores the retry label
     * and re-enables the button only if the current number has at least 11 characters. Example:
     * starting at 60, the label shows 59 S down to 1 S, and the 60th message resets it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timeMM--;
            if (timeMM > 0) {
                tvCode.setText(timeMM + " S");
                sendEmptyMessageDelayed(0, 1000);
            } else {
                tvCode.setText("重新获取");
                handler.removeMessages(0);
                if (edtMobile.getText().toString().trim().length() >= 11) {
                    tvCode.setTextColor(getResources().getColor(R.color.text_red));
                    tvCode.setEnabled(true);
                } else {
                    tvCode.setEnabled(false);
                    tvCode.setTextColor(getResources().getColor(R.color.text_gray_9));
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so none of them update views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    //监听输入控件内容是否改变
    @Override
    public void afterTextChanged(Editable s) {
        // Ignores s and rereads all three fields, so both buttons reflect the whole form after any
        // edit.
        String mobile = edtMobile.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        String pwd = edtPwd.getText().toString().trim();
        // The code button turns red and becomes enabled only for exactly 11 characters with no
        // countdown running. Typing during a countdown keeps it grey and disabled.
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11 && timeMM <= 0) {
            tvCode.setTextColor(getResources().getColor(R.color.text_red));
            tvCode.setEnabled(true);
        } else {
            tvCode.setTextColor(getResources().getColor(R.color.text_gray_9));
            tvCode.setEnabled(false);
        }

        // Submit needs, after trimming, an 11-character number, a password of at least 6
        // characters and a code of at least 4. For example, a 5-character password keeps the
        // button grey and disabled.
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11 && !TextUtils.isEmpty(pwd) && pwd.length() >= 6 && !TextUtils.isEmpty(code) && code.length() >= 4) {
            tvCommit.setBackgroundResource(R.drawable.bg_btn_red);
            tvCommit.setEnabled(true);
        } else {
            tvCommit.setBackgroundResource(R.drawable.bg_btn_gray);
            tvCommit.setEnabled(false);
        }
    }
}
