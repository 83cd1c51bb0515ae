package com.cyriza.wanjia.user.util;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {

    /**
     * A web page to share, with the icon at iconUrl as thumbnail, or the app icon when there is
     * no icon url.
     */
    public static UMWeb getNativeImgWeb(String url, String iconUrl, String title, String desc, Activity activity) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        if (!TextUtils.isEmpty(iconUrl)) {
            web.setThumb(new UMImage(activity, iconUrl));
        } else {
            web.setThumb(new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(),
                    activity.getApplicationInfo().icon)));
        }
        return web;
    }
}
