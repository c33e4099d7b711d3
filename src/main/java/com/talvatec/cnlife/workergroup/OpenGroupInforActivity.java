/*
 * Shows one group's details and lets the current user act on it according to the role string the
 * server returns. Each onResume posts a groupDetail request. The reply comes back through
 * returnJsonResult with tag 1, and setData fills the views and shows or hides controls by role.
 * The toggles, head upload, join and leave/delete actions post their own requests with tags 2 to 5
 * to the same callback. The role field and the bt_out_del button are only set in setData, so click
 * handlers that use them depend on a detail reply having arrived first. A new head image comes
 * from the OnImageBack callbacks (camera with code 104, album with code 105), and onActivityResult
 * then uploads it.
 */
package com.talvatec.cnlife.workergroup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.talvatec.cnlife.chat.MenuPopWindow;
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

public class OpenGroupInforActivity extends BaseNoTitleActivity implements
		OnClickListener, OnImageBack, OnJsonResultListener {

	private String groupid;
	private LinearLayout ll_group_admin;
	/**
	 * Role string from the latest detail reply: empty means not a member, "1" gets delete and
	 * add-admin controls, "1" and "2" may edit name and notice, "4" hides the bottom button.
	 */
	private String role;
	private Button bt_out_del;
	/**
	 * Display density used to turn 40dp into pixels, e.g. density 2.0 gives 80px avatars.
	 */
	private float scale;
	private View iv_edit_des, iv_edit_name;
	private TextView tv_groupname, tv_creat_time, tv_qunzhuname, tv_groupdes;
	private ImageLoader imageLoder;
	private DisplayImageOptions optionsNoEP;
	private CircleImageView iv_grouphead, iv_qunzhuhead;
	private View ll_groupset;
	private Drawable defaultOutDelBg;
	private CheckBox cb_zhiding, cb_miandarao;
	/**
	 * Sent unchanged as isOpen with every groupDetail request.
	 */
	private String isOpen = "2";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_group_infor);
		scale = getResources().getDisplayMetrics().density;
		groupid = getIntent().getStringExtra("groupid");
		imageLoder = ILUtil.getImageLoder();
		optionsNoEP = ILUtil.getOptionsRound();
		initPopMenu();
		initUI();
	}

	@Override
	protected void onResume() {
		// Reloading here refreshes the page whenever the user comes back from the edit,
		// member-list or add screens.
		getGroupInfor();
		super.onResume();
	}

	private void setZhiDing(String topFlag) {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("groupId", groupid);
		creat.pS("topFlag", topFlag);
		// Tag 3 is shared with setNoNotify; its reply only raises a toast when the state is false
		// or the JSON cannot be parsed.
		creat.post("http://www.cnlife-server.example:8081/cnlife/web/updateGroupTop", this, 3, this, true);
	}

	private void initPopMenu() {
		final MenuPopWindow popInstance = this.popInstance;
		final PopupWindow mMenuPopupWindow = popInstance.getInstance();
		final View v = findViewById(R.id.menu_button);
		v.setTag(popInstance);
		MenuColorManager.getInstance().addMenu(v);
		findViewById(R.id.fl_menu).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v1) {
						int[] location = new int[2];
						v1.getLocationOnScreen(location);
						// Places the popup a quarter of the screen width left of the button and
						// its own height above it, e.g. screen 1080px and button x 900 gives x
						// 630.
						mMenuPopupWindow.showAtLocation(v1, Gravity.NO_GRAVITY,
								location[0]
										- (int) (CloudLifeApplication
												.getScreenWidth() * 0.25),
								location[1] - mMenuPopupWindow.getHeight());
					}
				});
	}

	private void setNoNotify(String remindFlag) {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("groupId", groupid);
		creat.pS("remindFlag", remindFlag);
		creat.post("http://www.cnlife-server.example:8081/cnlife/web/updateGroupRemind", this, 3, this, true);
	}

	private void initUI() {
		cb_zhiding = (CheckBox) findViewById(R.id.cb_zhiding);
		cb_miandarao = (CheckBox) findViewById(R.id.cb_miandarao);
		// The listener is attached here, before setData sets the checked state. Checked sends
		// remindFlag "1" and unchecked sends "2", matching setData, which checks the box when
		// remindFlag is "1".
		cb_miandarao
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							setNoNotify("1");
						}else{
							setNoNotify("2");
						}
					}
				});
		iv_edit_des = findViewById(R.id.iv_edit_des);
		iv_edit_des.setOnClickListener(this);
		iv_edit_name = findViewById(R.id.iv_edit_name);
		iv_edit_name.setOnClickListener(this);
		ll_groupset = findViewById(R.id.ll_groupset);
		// The layout's own background is kept so setData can restore it after switching the button
		// to the blue join style for non-members.
		defaultOutDelBg = findViewById(R.id.bt_out_del).getBackground();
		findViewById(R.id.comm_back).setOnClickListener(this);
		findViewById(R.id.rl_group_admins).setOnClickListener(this);
		((TextView) findViewById(R.id.comm_title)).setText("圈资料");
		findViewById(R.id.tv_top_right).setVisibility(View.GONE);
		ll_group_admin = (LinearLayout) findViewById(R.id.ll_group_admin);

		iv_grouphead = (CircleImageView) findViewById(R.id.iv_grouphead);
		iv_qunzhuhead = (CircleImageView) findViewById(R.id.iv_qunzhuhead);

		tv_groupname = (TextView) findViewById(R.id.tv_groupname);
		tv_creat_time = (TextView) findViewById(R.id.tv_creat_time);
		tv_qunzhuname = (TextView) findViewById(R.id.tv_qunzhuname);
		tv_groupdes = (TextView) findViewById(R.id.tv_groupdes);
	}

	private void getGroupInfor() {
		// 获取圈信息
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("groupId", groupid);
		creat.pS("isOpen", isOpen);
		creat.post("http://www.cnlife-server.example:8081/cnlife/web/groupDetail", this, 1, this, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The edit screens are started with code 110 and answer 111. A result of 114 from any
		// screen also reloads. The checks below are separate ifs, so a reload and an upload can
		// both happen.
		if (requestCode == 110 && resultCode == 111) {
			getGroupInfor();
		} else if (resultCode == 114) {
			getGroupInfor();
		}
		if (requestCode == 104) {
			// paths is set by fromCamera before the camera starts, and the camera writes its photo
			// to that file.
			if (!TextUtils.isEmpty(paths)) {
				if (resultCode == RESULT_OK) {
					currentUrl = paths;
					upMyHead(currentUrl);
				}
			}
		}
		// fromPhotoAlbum clears Constans.headUrl before opening the album, so a non-empty value
		// here is a newly picked image. resultCode is not checked in this case.
		if (requestCode == 105 && !TextUtils.isEmpty(Constans.headUrl)) {
			currentUrl = Constans.headUrl;
			upMyHead(currentUrl);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void upMyHead(String path) {
		// 上传圈头像
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("groupId", groupid);
		// The image is sent as a file part built from the local path.
		creat.pF("groupHead", MyUtils.getImageFileFromPath(path));
		creat.post("http://www.cnlife-server.example:8081/cnlife/web/updateGroupHead", this, 4, this, true);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.comm_back:
			finish();
			break;
		case R.id.iv_grouphead:
			// Only roles "1", "2" and "4" may open the picture chooser; its camera/album choice
			// returns through fromCamera or fromPhotoAlbum.
			if ("1".equals(role) || "2".equals(role) || "4".equals(role)) {
				Constans.pic_tag = 1;
				MyPopWindowManager.getI().show(this, this, "", "");
			} else {
				ToastUtils.showCustomToast("您没有修改权限！");
			}
			break;
		case R.id.iv_edit_name:
			intent = new Intent(this, UpDateGroupNameActivity.class);
			intent.putExtra("groupid", groupid);
			intent.putExtra("isupname", "1");
			intent.putExtra("title", "修改圈名");
			startActivityForResult(intent, 110);
			break;
		case R.id.iv_edit_des:
			intent = new Intent(this, UpDateGroupNameActivity.class);
			intent.putExtra("groupid", groupid);
			intent.putExtra("isupname", "0");
			intent.putExtra("title", "修改圈公告");
			startActivityForResult(intent, 110);
			break;
		case R.id.rl_group_admins:
			// 跳转成员列表
			intent = new Intent(this, GroupMemberListActivity.class);
			intent.putExtra("groupid", groupid);
			intent.putExtra("currentrole", role);
			// Only role "1" passes the extra role "2" to the member list.
			if ("1".equals(role)) {
				intent.putExtra("role", "2");
			}
			startActivity(intent);
			break;
		case R.id.bt_out_del:
			// An empty role means setData showed the join style, so the button applies to join
			// instead of leaving.
			if (MyUtils.isEmptyString(role)) {
				joinGroup();
			} else {
				// 删除圈或退出圈
				MyDialogManager.getI().showWithClickDialog(this,
						"1".equals(role) ? "删除圈后,圈子将解散,并不再接收此圈消息" : "退出后,将不再接收此圈聊天信息", new OnCancle() {
							@Override
							public void sure() {
								// 删除或退出
								outGroup();
							}

							@Override
							public void cancle() {
							}
						});
			}
			break;
		default:
			break;
		}
	}

	private void joinGroup() {
		// 申请加入圈
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("groupId", groupid);
		creat.post("http://www.cnlife-server.example:8081/cnlife/web/applyJoin", this, 5, this, true);
	}

	private void outGroup() {
		// 解散圈或退出圈
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("groupId", groupid);
		creat.pS("role", role);
		// The role is sent along, so the server receives the same value the dialog text was chosen
		// by.
		creat.post("http://www.cnlife-server.example:8081/cnlife/web/outGroup", this, 2, this, true);
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// An empty reply is treated as a failure for every tag before the tag is looked at.
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("获取数据失败！");
		} else {
			switch (tag) {
			case 1:
				// Tag 1 is the groupDetail reply; it is parsed with fastjson into GroupInforBean.
				GroupInforBean parseObject = JSON.parseObject(json,
						GroupInforBean.class);
				if (parseObject.isState()) {
					setData(parseObject);
				} else {
					ToastUtils.showCustomToast("获取数据失败！");
				}
				break;
			case 2:
				try {
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.getBoolean("state")) {
						// On success this screen and, if one exists, the GroupDongtaiActivity
						// instance are closed. The local rows whose belongId equals this group id
						// are then removed from both tables.
						finish();
						GroupDongtaiActivity instance = GroupDongtaiActivity
								.getInstance();
						if (instance != null) {
							instance.finish();
						}
						CloudLifeApplication.getDB().delete("ur_sysnotify",
								"belongId=?", new String[] { groupid });
						CloudLifeApplication.getDB().delete("quanmsg",
								"belongId=?", new String[] { groupid });
					} else {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("操作失败！");
				}
				break;
			case 3:
				try {
					JSONObject jsonObject = new JSONObject(json);
					if (!jsonObject.getBoolean("state")) {
						ToastUtils.showCustomToast("操作失败！");
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("操作失败！");
				}
				break;
			case 4:

				try {
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.getBoolean("state")) {
						imageLoder.displayImage("file://" + currentUrl,
								iv_grouphead, optionsNoEP);
					}
				} catch (JSONException e) {
				}
				break;
			case 5:
				try {
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.getBoolean("state")) {
						ToastUtils.showCustomToast("邀请已发送！");
						// After a successful application the button stops responding to taps.
						bt_out_del.setClickable(false);
					} else {
						ToastUtils.showCustomToast("" + jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("操作失败！");
				}
				break;
			default:
				break;
			}
		}
	}

	@SuppressLint("SimpleDateFormat")
	private void setData(GroupInforBean parseObject) {
		// bt_out_del is first looked up here, not in initUI.
		role = parseObject.getRole();
		bt_out_del = (Button) findViewById(R.id.bt_out_del);
		// Role "4" also reaches the member branch below, which sets the button to INVISIBLE, so it
		// ends up keeping its space rather than staying GONE.
		if (!"4".equals(role)) {
			bt_out_del.setVisibility(View.VISIBLE);
			bt_out_del.setOnClickListener(this);
		} else {
			bt_out_del.setVisibility(View.GONE);
		}
		// Non-member view: settings and edit icons are hidden, and the button becomes the blue
		// join button.
		if (MyUtils.isEmptyString(role)) {
			ll_groupset.setVisibility(View.GONE);
			iv_edit_des.setVisibility(View.GONE);
			iv_edit_name.setVisibility(View.GONE);
			bt_out_del.setBackgroundResource(R.drawable.select_roundcorner_blue);
			bt_out_del.setText("申请加入");
			iv_grouphead.setClickable(false);
		} else {
			ll_groupset.setVisibility(View.VISIBLE);
			// Members get back the background captured in initUI, in case an earlier reload had
			// set the join style.
			bt_out_del.setBackgroundDrawable(defaultOutDelBg);
			bt_out_del.setClickable(true);
			iv_grouphead.setClickable(true);
			iv_grouphead.setOnClickListener(this);
			if ("1".equals(role) || "2".equals(role)) {
				iv_edit_des.setVisibility(View.VISIBLE);
				iv_edit_name.setVisibility(View.VISIBLE);
				iv_grouphead.setClickable(true);
				iv_grouphead.setOnClickListener(this);
			} else {
				iv_grouphead.setClickable(false);
				iv_edit_des.setVisibility(View.GONE);
				iv_edit_name.setVisibility(View.GONE);
			}
			if ("1".equals(role)) {
				bt_out_del.setText("删除圈");
			} else {
				if ("4".equals(role)) {
					bt_out_del.setVisibility(View.INVISIBLE);
				} else {
					bt_out_del.setText("退出");
				}
			}
			// topFlag "2" means checked, the same value setZhiDing sends when the box is checked.
			if ("2".equals(parseObject.getTopFlag())) {
				cb_zhiding.setChecked(true);
			} else {
				cb_zhiding.setChecked(false);
			}
			if ("1".equals(parseObject.getRemindFlag())) {
				cb_miandarao.setChecked(true);
			} else {
				cb_miandarao.setChecked(false);
			}
			// The top-flag listener is attached only after setChecked above, so setting the loaded
			// state the first time does not post an update.
			setCheckListener();
		}
		tv_groupname.setText(parseObject.getGroupNm());
		String createTime = null;
		try {
			// The server's "yyyy-MM-dd HH:mm" text is reformatted with Chinese year/month/day
			// labels. If it cannot be parsed, the raw text is shown instead.
			createTime = new SimpleDateFormat("yyyy年MM月dd日 HH:mm")
					.format(new SimpleDateFormat("yyyy-MM-dd HH:mm")
							.parse(parseObject.getCreatime()));
			tv_creat_time.setText("创建时间：" + createTime);
		} catch (ParseException e) {
			tv_creat_time.setText("创建时间：" + parseObject.getCreatime());
		}
		tv_qunzhuname.setText(parseObject.getMemberNm());
		tv_groupdes.setText(parseObject.getGroupDesc());
		// Group and owner head values are appended to the upload base URL.
		imageLoder.displayImage("http://www.cnlife-server.example:8081/cnlife/upload/" + parseObject.getGroupHead(),
				iv_grouphead, optionsNoEP);
		imageLoder.displayImage("http://www.cnlife-server.example:8081/cnlife/upload/"
				+ parseObject.getMemberHead(), iv_qunzhuhead, optionsNoEP);
		// setData runs on every resume, so the old admin heads are cleared before they are added
		// again.
		ll_group_admin.removeAllViews();

		List<AdminList> adminList = parseObject.getAdminList();
		if (adminList != null) {
			int size = adminList.size();
			// At most three admin heads are shown, e.g. a list of five shows the first three.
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
		// 显示添加图标
		if (!MyUtils.isEmptyString(role)) {
			// Only role "1" gets a trailing add icon. The click handler checks role again because
			// a later reload can change it.
			if ("1".equals(role)) {
				CircleImageView circleImageView = new CircleImageView(this);
				circleImageView.setImageResource(R.drawable.add_member);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						(int) (40 * scale), (int) (40 * scale));
				params.setMargins(0, 0, 20, 0);
				circleImageView.setLayoutParams(params);
				ll_group_admin.addView(circleImageView);
				circleImageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 跳转联系人添加
						if ("1".equals(role)) {
							Intent intent = new Intent(OpenGroupInforActivity.this,SearchActivity.class);
							intent.putExtra("groupid", groupid);
							intent.putExtra("role", "2");
							// Request code 0 is not matched in onActivityResult; only a result of
							// 114 there triggers a reload.
							startActivityForResult(intent, 0);
						} else {
							ToastUtils.showCustomToast("你没有添加管理员的权限");
						}
					}
				});
			}
		}
	}

	/**
	 * Checked sends topFlag "2" and unchecked sends "1", the inverse of the remind toggle's
	 * values.
	 */
	private void setCheckListener() {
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

	}

	/**
	 * Builds one 40dp admin avatar with a 20px right margin; setMargins takes raw pixels, not
	 * scaled ones. The default head drawable stays until the image loader fills in the server
	 * image.
	 */
	private CircleImageView getCircleImageView(String headurl) {
		CircleImageView circleImageView = new CircleImageView(this);
		circleImageView.setImageResource(R.drawable.user_headico);
		imageLoder.displayImage("http://www.cnlife-server.example:8081/cnlife/upload/" + headurl, circleImageView,
				optionsNoEP);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) (40 * scale), (int) (40 * scale));
		params.setMargins(0, 0, 20, 0);
		circleImageView.setLayoutParams(params);
		return circleImageView;
	}

	/**
	 * 从相机获取
	 */
	@Override
	public void fromCamera() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// The photo is named by the current time in milliseconds inside the app image folder, and
		// its path is kept in paths for the code-104 result.
		File fileFromc = new File(Constans.DIR_IMAGE, System.currentTimeMillis()
				+ ".jpg");
		paths = fileFromc.getPath();
		Uri imageUri = Uri.fromFile(fileFromc);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, 104);
	}

	/**
	 * paths holds the pending camera file; currentUrl holds the image being uploaded, which the
	 * tag-4 reply displays.
	 */
	private String paths;
	private String currentUrl;

	/**
	 * 从相册获取
	 */
	@Override
	public void fromPhotoAlbum() {
		// Cleared so a value left from an earlier pick is not taken as this pick's result in the
		// code-105 branch.
		Constans.headUrl = "";
		Intent intent = new Intent(this, PicFloderList_Activity.class);
		startActivityForResult(intent, 105);
	}
}
