/*
 * Checks a server reply of the form {status, message, data} and reacts to it. Status 1 means
 * success. Status 0 is a failure: a data.error_code of 1 means the session is gone, so stored user
 * info is cleared and the login screen is opened, while any other failure shows the message as a
 * toast. The three methods differ only in feedback: the first shows nothing on success, the second
 * shows the message on success, and the third shows nothing at all.
 */
package com.cyriza.wanjia.user.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyriza.wanjia.user.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJsonUtil {
    public static boolean checkJsonFormat(String result,Context context){
        try {
            JSONObject jsonObject = new JSONObject(result);
            // message is read before status, so a reply without it counts as malformed even when
            // status is 1; that gives the data-error toast and false.
            String msg = jsonObject.getString("message");
            if (jsonObject.getInt("status") == 1) {
                return true;
            } else if (jsonObject.getInt("status") == 0) {
                 try {
                    JSONObject dataObj =  jsonObject.getJSONObject("data");
                    if(dataObj.getInt("error_code")==1){//1未登录
                        Toast.makeText(context,"您未登录或登录已失效，请登录",Toast.LENGTH_SHORT).show();
                        // User info is cleared before the login screen starts, so isLogin already
                        // reads false when that screen opens.
                        MySharedPrefrenceUtil.clearInfo(context);
                        Intent intent = new Intent(context.getApplicationContext(), LoginActivity.class);
                        // NEW_TASK lets this start from a non-activity context; CLEAR_TOP removes
                        // activities above an existing login screen in its task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else{
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A status-0 reply with no data object or no error_code still shows its
                    // message.
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            MyLog.out(e);
            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
    /**
     * 返回true并提示信息
     * @param result
     * @param context
     * @return
     */
    public static boolean checkJsonFormatShowToast(String result,Context context){
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.getString("message");
            if (jsonObject.getInt("status") == 1) {
                // On success an empty message shows no toast.
                if(!TextUtils.isEmpty(msg)){
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
                return true;
            } else if (jsonObject.getInt("status") == 0) {
                try {
                    JSONObject dataObj =  jsonObject.getJSONObject("data");
                    if(dataObj.getInt("error_code")==1){//1未登录
                        Toast.makeText(context,"您未登录或登录已失效，请登录",Toast.LENGTH_SHORT).show();
                        MySharedPrefrenceUtil.clearInfo(context);
                        Intent intent = new Intent(context.getApplicationContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else{
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
            MyLog.out(e);
        }
        return false;
    }
    /**
     * 返回false不处理，不提示信息
     * @param result
     * @param context
     * @return
     */
    public static boolean checkJsonFormatNoToast(String result,Context context){
        try {
            JSONObject jsonObject = new JSONObject(result);
            // message and data are read only to check that they exist. A missing one throws, is
            // logged, and yields false.
            jsonObject.getString("message");
            if (jsonObject.getInt("status") == 1) {
                return true;
            } else if (jsonObject.getInt("status") == 0) {
                jsonObject.getJSONObject("data");
            }
        } catch (Exception e) {
            MyLog.out(e);
        }
        return false;
    }
}
