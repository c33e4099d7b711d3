/*
 * Sends one chat message to the server and records the result locally. send picks the endpoint
 * from the chat type and the form fields or file from the content type, then posts them with
 * OkHttpUtils. On a reply, parse marks the MsgBean item as sent or failed, updates the summary row
 * in ur_sysnotify through toLastMsg, and stores the message in the table for its chat type through
 * saveToDB. Every outcome is then handed to handler, whose returnJson shows a toast or forces a
 * re-login, or else passes the JSON to the caller's OnJsonResultListener. The JPush alias is
 * cleared through mHandler, which retries on code 6002.
 */
package com.torlelio.view.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.torlelio.application.MyApp;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.ui.XLoginActivity;
import com.torlelio.view.tab.model.MsgBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

// 聊天消息发送工具
@SuppressLint("HandlerLeak")
public class ChatPostUtil {
    /**
     * Built fresh by creat; pS and pF add parts to multiEntity, and httpPost only carries the two
     * Accept headers set there.
     */
    private MultipartEntity multiEntity;
    private HttpPost httpPost;
    /**
     * context, activity and listener are set on each send call and read later by returnJson and
     * toLogin when the reply arrives.
     */
    private Context context;
    private Activity activity;
    private OnJsonResultListener listener;
    /**
     * The default Handler constructor binds to the Looper of the thread that builds this object,
     * so returnJson runs on that thread; message.obj holds the raw response, or null after a
     * network error.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            String result = (String) message.obj;
            returnJson(result);
        }
    };
    /**
     * Calls creat so the multipart entity exists before any pS or pF call.
     */
    public ChatPostUtil() {
        creat();
    }

    /**
     * Calling this again replaces the entity, so every part added so far is dropped.
     */
    public void creat() {
        multiEntity = new MultipartEntity();
        httpPost = new HttpPost();
        if (!httpPost.containsHeader("Accept")) {
            httpPost.addHeader("Accept", "application/json");
        }
        if (!httpPost.containsHeader("Accept-Encoding")) {
            httpPost.addHeader("Accept-Encoding", "gzip");
        }
    }

    /**
     * Empty content adds no part at all, so the key is missing from the body rather than sent
     * empty; text is encoded as UTF-8.
     */
    public void pS(String key, String content) {
        if (MyStringUtil.isEmpty(content)) {
            return;
        }
        try {
            multiEntity.addPart(key,
                    new StringBody(String.valueOf(content), Charset.forName("UTF-8")));
        } catch (UnsupportedEncodingException e) {
        }
    }

    /**
     * A null file is skipped in the same way as empty text in pS.
     */
    public void pF(String key, File file) {
        if (file == null) {
            return;
        }
        multiEntity.addPart(key, new FileBody(file));
    }

