/*
 * Shows a list of notification messages and lets the user open, delete, clear, and accept or
 * reject them. The intent's type picks the source: 1 fetches items from the server through
 * MyStringCallback, and 2 reads the local ur_sysnotify table on a worker thread in querySQL. Both
 * refill unReadList, which MyAdapter draws. A tap routes by the item's tp to another screen or to
 * an accept/reject dialog; agree posts the decision with a numeric tag, and returnJsonResult
 * writes the outcome back into the item and the table through setItemUnAct. Type 26 first passes
 * through a department picker whose levels are fetched on demand and kept by depth, while shared
 * fields such as currentItemBean, currAgree and deptid carry the chosen item and decision from the
 * click to the response.
 */
package com.talvatec.cnlife.chat;

import com.torlelio.view.chat.EmoticonUtil;
import com.talvatec.cnlife.widget.emoji.CCPTextView;
import com.torlelio.view.chat.ui.ChatActivity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.base.MainActivity;
import com.talvatec.cnlife.base.WebViewActivity;
import com.talvatec.cnlife.beans.BuMengListBean;
import com.talvatec.cnlife.beans.BuMengListBean.BuMengItemBean;
import com.torlelio.view.tab.model.MsgBean;
import com.torlelio.view.tab.model.MsgBean.MsgItemBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.lightoffice.RenWuMingXiActivity;
import com.talvatec.cnlife.log.RizhiDetialActivity;
import com.talvatec.cnlife.mine.SinglePostActivity;
import com.talvatec.cnlife.mine.UserHomePagerActivity;
import com.talvatec.cnlife.plan.PlanCallonActivity;
import com.torlelio.message.MessageService;
import com.torlelio.view.audit.ui.AuditDetailActivity;
import com.talvatec.cnlife.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.talvatec.cnlife.utils.MyDialogManager;
import com.torlelio.utils.MyDialogManager.OnCancle;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.CallOnQueryActivity;
import com.talvatec.cnlife.work.model.RizhiListBean.RizhiList;
import com.talvatec.qiweibao.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表
 */
