// Stand-in for Umeng share's SnsPlatform (not served here): an entry of the share board.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    /**
     * The platform is dropped here; Umeng's SnsPlatform keeps it.
     */
    public SnsPlatform(SHARE_MEDIA platform) {
    }
}
