// Stand-in for the WeChat SDK's WXMediaMessage: the shared item with its title and description.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public String title;
    public String description;

    public WXMediaMessage(IMediaObject mediaObject) {
    }

    /** WeChat shows the thumbnail; nothing here does. */
    public final void setThumbImage(Bitmap bitmap) {
    }

    public interface IMediaObject {
    }
}
