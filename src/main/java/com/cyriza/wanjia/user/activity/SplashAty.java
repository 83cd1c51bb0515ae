/*
 * Start screen, held in portrait. On the first launch it shows a policy dialog; on later launches
 * it opens MainActivity after 2 seconds. Accepting the policy records that the first launch is
 * done, then opens GuidAty after 500 ms. Declining shows a second dialog, which either quits the
 * process or returns to the policy dialog. All navigation goes through delayed messages to the
 * handler, and onDestroy removes any pending message.
 */
package com.cyriza.wanjia.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.dialog.PolicyConfirmDialog;
import com.cyriza.wanjia.user.dialog.PolicyDialog;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;

public class SplashAty extends Activity {
    /**
     * Message 0 opens the guide screen and message 1 the main screen. Both finish this activity,
     * so back does not return to the splash.
     */
    Handler handler = new Handler() {//handler方法
        @Override
        public void handleMessage(Message msg) {//消息
            super.handleMessage(msg);//通用处理信息的父方法
            switch (msg.what) {
                case 0:
                    startActivity(new Intent(SplashAty.this, GuidAty.class));//启动guidAty
                    finish();//结束当前aty
                    break;
                case 1:
                    startActivity(new Intent(SplashAty.this, MainActivity.class));
                    finish();
                    break;
            }
        }
    };
    private PolicyDialog policyDialog;
    private PolicyConfirmDialog policyConfirmDialog;
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//屏幕方向
        ImmersionBar.with(this).statusBarDarkFont(false,0.2f).init();
        setContentView(R.layout.activity_splash);
        if (MySharedPrefrenceUtil.isFirst(this)){//是第一次启动
            showPolicyDialog();
        } else {
            // A later launch skips the dialogs and waits 2 seconds before opening the main screen.
            handler.sendEmptyMessageDelayed(1, 2000);//启动mainactivity
        }
    }

    @Override
    protected void onDestroy() {
        // Removes every pending message. A delayed start then cannot open a screen after the
        // splash is destroyed, for example when back is pressed during the 2-second wait.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showPolicyDialog() {
        // Each dialog is built once and reused, so its listeners are attached only once however
        // often it is shown again.
        if (policyDialog == null) {
            policyDialog = new PolicyDialog(this);
            //确认协议监听器，拿dialog点击事件的回调
            policyDialog.setonSureClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message is queued before the flag is stored and the dialog closed.
                    // Within 500 ms the guide screen opens, and the next launch goes straight to
                    // the main screen.
                    handler.sendEmptyMessageDelayed(0, 500);//延时启动引导页
                    MySharedPrefrenceUtil.setFirst(SplashAty.this, false);//标记为非第一次启动
                    policyDialog.cancel();//取消dialog
                }
            });
            //拒绝协议监听器，拿dialog点击事件回调
            policyDialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    policyDialog.cancel();
                    // Declining does not end the app at once; it asks again through the confirm
                    // dialog.
                    showConfirmDialog();
                }
            });
        }
        policyDialog.show();//展示policydialog
    }

    private void showConfirmDialog(){
        if (policyConfirmDialog==null){//如果dialog为空
            policyConfirmDialog=new PolicyConfirmDialog(this);//新的拒绝dialog，
            policyConfirmDialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    policyConfirmDialog.dismiss();//dialog消失
                    // Ends the whole process, not just this activity.
                    System.exit(0);//程序停止运行
                }
            });
            policyConfirmDialog.setonSureClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    policyConfirmDialog.dismiss();//消失
                    // Reopens the same policy dialog, so the user can go between the two dialogs
                    // any number of times.
                    showPolicyDialog();
                }
            });
        }
        policyConfirmDialog.show();
    }
}
