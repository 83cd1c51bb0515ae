// Replacement of the PictureSelector library for this project: one picked media file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Nothing is compressed: always null, so callers use getPath(). */
    public String getCompressPath() {
        return null;
    }
}
