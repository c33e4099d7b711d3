/*
 * Shows the user's work groups in a pull-to-refresh list that pages through a server endpoint. A
 * tap on a group opens the chat screen. When the screen is started with isYunpan, a tap instead
 * shows a confirm popup that forwards the passed FileBean to that group's chat. Full reloads
 * (onResume, pull-down, returning from group creation) set pageNo to 1 and isRefresh to true,
 * while pull-up advances pageNo. Each getGroupList request comes back in returnJsonResult, which
 * merges the page into groupList and calls refreshAdapter. groupList is shared by the adapter and
 * the item click handler.
 */
package com.talvatec.cnlife.workergroup;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.torlelio.view.chat.group.model.WorkGroupListBean;
import com.torlelio.view.chat.group.model.WorkGroupListBean.GroupItem;
import com.torlelio.view.chat.ui.ChatActivity;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.utils.CommonAdapter;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.file.model.FileBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for the back and top-right views and as the receiver of server replies,
 * which are told apart by tag.
 */
public class WorkerGroupActivity extends BaseNoTitleActivity implements
		OnClickListener, OnJsonResultListener {

	private ImageLoader imageLoder;
	private DisplayImageOptions options;

	/**
	 * One-based page number sent with the next request.
	 */
	private int pageNo=1;
	/**
	 * When true, the next successful reply replaces groupList; when false, it is appended after
	 * the rows already loaded.
	 */
	private boolean isRefresh;
	private TextView iv_top_right;

	private PullToRefreshListView lv_pull;
	private CommonAdapter adapter;
	/**
	 * Backing data for the adapter, whose row positions index straight into it.
	 */
	private List<GroupItem> groupList=new ArrayList<WorkGroupListBean.GroupItem>();
	private PopupWindow mPopupWindow;
	/**
	 * Read from the launch intent, defaulting to false; it selects forward mode, where taps show
	 * the confirm popup instead of opening a chat.
	 */
	private boolean isYunpan;
	/**
	 * Last tapped group; the popup's confirm button reads it, so it is set in the click handler
	 * before the popup is shown.
	 */
	private GroupItem groupItem_yun;

	private PopupWindow popWin = null;
	private View contentView = null;
	private TextView tv_zhuanfa_name;
	/**
	 * Parcelable taken from the launch intent and handed on unchanged when forwarding; it stays
	 * null if the extra is absent.
	 */
	private FileBean fileBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_worker_group);
		
		imageLoder = ILUtil.getImageLoder();
		options = ILUtil.getOptionsRound();
		
		Intent intent = getIntent();
		if(intent!=null){
			isYunpan=intent.getBooleanExtra("isYunpan", false);
			fileBean = (FileBean) intent.getParcelableExtra("fileBean");
		}
		
		// initPopup runs after initUI, but the click handler only touches popWin and
		// tv_zhuanfa_name once onCreate has returned, so both exist by then.
		creatPop();
		initPopMenu();
		initUI();
		initPopup();
	}

	
	private void initUI() {
		findViewById(R.id.comm_back).setOnClickListener(this);
		TextView comm_title = (TextView) findViewById(R.id.comm_title);
		
		iv_top_right = (TextView) findViewById(R.id.tv_top_right);
		// Forward mode hides the create-group action and retitles the screen; normal mode wires
		// the top-right text to onClick.
		if(isYunpan){
			comm_title.setText("转发至");
			iv_top_right.setVisibility(View.GONE);
		}else{
			comm_title.setText("员工圈");
			iv_top_right.setVisibility(View.VISIBLE);
			iv_top_right.setText("建圈");
			iv_top_right.setOnClickListener(this);
		}
		
		lv_pull = (PullToRefreshListView) findViewById(R.id.lv_pull);
		lv_pull.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// the pull-to-refresh header occupies position 0
				final GroupItem groupItem = groupList.get(position-1);
				// Recorded before branching so that the forward popup's confirm button targets
				// this group. Example: tapping the first group gives position 1, which is index 0.
				groupItem_yun=groupItem;
				Log.e("groupItem---------", ""+groupItem.toString());
				if(isYunpan){
					String head="http://service.example:8081/cnlife/upload/"+groupItem.getGroupHead();
					tv_zhuanfa_name.setText(groupItem.getGroupNm());
					// The popup is centred over ll_fu and the window is dimmed to half alpha;
					// poponDismissListener restores full alpha however the popup closes.
					popWin.showAtLocation((View) findViewById(R.id.ll_fu),
							Gravity.CENTER, 0, 0);
					backgroundAlpha(0.5f);
				}else{
						//跳转
						Intent intent = new Intent(WorkerGroupActivity.this,ChatActivity.class);
						// The group id and name are sent as strings, and type is always "9" from
						// this screen.
						intent.putExtra("id", String.valueOf(groupItem.getGroupId()));
						intent.putExtra("name", String.valueOf(groupItem.getGroupNm()));
						intent.putExtra("headurl", groupItem.getGroupHead());
						intent.putExtra("isopen", groupItem.getIsOpen());
						intent.putExtra("role", groupItem.getRole());
						intent.putExtra("type", String.valueOf(9));
						startActivity(intent);
				}
			}
		});
		// BOTH enables pull-down reload and pull-up paging; returnJsonResult narrows it to
		// pull-down only once no more pages remain.
		lv_pull.setMode(Mode.BOTH);
		lv_pull.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Restores pull-up, which an earlier last-page reply may have turned off.
				lv_pull.setMode(Mode.BOTH);
				isRefresh = true;
				pageNo = 1;
				getGroupList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				isRefresh =false;
				// Advances to the next page; the reply is appended because isRefresh is false.
				pageNo++;
				getGroupList();
			}
		});
	}
	
	@Override
	protected void onResume() {
		// Runs on every return to the foreground, including right after onCreate, so the first
		// list load happens here.
		lv_pull.setMode(Mode.BOTH);
		isRefresh = true;
		pageNo = 1;
		getGroupList();
		super.onResume();
	}

	private void getGroupList() {
		// Sends the stored token and the current pageNo; the reply reaches returnJsonResult with
		// tag 1.
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("pageNo",String.valueOf(pageNo));
		creat.post("http://service.example:8081/cnlife/web/allGroup", this, 1, this, true);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads from page 1 only for request code 109, the one used to start CreatGroupActivity,
		// together with result code 108.
		if(requestCode==109&&resultCode==108){
			isRefresh = true;
			pageNo = 1;
			getGroupList();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.comm_back:
			finish();
			break;
		case R.id.tv_top_right:
			//创建群组
			Intent intent = new Intent(WorkerGroupActivity.this, CreatGroupActivity.class);
			startActivityForResult(intent, 109);
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void returnJsonResult(String json, int tag) {
		if(lv_pull!=null){
			// Called before any checks, so the pull indicator stops even when the reply is empty
			// or fails to parse.
			lv_pull.onRefreshComplete();
		}
		// An empty reply leaves the list, the page number and the mode unchanged.
		if (MyUtils.isEmptyString(json)) {
			return;
		}
		switch (tag) {
		case 1://群列表
			try {
				WorkGroupListBean parseObject = JSON.parseObject(json, WorkGroupListBean.class);
				if(parseObject.isState()){
					// Treats total as a page count. Example: with total 3, pageNo 3 disables
					// pull-up, while pageNo 2 keeps it.
					if(pageNo>=parseObject.getTotal()&&lv_pull!=null){
						lv_pull.setMode(lv_pull.getMode().PULL_FROM_START);
					}
					List<GroupItem> groups = parseObject.getGroups();
					if(groups!=null){
						// Clearing only on refresh makes pull-down replace the list and pull-up
						// extend it.
						if(isRefresh){
							groupList.clear();
						}
						groupList.addAll(groups);
					}else{
						// A page with no groups list, or a false state, also turns off pull-up.
						lv_pull.setMode(lv_pull.getMode().PULL_FROM_START);
					}
					refreshAdapter();
				}else{
					lv_pull.setMode(lv_pull.getMode().PULL_FROM_START);
				}
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the adapter on the first call and later only notifies it; getCount reads
	 * groupList.size(), so the row count follows the list.
	 */
	private void refreshAdapter() {
		if(lv_pull!=null){
			if(adapter==null){
				adapter=new CommonAdapter(WorkerGroupActivity.this,R.layout.activity_worker_group_item) {
					@Override
					public void getView(View convertView, int position) {
						GroupItem groupItem = groupList.get(position);
						
						View rl_content = MyUtils.getViewFromVH(convertView, R.id.rl_content);
						
						View iv_ispublic = MyUtils.getViewFromVH(convertView, R.id.iv_ispublic);
						// 0看不到，1可以看到设置其他
						String isOpen = groupItem.getIsOpen();
						// Only "1" shows the public marker; "1".equals also copes with a null
						// value.
						if("1".equals(isOpen)){
							iv_ispublic.setVisibility(View.VISIBLE);
						}else{
							iv_ispublic.setVisibility(View.GONE);
						}
						String topFlag = groupItem.getTopFlag();
						// Rows are recycled, so the background is set in both branches; a row
						// reused from a pinned group would otherwise keep the pinned background.
						if("2".equals(topFlag)){
							//置顶
							rl_content.setBackgroundResource(R.drawable.zhiding_bg);
						}else{
							//不置顶
							rl_content.setBackgroundResource(R.drawable.bg_null);
						}
						CircleImageView iv_grouphead = (CircleImageView) MyUtils.getViewFromVH(convertView, R.id.iv_grouphead);
						TextView tv_groupname = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_groupname);
						View iv_ispingbi = MyUtils.getViewFromVH(convertView, R.id.iv_ispingbi);
						String remindFlag = groupItem.getRemindFlag();
						// "2" hides the mute icon, and any other value, null included, shows it.
						if("2".equals(remindFlag)){
							//提醒
							iv_ispingbi.setVisibility(View.GONE);
						}else{
							//不提醒
							iv_ispingbi.setVisibility(View.VISIBLE);
						}
						TextView tv_time = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_time);
						TextView tv_membernum = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_membernum);
						TextView tv_groupdes = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_groupdes);
						
						tv_groupdes.setText(groupItem.getGroupDesc());
						tv_groupname.setText(groupItem.getGroupNm());
						// Example: a group count of 12 displays as "(12)".
						tv_membernum.setText("("+groupItem.getGroupNum()+")");
						tv_time.setText(MyUtils.formatTime2(groupItem.getCreatime()));
						
						// The image path is the upload base joined with the group's head value,
						// loaded with the round options from onCreate.
						imageLoder.displayImage(
								"http://service.example:8081/cnlife/upload/"+groupItem.getGroupHead(),
								iv_grouphead, options);
					}
					
					@Override
					public int getCount() {
						return groupList.size();
					}
				};
				lv_pull.setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}
			
		}
	}

	private void initPopMenu() {
		PopupWindow mMenuPopupWindow = popInstance.getInstance();
		// 设置按钮监听
		final View v = findViewById(R.id.menu_button);
		v.setTag(popInstance);
		MenuColorManager.getInstance().addMenu(v);
		
		findViewById(R.id.fl_menu).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				int[] location = new int[2];
				view.getLocationOnScreen(location);
				// Places the menu a quarter screen width left of the tapped view and one popup
				// height above it. Example: width 1080 and x 900 give x 630.
				mMenuPopupWindow.showAtLocation(view ,Gravity.NO_GRAVITY, location[0] - ((int) (CloudLifeApplication.getScreenWidth() * 0.25)), 
						location[1] - mMenuPopupWindow.getHeight());
			}
		});
	}
	
	private void creatPop() {
		View view = getLayoutInflater().inflate(R.layout.popupwindows_group, null);
		View tv_creat = view.findViewById(R.id.tv_creat);
		View tv_sao = view.findViewById(R.id.tv_sao);
		tv_creat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Group creation is allowed only when the "datasource" preference is non-empty;
				// the popup closes in both cases.
				if(!MyUtils.isEmptyString(SPUtils.getSValues("datasource"))){
					startActivityForResult(new Intent(WorkerGroupActivity.this, CreatGroupActivity.class),109);
				}else{
					ToastUtils.showCustomToast("您没有所属公司不能创建圈！");
				}
				mPopupWindow.dismiss();
			}
		});
		tv_sao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// Full-width popup; focusable true lets back-press and outside touches dismiss it.
		mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setAnimationStyle(R.style.MyPopAnimation3);
	}
	

	// 创建popupwindow
	private void initPopup() {
		// 一个自定义的布局，作为显示的内容
		contentView = getLayoutInflater().inflate(
				R.layout.popwin_yunpan_zhuanfa, null);
		// Kept as a field so that each item tap can write the chosen group's name into the popup.
		tv_zhuanfa_name = (TextView) contentView.findViewById(R.id.tv_zhuanfa_name);
		
		// 创建 popupwindow 对象
		popWin = new PopupWindow(contentView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWin.setBackgroundDrawable(new BitmapDrawable());

		// Dismissal by any path, whether confirm, cancel or an outside touch, undims the window.
		popWin.setOnDismissListener(new poponDismissListener());

		Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
		Button btn_queding = (Button) contentView
				.findViewById(R.id.btn_queding);
		btn_queding.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first undims the window, then the chat starts in forward mode
				// carrying groupItem_yun's data and fileBean.
				popWin.dismiss();
				Intent intent = new Intent(WorkerGroupActivity.this,ChatActivity.class);
				intent.putExtra("isYunpan", true);
				intent.putExtra("id", String.valueOf(groupItem_yun.getGroupId()));
				intent.putExtra("name", String.valueOf(groupItem_yun.getGroupNm()));
				intent.putExtra("headurl", groupItem_yun.getGroupHead());
				intent.putExtra("isopen", groupItem_yun.getIsOpen());
				intent.putExtra("role", groupItem_yun.getRole());
				intent.putExtra("type", String.valueOf(9));
				intent.putExtra("fileBean", fileBean);
				startActivity(intent);
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popWin.dismiss();
			}
		});

	}
	
	// 设置背景
	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole activity window; 0.5 dims the screen behind the popup and
		// 1 restores it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * Registered only on popWin, so closing it is always paired with restoring full window alpha.
	 */
	class poponDismissListener implements OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}
}
