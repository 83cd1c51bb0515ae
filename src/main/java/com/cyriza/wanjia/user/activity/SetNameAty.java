/*
 * Edits one of two profile names, chosen by the "type" extra: 1 selects the nickname and any other
 * value the real name. onCreate adapts the title and hint to that choice and limits the input.
 * commit posts the name with the stored session id. When the response passes MyJsonUtil's check,
 * it saves the name locally under the matching preference and returns RESULT_OK.
 */
package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.text.InputFilter;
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
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class SetNameAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.edt_name)
    EditText edtName;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;

    int type;//1 昵称 2 真实姓名
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_name);
        ButterKnife.inject(this);
        // A missing extra defaults to 1, so the screen edits the nickname; any other value, such
        // as 2, takes the real-name branch everywhere below.
        type=getIntent().getIntExtra("type",1);
        if (type==1){
            tvTitle.setText("修改用户名");
            edtName.setHint("请输入用户名");
        }else {
            tvTitle.setText("修改真实姓名");
            edtName.setHint("请输入真实姓名");
        }
        // The input filters run in array order: StringUtil's name filter first, then a cap of 12
        // characters.
        edtName.setFilters(new InputFilter[]{StringUtil.getNameFilter(),new InputFilter.LengthFilter(12)});
    }

    @OnClick({R.id.img_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                final String name=edtName.getText().toString().trim();
                // The text is trimmed first, so input of only spaces counts as empty; the toast
                // wording follows type.
                if (TextUtils.isEmpty(name)){
                    if (type==1)
                        showToast("请输入用户名");
                    else
                        showToast("请输入真实姓名");
                    return;
                }
                commit(name);
                break;
        }
    }

    void commit(final String name){
        showLoadingDialog();
        Map<String,String> params=new HashMap<>();
        params.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        // Each request sends only one of nickname or realname, keyed by type.
        if (type==1)
            params.put("nickname",name);
        else
            params.put("realname",name);
        HttpHelper.postString("http://www.homeservice.example/consumer/app/user/save", params, "set name", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                // When the check fails, nothing is saved locally, no result is set, and the screen
                // stays open.
                if (MyJsonUtil.checkJsonFormatShowToast(response,getApplicationContext())){
                    if (type==1)
                        MySharedPrefrenceUtil.setUserName(getApplicationContext(),name);
                    else
                        MySharedPrefrenceUtil.setTrueName(getApplicationContext(),name);
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(String response) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }
}
