/*
 * Shows the current user's notification list for one section, read from the local SQLite table
 * ur_sysnotify and filtered by the logged-in memId and the bankuai extra. The user can open,
 * delete or clear entries. querySQL loads rows on a worker thread, folds the type 34/40 rows and
 * the 41/42 rows into one entry each, then swaps the result into unReadList on the UI thread for
 * MyAdapter. Tapping a row marks it read through hasNumber and opens a screen chosen by its
 * numeric type. Request rows can be accepted or rejected, which posts to the server;
 * returnJsonResult then writes the new isact by reply tag, so currentItemBean, currAgree, deptid
 * and currentLv must be set before each request. For type 26, accepting first walks a department
 * tree in a popup.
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
import com.torlelio.view.tab.model.MsgBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.lightoffice.RenWuMingXiActivity;
import com.talvatec.cnlife.mine.SinglePostActivity;
import com.talvatec.cnlife.mine.UserHomePagerActivity;
import com.talvatec.cnlife.plan.PlanCallonActivity;
import com.torlelio.message.MessageService;
import com.torlelio.view.audit.ui.AuditDetailActivity;
import com.talvatec.cnlife.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.talvatec.cnlife.utils.MyDialogManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.CallOnQueryActivity;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知消息列表（接受系统消息列表）
 * 
 */
