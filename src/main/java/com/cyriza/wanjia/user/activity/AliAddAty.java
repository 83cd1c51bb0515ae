/*
 * Collects an Alipay account number and holder name, checks that both are non-empty after
 * trimming, and posts them to the server. When the reply is accepted, the screen returns RESULT_OK
 * to the caller and closes.
 */
package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.util.MyJsonUtil;

import java.util.HashMap;

/**
 * 新增支付宝账号
 */
public class AliAddAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.edt_code)
    EditText edtCode;
    @InjectView(R.id.edt_user_name)
    EditText edtUserName;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ali);
        ButterKnife.inject(this);

    }

    @OnClick({R.id.img_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                String name = edtUserName.getText().toString().trim();
                String code = edtCode.getText().toString().trim();
                // The account number is checked first, so when both fields are empty only the
                // account prompt is shown.
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入支付宝账号");
                } else if (TextUtils.isEmpty(name)) {
                    showToast("请输入支付宝用户名");
                } else {
                    commit(code, name);
                }

                break;

        }
    }

    public void commit(String code, String name) {
        showLoadingDialog();
        HashMap map = getHashMap();
        // The name goes to account_name, and the value from edtCode, passed in as code, goes to
        // account_number.
        map.put("account_name", name);
        map.put("account_number", code);
        HttpHelper.postString(this, "https://www.shop-mall.example/consumer/app/user/addAlipay", map, "add ali", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String data) {
                disLoadingDialog();
                // The screen closes only when checkJsonFormatShowToast accepts the reply; a
                // rejected reply keeps it open with the inputs kept.
                if (MyJsonUtil.checkJsonFormatShowToast(data, getApplicationContext())) {
                    setResult(RESULT_OK);
                    finish();

                }

            }

            @Override
            public void onError(String exception) {
                // On a network error the screen stays open, so the user can press commit again
                // without retyping.
                disLoadingDialog();
                showNetErrorToast();
            }
        });

    }
}
