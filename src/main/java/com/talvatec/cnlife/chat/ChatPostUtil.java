/*
 * Sends one chat message as a multipart HTTP POST and records a successful send in local SQLite
 * tables. Callers add text parts with pS and file parts with pF, then call send, which hands
 * MyThread to the application thread pool. The worker reads the shared multiEntity and httpPost,
 * updates the message bean's sending flags, and, when the server reports a true state, writes the
 * conversation summary row and the message row. The raw response then goes through the main-thread
 * handler to returnJson, which turns empty and fixed error strings into null, reacts to two fixed
 * server msg values that reset login state, and otherwise passes the result to the listener.
 */
package com.talvatec.cnlife.chat;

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

import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.LoginActivity;
import com.torlelio.view.tab.model.MsgBean;
import com.torlelio.utils.JsonHttpUtil;
import com.torlelio.utils.MD5;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatPostUtil {
	/**
	 * Set from the context passed to send; returnJson reads it to drop results once the screen is
	 * finishing.
	 */
	private Activity activity;
	private OnJsonResultListener listener;
	/**
	 * Request body and request shared by pS, pF, send and the worker thread; creat replaces both,
	 * so parts added before a creat call are discarded.
	 */
	private MultipartEntityBuilder multiEntity;
	private HttpPost httpPost;
	private Context context;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			String json = (String) msg.obj;
			returnJson(json, context);
		}
	};

	public ChatPostUtil() {
		creat();
	}

	/**
	 * Builds a fresh browser-compatible, UTF-8 multipart builder and an empty POST; the
	 * constructor calls it, and calling it again resets the request before reuse.
	 */
	public void creat() {
		multiEntity = MultipartEntityBuilder.create();
		multiEntity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		multiEntity.setCharset(Charset.forName("UTF-8"));
		httpPost = new HttpPost();
	}

	/**
	 * Each accepted value becomes a UTF-8 text part and, when it is printable ASCII, also a
	 * request header of the same name; values MyUtils.isEmptyString rejects add nothing.
	 */
	public void pS(String key, String value) {
		if (!MyUtils.isEmptyString(value)) {
			multiEntity.addTextBody(key, value, ContentType.TEXT_PLAIN.withCharset("UTF-8"));
			if (isHeaderSafe(value)) {
				httpPost.addHeader(key, value);
			}
		}
	}

	/**
	 * Accepts only characters from 0x20 (space) to 0x7e (tilde), so "abc 1" passes, while a tab, a
	 * newline or any non-ASCII character rejects the whole value.
	 */
	private static boolean isHeaderSafe(String value) {
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c < 0x20 || c > 0x7e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A null file is skipped silently instead of adding an empty part.
	 */
	public void pF(String key, File file) {
		if (file != null) {
			multiEntity.addBinaryBody(key, file);
		}
	}

	/**
	 * The context must be an Activity, because it is cast to one below and later used to check
	 * isFinishing and start the login screen.
	 */
	public void send(String url, OnJsonResultListener listener, Context context,
			MsgBean.MsgItemBean msgbean) {
		if (MyUtils.isNetwork(context)) {
			try {
				httpPost.setURI(new URI(url));
			} catch (URISyntaxException e) {
			}
			this.context = context;
			this.listener = listener;
			this.activity = (Activity) context;
			ExecutorService threedPool = CloudLifeApplication.getThreedPool();
			// The request runs off the main thread; its result comes back through handler, not
			// through this method.
			threedPool.execute(new MyThread(msgbean));
		} else {
			// Without a network the bean is marked failed at once and the listener gets null
			// synchronously, without going through returnJson.
			msgbean.setSendIng(false);
			msgbean.setSendFail(true);
			listener.returnJsonResult(null);
		}
	}

	/**
	 * Posts the shared request, updates the bean from the JSON reply and forwards the raw reply
	 * text to the main thread.
	 */
	public class MyThread implements Runnable {
		private MsgBean.MsgItemBean msgbean;

		public MyThread(MsgBean.MsgItemBean msgbean) {
			this.msgbean = msgbean;
		}

		@Override
		public void run() {
			String jsonData = JsonHttpUtil.getInstance().getJsonData(httpPost, context,
					multiEntity);
			// Sending ends here whatever the outcome; sendFail is set only on a false state or
			// unparsable reply.
			msgbean.setSendIng(false);
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				// Only types 14, 9 and 15 refresh the summary row, all in block 6. For type 15 the
				// mark joins belongId and memId as text, so belongId 12 with memId "34" gives mark
				// "1234", the same mark saveToDB stores for that type.
				if (jsonObject.getBoolean("state")) {
					int msgId = jsonObject.getInt("msgId");
					msgbean.setMsgId(msgId);
					if ("14".equals(msgbean.getTp())) {
						toLastMsg(msgbean, String.valueOf(msgbean.getBelongId()), 6);
					} else if ("15".equals(msgbean.getTp())) {
						toLastMsg(msgbean,
								String.valueOf(
										msgbean.getBelongId() + SPUtils.getSValues("memId")), 6);
					} else if ("9".equals(msgbean.getTp())) {
						toLastMsg(msgbean, String.valueOf(msgbean.getBelongId()), 6);
					}
					// Runs for every successful send, including types that toLastMsg skips.
					saveToDB(msgbean);
				} else {
					msgbean.setSendFail(true);
				}
			} catch (JSONException e) {
				msgbean.setSendFail(true);
			}
			// Sent for success, failure and unparsable replies alike, so returnJson and the
			// listener see every result.
			Message msg = new Message();
			msg.obj = jsonData;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Upserts the summary row keyed by mark, current user id, type and block: when a row matches,
	 * each column is rewritten by its own UPDATE; otherwise one row is inserted with the same
	 * fields.
	 */
	private void toLastMsg(MsgBean.MsgItemBean msgItemBean, String mark, int bangkuai) {
		String tp = msgItemBean.getTp();
		// Type 27 stores a non-empty belongNm as the datasource preference and type 28 clears it.
		if ("27".equals(tp)) {
			String belongNm = msgItemBean.getBelongNm();
			if (!MyUtils.isEmptyString(belongNm)) {
				SPUtils.setValues("datasource", belongNm);
			}
		}
		if ("28".equals(tp)) {
			SPUtils.setValues("datasource", "");
		}
		String msg = msgItemBean.getMsg();
		String msgtp = msgItemBean.getMsgTp();
		String addtime = msgItemBean.getAddtime();
		String belongMsg = msgItemBean.getBelongMsg();
		String belongNm = msgItemBean.getBelongNm();
		int belongid = msgItemBean.getBelongId();
		String membername = msgItemBean.getMemberNm();
		int memberId = msgItemBean.getMemberId();
		SQLiteDatabase mDB = CloudLifeApplication.getDB();
		String sValues = SPUtils.getSValues("memId");
		Cursor query = mDB.query("ur_sysnotify", null,
				"mark=? and userid=? and type=? and blbankuai=?", new String[] { mark,
						sValues, tp, String.valueOf(bangkuai) }, null, null, null);
		if (query.moveToFirst()) {
			mDB.execSQL(
					"UPDATE ur_sysnotify SET lastmsg=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
					new String[] { msg, tp, String.valueOf(mark), sValues, String.valueOf(bangkuai) });
			mDB.execSQL(
					"UPDATE ur_sysnotify SET msgtp=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
					new String[] { msgtp, tp, String.valueOf(mark), sValues, String.valueOf(bangkuai) });
			mDB.execSQL(
					"UPDATE ur_sysnotify SET addtime=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
					new String[] { addtime, tp, String.valueOf(mark), sValues, String.valueOf(bangkuai) });
			mDB.execSQL(
					"UPDATE ur_sysnotify SET belongMsg=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
					new String[] { belongMsg, tp, String.valueOf(mark), sValues, String.valueOf(bangkuai) });
			mDB.execSQL(
					"UPDATE ur_sysnotify SET belongname=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
					new String[] { belongNm, tp, String.valueOf(mark), sValues, String.valueOf(bangkuai) });
			mDB.execSQL(
					"UPDATE ur_sysnotify SET belongId=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
					new String[] { String.valueOf(belongid), tp, String.valueOf(mark),
							sValues, String.valueOf(bangkuai) });
			mDB.execSQL(
					"UPDATE ur_sysnotify SET memberid=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
					new String[] { String.valueOf(memberId), tp, String.valueOf(mark),
							sValues, String.valueOf(bangkuai) });
			mDB.execSQL(
					"UPDATE ur_sysnotify SET membername=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
					new String[] { membername, tp, String.valueOf(mark), sValues, String.valueOf(bangkuai) });
			mDB.execSQL(
					"UPDATE ur_sysnotify SET headurl=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
					new String[] { msgItemBean.getMemberHead(), tp, String.valueOf(mark),
							sValues, String.valueOf(bangkuai) });
			// isact is reset to "0" on update and on insert. isneedclean becomes "1" for types 8,
			// 16, 18 and 26 here; tp must parse as an integer or Integer.valueOf throws.
			mDB.execSQL(
					"UPDATE ur_sysnotify SET isact=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
					new String[] { "0", tp, String.valueOf(mark), sValues, String.valueOf(bangkuai) });
			/** 这些类型的通知标记为需要清理 **/
			switch (Integer.valueOf(msgItemBean.getTp())) {
			case 8:
			case 16:
			case 18:
			case 26:
				mDB.execSQL(
						"UPDATE ur_sysnotify SET isneedclean=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
						new String[] { "1", tp, String.valueOf(mark), sValues, String.valueOf(bangkuai) });
				break;
			default:
				mDB.execSQL(
						"UPDATE ur_sysnotify SET isneedclean=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
						new String[] { "0", tp, String.valueOf(mark), sValues, String.valueOf(bangkuai) });
				break;
			}
		} else {
			ContentValues values3 = new ContentValues();
			values3.put("lastmsg", msg);
			values3.put("mark", mark);
			values3.put("membername", msgItemBean.getMemberNm());
			values3.put("blbankuai", bangkuai);
			values3.put("belongId", msgItemBean.getBelongId());
			values3.put("belongname", msgItemBean.getBelongNm());
			values3.put("belongMsg", msgItemBean.getBelongMsg());
			values3.put("headurl", msgItemBean.getMemberHead());
			values3.put("memberid", msgItemBean.getMemberId());
			values3.put("userid", sValues);
			values3.put("type", tp);
			/** 这些类型的通知标记为需要清理 **/
			switch (Integer.valueOf(msgItemBean.getTp())) {
			// In the insert path, type 19 is also marked with isneedclean "1".
			case 8:
			case 16:
			case 18:
			case 19:
			case 26:
				values3.put("isneedclean", "1");
				break;
			default:
				values3.put("isneedclean", "0");
				break;
			}
			values3.put("isact", "0");
			values3.put("msgtp", msgtp);
			values3.put("addtime", addtime);
			mDB.insert("ur_sysnotify", null, values3);
		}
		// The cursor is closed after both paths, and the database handle from the application is
		// left open.
		query.close();
	}

	/**
	 * Stores the sent message in a table chosen by its type, with the current user as sender: 14
	 * goes to bumenmsg, 9 to quanmsg, 15 to mymsg, 17 to gognsimsg, and any other numeric type is
	 * not stored.
	 */
	private void saveToDB(MsgBean.MsgItemBean msgbean) {
		ContentValues values = new ContentValues();
		String id = SPUtils.getSValues("memId");
		values.put("memberid", id);
		values.put("addtime", MyUtils.getSysTime());
		values.put("membername", SPUtils.getSValues("username"));
		values.put("longitude", msgbean.getLongitude());
		values.put("latitude", msgbean.getLatitude());
		values.put("headurl", SPUtils.getSValues("memberHead"));
		values.put("userid", id);
		values.put("msgId", msgbean.getMsgId());
		values.put("msg", msgbean.getMsg());
		// ContentValues.put replaces the earlier key, so addtime ends up as the message's own
		// addtime, not the system time put above.
		values.put("addtime", msgbean.getAddtime());
		values.put("voicetime", msgbean.getVoiceTime());
		values.put("msgtype", msgbean.getMsgTp());
		values.put("type", msgbean.getTp());
		switch (Integer.valueOf(msgbean.getTp())) {
		case 14:
			values.put("belongid", msgbean.getBelongId());
			MyUtils.getDB().insert("bumenmsg", null, values);
			break;
		case 9:
			values.put("belongid", msgbean.getBelongId());
			MyUtils.getDB().insert("quanmsg", null, values);
			break;
		case 15:
			values.put("belongid", msgbean.getBelongId());
			values.put("mark", msgbean.getBelongId() + id);
			MyUtils.getDB().insert("mymsg", null, values);
			break;
		case 17:
			// Type 17 takes its belongname from the datasource preference that toLastMsg
			// maintains.
			values.put("belongname", SPUtils.getSValues("datasource"));
			MyUtils.getDB().insert("gognsimsg", null, values);
			break;

		default:
			break;
		}
	}

	/**
	 * 返回结果
	 **/
	private void returnJson(String json, Context context) {
		// Runs on the main thread; once the activity is finishing the listener is not called at
		// all.
		if (!activity.isFinishing()) {
			// Empty text and the fixed error strings are all mapped to null, so the listener
			// receives either null or the server's reply body.
			if (TextUtils.isEmpty(json)) {
				json = null;
			} else if ("网络没连接".equals(json)) {
				json = null;
			} else if ("服务器异常".equals(json)) {
				json = null;
			} else if ("请求超时".equals(json)) {
				json = null;
			} else if ("请求异常".equals(json)) {
				json = null;
			} else if ("参数异常".equals(json)) {
				json = null;
			}
			if (!TextUtils.isEmpty(json)) {
				try {
					String msg = new JSONObject(json).getString("msg");
					if (!TextUtils.isEmpty(msg)) {
						// One fixed msg value clears the login flag and member id, opens the login
						// screen and returns without notifying the listener.
						if ("此账号在异地登陆".equals(msg)) {
							SPUtils.setBoolean("islogin", false);
							SPUtils.setValues("memId", "");
							toLogin();
							return;
						} else if ("请先登录系统".equals(msg)) {
							SPUtils.setValues("token", "");
							sendRequestWithHttpClient();
						}
					}
				} catch (JSONException e) {
				}
			}
			listener.returnJsonResult(json);
		}
	}

	/**
	 * 跳转到登陆界面
	 */
	private void toLogin() {
		// Clears the remember-password flag and calls the application's exit before starting
		// LoginActivity from the context saved in send.
		SPUtils.setBoolean("isremindpsw", false);
		CloudLifeApplication.getI().exit();
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	/**
	 * Same steps as toLogin, but the login screen also receives a type extra of "2".
	 */
	private void toLogin2() {
		SPUtils.setBoolean("isremindpsw", false);
		CloudLifeApplication.getI().exit();
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("type", "2");
		context.startActivity(intent);
	}

	/**
	 * 联网数据回调
	 * 
	 **/
	public interface OnJsonResultListener {
		/**
		 * Receives the reply text, or null for no network, empty replies and the fixed error
		 * strings.
		 */
		public void returnJsonResult(String json);
	}

	/**
	 * send replaces this listener with its own argument, so a listener set here is used only until
	 * the next send.
	 */
	public void setOnResultListener(OnJsonResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Message what 1 carries the login reply; its token field becomes the stored token, and a
	 * reply without one is only logged.
	 */
	private Handler handlerLogin = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String jsonstr = (String) msg.obj;
				try {
					JSONObject json = new JSONObject(jsonstr);
					String token = json.getString("token");
					SPUtils.setValues("token", token);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	/** 重新登录获取token（Httpclient） **/
	private void sendRequestWithHttpClient() {
		// Logs in again on a new thread with the stored mobile number and the MD5 hex of the
		// stored password as form fields.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String URI_API = "http://www.api.example:8081/cnlife/web/login";
				HttpPost httpRequest = new HttpPost(URI_API);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("mobile", SPUtils.getSValues("memberMobile")));
				params.add(new BasicNameValuePair("pwd", MD5.hex_md5(SPUtils.getSValues("psw"))));
				DefaultHttpClient httpClient = new DefaultHttpClient();
				try {
					httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
					HttpResponse httpResponse = httpClient.execute(httpRequest); 
					// Only an HTTP 200 reply reaches handlerLogin; other statuses and I/O errors
					// leave the token empty.
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						String strResult = EntityUtils.toString(httpResponse.getEntity());
						Message message = new Message();
						message.what = 1;
						message.obj = strResult;
						handlerLogin.sendMessage(message);
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// Runs after success or failure, releasing the client's connections.
					httpClient.getConnectionManager().shutdown();
				}
			}
		}).start();
	}
}
