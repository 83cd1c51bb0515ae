/*
 * Collects a new bank card (number, holder name, phone and issuing bank) and registers it for the
 * user. The bank is chosen in ChooseBankAty and returned through onActivityResult into bank. The
 * commit button checks the fields and calls commit, which posts them and, when the reply is
 * accepted, closes with RESULT_OK.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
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
import com.cyriza.wanjia.user.model.BankModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;

import java.util.HashMap;

public class BankAddAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_bank_name)
    TextView tvBankName;
    @InjectView(R.id.edt_code)
    EditText edtCode;
    @InjectView(R.id.edt_user_name)
    EditText edtUserName;
    @InjectView(R.id.edt_mobile)
    EditText edtMobile;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Set only by onActivityResult; the commit button refuses to continue while it is null.
     */
    BankModel.Bank bank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.img_back, R.id.tv_bank_name, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_bank_name:
                startActivityForResult(new Intent(this, ChooseBankAty.class), 1);
                break;
            case R.id.tv_commit:
                String code = edtCode.getText().toString().trim();
                String userName = edtUserName.getText().toString().trim();
                String mobile = edtMobile.getText().toString().trim();

                // Checks run in this order and stop at the first failure, so only one message
                // shows at a time; they test only for empty text, not format or length.
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(userName)) {
                    showToast("请输入持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入持卡人电话");
                    return;
                }
                if (bank == null) {
                    showToast("请选择开户行");
                    return;
                }
                // Arguments follow commit's order: holder name, card number, phone, then the
                // chosen bank's id.
                commit(userName, code, mobile, bank.id);
                break;
        }
    }

    /**
     * Sends the bank's id as bank_id, together with the card fields, added to the map from
     * getHashMap.
     */
    public void commit(String userName, String code, String mobile, String id) {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("bank_id", id);
        map.put("account_name", userName);
        map.put("account_number", code);
        map.put("mobile", mobile);
        HttpHelper.postString(this, "http://www.shop.example/consumer/app/user/addBankCard", map, "add card", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // When checkJsonFormatShowToast rejects the reply, the screen stays open with the
                // entered data so the user can retry.
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    setResult(RESULT_OK);
                    finish();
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
        // Only resultCode is checked; request code 1 is not compared.
        if (resultCode == RESULT_OK) {
            bank = (BankModel.Bank) data.getSerializableExtra("bank");
            if (bank != null) {
                // Only the name is displayed; the whole bank object is kept so commit can send its
                // id.
                tvBankName.setText(bank.bank_name);
            }
        }
    }
}
