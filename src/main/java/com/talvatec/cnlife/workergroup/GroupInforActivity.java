/*
 * Fetches a group's detail from the server on each resume and renders its name, creation time,
 * owner, description, up to three admin and member heads and three toggle switches, showing or
 * hiding edit controls and relabelling the bottom button according to the role string in the
 * response. Every server call is a MyPostUtil post that answers through returnJsonResult with an
 * integer tag (1 detail, 2 leave or delete, 3 toggle, 4 head upload, 5 join), and that tag picks
 * the handling. The role field is shared state: only setData writes it, and the click handlers and
 * outGroup read it, so it stays unset until the first detail response arrives. A head change runs
 * from the picker popup through fromCamera or fromPhotoAlbum, back through onActivityResult and
 * into upMyHead.
 */
package com.talvatec.cnlife.workergroup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.base.SearchActivity;
import com.torlelio.view.chat.group.model.GroupInforBean;
import com.torlelio.view.chat.group.model.GroupInforBean.AdminList;
import com.torlelio.view.chat.group.model.GroupInforBean.MemberList;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.talvatec.cnlife.utils.MyDialogManager;
import com.torlelio.utils.MyDialogManager.OnCancle;
import com.torlelio.utils.MyPopWindowManager;
import com.torlelio.utils.MyPopWindowManager.OnImageBack;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈资料
 */
