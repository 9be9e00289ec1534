// Stand-in for the UMeng social share SDK (com.umeng.socialize), which is not served by any
// registry. Only the members this project calls; the sharing service itself is not rebuilt.
package com.umeng.socialize.utils;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
