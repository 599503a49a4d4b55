package com.qualalor.haolan.util.pickimage;

import android.graphics.Bitmap;

/**
 * A chosen picture: its file path and the decoded bitmap.
 */
public class PickedImage {
    private String path;
    private Bitmap bitmap;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
