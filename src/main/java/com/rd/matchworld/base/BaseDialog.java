/*
 * Base for the app's dialogs. It adds a single shared Toast, logging tagged with the dialog's
 * class name, and shortcuts that start an activity or a service from the dialog's context.
 */
package com.rd.matchworld.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

/**
 * @ClassName: BaseDialog
 * @Description: 基类dialog
 * 
 */
public class BaseDialog extends Dialog {
    private String mTag;
    /**
     * Static and separate from BaseActivity's Toast, so all dialogs share one Toast whose text is
     * replaced rather than queued.
     */
    private static Toast mToast = null;

    public BaseDialog(Context context, boolean isCancelable, DialogInterface.OnCancelListener listener) {
        super(context, isCancelable, listener);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    public BaseDialog(Context context) {
        super(context);
        // Only this constructor hides the title bar. requestWindowFeature must come before any
        // content is set, which is why it runs right after super.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题栏
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The runtime class name, so a subclass logs under its own name. mTag is null until
        // onCreate runs.
        mTag = this.getClass().getName();

    }

    private void showSingleToast(String text,int duration) {
        if(mToast == null) {
            mToast = Toast.makeText(getContext(), text, duration);
        }else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }
    public void showToastLong(String text) {
        showSingleToast(text, Toast.LENGTH_LONG);
    }

    public void showToastShort(String text) {
        showSingleToast(text, Toast.LENGTH_SHORT);
    }

    public void showToastLong(int ResId) {
        showSingleToast(getContext().getResources().getString(ResId), Toast.LENGTH_LONG);
    }

    public void showToastShort(int ResId) {
        showSingleToast(getContext().getResources().getString(ResId), Toast.LENGTH_SHORT);
    }

    /**
     * @Title: logv
     * @Description: VERBOSE输出
     * 
     */
    public void logv(String msg) {
        // The five log methods differ only in level, and each one uses mTag as its tag.
        Log.v(mTag, msg);
    }

    /**
     * @Title: logd
     * @Description: DEBUG输出
     * 
     */
    public void logd(String msg) {
        Log.d(mTag, msg);
    }

    /**
     * @Title: logi
     * @Description: INFO输出
     * 
     */
    public void logi(String msg) {
        Log.i(mTag, msg);
    }

    /**
     * @Title: logw
     * @Description: WARN输出
     * 
     */
    public void logw(String msg) {
        Log.w(mTag, msg);
    }

    /**
     * @Title: loge
     * @Description: ERROR输出
     * 
     */
    public void loge(String msg) {
        Log.e(mTag, msg);
    }
    
    /**
     * @param activityCls
     * @Description: 跳转到指定Activity
     */
    public void startActivity(Class activityCls) {
        // Starts the activity from getContext(), the context the dialog was built with.
        Intent intent = new Intent(getContext(),activityCls);
        getContext().startActivity(intent);
    }
    /**
     * @param activityCls
     * @Description: 启动指定后台服务
     */
    public void startService(Class activityCls) {
        // activityCls is passed here as the service class to start from getContext().
        Intent intent = new Intent(getContext(),activityCls);
        getContext().startService(intent);
    }

}
