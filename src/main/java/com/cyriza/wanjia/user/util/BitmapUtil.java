package com.cyriza.wanjia.user.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapUtil {
    static final int MAX_SIDE = 1280;

    /**
     * Writes a copy of the picture, scaled down to at most 1280 px a side, as a JPEG in the cache
     * folder and returns its path. Returns srcPath itself when the picture cannot be read or
     * written.
     */
    public static String compressImageAndSave(Context context, String srcPath) {
        if (srcPath == null || !new File(srcPath).isFile()) {
            return srcPath;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcPath, options);
            int side = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            while (side / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
            if (bitmap == null) {
                return srcPath;
            }
            File file = FileUtil.saveBitmap(bitmap, context);
            bitmap.recycle();
            return file.getAbsolutePath();
        } catch (Exception e) {
            MyLog.out(e);
            return srcPath;
        }
    }
}
