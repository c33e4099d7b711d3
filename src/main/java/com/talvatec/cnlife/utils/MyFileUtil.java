/*
 * Shows a non-cancelable progress dialog, then on one background thread turns each path into an
 * image file and passes every file found to the given MyPostUtil under the key plus the path's
 * index. When the task for the last index runs, it posts a message to fileHandler, which dismisses
 * the dialog and calls onSucceed or onFail. The shared instance from getI keeps the listener,
 * size, poster, key and dialog in fields, and each getFileFromPath call overwrites them.
 * `getFileName` separately builds a .jpg name from the system time.
 */
package com.talvatec.cnlife.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.talvatec.qiweibao.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 此方法用于判断读取到的图片是否为null，以及多张文件通过循环异步的形式上传
 * 
 */
public class MyFileUtil {

	private Dialog progressDialog;
	private static MyFileUtil myFileUtil;

	private MyFileUtil() {
		super();
	}

	/**
	 * Creates the shared instance on first call, so the Handler field is built then and bound to
	 * the Looper of that calling thread.
	 */
	public static MyFileUtil getI() {
		if (myFileUtil == null) {
			myFileUtil = new MyFileUtil();
		}
		return myFileUtil;
	}

	public static interface OnFileCallBackListener {
		void onSucceed();

		void onFail();
	}

	private OnFileCallBackListener listener;
	private int size;
	private MyPostUtil creat;
	private String key;

	public void setOnFileCallBackListener(OnFileCallBackListener listener) {
		this.listener = listener;
	}

	public void getFileFromPath(Context context, List<String> paths,
			MyPostUtil creat, String key, OnFileCallBackListener listenr) {
		this.listener = listenr;
		// The tasks compare their index against this count to find the last one.
		this.size = paths.size();
		this.creat = creat;
		this.key = key;
		progressDialog = creatDialog(context);
		// A single-thread executor runs tasks in submission order, so the task at index size-1
		// runs after all others; with 3 paths only task 2 posts a result.
		ExecutorService exec = Executors.newSingleThreadExecutor();
		for (int i = 0; i < paths.size(); i++) {
			exec.execute(new MyThread(i, paths.get(i)));
		}
		// Queued tasks still run after shutdown; only new submissions are refused.
		exec.shutdown();
		// With no paths no task ever reports, so success is posted here, which also dismisses the
		// dialog.
		if (size == 0) {
			Message msg = new Message();
			msg.arg1 = 1;
			fileHandler.sendMessage(msg);
		}
	}

	private Dialog creatDialog(Context c) {
		Dialog dialog = new Dialog(c);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_file_warm);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

	public class MyThread implements Runnable {
		private int position;
		private String path;

		public MyThread(int position, String path) {
			super();
			this.position = position;
			this.path = path;
		}

		@Override
		public void run() {
			File publishFile = MyUtils.getImageFileFromPath(path);
			if (publishFile != null) {
				// The upload key is the prefix plus the index, e.g. key "img" and position 0 give
				// "img0".
				creat.pF(key + position, publishFile);
				// The outcome depends only on whether the last path produced a file; earlier
				// misses are skipped silently.
				if (position == size - 1) {
					Message msg = new Message();
					msg.arg1 = 1;
					fileHandler.sendMessage(msg);
				}
			} else {
				if (position == size - 1) {
					Message msg = new Message();
					msg.arg1 = 0;
					fileHandler.sendMessage(msg);
				}
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler fileHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Runs on the Handler's Looper thread, so the dialog is dismissed there.
			progressDialog.dismiss();
			if (listener != null) {
				if (msg.arg1 == 1) {
					listener.onSucceed();
				} else {
					listener.onFail();
				}
			}
		};
	};

	private static StringBuffer tempPhoneFileName;

	/**
	 * 通过系统时间来给文件命名
	 */
	public static String getFileName() {
		// Replacing the space with '#' and splitting there separates the date and time parts; e.g.
		// "12-34 56:78" becomes "1234_5678.jpg".
		String[] dateTime = MyUtils.getSysTime().replaceAll(" ", "#").split("#");
		String date = dateTime[0].replaceAll("-", "");
		String time = dateTime[1].replaceAll(":", "");
		tempPhoneFileName = new StringBuffer();
		tempPhoneFileName.append(date);
		tempPhoneFileName.append("_");
		tempPhoneFileName.append(time);
		tempPhoneFileName.append(".jpg");
		return tempPhoneFileName.toString();
	}

}
