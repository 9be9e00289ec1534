// Stand-in for the afinal library (net.tsz.afinal), which is not served by any registry.
// Only the members this project calls.
package net.tsz.afinal.http;

// callbacks of a FinalHttp request, run on the main thread
public abstract class AjaxCallBack<T> {
    // count: the total size in bytes (> 0), current: the bytes received so far
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    // errorNo: the HTTP status code, or 0 when the connection failed
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
