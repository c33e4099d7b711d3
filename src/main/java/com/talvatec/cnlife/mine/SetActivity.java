/*
 * Drives a settings screen where some preferences live on the server and others are kept locally
 * through SPUtils. onCreate builds two popups, wires the views, then requests the server's default
 * trace interval. Each server call goes through MyPostUtil with an integer tag: 1 reads the bother
 * state, 2 sets it, 3 sets the message display mode and 4 reads the default trace interval.
 * returnJsonResult receives the replies and switches on that tag. The trace interval is shared
 * state: xtCsz holds the server default, SPUtils keeps the user's choice under "traceTime", and
 * each change is copied into Constans.gatherInterval and packInterval.
 */
package com.talvatec.cnlife.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.base.LoginActivity;
import com.talvatec.cnlife.chat.MenuPopWindow;
import com.talvatec.cnlife.chat.UnReadMessageListActivity;
import com.torlelio.view.mine.ui.UserManagerActivity;
import com.talvatec.cnlife.base.Forget_psw_Activity;
import com.talvatec.cnlife.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SetActivity extends BaseNoTitleActivity implements View.OnClickListener, MyPostUtil.OnJsonResultListener {

	/**
	 * Bother-state switch. Its change listener is attached only after the tag 1 reply has set its
	 * initial state, so that programmatic setChecked does not call setMsgState.
	 */
	private CheckBox cb_setmsg;
	private CheckBox cb_setmodel;
	private CheckBox cb_trace;
	private TextView tv_trace;

	private boolean currentModel;
	/**
	 * Mode last sent by setMsgShowModel: "2" when checked, "1" otherwise. The tag 3 reply saves it
	 * on success or uses it to reset cb_setmodel.
	 */
	private String currentMsgModel;

	private ListView mListView;

	/**
	 * popWin lists the trace interval presets and popWin2 offers the two report modes. Showing
	 * either one dims the window to 0.5 alpha, and dismissing either restores it to 1.
	 */
	private PopupWindow popWin, popWin2;
	private View contentView, contentView2;

	private Button btn_shangbaofanshi;
	/**
	 * Stored report-mode flag read in initUI; true shows the always-report label on
	 * btn_shangbaofanshi.
	 */
	private boolean isShangbao_shangchi;
	private TextView tv_trace_bian;

	private static final int MSG_SET_ALIAS = 1001;
	/**
	 * Runs JPush setAliasAndTags on this handler's thread, with msg.obj carrying the alias string
	 * and tags passed as null.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:

				JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
				break;
			}
		}
	};
	/**
	 * On code 6002 the same alias is queued again after 10,000 ms (1000 * 10), so attempts repeat
	 * for as long as 6002 comes back. Any other code ends the attempt with no action.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			switch (code) {
			case 6002:
				mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 10);
				break;
			default:

				break;
			}
		}
	};
	/**
	 * Server default trace interval from the tag 4 reply. It is 0 until that reply arrives, and 0
	 * is the value the trace checkbox applies before then.
	 */
	private int xtCsz;
	/**
	 * Preset choices for popWin, filled once in initPopup. List positions in the ListView index
	 * this list directly.
	 */
	private ArrayList<Integer> traceList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sys_set);
		// The popups are built before initUI wires the buttons that show them. The trace request
		// comes last, so its reply finds cb_trace, tv_trace and tv_trace_bian already bound.
		initPopMenu();
		initPopup();
		initPopup_shangbaofangshi();
		initUI();
		initData_traceTime();
	}

	/**
	 * 获取系统默认的追踪时间
	 */
	private void initData_traceTime() {
		MyPostUtil mMyPostUtil = MyUtils.creat();
		mMyPostUtil.pS("token", SPUtils.getTK());
		// Tag 4 routes the reply to the default-interval branch of returnJsonResult.
		mMyPostUtil.post(Constans.queryXtcsWeb1, this, 4, this,false);
	}

	private void initPopMenu() {
		// The inherited popInstance is stored as the menu button's tag, and the button is
		// registered with MenuColorManager.
		MenuPopWindow popInstance = this.popInstance;
		final PopupWindow mMenuPopupWindow = popInstance.getInstance();

		View v = findViewById(R.id.menu_button);
		v.setTag(popInstance);
		MenuColorManager.getInstance().addMenu(v);

		findViewById(R.id.fl_menu).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Gravity 0 makes the offsets absolute. x is the anchor's left edge minus a
				// quarter of the screen width, and y is its top minus the popup height, so the
				// menu opens above the anchor. For example, with a 1080 px wide screen, the anchor
				// at (900, 1700) and a popup height of 400, the menu opens at (630, 1300).
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				mMenuPopupWindow.showAtLocation(
						v,
						0,
						location[0]
								- (int) (CloudLifeApplication.getScreenWidth() * 0.25),
						location[1] - mMenuPopupWindow.getHeight());
			}
		});
	}

	private void initUI() {
		findViewById(R.id.comm_back).setOnClickListener(this);
		findViewById(R.id.rl_pswset).setOnClickListener(this);
		findViewById(R.id.rl_exit).setOnClickListener(this);
		findViewById(R.id.rl_clearmem).setOnClickListener(this);
		findViewById(R.id.rl_clear_pic).setOnClickListener(this);

		cb_setmsg = (CheckBox) findViewById(R.id.cb_setmsg);
		cb_setmodel = (CheckBox) findViewById(R.id.cb_setmodel);
		// Only "2" checks the box; any other value, including empty or missing, leaves it
		// unchecked.
		String msgmodel = SPUtils.getSValues("msgmodel");
		if (!TextUtils.isEmpty(msgmodel)) {
			if ("2".equals(msgmodel)) {
				cb_setmodel.setChecked(true);
			} else {
				cb_setmodel.setChecked(false);
			}
		} else {
			cb_setmodel.setChecked(false);
		}

		// This is a click listener, not a check listener. Only user taps call setMsgShowModel, and
		// the tag 3 reply's programmatic setChecked does not post again.
		cb_setmodel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox cb = (CheckBox) v;
				setMsgShowModel(cb.isChecked());
			}
		});
		((TextView) findViewById(R.id.comm_title)).setText("设置");
		// cb_setmsg gets its value and its listener only when the tag 1 reply arrives.
		getMsgState();

		findViewById(R.id.rl_trace).setOnClickListener(this);
		tv_trace = (TextView) findViewById(R.id.tv_trace);
		tv_trace_bian = (TextView) findViewById(R.id.tv_trace_bian);
		cb_trace = (CheckBox) findViewById(R.id.cb_trace);
		tv_trace_bian.setOnClickListener(this);

		Boolean isOPen_traceTime = SPUtils.getBoolean("isOPen_traceTime");
		// When the stored flag is null or false, the custom interval is off: the label shows the
		// system-time text and cannot be tapped. When it is on, a stored traceTime of 0 counts as
		// unset and leaves tv_trace for the tag 4 reply to fill.
		if (isOPen_traceTime == null || !isOPen_traceTime) {
			cb_trace.setChecked(false);
			tv_trace_bian.setText("系统时间");
			tv_trace_bian.setEnabled(false);
		} else {
			cb_trace.setChecked(true);
			int traceTime = SPUtils.getIValues("traceTime");
			if (traceTime != 0) {
				tv_trace.setText(traceTime + "");
			}
			tv_trace_bian.setText("点击变更");
			tv_trace_bian.setEnabled(true);
		}
		cb_trace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox cb = (CheckBox) v;
				// Checking applies the stored traceTime, or xtCsz when the stored value is 0.
				// Unchecking always reverts both Constans intervals to xtCsz and disables the
				// change label.
				if (cb.isChecked()) {
					SPUtils.setBoolean("isOPen_traceTime", true);
					int traceTime = SPUtils.getIValues("traceTime");
					if (traceTime != 0) {
						Constans.gatherInterval = traceTime;
						Constans.packInterval = traceTime;
						tv_trace.setText(traceTime + "");
					} else {
						Constans.gatherInterval = xtCsz;
						Constans.packInterval = xtCsz;
						tv_trace.setText(xtCsz + "");
					}
					tv_trace_bian.setText("点击变更");
					tv_trace_bian.setEnabled(true);
				} else {
					SPUtils.setBoolean("isOPen_traceTime", false);
					Constans.gatherInterval = xtCsz;
					Constans.packInterval = xtCsz;
					tv_trace.setText(xtCsz + "");
					tv_trace_bian.setText("系统时间");
					tv_trace_bian.setEnabled(false);
				}
			}
		});

		btn_shangbaofanshi = (Button) findViewById(R.id.btn_shangbaofanshi);
		btn_shangbaofanshi.setOnClickListener(this);
		// The label set here is changed later only by the two popWin2 items in onClick.
		isShangbao_shangchi = SPUtils.getBoolean_true(Constans.shangbaofanshi);
		if (isShangbao_shangchi) {
			btn_shangbaofanshi.setText("始终上报");
		} else {
			btn_shangbaofanshi.setText("不上报");
		}

		/** 账号管理 */
		findViewById(R.id.rl_zhanghaoguanli).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SetActivity.this, UserManagerActivity.class));
			}
		});
	}

	/**
	 * 设置终端是否提示消息内容
	 */
	private void setMsgShowModel(boolean model) {
		// currentMsgModel is recorded before posting so that the tag 3 reply knows which value to
		// save or undo.
		MyPostUtil mMyPostUtil = MyUtils.creat();
		mMyPostUtil.pS("token", SPUtils.getTK());
		if (model) {
			currentMsgModel = "2";
			mMyPostUtil.pS("msgmodel", "2");
		} else {
			currentMsgModel = "1";
			mMyPostUtil.pS("msgmodel", "1");
		}
		String urlPath = "http://app-server.example:8081/cnlife/web/updateMsgmodel";
		mMyPostUtil.post(urlPath, this, 3, this,true);
	}

	/**
	 * 获取是否设置了消息免打扰
	 */
	private void getMsgState() {
		MyPostUtil mMyPostUtil = MyUtils.creat();
		// Tag 1 sends the reply to the branch that sets cb_setmsg and attaches its listener.
		mMyPostUtil.pS("token", SPUtils.getTK());
		String urlPath = "http://app-server.example:8081/cnlife/web/botherState";
		mMyPostUtil.post(urlPath, this, 1, this,true);
	}

	@Override
	public void onClick(View v) {
		// Handles the screen's rows as well as the two items inside popWin2's content view, which
		// also register this activity as their listener.
		switch (v.getId()) {
		case R.id.comm_back:
			finish();
			break;
		case R.id.rl_pswset:
			startActivity(new Intent(this, Forget_psw_Activity.class));
			break;
		case R.id.rl_clearmem:
			Toast.makeText(this, "清除缓存中........", Toast.LENGTH_SHORT).show();

			// cleanCache deletes files on the UI thread before the completion toast is queued.
			cleanCache();
			Toast.makeText(this, "清除完成", Toast.LENGTH_SHORT).show();
			break;
		case R.id.tv_trace_bian:
			// Dims the window; poponDismissListener restores full alpha when the popup closes.
			backgroundAlpha(0.5f);
			popWin.showAtLocation((View) findViewById(R.id.rl_fu), Gravity.CENTER, 0, 0);
			break;
		case R.id.btn_shangbaofanshi:
			backgroundAlpha(0.5f);
			popWin2.showAtLocation((View) findViewById(R.id.rl_fu), Gravity.CENTER, 0, 0);
			break;
		case R.id.rl_exit:
			// Stored login values are cleared first, then an empty alias is posted to JPush
			// through mHandler, which also handles the 6002 retry.
			SPUtils.setBoolean("islogin", false);
			SPUtils.setValues("memId", "");
			SPUtils.setValues("token", "");
			SPUtils.setValues("datasource", "");
			SPUtils.setValues("isUnitmng", "");
			mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));

			
			/** 退出 */
			CloudLifeApplication.getI().exit();
			
			startActivity(new Intent(this, LoginActivity.class));
			break;
		case R.id.rl_clear_pic:
			Toast.makeText(this, "清除拍照图片中........", Toast.LENGTH_SHORT).show();
			// Both image directories are handed to MyUtils.clear_photo.
			MyUtils.clear_photo(Constans.DIR_IMAGE);
			MyUtils.clear_photo(Constans.DIR_IMAGE_CACHE);
			Toast.makeText(this, "清除完成", Toast.LENGTH_SHORT).show();
			break;
		/** 始终上报 */
		case R.id.tv_shizhongshangbao:
			// Dismissing also restores the window alpha through poponDismissListener before the
			// new mode is saved.
			popWin2.dismiss();
			btn_shangbaofanshi.setText("始终上报");
			SPUtils.setBoolean(Constans.shangbaofanshi, true);
			break;
		/** 不上报 */
		case R.id.tv_bushangbao:
			popWin2.dismiss();
			btn_shangbaofanshi.setText("不上报");
			SPUtils.setBoolean(Constans.shangbaofanshi, false);
			break;
		default:
			break;
		}
	}

	private void cleanCache() {
		// 清除内存中的缓存图片，并删除语音文件
		ILUtil.getImageLoder().clearMemoryCache();

		HashMap<String, String> hashMap = new HashMap<String, String>();
		getFiles(new File(Constans.DIR_VOICE), hashMap);
		Iterator<Map.Entry<String, String>> iter = hashMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			String value = entry.getValue();
			File mFile = new File(value);
			if (mFile != null && mFile.exists()) {
				mFile.delete();
			}
		}
	}

	// 递归查询方法
	public HashMap<String, String> getFiles(File path, HashMap<String, String> fileList) {
		// Recurses depth-first, keying each regular file's absolute path to itself. If a
		// directory's listFiles returns null, that call returns null, but the parent loop ignores
		// return values and the map keeps what was already gathered. If the root path does not
		// exist, isDirectory is false, so the path itself is added, and cleanCache's exists check
		// then skips it.
		if (path.isDirectory()) {
			File[] listFiles = path.listFiles();
			if (listFiles == null) {
				return null;
			}
			for (int index = 0; index < listFiles.length; index++) {
				getFiles(listFiles[index], fileList);
			}
		} else {
			String name2 = path.getAbsolutePath();
			fileList.put(name2, name2);
		}
		return fileList;
	}

	/**
	 * 终端是否开启消息免打扰
	 * 
	 * @param isChecked
	 *            state 1免打扰 2不免打扰
	 */
	private void setMsgState(boolean isChecked) {
		// Checked sends state "1" and unchecked sends "2", as the javadoc states. The tag 2 reply
		// only shows a toast.
		MyPostUtil mMyPostUtil = MyUtils.creat();
		mMyPostUtil.pS("token", SPUtils.getTK());
		if (isChecked) {
			mMyPostUtil.pS("state", "1");
		} else {
			mMyPostUtil.pS("state", "2");
		}
		String urlPath = "http://app-server.example:8081/cnlife/web/newsNotBother";
		mMyPostUtil.post(urlPath, this, 2, this,true);
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// Every branch needs a non-empty reply. An empty reply does nothing except for tag 3,
		// where cb_setmodel is reset.
		if (!MyUtils.isEmptyString(json)) {
			switch (tag) {
			case 1:
				try {
					JSONObject jsonObject = new JSONObject(json);
					// getBoolean throws JSONException when "state" is missing, which leads to the
					// failure toast in the catch.
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						String botherState = jsonObject.getString("botherState");
						if ("1".equals(botherState)) {
							currentModel = true;

							cb_setmsg.setChecked(true);
						} else {
							cb_setmsg.setChecked(false);
							currentModel = false;
						}
						// The listener is attached after setChecked, so restoring the server value
						// does not post it back.
						cb_setmsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								setMsgState(isChecked);
							}
						});
					} else {
						String msg = jsonObject.getString("msg");
						ToastUtils.showCustomToast(msg);
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败!");
				}
				break;
			case 2:
				try {
					JSONObject jsonObject = new JSONObject(json);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						ToastUtils.showCustomToast("设置成功！");
					} else {
						String msg = jsonObject.getString("msg");
						ToastUtils.showCustomToast(msg);
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败!");
				}
				break;
			case 3:
				// 设置消息是否显示消息内容
				try {
					JSONObject jsonObject = new JSONObject(json);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						// msgmodel is saved only after the server accepts it, and the open
						// UnReadMessageListActivity, if there is one, refreshes its mode.
						SPUtils.setValues("msgmodel", currentMsgModel);
						UnReadMessageListActivity mInstance = UnReadMessageListActivity.getI();
						if (mInstance != null) {
							mInstance.refreshMOD();
						}
					} else {
						String msg = jsonObject.getString("msg");
						ToastUtils.showCustomToast(msg);
						// A rejected change reverts the box: sending "1" meant the box was
						// unchecked, so it is checked again, and the reverse for "2".
						if ("1".equals(currentMsgModel)) {
							cb_setmodel.setChecked(true);
						} else {
							cb_setmodel.setChecked(false);
						}
					}
				} catch (JSONException e) {
					if ("1".equals(currentMsgModel)) {
						cb_setmodel.setChecked(true);
					} else {
						cb_setmodel.setChecked(false);
					}
					ToastUtils.showCustomToast("获取数据失败!");
				}
				break;

			case 4:
				// 获取系统默认的追踪时间
				try {
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject != null) {
						boolean state = jsonObject.getBoolean("state");
						if (state) {
							// getInt throws when xtCsz is absent, which skips every UI update. In
							// this branch the exception is only logged.
							xtCsz = jsonObject.getInt("xtCsz");
							// When unchecked, the server default is shown and applied to both
							// Constans intervals. When checked, the intervals are left as they
							// are, and the label shows traceTime, or xtCsz if traceTime is 0.
							if (!cb_trace.isChecked()) {
								tv_trace.setText(xtCsz + "");
								tv_trace_bian.setText("系统时间");
								Constans.gatherInterval = xtCsz;
								Constans.packInterval = xtCsz;
								tv_trace_bian.setEnabled(false);
							} else {
								tv_trace_bian.setEnabled(true);
								int traceTime = SPUtils.getIValues("traceTime");
								if (traceTime != 0) {
									tv_trace.setText(traceTime + "");
								} else {
									tv_trace.setText(xtCsz + "");
								}
							}
						} else {
							String msg = jsonObject.getString("msg");
							ToastUtils.showCustomToast(msg);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		} else if (tag == 3) {
			// The box is set to the opposite of the mode sent: "1" means the box was unchecked, so
			// it becomes checked again.
			cb_setmodel.setChecked("1".equals(currentMsgModel));
		}
	}

	/**
	 * 追踪时间弹框
	 */
	private void initPopup() {
		// Fixed choices from 30 to 180 in steps of 30, giving six rows.
		traceList.add(30);
		traceList.add(60);
		traceList.add(90);
		traceList.add(120);
		traceList.add(150);
		traceList.add(180);

		contentView = getLayoutInflater().inflate(R.layout.popwin_zdy_tracetime, null);
		mListView = (ListView) contentView.findViewById(R.id.listView_popwinClient);
		mListView.setAdapter(new MyAdapter());
		mListView.setOnItemClickListener(new PopItemListener());

		// A focusable popup with a background drawable. Older Android versions need the background
		// before a touch outside will dismiss the popup.
		popWin = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWin.setBackgroundDrawable(new BitmapDrawable());
		popWin.setOnDismissListener(new poponDismissListener());
	}

	/**
	 * 上报方式弹框
	 */
	private void initPopup_shangbaofangshi() {
		contentView2 = getLayoutInflater().inflate(R.layout.pop_sys_shangbaofangshi, null);
		contentView2.findViewById(R.id.tv_shizhongshangbao).setOnClickListener(this);
		contentView2.findViewById(R.id.tv_bushangbao).setOnClickListener(this);

		// Built like popWin. Its two items route their clicks to this activity's onClick.
		popWin2 = new PopupWindow(contentView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWin2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWin2.setBackgroundDrawable(new BitmapDrawable());
		popWin2.setOnDismissListener(new poponDismissListener());
	}

	/**
	 * Shows traceList values. getItem and getItemId return null and 0, and PopItemListener reads
	 * traceList by position instead.
	 */
	private final class MyAdapter extends BaseAdapter {
		public int getCount() {
			return traceList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, and its text is the preset value at that
			// position.
			View layout = getLayoutInflater().inflate(R.layout.listitem_popwin_client, null);
			TextView tv = (TextView) layout.findViewById(R.id.tv_listitem_popwin_client);
			Integer i = traceList.get(position);
			if (i != null) {
				tv.setText(i + "");
			}
			return layout;
		}
	}

	private final class PopItemListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Picking position 2 stores 90 under traceTime, applies 90 to both Constans intervals,
			// shows it in tv_trace and then dismisses popWin.
			Integer i = traceList.get(position);
			tv_trace.setText(i + "");
			SPUtils.setintValues("traceTime", i);
			Constans.gatherInterval = i;
			Constans.packInterval = i;
			popWin.dismiss();
		}
	}

	/**
	 * 设置添加屏幕的背景透明度
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Sets alpha on the activity window's attributes: 0.5 while a popup is showing, 1 after it
		// closes.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	/**
	 * Shared by both popups, so any dismissal restores full opacity.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
