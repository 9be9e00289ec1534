// Stand-in for the afinal library (net.tsz.afinal), which is not served by any registry.
// Only the members this project calls: a small working download.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    // downloads url into the file target on a worker thread; the callbacks run on the main thread.
    // onLoading is reported only when the server gives a Content-Length. A failed download
    // leaves whatever was written: the caller deletes it.
    public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    final int code = conn.getResponseCode();
                    if (code < 200 || code >= 300) {
                        final String msg = conn.getResponseMessage();
                        postFailure(callBack, new IOException("HTTP " + code + " " + msg), code, msg);
                        return;
                    }
                    final long total = conn.getContentLengthLong();
                    InputStream in = conn.getInputStream();
                    FileOutputStream fos = new FileOutputStream(target);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int length;
                        while ((length = in.read(buffer)) != -1) {
                            fos.write(buffer, 0, length);
                            done += length;
                            if (total > 0) {
                                final long current = done;
                                mHandler.post(new Runnable() {
                                    public void run() {
                                        callBack.onLoading(total, current);
                                    }
                                });
                            }
                        }
                    } finally {
                        in.close();
                        fos.close();
                    }
                    mHandler.post(new Runnable() {
                        public void run() {
                            callBack.onSuccess(new File(target));
                        }
                    });
                } catch (IOException e) {
                    postFailure(callBack, e, 0, e.getMessage());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }

    private void postFailure(final AjaxCallBack<File> callBack, final Throwable t, final int errorNo,
            final String msg) {
        mHandler.post(new Runnable() {
            public void run() {
                callBack.onFailure(t, errorNo, msg);
            }
        });
    }
}
