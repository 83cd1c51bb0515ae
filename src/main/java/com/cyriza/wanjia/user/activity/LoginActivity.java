/*
 * Runs the login screen: mobile plus password, mobile plus SMS code, or QQ/WeChat OAuth followed
 * by a server third-party login. Clicks reach one id-based onClick; the text watcher and the
 * countdown handler keep the code and login buttons enabled or disabled. Every successful path
 * writes the same session fields through MySharedPrefrenceUtil, then calls setJpush, returns
 * RESULT_OK and finishes. Register and forgot-password screens (request 2) lead back into a
 * password login, and the bind-mobile screen (request 3) finishes this one. isPwd and timeMM are
 * shared state read by several callbacks.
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
import com.cyriza.wanjia.user.util.MyJsonUtil;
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

public class LoginActivity extends BaseActivity implements TextWatcher {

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
    @InjectView(R.id.tv_change)
    TextView tvChange;
    @InjectView(R.id.tv_code)
    TextView tvCode;


    /**
     * ButterKnife.inject must follow setContentView so the ids resolve, and initView needs the
     * injected fields, so this order cannot change.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.inject(this);

        initView();

        // Asks the UMeng SDK to delete the stored WeChat authorization each time the screen opens;
        // its listener only logs the outcome.
        deleteWechatAuth();
    }

    /**
     * Prefills the last stored mobile and attaches this activity as text watcher to both inputs,
     * so button states follow any edit, including the prefill done on return from request 2.
     */
    public void initView(){
        String mobile = MySharedPrefrenceUtil.getMobile(this);
        if(!TextUtils.isEmpty(mobile)){
            edtMobile.setText(mobile);
        }

        edtMobile.addTextChangedListener(this);
        edtPwd.addTextChangedListener(this);
        // The register link is bound here by hand rather than through the injector; it uses
        // request code 2, the same as forgot-password, so onActivityResult treats both alike.
        findViewById(R.id.tv_registe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(LoginActivity.this, RegisteOneAty.class), 2);
            }
        });

    }

    @OnClick({R.id.img_QQ, R.id.img_back, R.id.img_clear_pwd, R.id.img_wechat, R.id.tv_change, R.id.tv_code,R.id.tv_forget, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_QQ:
                showLoadingDialog();
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_clear_pwd:
                edtPwd.setText("");
                break;
            case R.id.img_wechat:
                showLoadingDialog();
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            // Toggles between the two login modes; the password field is reused as the SMS-code
            // field, with only its hint and the visible helper (code button or forgot link)
            // swapped.
            case R.id.tv_change:
                if(isPwd){
                    isPwd=false;
                    tvChange.setText("密码登录");
                    tvCode.setVisibility(View.VISIBLE);
                    tvForget.setVisibility(View.GONE);
                    edtPwd.setHint("请输入短信验证码");
                }else {
                    isPwd=true;
                    tvChange.setText("验证码登录");
                    tvCode.setVisibility(View.GONE);
                    tvForget.setVisibility(View.VISIBLE);
                    edtPwd.setHint("请输入密码");
                }
                break;
            case R.id.tv_code:
                getCode(edtMobile.getText().toString().trim());
                break;
            case R.id.tv_forget:
                startActivityForResult(new Intent(this, ForgetPwdAty.class),2);
                break;
            // The same two inputs are sent either as password or as verification code, depending
            // on isPwd at tap time.
            case R.id.tv_login:
                if(isPwd) {
                    login(edtMobile.getText().toString().trim(), edtPwd.getText().toString().trim());
                }else {
                    codeLogin(edtMobile.getText().toString().trim(), edtPwd.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Defaults to false, so until tv_change is tapped the login button takes the SMS-code path.
     */
    boolean isPwd ;

    /**
     * Requests an SMS code for the given mobile. Only when MyJsonUtil accepts the reply is the
     * button disabled and the 60-step countdown started; otherwise that helper is left to show the
     * message.
     */
    public void getCode(String mobile){
        showLoadingDialog();
        Map<String,String> par = new HashMap();
        par.put("mobile",mobile);
        HttpHelper.postString("http://api.shop.example/consumer/app/user/getVerifyCode", par, "login code", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                if(MyJsonUtil.checkJsonFormatShowToast(response,getApplicationContext())){
                    tvCode.setEnabled(false);

                    // timeMM must be set before the first message, because handleMessage
                    // decrements it at once: 60 shows "59 S" immediately, so the button re-enables
                    // about 59 seconds later.
                    timeMM=60;
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(String response) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    /**
     * Logs in with an SMS code; on status 1 it stores mobile, session id, push alias, name, user
     * id, the login flag and the pay-password flag, but no password.
     */
    public void codeLogin(final String mobile,final String code){
        showLoadingDialog();
        Map<String,String> par = new HashMap();
        par.put("mobile",mobile);
        par.put("code",code);
        HttpHelper.postString("http://api.shop.example/consumer/app/user/loginByCode ", par, "login", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getInt("status")==1){
                        LoginData loginData = new Gson().fromJson(response,LoginData.class);
                        LoginData.Data data = loginData.data;
                        MySharedPrefrenceUtil.setMobile(getApplicationContext(),mobile);
                        MySharedPrefrenceUtil.setSSId(getApplicationContext(),data.sessionid);
                        MySharedPrefrenceUtil.setJpushAlais(getApplicationContext(),data.jpush_code);
                        MySharedPrefrenceUtil.setUserName(getApplicationContext(),data.name);
                        MySharedPrefrenceUtil.setUserId(getApplicationContext(),data.user_id);

                        MySharedPrefrenceUtil.setLogin(getApplicationContext(),true);
                        // is_pay_passwd equal to 2 stores true; any other value, such as 1, stores
                        // false.
                        MySharedPrefrenceUtil.setHasPwd(getApplicationContext(),data.is_pay_passwd==2?true:false);
                        // setJpush reads the alias back from preferences, so it has to run after
                        // setJpushAlais above.
                        setJpush();
                        setResult(RESULT_OK);
                        finish();
                    }else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("系统繁忙，请稍后再试");
                }
            }

            @Override
            public void onError(String response) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    /**
     * Password login; the same success steps as codeLogin, plus the password is stored so
     * onActivityResult can replay it later.
     */
    public void login(final String mobile,final String pwd){
        showLoadingDialog();
        Map<String,String> par = new HashMap();
        par.put("mobile",mobile);
        par.put("password",pwd);
        HttpHelper.postString("http://api.shop.example/consumer/app/user/login", par, "login", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getInt("status")==1){
                        LoginData loginData = new Gson().fromJson(response,LoginData.class);
                        LoginData.Data data = loginData.data;
                        MySharedPrefrenceUtil.setMobile(getApplicationContext(),mobile);
                        MySharedPrefrenceUtil.setPWD(getApplicationContext(),pwd);
                        MySharedPrefrenceUtil.setSSId(getApplicationContext(),data.sessionid);
                        MySharedPrefrenceUtil.setJpushAlais(getApplicationContext(),data.jpush_code);
                        MySharedPrefrenceUtil.setUserName(getApplicationContext(),data.name);
                        MySharedPrefrenceUtil.setUserId(getApplicationContext(),data.user_id);
                        MySharedPrefrenceUtil.setLogin(getApplicationContext(),true);
                        MySharedPrefrenceUtil.setHasPwd(getApplicationContext(),data.is_pay_passwd==2?true:false);
                        setJpush();

                        setResult(RESULT_OK);
                        finish();
                    }else {
                        // For a status other than 1 the server's message is shown; the loading
                        // dialog was already dismissed before parsing.
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    /**
     * Resumes push delivery and registers the stored alias with JPush.
     */
    public void setJpush(){
        JPushInterface.resumePush(this);
        JPushInterface.setAlias(this, MySharedPrefrenceUtil.getJpushAlais(this),new TagAliasCallback(){
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                MyLog.out("JPUSH SET ALIAS RESULT = "+i);
                // When the callback result is 6002, a new Handler calls setJpush again after 60000
                // ms, which re-reads the alias; every other result is only logged.
                if(i!=0&&i==6002){
                    new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            setJpush();
                        }
                    }.sendEmptyMessageDelayed(0,60000);
                }

            }
        });
    }

    /**
     * Sends the OAuth platform type (1 WeChat, 2 otherwise) and the user id to the server,
     * starting from the map getHashMap returns.
     */
    public void thirdLogin(final int type,final String uid){
        showLoadingDialog();
        HashMap hashMap = getHashMap();
        hashMap.put("type",""+type);
        hashMap.put("value",uid);

        HttpHelper.postString("http://api.shop.example/consumer/app/user/thirdParty", hashMap, "third login", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getInt("status")==1){
                        LoginData loginData = new Gson().fromJson(response,LoginData.class);
                        LoginData.Data data = loginData.data;
                        MySharedPrefrenceUtil.setMobile(getApplicationContext(),data.mobile);
                        MySharedPrefrenceUtil.setSSId(getApplicationContext(),data.sessionid);
                        MySharedPrefrenceUtil.setJpushAlais(getApplicationContext(),data.jpush_code);
                        MySharedPrefrenceUtil.setUserName(getApplicationContext(),data.name);
                        MySharedPrefrenceUtil.setUserId(getApplicationContext(),data.user_id);
                        MySharedPrefrenceUtil.setLogin(getApplicationContext(),true);
                        MySharedPrefrenceUtil.setHasPwd(getApplicationContext(),data.is_pay_passwd==2?true:false);
                        setJpush();
                        setResult(RESULT_OK);
                        finish();
                    }else if(jsonObject.getInt("status")==-1){
                        Intent intent = new Intent(LoginActivity.this,BindMobileAty.class);
                        intent.putExtra("type",type);
                        intent.putExtra("uid",uid);
                        startActivityForResult(intent,3);
                    }else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    /**
     * Shared by both OAuth buttons; onComplete passes itself to getPlatformInfo, so the second
     * callback lands here again with action 2.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            disLoadingDialog();
            // action 0: authorized, fetch the profile; action 2: profile received
            if (i == 0) {
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, share_media, this);
            }else if(i==2){
                MyLog.out(map);
                // WeChat sends type 1 with the unionid entry; QQ, the only other platform started
                // here, keeps type 2 and uses uid. The access token is read but not passed on.
                int typeNum = 2;
                String uid ="" ;
                String token = map.get("access_token");
                if(share_media.equals(SHARE_MEDIA.WEIXIN)){
                    typeNum = 1;
                    uid = map.get("unionid");
                }else {
                    uid = map.get("uid");
                }
                thirdLogin(typeNum,uid);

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
     * Request 2 comes from register or forgot-password, request 3 from bind-mobile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Refills both fields from the stored mobile and password and always runs a password
        // login, whatever isPwd currently is.
        if(requestCode==2&&resultCode==RESULT_OK) {
            edtMobile.setText(MySharedPrefrenceUtil.getMobile(this));
            edtPwd.setText(MySharedPrefrenceUtil.getPwd(this));

            login(edtMobile.getText().toString().trim(), edtPwd.getText().toString().trim());


        }

        if(requestCode==3 && resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
        // Forwarded for every request code so the UMeng SDK receives the results of the OAuth
        // screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    /**
     * Runs after an edit to either field and recomputes every dependent control from both current
     * values, not just the edited one.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String m = edtMobile.getText().toString().trim();
        String t = edtPwd.getText().toString().trim();

        if(!TextUtils.isEmpty(t)){
            imgClearPwd.setVisibility(View.VISIBLE);
        }else {

            imgClearPwd.setVisibility(View.INVISIBLE);
        }
        // The code button needs exactly 11 mobile characters and no running countdown; while
        // timeMM is above 0 an edit cannot re-enable it early.
        if(!TextUtils.isEmpty(m)&&m.length()==11&&timeMM<=0){
            tvCode.setEnabled(true);
        }else {
            tvCode.setEnabled(false);
        }

        // Login needs an 11-character mobile and at least 4 characters in the second field; for
        // example, a 3-digit code keeps the gray, disabled button.
        if (!TextUtils.isEmpty(m) && m.length() == 11 && !TextUtils.isEmpty(t) && t.length() >= 4) {
            tvLogin.setBackgroundResource(R.drawable.bg_btn_red);
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setBackgroundResource(R.drawable.bg_btn_gray);
            tvLogin.setEnabled(false);
        }
    }

    public void deleteWechatAuth() {
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override

            public void onStart(SHARE_MEDIA platform) {
                MyLog.out("delete onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                MyLog.out("delete onComplete");
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                MyLog.out("delete onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                MyLog.out("delete onCancel");
            }
        });
    }


    // Counts down the resend button once per second after a code was requested
    Handler handler = new Handler() {
        // Each message moves the countdown down one step and reposts itself one second later while
        // time remains.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Decremented before the check, so starting at 60 the last label shown is "1 S" and
            // the next tick reaches 0.
            timeMM--;
            if (timeMM > 0) {
                tvCode.setText(timeMM + " S");
                sendEmptyMessageDelayed(0, 1000);
            } else {
                tvCode.setText("重新获取");
                // Drops any stray queued tick so the countdown cannot continue after it reaches
                // zero.
                removeMessages(0);

                // This re-enable uses length of at least 11, while afterTextChanged requires
                // exactly 11, so the two can disagree on a longer input.
                if(edtMobile.getText().toString().trim().length()>=11) {
                    tvCode.setTextColor(getResources().getColor(R.color.text_red));
                    tvCode.setEnabled(true);
                }else {
                    tvCode.setEnabled(false);
                    tvCode.setTextColor(getResources().getColor(R.color.text_gray_9));
                }
            }
        }
    };


    /**
     * Seconds left on the resend countdown; starts at 0, which afterTextChanged treats as no
     * countdown running.
     */
    int timeMM ;

    /**
     * Clears pending countdown ticks so handleMessage never touches this activity's views after it
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
