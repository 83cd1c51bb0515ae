/*
 * Checkout screen for an order: it fetches payment parameters for the order code passed in the
 * intent, lets the user pick WeChat, Alipay or account balance, and starts the chosen payment.
 * onCreate starts getPay and getInfo, whose callbacks fill wechatParam, ali_param, amountCode and
 * the amount and balance labels. The commit button checks that the matching parameter has arrived
 * before paying. Each success path opens OrderSuccessAty with result 1, sets RESULT_OK and
 * finishes. Alipay runs on a worker thread and reports back through mHandler, while the WeChat
 * outcome is read from a stored flag in onResume once wxPay is set.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.dialog.PayPwdDialog;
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

public class PayAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_wechat)
    ImageView imgWechat;
    @InjectView(R.id.img_ali)
    ImageView imgAli;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.img_amountt)
    ImageView imgAmountt;
    @InjectView(R.id.tv_money)
    TextView tvMoney;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    
    /**
     * Order code from the launching intent, sent to getPay as "code".
     */
    String code;
    /**
     * Filled by getPay and null until then; commit refuses WeChat payment while it is null.
     */
    PayModel.WechatParam wechatParam;
    String ali_param;
    /**
     * Set just before the WeChat request is sent, so onResume knows to check the stored result
     * once when the user comes back.
     */
    boolean wxPay;

    /**
     * 1 is WeChat, 2 is Alipay and 3 is balance. It starts at 1, so commit goes to WeChat until
     * the user picks another method.
     */
    int payType = 1;
    /**
     * Bound to the thread that constructs the activity, which is the main thread, so handleMessage
     * can touch views and start activities. aliPay's worker posts what 1 with the raw result
     * string.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // PayResult parses the raw string from PayTask.pay. Status 9000 is treated as
                    // success, 6001 shows the payment-cancelled toast, and any other status shows
                    // resultInfo.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(getApplicationContext(), OrderSuccessAty.class);
                        intent.putExtra("result", 1);
                        startActivity(intent);
                        // setResult comes before finish so the caller receives RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "6001"))
                            Toast.makeText(PayAty.this, "支付已取消，请重新支付", Toast.LENGTH_SHORT).show();
                        else Toast.makeText(PayAty.this, resultInfo, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.inject(this);
        code = getIntent().getStringExtra("code");
        // getPay and getInfo run at the same time and neither blocks the screen's buttons. Commit
        // may therefore be tapped before getPay answers, which is why each payment branch checks
        // its parameter first.
        getPay(code);
        getInfo();
    }

    /**
     * Icon and row ids share cases, so both select the same method. Each selection sets payType
     * and swaps the three check icons so that exactly one shows ic_select_true.
     */
    @OnClick({R.id.img_back, R.id.img_wechat, R.id.img_ali, R.id.tv_commit,R.id.img_amountt
                ,R.id.ll_amount, R.id.ll_ali, R.id.ll_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_wechat:
            case R.id.img_wechat:
                payType = 1;
                imgWechat.setImageResource(R.mipmap.ic_select_true);
                imgAli.setImageResource(R.mipmap.ic_select_false);
                imgAmountt.setImageResource(R.mipmap.ic_select_false);
                break;
            case R.id.ll_ali:
            case R.id.img_ali:
                payType = 2;
                imgWechat.setImageResource(R.mipmap.ic_select_false);
                imgAli.setImageResource(R.mipmap.ic_select_true);
                imgAmountt.setImageResource(R.mipmap.ic_select_false);
                break;
            case R.id.ll_amount:
            case R.id.img_amountt:
                payType = 3;
                imgWechat.setImageResource(R.mipmap.ic_select_false);
                imgAli.setImageResource(R.mipmap.ic_select_false);
                imgAmountt.setImageResource(R.mipmap.ic_select_true);
                break;
            case R.id.tv_commit:
                // Dispatches on payType. For example, after tapping ll_ali payType is 2, and if
                // ali_param is still empty because getPay has not answered, a toast is shown and
                // nothing is paid.
                if (payType == 1) {
                    if (wechatParam == null) {
                        showToast("获取支付参数失败");
                        return;
                    }
                    wechatPay();
                } else if (payType == 2) {
                    if (TextUtils.isEmpty(ali_param)) {
                        showToast("获取支付参数失败");
                        return;
                    }
                    aliPay();
                } else if (payType == 3) {
                    // Balance payment first requires a stored payment password. Without one, a
                    // hint dialog offers PayPwdSetAty and no payment starts.
                    if (!MySharedPrefrenceUtil.hasPwd(this)) {
                        new HintDialog("温馨提醒", "亲，您还没有设置支付密码哟，为了您的资金安全，请前往设置支付密码", this, new HintDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                startActivity(new Intent(PayAty.this, PayPwdSetAty.class));
                            }
                        }).show();
                        return;
                    }
                    // The dialog's confirm passes the entered password, together with amountCode
                    // from getPay, to amountPay. onForget opens the set-password screen instead.
                    pwdDialog = new PayPwdDialog(this, new PayPwdDialog.MyClick() {
                        @Override
                        public void onSureClick(String pwd) {
                            amountPay(amountCode, pwd);
                        }

                        @Override
                        public void onForget() {
                            startActivity(new Intent(getApplicationContext(), PayPwdSetAty.class));
                        }
                    });
                    pwdDialog.show();
                    pwdDialog.ShowKeyBord();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Pay code taken from getPay's data.code and sent by amountPay as pay_code.
     */
    String amountCode;
    /**
     * Balance from getInfo, shown in tvAmount.
     */
    float blance;
    PayPwdDialog pwdDialog;

    /**
     * When MyJsonUtil.checkJsonFormat accepts the response, Gson maps it into PayModel, and its
     * data supplies all three payment parameters and the amount label. A rejected response closes
     * the screen, while a network error only shows a toast.
     */
    void getPay(String code) {
        showLoadingDialog();
        HashMap<String, String> param = getHashMap();
        param.put("code", code);
        HttpHelper.postString(this, "http://www.shop-api.example/consumer/app/product/orderPay", param, "pay order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String content) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormat(content, getApplicationContext())) {
                    Gson gson = new Gson();
                    PayModel payModel = gson.fromJson(content, PayModel.class);
                    PayModel.Data data = payModel.data;
                    wechatParam = data.wxpay;
                    ali_param = data.alipay;
                    amountCode = data.code;
                    // The label is the prefix followed by data.amount, e.g. an amount of 25.5
                    // reads 待支付：￥25.5.
                    tvMoney.setText("待支付：￥" + data.amount);
                } else finish();
            }

            @Override
            public void onError(String e) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * Sends the pay code and password. The success screen opens only when checkJsonFormatShowToast
     * accepts the reply; otherwise the screen stays open.
     */
    void amountPay(String payCode, String pwd) {
        showLoadingDialog();
        HashMap<String, String> param = getHashMap();
        param.put("pay_code", payCode);
        param.put("pay_passwd", pwd);
        HttpHelper.postString(this, "https://www.shop-api.example/consumer/app/pay/balance", param, "amount pay", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String content) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(content, getApplicationContext())) {
                    Intent intent = new Intent(getApplicationContext(), OrderSuccessAty.class);
                    intent.putExtra("result", 1);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(String e) {
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }

    /**
     * 调用微信支付
     */
    public void wechatPay() {
        // Copies the appid, partnerid, prepayid, noncestr, paysign and timestamp from wechatParam
        // into a PayReq, with the fixed packageValue "Sign=WXPay". Any exception is logged only.
        String appId, partnerId, prepayId, nonceStr, sign, timeStamp;
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, wechatParam.appid); //第二个参数是指你应用在微信开放平台上的AppID
        try {
            appId = wechatParam.appid;
            partnerId = wechatParam.partnerid;
            prepayId = wechatParam.prepayid;
            nonceStr = wechatParam.noncestr;
            sign = wechatParam.paysign;
            timeStamp = wechatParam.timestamp;
            MyLog.out("  appId: =" + appId + "  partnerId =  " + partnerId
                    + "   prepayid =   " + prepayId + "  noncestr =   "
                    + nonceStr + "  sign = " + sign + " timeStamp =  " + timeStamp);
            PayReq request = new PayReq(); //调起微信APP的对象
            //请求APP，配置附加参数
            request.appId = appId;
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            request.packageValue = "Sign=WXPay";
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.sign = sign;
            // wxPay is set before sendReq, so onResume checks the stored result even when sendReq
            // returns false.
            wxPay = true;
            //发送调起微信的请求
            boolean wxCode = iwxapi.sendReq(request);
            MyLog.out("send : " + wxCode);
        } catch (Exception e) {
            MyLog.out("wePay error : " + e);
        }
    }

    /**
     * ali pay
     */
    public void aliPay() {
        // PayTask.pay waits for the Alipay flow to end, so it runs on a new thread rather than the
        // main thread. Its result string goes back to mHandler as message what 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayAty.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(ali_param, false);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onResume() {
        // Runs once per WeChat attempt: the flag is cleared first, then the stored result is
        // checked. The stored result is reset to false whether or not it succeeded, so the next
        // attempt starts from false.
        if (wxPay) {
            wxPay = false;
            if (MySharedPrefrenceUtil.getWxPayResult(this)) {
                Intent intent = new Intent(getApplicationContext(), OrderSuccessAty.class);
                intent.putExtra("result", 1);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            }
            MySharedPrefrenceUtil.setWxPayResult(this, false);
        }
        super.onResume();
    }

    /**
     * Posts the session id and, when the response is accepted, shows and stores the user's
     * balance; an error leaves the label unchanged. This call uses the HttpHelper overload without
     * the activity and shows no loading dialog.
     */
    public void getInfo() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        HttpHelper.postString("http://www.shop-api.example/consumer/app/user/getInfo", param, "user info", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String content) {
                if (MyJsonUtil.checkJsonFormat(content, getApplicationContext())) {
                    Gson gson = new Gson();
                    UserInfo userInfo = gson.fromJson(content, UserInfo.class);
                    UserInfo.User user = userInfo.data;
                    blance=user.balance;
                    // A balance of 100.0, for example, displays as （可用余额：￥100.0）.
                    tvAmount.setText("（可用余额：￥" + blance+"）");
                    MySharedPrefrenceUtil.setBalance(getApplicationContext(),user.balance);
                }
            }

            @Override
            public void onError(String e) {

            }
        });
    }
}
