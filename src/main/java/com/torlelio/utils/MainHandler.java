/*
 * Runs two delayed tasks on the main thread through one shared Handler, each keyed by its own
 * message code. Posting for a code first removes that code's pending message, so a new post
 * replaces the old task instead of adding a second one. Clearing removes the message and forgets
 * the Runnable.
 */
package com.torlelio.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainHandler extends Handler {
    private static volatile MainHandler instance;

    public static void init() {
        // Uses double-checked locking with a volatile field. init and getInstance build the same
        // single instance, so either may be called first.
        if (instance == null) {
            synchronized (MainHandler.class) {//锁定类
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
    }

    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {//锁定类
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each code runs the Runnable stored when the message arrives, and it runs on the main
        // thread.
        if (msg.what == mKeyDispatch) {
            if (mKeyDispatchRun != null) {
                mKeyDispatchRun.run();
            }
        }
        if (msg.what == mBlue) {
            if (mBlueRun != null) {
                mBlueRun.run();
            }
        }
    }

    private final int mKeyDispatch = 1;
    private Runnable mKeyDispatchRun;

    public void postKeyDispatch(Runnable mRun, long delayMillis) {
        clearKeyDispatch();//清除之前的延时任务
        mKeyDispatchRun = mRun;
        sendEmptyMessageDelayed(mKeyDispatch, delayMillis);
    }

    public void clearKeyDispatch() {
        removeMessages(mKeyDispatch);
        mKeyDispatchRun = null;
    }

    private final int mBlue = 2;
    private Runnable mBlueRun;

    public void postBlue(Runnable mRun, long delayMillis) {
        clearBlue();//清除之前的延时任务
        mBlueRun = mRun;
        sendEmptyMessageDelayed(mBlue, delayMillis);
    }

    public void clearBlue() {
        removeMessages(mBlue);
        mBlueRun = null;
    }
}
