package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgDetailAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    String message_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        ButterKnife.inject(this);
        message_id = getIntent().getStringExtra("id");
        tvName.setText("消息详情");
        getDetail();

    }

    void getDetail() {
        showLoadingDialog();
        HashMap<String, String> params = getHashMap();
        params.put("message_id", message_id);
        HttpHelper.postString(this, "http://www.shop.example/consumer/app/message/getInfo", params, "msg detail", new HttpHelper.HttpResult() {
            @Override
            public void onError(String res) {
                disLoadingDialog();
                showNetErrorToast();

            }

            @Override
            public void onSuccess(String res) {
                disLoadingDialog();
                try {
                    JSONObject json = new JSONObject(res);
                    int status = json.getInt("status");
                    if (status == 1) {
                        JSONObject data = json.getJSONObject("data");
                        tvTime.setText(data.getString("addtime"));
                        tvTitle.setText(data.getString("title"));
                        tvContent.setText(data.getString("content"));
                    } else {
                        showToast(json.getString("message"));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
