package com.cyriza.wanjia.user;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Application class: keeps the stack of open activities and initialises Universal-Image-Loader,
 * which throws on displayImage until it is initialised.
 */
public class MyApplication extends Application {
    /**
     * Request code of the login screen, the same 1 the other screens use for LoginActivity.
     */
    public static int Login = 1;

    static List<Activity> atyList = new ArrayList<Activity>();
    static DisplayImageOptions options;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static void addAty(Activity activity) {
        if (!atyList.contains(activity)) {
            atyList.add(activity);
        }
    }

    public static void removeAty(Activity activity) {
        atyList.remove(activity);
    }

    /**
     * Finishes every activity on the stack and empties it.
     */
    public static void clearAty() {
        List<Activity> copy = new ArrayList<Activity>(atyList);
        atyList.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Shared options for ImageLoader.displayImage: memory and disk cache, RGB_565.
     */
    public static DisplayImageOptions getOptions() {
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return options;
    }
}
