/*
 * Posts form parameters through OkHttpUtils and reports either the string body or the error
 * message to a HttpResult. The Context overload first adds the stored session id when the user is
 * logged in, then delegates to the plain overload. That overload logs the request without the
 * session id, sends it and relays the outcome.
 */
package com.cyriza.wanjia.user.callback;

import android.content.Context;
import android.text.TextUtils;

import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HttpHelper {

    public interface HttpResult {
        void onSuccess(String result);

        void onError(String error);
    }

    //登录时加上sessionId
    public static void postString(Context context, String url, Map<String, String> params, final String logTitle, final HttpResult callback) {
        // This writes into the caller's map, so reusing the same map for a later call still
        // carries sessionid.
        if (MySharedPrefrenceUtil.isLogin(context) && !TextUtils.isEmpty(MySharedPrefrenceUtil.getSSId(context))) {
            params.put("sessionid", MySharedPrefrenceUtil.getSSId(context));
        }
        postString(url, params, logTitle, callback);
    }

    public static void postString(String url, Map<String, String> params, final String logTitle, final HttpResult callback) {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);
        builder.params(params);
        // the session id is kept out of the log
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("sessionid");
        MyLog.out(logTitle + " :   url = " + url + "  params = " + logParams.toString());
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!TextUtils.isEmpty(logTitle))
                    MyLog.out(logTitle + "  error= " + e.toString());
                // Only the exception message is passed on, and it may be null for some exceptions.
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(logTitle))
                    MyLog.out(logTitle + "  result = " + response);
                // The body is passed on unparsed; any JSON check is left to the callback.
                callback.onSuccess(response);
            }
        });
    }


}
