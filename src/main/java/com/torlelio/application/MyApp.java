/*
 * Application subclass that stores a static instance on startup and records each Activity in
 * ActivityManager through lifecycle callbacks. It runs library initialisation at startup only when
 * the privacy preference check allows it. It serves one shared SQLite database through getDB,
 * whose DBHelper creates the cache tables, and SharedPreferences through getSP. initAppJPush
 * registers the stored user id as the push alias and starts the message service; an alias call
 * that times out is retried through mAliasCallback and mHandler.
 */
package com.torlelio.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.torlelio.service.XMessageService;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyAppUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;

import java.util.Set;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 应用：数据库，SharedPreferences，同意隐私政策后初始化各个库，极光推送
 */
public class MyApp extends Application {

    /**
     * Set in onCreate; before that, getI returns null and getDB has no context to build the helper
     * with.
     */
    private static MyApp instance;
    /**
     * Shared by all callers through getDB, and reopened there whenever it is missing or closed.
     */
    private static SQLiteDatabase db;
    private SharedPreferences sp;

    /** 数据库 */
    public static final String DB_NAME = "qwb.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs.
     */
    public static final int DB_VERSION = 1;
    /** SharedPreferences */
    public static final String SP_NAME = "qwb_sp";

    private static final int MSG_SET_ALIAS = 1001;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Created pushes each Activity and destroyed pops it, so ActivityManager holds the
        // activities still alive; the other callbacks are left empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityManager.getInstance().pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityManager.getInstance().popActivity(activity);
            }
        });
        //已同意隐私政策的，直接初始化
        if (!SPUtils.getBoolean_true(ConstantUtils.Sp.PRIVACY)) {
            // Runs only when SPUtils.getBoolean_true returns false for the privacy key; otherwise
            // initialisation waits for an explicit call to initAppAfterAgree.
            initAppAfterAgree();
        }
    }

    public static MyApp getI() {
        return instance;
    }

    public SharedPreferences getSP() {
        // Re-reads the preferences file if onCreate has not yet set sp, so callers get an instance
        // even before startup finishes.
        if (sp == null) {
            sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp;
    }

    /**
     * 应用的数据库（聊天消息，客户等的缓存表）
     */
    public static synchronized SQLiteDatabase getDB() {
        // Static and synchronized, so concurrent first calls build only one DBHelper; a closed
        // database is replaced by a freshly opened one.
        if (db == null || !db.isOpen()) {
            db = new DBHelper(instance).getWritableDatabase();
        }
        return db;
    }

    /**
     * 同意隐私政策后初始化各个库
     */
    public void initAppAfterAgree() {
        // Turns on the JPush SDK's data collection before MyAppUtil.initApp starts the other
        // libraries.
        JCollectionAuth.setAuth(this, true);
        MyAppUtil.initApp();
    }

    /**
     * 极光推送：别名是当前用户id；再开启消息服务（查新消息）
     */
    public void initAppJPush() {
        String alias = SPUtils.getID();
        // With no stored user id, neither the alias nor the message service is set up.
        if (MyStringUtil.isEmpty(alias)) {
            return;
        }
        JPushInterface.setAliasAndTags(getApplicationContext(), alias, null, mAliasCallback);
        startMessageService();
    }

    /**
     * 消息服务
     */
    private void startMessageService() {
        // Any exception from building the Intent or from startService is swallowed, so a failed
        // start leaves no trace and the caller carries on.
        try {
            Intent intent = new Intent(this, XMessageService.class);
            intent.setAction(Constans.UnRreadMsg);
            startService(intent);
        } catch (Exception e) {
            //后台时不能开启服务，下次打开应用时再开
        }
    }

    /**
     * Bound to the main looper, so alias retries run on the UI thread, whichever thread delivered
     * the callback.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == MSG_SET_ALIAS) {
                // Reuses mAliasCallback, so another 6002 schedules another retry; retries repeat
                // every 10 seconds until a different code arrives.
                JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            //6002超时，10秒后重试
            if (code == 6002) {
                // The alias travels in msg.obj, and handleMessage casts it back to String; the
                // delay is given in milliseconds.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 10);
            }
        }
    };

    /**
     * 退出：关闭所有页面
     */
    public void exit() {
        ActivityManager.getInstance().exit();
    }

    /**
     * 应用的数据库的表
     */
    private static class DBHelper extends SQLiteOpenHelper {

        /**
         * Shared column list for ur_sysnotify and the four chat tables, so a change here changes
         * all five; every column is TEXT.
         */
        private static final String MSG_COLUMNS = "userid TEXT, memberid TEXT, membername TEXT, headurl TEXT, belongId TEXT,"
                + " belongname TEXT, belongMsg TEXT, msg TEXT, msgId TEXT, msgtp TEXT, msgtype TEXT, type TEXT, mark TEXT,"
                + " blbankuai TEXT, isact TEXT, isneedclean TEXT, lastmsg TEXT, addtime TEXT, latitude TEXT, longitude TEXT, voicetime TEXT";

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            //记住的账号
            db.execSQL("CREATE TABLE IF NOT EXISTS other (_id INTEGER PRIMARY KEY AUTOINCREMENT, memberMobile TEXT, rememberpsw TEXT, val TEXT)");
            //会话列表
            db.execSQL("CREATE TABLE IF NOT EXISTS ur_sysnotify (_id INTEGER PRIMARY KEY AUTOINCREMENT, memId TEXT, " + MSG_COLUMNS + ")");
            //聊天消息：圈子，个人，公司，部门
            for (String table : new String[]{"quanmsg", "mymsg", "gognsimsg", "bumenmsg"}) {
                // Each of the four names gets the same schema: an autoincrement _id followed by
                // MSG_COLUMNS.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + MSG_COLUMNS + ")");
            }
            //订单
            db.execSQL("CREATE TABLE IF NOT EXISTS dhxd (_id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, mid TEXT, isMe TEXT, ddid TEXT,"
                    + " orderNo TEXT, cid TEXT, khNm TEXT, memberNm TEXT, shr TEXT, tel TEXT, oddate TEXT, odtime TEXT, orderZt TEXT, cjje TEXT, ddNum TEXT)");
            //我的客户，附近客户
            String client = "mid TEXT, cid TEXT, khNm TEXT, khTp TEXT, memberNm TEXT, branchName TEXT, linkman TEXT, mobile TEXT, tel TEXT,"
                    + " address TEXT, province TEXT, city TEXT, area TEXT, longitude TEXT, latitude TEXT, scbfDate TEXT, qdtpNm TEXT,"
                    + " xsjdNm TEXT, xxzt TEXT, distance TEXT, jlkm TEXT";
            // mine_client and near_client are built from the same client column string, so their
            // schemas stay identical.
            db.execSQL("CREATE TABLE IF NOT EXISTS mine_client (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + client + ")");
            db.execSQL("CREATE TABLE IF NOT EXISTS near_client (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + client + ")");
            //实时查岗
            db.execSQL("CREATE TABLE IF NOT EXISTS shishichagang (_id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, mid TEXT, userNm TEXT,"
                    + " userHead TEXT, userTel TEXT, memberJob TEXT, address TEXT, location TEXT, times TEXT, zt TEXT)");
            //AI助手的消息
            db.execSQL("CREATE TABLE IF NOT EXISTS ai_msg (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, groupId TEXT, userId TEXT,"
                    + " companyId TEXT, json TEXT)");
            //已传到MC的文件
            db.execSQL("CREATE TABLE IF NOT EXISTS mc_file_post (_id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, companyId TEXT,"
                    + " filePath TEXT, fileName TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Reruns onCreate, and every statement uses CREATE TABLE IF NOT EXISTS, so an upgrade
            // only adds missing tables; existing tables keep their columns and rows.
            onCreate(db);
        }
    }
}
