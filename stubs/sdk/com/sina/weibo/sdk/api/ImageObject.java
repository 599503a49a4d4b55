// Stand-in for the Weibo SDK's ImageObject: the picture of a share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    /** Weibo shows the picture; nothing here does. */
    public void setImageObject(Bitmap bitmap) {
    }
}
