/*
 * Holds app-wide helpers in one place. The static accessors pass database, screen-size and
 * input-method lookups on to MyApp. The singleton from getI keeps a list of image-picking pages so
 * they can be finished together. Page-stack work goes through ActivityManager. exit first finishes
 * the picker pages, then hands over to MyApp.exit.
 */
package com.talvatec.cnlife.application;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import com.torlelio.application.MyApp;
import com.torlelio.utils.ActivityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 这一版本的应用：程序的 Application 是 MyApp，数据库、屏幕尺寸和页面栈都取自它；
 * 这里另外记着选图的页面，选完一起关闭
 */
public class CloudLifeApplication {
	/**
	 * Created lazily by getI, which is synchronized so two threads cannot each build their own
	 * copy.
	 */
	private static CloudLifeApplication instance;
	/**
	 * Built on the first getThreedPool call with three threads and reused afterwards, so at most
	 * three tasks run at once and the rest wait in the queue.
	 */
	private static ExecutorService threedPool;
	//选图的页面
	private List<Activity> picActivitys = new ArrayList<Activity>();

	public static synchronized CloudLifeApplication getI() {
		if (instance == null) {
			instance = new CloudLifeApplication();
		}
		return instance;
	}

	public static SQLiteDatabase getDB() {
		return MyApp.getDB();
	}

	public static int getScreenWidth() {
		return getMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return getMetrics().heightPixels;
	}

	/**
	 * Looked up again on every call rather than cached, so each read goes through MyApp's
	 * resources.
	 */
	private static DisplayMetrics getMetrics() {
		return MyApp.getI().getResources().getDisplayMetrics();
	}

	public static InputMethodManager getImm() {
		return (InputMethodManager) MyApp.getI().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static synchronized ExecutorService getThreedPool() {
		if (threedPool == null) {
			threedPool = Executors.newFixedThreadPool(3);
		}
		return threedPool;
	}

	//屏幕密度：按 160dpi 为 1 的比例
	public float getBiLi() {
		// Example: on a 320dpi screen this returns 2.0, so 10dp comes to 20 pixels.
		return getMetrics().density;
	}

	public void addActivity(Activity activity) {
		ActivityManager.getInstance().pushActivity(activity);
	}

	/**
	 * A null page is ignored, so callers may pass a page that was never set.
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			ActivityManager.getInstance().finishActivity(activity);
		}
	}

	public void addPicActivity(Activity activity) {
		picActivitys.add(activity);
	}

	//关闭选图的页面
	public void closePicActivity() {
		// Pages that are already finishing are skipped so finish is not called on them twice. The
		// list is then cleared so finished pages are neither held nor finished again on the next
		// call.
		for (Activity activity : picActivitys) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		picActivitys.clear();
	}

	//退出：关闭所有页面
	public void exit() {
		closePicActivity();
		MyApp.getI().exit();
	}
}
