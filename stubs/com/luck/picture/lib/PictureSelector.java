// Replacement of the PictureSelector library for this project: starts the system picker or camera for a result and reads the returned media.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;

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

    /** The media of a picker or camera result: its Uri and clip data, each with the Uri's path. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    result.add(new LocalMedia(uri.getPath()));
                }
            }
        }
        if (result.isEmpty() && data.getData() != null) {
            result.add(new LocalMedia(data.getData().getPath()));
        }
        return result;
    }

    /** The chained options; only the selection mode and the recording length take effect. */
    public static final class SelectionModel {
        private final Activity activity;
        private final int mimeType;
        private final boolean camera;
        private int selectionMode = PictureConfig.MULTIPLE;
        private int recordVideoSecond;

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
            return this;
        }

        public SelectionModel selectionMedia(List<LocalMedia> selected) {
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
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
