/*
 * Extends the shared dialog manager with a warning dialog that has one button, labelled 知道了. That
 * button only dismisses the dialog.
 */
package com.talvatec.cnlife.utils;

import android.content.Context;

import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;

/**
 * 弹窗：确认弹窗用程序的 MyDialogManager，这里加上只有一个“知道了”的提示
 */
public class MyDialogManager extends com.torlelio.utils.MyDialogManager {
	private static MyDialogManager instance;

	/**
	 * Lazily creates one shared instance on the first call.
	 */
	public static MyDialogManager getI() {
		if (instance == null) {
			instance = new MyDialogManager();
		}
		return instance;
	}

	public void showWarnDialog(Context context, String msg) {
		final NormalDialog dialog = new NormalDialog(context);
		dialog.content(msg).btnNum(1).btnText("知道了").show();
		// The listener is attached after show(). A click can only arrive later, so it still
		// reaches this listener.
		dialog.setOnBtnClickL(new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				dialog.dismiss();
			}
		});
	}
}