    // 发送聊天消息
    public void send(String url, OnJsonResultListener listener, final Context context, final MsgBean.MsgItemBean mb) {
        this.context = context;
        this.listener = listener;
        // The context must be an Activity, or this cast throws ClassCastException; returnJson
        // later uses it to check isFinishing.
        activity = (Activity) context;

        String path = null;
        // params go out as plain form fields and fileParams as multipart file parts in the same
        // request.
        Map<String, String> params = new HashMap<>();
        Map<String, File> fileParams = new HashMap<>();
        params.put("contentType", mb.getMsgTp());
        // Integer.valueOf throws NumberFormatException if tp is null or not numeric. For example,
        // tp "14" with belongId 3 adds deptId=3 and posts to Constans.ROOTHOST + "saveDeptMsg".
        switch (Integer.valueOf(mb.getTp())) {
            case 15:
                // 个人聊天
                params.put("memId", String.valueOf(mb.getBelongId()));
                path = "addPersonMsg";
                break;
            case 17:
                // 全公司
                path = "trueMsg";
                break;
            case 14:
                // 部门
                params.put("deptId", String.valueOf(mb.getBelongId()));
                path = "saveDeptMsg";
                break;
            case 9:
                // 圈
                params.put("groupId", String.valueOf(mb.getBelongId()));
                path = "saveGroupMsg";
                break;


        }
        // msgTp decides what is sent: text in content, an image or voice file under "file", or
        // content plus coordinates for location and check-in.
        switch (Integer.valueOf(mb.getMsgTp())) {
            case 1:// 文本
                // 普通文字交流
                params.put("content", mb.getMsg());
                break;
            case 2:// 图片
                fileParams.put("file", MyUtils.getImageFileFromPath(mb.getMsg()));
                break;
            case 3:// 声音
                // For voice, getMsg holds a local file path, and the duration is sent next to it
                // as voiceTime.
                fileParams.put("file", new File(mb.getMsg()));
                params.put("voiceTime", mb.getVoiceTime());
                break;
            case 4:// 地址
            case 5:// 签到
                params.put("content", mb.getMsg());
                params.put("longitude", mb.getLongitude());
                params.put("latitude", mb.getLatitude());
                break;
        }

        //消息类型
        params.put("contentType", mb.getMsgTp());
        //朝谁发
        params.put("memId", mb.getBelongId() + "");
        OkHttpUtils.post()
                .params(params)
                .files(fileParams)
                .url(Constans.ROOTHOST + path)
                .build()
                .execute(new MyHttpCallback(null) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        // Marks the item as failed and posts an empty Message; its null obj makes
                        // returnJson show "请求数据失败！" and then pass null to the listener.
                        mb.setSendIng(false);
                        mb.setSendFail(true);
                        handler.sendMessage(new Message());
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        // A successful HTTP reply can still fail inside parse if its state is
                        // false or its JSON cannot be read.
                        parse(mb,response);
                    }
                });


    }

    /**
     * Clears the sending flag first, so every path ends with the item no longer sending and marked
     * failed only where the server or the parsing rejects it.
     */
    private void parse(final MsgBean.MsgItemBean mb, String response) {

        // 发送状态结束
        mb.setSendIng(false);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing state or msgId key throws JSONException, which is caught below and treated
            // as a failed send.
            if (jsonObject.getBoolean("state")) {// 请求成功

                mb.setMsgId(jsonObject.getInt("msgId"));
                // Private chat uses belongId joined to the user's memId as its mark; for example,
                // belongId 42 and memId "7" give "427". Department and circle chats use belongId
                // alone, and company chat (17) writes no summary row.
                if ("14".equals(mb.getTp())) {
                    //部门
                    toLastMsg(mb, String.valueOf(mb.getBelongId()), 6);
                } else if ("15".equals(mb.getTp())) {
                    // 私信
                    toLastMsg(mb, mb.getBelongId() + SPUtils.getSValues("memId"), 6);
                } else if ("9".equals(mb.getTp())) {
                    // 圈
                    toLastMsg(mb, String.valueOf(mb.getBelongId()), 6);
                }
                // Runs for company chat too, so every accepted message is stored locally.
                saveToDB(mb);
            } else {
                mb.setSendFail(true);
            }
        } catch (JSONException e) {
            mb.setSendFail(true);
        }

        // Sent on success and on failure alike, so the listener always gets the raw response
        // unless returnJson filters it out.
        Message msg = new Message();
        msg.obj = response;
        handler.sendMessage(msg);
    }

    /**
     * 记录到消息表
     */
    private void toLastMsg(MsgBean.MsgItemBean mb, String mark, int blbankuai) {
        // tp 27 stores belongNm as the "datasource" preference when it is not empty, and tp 28
        // clears it.
        String msgtp = mb.getTp();
        if ("27".equals(msgtp)) {
            String belongNm = mb.getBelongNm();
            if (!MyUtils.isEmptyString(belongNm)) {
                SPUtils.setValues("datasource", belongNm);
            }

        }
        if ("28".equals(msgtp)) {
            SPUtils.setValues("datasource", "");
        }
        String lastmsg = mb.getMsg();
        String contentType = mb.getMsgTp();
        String addtime = mb.getAddtime();
        String belongMsg = mb.getBelongMsg();
        String belongNm = mb.getBelongNm();
        int belongId = mb.getBelongId();
        String membername = mb.getMemberNm();
        int memberid = mb.getMemberId();

        SQLiteDatabase db = MyApp.getDB();
        String userid = SPUtils.getSValues("memId");
        // A summary row is keyed by mark, the logged-in userid, the chat type and blbankuai, so
        // each conversation has at most one row per user.
        Cursor cursor = db.query("ur_sysnotify", null, "mark=? and userid=? and type=? and blbankuai=?",
                new String[]{mark, userid, msgtp, String.valueOf(blbankuai)}, null, null, null);
        // An existing row gets one UPDATE per column with the same WHERE clause; otherwise a
        // single INSERT writes all of them.
        if (cursor.moveToFirst()) {
            db.execSQL(
                    "UPDATE ur_sysnotify SET lastmsg=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
                    new String[]{lastmsg, msgtp, String.valueOf(mark), userid,
                            String.valueOf(blbankuai)});
            db.execSQL(
                    "UPDATE ur_sysnotify SET msgtp=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
                    new String[]{contentType, msgtp, String.valueOf(mark), userid,
                            String.valueOf(blbankuai)});
            db.execSQL(
                    "UPDATE ur_sysnotify SET addtime=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
                    new String[]{addtime, msgtp, String.valueOf(mark), userid,
                            String.valueOf(blbankuai)});
            db.execSQL(
                    "UPDATE ur_sysnotify SET belongMsg=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
                    new String[]{belongMsg, msgtp, String.valueOf(mark), userid,
                            String.valueOf(blbankuai)});
            db.execSQL(
                    "UPDATE ur_sysnotify SET belongname=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
                    new String[]{belongNm, msgtp, String.valueOf(mark), userid,
                            String.valueOf(blbankuai)});
            db.execSQL(
                    "UPDATE ur_sysnotify SET belongId=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
                    new String[]{String.valueOf(belongId), msgtp, String.valueOf(mark), userid,
                            String.valueOf(blbankuai)});
            db.execSQL(
                    "UPDATE ur_sysnotify SET memberid=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
                    new String[]{String.valueOf(memberid), msgtp, String.valueOf(mark), userid,
                            String.valueOf(blbankuai)});
            db.execSQL(
                    "UPDATE ur_sysnotify SET membername=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
                    new String[]{membername, msgtp, String.valueOf(mark), userid,
                            String.valueOf(blbankuai)});
            db.execSQL(
                    "UPDATE ur_sysnotify SET headurl=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
                    new String[]{mb.getMemberHead(), msgtp, String.valueOf(mark), userid,
                            String.valueOf(blbankuai)});
            // isact is reset to "0" on every new message in the conversation.
            db.execSQL(
                    "UPDATE ur_sysnotify SET isact=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
                    new String[]{"0", msgtp, String.valueOf(mark), userid, String.valueOf(blbankuai)});
            String tp = mb.getTp();
            // Types 8, 16, 18 and 26 are flagged isneedclean=1 on update and all others 0;
            // Integer.valueOf throws on a non-numeric tp.
            switch (Integer.valueOf(tp)) {
                case 8:
                case 16:
                case 18:
                case 26:
                    db.execSQL(
                            "UPDATE ur_sysnotify SET isneedclean=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
                            new String[]{"1", msgtp, String.valueOf(mark), userid,
                                    String.valueOf(blbankuai)});

                    break;
                default:
                    db.execSQL(
                            "UPDATE ur_sysnotify SET isneedclean=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
                            new String[]{"0", msgtp, String.valueOf(mark), userid,
                                    String.valueOf(blbankuai)});
                    break;
            }
        } else {
            ContentValues values = new ContentValues();
            values.put("lastmsg", lastmsg);
            values.put("mark", mark);
            values.put("membername", mb.getMemberNm());
            values.put("blbankuai", blbankuai);
            values.put("belongId", mb.getBelongId());
            values.put("belongname", mb.getBelongNm());
            values.put("belongMsg", mb.getBelongMsg());
            values.put("headurl", mb.getMemberHead());
            values.put("memberid", mb.getMemberId());
            values.put("userid", userid);
            values.put("type", msgtp);
            String tp = mb.getTp();

            // On insert, 19 is flagged 1 as well as 8, 16, 18 and 26.
            switch (Integer.valueOf(tp)) {
                case 8:
                case 16:
                case 26:
                    values.put("isneedclean", "1");
                    break;
                case 18:
                case 19:
                    values.put("isneedclean", "1");
                    break;
                default:
                    values.put("isneedclean", "0");
                    break;
            }

            values.put("isact", "0");
            values.put("msgtp", contentType);
            values.put("addtime", addtime);
            db.insert("ur_sysnotify", null, values);
        }
        // Closed after both branches; the cursor is only used to test whether a row exists.
        cursor.close();
    }

    /**
     * Stores the sent message as the user's own: sender id, name and head come from SPUtils, and
     * msgId is the one the server returned.
     */
    private void saveToDB(MsgBean.MsgItemBean mb) {
        ContentValues values = new ContentValues();
        String meId = SPUtils.getSValues("memId");
        values.put("memberid", meId);
        values.put("addtime", MyUtils.getSysTime());
        values.put("membername", SPUtils.getSValues("username"));
        values.put("longitude", mb.getLongitude());
        values.put("latitude", mb.getLatitude());
        values.put("headurl", SPUtils.getSValues("memberHead"));
        values.put("userid", meId);
        values.put("msgId", mb.getMsgId());
        values.put("msg", mb.getMsg());
        // ContentValues keeps the last value put for a key, so addtime ends up as the bean's
        // addtime, not the system time put above.
        values.put("addtime", mb.getAddtime());
        values.put("voicetime", mb.getVoiceTime());
        values.put("msgtype", mb.getMsgTp());
        values.put("type", mb.getTp());
        String tp = mb.getTp();

        int tpInt = Integer.valueOf(tp);
        // The table is chosen by chat type, with the same names ChatTypeEnum lists; any other type
        // inserts nothing.
        switch (tpInt) {
            case 9:
                // 圈
                values.put("belongid", mb.getBelongId());
                MyUtils.getDB().insert("quanmsg", null, values);
                break;
            case 15:
                // 私信
                values.put("belongid", mb.getBelongId());
                // Built the same way as the private-chat mark in parse, so this row and the
                // ur_sysnotify summary share a key.
                values.put("mark", mb.getBelongId() + meId);
                MyUtils.getDB().insert("mymsg", null, values);
                break;
            case 17:
                // 全公司
                values.put("belongname", SPUtils.getSValues("datasource"));
                MyUtils.getDB().insert("gognsimsg", null, values);
                break;
            case 14:
                // 部门
                values.put("belongid", mb.getBelongId());
                MyUtils.getDB().insert("bumenmsg", null, values);
                break;

        }

    }

    // 页面处理
    private void returnJson(String returnStr) {

        // If the activity is closing, the result is dropped and the listener is never called.
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        String JsonStr = null;
        // Known error strings only produce a toast; JsonStr stays null, so the listener gets null.
        if (TextUtils.isEmpty(returnStr)) {
            ToastUtils.showCustomToast("请求数据失败！");
        } else if ("网络没连接".equals(returnStr)) {
            ToastUtils.showCustomToast("网络没连接！");
        } else if ("服务器异常".equals(returnStr)) {
            ToastUtils.showCustomToast("数据请求异常！");
        } else if ("请求超时".equals(returnStr)) {
            ToastUtils.showCustomToast("请求超时!");
        } else if ("请求异常".equals(returnStr)) {
            ToastUtils.showCustomToast("请求异常!");
        } else if ("参数异常".equals(returnStr)) {
            ToastUtils.showCustomToast("请求服务器失败!");
        } else {
            JsonStr = returnStr;
        }

        if (!TextUtils.isEmpty(JsonStr)) {
            //提示重新登陆的情况
            try {

                JSONObject jobj = new JSONObject(JsonStr);

                // getString throws if "msg" is absent; the catch below lets such replies go on to
                // the listener.
                String errcode = jobj.getString("msg");

                // Either message means the session is gone: login state and memId are cleared, the
                // listener is skipped and the login screen opens.
                if (!TextUtils.isEmpty(errcode) && "请先登录系统".equals(errcode)
                        || "此账号在异地登陆".equals(errcode)) {
                    SPUtils.setBoolean("islogin", false);
                    SPUtils.setValues("memId", "");
                    ToastUtils.showCustomToast("账号异常请重新登陆！");
                    // Sets an empty JPush alias through mHandler, so this device stops receiving
                    // pushes for the old account.
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));//注销
                    toLogin();
                    return;
                }


            } catch (JSONException e) {
            }
        }
        // Gets the server JSON, or null after an error or empty reply.
        listener.returnJsonResult(JsonStr);
    }

    /**
     * 重新登录
     */
    private void toLogin() {
        // Clears the remember-password flag, calls MyApp's exit, then opens XLoginActivity from
        // the stored context.
        SPUtils.setBoolean("isremindpsw", false);
        MyApp.getI().exit();
        context.startActivity(new Intent(context,
                XLoginActivity.class));
    }

    /**
     * 返回结果监听接口
     */
    public interface OnJsonResultListener {
        /**
         * Called once per send on the handler thread, with the JSON text or null.
         */
        void returnJsonResult(String returnStr);
    }

    /**
     * send replaces this listener with its own argument, so a value set here only lasts until the
     * next send.
     */
    public void setOnResultListener(OnJsonResultListener listener) {
        this.listener = listener;
    }

    /**
     * The only message code mHandler acts on; its obj must be the alias string.
     */
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * 极光推送用的
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Passes the alias with null tags to JPush, and the result comes back through
            // mAliasCallback.
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(MyApp.getI().getApplicationContext(),
                            (String) msg.obj, null, mAliasCallback);
                    break;
            }
        }
    };

    /**
     * 极光推送用的
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

            // Code 0 needs nothing more; on 6002 the same alias is posted again after 1000 * 10 =
            // 10,000 ms, and this repeats for as long as 6002 comes back. Any other code is
            // ignored.
            switch (code) {
                case 0:
                    break;
                case 6002:
                    // 延迟 10 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 10);
                    break;
            }
        }

    };
}
