/*
 * get and post both end in request(). get adds the encoded params to the URL; post sends them as a
 * form body. Each call starts its own Thread, which holds the connection until HttpURLConnection
 * returns or throws. The result goes back as onSuccess or onFailure through the one main-looper
 * handler that all requests of an instance share.
 */
package com.rd.matchworld.http;

import android.os.Handler;
import android.os.Looper;

import com.rd.matchworld.utils.StreamTools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// 异步网络请求: each request runs on a worker thread with HttpURLConnection, the handler's
// callbacks run on the main thread; a 2xx answer is a success, anything else a failure
public class AsyncHttpClient {
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread created the
     * client.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // GET: the params are appended to the url
    public void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        String query = params.toEncodedString();
        if (query.length() > 0) {
            // Uses & when the URL already has a query: base?x=1 plus a=b gives base?x=1&a=b. An
            // empty params map leaves the URL unchanged.
            url += (url.contains("?") ? "&" : "?") + query;
        }
        request("GET", url, null, responseHandler);
    }

    // POST: the params are sent as a form (application/x-www-form-urlencoded)
    public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // The encoded form is never null, even with no params, so every POST writes a body,
        // possibly of zero bytes.
        request("POST", url, params.toEncodedString(), responseHandler);
    }

    private void request(final String method, final String url, final String form,
            final AsyncHttpResponseHandler responseHandler) {
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod(method);
                    // A null form marks a GET; only then is no body written and doOutput left
                    // unset.
                    if (form != null) {
                        byte[] body = form.getBytes("UTF-8");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type",
                                "application/x-www-form-urlencoded; charset=UTF-8");
                        // Sends the exact UTF-8 byte count as the length without buffering, so it
                        // must equal body.length, which is what is written next.
                        conn.setFixedLengthStreamingMode(body.length);
                        OutputStream os = conn.getOutputStream();
                        os.write(body);
                        os.close();
                    }
                    // Reading the code sends the request if it has not gone yet. A connection
                    // failure throws IOException, which the catch turns into onFailure.
                    final int code = conn.getResponseCode();
                    if (code >= 200 && code < 300) {
                        final String content = StreamTools.readFromStream(conn.getInputStream());
                        handler.post(new Runnable() {
                            public void run() {
                                responseHandler.onSuccess(code, content);
                            }
                        });
                    } else {
                        InputStream err = conn.getErrorStream();
                        // Prefers the server's error body. When the error stream is null, the
                        // status message becomes the content.
                        final String content = err == null ? conn.getResponseMessage() : StreamTools.readFromStream(err);
                        // The Throwable carries the status line, for example "HTTP 404 Not Found",
                        // while content carries the body.
                        final Throwable error = new IOException("HTTP " + code + " " + conn.getResponseMessage());
                        handler.post(new Runnable() {
                            public void run() {
                                responseHandler.onFailure(error, content);
                            }
                        });
                    }
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        public void run() {
                            // Transport errors pass the exception's own message as content, which
                            // can be null.
                            responseHandler.onFailure(e, e.getMessage());
                        }
                    });
                } finally {
                    if (conn != null) {
                        // Runs on every path after the callback has been posted, possibly before
                        // it runs; by then the content is already held in a String.
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }
}
