/*
 * Dialog built with the notes text, the package url and a force flag. Tapping update disables the
 * button and runs the download on a new thread, then posts the result back to the main thread,
 * which shows the saved path or re-enables the button for a retry. Only the string "1" hides the
 * later button; any other value, null included, keeps it visible.
 */
package com.talvatec.cnlife.gengxin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvatec.cnlife.utils.Constans;
import com.torlelio.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新：显示更新内容，“立即更新”把安装包（url）下载到 Constans.APKPATH；isQz 为 1 时强制更新，不能“以后再说”
 */
public class DownloadDialog extends Dialog implements View.OnClickListener {
	private final String url;
	private final String content;
	private final String isQz;
	private TextView tv_progress;
	private Button bt_update;

	public DownloadDialog(Context context, String url, String content, String isQz) {
		super(context);
		this.url = url;
		this.content = content;
		this.isQz = isQz;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_dialog_download);
		((TextView) findViewById(R.id.tv_content)).setText(content);
		tv_progress = (TextView) findViewById(R.id.tv_progress);
		bt_update = (Button) findViewById(R.id.bt_update);
		bt_update.setOnClickListener(this);
		View bt_later = findViewById(R.id.bt_later);
		bt_later.setOnClickListener(this);
		bt_later.setVisibility("1".equals(isQz) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_later) {
			dismiss();
		} else if (v.getId() == R.id.bt_update) {
			// Disabled first so repeated taps cannot start parallel downloads into the same file;
			// it is re-enabled only after a failure.
			bt_update.setEnabled(false);
			download();
		}
	}

	private void download() {
		// Bound to the main looper because the views may be touched only from the UI thread, while
		// save blocks on network I/O on the worker thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final boolean ok = save(new File(Constans.APKPATH));
				handler.post(new Runnable() {
					@Override
					public void run() {
						tv_progress.setText(ok ? "下载完成：" + Constans.APKPATH : "下载失败");
						if (!ok) {
							ToastUtils.showCustomToast("下载失败");
							bt_update.setEnabled(true);
						}
					}
				});
			}
		}).start();
	}

	private boolean save(File file) {
		// Creates any missing parent folders and ignores the mkdirs result; if the folder still
		// cannot be used, opening the stream throws and the catch below returns false.
		file.getParentFile().mkdirs();
		Request request = new Request.Builder().url(url).build();
		// Synchronous call on the client that OkHttpUtils holds. Try-with-resources closes the
		// response on every path, including the early false return.
		try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
			if (!response.isSuccessful() || response.body() == null) {
				return false;
			}
			try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				int read;
				// Copies in 8 KB chunks until read returns -1 at the end of the stream; any
				// exception along the way makes save return false.
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
