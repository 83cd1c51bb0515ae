/*
 * Hosts four activities as tabs inside a TabHost and switches them from a bottom RadioGroup,
 * keeping a red badge in sync with the server's pending-order counts. onCreate first posts a
 * session ping, then builds the tabs with initBottom, and only after that wires the radio listener
 * in initRg, because the listener relies on tabHost and tv_msg_new already being assigned. getMsg
 * refreshes the badge on every resume and on every tab change. The order tab needs a logged-in
 * user; otherwise the selection snaps back to home and the login screen opens. A static instance
 * exposes the dialog, toast, tab and bottom-bar helpers.
 */
package com.cyriza.wanjia.user.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyriza.wanjia.user.MyApplication;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.LoadingDialog;
import com.cyriza.wanjia.user.model.UserMsgData;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.util.UpdateManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The suppression covers the deprecated TabActivity base class and the deprecated
 * Resources.getColor(int) used for the status bar.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity {

    /**
     * Request codes matched in onRequestPermissionsResult to pick which denial toast to show; they
     * must stay distinct from each other.
     */
    public final int PER_IMG = 996594;
    public final int PER_CALL = 996593;
    public TabHost tabHost;
    /**
     * Assigned in onCreate, so it always points at the most recently created instance.
     */
    public static MainActivity mainInstance;
    RadioGroup rg;
    LoadingDialog dialog;
    TextView tv_msg_new;
    int current = 1;
    /**
     * Read after a successful login result: 2 selects the order tab, 3 selects the me tab, and any
     * other value leaves the selection unchanged.
     */
    int postionWant = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why it precedes the layout
        // inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setWindowStatusBarColor(this, R.color.bar_red);
        MyApplication.addAty(this);
        mainInstance = this;
        dialog = new LoadingDialog(false, this, R.style.loading_dialog);
        setContentView(R.layout.activity_main);
        //上传活跃
        upDate();
        initBottom();
        initRg();
        UpdateManager.getInstance().startCheck();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge whenever the screen comes back to the foreground, for example after
        // the user returns from an order screen.
        getMsg();
    }

    public void initRg() {
        rg = (RadioGroup) findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The badge is refreshed on every selection change, including the programmatic one
                // that setTab triggers.
                getMsg();
                switch (checkedId) {
                    case R.id.rb_type:
                        tabHost.setCurrentTabByTag("2");
                        break;
                    case R.id.rb_home:
                        tabHost.setCurrentTabByTag("1");
                        break;
                    case R.id.rb_order:
                        // Without login, rg.check on home fires this listener again, which
                        // switches to tag "1" and calls getMsg a second time before LoginActivity
                        // starts.
                        if (MySharedPrefrenceUtil.isLogin(getApplicationContext())) {
                            tabHost.setCurrentTabByTag("3");
                        } else {
                            setTab(R.id.rb_home);
                            startActivity(new Intent(getApplicationContext(),
                                    LoginActivity.class));
                        }
                        break;
                    case R.id.rb_me:
                        tabHost.setCurrentTabByTag("4");
                        break;

                    default:
                        break;
                }
            }
        });
    }

    public void initBottom() {
        tv_msg_new = (TextView) findViewById(R.id.tv_msg_new);
        tabHost = getTabHost();
        // The tag strings "1" to "4" must match the ones passed to setCurrentTabByTag in initRg,
        // or those switches will not find the intended tab.
        tabHost.addTab(tabHost.newTabSpec("1").setIndicator("1")
                .setContent(new Intent(this, HomeAty.class)));
        tabHost.addTab(tabHost.newTabSpec("2").setIndicator("2")
                .setContent(new Intent(this, CircleAty.class)));
        tabHost.addTab(tabHost.newTabSpec("3").setIndicator("3")
                .setContent(new Intent(this, OrderListAty.class)));
        tabHost.addTab(tabHost.newTabSpec("4").setIndicator("4")
                .setContent(new Intent(this, MeAty.class)));
    }

    public void setTab(int id) {
        // RadioGroup.check fires the checked-change listener only when the id actually changes, so
        // the tab switch happens through initRg's handler.
        rg.check(id);
    }

    public void setBottom(boolean show) {
        RelativeLayout r = (RelativeLayout) findViewById(R.id.rl_bottom);
        if (show)
            r.setVisibility(View.VISIBLE);
        else
            r.setVisibility(View.GONE);
    }

    public void getMsg() {
        // A logged-out user causes an early return that leaves the badge at whatever visibility it
        // last had.
        if (!MySharedPrefrenceUtil.isLogin(this))
            return;
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        HttpHelper.postString("https://www.shopapp.example/consumer/app/user/getMsgStatus", maps, "user msg", new HttpHelper.HttpResult() {

            @Override
            public void onSuccess(String body) {
                // A body rejected by the format check hides the badge, the same as a network
                // error.
                if (MyJsonUtil.checkJsonFormat(body, getApplicationContext())) {
                    Gson g = new Gson();
                    UserMsgData u = g.fromJson(body, UserMsgData.class);
                    UserMsgData.OrderCount oc = u.data.order_operation;
                    // Any positive sum shows the badge; for example, counts of 0, 1, 0, 0, 0 give
                    // 1, which makes it visible.
                    int count = oc.delAcceptNumber + oc.delShipNumber
                            + oc.delPayNumber + oc.storeCheckNumber
                            + oc.storePayNumber;
                    if (count > 0)
                        tv_msg_new.setVisibility(View.VISIBLE);
                    else
                        tv_msg_new.setVisibility(View.GONE);
                } else
                    tv_msg_new.setVisibility(View.GONE);
            }

            @Override
            public void onError(String errorMsg) {
                tv_msg_new.setVisibility(View.GONE);
            }
        });
    }

    public void showLoadingDialog() {
        // Showing or dismissing the dialog can throw once the window is gone, so errors are logged
        // instead of crashing the activity.
        try {
            if (!dialog.isShowing())
                dialog.show();
        } catch (Exception e) {
            MyLog.out(e);
        }
    }

    public void disLoadingDialog() {
        try {
            if (dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            MyLog.out(e);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as happens when the request is interrupted, returns early; only
        // the first permission's result is inspected.
        if (grantResults == null || grantResults.length == 0)
            return;
        if (requestCode == PER_CALL) {
            MyLog.out(permissions);
            MyLog.out("code = " + grantResults[0]);
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED)
                showToast("您未授权拨打电话");
        } else if (requestCode == PER_IMG) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED)
                showToast("您未授权读取相册信息");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.removeAty(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login request moves the selection; a cancelled login
        // leaves the current tab as it is.
        if (requestCode == MyApplication.Login
                && resultCode == RESULT_OK) {
            if (postionWant == 2)
                rg.check(R.id.rb_order);
            else if (postionWant == 3)
                rg.check(R.id.rb_me);
        }
    }

    public void upDate() {
        String ssId = MySharedPrefrenceUtil.getSSId(this);
        // Unlike getMsg, this checks only for a non-empty session id rather than calling isLogin.
        if (TextUtils.isEmpty(ssId))
            return;
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("sessionid", ssId);
        // Both callbacks are empty, so the outcome of this request never affects the UI.
        HttpHelper.postString("https://www.shopapp.example/consumer/app/user/updateLastLoginTime", maps, " update time",
                new HttpHelper.HttpResult() {

                    @Override
                    public void onSuccess(String body) {

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    public void setWindowStatusBarColor(Activity activity, int colorResId) {
        try {
            // setStatusBarColor exists only from API 21, and the color takes effect only when
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
