/*
 * Lets the user type feedback, shows the remaining characters out of 100 as they type, and posts
 * the trimmed text to the server, closing on an accepted reply. The right-hand text opens the list
 * of earlier feedback, and empty input is stopped with a prompt before any request is made.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.util.MyJsonUtil;

import java.util.HashMap;

/**
 * Function:  添加建议
 */
public class AddSuggestAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.edt_content)
    EditText edtContent;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_suggest);
        ButterKnife.inject(this);
        // Only afterTextChanged does any work; the other two callbacks are required by TextWatcher
        // and left empty.
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the trimmed length, so leading and trailing spaces are not
                // counted. For example, 30 characters of text gives "70 / 100".
                String content = edtContent.getText().toString().trim();
                int left = 100 - content.length();
                tvCount.setText(left+" / 100");
            }
        });
    }

    /**
     * Shows the loading dialog for the request and hides it on both success and error.
     */
    public void commitSuggest(String content){
        showLoadingDialog();
        HashMap<String,String> map = getHashMap();
        map.put("content",content);
        HttpHelper.postString(this, "https://api.shop-service.example/consumer/app/user/saveFeedback",map, "add suggest", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String s) {
                disLoadingDialog();
                // The screen closes only when checkJsonFormatShowToast accepts the reply;
                // otherwise it stays open with the text still in place.
                if (MyJsonUtil.checkJsonFormatShowToast(s,getApplicationContext())){
                    finish();
                }
            }

            @Override
            public void onError(String s) {
                disLoadingDialog();
                // A network error shows a generic busy message and keeps the typed text.
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_right, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                // Opens the earlier-feedback screen on top of this one without closing it.
                startActivity(new Intent(getApplicationContext(),SuggestListAty.class));
                break;
            case R.id.tv_commit://提交
                String content = edtContent.getText().toString().trim();
                // Input made only of spaces trims to "" and is rejected here, so commitSuggest
                // never receives empty content.
                if (TextUtils.isEmpty(content)){
                    showToast("请输入反馈内容");
                    return;
                }
                commitSuggest(content);
                break;
        }
    }
}