public class GroupInforActivity extends BaseNoTitleActivity implements
		OnClickListener, OnImageBack, OnJsonResultListener {

	private View iv_edit_des;
	private View iv_edit_name;
	/**
	 * Output file path chosen in fromCamera; onActivityResult reads it for request 104, because
	 * the camera writes to this path and returns no path of its own.
	 */
	private String paths;
	private Button bt_out_del;
	/**
	 * Role string taken from the latest detail response; empty means the user is not a member, and
	 * setData, onClick and outGroup all branch on it.
	 */
	private String role;
	private String groupid;
	private CheckBox cb_zhiding;
	private CheckBox cb_vip;
	private CheckBox cb_miandarao;
	private CircleImageView iv_grouphead;
	private TextView tv_groupname;
	private TextView tv_creat_time;
	private TextView tv_qunzhuname;
	private CircleImageView iv_qunzhuhead;
	private TextView tv_groupdes;
	private LinearLayout ll_group_admin;
	private LinearLayout ll_group_members;
	private ImageLoader imageLoder;
	private DisplayImageOptions optionsNoEP;
	private float scale;
	/**
	 * Local path of the head image being uploaded, kept so that the tag 4 response can show the
	 * file without fetching it again from the server.
	 */
	private String currentUrl;
	private View ll_groupset;
	/**
	 * Background of the bottom button as inflated, saved before setData can swap it for the blue
	 * join style, so that it can be restored for members.
	 */
	private Drawable defaultOutDelBg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_infor);

		// Density is used to turn the 40-unit head size into pixels; at density 2.0 each head is
		// 80 px square.
		scale = getResources().getDisplayMetrics().density;
		groupid = getIntent().getStringExtra("groupid");
		imageLoder = ILUtil.getImageLoder();
		optionsNoEP = ILUtil.getOptionsRound();
		initPopMenu();
		initUI();
	}

	@Override
	protected void onResume() {
		// Reloads on every return to the foreground, so changes made in the name, member or search
		// screens show up without any extra signalling.
		getGroupInfor();
		super.onResume();
	}

	/**
	 * 设置屏蔽广利
	 * 
	 * @param yesOrNo
	 *            1屏蔽 2不屏蔽
	 */
	private void setPBGuangli(String yesOrNo) {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("groupId", groupid);
		creat.pS("leadShield", yesOrNo);
		// Tag 3 is shared by all three toggle posts, so one response branch handles failure for
		// each of them.
		creat.post("http://www.groupserver.example:8081/cnlife/web/updateShield", this, 3, this, true);
	}

	/**
	 * 设置置顶 "1 不置顶 2 置顶 "
	 */
	private void setZhiDing(String topFlag) {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("groupId", groupid);
		creat.pS("topFlag", topFlag);
		creat.post("http://www.groupserver.example:8081/cnlife/web/updateGroupTop", this, 3, this, true);
	}
	/**
	 * 设置免打扰
	 * 1 免打扰 2 不免打扰
	 */
	private void setNoNotify(String remindFlag) {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("groupId", groupid);
		creat.pS("remindFlag", remindFlag);
		creat.post("http://www.groupserver.example:8081/cnlife/web/updateGroupRemind", this, 3, this, true);
	}

	/** 获取数据 */
	private void getGroupInfor() {
		final MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("groupId", groupid);
		// Tag 1 routes the response to setData through returnJsonResult.
		creat.post("http://www.groupserver.example:8081/cnlife/web/groupDetail", this, 1, this, true);
	}

	/** 修改圈头像 */
	private void upMyHead(String headpath) {
		final File imag = MyUtils.getImageFileFromPath(headpath);
		final MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("groupId", groupid);
		creat.pF("groupHead", imag);
		// The image goes as a file part named groupHead, and tag 4 makes a successful response
		// show currentUrl in the header.
		creat.post("http://www.groupserver.example:8081/cnlife/web/updateGroupHead", this, 4, this, true);

	}

	/**
	 * 申请加入群
	 */
	private void joinGroup() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("groupId", groupid);
		creat.post("http://www.groupserver.example:8081/cnlife/web/applyJoin", this, 5, this, true);
	}

	/**
	 * 退出群
	 */
	private void outGroup() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("groupId", groupid);
		// The same endpoint serves both leaving and deleting; the role sent with the request is
		// what tells the two apart.
		creat.pS("role", role);
		creat.post("http://www.groupserver.example:8081/cnlife/web/outGroup", this, 2, this, true);
	}

	/**
	 * 初始化头部的右上角的菜单项
	 */
	private void initPopMenu() {
		// The menu window comes from popInstance, which is also stored as the menu view's tag, so
		// later code can reach the popup manager from the view.
		final PopupWindow mMenuPopupWindow = popInstance.getInstance();
		// 绑定监听
		View menuView = findViewById(R.id.menu_button);
		menuView.setTag(popInstance);
		MenuColorManager.getInstance().addMenu(menuView);// 改变页面风格
		findViewById(R.id.fl_menu).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 获取当前控件在屏幕上的坐标
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				// The popup opens a quarter of the screen width to the left of the tapped view and
				// its own height above it; with a 1080 px screen, the view at (900, 1600) and a
				// 400 px popup, it shows at (630, 1200).
				mMenuPopupWindow.showAtLocation(v, 0,
						location[0]
								- (int) (CloudLifeApplication.getScreenWidth() * 0.25),
						location[1] - mMenuPopupWindow.getHeight());
			}
		});
	}

	private void initUI() {
		findViewById(R.id.comm_back).setOnClickListener(this);
		((TextView) findViewById(R.id.comm_title)).setText("圈资料");
		findViewById(R.id.tv_top_right).setVisibility(View.GONE);
		cb_zhiding = (CheckBox) findViewById(R.id.cb_zhiding);
		cb_vip = (CheckBox) findViewById(R.id.cb_vip);
		cb_miandarao = (CheckBox) findViewById(R.id.cb_miandarao);
		iv_edit_des = findViewById(R.id.iv_edit_des);
		iv_edit_des.setOnClickListener(this);
		iv_edit_name = findViewById(R.id.iv_edit_name);
		iv_edit_name.setOnClickListener(this);
		ll_groupset = findViewById(R.id.ll_groupset);

		findViewById(R.id.rl_group_admins).setOnClickListener(this);
		findViewById(R.id.rl_groupmembers).setOnClickListener(this);
		bt_out_del = (Button) findViewById(R.id.bt_out_del);
		bt_out_del.setOnClickListener(this);
		// Captured here, before any response arrives, so the value is the layout's own background
		// and not the blue join style.
		defaultOutDelBg = bt_out_del.getBackground();
		ll_group_admin = (LinearLayout) findViewById(R.id.ll_group_admin);
		ll_group_members = (LinearLayout) findViewById(R.id.ll_group_members);
		iv_grouphead = (CircleImageView) findViewById(R.id.iv_grouphead);
		iv_qunzhuhead = (CircleImageView) findViewById(R.id.iv_qunzhuhead);
		tv_groupname = (TextView) findViewById(R.id.tv_groupname);
		tv_creat_time = (TextView) findViewById(R.id.tv_creat_time);
		tv_qunzhuname = (TextView) findViewById(R.id.tv_qunzhuname);
		tv_groupdes = (TextView) findViewById(R.id.tv_groupdes);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 110 covers both the name and the description editor; 114 triggers a reload whatever
		// the request code was.
		if (requestCode == 110 && resultCode == 111) {
			getGroupInfor();
		} else if (resultCode == 114) {// 修改了相应的角色index
			getGroupInfor();
		}

		// 拍照
		if (requestCode == 104 && !TextUtils.isEmpty(paths)) {// 拍照返回
			if (resultCode == RESULT_OK) {
				currentUrl = paths;
				upMyHead(paths);
			}
		}
		// 相册返回
		if (requestCode == 105 && !TextUtils.isEmpty(Constans.headUrl)) {
			currentUrl = Constans.headUrl;
			upMyHead(Constans.headUrl);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back:
			finish();
			break;
		case R.id.iv_edit_name:// 修改群名
			Intent upGroupname1 = new Intent(this,
					UpDateGroupNameActivity.class);
			upGroupname1.putExtra("groupid", groupid);
			upGroupname1.putExtra("isupname", "1");
			upGroupname1.putExtra("title", "修改圈名");
			startActivityForResult(upGroupname1, 110);
			break;
		case R.id.iv_edit_des:// 修改圈描述
			Intent upGroupname = new Intent(this,
					UpDateGroupNameActivity.class);
			upGroupname.putExtra("groupid", groupid);
			upGroupname.putExtra("isupname", "0");
			upGroupname.putExtra("title", "修改圈公告");
			startActivityForResult(upGroupname, 110);
			break;

		case R.id.iv_grouphead:// 修改头像
			// Only roles "1", "2" and "4" may change the head; setData adds this listener only for
			// roles "1" and "2".
			if (!"1".equals(role) && !"2".equals(role)   && !"4".equals(role)) {
				ToastUtils.showCustomToast("您没有修改权限！");
				return;
			}
			Constans.pic_tag = 1;
			MyPopWindowManager.getI().show(this, this, "", "");
			break;
		case R.id.rl_group_admins:// 圈管理员
			Intent groupadmin = new Intent(this, GroupMemberListActivity.class);
			groupadmin.putExtra("groupid", groupid);
			// The viewer's role always goes along as currentrole; the extra named role is added
			// only for role "1" here, and only for roles "1" and "2" in the member case below.
			groupadmin.putExtra("currentrole", role);
			if ("1".equals(role)) {
				groupadmin.putExtra("role", "2");
			}
			startActivity(groupadmin);
			break;
		case R.id.rl_groupmembers:// 圈成员
			Intent groupmember = new Intent(this, GroupMemberListActivity.class);
			groupmember.putExtra("groupid", groupid);
			groupmember.putExtra("currentrole", role);
			if ("1".equals(role) || "2".equals(role)) {
				groupmember.putExtra("role", "3");
			}
			startActivity(groupmember);
			break;
		case R.id.bt_out_del:// 申请加入/删除/退出圈
			// A non-member joins at once with no confirmation, while deleting and leaving both go
			// through a confirmation dialog.
			if (MyUtils.isEmptyString(role)) {// 申请加群
				joinGroup();
				return;
			}
			if ("1".equals(role)) {// 删除圈
				MyDialogManager.getI().showWithClickDialog(this,
						"删除圈后,圈子将解散,并不再接受此圈消息", myCancle);
			} else {// 退出圈
				MyDialogManager.getI().showWithClickDialog(this,
						"退出后,将不再接收此圈聊天信息", myCancle);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Confirming in the dialog calls outGroup in either case; cancelling does nothing.
	 */
	private OnCancle myCancle = new OnCancle() {
		@Override
		public void sure() {
			outGroup();
		}

		@Override
		public void cancle() {
		}
	};

	@Override
	public void returnJsonResult(String result, int requestTag) {
		// An empty response is reported the same way for every tag, and no branch runs.
		if (MyUtils.isEmptyString(result)) {
			ToastUtils.showCustomToast("获取数据失败！");
			return;
		}
		switch (requestTag) {
		case 1:// 圈详情请求返回

			GroupInforBean parseObject = JSON.parseObject(result,
					GroupInforBean.class);
			// Tag 1 is parsed into the fastjson bean; the other tags read only "state" and "msg"
			// with org.json, and a missing key raises JSONException, which shows the failure
			// toast.
			if (parseObject.isState()) {
				setData(parseObject);
			} else {
				ToastUtils.showCustomToast("获取数据失败！");
			}
			break;

		case 2:// 删除退出圈,并清空本地此圈和相关联的数据
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.getBoolean("state")) {
					// Besides this screen, the GroupDongtaiActivity instance is closed if one
					// exists, and local notification and message rows whose belongId is this group
					// are deleted.
					finish();
					GroupDongtaiActivity mInstance = GroupDongtaiActivity
							.getInstance();
					if (mInstance != null) {
						mInstance.finish();
					}

					// 清空和此圈相关的数据
					// 删掉与这个圈有关的会话
					CloudLifeApplication.getDB().delete("ur_sysnotify", "belongId=?", new String[] { groupid });

					// 群消息表（删除此圈的聊天消息）
					CloudLifeApplication.getDB().delete(
							"quanmsg",
							"belongId=?",
							new String[] { groupid });
				} else {
					ToastUtils.showCustomToast(jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				ToastUtils.showCustomToast("操作失败！");
			}
			break;
		case 3:// 屏蔽广利、置顶、免打扰设置返回
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (!jsonObject.getBoolean("state")) {
					ToastUtils.showCustomToast("操作失败！");
					// A rejected toggle reloads the detail, and setData then sets the box back to
					// the server's value with the listeners detached, so the reset posts nothing.
					getGroupInfor();
				}
			} catch (JSONException e) {
				ToastUtils.showCustomToast("操作失败！");
			}
			break;
		case 4:
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.getBoolean("state")) {
					imageLoder.displayImage("file://" + currentUrl, iv_grouphead,
							optionsNoEP);
				}
			} catch (JSONException e) {
				ToastUtils.showCustomToast("操作失败！");
			}
			break;

		case 5://申请加入圈
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.getBoolean("state")) {
					ToastUtils.showCustomToast("邀请已发送！");
					// The button stays unclickable until the next setData for a member role sets
					// it clickable again.
					bt_out_del.setClickable(false);
				}else {
					ToastUtils.showCustomToast(""+jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				ToastUtils.showCustomToast("操作失败！");
			}
			break;
		default:
			break;
		}

	}

	/** 设置数据 */
	@SuppressLint("SimpleDateFormat")
	private void setData(GroupInforBean parseObject) {
		// The role is stored before anything else, because the add-button listeners created below
		// and the later click handlers read the field and not the bean.
		role = parseObject.getRole();

		View rl_pingbi_guangli = findViewById(R.id.rl_pingbi_guangli);

		if (MyUtils.isEmptyString(role)) {
			iv_grouphead.setClickable(false);
			iv_edit_des.setVisibility(View.GONE);
			iv_edit_name.setVisibility(View.GONE);
			ll_groupset.setVisibility(View.GONE);
			// In the non-member branch the toggle listeners are never attached and the settings
			// block is hidden.
			bt_out_del.setBackgroundResource(R.drawable.select_roundcorner_blue);
			bt_out_del.setText("申请加入");
		} else {
			ll_groupset.setVisibility(View.VISIBLE);
			bt_out_del.setVisibility(View.VISIBLE);
			bt_out_del.setBackgroundDrawable(defaultOutDelBg);
			bt_out_del.setClickable(true);
			if ("1".equals(role) || "2".equals(role) ) {
				iv_edit_des.setVisibility(View.VISIBLE);
				iv_edit_name.setVisibility(View.VISIBLE);
				iv_grouphead.setClickable(true);
				iv_grouphead.setOnClickListener(this);
				rl_pingbi_guangli.setVisibility(View.VISIBLE);
			}else {
				iv_grouphead.setClickable(false);
				iv_edit_des.setVisibility(View.GONE);
				iv_edit_name.setVisibility(View.GONE);
				rl_pingbi_guangli.setVisibility(View.GONE);
			}
			if ("1".equals(role)) {
				bt_out_del.setText("删除圈");
			}else if ("4".equals(role)) {
				// Role "4" keeps its settings but gets no leave or delete button; INVISIBLE keeps
				// the space the button took in the layout.
				bt_out_del.setVisibility(View.INVISIBLE);
			} else {
				bt_out_del.setText("退出");
			}
			// The boxes are set from the server's flags without sending them back as toggles.
			cb_zhiding.setOnCheckedChangeListener(null);
			cb_miandarao.setOnCheckedChangeListener(null);
			cb_vip.setOnCheckedChangeListener(null);
			// 1 不置顶 2 置顶
			if ("2".equals(parseObject.getTopFlag())) {
				cb_zhiding.setChecked(true);
			} else {
				cb_zhiding.setChecked(false);
			}
			// "1 免打扰 2不免打扰
			if ("1".equals(parseObject.getRemindFlag())) {
				cb_miandarao.setChecked(true);
			} else {
				cb_miandarao.setChecked(false);
			}
			// "1 屏蔽广利 2 不屏蔽"
			if ("1".equals(parseObject.getLeadShield())) {
				cb_vip.setChecked(true);
			} else {
				cb_vip.setChecked(false);
			}
			// The listeners go back only after all three boxes hold the server's values, so later
			// taps by the user post again.
			setCheckListener();
		}
		tv_groupname.setText(parseObject.getGroupNm());
		// 转化时间格式
		SimpleDateFormat sdf;
		try {
			sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
			// The server's "yyyy-MM-dd HH:mm" text is reformatted into year, month and day form;
			// if parsing fails, the raw string is shown as received.
			String time = sdf.format(new SimpleDateFormat("yyyy-MM-dd HH:mm")
					.parse(parseObject.getCreatime()));
			tv_creat_time.setText("创建时间：" + time);
		} catch (ParseException e) {
			tv_creat_time.setText("创建时间：" + parseObject.getCreatime());
		}
		tv_qunzhuname.setText(parseObject.getMemberNm());
		tv_groupdes.setText(parseObject.getGroupDesc());

		imageLoder.displayImage("http://www.groupserver.example:8081/cnlife/upload/"
				+ parseObject.getGroupHead(), iv_grouphead,
				optionsNoEP);
		imageLoder.displayImage(
				 "http://www.groupserver.example:8081/cnlife/upload/" + parseObject.getMemberHead(), iv_qunzhuhead,
				optionsNoEP);
		ll_group_admin.removeAllViews();
		CircleImageView circleImageView;
		LinearLayout.LayoutParams params;
		List<AdminList> adminList = parseObject.getAdminList();// 管理员列表
		if (adminList != null) {
			int size = adminList.size();
			// At most three admin heads are shown; with five admins only indexes 0 to 2 are added,
			// followed by the add button when the role is "1".
			if (size <= 3) {
				for (int i = 0; i < size; i++) {
					ll_group_admin.addView(getCircleImageView(adminList.get(i)
							.getMemberHead()));
				}
			} else {
				for (int i = 0; i < 3; i++) {
					ll_group_admin.addView(getCircleImageView(adminList.get(i)
							.getMemberHead()));
				}
			}
		}
		// 圈主增加管理员
		if (!MyUtils.isEmptyString(role) && "1".equals(role)) {
			circleImageView = new CircleImageView(this);
			circleImageView.setImageResource(R.drawable.add_member);
			params = new LinearLayout.LayoutParams((int) (40 * scale),
					(int) (40 * scale));
			params.setMargins(0, 0, 20, 0);
			circleImageView.setLayoutParams(params);
			ll_group_admin.addView(circleImageView);
			// 添加管理员
			circleImageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("1".equals(role)) {
						Intent intent = new Intent(GroupInforActivity.this,
								SearchActivity.class);
						intent.putExtra("groupid", groupid);
						intent.putExtra("role", "2");
						startActivityForResult(intent, 0);
					}else {
						ToastUtils.showCustomToast("你没有添加管理员的权限");
					}
				}

			});
		}

		// Cleared before refilling, because setData runs on every resume and the rows would
		// otherwise fill up with repeated heads.
		ll_group_members.removeAllViews();
		List<MemberList> members = parseObject.getMemList();// 成员列表
		if (members != null) {
			int size = members.size();
			if (size <= 3) {
				for (int i = 0; i < size; i++) {
					ll_group_members.addView(getCircleImageView(members.get(i)
							.getMemberHead()));
				}
			} else {
				for (int i = 0; i < 3; i++) {
					ll_group_members.addView(getCircleImageView(members.get(i)
							.getMemberHead()));
				}
			}
		}
		// 圈主、管理员增加成员
		if (!MyUtils.isEmptyString(role) && !"3".equals(role)) {
			CircleImageView circleImageViewmem;
			circleImageViewmem = new CircleImageView(this);
			circleImageViewmem.setImageResource(R.drawable.add_member);
			params = new LinearLayout.LayoutParams((int) (40 * scale),
					(int) (40 * scale));
			params.setMargins(0, 0, 20, 0);
			circleImageViewmem.setLayoutParams(params);
			ll_group_members.addView(circleImageViewmem);
			// 添加群成员
			circleImageViewmem.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(GroupInforActivity.this,
							SearchActivity.class);
					intent.putExtra("groupid", groupid);
					intent.putExtra("role", "3");
					startActivityForResult(intent, 0);
				}
			});
		}
	}

	/** 选择按钮监听 */
	private void setCheckListener() {
		// Each box maps its checked state to its own flag code: shield and do-not-disturb send "1"
		// when checked, while pin sends "2".
		cb_vip.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					setPBGuangli("1");
				} else {
					setPBGuangli("2");
				}
			}
		});
		// 2置顶，1不置顶
		cb_zhiding.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					setZhiDing("2");
				} else {
					setZhiDing("1");
				}
			}
		});
		// 免打扰：1免打扰，2不免打扰
		cb_miandarao.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					setNoNotify("1");
				} else {
					setNoNotify("2");
				}
			}
		});
	}

	private CircleImageView getCircleImageView(String headurl) {
		CircleImageView c;
		c = new CircleImageView(this);
		// The default head shows until the asynchronous load of the server image finishes, and
		// stays if that load fails.
		c.setImageResource(R.drawable.user_headico);
		imageLoder.displayImage( "http://www.groupserver.example:8081/cnlife/upload/" + headurl, c,
				optionsNoEP);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) (40 * scale), (int) (40 * scale));
		// Only the size is scaled by density; the 20 right margin is in raw pixels.
		params.setMargins(0, 0, 20, 0);
		c.setLayoutParams(params);
		return c;
	}

	/**
	 * 拍照
	 * 
	 **/
	@Override
	public void fromCamera() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// 调用系统相机
		File fileFromc = new File(Constans.DIR_IMAGE, System.currentTimeMillis() + ""
				+ ".jpg");
		// The path is stored before the camera starts, because the result intent does not carry
		// it.
		paths = fileFromc.getPath();
		Uri imageUri = Uri.fromFile(fileFromc);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, 104);
	}

	/**
	 * 相冊选择
	 */
	@Override
	public void fromPhotoAlbum() {
		// Cleared so that a path left over from an earlier pick cannot start an upload in
		// onActivityResult.
		Constans.headUrl = "";
		Intent pickPic = new Intent(this, PicFloderList_Activity.class);
		startActivityForResult(pickPic, 105);
	}

}
