/*
 * Shows the outcome of a recharge passed in the result extra. A result of 0, which is also the
 * default when the extra is missing, shows the failure text and the retry control and hides the
 * amount. Any other value hides the retry control and fetches the user's info to show and store
 * the current balance, and both back and retry simply close the screen.
 */
package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.UserInfo;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值结果
 */
public class InResultAty extends BaseActivity {
    @InjectView(R.id.img_back) ImageView imgBack;
    @InjectView(R.id.tv_result) TextView tvResult;
    @InjectView(R.id.tv_amount) TextView tvAmount;
    @InjectView(R.id.tv_refresh) TextView tvRefresh;

    /**
     * 0 means failure, any other value success.
     */
    int result;
    float blance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_result);
        ButterKnife.inject(this);
        result = getIntent().getIntExtra("result",0);
        if(result == 0){
            tvRefresh.setVisibility(View.VISIBLE);
            tvAmount.setVisibility(View.GONE);
            tvResult.setText("充值失败");
        }else{
            tvRefresh.setVisibility(View.GONE);
            tvAmount.setVisibility(View.VISIBLE);
            getInfo();
        }
    }

    @OnClick({R.id.img_back, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            // Back and retry fall through to the same finish.
            case R.id.tv_refresh:
                finish();
                break;
        }
    }

    //获取用户信息
    public void getInfo(){
        showLoadingDialog();
        String url = "http://www.app.example/consumer/app/user/getInfo";
        Map<String, String> params = new HashMap<String, String>();
        // The session id from shared preferences identifies the user; this overload of postString
        // takes no activity argument.
        params.put("sessionid",MySharedPrefrenceUtil.getSSId(this));
        HttpHelper.postString(url, params, "user info", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                boolean isJSON = MyJsonUtil.checkJsonFormat(json,getApplicationContext());
                if(! isJSON){
                    return;
                }
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(json,UserInfo.class);
                UserInfo.User mUser = userInfo.data;
                // The balance is shown through Java's float-to-string conversion, so 10 appears as
                // 10.0 after the currency sign, and it is also saved back to shared preferences.
                blance = mUser.balance;
                tvAmount.setText("当前余额:￥"+blance);
                MySharedPrefrenceUtil.setBalance(getApplicationContext(),mUser.balance);
            }

            @Override
            public void onError(String e) {
                // On failure only the dialog closes; the amount view stays visible with whatever
                // text it already has.
                disLoadingDialog();
            }
        });
    }
}