public class GzhbMessageListActivity extends BaseNoTitleActivity implements
		OnClickListener, MyPostUtil.OnJsonResultListener {

	private ListView lv_pull;
	private View iv_empty_mess;
	/**
	 * Backing list for MyAdapter, which reads this field directly. It is refilled in place with
	 * clear then addAll rather than reassigned, so the adapter always sees the current rows;
	 * querySQL and MyStringCallback both fill it.
	 */
	private List<MsgItemBean> unReadList = new ArrayList<MsgItemBean>();
	
	private List<BuMengItemBean> buMengList = new ArrayList<BuMengItemBean>();
	/**
	 * Department lists keyed by picker depth. Each tag-6 response is stored under the new
	 * currentLv, and the back button removes the current level and shows the list stored one level
	 * up.
	 */
	private HashMap<Integer, List<BuMengItemBean>> buMengLv = new HashMap<Integer, List<BuMengItemBean>>();
	/**
	 * Value matched against the blbankuai column when the list is loaded, cleared or a single
	 * message deleted.
	 */
	private String bankuai = "1";
	private String title = "工作汇报";
	/**
	 * Item the accept/reject flow is acting on. It is set before the request is posted and read
	 * again in returnJsonResult, so it must still point at the same item when the response
	 * arrives.
	 */
	private MsgItemBean currentItemBean;
	/**
	 * Department id chosen in the picker; an empty string means nothing is selected, and the
	 * confirm button refuses to continue in that case.
	 */
	private String deptid;
	private ListView lv_types;
	private MyRemoveAdatper myBuMengAdatper;
	private PopupWindow typePopupWindow;
	/**
	 * Depth of the department picker: 0 while closed, 1 after the first list arrives, plus one for
	 * each deeper level opened.
	 */
	private int currentLv = 0;
	private View tv_backlv;
	TextView tv_top_title;
	private Dialog dlgm;
	private TextView tv_title;
	private DisplayImageOptions options;
	private ImageLoader imageLoder;
	/**
	 * Outcome written into isact after a request: 1 after agreeing, 2 after rejecting.
	 */
	private int currAgree;
	private MyAdapter myAdapter;
	/**
	 * Intent extra "type": 1 loads the list from the server, 2 from the local database; any other
	 * value, including the default 0, loads nothing.
	 */
	private int type;
	/**
	 * Item whose long-press delete dialog is open; the dialog's confirm callback reads it.
	 */
	private MsgItemBean currentDelBean;
	private MsgItemBean currentSinglePost;
	/**
	 * Closes this screen and opens MainActivity when the login broadcast arrives; other actions in
	 * the filter reach the receiver but are ignored.
	 */
	private BroadcastReceiver myReceive = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.talvatec.cnlife.login".equals(intent.getAction())) {
				startActivity(new Intent(GzhbMessageListActivity.this,
						MainActivity.class));
				finish();
			}
		}
	};
	/**
	 * Name sent as "database" for types 16 and 18; while it is non-empty, tags 1 and 2 save it
	 * under "datasource" and update the item.
	 */
	private String currentCompanyName = null;

	/**
	 * The menu, the picker and the views must be built before loading, because the load branches
	 * write to tv_top_title, which initUI assigns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message_list);
		Intent intent = getIntent();
		if (intent != null) {
			type = intent.getIntExtra("type", 0);
		}
		EmoticonUtil.initEmoji();
		IntentFilter intentFilter = new IntentFilter("com.talvatec.cnlife.login");
		intentFilter.addAction("com.talvatec.cnlife.login");
		intentFilter.addAction("com.talvatec.mitu.unreadmsg");
		registerReceiver(myReceive, intentFilter);
		initPopMenu();
		creatBuMengPop();
		initUI();
		// Type 1 posts the token to fetch unread items and sets the title at once, without waiting
		// for the reply that MyStringCallback parses.
		if (type == 1) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("token", SPUtils.getTK());
			OkHttpUtils.post().params(params)
					.url("http://server.example:8081/cnlife/web/unRead2")
					.id(1).build().execute(new MyStringCallback(), null);
			tv_top_title.setText("转让客户");
		} else if (type == 2) {
			// Only a logged-in user starts MessageService with the unread action and reads the
			// local table; otherwise the list is left unfilled.
			if (SPUtils.getBoolean("islogin")) {
				final Intent intent1 = new Intent(this, MessageService.class);
				intent1.setAction("com.talvatec.mitu.unreadmsg");
				startService(intent1);
				querySQL();
			}
			tv_top_title.setText("工作汇报");
		}
	}

	/**
	 * Takes the popup from the inherited popInstance, tags the menu button with it and registers
	 * the button with MenuColorManager. On click the popup is placed a quarter of the screen width
	 * left of the view and its own height above it: width 1080, view at (900, 1600) and height 400
	 * give (630, 1200).
	 */
	private void initPopMenu() {
		MenuPopWindow popInstance = this.popInstance;
		final PopupWindow mMenuPopupWindow = popInstance.getInstance();
		View v = findViewById(R.id.menu_button);
		v.setTag(popInstance);
		MenuColorManager.getInstance().addMenu(v);
		findViewById(R.id.fl_menu).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				mMenuPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
						location[0]
								- (int) (CloudLifeApplication.getScreenWidth() * 0.25),
						location[1] - mMenuPopupWindow.getHeight());
			}
		});
	}

	/**
	 * Stores isact in the current item's local row so the list shows the accepted or rejected
	 * state. mark is the memberId alone and blbankuai is fixed at "1"; types 41 and 42 also match
	 * on memberid and belongId. The row is updated only when the query finds one, and no row is
	 * inserted. The adapter is refreshed in both cases.
	 */
	private void setItemUnAct(int isact) {
		if (currentItemBean != null) {
			SQLiteDatabase mDB = CloudLifeApplication.getDB();
			String mark = String.valueOf(currentItemBean.getMemberId());
			String tp = currentItemBean.getTp();
			if (!"41".equals(tp) && !"42".equals(tp)) {
				Cursor query = mDB.query(
						"ur_sysnotify",
						null,
						"mark=? and userid=? and type=? and blbankuai=?",
						new String[] { mark, SPUtils.getSValues("memId"),
								currentItemBean.getTp(),
								String.valueOf(1) }, null, null, null);
				boolean moveToFirst = query.moveToFirst();
				if (moveToFirst) {
					// 更新
					mDB.execSQL(
							"UPDATE ur_sysnotify SET isact=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
							new String[] { String.valueOf(isact),
									currentItemBean.getTp(), String.valueOf(mark),
									SPUtils.getSValues("memId"),
									String.valueOf(1) });

				}
				query.close();
			} else {
				Cursor query = mDB
						.query("ur_sysnotify",
								null,
								"mark=? and userid=? and type=? and blbankuai=? and memberid=? and belongId=?",
								new String[] { mark, SPUtils.getSValues("memId"),
										currentItemBean.getTp(), String.valueOf(1),
										String.valueOf(currentItemBean.getMemberId()),String.valueOf( currentItemBean.getBelongId()) },
								null, null, null);
				boolean moveToFirst = query.moveToFirst();
				if (moveToFirst) {
					// 更新
					mDB.execSQL(
							"UPDATE ur_sysnotify SET isact=?  WHERE type=? and mark=? and userid=? and blbankuai=? and memberid=? and belongId=?",
							new String[] { String.valueOf(isact),
									currentItemBean.getTp(), String.valueOf(mark),
									SPUtils.getSValues("memId"),
									String.valueOf(1),String.valueOf(currentItemBean.getMemberId()),String.valueOf( currentItemBean.getBelongId())});

				}
				query.close();
			}
			
			refreshAdapter();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Requests the department list under deptId with tag 6; an empty id is used for the first
	 * level. The reply lands in returnJsonResult, which opens or updates the picker.
	 */
	private void getBuMenList(String deptId) {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("deptId", deptId);
		creat.post("http://server.example:8081/cnlife/web/deptList", this, 6, this, true);
	}

	/**
	 * Builds the department picker once. It is sized at 70% of screen width and 60% of screen
	 * height, is focusable, and gets a background drawable so a touch outside can dismiss it.
	 */
	private void creatBuMengPop() {
		View view = getLayoutInflater().inflate(R.layout.dialog_zhishiku_types,
				null);
		tv_backlv = view.findViewById(R.id.tv_backlv);
		TextView tv_bumenname = (TextView) view.findViewById(R.id.tv_bumenname);
		tv_bumenname.setText("选择部门");
		tv_backlv.setOnClickListener(new OnClickListener() {

			// Goes one level up: it drops the list for the current level, decrements currentLv and
			// shows the list stored for the new level, clearing any selection because the rows
			// change. From level 3, one tap shows level 2 with the button still visible; a second
			// tap shows level 1 and hides it.
			@Override
			public void onClick(View v) {
				deptid = "";
				buMengLv.remove(currentLv);
				currentLv--;
				List<BuMengItemBean> list = buMengLv.get(currentLv);
				buMengList.clear();
				buMengList.addAll(list);
				refreshMoveAdapter();
				if (currentLv <= 1) {
					tv_backlv.setVisibility(View.INVISIBLE);
				} else {
					tv_backlv.setVisibility(View.VISIBLE);
				}
			}
		});
		view.findViewById(R.id.bt_sure).setOnClickListener(
				new OnClickListener() {
					// Confirm needs a selected department. It resets the depth to 0 and sends the
					// agreement, and agree reads deptid for type 26.
					@Override
					public void onClick(View v) {
						if (MyUtils.isEmptyString(deptid)) {
							ToastUtils.showCustomToast("请选择部门！");
						} else {
							currentLv = 0;
							agree(currentItemBean, "1");
							typePopupWindow.dismiss();
						}
					}
				});
		view.findViewById(R.id.bt_cancle).setOnClickListener(
				new OnClickListener() {
					// Cancel resets the depth so the next opening counts from 1 again; deptid and
					// the stored level lists are kept.
					@Override
					public void onClick(View v) {
						currentLv = 0;
						typePopupWindow.dismiss();
					}
				});
		lv_types = (ListView) view.findViewById(R.id.lv_types);
		typePopupWindow = new PopupWindow(view,
				(int) (CloudLifeApplication.getScreenWidth() * 0.7),
				(int) (CloudLifeApplication.getScreenHeight() * 0.6), true);
		typePopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Rows of the department picker, read straight from buMengList; a new row view is inflated on
	 * every call.
	 */
	class MyRemoveAdatper extends BaseAdapter {

		@Override
		public int getCount() {
			return buMengList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View convert = getLayoutInflater().inflate(R.layout.bumeng_item,
					null);
			final BuMengItemBean buMengItemBean = buMengList.get(position);
			TextView tv_groupname = (TextView) convert
					.findViewById(R.id.tv_groupname);
			View iv_next = convert.findViewById(R.id.iv_next);
			CheckBox cb_aszhishi = (CheckBox) convert
					.findViewById(R.id.cb_aszhishi);
			// Checking a box stores that branch's id, and unchecking clears deptid. With several
			// boxes checked the last one checked wins, and unchecking any of them clears the
			// selection.
			cb_aszhishi
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								deptid = String.valueOf(buMengItemBean
										.getBranchId());
							} else {
								deptid = "";
							}
						}
					});

			// Only branches with ischild "1" show the arrow. Tapping it clears the selection and
			// fetches that branch's children, which tag 6 pushes as a new level.
			if ("1".equals(buMengItemBean.getIschild())) {
				iv_next.setVisibility(View.VISIBLE);
				iv_next.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						deptid = "";
						getBuMenList(String
								.valueOf(buMengItemBean.getBranchId()));
					}
				});

			} else {
				iv_next.setVisibility(View.INVISIBLE);
			}
			tv_groupname.setText(buMengItemBean.getBranchName());
			return convert;
		}

	}

	private void initUI() {
		findViewById(R.id.comm_back).setOnClickListener(this);
		tv_top_title = (TextView) findViewById(R.id.comm_title);
		TextView tv_top_right = (TextView) findViewById(R.id.tv_top_right);
		iv_empty_mess = findViewById(R.id.iv_empty_mess);
		tv_top_right.setText("");
		// Clear-all asks for confirmation only when the list has rows, then deletes every row for
		// the current user under bankuai and reloads.
		tv_top_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (unReadList.size() > 0) {
					MyDialogManager.getI().showWithClickDialog(
							GzhbMessageListActivity.this, "确定清空消息列表？",
							new OnCancle() {
								@Override
								public void sure() {
									CloudLifeApplication
											.getDB()
											.delete("ur_sysnotify",
													"userid=? and blbankuai=?",
													new String[] {
															SPUtils.getSValues("memId"),
															bankuai });
									querySQL();
								}

								@Override
								public void cancle() {
								}
							});
				}
			}
		});

		lv_pull = (ListView) findViewById(R.id.lv_pull);
		// Long press offers deletion for all types except 41 and 42, and it always consumes the
		// event. The mark passed on depends on the type: memberId for most, belongId for 9 and 14,
		// and for 15 the memberId followed by the user id as text, so member 5 and user 9 give
		// "59". Types not listed in the switch are not deleted, and a non-numeric type makes
		// Integer.valueOf throw.
		lv_pull.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				currentDelBean = unReadList.get(position);

				String tp = currentDelBean.getTp();

				if (!"41".equals(tp) && !"42".equals(tp)) {
					MyDialogManager.getI().showWithClickDialog(
							GzhbMessageListActivity.this, "确定删除该条消息？",
							new OnCancle() {
								@Override
								public void sure() {
									String tp = currentDelBean.getTp();
									switch (Integer.valueOf(tp)) {
									case 1:
									case 2:
									case 3:
									case 8:
									case 10:
									case 11:
									case 12:
									case 13:
									case 16:
									case 18:
									case 19:
									case 20:
									case 21:
									case 22:
									case 23:
									case 24:
									case 25:
									case 26:
									case 27:
									case 28:
									case 29:
									case 30:
									case 31:
									case 32:
									case 34:
									case 40:
									case 43:
										delSingleMsg(
												String.valueOf(currentDelBean
														.getMemberId()), currentDelBean.getTp());
										break;
									case 9:
									case 14:
										delSingleMsg(String
												.valueOf(currentDelBean.getBelongId()), currentDelBean.getTp());
										break;
									case 15:
										delSingleMsg(String
												.valueOf(currentDelBean.getMemberId())+SPUtils.getSValues("memId"), currentDelBean.getTp());
										break;
									case 41:
									case 42:
										CloudLifeApplication
										.getDB()
										.delete("ur_sysnotify",
												"userid=? and blbankuai=? and mark=? and type=? and memberid=? and belongId=?",
												new String[] {
														SPUtils.getSValues("memId"),"1",
														currentDelBean
														.getMemberId()+"", currentDelBean.getTp(),currentDelBean
														.getMemberId()+"",currentDelBean
														.getBelongId()+"" });
										querySQL();
										break;
									default:
										break;
									}
								}

								@Override
								public void cancle() {
								}
							});
				}
				return true;
			}
		});
		// A tap first marks the item read, then opens the screen for its type, then refreshes so
		// the unread dot goes away. Types 8, 16, 18, 19, 26 and 41 open the accept/reject dialog
		// instead of another screen.
		lv_pull.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MsgItemBean msgItemBean = unReadList.get(position);
				String tp = msgItemBean.getTp();
				hasNumber(tp, msgItemBean, true);
				
				switch (Integer.valueOf(tp)) {
				case 1:
				case 2:
				case 3:
					currentSinglePost = msgItemBean;
					Intent singlePostIntent = new Intent(
							GzhbMessageListActivity.this,
							SinglePostActivity.class);
					singlePostIntent.putExtra("topicId",
							String.valueOf(msgItemBean.getBelongId()));
					singlePostIntent.putExtra("memId",
							String.valueOf(msgItemBean.getMemberId()));
					startActivityForResult(singlePostIntent, 0);
					break;
				case 8:
					// 圈申请
					creatAgreenDialog(msgItemBean, "圈加入申请");
					break;
				case 9:
				case 14:
				case 17:
					Intent chatIntent = new Intent(GzhbMessageListActivity.this,
							ChatActivity.class);
					chatIntent.putExtra("id",
							String.valueOf(msgItemBean.getBelongId()));
					chatIntent.putExtra("name", msgItemBean.getBelongNm());
					chatIntent.putExtra("headurl", msgItemBean.getMemberHead());
					chatIntent.putExtra("type", msgItemBean.getTp());
					startActivity(chatIntent);
					break;
				case 10:
				case 11:
					// 查看任务和里程碑
					Intent renwuIntent = new Intent(GzhbMessageListActivity.this,
							RenWuMingXiActivity.class);
					renwuIntent.putExtra("renwuid", msgItemBean.getBelongId());
					startActivity(renwuIntent);
					break;
				case 12:
					Intent intent22 = new Intent(GzhbMessageListActivity.this,
							WebViewActivity.class);
					intent22.putExtra("key", "4");
					intent22.putExtra("id",
							String.valueOf(msgItemBean.getBelongId()));
					startActivity(intent22);
					break;
				case 13:
					Intent intent1 = new Intent(GzhbMessageListActivity.this,
							WebViewActivity.class);
					intent1.putExtra("key", "8");
					intent1.putExtra("id",
							String.valueOf(msgItemBean.getBelongId()));
					startActivity(intent1);
					break;
				case 15:
					Intent intent3 = new Intent(GzhbMessageListActivity.this,
							ChatActivity.class);
					 String id1;
					 String name;
					 String itemid = String.valueOf(msgItemBean.getMemberId());
					 // In a type 15 chat the peer is whichever side is not the current user. If
					 // memberId is the user's own id, the chat opens on belongId and belongNm;
					 // otherwise it opens on memberId and memberNm.
					 if(SPUtils.getSValues("memId").equals(itemid)){
						 name =  msgItemBean.getBelongNm();
						 id1 = String.valueOf(msgItemBean.getBelongId());
					 }else{
						 name =  msgItemBean.getMemberNm();
						 id1 = String.valueOf(msgItemBean.getMemberId());
					 }
					 intent3.putExtra("id", id1);
					 intent3.putExtra("name", name);
					 intent3.putExtra("headurl", msgItemBean.getMemberHead());
					 intent3.putExtra("type", msgItemBean.getTp());
					startActivity(intent3);
					break;
				case 16:
					creatAgreenDialog(msgItemBean, "加入该公司");
					break;
				case 18:
					creatAgreenDialog(msgItemBean, "加入该部门");
					break;
				case 19:
					creatAgreenDialog(msgItemBean, "加为好友");
					break;
				case 20:
					Intent intent = new Intent(GzhbMessageListActivity.this,
							UserHomePagerActivity.class);
					intent.putExtra("memberId",
							String.valueOf(msgItemBean.getMemberId()));
					startActivity(intent);
					break;
				case 26:
					creatAgreenDialog(msgItemBean, "加入该公司");
					break;
				case 29:
					Intent intent2 = new Intent(GzhbMessageListActivity.this,
							WebViewActivity.class);
					intent2.putExtra("key", "7");
					intent2.putExtra("id",
							String.valueOf(msgItemBean.getBelongId()));
					startActivity(intent2);
					break;
				case 31:
					//审批
					Intent intent4 = new Intent(GzhbMessageListActivity.this,
							AuditDetailActivity.class);
					intent4.putExtra("needCheck", 1);
					intent4.putExtra("id",
							String.valueOf(msgItemBean.getBelongMsg()));
					startActivity(intent4);
					break;

				case 32:
					Intent intent41 = new Intent(GzhbMessageListActivity.this,
							PlanCallonActivity.class);
					startActivity(intent41);
					break;
				case 34:
				case 40:
					//日志
					RizhiList rizhi = new RizhiList();
					rizhi.setId(msgItemBean.getBelongId());
					rizhi.setMemberNm(msgItemBean.getMemberNm());
					rizhi.setFbTime(msgItemBean.getAddtime());
					// belongMsg must be numeric here, or Integer.valueOf throws.
					rizhi.setTp(Integer.valueOf(msgItemBean.getBelongMsg()));
					Intent intent34 = new Intent(GzhbMessageListActivity.this,
							RizhiDetialActivity.class);
					intent34.putExtra("rizhi", rizhi);
					startActivity(intent34);
					break;
				case 41:
					//转让客户
					creatAgreenDialog(msgItemBean, "转让客户");
					break;
				case 43:
					Intent intent43 = new Intent(GzhbMessageListActivity.this,
							CallOnQueryActivity.class);
					intent43.putExtra("type", "2");
					intent43.putExtra("bfId",String.valueOf(msgItemBean.getBelongId()));
					startActivity(intent43);
					break;
				default:
					break;
				}
				refreshAdapter();
			}

			
		});
	}

	/**
	 * Shows the accept/reject dialog only for items whose isact is 0. The dialog is built once and
	 * reused, and its buttons read currentItemBean rather than the argument, so later calls only
	 * need to update that field and the title.
	 */
	private void creatAgreenDialog(MsgItemBean msgItemBean, String title) {
		if (msgItemBean.getIsact() == 0) {
			// 还没处理
			currentItemBean = msgItemBean;
			if (dlgm == null) {
				dlgm = new Dialog(GzhbMessageListActivity.this,
						R.style.mydlgstyle);
				dlgm.setContentView(R.layout.dialog_agree);
				tv_title = (TextView) dlgm.findViewById(R.id.tv_title);
				dlgm.findViewById(R.id.bt_agree).setOnClickListener(
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								currAgree = 1;
								// Agreeing to type 26 first opens the department picker, and its
								// confirm button sends the request; other types post at once.
								if ("26".equals(currentItemBean.getTp())) {
									getBuMenList("");
								} else {
									agree(currentItemBean, "1");
								}
								dlgm.dismiss();
							}

						});
				dlgm.findViewById(R.id.bt_cancle).setOnClickListener(
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Rejecting sends "2" for type 41 and "-1" for the other types,
								// and clears any picked department.
								currAgree = 2;
								deptid = "";
								if("41".equals(currentItemBean.getTp())){
									agree(currentItemBean, "2");
								}else{
									agree(currentItemBean, "-1");
								}
								dlgm.dismiss();
							}
						});
			}
			tv_title.setText(title);
			dlgm.show();
		}
	}

	/**
	 * Marks the local row with isneedclean 0, then posts the decision. The reply reaches
	 * returnJsonResult with a tag chosen by type: 16 gives 1, 18 gives 2, 8 gives 3, 19 and 41
	 * give 4, and 26 gives 5. Other types send nothing. The mark here is the numeric sum of
	 * memberId and belongId, so 5 and 7 match mark "12".
	 */
	private void agree(final MsgItemBean msgItemBean, String isAgree) {
		SQLiteDatabase db = CloudLifeApplication.getDB();
		Cursor query = db
				.query("ur_sysnotify",
						null,
						"mark=? and userid=? and type=? and blbankuai=?",
						new String[] {
								String.valueOf(msgItemBean.getMemberId()
										+ msgItemBean.getBelongId()),
								SPUtils.getSValues("memId"),
								msgItemBean.getTp(), String.valueOf(1) }, null,
						null, null);
		// When no row matches, only the request is sent.
		if (query.moveToFirst()) {
			db.execSQL(
					"UPDATE ur_sysnotify SET isneedclean=?  WHERE type=? and mark=? and userid=? and blbankuai=?",
					new String[] {
							"0",
							msgItemBean.getTp(),
							String.valueOf(msgItemBean.getMemberId()
									+ msgItemBean.getBelongId()),
							SPUtils.getSValues("memId"), String.valueOf(1) });
		}
		query.close();
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		String tp = msgItemBean.getTp();
		if ("16".equals(tp)) {
			creat.pS("memId", String.valueOf(msgItemBean.getMemberId()));
			creat.pS("idTp", "1");
			creat.pS("tp", isAgree);
			creat.pS("belongId", String.valueOf(msgItemBean.getBelongId()));
			creat.pS("database", msgItemBean.getBelongNm());
			currentCompanyName = msgItemBean.getBelongNm();
			creat.post("http://server.example:8081/cnlife/web/workmateagree", this, 1, this, true);
		} else if ("18".equals(tp)) {
			creat.pS("memId", String.valueOf(msgItemBean.getMemberId()));
			creat.pS("belongId", String.valueOf(msgItemBean.getBelongId()));
			creat.pS("database", msgItemBean.getBelongNm());
			creat.pS("idTp", "2");
			creat.pS("tp", isAgree);
			currentCompanyName = msgItemBean.getBelongNm();
			creat.post("http://server.example:8081/cnlife/web/workmateagree", this, 2, this, true);
		} else if ("8".equals(tp)) {
			creat.pS("memId", String.valueOf(msgItemBean.getMemberId()));
			creat.pS("agree", isAgree);
			creat.pS("groupId", String.valueOf(msgItemBean.getBelongId()));
			creat.post("http://server.example:8081/cnlife/web/addGroupMem", this, 3, this, true);
		} else if ("19".equals(tp)) {
			creat.pS("bindMemberId", String.valueOf(msgItemBean.getMemberId()));
			creat.pS("agree", isAgree);
			creat.post("http://server.example:8081/cnlife/web/addMemberAttention", this, 4, this, true);
		
		}  else if ("41".equals(tp)) {
			// Type 41 also sends msgId, which MyStringCallback copied from the server's id.
			int msgId = msgItemBean.getMsgId();
			creat.pS("belongId", String.valueOf(msgItemBean.getBelongId()));
			creat.pS("memberId", String.valueOf(msgItemBean.getMemberId()));
			creat.pS("msgId", String.valueOf(msgId));
			creat.pS("tp", isAgree);
			creat.post(Constans.zrCustomerCzWeb, this, 4, this, true);
		
		} 
		else if ("26".equals(tp)) {
			creat.pS("memId", String.valueOf(msgItemBean.getMemberId()));
			creat.pS("agree", isAgree);
			creat.pS("deptId", String.valueOf(deptid));
			creat.post("http://server.example:8081/cnlife/web/inCompanyAgree", this, 5, this, true);
		} 
	}

	/**
	 * Reads rows on a worker thread and hands the result to the UI thread, where unReadList is
	 * refilled and the adapter refreshed, so this method changes the list only on the main thread.
	 * Only rows for the current user under bankuai with type 34 or 40 are read, newest first by
	 * addtime.
	 */
	private void querySQL() {
		new Thread() {
			public void run() {
				final List<MsgItemBean> list = new ArrayList<MsgItemBean>();

				String sql = "userid=? and blbankuai=? and (type=? or type=?)";

				Cursor cursor = CloudLifeApplication.getDB().query(
						"ur_sysnotify", null,
						sql,
						new String[] {
								String.valueOf(SPUtils.getSValues("memId")),
								bankuai, "34", "40" }, null, null,
						"addtime desc");
				// If the query returns null nothing is posted, and the list stays as it was.
				if (cursor != null) {
					boolean moveToFirst = cursor.moveToFirst();
					while (moveToFirst) {
						String name = MyUtils.getSFromCursor(cursor, "membername");
						String belongNm = MyUtils.getSFromCursor(cursor,
								"belongname");
						String headurl = MyUtils.getSFromCursor(cursor, "headurl");
						String lastmsg = MyUtils.getSFromCursor(cursor, "lastmsg");
						String addtime = MyUtils.getSFromCursor(cursor, "addtime");
						String msgtp = MyUtils.getSFromCursor(cursor, "msgtp");
						String belongMsg = MyUtils.getSFromCursor(cursor,
								"belongMsg");
						String tp = MyUtils.getSFromCursor(cursor, "type");

						int belongId = MyUtils.getIFromCursor(cursor, "belongId");

						int memberid = MyUtils.getIFromCursor(cursor, "memberid");
						int isact = MyUtils.getIFromCursor(cursor, "isact");

						MsgItemBean msgitems = new MsgItemBean();
						msgitems.setIsact(isact);
						msgitems.setBelongId(belongId);
						msgitems.setBelongNm(belongNm);
						msgitems.setBelongMsg(belongMsg);
						msgitems.setAddtime(addtime);
						msgitems.setMemberHead(headurl);
						msgitems.setMemberNm(name);
						msgitems.setMemberId(memberid);
						msgitems.setTp(tp);
						msgitems.setMsg(lastmsg);
						msgitems.setMsgTp(msgtp);

						list.add(msgitems);
						moveToFirst = cursor.moveToNext();
					}
					cursor.close();
					runOnUiThread(new Runnable() {
						public void run() {
							if (unReadList != null) {
								unReadList.clear();
								unReadList.addAll(list);
							}
							refreshAdapter();
						}
					});
				}
			}
		}.start();
	}

	/**
	 * Shows the empty view when there are no rows. The adapter is created on the first call, after
	 * the image loader and round options are set, because getView uses both.
	 */
	private void refreshAdapter() {
		if (unReadList != null && unReadList.size() > 0) {
			iv_empty_mess.setVisibility(View.INVISIBLE);
		} else {
			iv_empty_mess.setVisibility(View.VISIBLE);
		}
		if (lv_pull != null) {
			if (myAdapter == null) {
				imageLoder = ILUtil.getImageLoder();
				options = ILUtil.getOptionsRound();
				myAdapter = new MyAdapter();
				lv_pull.setAdapter(myAdapter);
			} else {
				myAdapter.notifyDataSetChanged();
			}
		}

	}

	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return unReadList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses convertView when one is given. The unread dot is hidden when hasNumber reports
		 * the item read, and the time is formatted only when addtime is non-empty. Types 41, 42,
		 * 34 and 40 are drawn; the switch sets nothing for other types.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.activity_my_message_list_item, null);
			}
			View iv_mess_hint = MyUtils.getViewFromVH(convertView,
					R.id.iv_mess_hint);
			CircleImageView iv_head = (CircleImageView) MyUtils
					.getViewFromVH(convertView, R.id.iv_head);
			TextView tv_name = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.tv_name);
			CCPTextView tv_lastmsg = (CCPTextView) MyUtils.getViewFromVH(
					convertView, R.id.tv_lastmsg);
			TextView tv_addtime = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.tv_addtime);
			final MsgItemBean msgItemBean = unReadList.get(position);
			View iv_agree = MyUtils.getViewFromVH(convertView, R.id.iv_agree);

			Log.e("msgItemBean=============",""+msgItemBean.toString());
			final String tp = msgItemBean.getTp();
			if (hasNumber(tp, msgItemBean, false)) {
				iv_mess_hint.setVisibility(View.INVISIBLE);
			} else {
				iv_mess_hint.setVisibility(View.VISIBLE);
			}
			String formatTime = null;
			if(!MyUtils.isEmptyString(msgItemBean.getAddtime())){
			    formatTime = MyUtils.formatTime2(msgItemBean
						.getAddtime());
			}
			
			switch (Integer.valueOf(tp)) {
			case 41:
				//转让客户
				tv_name.setText(msgItemBean.getMemberNm());
				tv_lastmsg.setEmojiText(msgItemBean.getMsg());

				imageLoder.displayImage("http://server.example:8081/cnlife/upload/"
						+ msgItemBean.getMemberHead(), iv_head, options);
				// 待处理
				if (1 == msgItemBean.getIsact()) {
					tv_addtime.setVisibility(View.VISIBLE);
					iv_agree.setVisibility(View.GONE);
					tv_addtime.setText("已同意");
				} else if (2 == msgItemBean.getIsact()) {
					tv_addtime.setVisibility(View.VISIBLE);
					iv_agree.setVisibility(View.GONE);
					tv_addtime.setText("已拒绝");
				} else {
					tv_addtime.setVisibility(View.GONE);
					iv_agree.setVisibility(View.VISIBLE);
				}
				break;
			case 42:
				tv_name.setText(msgItemBean.getMemberNm());
				tv_lastmsg.setEmojiText(msgItemBean.getMsg());

				imageLoder.displayImage("http://server.example:8081/cnlife/upload/"
						+ msgItemBean.getMemberHead(), iv_head, options);
				iv_agree.setVisibility(View.GONE);
				tv_addtime.setVisibility(View.VISIBLE);
				if(MyUtils.isEmptyString(formatTime)){
					tv_addtime.setText("");
				}else{
					tv_addtime.setText(formatTime);
				}
				break;
			case 34:
			case 40:
				tv_name.setText(msgItemBean.getBelongNm());
				tv_lastmsg.setText(msgItemBean.getMsg());
				iv_head.setImageResource(R.drawable.sys_ico);
				iv_agree.setVisibility(View.GONE);
				tv_addtime.setVisibility(View.VISIBLE);
				if(MyUtils.isEmptyString(formatTime)){
					tv_addtime.setText("");
				}else{
					tv_addtime.setText(formatTime);
				}
				break;
			default:
				break;
			}
			// The inline agree button skips the dialog: it records the item, posts the agreement
			// and marks it read. The list redraws when the response handler calls setItemUnAct.
			iv_agree.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					currentItemBean = msgItemBean;
					currAgree = 1;
					agree(currentItemBean, "1");
					hasNumber(tp, msgItemBean, true);

				}

			});
			return convertView;
		}
	}

	/**
	 * Maps a type to the blbankuai value and mark of its read flag. With isclean true it marks the
	 * row read and returns false; with isclean false it reports whether the row is read. For
	 * example, type "34" with memberId 5 checks mark "5" under blbankuai 1. Unlisted types touch
	 * nothing and return false, so getView shows the unread dot for them, and a non-numeric type
	 * throws.
	 */
	private boolean hasNumber(String tp, MsgItemBean msgItemBean,boolean isclean) {
		boolean hasNum = false;
		switch (Integer.valueOf(tp)) {
		case 1:
		case 2:
		case 3:
			if(isclean){
				cleanHint(msgItemBean,
						 4,
						 String.valueOf(msgItemBean.getMemberId()));
			}else{
				hasNum = isRead(msgItemBean,
						 4,
						 String.valueOf(msgItemBean.getMemberId()));
			}
			break;
			
		case 8:
		case 16:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 42:
		case 41:
			if(isclean){
				cleanHint(msgItemBean,
						 1,
						 String.valueOf(msgItemBean.getMemberId()));
			}else{
				hasNum = isRead(msgItemBean,
						 1,
						 String.valueOf(msgItemBean.getMemberId()));
			}
			break;
		case 9:
			if(isclean){
				cleanHint(msgItemBean,
						 6,
						 String.valueOf(msgItemBean.getBelongId()));
			}else{
				hasNum = isRead(msgItemBean,
						 6,
						 String.valueOf(msgItemBean.getBelongId()));
			}
			break;
		case 10:
		case 11:
			if(isclean){
				cleanHint(msgItemBean,
						 3,
						 String.valueOf(msgItemBean.getMemberId()));
			}else{
				hasNum = isRead(msgItemBean,
						 3,
						 String.valueOf(msgItemBean.getMemberId()));
			}
			break;
		case 14:
			if(isclean){
				cleanHint(msgItemBean,
						 6,
						 String.valueOf(msgItemBean.getBelongId()));
			}else{
				hasNum = isRead(msgItemBean,
						 6,
						 String.valueOf(msgItemBean.getBelongId()));
			}
			break;
		case 17:
			if(isclean){
				cleanHint(msgItemBean,
						 7,
						 String.valueOf(msgItemBean.getBelongId()));
			}else{
				hasNum = isRead(msgItemBean,
						 7,
						 String.valueOf(msgItemBean.getBelongId()));
			}
			break;
		case 31:
			if(isclean){
				cleanHint(msgItemBean,
						 2,
						 String.valueOf(msgItemBean.getMemberId()));
			}else{
				hasNum = isRead(msgItemBean,
						 2,
						 String.valueOf(msgItemBean.getMemberId()));
			}
			break;
		// Type 15 builds its mark as text, the memberId followed by the user id, while the other
		// cases use a single id.
		case 15:
			if(isclean){
				cleanHint(msgItemBean,
						 6,
						 String.valueOf(msgItemBean.getMemberId())+SPUtils.getSValues("memId"));
			}else{
				hasNum = isRead(msgItemBean,
						 6,
						 String.valueOf(msgItemBean.getMemberId())+SPUtils.getSValues("memId"));
			}
			break;
		case 12:
		case 13:
		case 29:
		case 32:
		case 34:
		case 40:
			if(isclean){
				cleanHint(msgItemBean,
						 1,
						 String.valueOf(msgItemBean.getMemberId()));
			}else{
				hasNum = isRead(msgItemBean,
						 1,
						 String.valueOf(msgItemBean.getMemberId()));
			}
			break;
		}
		return hasNum;
	}

	/**
	 * 将对应的通知标记为已读
	 */
	private void cleanHint(MsgItemBean msgItemBean,int bangkuai,String mark) {
		String tp = msgItemBean.getTp();
		SQLiteDatabase mDB = CloudLifeApplication.getDB();

		String sValues = SPUtils.getSValues("memId");
		Cursor query = mDB.query("ur_sysnotify", null,
				"mark=? and userid=? and type=? and blbankuai=?", new String[] {
						mark, sValues, tp, String.valueOf(bangkuai) }, null, null, null);
		// Only an existing row is updated, and its isread becomes 1.
		if (query != null && query.moveToFirst()) {
			mDB.execSQL(
					"UPDATE ur_sysnotify SET isread=? WHERE mark=? and userid=? and type=? and blbankuai=?",
					new String[] { String.valueOf(1), mark, sValues, tp,
							String.valueOf(bangkuai) });
		}
		query.close();
	}

	/**
	 * 没有对应记录时视为已读
	 */
	private boolean isRead(MsgItemBean msgItemBean,int bangkuai,String mark) {
		boolean coll = false;
		String tp = msgItemBean.getTp();
		SQLiteDatabase mDB = CloudLifeApplication.getDB();

		String sValues = SPUtils.getSValues("memId");
		Cursor query = mDB.query("ur_sysnotify", null,
				"mark=? and userid=? and type=? and blbankuai=?", new String[] {
						mark, sValues, tp, String.valueOf(bangkuai) }, null, null, null);
		if (query != null && query.moveToFirst()) {
			String isread = MyUtils.getSFromCursor(query, "isread");
			// Any stored value other than "0" counts as read.
			coll = !"0".equals(isread);
		}else{
			coll = true;
		}
		if (query != null) {
			query.close();
		}
		return coll;
	}

	/**
	 * Deletes the rows that match user, bankuai, mark and type, then reloads the list from the
	 * database.
	 */
	private void delSingleMsg(String mark,String type) {
		String sql = "userid=? and blbankuai=? and mark=? and type=?";

		CloudLifeApplication
		.getDB()
		.delete("ur_sysnotify", sql,
				new String[] {
						SPUtils.getSValues("memId"), bankuai,
						mark, type});
		querySQL();
	}

	private void setLastMsg(final MsgItemBean item, CCPTextView tv_lastmsg) {
		if (!MyUtils.isEmptyString(item.getMsgTp())) {
			int memberId = item.getMemberId();
			int msgTp = Integer.valueOf(item.getMsgTp());
			String sValues = SPUtils.getSValues("memId");
			switch (msgTp) {
			case 1:
				if (sValues.equals(String.valueOf(memberId))) {
					tv_lastmsg.setEmojiText(item.getMsg());
				} else {
					tv_lastmsg.setEmojiText(item.getMemberNm() + ":"
							+ item.getMsg());
				}
				break;
			case 2:
				if (sValues.equals(String.valueOf(memberId))) {
					tv_lastmsg.setText("[图片]");
				} else {
					tv_lastmsg.setText(item.getMemberNm() + ":" + "[图片]");
				}
				break;
			case 3:
				if (sValues.equals(String.valueOf(memberId))) {
					tv_lastmsg.setText("[语音]");
				} else {
					tv_lastmsg.setText(item.getMemberNm() + ":" + "[语音]");
				}
				break;
			case 4:
				tv_lastmsg.setText("[位置] " + item.getMsg());
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled here; the other buttons have their own listeners.
		switch (v.getId()) {
		case R.id.comm_back:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in onCreate before the base class tears down.
		if (myReceive != null) {
			unregisterReceiver(myReceive);
		}
		super.onDestroy();
	}

	/**
	 * Handles MyPostUtil replies by tag and ignores an empty reply. For tags 1 to 5, a "state" of
	 * true records currAgree in currentItemBean and in the table through setItemUnAct, which also
	 * redraws the list. A reply that is not valid JSON or lacks "state" shows "操作失败！".
	 */
	@Override
	public void returnJsonResult(String json, int tag) {
		if (!MyUtils.isEmptyString(json)) {
			switch (tag) {
			case 1:
				try {
					// {"msg":"","state":true}
					JSONObject jsonObject = new JSONObject(json);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						// Tags 1 and 2 update the item only when agree has set a company name, and
						// they store that name under "datasource" first.
						if (!MyUtils.isEmptyString(currentCompanyName)) {
							SPUtils.setValues("datasource", currentCompanyName);
							currentItemBean.setIsact(currAgree);
							setItemUnAct(currAgree);
						}
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					} else {
						ToastUtils.showCustomToast("" + jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("操作失败！");
				}
				break;
			case 2:
				try {
					// {"msg":"","state":true}
					JSONObject jsonObject = new JSONObject(json);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						if (!MyUtils.isEmptyString(currentCompanyName)) {
							SPUtils.setValues("datasource", currentCompanyName);
							currentItemBean.setIsact(currAgree);
							setItemUnAct(currAgree);
						}
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					} else {
						ToastUtils.showCustomToast("" + jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("操作失败！");
				}
				break;
			case 3:
				try {
					// {"msg":"","state":true}
					JSONObject jsonObject = new JSONObject(json);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
						currentItemBean.setIsact(currAgree);
						setItemUnAct(currAgree);
					} else {
						ToastUtils.showCustomToast("" + jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("操作失败！");
				}
				break;
			case 4:
				try {
					// {"msg":"","state":true}
					JSONObject jsonObject = new JSONObject(json);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
						currentItemBean.setIsact(currAgree);
						setItemUnAct(currAgree);
					} else {
						// For tag 4 the item is marked with currAgree whether or not the server
						// reports success; the server's message is still shown.
						setItemUnAct(currAgree);
						currentItemBean.setIsact(currAgree);
						ToastUtils.showCustomToast("" + jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("操作失败！");
				}
				break;
			case 5:
				try {
					// {"msg":"","state":true}
					JSONObject jsonObject = new JSONObject(json);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						currentItemBean.setIsact(currAgree);
						setItemUnAct(currAgree);
					} else {
						ToastUtils.showCustomToast("" + jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("操作失败！");
				}
				break;
			// Tag 6 opens one more level: currentLv grows by one, the rows are replaced, the popup
			// is shown if hidden, and the list is saved under the new level. The back button shows
			// from level 2 on, so the first list after the dialog gives level 1 and hides it, and
			// one arrow tap gives level 2 and shows it.
			case 6:
				BuMengListBean buMengBean = JSON.parseObject(json,
						BuMengListBean.class);
				if (buMengBean != null) {
					boolean state = buMengBean.isState();
					if (state) {
						List<BuMengItemBean> deptList = buMengBean.getDeptList();
						if (deptList != null) {
							currentLv += 1;
							buMengList.clear();
							buMengList.addAll(deptList);
							if (!typePopupWindow.isShowing()) {
								typePopupWindow.showAtLocation(
										new TextView(this), Gravity.CENTER, 0, 0);
							}
							refreshMoveAdapter();

							buMengLv.put(currentLv, deptList);

							if (tv_backlv != null && currentLv >= 2) {
								tv_backlv.setVisibility(View.VISIBLE);
							} else {
								tv_backlv.setVisibility(View.INVISIBLE);
							}

						}
					}
				}
				break;
			}
		}

	}

	/**
	 * Creates the picker adapter on first use; after that it only tells the adapter that
	 * buMengList changed.
	 */
	private void refreshMoveAdapter() {
		if (lv_types != null) {
			if (myBuMengAdatper == null) {
				myBuMengAdatper = new MyRemoveAdatper();
				lv_types.setAdapter(myBuMengAdatper);
			} else {
				myBuMengAdatper.notifyDataSetChanged();
			}
		}
	}

	public class MyStringCallback extends StringCallback {
		@Override
		public void onBefore(Request request, int id) {
		}

		@Override
		public void onAfter(int id) {
		}

		@Override
		public void inProgress(float progress, long total, int id) {
		}

		/**
		 * A network failure is only logged, and the list keeps whatever it held.
		 */
		@Override
		public void onError(Call call, Exception e, int id) {
			// 失败的。网络问题
			e.printStackTrace();
		}

		@Override
		public void onResponse(String response, int id) {
			// Keeps only items whose tp contains "-", cutting tp to the part before it, so "41-x"
			// becomes "41". The msgTp text then sets isact: "待处理" gives 0, "同意" gives 1 and "拒绝"
			// gives 2, while other text leaves isact as parsed. msgId is copied from id for the
			// type 41 request, and the list is cleared before refilling, so rows from an earlier
			// load are dropped.
			MsgBean parseObject = JSON.parseObject(response,
					MsgBean.class);
			if (parseObject != null) {
				boolean state = parseObject.isState();
				if (state) {
					List<MsgItemBean> msgList = parseObject.getMsgList();
					unReadList.clear();
					for (int i = 0; i < msgList.size(); i++) {
						MsgItemBean msgItemBean = msgList.get(i);
						msgItemBean.setMsgId(msgItemBean.getId());
						String tp = msgItemBean.getTp();
						if (tp.contains("-")) {
							String[] split = tp.split("-");
							msgItemBean.setTp(split[0]);
							String msgTp = msgItemBean.getMsgTp();
							if ("待处理".equals(msgTp)) {
								msgItemBean.setIsact(0);
							} else if ("同意".equals(msgTp)) {
								msgItemBean.setIsact(1);
							} else if ("拒绝".equals(msgTp)) {
								msgItemBean.setIsact(2);
							}

							unReadList.add(msgItemBean);
						}

					}
					
					refreshAdapter();
				}
			}
		}
	}
}
