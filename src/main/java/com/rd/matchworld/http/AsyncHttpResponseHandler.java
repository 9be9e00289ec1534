package com.rd.matchworld.http;

// 网络请求的回调: AsyncHttpClient calls these on the main thread; override the ones needed
public class AsyncHttpResponseHandler {

    // 请求成功 (2xx): content is the response body
    public void onSuccess(String content) {
    }

    public void onSuccess(int statusCode, String content) {
        onSuccess(content);
    }

    // 请求失败: content is the response body of a non-2xx answer, or the error message
    public void onFailure(Throwable error, String content) {
    }
}
