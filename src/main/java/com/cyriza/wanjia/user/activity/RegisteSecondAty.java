/*
 * Second registration step: collects a password and its confirmation, then registers the mobile
 * and verification code handed over by step one as Intent extras. afterTextChanged enables commit
 * only when both fields have at least six characters, and two flags track whether each field shows
 * its text. On a status-1 response the mobile and password are stored in shared preferences and
 * the screen returns RESULT_OK, which RegisteOneAty passes on before it closes.
 */
package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.BaseModel;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisteSecondAty extends BaseActivity implements TextWatcher{
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.edt_pwd)
    EditText edtPwd;
    @InjectView(R.id.edt_confirm)
    EditText edtConfirm;
    @InjectView(R.id.img_eye)
    ImageView img_eye;
    @InjectView(R.id.img_eye_confirm)
    ImageView img_eye_confirm;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Filled from the extras that RegisteOneAty.commit puts on the Intent; either is null if the
     * screen is started without them.
     */
    String mobile;
    String code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe_second);
        ButterKnife.inject(this);
        code=getIntent().getStringExtra("code");
        mobile=getIntent().getStringExtra("mobile");
        initView();
    }

    public void initView(){
        edtPwd.addTextChangedListener(this);
        edtConfirm.addTextChangedListener(this);
    }

    @OnClick({R.id.img_back, R.id.tv_commit, R.id.img_eye, R.id.img_eye_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_eye:
                // Each tap flips between the masked and visible password input types and swaps the
                // icon. pwdOpen starts false, so the first tap makes the text visible.
                if (pwdOpen){
                    img_eye.setImageResource(R.mipmap.ic_eye_close);
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwdOpen=false;
                }else {
                    img_eye.setImageResource(R.mipmap.ic_eye_open);
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwdOpen=true;
                }
                break;
            case R.id.img_eye_confirm:
                // This works the same way as the password toggle but uses its own flag, so the two
                // fields can be shown or hidden independently.
                if (confirmOpen){
                    img_eye_confirm.setImageResource(R.mipmap.ic_eye_close);
                    edtConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    confirmOpen=false;
                }else {
                    img_eye_confirm.setImageResource(R.mipmap.ic_eye_open);
                    edtConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    confirmOpen=true;
                }
                break;
            case R.id.tv_commit:
                // The two passwords are not compared here; they are sent as password and
                // re_password, and the server's status decides the result.
                commit(edtPwd.getText().toString().trim(),edtConfirm.getText().toString().trim());
                break;
        }
    }
    /**
     * Visibility flags, false by default; each one is changed only by its own eye icon.
     */
    boolean pwdOpen;
    boolean confirmOpen;
    public void commit(final String pwd, final String confirm){
        showLoadingDialog();
        Map<String,String> params=new HashMap<>();
        params.put("mobile",mobile);
        params.put("code",code);
        params.put("password",pwd);
        params.put("re_password",confirm);
        HttpHelper.postString("https://www.homeservice.example/consumer/app/user/register",params,"rege",new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                BaseModel model=new Gson().fromJson(response,BaseModel.class);
                // setResult comes before finish, so RegisteOneAty's onActivityResult receives
                // RESULT_OK and closes the first step as well.
                if (model.status==1){
                    MySharedPrefrenceUtil.setMobile(getApplicationContext(),mobile);
                    MySharedPrefrenceUtil.setPWD(getApplicationContext(),pwd);
                    setResult(RESULT_OK);
                    finish();
                }else
                    showToast(model.message);
            }

            @Override
            public void onError(String response) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String pwd=edtPwd.getText().toString().trim();
        String confirm=edtConfirm.getText().toString().trim();
        // For example, "12345" with "123456" keeps commit gray and disabled; once both reach six
        // characters it turns red and enabled, even if they differ.
        if (TextUtils.isEmpty(pwd)||pwd.length()<6||TextUtils.isEmpty(confirm)||confirm.length()<6){
            tvCommit.setBackgroundResource(R.drawable.bg_btn_gray);
            tvCommit.setEnabled(false);
        }else {
            tvCommit.setBackgroundResource(R.drawable.bg_btn_red);
            tvCommit.setEnabled(true);
        }
    }
}
