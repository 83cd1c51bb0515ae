/*
 * Measures and empties the app's internal and external cache folders by walking each tree
 * recursively. Sizes are summed in bytes and turned into short text, and clearing removes what is
 * inside while leaving the two folders in place.
 */
package com.cyriza.wanjia.user.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheUtil {

    /**
     * The size of both cache folders as text, e.g. "0B", "12.0KB", "1.2MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when there is no external storage; getFolderSize
        // counts that as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContent(context.getCacheDir());
        deleteContent(context.getExternalCacheDir());
    }

    static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Children are removed depth first, since a directory can only be deleted once it is empty.
     * Failed deletes are ignored.
     */
    static void deleteContent(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContent(f);
            }
            f.delete();
        }
    }

    static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        // For example, 1536 bytes gives 1.5 and "1.5KB". Locale.US keeps the decimal point a dot
        // on every device.
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }
}
