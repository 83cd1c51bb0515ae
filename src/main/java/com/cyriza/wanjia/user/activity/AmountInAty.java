/*
 * Lets the user top up the balance through one of two payment channels. onCreate loads the current
 * balance via getInfo. The payment-method views set type, and submit validates the amount before
 * getPay asks the server for payment parameters. Those go either to the WeChat SDK, whose outcome
 * is checked in onResume through a stored flag, or to the Alipay PayTask on a background thread,
 * whose result comes back through mHandler. On success, both paths open InResultAty with result 1,
 * set RESULT_OK and finish, which makes the balance screen reload.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.alipay.PayResult;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.PayModel;
import com.cyriza.wanjia.user.model.UserInfo;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class AmountInAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_question)
    ImageView imgQuestion;
    @InjectView(R.id.img_wechat)
    ImageView imgWechat;
    @InjectView(R.id.img_ali)
    ImageView imgAli;
    @InjectView(R.id.edt_number)
    EditText edtNumber;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;


    /**
     * Starts at 2, so a submit made without tapping either method takes the first branch. getPay
     * receives the value current at submit time.
     */
    int type = 2;//2,微信充值 3,支付宝充值

    PayModel.WechatParam wechatParam;//微信支付返回信息
    String ali_param;//支付宝支付参数
    /**
     * Set just before the WeChat request is sent, and consumed once by onResume when the activity
     * comes back to the foreground.
     */
    boolean wxPay;//是否需要检测充值结果
    float blance;//当前余额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount_in);
        ButterKnife.inject(this);
        getInfo();
    }

    @OnClick({R.id.img_back, R.id.img_question, R.id.img_wechat, R.id.img_ali, R.id.tv_commit})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_question:
                //查看充值说明
                intent = new Intent(this, WebAty.class);
                intent.putExtra("title", "充值说明");
                intent.putExtra("url", "http://api.example/consumer/app/home/getRechargeDesc");
                startActivity(intent);
                break;
            case R.id.img_wechat:
                //微信
                type = 2;
                imgWechat.setImageResource(R.mipmap.ic_select_true);
                imgAli.setImageResource(R.mipmap.ic_select_false);
                break;
            case R.id.img_ali:
                //支付宝
                type = 3;
                imgWechat.setImageResource(R.mipmap.ic_select_false);
                imgAli.setImageResource(R.mipmap.ic_select_true);
                break;
            case R.id.tv_commit:
                //提交充值
                String strInput = edtNumber.getText().toString().trim();
                if (TextUtils.isEmpty(strInput) || !isNumber(strInput)) {
                    showToast("请输入充值金额");
                } else if (Double.valueOf(strInput) <= 0){
                    showToast("充值金额必须大于0");
                } else if (Double.valueOf(strInput) > 1000) {
                    showToast("单笔充值订单金额不得大于1000元");
                } else {
                    getPay(type, strInput);
                }
                break;
        }
    }

    /**
     * Accepts anything Double.valueOf can parse, such as "12.50" or "1e2" (100.0), and returns
     * false only on NumberFormatException.
     */
    private boolean isNumber(String s) {
        try {
            Double.valueOf(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The type parameter shadows the field. The callback captures it to choose between the wxpay
     * and the alipay part of the response.
     */
    void getPay(int type, String input) {
        showLoadingDialog();
        Map<String, String> map = getHashMap();
        map.put("amount", input);
        map.put("pay_type", type + "");

        HttpHelper.postString(this, "http://api.example/consumer/app/pay/recharge", map, "add money", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String string) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormat(string, getApplicationContext())) {
                    Gson gson = new Gson();
                    PayModel model = gson.fromJson(string, PayModel.class);
                    PayModel.Data data = model.data;
                    // Any type other than 2 is handled as the Alipay branch.
                    if (type == 2) {
                        wechatParam = data.wxpay;
                        wechatPay();
                    } else {
                        ali_param = data.alipay;
                        aliPay();
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    public void wechatPay() {
        // The SDK handle is created with the appid from the server response, the same appid that
        // goes into the PayReq.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, wechatParam.appid);

        try {
            String appId = wechatParam.appid;
            String partnerId = wechatParam.partnerid;
            String prepayId = wechatParam.prepayid;
            String nonceStr = wechatParam.noncestr;
            String packageValue = "Sign=WXPay";
            String sign = wechatParam.paysign;
            String timeStamp = wechatParam.timestamp;
            MyLog.out("  appId: =" + appId + "  partnerId =  " + partnerId + "   prepayid =   " + prepayId + "  noncestr =   " + nonceStr + "  sign = " + sign + " timeStamp =  " + timeStamp);
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.packageValue = packageValue;
            req.nonceStr = nonceStr;
            req.timeStamp = timeStamp;
            req.sign = sign;
            // wxPay is set before sendReq, so onResume checks the stored result on the next return
            // even if sendReq reports false.
            wxPay = true;
            boolean sendReq = msgApi.sendReq(req);
            MyLog.out("send : " + sendReq);
        } catch (Exception e) {
            MyLog.out("wePay error : " + e);
        }
    }

    public void aliPay() {
        // PayTask.pay returns its result string only when the payment flow ends, so it runs on a
        // new thread. The result is handed to mHandler so that starting activities and showing
        // toasts happen on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AmountInAty.this);
                String result = alipay.pay(ali_param, false);

                Message msg = new Message();
                // what = 1 is the only case mHandler acts on.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument constructor while the activity object is constructed, so it is
     * tied to the main thread's looper and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The intent is built before the status check. The success branch adds result
                    // 1, and the fallback branch starts it without that extra.
                    Intent intent = new Intent(getApplicationContext(), InResultAty.class);
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        intent.putExtra("result", 1);
                        startActivity(intent);
                        // RESULT_OK tells the calling balance screen to reload from page 1.
                        setResult(RESULT_OK);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 判断resultStatus 为6001则代表是用户点击取消
                        Toast.makeText(AmountInAty.this, "支付已取消，请重新支付",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other status opens the result screen without the result extra and
                        // leaves this screen open.
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        // wxPay is cleared first, so the stored WeChat result is read only once per payment
        // attempt, on the first resume after the request was sent.
        if (wxPay) {
            wxPay = false;
            if (MySharedPrefrenceUtil.getWxPayResult(this)) {
                Intent intent = new Intent(getApplicationContext(), InResultAty.class);
                intent.putExtra("result", 1);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            }
            // The stored flag is reset to false in every case, including after finish(), so a
            // later attempt cannot read a stale true.
            MySharedPrefrenceUtil.setWxPayResult(this, false);
        }
        super.onResume();
    }

    /**
     * Unlike getPay, getInfo builds its parameters by hand with only the session id, and uses the
     * postString overload without a context.
     */
    public void getInfo() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        HttpHelper.postString("http://api.example/consumer/app/user/getInfo", params, "user info", new HttpHelper.HttpResult() {

            @Override
            public void onSuccess(String string) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormat(string, getApplicationContext())) {
                    Gson gson = new Gson();
                    UserInfo userInfo = gson.fromJson(string, UserInfo.class);
                    UserInfo.User user = userInfo.data;
                    // The balance is kept in the field, shown with a currency prefix, and saved
                    // through MySharedPrefrenceUtil.
                    blance = user.balance;
                    tvAmount.setText("当前余额:￥" + blance);
                    MySharedPrefrenceUtil.setBalance(getApplicationContext(), user.balance);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On failure only the dialog is dismissed; the balance text is left unchanged and
                // no toast is shown.
                disLoadingDialog();
            }
        });

    }

}
