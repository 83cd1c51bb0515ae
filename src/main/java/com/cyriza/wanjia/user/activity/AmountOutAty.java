/*
 * Lets the user withdraw part of their balance to a chosen card or account. onCreate binds the
 * views and calls getInfo, which fetches the balance into blance and displays it. The account is
 * picked in BankAty and comes back through onActivityResult into card. The commit button checks
 * the amount against blance and card, then asks for the payment password in PayPwdDialog; only its
 * confirm callback calls commit, which posts the withdrawal and, on status 1, opens OutResultAty
 * and closes with RESULT_OK.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.PayPwdDialog;
import com.cyriza.wanjia.user.model.CardModel;
import com.cyriza.wanjia.user.model.UserInfo;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AmountOutAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_question)
    ImageView imgQuestion;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.img_logo)
    ImageView imgLogo;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.ll_bank)
    LinearLayout llBank;
    @InjectView(R.id.edt_number)
    EditText edtNumber;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * The account picked in BankAty; null until onActivityResult receives one, and the commit
     * button refuses to continue while it is null.
     */
    CardModel.Card card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount_out);
        ButterKnife.inject(this);
        getInfo();
    }

    @OnClick({R.id.img_back, R.id.img_question, R.id.ll_bank, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_question:
                Intent intent1 = new Intent(this, WebAty.class);
                intent1.putExtra("title", "提现说明");
                intent1.putExtra("url", "http://www.shop.example/consumer/app/home/getWithdrawDesc");
                startActivity(intent1);
                break;
            case R.id.ll_bank://选择银行卡
                Intent intent = new Intent(this, BankAty.class);
                intent.putExtra("from", 1);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_commit://提现
                // Kept final because the dialog callback below uses it later; the trimmed text is
                // what gets sent, not the parsed number.
                final String amount = edtNumber.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    showToast("请输入提现金额");
                    return;
                }
                double account;
                try {
                    // Double.valueOf also accepts forms such as "1e2" (100) or "NaN"; only text
                    // that is no number at all reaches the catch.
                    account = Double.valueOf(amount);
                } catch (NumberFormatException e) {
                    showToast("请输入正确的提现金额");
                    return;
                }
                // Written as !(account > 0) so that NaN is rejected along with zero and negatives,
                // since NaN > 0 is false.
                if (!(account > 0)) {
                    showToast("提现金额必须大于0");
                    return;
                }
                // blance goes through Float.toString so the comparison uses its short decimal
                // form: a balance of 12.3f becomes 12.3, not the widened 12.300000190734863, so
                // entering 12.3 passes. Until getInfo has set blance it is 0 and every amount is
                // refused here.
                if (account > Double.parseDouble(Float.toString(blance))) {
                    showToast("余额不足");
                    return;
                }
                if (card == null) {
                    showToast("请选择提现的银行卡或支付宝账户");
                    return;
                }
                // Account type 2 maps to pay_type "3", every other type to "4".
                final String type = card.type == 2 ? "3" : "4";
                // Without a stored payment password the user is sent to set one and nothing is
                // submitted; they must tap commit again afterwards.
                if (MySharedPrefrenceUtil.hasPwd(this)) {
                    PayPwdDialog dialog = new PayPwdDialog(this, new PayPwdDialog.MyClick() {//弹窗
                        @Override
                        public void onSureClick(String pwd) {
                            // Runs only when the user confirms the dialog, using the card, amount
                            // and type captured above.
                            commit(card.id, amount, type, pwd);
                        }

                        @Override
                        public void onForget() {
                            startActivity(new Intent(getApplicationContext(), PayPwdModifyAty.class));
                        }
                    });
                    dialog.show();
                    dialog.ShowKeyBord();
                } else {
                    startActivity(new Intent(this, PayPwdSetAty.class));
                }
                break;
        }
    }

    /**
     * Adds the four withdrawal fields to the map from BaseActivity's getHashMap and posts them;
     * the loading dialog is dismissed in both callbacks.
     */
    public void commit(String id, String amount, String pay_type, String passwd) {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("bank_id", id);
        map.put("amount", amount);
        map.put("pay_type", pay_type);//支付宝为3，银行卡为4
        map.put("pay_passwd", passwd);
        HttpHelper.postString(this, "https://www.shop.example/consumer/app/pay/deposit", map, "amount out", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject json = new JSONObject(result);
                    int isSucess = json.getInt("status");
                    // Any status other than 1 shows the server's message text and leaves the
                    // screen open for another try.
                    if (isSucess == 1) {
                        Intent intent = new Intent(getApplicationContext(), OutResultAty.class);
                        startActivity(intent);
                        // Set before finish so the activity that started this one receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        String message = json.getString("message");
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("系统繁忙，请稍后再试");
                }
            }

            @Override
            public void onError(String e) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only resultCode is checked, not request code 100, so any OK result replaces card.
            card = (CardModel.Card) data.getSerializableExtra("card");
            if (card != null) {
                tvHint.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                // Type 2 accounts show the holder name and a bundled logo; other types show the
                // opening bank and load the logo from card.icon through ImageLoader.
                if (card.type == 2) {
                    tvName.setText(card.account_name);
                    tvCode.setText(card.account_number);
                    imgLogo.setImageResource(R.mipmap.ic_bank_ali);
                } else {
                    tvName.setText(card.open_bank);
                    tvCode.setText(card.account_number);
                    ImageLoader.getInstance().displayImage(card.icon, imgLogo);
                }
            }
        }
    }

    /**
     * Balance from the last successful getInfo reply; stays 0 before that, which blocks every
     * withdrawal.
     */
    float blance;

    public void getInfo() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        HttpHelper.postString("http://www.shop.example/consumer/app/user/getInfo", params, "user info", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // The reply is parsed with Gson only when MyJsonUtil.checkJsonFormat accepts it;
                // otherwise blance and the label keep their previous values.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    Gson gson = new Gson();
                    UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                    UserInfo.User user = userInfo.data;
                    blance = user.balance;
                    tvAmount.setText("当前余额:￥" + blance);
                    MySharedPrefrenceUtil.setBalance(getApplicationContext(), user.balance);
                }
            }

            @Override
            public void onError(String e) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }
}
