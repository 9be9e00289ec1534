// Stand-in for the UMeng social share SDK (com.umeng.socialize), which is not served by any
// registry. Only the members this project calls; the sharing service itself is not rebuilt.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
