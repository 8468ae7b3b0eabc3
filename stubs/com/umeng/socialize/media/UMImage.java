// Stand-in for Umeng share's UMImage (not served here): an image to share, by url or drawable.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    /**
     * The arguments are ignored in this stub; Umeng's UMImage keeps them for the share.
     */
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }

    public void setThumb(UMImage thumb) {
    }
}
