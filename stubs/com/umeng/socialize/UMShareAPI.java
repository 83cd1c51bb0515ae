// Stand-in for the social sign-in and share service: sign-in succeeds only for the user id in system property "umeng.uid", else it is cancelled.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        report(platform, 0, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        report(platform, 2, listener);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 1, new HashMap<String, String>());
            }
        });
    }

    /**
     * Empty: the listeners here are reached by posts to the main thread, whereas in the Umeng SDK
     * this call delivers the sign-in result to them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void report(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final String uid = System.getProperty("umeng.uid");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (uid == null || uid.length() == 0) {
                    listener.onCancel(platform, action);
                    return;
                }
                Map<String, String> data = new HashMap<>();
                data.put("uid", uid);
                if (platform == SHARE_MEDIA.WEIXIN) {
                    data.put("unionid", uid);
                }
                // A fixed token built from the uid, not one issued by the platform.
                data.put("access_token", "token-" + uid);
                listener.onComplete(platform, action, data);
            }
        });
    }
}
