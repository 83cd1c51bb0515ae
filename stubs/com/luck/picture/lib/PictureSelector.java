// Replacement of the PictureSelector library for this project: starts the system picker or camera for a result and reads the returned media.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PictureSelector {

    private final Activity activity;
    /** The last picker's media already selected and its limit, applied to the result it returns. */
    private static List<LocalMedia> selected = new ArrayList<>();
    private static int max = Integer.MAX_VALUE;
    /** The app, which reads a picked content:// link into its cache. */
    private static Context app;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public SelectionModel openGallery(int mimeType) {
        return new SelectionModel(activity, mimeType, false);
    }

    public SelectionModel openCamera(int mimeType) {
        return new SelectionModel(activity, mimeType, true);
    }

    /**
     * The media of a picker or camera result: the media already selected, then its Uri and clip data,
     * each a readable file (a content:// link copied into the app's cache), at most maxSelectNum
     * (one in SINGLE mode) in all.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Set<String> paths = new LinkedHashSet<>();
        for (LocalMedia m : selected) {
            paths.add(m.getPath());
        }
        int before = paths.size();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                String path = uri == null ? null : path(uri);
                if (path != null) {
                    paths.add(path);
                }
            }
        }
        String picked = paths.size() == before && data.getData() != null ? path(data.getData()) : null;
        if (picked != null) {
            paths.add(picked);
        }
        for (String path : paths) {
            if (result.size() < max) {
                result.add(new LocalMedia(path));
            }
        }
        return result;
    }

    /** The file of a Uri: a file:// path as it is, a content:// link's content copied into the cache under its name. */
    private static String path(Uri uri) {
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment();
        try (Cursor c = app.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) {
                name = c.getString(0);
            }
        }
        File copy = new File(app.getCacheDir(), System.nanoTime() + "-" + name);
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            Files.copy(in, copy.toPath());
            return copy.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    /** The chained options; the selection mode, limit, media already selected and recording length take effect. */
    public static final class SelectionModel {
        private final Activity activity;
        private final int mimeType;
        private final boolean camera;
        private int selectionMode = PictureConfig.MULTIPLE;
        private int recordVideoSecond;
        private int maxSelectNum = Integer.MAX_VALUE;
        private List<LocalMedia> selectionMedia = new ArrayList<>();

        SelectionModel(Activity activity, int mimeType, boolean camera) {
            this.activity = activity;
            this.mimeType = mimeType;
            this.camera = camera;
        }

        public SelectionModel selectionMode(int selectionMode) {
            this.selectionMode = selectionMode;
            return this;
        }

        public SelectionModel recordVideoSecond(int seconds) {
            this.recordVideoSecond = seconds;
            return this;
        }

        public SelectionModel isCamera(boolean enable) {
            return this;
        }

        public SelectionModel compress(boolean compress) {
            return this;
        }

        public SelectionModel videoQuality(int quality) {
            return this;
        }

        public SelectionModel synOrAsy(boolean sync) {
            return this;
        }

        public SelectionModel videoMaxSecond(int seconds) {
            return this;
        }

        public SelectionModel maxSelectNum(int max) {
            this.maxSelectNum = max;
            return this;
        }

        public SelectionModel selectionMedia(List<LocalMedia> selected) {
            this.selectionMedia = new ArrayList<>(selected);
            return this;
        }

        /**
         * Camera: MediaStore.ACTION_IMAGE_CAPTURE or ACTION_VIDEO_CAPTURE. Gallery:
         * ACTION_GET_CONTENT of image/* or video/*, several items in MULTIPLE mode.
         */
        public void forResult(int requestCode) {
            boolean video = mimeType == PictureMimeType.ofVideo();
            Intent intent;
            if (camera) {
                intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
                if (video && recordVideoSecond > 0) {
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
                }
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType(video ? "video/*" : "image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE);
            }
            selected = selectionMedia;
            app = activity.getApplicationContext();
            max = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
