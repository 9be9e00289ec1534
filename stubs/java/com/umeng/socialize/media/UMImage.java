// Stand-in for the UMeng social share SDK (com.umeng.socialize), which is not served by any
// registry. Only the members this project calls; the sharing service itself is not rebuilt.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

// the image shared with the text
public class UMImage {
    private Bitmap mBitmap;

    public UMImage(Context context, Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
