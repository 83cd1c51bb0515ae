/*
 * Settings screen: on creation it fills the version and cache-size labels and asks the server for
 * the support phone and chat numbers, which arrive later in mobile and qq_number through the
 * getInfo callback. onClick is reached through the injected listeners and dispatches on view id to
 * web pages, the suggestion screen, a call dialog, a chat app or its store page, or a cache wipe.
 * The wipe runs in MyTask: the loading dialog is shown on the main thread, the cache is cleared on
 * a worker thread, and the size label is refreshed back on the main thread.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.CallDialog;
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.util.CacheUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_version)
    TextView tvVersion;
    @InjectView(R.id.tv_mobile)
    TextView tvMobile;
    @InjectView(R.id.tv_chat)
    TextView tvChat;
    @InjectView(R.id.tv_suggest)
    TextView tvSuggest;
    @InjectView(R.id.tv_cache)
    TextView tvCache;
    /**
     * Both stay null until the getInfo reply sets them; clicks before that take the empty branch
     * and show a toast.
     */
    String mobile;//客服电话
    String qq_number;//qq

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must come before getInfo and the setText calls, since the view fields are null until
        // injected.
        ButterKnife.inject(this);
        getInfo();
        tvVersion.setText("V2.6.1");
        // getTotalCacheSize may throw; the exception is swallowed and the label keeps its layout
        // text.
        try {
            tvCache.setText("当前占用" + CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.img_back, R.id.tv_help, R.id.ll_cache, R.id.tv_mobile, R.id.tv_about, R.id.tv_suggest, R.id.ll_chat,
            R.id.tv_policy, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_help:
                Intent i = new Intent(this, WebAty.class);
                i.putExtra("title", "帮助中心");
                i.putExtra("url", "http://www.app-service.example/consumer/app/home/helpUs");
                startActivity(i);
                break;
            // The wipe starts only from the dialog's onSureClick callback, not directly on the
            // click.
            case R.id.ll_cache:
                new HintDialog("温馨提示", "是否确认清除缓存数据？", this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        new MyTask().execute();
                    }
                }).show();
                break;
            case R.id.tv_about:
                Intent i0 = new Intent(this, WebAty.class);
                i0.putExtra("title", "关于我们");
                i0.putExtra("url", "http://www.app-service.example/consumer/app/home/aboutUs");
                startActivity(i0);
                break;
            case R.id.tv_policy:
                Intent i1 = new Intent(this, WebAty.class);
                i1.putExtra("title", "隐私政策");
                i1.putExtra("url", "http://www.app-service.example/consumer/app/home/getIntegralDesc");
                startActivity(i1);
                break;
            case R.id.tv_agreement:
                Intent i2 = new Intent(this, WebAty.class);
                i2.putExtra("title", "注册协议");
                i2.putExtra("url", "http://www.app-service.example/consumer/app/home/agreement");
                startActivity(i2);
                break;
            case R.id.tv_mobile:
                // TextUtils.isEmpty treats null as empty, so this also covers a reply that has not
                // arrived yet.
                if (!TextUtils.isEmpty(mobile))
                    new CallDialog(this, mobile, 101).show();
                else
                    showToast("客服电话为空");
                break;
            case R.id.tv_suggest:
                startActivity(new Intent(this, AddSuggestAty.class));
                break;
            case R.id.ll_chat:
                if (TextUtils.isEmpty(qq_number)) {
                    showToast("客服QQ为空");
                    return;
                }
                // Both branches ask first through a HintDialog; the installed check picks between
                // opening a chat by URI and opening the store page for the chat app's package.
                if (isQQClientAvailable(getApplicationContext())) {
                    new HintDialog("温馨提醒", "是否打开手机QQ聊天",
                            SettingAty.this, new HintDialog.MyClick() {
                        @Override
                        public void onSureClick() {
                            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq_number + "&version=1&src_type=web&web_src=oicqzone.com";//uin是发送过去的qq号码
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }
                    }).show();
                } else {
                    new HintDialog("温馨提醒", "您未安装手机QQ,是否前往市场安装",
                            SettingAty.this, new HintDialog.MyClick() {
                        @Override
                        public void onSureClick() {
                            Uri uri = Uri.parse("market://details?id=" + "com.tencent.mobileqq");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * Sends the common parameters from getHashMap and handles the reply in the callback: status 1
     * fills mobile and qq_number from data, and any other status shows the server's message. A
     * missing key makes getString throw, which is only logged, so a field set before the failing
     * key keeps its value. If web_service_tel is present and web_service_qq is absent, mobile and
     * the phone label are set but qq_number stays null.
     */
    public void getInfo() {
        HashMap params = getHashMap();
        HttpHelper.postString("http://www.app-service.example/consumer/app/home/getBase", params, "get base", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("status") == 1) {
                        mobile = json.getJSONObject("data").getString("web_service_tel");
                        if (!TextUtils.isEmpty(mobile))
                            tvMobile.setText(mobile);
                        qq_number = json.getJSONObject("data").getString("web_service_qq");
                        if (!TextUtils.isEmpty(qq_number))
                            tvChat.setText(qq_number);
                    } else showToast(json.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
                showNetErrorToast();
            }
        });
    }

    /**
     * Scans every package returned by getInstalledPackages with no flags and returns true on the
     * first exact name match; a null list or no match gives false.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker, so the dialog and label calls stay out of doInBackground.
     */
    class MyTask extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            CacheUtil.clearAllCache(getApplicationContext());
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);
            disLoadingDialog();
            showToast("清除缓存成功");
            try {
                // The size is read again after clearing; if the lookup throws, the label keeps its
                // previous text.
                tvCache.setText("当前占用" + CacheUtil.getTotalCacheSize(getApplicationContext()));
            } catch (Exception e) {
            }
        }
    }
}
