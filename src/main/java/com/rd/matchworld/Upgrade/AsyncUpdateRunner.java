/*
 * Checks whether the server has a newer build and, if it does, offers to install it. update()
 * returns at once when no network is connected. Otherwise it asks the version endpoint through
 * AsyncHttpClient, and the success callback runs on the main thread. That callback compares the
 * server's versionCode with the installed one and calls showNoticeDialog only when the server's is
 * higher. Accepting the dialog calls downloadApk, which saves the package with FinalHttp, shows
 * progress in a dialog that cannot be cancelled, and hands the finished file to the system through
 * a VIEW intent.
 */
package com.rd.matchworld.Upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import com.rd.matchworld.R;
import com.rd.matchworld.http.AsyncHttpClient;
import com.rd.matchworld.http.AsyncHttpResponseHandler;
import com.rd.matchworld.http.RequestParams;
import com.rd.matchworld.utils.NetUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

import java.io.File;

/**
 * 应用更新检查：服务器上的版本号高于已安装的版本时提示下载安装
 */
public class AsyncUpdateRunner {

	public static void update(final Activity activity) {
		if (!NetUtil.checkNet(activity)) {
			return;
		}
		new AsyncHttpClient().get(Constans.VERSION_URL, new RequestParams(),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						try {
							// Expects a JSON object with an int versionCode. A body that is not
							// JSON, or that lacks versionCode, throws an exception that the catch
							// below only prints, so the check ends with no dialog.
							JSONObject version = new JSONObject(content);
							int localCode = activity.getPackageManager().getPackageInfo(
									activity.getPackageName(), 0).versionCode;
							// The isFinishing test keeps the dialog off an activity that is
							// already closing when the answer arrives.
							if (version.getInt("versionCode") > localCode
									&& !activity.isFinishing()) {
								showNoticeDialog(activity, version.optString("apkUrl"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	private static void showNoticeDialog(final Activity activity, final String apkUrl) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.soft_update_title)
				.setMessage(R.string.soft_update_info)
				.setPositiveButton(R.string.soft_update_updatebtn,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								downloadApk(activity, apkUrl);
							}
						})
				.setNegativeButton(R.string.soft_update_later, null).show();
	}

	private static void downloadApk(final Activity activity, String apkUrl) {
		View view = View.inflate(activity, R.layout.softupdate_progress, null);
		final ProgressBar progress = (ProgressBar) view.findViewById(R.id.update_progress);
		// setCancelable(false) keeps the progress dialog up until the download ends; both
		// onSuccess and onFailure dismiss it.
		final AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(R.string.soft_updating).setView(view).setCancelable(false).show();
		// The file name is fixed, so each download writes to the same path in the external storage
		// root.
		File target = new File(Environment.getExternalStorageDirectory(), "matchworld.apk");
		new FinalHttp().download(apkUrl, target.getAbsolutePath(),
				new AjaxCallBack<File>() {
					@Override
					public void onLoading(long count, long current) {
						// Maps bytes to 0..100 for the bar. For example, 512 of 2048 bytes gives
						// 100*512/2048 = 25. Multiplying before dividing keeps integer division
						// from rounding every step down to 0.
						progress.setProgress((int) (100 * current / count));
					}

					@Override
					public void onSuccess(File t) {
						dialog.dismiss();
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						intent.addCategory("android.intent.category.DEFAULT");
						// The package-archive MIME type on the VIEW intent lets the system
						// installer open the file Uri.
						intent.setDataAndType(Uri.fromFile(t),
								"application/vnd.android.package-archive");
						activity.startActivity(intent);
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						// A failed download only closes the dialog; it is not retried and the user
						// is not told.
						dialog.dismiss();
					}
				});
	}
}
