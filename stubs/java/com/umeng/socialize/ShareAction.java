// Stand-in for the UMeng social share SDK (com.umeng.socialize), which is not served by any
// registry. Only the members this project calls. The sharing service itself is not rebuilt:
// open() shows a plain share board and reports the user's choice to the listeners.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private Activity mActivity;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private UMShareListener[] mListeners = new UMShareListener[0];
    private String mTitle;
    private String mText;
    private String mTargetUrl;
    private UMImage mMedia;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction withTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        mTargetUrl = url;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    // one listener per platform of the display list, in the same order
    public ShareAction setListenerList(UMShareListener... listeners) {
        mListeners = listeners;
        return this;
    }

    // 分享面板: the display list's platforms; choosing one reports onResult, backing out
    // reports onCancel with the first platform of the display list
    public void open() {
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < mDisplayList.length; i++) {
            names[i] = mDisplayList[i].name();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UMShareListener listener = listenerFor(which);
                        if (listener != null) {
                            listener.onResult(mDisplayList[which]);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        UMShareListener listener = listenerFor(0);
                        if (listener != null) {
                            listener.onCancel(mDisplayList.length > 0 ? mDisplayList[0] : null);
                        }
                    }
                })
                .show();
    }

    private UMShareListener listenerFor(int index) {
        return index < mListeners.length ? mListeners[index] : null;
    }
}
