/*
 * First registration step: the user enters a mobile number, asks the server to send a verification
 * code, and submits the number and code to be checked. afterTextChanged watches both fields and
 * enables the code and commit buttons. After a code is sent, a Handler counts timeMM down from
 * sixty, and the watcher reads the same timeMM so it does not re-enable the code button
 * mid-countdown. A successful check opens RegisteSecondAty for a result, and this screen closes on
 * any result, passing RESULT_OK up only when step two reported it.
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

import java.util.HashMap;
import java.util.Map;

public class RegisteOneAty extends BaseActivity implements TextWatcher{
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe);
        // Injection must follow setContentView and come before initView, since initView
        // dereferences the injected edit fields.
        ButterKnife.inject(this);
        initView();
    }

    public void initView(){
        // One watcher serves both fields; afterTextChanged re-reads both texts, so it does not
        // matter which field fired.
        edtCode.addTextChangedListener(this);
        edtMobile.addTextChangedListener(this);
    }

    @OnClick({R.id.img_back, R.id.tv_code, R.id.tv_commit, R.id.tv_xieyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_code:
                getCode();
                break;
            case R.id.tv_commit:
                // The agreement checkbox is tested only here and not in afterTextChanged, so
                // commit can be enabled while the box is unchecked; the toast then stops the
                // submission.
                if (!cbXieyi.isChecked()){
                    showToast("请先阅读并同意《示例服务用户注册协议》");
                    return;
                }
                commit(edtMobile.getText().toString().trim(),edtCode.getText().toString().trim());
                break;
            case R.id.tv_xieyi:
                Intent intent=new Intent(this,WebAty.class);
                intent.putExtra("title","注册协议");
                intent.putExtra("url","http://www.homeservice.example/consumer/app/home/agreement");
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the trimmed mobile with no local check; the button is enabled for exactly 11
     * characters by afterTextChanged. On status 1 it disables tvCode, sets timeMM to 60 and posts
     * message 0 at once. Any other status shows the server's message.
     */
    public void getCode(){
        showLoadingDialog();
        Map<String,String> params=new HashMap<>();
        params.put("mobile",edtMobile.getText().toString().trim());
        HttpHelper.postString("https://www.homeservice.example/consumer/app/user/getRegisterVerifyCode", params, "rege", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                BaseModel model=new Gson().fromJson(response,BaseModel.class);
                if (model.status==1){
                    showToast("验证码已发送");
                    tvCode.setEnabled(false);
                    timeMM=60;
                    handler.sendEmptyMessage(0);
                }else
                    showToast(model.message);
            }

            @Override
            public void onError(String response) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    /**
     * Remaining countdown seconds. It starts at zero, so afterTextChanged's timeMM<=0 test lets
     * the code button be enabled before any code is requested.
     */
    int timeMM;
    //验证码倒计时，每秒刷新一次
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The decrement comes before the test, so starting from 60 the label shows 59 S down
            // to 1 S, and the reset branch runs on the sixtieth message. Each positive tick queues
            // the next one a second later.
            timeMM--;
            if (timeMM>0){
                tvCode.setText(timeMM+" S");
                sendEmptyMessageDelayed(0,1000);
            }else {
                tvCode.setText("重新获取");
                removeMessages(0);
                // Once the countdown ends, the button is re-enabled in red only when the current
                // number has at least 11 characters; otherwise it stays gray and disabled until
                // the watcher runs again.
                if (edtMobile.getText().toString().trim().length()>=11){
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
     * Posts the code, the mobile and type "1" for verification. On status 1 it forwards the same
     * code and mobile to step two under request code 1, and step two resends them when
     * registering.
     */
    public void commit(final String mobile, final String code){
        showLoadingDialog();
        Map<String,String> params=new HashMap<>();
        params.put("code",code);
        params.put("type","1");
        params.put("mobile",mobile);
        HttpHelper.postString("https://www.homeservice.example/consumer/app/user/checkVerifyCode", params, "rege", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                BaseModel model=new Gson().fromJson(response,BaseModel.class);
                if (model.status==1){
                    Intent intent=new Intent(getApplicationContext(), RegisteSecondAty.class);
                    intent.putExtra("code",code);
                    intent.putExtra("mobile",mobile);
                    startActivityForResult(intent,1);
                }else
                    showToast(model.message);
            }

            @Override
            public void onError(String response) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not inspected, so any returning result finishes this screen. RESULT_OK is
        // copied through so this screen's own caller sees the outcome of step two.
        if (resultCode==RESULT_OK)
            setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so the handler does not touch this activity's views a
        // second after it is destroyed.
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
        String mobile=edtMobile.getText().toString().trim();
        String code=edtCode.getText().toString().trim();
        // The code button is gray and disabled unless the mobile has exactly 11 characters. With
        // 11 characters it turns red and enabled only when no countdown is running; during a
        // countdown it is left as the handler set it.
        if (TextUtils.isEmpty(mobile)||mobile.length()!=11){
            tvCode.setTextColor(getResources().getColor(R.color.text_gray_9));
            tvCode.setEnabled(false);
        }else if (timeMM<=0){
            tvCode.setTextColor(getResources().getColor(R.color.text_red));
            tvCode.setEnabled(true);
        }
        // Commit needs an 11-character mobile and a code of at least 4 characters. For example, an
        // 11-character number with code "123" keeps the button gray and disabled, while "1234"
        // enables it.
        if (TextUtils.isEmpty(mobile)||mobile.length()!=11||TextUtils.isEmpty(code)||code.length()<4){
            tvCommit.setBackgroundResource(R.drawable.bg_btn_gray);
            tvCommit.setEnabled(false);
        }else {
            tvCommit.setBackgroundResource(R.drawable.bg_btn_red);
            tvCommit.setEnabled(true);
        }
    }
}
