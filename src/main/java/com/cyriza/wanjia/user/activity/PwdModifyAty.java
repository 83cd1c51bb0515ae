/*
 * Lets a logged-in user change their password. onClick checks that both trimmed fields are
 * non-empty, then commit posts the old and new passwords. On a response that passes the JSON
 * check, it clears the activity stack and the stored user info before opening MainActivity. Each
 * eye icon flips its own flag, switching its field between masked and visible text.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyriza.wanjia.user.MyApplication;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;

import java.util.HashMap;

public class PwdModifyAty extends BaseActivity {

    @InjectView(R.id.edt_old)
    EditText edtOld;
    @InjectView(R.id.edt_new)
    EditText edtNew;
    @InjectView(R.id.img_eye_old)
    ImageView img_eye_old;
    @InjectView(R.id.img_eye_new)
    ImageView img_eye_new;

    /**
     * false means the field is masked; each flag is flipped only by its own eye icon.
     */
    boolean oldOpen;
    boolean newOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.img_back, R.id.tv_commit, R.id.img_eye_old, R.id.img_eye_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                // Both values are trimmed, so surrounding spaces are neither checked nor sent, and
                // input made only of spaces counts as empty.
                String oldPwd = edtOld.getText().toString().trim();
                String newPwd = edtNew.getText().toString().trim();
                if (TextUtils.isEmpty(oldPwd)) {
                    showToast("请输入原密码");
                    // return, not break, leaves onClick before commit can run.
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    showToast("请输入新密码");
                    return;
                }
                commit(oldPwd, newPwd);
                break;
            case R.id.img_eye_old:
                if (oldOpen) {
                    oldOpen = false;
                    img_eye_old.setImageResource(R.mipmap.ic_eye_close);
                    // setInputType replaces the whole type, so the text class flag is repeated
                    // together with the variation each time.
                    edtOld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    oldOpen = true;
                    img_eye_old.setImageResource(R.mipmap.ic_eye_open);
                    edtOld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.img_eye_new:
                if (newOpen) {
                    newOpen = false;
                    img_eye_new.setImageResource(R.mipmap.ic_eye_close);
                    edtNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    newOpen = true;
                    img_eye_new.setImageResource(R.mipmap.ic_eye_open);
                    edtNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
        }
    }

    void commit(String oldPwd, String newPwd) {
        showLoadingDialog();
        // This map is built fresh rather than from getHashMap, so only these three keys are sent.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("oldpassword", oldPwd);
        map.put("password", newPwd);
        // repassword carries the new password again, since the screen has no separate confirm
        // field.
        map.put("repassword", newPwd);
        HttpHelper.postString(PwdModifyAty.this, "https://www.homeservice.example/consumer/app/user/savePasswd",
                map, "modify pwd", new HttpHelper.HttpResult() {
                    @Override
                    public void onSuccess(String arg) {
                        disLoadingDialog();
                        // Nothing is cleared unless the response passes this check; on a failing
                        // response the user stays on this screen.
                        if (MyJsonUtil.checkJsonFormatShowToast(arg, getApplicationContext())) {
                            // Clears the open activities, then the saved user info, and only then
                            // starts MainActivity, so the stored info from before the change is
                            // gone when it opens.
                            MyApplication.clearAty();
                            MySharedPrefrenceUtil.clearInfo(getApplicationContext());
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        }
                    }

                    @Override
                    public void onError(String arg) {
                        // Only the dialog closes and a toast shows; both fields keep their text
                        // for another try.
                        disLoadingDialog();
                        showNetErrorToast();
                    }
                });

    }
}
