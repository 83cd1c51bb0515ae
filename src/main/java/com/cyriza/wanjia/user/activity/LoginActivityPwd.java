/*
 * Runs sign-in by phone number and password, with QQ and WeChat sign-in as alternatives. onCreate
 * binds the views, fills in the stored mobile number, watches both inputs to enable the login
 * button, and removes any WeChat authorisation. A password login posts the mobile and password. A
 * third-party login first runs Umeng authorisation and then posts the platform id, and the server
 * either logs the user in or answers -1, which opens a phone-binding screen. On success both paths
 * write the session and user details to shared preferences, set RESULT_OK and finish.
 */
package com.cyriza.wanjia.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.LoginData;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself on both edit texts, so afterTextChanged runs after an edit to
 * either one.
 */
public class LoginActivityPwd extends BaseActivity implements TextWatcher {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.edt_mobile)
    EditText edtMobile;
    @InjectView(R.id.edt_pwd)
    EditText edtPwd;
    @InjectView(R.id.img_clear_pwd)
    ImageView imgClearPwd;
    @InjectView(R.id.tv_login)
    TextView tvLogin;
    @InjectView(R.id.tv_forget)
    TextView tvForget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // inject must follow setContentView because the views are looked up in the inflated
        // layout, and initView uses them right after.
        ButterKnife.inject(this);
        initView();

        deleteWechatAuth();//清除微信授权
    }

    public void initView() {
        // The stored number is set before the watchers are attached, so this setText does not run
        // afterTextChanged, and the button keeps its layout state until the first edit.
        String mobile = MySharedPrefrenceUtil.getMobile(this);
        if (!TextUtils.isEmpty(mobile)) {
            edtMobile.setText(mobile);
        }
        edtMobile.addTextChangedListener(this);
        edtPwd.addTextChangedListener(this);
    }

    @OnClick({R.id.img_back, R.id.img_clear_pwd, R.id.tv_login, R.id.tv_forget,R.id.img_QQ, R.id.img_wechat})
    public void onClick(View v) {
        // The ids are the six views listed in @OnClick, and any other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_clear_pwd:
                edtPwd.setText("");
                break;
            case R.id.tv_login:
                // Both values are trimmed, matching the trimmed length checks in afterTextChanged
                // that enabled this button.
                login(edtMobile.getText().toString().trim(), edtPwd.getText().toString().trim());
                break;
            case R.id.tv_forget:
                Intent i2 = new Intent(this, ForgetPwdAty.class);
                // Request code 2 is matched in onActivityResult, which then logs in again with the
                // mobile and password read from preferences.
                startActivityForResult(i2,2);
                break;
            case R.id.img_QQ:
                showLoadingDialog();
                // The loading dialog is closed in authListener's onComplete, onError or onCancel.
                UMShareAPI.get(LoginActivityPwd.this).doOauthVerify(LoginActivityPwd.this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.img_wechat:
                showLoadingDialog();
                UMShareAPI.get(LoginActivityPwd.this).doOauthVerify(LoginActivityPwd.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
        }
    }

    public void login(final String mobile, final String pwd) {
        // On status 1 the whole response is parsed into LoginData by Gson and its data is stored;
        // any other status shows the server's message. A JSONException, from an unparseable body
        // or a missing field, is only printed, and the dialog is already closed by then.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", pwd);

        HttpHelper.postString("http://www.app-backend.example/consumer/app/user/login", params, "login", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String t) {
                disLoadingDialog();
                try {
                    JSONObject json = new JSONObject(t);
                    int status = json.getInt("status");
                    // Only exactly 1 counts as success; for example {"status":0,"message":"..."}
                    // goes to the toast branch.
                    if (status == 1) {
                        Gson g = new Gson();
                        LoginData loginData = g.fromJson(t, LoginData.class);

                        LoginData.Data data = loginData.data;
                        MySharedPrefrenceUtil.setMobile(getApplicationContext(), mobile);
                        // The password is kept next to the mobile number, and onActivityResult
                        // reads it back with getPwd.
                        MySharedPrefrenceUtil.setPWD(getApplicationContext(), pwd);
                        MySharedPrefrenceUtil.setSSId(getApplicationContext(), data.sessionid);
                        MySharedPrefrenceUtil.setJpushAlais(getApplicationContext(), data.jpush_code);
                        MySharedPrefrenceUtil.setUserName(getApplicationContext(), data.name);
                        MySharedPrefrenceUtil.setUserId(getApplicationContext(), data.user_id);
                        MySharedPrefrenceUtil.setLogin(getApplicationContext(), true);
                        // Only is_pay_passwd equal to 2 stores true; every other value stores
                        // false.
                        MySharedPrefrenceUtil.setHasPwd(getApplicationContext(), data.is_pay_passwd == 2);

                        // setJpush reads the alias back from preferences, so it has to run after
                        // setJpushAlais above.
                        setJpush();//设置推送别名

                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        showToast(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    /**
     * 设置推送别名
     */
    public void setJpush() {
        JPushInterface.resumePush(this);
        // Result 0 does nothing more, 6002 schedules a retry, and every other code is only logged.
        JPushInterface.setAlias(this, MySharedPrefrenceUtil.getJpushAlais(this), new TagAliasCallback() {
            @Override
            public void gotResult(int s, String s1, Set<String> set) {
                MyLog.out("JPUSH SET ALIAS RESULT = " + s);
                switch (s) {
                    case 0:
                        // 成功
                        break;
                    case 6002:
                        Handler h = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                setJpush();
                            }
                        };
                        // 60 * 1000 ms is one minute, after which setJpush repeats the whole call
                        // including resumePush; a retry is scheduled each time 6002 comes back.
                        h.sendEmptyMessageDelayed(0, 60 * 1000);
                        break;
                }
            }
        });
    }

    /**
     * 第三方登录
     */
    public void thirdLogin(final int type, final String uid) {
        // type is 1 for WeChat and 2 for any other platform, as authListener sets it, and uid is
        // the platform id sent as "value".
        showLoadingDialog();

        HashMap<String, String> params = getHashMap();
        params.put("type", type + "");
        params.put("value", uid);

        HttpHelper.postString("http://www.app-backend.example/consumer/app/user/thirdParty", params, "third login", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String t) {
                disLoadingDialog();
                try {
                    JSONObject json = new JSONObject(t);
                    // Status 1 logs in, -1 opens BindMobileAty with type and uid under request
                    // code 3, and any other status shows the server message.
                    if (json.getInt("status") == 1) {
                        Gson g = new Gson();
                        LoginData loginData = g.fromJson(t, LoginData.class);

                        LoginData.Data data = loginData.data;
                        // Unlike login, the mobile number here comes from the response, and no
                        // password, user id or push alias call follows.
                        MySharedPrefrenceUtil.setMobile(getApplicationContext(), data.mobile);
                        MySharedPrefrenceUtil.setSSId(getApplicationContext(), data.sessionid);
                        MySharedPrefrenceUtil.setJpushAlais(getApplicationContext(), data.jpush_code);
                        MySharedPrefrenceUtil.setUserName(getApplicationContext(), data.name);
                        MySharedPrefrenceUtil.setLogin(getApplicationContext(), true);
                        MySharedPrefrenceUtil.setHasPwd(getApplicationContext(), data.is_pay_passwd == 2);

                        setResult(Activity.RESULT_OK);
                        finish();
                    } else if(json.getInt("status") == -1){
                        Intent intent = new Intent(LoginActivityPwd.this,BindMobileAty.class);
                        intent.putExtra("type",type);
                        intent.putExtra("uid",uid);
                        // When the binding screen returns RESULT_OK, onActivityResult finishes
                        // this screen with RESULT_OK too.
                        startActivityForResult(intent,3);
                    }else {
                        showToast(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three steps are independent, and Umeng gets every result so that its authorisation
        // flow can finish and reach authListener.
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 2 && resultCode == Activity.RESULT_OK){
            // Setting the text runs afterTextChanged through the watchers, which updates the
            // button before login is called.
            edtMobile.setText(MySharedPrefrenceUtil.getMobile(this));
            edtPwd.setText(MySharedPrefrenceUtil.getPwd(this));
            login(edtMobile.getText().toString().trim(), edtPwd.getText().toString().trim());
        }

        if(requestCode == 3 && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
            finish();
        }

        UMShareAPI.get(LoginActivityPwd.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String num = edtMobile.getText().toString().trim();
        String pwd = edtPwd.getText().toString().trim();

        if (TextUtils.isEmpty(pwd)) {
            // INVISIBLE hides the icon but keeps its space, so the field layout does not shift.
            imgClearPwd.setVisibility(View.INVISIBLE);
        } else {
            imgClearPwd.setVisibility(View.VISIBLE);
        }

        // Only lengths are checked: "13800000000" (11 characters) with "abc123" (6) enables the
        // button, while a 10-character number or a 5-character password disables it.
        if (TextUtils.isEmpty(num) || num.length() != 11 || TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            tvLogin.setBackgroundResource(R.drawable.bg_btn_gray);
            tvLogin.setEnabled(false);
        } else {
            tvLogin.setBackgroundResource(R.drawable.bg_btn_red);
            tvLogin.setEnabled(true);
        }
    }

    /**
     * Both the QQ and the WeChat buttons use this listener, and it is also passed to
     * getPlatformInfo, so onComplete can run twice for one sign-in.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            disLoadingDialog();
            // When i is 0 the listener asks for platform info with itself as the listener; when i
            // is 2 it reads the id from the map. Other values do nothing after closing the dialog.
            if (i == 0) {
                UMShareAPI.get(LoginActivityPwd.this).getPlatformInfo(LoginActivityPwd.this, share_media, this);
            } else if (i == 2) {
                String uid = "";
                int type = 1;

                if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                    // WeChat is keyed by unionid and every other platform by uid; a missing key
                    // leaves uid null, and null is then sent.
                    uid = map.get("unionid");
                    type = 1;
                } else {
                    uid = map.get("uid");
                    type = 2;
                }
                String access_token = map.get("access_token");

                thirdLogin(type, uid);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            disLoadingDialog();
            showToast("授权失败");
            MyLog.out("授权失败  " + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            disLoadingDialog();
            showToast("已取消授权");
        }
    };

    /**
     * 清楚微信授权
     */
    public void deleteWechatAuth() {
        // The deletion reports through its own listener, which only logs each stage.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                MyLog.out("delete onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                MyLog.out("delete onComplete");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                MyLog.out("delete onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                MyLog.out("delete onCancel");
            }
        });
    }
}
