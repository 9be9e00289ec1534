/*
 * Wraps the Umeng share SDK to open a panel limited to QQ and QZone, sharing a fixed title, text,
 * link and the app icon. The constructor decodes the icon once into a UMImage. showShareBoard
 * builds and opens a ShareAction, then sets a non-cancelable progress dialog for the SDK. One
 * listener reports success, error or cancel with a toast naming the platform.
 */
package com.rd.matchworld.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.rd.matchworld.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class UMengShareUtils {

    private static final String TITLE = "一起消单词，背词汇超有效哟";
    private static final String TEXT = "我在玩一起消单词，背考研词汇超有效的，快来和我一起玩吧~";
    private static final String TARGET_URL = "http://www.wordedu.example/app/word/";

    private UMImage mUMImage;
    private Activity mContext;

    public UMengShareUtils(Activity context){
        mContext = context;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        mUMImage = new UMImage( context, bitmap );
    }

    /**
     * Only these platforms appear in the panel.
     */
    private SHARE_MEDIA[] mDisplaylist = {
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
    };

    /**
     * 打开分享面板
     */
    public void showShareBoard(){
        new ShareAction(mContext)
                .setDisplayList(mDisplaylist)
                .withTitle(TITLE)
                .withText(TEXT)
                .withTargetUrl(TARGET_URL)
                .withMedia(mUMImage)
                .setListenerList(umShareListener, umShareListener)
                .open();
        // Config.dialog is a static field on the SDK's Config class, so each call replaces the
        // dialog for every share in the process.
        setDialog();// 加上分享时的dialog
    }

    //设置dialog
    private void setDialog(){
        ProgressDialog dialog = new ProgressDialog(mContext);//自定义
        dialog.setCancelable(false);
        dialog.setMessage("正在分享...");
        Config.dialog = dialog;
    }

    /**
     * UMShare接口
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // Logs only the throwable's string form under the tag "share".
            Log.e("share",t+"");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

}
