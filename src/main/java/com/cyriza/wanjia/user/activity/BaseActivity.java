/*
 * Base activity for the app's screens. onCreate removes the title bar, locks portrait, registers
 * the activity with MyApplication and creates one loading dialog for the show and dismiss helpers.
 * onDestroy unregisters the activity, and onResume tints the status bar on each return to the
 * foreground. Subclasses call super.onCreate before setContentView, which the window feature
 * request requires. The class also supplies toasts, a fresh request map per call, and toasts for
 * the two permission request codes it defines.
 */
package com.cyriza.wanjia.user.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.cyriza.wanjia.user.MyApplication;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.dialog.LoadingDialog;
import com.cyriza.wanjia.user.util.MyLog;

import java.util.HashMap;

public class BaseActivity extends Activity {
    LoadingDialog dialog;
    /**
     * These request codes are matched in onRequestPermissionsResult, so subclasses must pass them
     * when asking for photo or call permission.
     */
    public final int PER_IMG=996594;
    public final int PER_CALL=996593;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//去掉横竖屏
        MyApplication.addAty(this);
        dialog=new LoadingDialog(false,this,R.style.loading_dialog);
    }

    public void setWindowStatusBarColor(Activity activity, int colorResId) {
        try {
            // setStatusBarColor exists only from Lollipop on, so older devices keep their default
            // bar. Any exception is printed, not thrown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setWindowStatusBarColor(this, R.color.bar_red);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.removeAty(this);
    }

    public void showLoadingDialog(){
        try {
            // The isShowing check lets overlapping requests, such as delete followed by a reload,
            // share one dialog without showing it twice. Failures are logged, not thrown.
            if(!dialog.isShowing()){
                dialog.show();
            }
        }catch (Exception e){
            MyLog.out(e);
        }
    }

    public void disLoadingDialog(){
        try {
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        }catch (Exception e){
            MyLog.out(e);
        }
    }

    public void showToast(String content){
        Toast.makeText(this,content,Toast.LENGTH_SHORT).show();
    }

    public void showNetErrorToast(){
        showToast("系统繁忙，请稍后再试");
    }


    /**
     * Each call returns a new empty raw map, so one request's parameters never leak into another.
     */
    public HashMap getHashMap(){
        HashMap map=new HashMap();
        return map;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted request delivers empty results
        if (grantResults.length == 0) {
            return;
        }

        if (requestCode == PER_CALL) {
            MyLog.out(permissions);
            MyLog.out("code = " + grantResults[0]);
            // Only the first result is checked, since each request code stands for one permission.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showToast("您未授权拨打电话");
            }
        }else if (requestCode == PER_IMG) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showToast("您未授权读取相册信息");
            }
        }
    }
}
