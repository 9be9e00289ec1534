// Stand-in for the UMeng social share SDK (com.umeng.socialize), which is not served by any
// registry. Only the platforms this project names; the sharing service itself is not rebuilt.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE
}