public class UnReadMessageListActivity extends BaseNoTitleActivity implements OnClickListener, OnJsonResultListener {
	//打开着的消息列表：设置页改了消息模式后让它刷新
	private static UnReadMessageListActivity instance;
	private ListView lv_pull;
	/**
	 * Rows shown by MyAdapter; only replaced in place (clear then addAll) on the UI thread, so the
	 * adapter keeps the same list reference.
	 */
	private List<MsgBean.MsgItemBean> unReadList = new ArrayList<MsgBean.MsgItemBean>();
	private MyAdapter myAdapter;
	private ImageLoader imageLoder;
	private DisplayImageOptions options;
	/**
	 * Reloads the list when the unread-message action arrives, and on the login action returns to
	 * MainActivity and closes this screen.
	 */
	private BroadcastReceiver myReceive = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.talvatec.mitu.unreadmsg".equals(intent.getAction())) {
				querySQL();
			}
			if ("com.talvatec.cnlife.login".equals(intent.getAction())) {
				Intent it = new Intent(UnReadMessageListActivity.this, MainActivity.class);
				startActivity(it);
				finish();
			}
		}
	};
	/**
	 * Section value from the launching intent; matched against the blbankuai column when listing,
	 * clearing all, deleting one row or handling a returned post.
	 */
	private String bankuai;
	/**
	 * Row picked by the last long press; the delete confirmation reads it when the user confirms.
	 */
	private MsgBean.MsgItemBean currentDelBean;
	/**
	 * Request row being accepted or rejected; set before agree is called and read again in
	 * returnJsonResult and setItemUnAct, so a reply is applied to whichever row is current when it
	 * arrives.
	 */
	private MsgBean.MsgItemBean currentItemBean;
	/**
	 * Accept/reject dialog, built on first use in creatAgreenDialog and reused after that.
	 */
	private Dialog dlgm;
	private View iv_empty_mess;
	private PopupWindow typePopupWindow;
	private ListView lv_types;
	/**
	 * Departments shown in the picker popup for the current level.
	 */
	private List<BuMengListBean.BuMengItemBean> buMengList=new ArrayList<BuMengListBean.BuMengItemBean>();
	/**
	 * Department lists keyed by drill-down level, starting at 1 for the top list; the back button
	 * removes the current level and shows the one below.
	 */
	private HashMap<Integer, List<BuMengListBean.BuMengItemBean>> buMengLv=new HashMap<Integer,List<BuMengListBean.BuMengItemBean>>();
	private MyRemoveAdatper myBuMengAdatper;
	private TextView tv_title;
	/**
	 * Current depth of the department picker; 0 while closed, raised by each successful list reply
	 * and reset by confirm or cancel.
	 */
	private int currentLv=0;
	private View tv_backlv;
	/**
	 * 1 after accept, 2 after reject; copied into the row's isact when the reply is handled, which
	 * the list shows as agreed or rejected.
	 */
	private int currAgree;
	/**
	 * Branch id ticked in the picker; empty means nothing is selected, and confirm is then
	 * refused.
	 */
	private String deptid;
	private String title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message_list);
		// Published so getI().refreshMOD() can reload this screen from elsewhere; onDestroy clears
		// it.
		instance = this;
		EmoticonUtil.initEmoji();
		Intent intent = getIntent();
		bankuai = intent.getStringExtra("bankuai");
		title = intent.getStringExtra("title");
		// Listens for the login and unread-message actions handled by myReceive; the receiver is
		// unregistered in onDestroy.
		IntentFilter intentFilter = new IntentFilter("com.talvatec.cnlife.login");
		intentFilter.addAction("com.talvatec.cnlife.login");
		intentFilter.addAction("com.talvatec.mitu.unreadmsg");
		registerReceiver(myReceive, intentFilter);
		// Builds the menu and department popups once; typePopupWindow and lv_types must exist
		// before any department reply arrives.
		initPopMenu();
		creatBuMengPop();
		initUI();
	}

	/**
	 * Takes the popup from the inherited popInstance field, tags the menu button with it and
	 * registers the button with MenuColorManager, then shows the popup when the menu area is
	 * tapped.
	 */
	private void initPopMenu() {
		MenuPopWindow popInstance = this.popInstance;
		final PopupWindow mMenuPopupWindow = popInstance.getInstance();
		View v = findViewById(R.id.menu_button);
		v.setTag(popInstance);
		MenuColorManager.getInstance().addMenu(v);
		findViewById(R.id.fl_menu).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				final int[] location = new int[2];
				v.getLocationOnScreen(location);
				// Places the popup a quarter of the screen width left of the anchor and its own
				// height above it; on a 1080-pixel-wide screen the x position is the anchor's x
				// minus 270.
				mMenuPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, (location[0] - (int) (CloudLifeApplication.getScreenWidth() * 0.25)), location[1]-mMenuPopupWindow.getHeight());
			}
		});
	}

	/**
	 * Writes isact for currentItemBean into its ur_sysnotify row in blbankuai 1, with mark being
	 * the member id, then refreshes the list. It does nothing when no row is current, and it
	 * updates only if the query finds a row.
	 */
	private void setItemUnAct(int isact) {
		if(currentItemBean !=null) {
			SQLiteDatabase mDB = CloudLifeApplication.getDB();
			String mark = String.valueOf(currentItemBean.getMemberId());
			String tp = currentItemBean.getTp();
			// For types 41 and 42 the match also requires memberid and belongId; other types match
			// on mark, user, type and blbankuai only.
			if(!"41".equals(tp)&&!"42".equals(tp)) {
				Cursor query = mDB.query("ur_sysnotify", null, "mark=? and userid=? and type=? and blbankuai=?", new String[]{mark,SPUtils.getSValues("memId"),currentItemBean.getTp(),String.valueOf(1)}, null, null, null);
				boolean hasData = query.moveToFirst();
				if(hasData) {//有数据，就修改
					mDB.execSQL("UPDATE ur_sysnotify SET isact=?  WHERE type=? and mark=? and userid=? and blbankuai=?", new String[]{String.valueOf(isact),currentItemBean.getTp(),String.valueOf(mark),SPUtils.getSValues("memId"),String.valueOf(1)});
				}
				query.close();
			}else {
				Cursor query = mDB.query("ur_sysnotify", null, "mark=? and userid=? and type=? and blbankuai=? and memberid=? and belongId=?", new String[]{mark,SPUtils.getSValues("memId"),currentItemBean.getTp(),String.valueOf(1),String.valueOf(currentItemBean.getMemberId()),String.valueOf(currentItemBean.getBelongId())}, null, null, null);
				boolean hasData = query.moveToFirst();
				if(hasData) {//有数据，就修改
					mDB.execSQL("UPDATE ur_sysnotify SET isact=?  WHERE type=? and mark=? and userid=? and blbankuai=? and memberid=? and belongId=?", new String[]{String.valueOf(isact),currentItemBean.getTp(),String.valueOf(mark),SPUtils.getSValues("memId"),String.valueOf(1),String.valueOf(currentItemBean.getMemberId()),String.valueOf(currentItemBean.getBelongId())});
				}
				query.close();
			}
			// Redraws the rows so the agreed or rejected label replaces the accept button.
			refreshAdapter();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 118 removes all rows of the post opened from this list. The mark is the
		// integer sum of its member and belong ids, e.g. 12 and 5 give "17". This relies on
		// currentSinglePost, which is set when a type 1–3 row is tapped.
		if (resultCode == 118) {
			CloudLifeApplication.getDB().delete("ur_sysnotify", "userid=? and mark=? and blbankuai=?", new String[]{SPUtils.getSValues("memId"),(currentSinglePost.getMemberId()+currentSinglePost.getBelongId())+"",bankuai});
			querySQL();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Post row last opened from types 1, 2 or 3, kept for the result handled in onActivityResult.
	 */
	private MsgBean.MsgItemBean currentSinglePost;

	/**
	 * Requests the departments under deptId, which is empty for the top level; the reply comes
	 * back to returnJsonResult with tag 6, which pushes a new picker level.
	 */
	private void getBuMenList(String deptId) {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("deptId", deptId);
		creat.post("http://server.example:8081/app/web/deptList", this, 6, this, true);
	}

	/**
	 * Builds the department picker popup; its list, back, confirm and cancel controls all work on
	 * buMengList, buMengLv, currentLv and deptid.
	 */
	private void creatBuMengPop() {
		View view = getLayoutInflater().inflate(R.layout.dialog_zhishiku_types, null);
		tv_backlv = view.findViewById(R.id.tv_backlv);
		TextView tv_bumenname = (TextView) view.findViewById(R.id.tv_bumenname);
		tv_bumenname.setText("选择部门");
		tv_backlv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Going up a level drops any selection, since the ticked branch belongs to the
				// level being left.
				deptid="";
				// Removes the current level and shows the stored list of the level below. E.g.
				// from level 3 the list stored at 2 is shown and back stays visible; another press
				// shows level 1 and hides it.
				buMengLv.remove(currentLv);
				currentLv=currentLv-1;
				List<BuMengListBean.BuMengItemBean> list = buMengLv.get(currentLv);
				buMengList.clear();
				buMengList.addAll(list);
				refreshMoveAdapter();
				if(currentLv <=1) {
					tv_backlv.setVisibility(View.INVISIBLE);
				}else {
					tv_backlv.setVisibility(View.VISIBLE);
				}
			}
		});
		view.findViewById(R.id.bt_sure).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Confirm needs a ticked branch; with one, the picker closes and the type 26
				// accept is sent with deptid.
				if(MyUtils.isEmptyString(deptid)) {
					ToastUtils.showCustomToast("请选择部门！");
				}else {
					// Reset first so the next opening of the picker starts again from level 1.
					currentLv=0;
					agree(currentItemBean, "1");
					typePopupWindow.dismiss();
				}
			}
		});
		view.findViewById(R.id.bt_cancle).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancel closes without sending; only the level counter is reset, and later list
				// replies overwrite stored levels by key.
				currentLv=0;
				typePopupWindow.dismiss();
			}
		});
		lv_types = (ListView) view.findViewById(R.id.lv_types);
		// Sized to 70% by 60% of the screen, e.g. 756 by 1152 pixels on a 1080 by 1920 screen, and
		// focusable.
		typePopupWindow = new PopupWindow(view, (int) (CloudLifeApplication.getScreenWidth() * 0.7), (int) (CloudLifeApplication.getScreenHeight() * 0.6), true);
		typePopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Wires the header title, the clear-all action and the list's tap and long-press handlers.
	 */
	private void initUI() {
		findViewById(R.id.comm_back).setOnClickListener(this);
		TextView comm_title = (TextView) findViewById(R.id.comm_title);
		comm_title.setText(title);
		TextView tv_top_right = (TextView) findViewById(R.id.tv_top_right);
		iv_empty_mess = findViewById(R.id.iv_empty_mess);
		tv_top_right.setText("清空");
		tv_top_right.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Clear-all does nothing on an empty list; after confirmation it deletes every row
				// of this user and section, then reloads.
				if(unReadList.size()>0) {
					MyDialogManager.getI().showWithClickDialog(UnReadMessageListActivity.this, "确定清空消息列表？", new MyDialogManager.OnCancle() {

						@Override
						public void sure() {
							CloudLifeApplication.getDB().delete("ur_sysnotify", "userid=? and blbankuai=?", new String[]{SPUtils.getSValues("memId"),bankuai});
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
		lv_pull.setOnItemLongClickListener(new OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Type codes are parsed with Integer.valueOf, so each row's type must be a decimal
				// string or a NumberFormatException is thrown.
				currentDelBean = unReadList.get(position);
				final String tp = currentDelBean.getTp();
				// Rows of types 34, 40, 41 and 42 are the folded entries built by querySQL, and
				// long press never offers to delete them; the handler still consumes the event by
				// returning true.
				if (!"34".equals(tp) && !"40".equals(tp) && !"41".equals(tp) && !"42".equals(tp)) {
					MyDialogManager.getI().showWithClickDialog(UnReadMessageListActivity.this, "确定删除该条消息？", new MyDialogManager.OnCancle() {
						@Override
						public void sure() {
							// The mark used for deletion depends on type: the member id for most
							// types, the belong id for 9 and 14, and for 15 the member id followed
							// by the user's own memId as text.
							switch (Integer.valueOf(tp)) {
							case 41:
							case 42:
								CloudLifeApplication.getDB().delete("ur_sysnotify", "userid=? and blbankuai=? and mark=? and type=? and memberid=? and belongId=?", new String[]{SPUtils.getSValues("memId"),"1",String.valueOf(currentDelBean.getMemberId()),currentDelBean.getTp(),String.valueOf(currentDelBean.getMemberId()),String.valueOf(currentDelBean.getBelongId())});
								querySQL();
								break;
							case 16:
							case 18:
							case 8:
							case 19:
							case 21:
							case 22:
							case 23:
							case 24:
							case 25:
							case 26:
							case 27:
							case 28:
							case 30:
							case 20:
							case 1:
							case 2:
							case 3:
							case 43:
							case 10:
							case 11:
							case 12:
							case 40:
							case 29:
							case 34:
							case 31:
							case 13:
							case 32:
								delSingleMsg(String.valueOf(currentDelBean.getMemberId()), currentDelBean.getTp());
								break;
							case 15:
								// int plus String concatenates here, so member 12 and memId "7"
								// give mark "127", the same mark hasNumber uses for type 15.
								delSingleMsg(currentDelBean.getMemberId() + SPUtils.getSValues("memId") + "", currentDelBean.getTp());
								break;
							case 9:
							case 14:
								delSingleMsg(String.valueOf(currentDelBean.getBelongId()), currentDelBean.getTp());
								break;
							// Types not listed delete nothing and do not reload.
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
		lv_pull.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it;
				MsgBean.MsgItemBean msgItemBean = unReadList.get(position);
				String tp = msgItemBean.getTp();
				// Marks the row read before routing, so the refresh at the end of this handler
				// hides its unread dot.
				hasNumber(tp, msgItemBean, true);
				switch (Integer.valueOf(tp)) {
				case 1:
				case 2:
				case 3:
					// Remembered so a returned result code 118 can delete this post's rows.
					currentSinglePost = msgItemBean;
					Intent intent = new Intent(UnReadMessageListActivity.this, SinglePostActivity.class);
					intent.putExtra("topicId", String.valueOf(msgItemBean.getBelongId()));
					intent.putExtra("memId", String.valueOf(msgItemBean.getMemberId()));
					startActivityForResult(intent, 0);

					break;
				case 16:
					creatAgreenDialog(msgItemBean, "加入该公司");
					break;
				case 26:
					creatAgreenDialog(msgItemBean, "加入该公司");
					break;
				case 18:
					creatAgreenDialog(msgItemBean, "加入该部门");
					break;
				case 8:
					creatAgreenDialog(msgItemBean, "圈加入申请");
					break;
				// Types 9, 14 and 17 open the chat screen keyed by the belong id and belong name.
				case 9:
				case 17:
				case 14:
					it = new Intent(UnReadMessageListActivity.this, ChatActivity.class);
					it.putExtra("id", String.valueOf(msgItemBean.getBelongId()));
					it.putExtra("name", msgItemBean.getBelongNm());
					it.putExtra("headurl", msgItemBean.getMemberHead());
					it.putExtra("type", msgItemBean.getTp());
					startActivity(it);
					break;
				case 29:
					it = new Intent(UnReadMessageListActivity.this, WebViewActivity.class);
					it.putExtra("key", "7");
					it.putExtra("id", String.valueOf(msgItemBean.getBelongId()));
					startActivity(it);
					break;
				case 13:
					it = new Intent(UnReadMessageListActivity.this, WebViewActivity.class);
					it.putExtra("key", "8");
					it.putExtra("id", String.valueOf(msgItemBean.getBelongId()));
					startActivity(it);
					break;
				case 34:
				case 40:
					it = new Intent(UnReadMessageListActivity.this, GzhbMessageListActivity.class);
					it.putExtra("type", 2);
					startActivity(it);
					break;
				case 41:
				case 42:
					Intent it1 = new Intent(UnReadMessageListActivity.this, GzhbMessageListActivity.class);
					it1.putExtra("type", 1);
					startActivity(it1);
					break;
				case 12:
					it = new Intent(UnReadMessageListActivity.this, WebViewActivity.class);
					it.putExtra("key", "4");
					it.putExtra("id", String.valueOf(msgItemBean.getBelongId()));
					startActivity(it);
					break;
				case 11:
					it = new Intent(UnReadMessageListActivity.this, RenWuMingXiActivity.class);
					it.putExtra("renwuid", msgItemBean.getBelongId());
					startActivity(it);
					break;
				case 10:
					it = new Intent(UnReadMessageListActivity.this, RenWuMingXiActivity.class);
					it.putExtra("renwuid", msgItemBean.getBelongId());
					startActivity(it);
					break;
				case 15:// 单人聊天
					it = new Intent(UnReadMessageListActivity.this, ChatActivity.class);
					String itemid = String.valueOf(msgItemBean.getMemberId());
					String memberNm="";
					// When the current user sent the message, the partner is on the belong side,
					// so its id and name are used instead of the member's.
					if (SPUtils.getSValues("memId").equals(itemid)) {
						memberNm=msgItemBean.getBelongNm();
						itemid = String.valueOf(msgItemBean.getBelongId());
					} else {
						memberNm=msgItemBean.getMemberNm();
						itemid = String.valueOf(msgItemBean.getMemberId());
					}
					it.putExtra("id", itemid);
					it.putExtra("name", memberNm);
					it.putExtra("headurl", msgItemBean.getMemberHead());
					it.putExtra("type", msgItemBean.getTp());
					startActivity(it);
					break;
				case 31:// 审批通知
					it = new Intent(UnReadMessageListActivity.this, AuditDetailActivity.class);
					it.putExtra("needCheck", 1);
					// Passes belongMsg, not belongId, as the audit id.
					it.putExtra("id", String.valueOf(msgItemBean.getBelongMsg()));
					startActivity(it);
					break;
				case 19:// 加为好友
					creatAgreenDialog(msgItemBean, "加为好友");
					break;
				case 20:
					it = new Intent(UnReadMessageListActivity.this, UserHomePagerActivity.class);
					it.putExtra("memberId", String.valueOf(msgItemBean.getMemberId()));
					startActivity(it);
					break;
					case 32:
						it = new Intent(UnReadMessageListActivity.this, PlanCallonActivity.class);
						startActivity(it);
						break;
					case 43://拜访
						it = new Intent(UnReadMessageListActivity.this, CallOnQueryActivity.class);
						it.putExtra("type","2");
						it.putExtra("bfId",String.valueOf(msgItemBean.getBelongId()));
						startActivity(it);
						break;
				default:
					break;
				}
				// Types without a case still get their read mark cleared and the list redrawn.
				refreshAdapter();
			}
		});
	}

	/**
	 * Opens the accept/reject dialog only for a row not yet acted on (isact 0); rows with any
	 * other isact are ignored.
	 */
	private void creatAgreenDialog(final MsgBean.MsgItemBean msgItemBean, String title) {
		if (msgItemBean.getIsact() == 0) {
			currentItemBean = msgItemBean;
			// The dialog and its listeners are made once and act on currentItemBean rather than
			// the first row passed in, so each showing applies to the row just set.
			if (dlgm == null) {
				dlgm = new Dialog(this, R.style.mydlgstyle);
				dlgm.setContentView(R.layout.dialog_agree);
				tv_title = (TextView) dlgm.findViewById(R.id.tv_title);
				// 对话框只创建一次，操作对象取当前显示的消息
				dlgm.findViewById(R.id.bt_agree).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						currAgree = 1;
						// Type 26 first opens the department picker through getBuMenList; the
						// accept request is sent only after a branch is confirmed there.
						if("26".equals(currentItemBean.getTp())) {
							getBuMenList("");
						}else {
							agree(currentItemBean, "1");
						}
						dlgm.dismiss();
					}
				});
				dlgm.findViewById(R.id.bt_cancle).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						currAgree = 2;
						deptid="";
						// Reject sends "2" for type 41 and "-1" for every other type.
						if("41".equals(currentItemBean.getTp())) {
							agree(currentItemBean, "2");
						}else {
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

	private String currentCompanyName=null;

	/**
	 * Sends the accept or reject for one request row. The endpoint and fields depend on its type,
	 * and the reply tag (1 to 5) selects the branch in returnJsonResult. Types other than 16, 18,
	 * 8, 19, 41 and 26 send nothing.
	 */
	private void agree(MsgBean.MsgItemBean msgItemBean, String isAgree) {
		// 修改同意或者拒绝！
		SQLiteDatabase db = CloudLifeApplication.getDB();
		// Clears isneedclean on the local row first. Its mark is the sum of the member and belong
		// ids, e.g. 12 and 5 give "17", in blbankuai 1.
		Cursor query = db.query("ur_sysnotify", null, "mark=? and userid=? and type=? and blbankuai=?", new String[]{String.valueOf((msgItemBean.getMemberId()+msgItemBean.getBelongId())),SPUtils.getSValues("memId"),msgItemBean.getTp(), String.valueOf(1)}, null, null, null);
		boolean hasData = query.moveToFirst();
		if (hasData) {
			db.execSQL("UPDATE ur_sysnotify SET isneedclean=?  WHERE type=? and mark=? and userid=? and blbankuai=?", new String[]{"0",msgItemBean.getTp(),String.valueOf((msgItemBean.getMemberId()+msgItemBean.getBelongId())),SPUtils.getSValues("memId"), String.valueOf(1)});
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
			// Stored so a successful reply can save it as the datasource value; only types 16 and
			// 18 set it, and only tags 1 and 2 read it.
			currentCompanyName = msgItemBean.getBelongNm();
			creat.post("http://server.example:8081/app/web/workmateagree", this, 1, this, true);
		} else if ("18".equals(tp)) {
			creat.pS("memId", String.valueOf(msgItemBean.getMemberId()));
			creat.pS("belongId", String.valueOf(msgItemBean.getBelongId()));
			creat.pS("database", msgItemBean.getBelongNm());
			creat.pS("idTp", "2");
			creat.pS("tp", isAgree);
			currentCompanyName = msgItemBean.getBelongNm();
			creat.post("http://server.example:8081/app/web/workmateagree", this, 2, this, true);
		} else if ("8".equals(tp)) {
			creat.pS("memId", String.valueOf(msgItemBean.getMemberId()));
			creat.pS("agree", isAgree);
			creat.pS("groupId", String.valueOf(msgItemBean.getBelongId()));
			creat.post("http://server.example:8081/app/web/addGroupMem", this, 3, this, true);
		} else if ("19".equals(tp)) {
			creat.pS("bindMemberId", String.valueOf(msgItemBean.getMemberId()));
			creat.pS("agree", isAgree);
			creat.post("http://server.example:8081/app/web/addMemberAttention", this, 4, this, true);
		}else if ("41".equals(tp)) {
			creat.pS("belongId", String.valueOf(msgItemBean.getBelongId()));
			creat.pS("memberId", String.valueOf(msgItemBean.getMemberId()));
			creat.pS("msgId", String.valueOf(msgItemBean.getMsgId()));
			creat.pS("tp", isAgree);
			// Shares tag 4 with type 19, so both replies are handled alike.
			creat.post(Constans.zrCustomerCzWeb, this, 4, this, true);
		}else if ("26".equals(tp)) {
			creat.pS("memId", String.valueOf(msgItemBean.getMemberId()));
			creat.pS("agree", isAgree);
			creat.pS("deptId", String.valueOf(deptid));
			// deptid comes from the department picker; it is cleared on reject, so a type 26
			// reject sends an empty id.
			creat.post("http://server.example:8081/app/web/inCompanyAgree", this, 5, this, true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only when logged in: asks MessageService for unread messages and reloads the local list
		// right away.
		if (SPUtils.getBoolean("islogin")) {
			// 获取未读消息！
			Intent it = new Intent(this, MessageService.class);
			it.setAction("com.talvatec.mitu.unreadmsg");
			startService(it);
			querySQL();
		}
	}

	/**
	 * Returns the screen registered in onCreate, or null after it is destroyed.
	 */
	public static UnReadMessageListActivity getI() {
		return instance;
	}

	//按新的消息模式重新读取列表
	public void refreshMOD() {
		querySQL();
	}

	/**
	 * Reads this user's rows for the current section on a new thread, newest first by addtime, and
	 * hands the result to the UI thread.
	 */
	private void querySQL() {
		// Built off the UI thread and copied into unReadList only inside runOnUiThread, so the
		// adapter only sees complete lists.
		final List<MsgBean.MsgItemBean> newList = new ArrayList<MsgBean.MsgItemBean>();
		new Thread() {
			public void run() {
				SQLiteDatabase msgDB = CloudLifeApplication.getDB();
				Cursor query = msgDB.query("ur_sysnotify", null, "userid=? and blbankuai=?", new String[]{String.valueOf(SPUtils.getSValues("memId")),bankuai}, null, null, "addtime desc");
				boolean isGzhb=true;
				boolean isZRKH=true;
				if (query != null) {
					boolean hasData = query.moveToFirst();
					while (hasData) {
						String name = MyUtils.getSFromCursor(query, "membername");
						String belongNm = MyUtils.getSFromCursor(query, "belongname");
						String headurl = MyUtils.getSFromCursor(query, "headurl");
						String lastmsg = MyUtils.getSFromCursor(query, "lastmsg");
						String addtime = MyUtils.getSFromCursor(query, "addtime");
						String msgtp = MyUtils.getSFromCursor(query, "msgtp");
						String belongMsg = MyUtils.getSFromCursor(query, "belongMsg");
						String tp = MyUtils.getSFromCursor(query, "type");
						int belongId = MyUtils.getIFromCursor(query, "belongId");
						int memberid = MyUtils.getIFromCursor(query, "memberid");
						int isact = MyUtils.getIFromCursor(query, "isact");
						MsgBean.MsgItemBean msgitems = new MsgBean.MsgItemBean();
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
						// Only the first, newest row of types 34/40, and likewise of 41/42, is
						// kept and renamed as a list entry; later rows of those types are skipped.
						// E.g. rows 34, 9, 40 in that order become two entries: the 34 row and the
						// 9 row.
						if("34".equals(tp)||"40".equals(tp)) {//汇报
							if(isGzhb) {
								isGzhb=false;
								msgitems.setBelongNm("工作汇报列表");
								newList.add(msgitems);
							}
						}else if("41".equals(tp)||"42".equals(tp)) {//客户转让
							if(isZRKH) {
								isZRKH=false;
								msgitems.setMemberNm("客户转让列表");
								newList.add(msgitems);
							}
						}else {
							newList.add(msgitems);
						}
						hasData = query.moveToNext();
					}
					query.close();
					// If the cursor is null, the list is left unchanged.
					runOnUiThread(new Runnable() {
						public void run() {
							if (unReadList != null) {
								unReadList.clear();
								unReadList.addAll(newList);
							}
							refreshAdapter();
						}
					});
				}
			}
		}.start();
	}

	/**
	 * Shows the empty placeholder when there are no rows; the first call creates the image loader
	 * and adapter, and later calls only notify it.
	 */
	private void refreshAdapter() {
		if(unReadList!=null && unReadList.size()>0) {
			iv_empty_mess.setVisibility(View.INVISIBLE);
		}else {
			iv_empty_mess.setVisibility(View.VISIBLE);
		}
		if (lv_pull != null) {
			// The image loader and options are set here before the adapter exists, since getView
			// uses them for avatars.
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

	/**
	 * 清除或查询该消息的未读标记
	 * 
	 * @param tp
	 * @return 是否已读（清除时为false）
	 */
	private boolean hasNumber(String tp, MsgBean.MsgItemBean msgItemBean, boolean isclean) {
		// Each type maps to a blbankuai value and a mark: the member id for most types, the belong
		// id for 9, 14 and 17, and the member id plus own memId as text for 15. With isclean it
		// sets isread to 1 and returns false; otherwise it returns the read state. Types with no
		// case return false, which the list shows as unread.
		boolean read=false;
		switch (Integer.valueOf(tp)) {
		case 1:
		case 2:
		case 3:
			if (isclean) {
				cleanHint(msgItemBean, 4, String.valueOf(msgItemBean.getMemberId()));
			}else {
				read=isRead(msgItemBean, 4, String.valueOf(msgItemBean.getMemberId()));
			}
			break;
		case 8:
		case 16:// 加入公司申请&&18 加入部门&&19 加为好友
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
		case 41:
		case 42:
			if (isclean) {
				cleanHint(msgItemBean, 1, String.valueOf(msgItemBean.getMemberId()));
			}else {
				read=isRead(msgItemBean, 1, String.valueOf(msgItemBean.getMemberId()));
			}
			break;
		case 29:
		case 13:
		case 32:
		case 12:
		case 34:
		case 40:
			if (isclean) {
				cleanHint(msgItemBean, 1, String.valueOf(msgItemBean.getMemberId()));
			}else {
				read=isRead(msgItemBean, 1, String.valueOf(msgItemBean.getMemberId()));
			}

			break;
		case 9:// 群聊消息
		case 14:
			if (isclean) {
				cleanHint(msgItemBean, 6, String.valueOf(msgItemBean.getBelongId()));
			}else {
				read=isRead(msgItemBean, 6, String.valueOf(msgItemBean.getBelongId()));
			}
			break;
		case 17:
			if (isclean) {
				cleanHint(msgItemBean, 7, String.valueOf(msgItemBean.getBelongId()));
			}else {
				read=isRead(msgItemBean, 7, String.valueOf(msgItemBean.getBelongId()));
			}
			break;
		case 15:// 单人聊天消息
			if (isclean) {
				// For member 12 and memId "7", the mark is "127".
				cleanHint(msgItemBean, 6, String.valueOf(msgItemBean.getMemberId()+SPUtils.getSValues("memId")));
			}else {
				read=isRead(msgItemBean, 6, String.valueOf(msgItemBean.getMemberId()+SPUtils.getSValues("memId")));
			}
			break;
		case 10:
			if (isclean) {
				cleanHint(msgItemBean, 3, String.valueOf(msgItemBean.getMemberId()));
			}else {
				read=isRead(msgItemBean, 3, String.valueOf(msgItemBean.getMemberId()));
			}
			break;
		case 11:
			if (isclean) {
				cleanHint(msgItemBean, 3, String.valueOf(msgItemBean.getMemberId()));
			}else {
				read=isRead(msgItemBean, 3, String.valueOf(msgItemBean.getMemberId()));
			}
			break;
		case 31:// 审批通知
			if (isclean) {
				cleanHint(msgItemBean, 2, String.valueOf(msgItemBean.getMemberId()));
			}else {
				read=isRead(msgItemBean, 2, String.valueOf(msgItemBean.getMemberId()));
			}
			break;
		}
		return read;
	}

	/**
	 * Sets isread to 1 on the matching row if one exists; with no match nothing changes.
	 */
	private void cleanHint(MsgBean.MsgItemBean msgItemBean, int bangkuai, String mark) {
		String tp = msgItemBean.getTp();
		SQLiteDatabase mDB = CloudLifeApplication.getDB();
		String sValues = SPUtils.getSValues("memId");
		Cursor query = mDB.query("ur_sysnotify", null, "mark=? and userid=? and type=? and blbankuai=?", new String[]{mark,sValues,tp, String.valueOf(bangkuai)}, null, null, null);
		if (query != null) {
			boolean hasdata = query.moveToFirst();
			if (hasdata) {
				mDB.execSQL("UPDATE ur_sysnotify SET isread=? WHERE mark=? and userid=? and type=? and blbankuai=?", new String[]{String.valueOf(1),mark,sValues, tp,String.valueOf(bangkuai)});
			}
		}
		query.close();
	}

	private boolean isRead(MsgBean.MsgItemBean msgItemBean, int bangkuai, String mark) {
		String tp = msgItemBean.getTp();
		SQLiteDatabase mDB = CloudLifeApplication.getDB();
		String sValues = SPUtils.getSValues("memId");
		Cursor query = mDB.query("ur_sysnotify", null, "mark=? and userid=? and type=? and blbankuai=?", new String[]{mark,sValues,tp, String.valueOf(bangkuai)}, null, null, null);
		// A missing row or a null cursor counts as read, so no dot appears.
		boolean isRead=true;
		if (query != null) {
			boolean hasdata = query.moveToFirst();
			if (hasdata) {
				String isread = MyUtils.getSFromCursor(query, "isread");
				// Only the text "0" marks a row unread; any other value, null included, counts as
				// read.
				isRead= !("0".equals(isread));
			}
			query.close();
		}
		return isRead;
	}

	/**
	 * Deletes one notification by mark and type in the current section, then reloads.
	 */
	private void delSingleMsg(String mark, String type) {
		CloudLifeApplication.getDB().delete("ur_sysnotify", "userid=? and blbankuai=? and mark=? and type=?", new String[]{SPUtils.getSValues("memId"),bankuai,mark,type});
		querySQL();
	}

	/**
	 * Binds unReadList rows; name, preview text and avatar are chosen by type, and request types
	 * show an accept button or their result in place of the time.
	 */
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a row only when no recycled view is given; child views are then looked up
			// through MyUtils.getViewFromVH.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.activity_my_message_list_item, null);
			}
			View iv_mess_hint = MyUtils.getViewFromVH(convertView, R.id.iv_mess_hint);
			CircleImageView iv_head = (CircleImageView) MyUtils.getViewFromVH(convertView, R.id.iv_head);
			TextView tv_name = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_name);
			CCPTextView tv_lastmsg = (CCPTextView) MyUtils.getViewFromVH(convertView, R.id.tv_lastmsg);
			TextView tv_addtime = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_addtime);
			final MsgBean.MsgItemBean msgItemBean = unReadList.get(position);
			Log.e("msgItemBean=============", "" + msgItemBean.toString());
			final String tp = msgItemBean.getTp();
			// Queries the database for each row through hasNumber to decide whether the unread dot
			// is shown.
			if (hasNumber(tp, msgItemBean, false)) {
				iv_mess_hint.setVisibility(View.INVISIBLE);
			} else {
				iv_mess_hint.setVisibility(View.VISIBLE);
			}
			// Avatars load from the upload path plus a stored file name. Types 14, 16 and 26 take
			// that name from belongMsg, and the other loaded types take it from memberHead. Types
			// 11, 12, 13, 29, 32, 34 and 40 use the built-in system icon.
			switch (Integer.valueOf(tp)) {
			case 12:
			case 13:
			case 29:
			case 32:
				tv_name.setText(msgItemBean.getBelongMsg());
				tv_lastmsg.setText(msgItemBean.getMsg());
				 iv_head.setImageResource(R.drawable.sys_ico);
				break;
			case 34:
			case 40:
				tv_name.setText(msgItemBean.getBelongNm());
				tv_lastmsg.setText(msgItemBean.getMsg());
				iv_head.setImageResource(R.drawable.sys_ico);
				break;
			case 11:
				tv_name.setText(msgItemBean.getBelongMsg());
				tv_lastmsg.setEmojiText(msgItemBean.getMsg());
				 iv_head.setImageResource(R.drawable.sys_ico);
				break;
			case 10:
				tv_name.setText(msgItemBean.getBelongMsg());
				tv_lastmsg.setEmojiText(msgItemBean.getMsg());
				imageLoder.displayImage("http://server.example:8081/app/upload/" + msgItemBean.getMemberHead(), iv_head, options);
				break;
			case 14:
				tv_name.setText(msgItemBean.getBelongNm());
				setLastMsg(msgItemBean, tv_lastmsg);
				imageLoder.displayImage("http://server.example:8081/app/upload/" + msgItemBean.getBelongMsg(), iv_head, options);
				break;
			case 9:
				tv_name.setText(msgItemBean.getBelongNm());
				setLastMsg(msgItemBean, tv_lastmsg);
				imageLoder.displayImage("http://server.example:8081/app/upload/" + msgItemBean.getMemberHead(), iv_head, options);
				break;
			case 8:
				tv_name.setText(msgItemBean.getMemberNm());
				tv_lastmsg.setEmojiText(msgItemBean.getMsg());
				imageLoder.displayImage("http://server.example:8081/app/upload/" + msgItemBean.getMemberHead(), iv_head, options);
				break;
			case 15:// 单聊消息
				String itemid = String.valueOf(msgItemBean.getMemberId());
				// As in the tap handler, when the user is the sender the row is titled with the
				// partner's belong name.
				if (SPUtils.getSValues("memId").equals(itemid)) {
					tv_name.setText(msgItemBean.getBelongNm());
				} else {
					tv_name.setText(msgItemBean.getMemberNm());
				}
				// The message kind must be numeric here: 4 location, 3 voice, 2 image, 1 text; any
				// other value leaves the preview unchanged.
				int msgTp = Integer.valueOf(msgItemBean.getMsgTp());
				switch (msgTp) {
				case 4:// 地理位置
					tv_lastmsg.setText("[位置] "+msgItemBean.getMsg());
					break;
				case 3:// 语音消息
					tv_lastmsg.setText("[语音]");
					break;
				case 2:// 图片
					tv_lastmsg.setText("[图片]");
					break;
				case 1:// 文本消息
					tv_lastmsg.setEmojiText(msgItemBean.getMsg());
					break;
				}
				imageLoder.displayImage("http://server.example:8081/app/upload/" + msgItemBean.getMemberHead(), iv_head, options);
				break;
			case 18:
			case 19:
			case 20:
				tv_name.setText(msgItemBean.getMemberNm());
				tv_lastmsg.setEmojiText(msgItemBean.getMsg());
				imageLoder.displayImage("http://server.example:8081/app/upload/" + msgItemBean.getMemberHead(), iv_head, options);
				break;
			case 16:
				tv_name.setText(msgItemBean.getMemberNm());
				tv_lastmsg.setEmojiText(msgItemBean.getMsg());
				imageLoder.displayImage("http://server.example:8081/app/upload/" + msgItemBean.getBelongMsg(), iv_head, options);
				break;
			case 26:
				tv_name.setText(msgItemBean.getBelongNm());
				tv_lastmsg.setEmojiText(msgItemBean.getMemberNm() + "：" + msgItemBean.getMsg());
				imageLoder.displayImage("http://server.example:8081/app/upload/" + msgItemBean.getBelongMsg(), iv_head, options);
				break;
			default:
				tv_name.setText(msgItemBean.getMemberNm());
				tv_lastmsg.setEmojiText(msgItemBean.getMsg());
				imageLoder.displayImage("http://server.example:8081/app/upload/" + msgItemBean.getMemberHead(), iv_head, options);
				break;
			}
			View iv_agree = MyUtils.getViewFromVH(convertView, R.id.iv_agree);
			// Request types show their outcome from isact: 1 agreed, 2 rejected, anything else the
			// accept button. Other types show the formatted time.
			switch (Integer.valueOf(tp)) {
			case 16:// 加入直接公司
			case 26:
			case 18:// 加入部门
			case 19:// 加为好友
			case 8:// 加入圈子
				if (1 == msgItemBean.getIsact()) {// 说明同意
					tv_addtime.setVisibility(View.VISIBLE);
					iv_agree.setVisibility(View.GONE);
					tv_addtime.setText("已同意");
				} else if (2 == msgItemBean.getIsact()) {// 说明拒绝
					tv_addtime.setVisibility(View.VISIBLE);
					iv_agree.setVisibility(View.GONE);
					tv_addtime.setText("已拒绝");
				} else {
					tv_addtime.setVisibility(View.GONE);
					iv_agree.setVisibility(View.VISIBLE);
					// The inline accept follows the dialog's accept path without the dialog, then
					// clears the unread mark; type 26 again goes through the picker first.
					iv_agree.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							currentItemBean = msgItemBean;
							currAgree = 1;
							if("26".equals(tp)) {
								getBuMenList("");
							}else {
								agree(currentItemBean, "1");
							}
							hasNumber(tp, msgItemBean, true);
						}
					});
				}
				break;
			default:
				tv_addtime.setVisibility(View.VISIBLE);
				iv_agree.setVisibility(View.GONE);
				String formatTime2 = MyUtils.formatTime2(msgItemBean.getAddtime());
				// An empty formatted time leaves the label blank.
				if (MyUtils.isEmptyString(formatTime2)) {
					tv_addtime.setText("");
				} else {
					tv_addtime.setText(formatTime2);
				}
				break;
			}
			return convertView;
		}
	}

	/**
	 * Fills the preview for group rows by message kind. Messages from others get the sender name
	 * and a colon in front, e.g. the name then ":[语音]". An empty kind leaves the preview
	 * untouched.
	 */
	private void setLastMsg(MsgBean.MsgItemBean msgItemBean, CCPTextView tv_lastmsg) {
		if (!MyUtils.isEmptyString(msgItemBean.getMsgTp())) {
			int memberId = msgItemBean.getMemberId();
			int msgTp = Integer.valueOf(msgItemBean.getMsgTp());
			String sValues = SPUtils.getSValues("memId");
			switch (msgTp) {
			case 4:// 地理位置
				tv_lastmsg.setText("[位置] "+msgItemBean.getMsg());
				break;
			case 3:// 语音消息
				if (sValues.equals(String.valueOf(memberId))) {
					tv_lastmsg.setText("[语音]");
				} else {
					tv_lastmsg.setText(msgItemBean.getMemberNm() + ":" + "[语音]");
				}
				break;
			case 2:// 图片
				if (sValues.equals(String.valueOf(memberId))) {
					tv_lastmsg.setText("[图片]");
				} else {
					tv_lastmsg.setText(msgItemBean.getMemberNm() + ":" + "[图片]");
				}
				break;
			case 1:// 文本消息
				if (sValues.equals(String.valueOf(memberId))) {
					tv_lastmsg.setEmojiText(msgItemBean.getMsg());
				} else {
					tv_lastmsg.setEmojiText(msgItemBean.getMemberNm() + ":" + msgItemBean.getMsg());
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points here, so a newer instance registered
		// in its own onCreate is kept.
		if (instance == this) {
			instance = null;
		}
		if (myReceive != null) {
			unregisterReceiver(myReceive);
		}
		super.onDestroy();
	}

	/**
	 * Handles server replies by the tag passed to post, ignoring empty replies; tags 1 to 5 carry
	 * accept/reject results, and tag 6 carries a department list.
	 */
	@Override
	public void returnJsonResult(String json, int tag) {
		if (!MyUtils.isEmptyString(json)) {
			switch (tag) {
			case 1:
				try {
					JSONObject jsonObject = new JSONObject(json);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						// Tags 1 and 2 save currentCompanyName as datasource and update isact and
						// the local row only when that name is set; the message is shown either
						// way.
						if(!MyUtils.isEmptyString(currentCompanyName)) {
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
					JSONObject jsonObject = new JSONObject(json);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						if(!MyUtils.isEmptyString(currentCompanyName)) {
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
					JSONObject jsonObject = new JSONObject(json);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
						currentItemBean.setIsact(currAgree);
						setItemUnAct(currAgree);
					} else {
						// Tag 4 writes currAgree into the row on failure too, so the row leaves
						// the pending state whatever the server answers.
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
					JSONObject jsonObject = new JSONObject(json);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						// Tag 5 shows no message on success.
						currentItemBean.setIsact(currAgree);
						setItemUnAct(currAgree);
					} else {
						ToastUtils.showCustomToast("" + jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("操作失败！");
				}
				break;
			case 6:
				// fastjson parses the list; a failed state or a null list leaves the picker as it
				// was.
				BuMengListBean buMengResult = JSON.parseObject(json, BuMengListBean.class);
				if(buMengResult!=null && buMengResult.isState()) {
					List<BuMengListBean.BuMengItemBean> deptList = buMengResult.getDeptList();
					if(deptList!=null) {
						// Each reply becomes a new level: e.g. the top list becomes level 1 and a
						// drill-in level 2, which is when the back button appears.
						currentLv=currentLv+1;
						buMengList.clear();
						buMengList.addAll(deptList);
						// The popup is opened only when it is not already showing; deeper lists
						// reuse the open window.
						if(!typePopupWindow.isShowing()) {
							typePopupWindow.showAtLocation(new TextView(this), Gravity.CENTER, 0, 0);
						}
						refreshMoveAdapter();
						buMengLv.put(currentLv, deptList);
						if(tv_backlv!=null) {
							if(currentLv>=2) {
								tv_backlv.setVisibility(View.VISIBLE);
							}else {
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
	 * Creates the picker adapter on first use; otherwise it notifies the existing one.
	 */
	private void refreshMoveAdapter() {
		if(lv_types!=null) {
			if(myBuMengAdatper==null) {
				myBuMengAdatper = new MyRemoveAdatper();
				lv_types.setAdapter(myBuMengAdatper);
			}else {
				myBuMengAdatper.notifyDataSetChanged();
			}
		}
	}
	/**
	 * Renders buMengList as rows with a tick box and, for branches with children, a drill-in
	 * arrow.
	 */
	class MyRemoveAdatper extends BaseAdapter{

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
			// A fresh row is inflated for each position, so tick box states are not carried over.
			View convert = getLayoutInflater().inflate(R.layout.bumeng_item, null);
			final  BuMengListBean.BuMengItemBean buMengItemBean = buMengList.get(position);
			TextView tv_groupname= (TextView) convert.findViewById(R.id.tv_groupname);
			View iv_next = convert.findViewById(R.id.iv_next);
			CheckBox cb_aszhishi= (CheckBox) convert.findViewById(R.id.cb_aszhishi);
			// Ticking stores this branch id in deptid, and unticking any box clears it; the boxes
			// are independent, so the last change decides the selection.
			cb_aszhishi.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked) {
						deptid = String.valueOf(buMengItemBean.getBranchId());
					}else {
						deptid = "";
					}
				}
			});
			// ischild "1" shows the arrow; tapping it clears the selection and fetches that
			// branch's children, which arrive as a new level.
			if("1".equals(buMengItemBean.getIschild())) {
				iv_next.setVisibility(View.VISIBLE);
				iv_next.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						deptid="";
						getBuMenList(String.valueOf(buMengItemBean.getBranchId()));
					}
				});
			}else {
				iv_next.setVisibility(View.INVISIBLE);
			}
			tv_groupname.setText(buMengItemBean.getBranchName());
			return convert;
		}
		
	}
}
