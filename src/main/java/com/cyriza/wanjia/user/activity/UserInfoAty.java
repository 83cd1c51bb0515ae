/*
 * Shows the signed-in user's profile and routes to the screens that edit it. onCreate only finds
 * the views and sends every click to onClick. onResume calls getInfo, which posts the stored
 * session id, parses the reply with Gson into UserInfo and, on success, fills the head image and
 * the three text views. Logout runs through a HintDialog and, once confirmed, clears the stored
 * login, finishes the activities tracked by MyApplication and starts MainActivity.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyriza.wanjia.user.MyApplication;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.model.UserInfo;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息, opened from MeAty: head image, nickname, real name and mobile from user/getInfo. The
 * name rows open SetNameAty, the password row PwdModifyAty; the bottom button logs out.
 */
public class UserInfoAty extends BaseActivity implements View.OnClickListener {

    /**
     * Filled only by getInfo; between loads and after a failed one, the views keep the values of
     * the previous load.
     */
    ImageView imgHead;
    TextView tvNickname;
    TextView tvRealname;
    TextView tvMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        imgHead = (ImageView) findViewById(R.id.img_head);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tvRealname = (TextView) findViewById(R.id.tv_realname);
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        ((TextView) findViewById(R.id.tv_title)).setText("个人信息");
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.ll_nickname).setOnClickListener(this);
        findViewById(R.id.ll_realname).setOnClickListener(this);
        findViewById(R.id.ll_pwd).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    /**
     * Reloads on every resume, so a name changed in SetNameAty shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume shows the loading dialog again, including on return from SetNameAty or
        // PwdModifyAty.
        getInfo();
    }

    @Override
    public void onClick(View view) {
        // Every view registered in onCreate lands here, and any other id is ignored.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_nickname: {
                Intent intent = new Intent(this, SetNameAty.class);
                // The two name rows differ only in this extra: 1 from the nickname row, 2 from the
                // real-name row.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            }
            case R.id.ll_realname: {
                Intent intent = new Intent(this, SetNameAty.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            }
            case R.id.ll_pwd:
                startActivity(new Intent(this, PwdModifyAty.class));
                break;
            case R.id.tv_logout:
                // The logout steps run only from onSureClick.
                new HintDialog("温馨提醒", "是否确认退出登录？", this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        // As after a password change: clear the login, close every screen and
                        // start again at the main screen.
                        MySharedPrefrenceUtil.clearInfo(getApplicationContext());
                        // clearAty finishes a copy of the tracked stack. MainActivity is started
                        // after the clear, so it is not among the activities finished.
                        MyApplication.clearAty();
                        startActivity(new Intent(UserInfoAty.this, MainActivity.class));
                    }
                }).show();
                break;
        }
    }

    public void getInfo() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // The session id saved at login is the only parameter sent.
        params.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        HttpHelper.postString("http://www.shop-service.example/consumer/app/user/getInfo", params, "user info", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String data) {
                // Both callbacks dismiss the dialog first, so it closes whatever the reply holds.
                disLoadingDialog();
                // When checkJsonFormat returns false, no view is touched and the previous values
                // stay.
                if (MyJsonUtil.checkJsonFormat(data, getApplicationContext())) {
                    UserInfo.User info = new Gson().fromJson(data, UserInfo.class).data;
                    if (!TextUtils.isEmpty(info.portrait)) {
                        // An empty portrait leaves imgHead as it was; otherwise the shared options
                        // from MyApplication are used for the load.
                        ImageLoader.getInstance().displayImage(info.portrait, imgHead, MyApplication.getOptions());
                    }
                    tvNickname.setText(info.nickname);
                    tvRealname.setText(info.realname);
                    tvMobile.setText(info.mobile);
                }
            }

            @Override
            public void onError(String data) {
                disLoadingDialog();
                // A failed request leaves the shown values unchanged.
                showNetErrorToast();
            }
        });
    }
}
