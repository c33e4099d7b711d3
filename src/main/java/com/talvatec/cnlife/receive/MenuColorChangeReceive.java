/*
 * Listens for two broadcast actions: one asks MenuColorManager to apply the menu color, the other
 * downloads an APK from a URL extra and offers it for install. The download runs in an AsyncTask
 * that writes the file to Constans.APKPATH and reports progress through a custom-layout
 * notification. The notification is created in onPreExecute, refreshed during the download, and
 * finally either turned into an install prompt or cancelled. A shared "isloding" preference flag
 * is set while a download runs and is cleared on success or failure.
 */
package com.talvatec.cnlife.receive;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.RemoteViews;

import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MenuColorChangeReceive extends BroadcastReceiver {
	private static final int NOTIFY_ID = 123;
	/**
	 * Assigned only in showNotify, so updateNotifyprogress and finishNotify depend on showNotify
	 * having run first; onPreExecute ensures this.
	 */
	private NotificationManager mPm;
	private Notification mNotification;
	/**
	 * Kept from the latest onReceive call so the notification, network and install code can reach
	 * system services after onReceive returns.
	 */
	private Context context;
	/**
	 * Content length of the download as reported by the connection; it is the maximum for the
	 * progress bar and the divisor for percentages.
	 */
	private int mFilelenth;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		if (intent == null) {
			return;
		}
		if ("com.talvatec.clfile.menucolor".equals(intent.getAction())) {
			MenuColorManager.getInstance().setColor();

		} else if ("com.talvatec.clfile.downnow".equals(intent.getAction())) {
			// A new download starts only while the flag is false, so a repeated broadcast while
			// "isloding" is true is ignored.
			if (SPUtils.getBoolean("isloding") == false) {
				String apkurl = intent.getStringExtra("apkurl");
				upVerson(apkurl);
			}

		}

	}

	private void showNotify() {
		// 初始化通知
		if (mNotification == null) {
			mPm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotification = new Notification(R.drawable.logo, "开始更新！",
					System.currentTimeMillis());
			mNotification.contentView = new RemoteViews(
					context.getPackageName(), R.layout.custom_notify);
			int requestCode = 0;
			Intent intent = new Intent();
			PendingIntent ci = PendingIntent.getActivity(
					context, requestCode, intent, 0);
			mNotification.contentIntent = ci;
		}
		mPm.notify(NOTIFY_ID, mNotification);
	}

	private void finishNotify() {
		SPUtils.setBoolean("isloding", false);
		ToastUtils.showCustomToast("下载完成了，请点击安装");
		// 更新通知
		mNotification.contentView.setViewVisibility(R.id.pb_notify, View.INVISIBLE);
		mNotification.contentView.setTextViewText(R.id.tv_title_notify, "已下载完成，请点击安装");
		// 安装完成点击打开
		Intent it = new Intent();
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		it.setAction(Intent.ACTION_VIEW);
		// 4.安装应用
		it.setDataAndType(Uri.fromFile(new File(Constans.APKPATH)),
				"application/vnd.android.package-archive");
		// Opens the installer at once, and the same intent is also attached to the notification so
		// tapping it reopens the installer.
		context.startActivity(it);
		// 1.告诉系统，要开始安装了
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// 2.告诉系统，要安装什么文件
		intent.setDataAndType(Uri.fromFile(new File(Constans.APKPATH)),
				"application/vnd.android.package-archive");

		int requestCode = 0;
		PendingIntent ci = PendingIntent.getActivity(
				context, requestCode, it, 0);
		mNotification.contentIntent = ci;
		mPm.notify(NOTIFY_ID, mNotification);
	}

	private void updateNotifyprogress(Integer value) {
		// Byte counts are passed directly as progress and max, so no percentage scaling is needed
		// for the bar.
		mNotification.contentView.setProgressBar(R.id.pb_notify, mFilelenth,
				value, false);
		mNotification.contentView.setTextViewText(R.id.tv_title_notify,
				"已下载:" + (long) value * 100 / mFilelenth + "%");
		mPm.notify(NOTIFY_ID, mNotification);
	}

	private void upVerson(String Url) {
		ConnectivityManager connectMgr = (ConnectivityManager) context
				.getSystemService(context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectMgr.getActiveNetworkInfo();
		// With no active network the flag stays false, so a later broadcast can try again.
		if (info == null) {
			ToastUtils.showCustomToast("网络没连接！");
		} else {
			SPUtils.setBoolean("isloding", true);
			new DownAPKTask().execute(Url);
			ToastUtils.showCustomToast("开始下载新版本！");
		}
	}

	class DownAPKTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			showNotify();
		}

		@Override
		protected String doInBackground(String... params) {

			InputStream is = null;
			FileOutputStream fos = null;
			try {

				SPUtils.setBoolean("isloding", true);
				URL url = null;
				// If external storage is not mounted or the response code is not 200, the method
				// reaches the final return null, which onPostExecute treats as a failed download.
				if ("mounted".equals(Environment.getExternalStorageState())) {
					File file = new File(Constans.APKPATH);
					if (!file.exists()) {
						file.getParentFile().mkdirs();

					}
					fos = new FileOutputStream(Constans.APKPATH);
					url = new URL(params[0]);
					HttpURLConnection con = (HttpURLConnection) url
							.openConnection();
					con.setConnectTimeout(15 * 1000);
					con.setReadTimeout(15 * 1000);
					int code = con.getResponseCode();
					if (code == 200) {
						is = con.getInputStream();
						byte[] b = new byte[1024];
						int len = 0;
						int n = 1;
						int downloaded = 0;
						mFilelenth = con.getContentLength();
						while (true) {
							len = is.read(b);
							if (-1 == len) {
								break;
							} else

							{

								try {
									Thread.sleep(10);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								downloaded = downloaded + len;
								fos.write(b, 0, len);
								// Example: mFilelenth 1000 and downloaded 80 give progress 8,
								// which is above 1 * 7, so n becomes 2 and the next update waits
								// until progress goes above 14.
								long progress = (long) downloaded * 100 / mFilelenth;
								// 每增加约7%才刷新一次通知
								if (progress > n * 7) {
									n++;
									publishProgress(downloaded);
								}
							}
						}

						fos.flush();
						return "ok";
					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fos != null) {
					try {

						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// Exceptions are caught above, so any failure ends here and onPostExecute clears the
			// flag, cancels the notification and shows a failure toast.
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			updateNotifyprogress(values[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				finishNotify();
			} else {
				SPUtils.setBoolean("isloding", false);
				mPm.cancel(NOTIFY_ID);
				ToastUtils.showCustomToast("下载失败！");
			}
		}

	}
}
