/*
 * Links a mobile number to an account given by the uid and type extras of the starting Intent. It
 * requests a verification code, runs a 60-second resend countdown, then posts mobile, code, type
 * and uid for binding. On success it saves the returned session and profile fields to shared
 * preferences, sets RESULT_OK and closes. One TextWatcher on both inputs enables the buttons only
 * for well-formed input, and it shares the timeMM counter with the countdown handler so the two
 * don't fight over the code button.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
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
import com.cyriza.wanjia.user.model.LoginData;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;

import java.util.HashMap;
import java.util.Map;

public class BindMobileAty extends BaseActivity implements TextWatcher {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.edt_mobile)
    EditText edtMobile;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.edt_code)
    EditText edtCode;
    @InjectView(R.id.img_clear_pwd)
    ImageView imgClearPwd;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.cb_xieyi)
    CheckBox cbXieyi;

    /**
     * Seconds left on the resend countdown. Zero or less means no countdown is running, and
     * afterTextChanged checks this before touching the code button.
     */
    int timeMM;
    String uid;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        ButterKnife.inject(this);
        // type falls back to 1 when the Intent lacks it, while uid stays null if absent and is
        // then put into the request as the value parameter.
        type = getIntent().getIntExtra("type",1);
        uid = getIntent().getStringExtra("uid");
        initView();
    }

    public void initView() {
        // Both fields share this activity as their watcher, so an edit in either one re-runs
        // afterTextChanged.
        edtCode.addTextChangedListener(this);
        edtMobile.addTextChangedListener(this);
    }

    @OnClick({R.id.tv_code, R.id.img_back, R.id.tv_commit, R.id.tv_xieyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                getCode();
                break;
            case R.id.img_back:
                BindMobileAty.this.finish();
                break;
            case R.id.tv_commit:
                // Submission is blocked with a toast until the agreement box is checked. Both
                // field values are trimmed before being sent.
                if (!cbXieyi.isChecked()) {
                    showToast("请先阅读并同意《悦家用户注册协议》");
                    return;
                }
                commit(edtMobile.getText().toString().trim(),edtCode.getText().toString().trim());
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(this,WebAty.class);
                intent.putExtra("title","注册协议");
                intent.putExtra("url","http://www.shop.example/consumer/app/home/agreement");
                startActivity(intent);
                break;
        }
    }

    public void getCode() {
        // The number is not length-checked here; whether tvCode is enabled is what gates this
        // request. On status 1 the code button is disabled, timeMM is set to 60 and one immediate
        // message starts the countdown.
        showLoadingDialog();
        Map<String,String> map = new HashMap<>();
        map.put("mobile", edtMobile.getText().toString().trim());
        HttpHelper.postString("https://www.shop.example/consumer/app/user/getThirdVerifyCode", map, "rege", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                Gson gson = new Gson();
                BaseModel model = gson.fromJson(result, BaseModel.class);
                if (model.status == 1) {
                    showToast("验证码已发送");
                    tvCode.setEnabled(false);
                    timeMM = 60;
                    // The first message has no delay, so the handler decrements to 59 at once and
                    // shows it before scheduling the next tick.
                    handler.sendEmptyMessage(0);
                } else {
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

    public void commit(final String mobile,String code) {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("mobile", mobile);
        map.put("type", type + "");
        map.put("value", uid);
        HttpHelper.postString("https://www.shop.example/consumer/app/user/thirdBinding", map, "rege", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                Gson gson = new Gson();
                // The reply is parsed twice: first as BaseModel to read status, then, only on
                // status 1, as LoginData to reach the nested data block.
                BaseModel model = gson.fromJson(result, BaseModel.class);
                if (model.status == 1) {
                    LoginData data = gson.fromJson(result, LoginData.class);
                    LoginData.Data loginData = data.data;
                    MySharedPrefrenceUtil.setMobile(getApplicationContext(),mobile);
                    MySharedPrefrenceUtil.setSSId(getApplicationContext(),loginData.sessionid);
                    MySharedPrefrenceUtil.setJpushAlais(getApplicationContext(),loginData.jpush_code);
                    MySharedPrefrenceUtil.setUserName(getApplicationContext(),loginData.name);
                    MySharedPrefrenceUtil.setLogin(getApplicationContext(),true);
                    // The stored flag is true only when is_pay_passwd equals 2; any other value
                    // stores false.
                    MySharedPrefrenceUtil.setHasPwd(getApplicationContext(),loginData.is_pay_passwd == 2);
                    setResult(RESULT_OK);
                    BindMobileAty.this.finish();
                } else {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Each tick decrements timeMM and reschedules itself after 1000 ms while the value stays
     * positive, so 60 becomes 59 on the first message and reaches 0 sixty ticks later. At zero the
     * button shows the retry label and is re-enabled only if the trimmed number has at least 11
     * characters.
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
                removeMessages(0);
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
        // Pending ticks are removed so the handler does not update views after the activity is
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

    @Override
    public void afterTextChanged(Editable s) {
        String mobile = edtMobile.getText().toString().trim();
        String code = this.edtCode.getText().toString().trim();
        // 倒计时期间不改变获取验证码按钮的状态
        if (timeMM <= 0) {
            if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                tvCode.setTextColor(getResources().getColor(R.color.text_gray_9));
                tvCode.setEnabled(false);
            } else {
                tvCode.setTextColor(getResources().getColor(R.color.text_red));
                tvCode.setEnabled(true);
            }
        }
        // Submit is enabled only when the number has exactly 11 characters and the code at least
        // 4. For example, an 11-digit number with a 3-digit code leaves it gray and disabled.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11 || TextUtils.isEmpty(code) || code.length() < 4) {
            tvCommit.setBackgroundResource(R.drawable.bg_btn_gray);
            tvCommit.setEnabled(false);
        } else {
            tvCommit.setBackgroundResource(R.drawable.bg_btn_red);
            tvCommit.setEnabled(true);
        }
    }
}
