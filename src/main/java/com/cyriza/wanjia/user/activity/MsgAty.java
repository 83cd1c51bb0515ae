package com.cyriza.wanjia.user.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.UserMsgData;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息首页
 */
public class MsgAty extends BaseActivity {
    private static MsgAty instance = null;

    @InjectView(R.id.tv_order)
    TextView tvOrder;
    @InjectView(R.id.ll_order)
    LinearLayout llOrder;
    @InjectView(R.id.tv_sys)
    TextView tvSys;
    @InjectView(R.id.ll_sys)
    LinearLayout llSys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        ButterKnife.inject(this);
        instance = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMsg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @OnClick({R.id.img_back, R.id.ll_order, R.id.ll_sys})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_order:
                intent.setClass(this, OrderMsgListAty.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            //系统消息
            case R.id.ll_sys:
                intent.setClass(this, SystemMsgListAty.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    public static MsgAty getInstance() {
        return instance;
    }

    public static boolean isForeground(Context context, Class cls){
        if (context == null || TextUtils.isEmpty(cls.getName())){
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0){
            ComponentName cpn = list.get(0).topActivity;
            if (cls.getName().equals(cpn.getClassName()))
                return true;
        }


        return false;
    }

    public void getMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        HttpHelper.postString("https://www.shop.example/consumer/app/user/getMsgStatus", map, "user msg", new HttpHelper.HttpResult() {
            @Override
            public void onError(String res) {}

            @Override
            public void onSuccess(String res) {
                if (MyJsonUtil.checkJsonFormat(res, getApplicationContext())) {
                    UserMsgData obj = new Gson().fromJson(res, UserMsgData.class);

                    UserMsgData.UserMsg data = obj.data;
                    if (data.message_num > 0) {
                        tvSys.setVisibility(View.VISIBLE);
                        tvSys.setText(Integer.toString(data.message_num));
                    } else {
                        tvSys.setText("");
                        tvSys.setVisibility(View.GONE);
                    }

                    if (data.order_num > 0) {
                        tvOrder.setVisibility(View.VISIBLE);
                        tvOrder.setText(Integer.toString(data.order_num));
                    } else {
                        tvOrder.setVisibility(View.GONE);
                        tvOrder.setText("");
                    }

                }

            }

        });
    }
}
