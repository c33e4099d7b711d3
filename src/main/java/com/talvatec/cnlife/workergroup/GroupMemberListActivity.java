/*
 * Shows the members of one group in a grid and lets a user with a role enter a delete mode or open
 * a search screen to add members. The group id and roles come in through the launching Intent, and
 * getMemberList posts a request whose reply arrives in returnJsonResult with tag 1. That reply
 * fills members and builds or refreshes the adapter. A tap on a member in delete mode records
 * currentMemberBean and posts a removal with tag 2. On success that reply removes the same item
 * from members locally instead of reloading the list.
 */
package com.talvatec.cnlife.workergroup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.base.SearchActivity;
import com.torlelio.view.chat.group.model.GroupMemberListBean;
import com.torlelio.view.chat.group.model.GroupMemberListBean.GroupMemberItem;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.mine.UserHomePagerActivity;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子成员列表页面
 * 
 */
public class GroupMemberListActivity extends BaseNoTitleActivity implements OnClickListener, OnJsonResultListener {
	/**
	 * Created on the first refreshAdapter call, so it stays null until a member list has arrived;
	 * the click handler checks it before treating a position as a button.
	 */
	private MyAdapter						myAdapter;
	private String							groupid;
	/**
	 * role is the caller's rank used for the delete check on tap, while currentrole is the rank
	 * used to decide which members show the delete marker.
	 */
	private String							role;
	private GridView						gv_members;
	/**
	 * Replaced wholesale by each list response and shrunk in place after a successful delete.
	 */
	private List<GroupMemberItem>			members;
	private ImageLoader						imageLoder;
	private DisplayImageOptions				options;
	/**
	 * Number of extra cells after the members: 2 for the delete and add buttons, or 0 so no button
	 * positions exist.
	 */
	private int								currentCount;
	/**
	 * True while tapping a member requests its removal instead of opening its profile.
	 */
	private boolean							isDelModel;
	private String							currentrole;
	/**
	 * Kept between the removal request and its reply so the reply knows which item to drop.
	 */
	private GroupMemberItem					currentMemberBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_member_list);

		// 获取 groupid role
		Intent intent = getIntent();
		groupid = intent.getStringExtra("groupid");
		role = intent.getStringExtra("role");
		currentrole = intent.getStringExtra("currentrole");
		// 有角色时 最后两个格子显示增加 删除成员
		// 否则不显示最后两个格子
		if (!MyUtils.isEmptyString(role)) {
			// With 5 members and a role, the grid has 7 cells: positions 0-4 are members, 5 is
			// delete and 6 is add.
			currentCount = 2;
		} else {
			currentCount = 0;
		}

		imageLoder = ILUtil.getImageLoder();
		options = ILUtil.getOptionsRound();
		initUI();
	}

	/**
	 * 初始化控件
	 */
	private void initUI() {
		findViewById(R.id.comm_back).setOnClickListener(this);
		((TextView) findViewById(R.id.comm_title)).setText("成员列表");
		gv_members = (GridView) findViewById(R.id.gv_members);
		gv_members.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The last cell (members.size() + 1) leaves delete mode and opens SearchActivity
				// with the group id and role so a member can be added.
				if (position == members.size() + 1 && myAdapter != null) {// 增加
					isDelModel = false;
					refreshAdapter();

					Intent intent = new Intent(GroupMemberListActivity.this, SearchActivity.class);
					intent.putExtra("groupid", groupid);
					intent.putExtra("role", role);
					startActivityForResult(intent, 0);
				} else if (position == members.size() && myAdapter != null) {// 删除
					// The delete cell only toggles the mode; the redraw then shows or hides the
					// per-member delete markers.
					if (isDelModel) {
						isDelModel = false;
					} else {
						isDelModel = true;
					}
					refreshAdapter();
				} else if (isDelModel) {
					// 点击的是成员 且当前为删除模式
					currentMemberBean = members.get(position);//记录当前要删除的对象 
					// A lower number means a higher rank: role "1" may remove a member with role
					// "3", but not one with role "1" or "2".
					if (Integer.valueOf(role) < Integer.valueOf(currentMemberBean.getRole())) {
						delMember(currentMemberBean.getMemberId() + "", currentMemberBean.getRole());
					}
				} else {
					// Outside delete mode a member tap opens that member's home page.
					Intent intent = new Intent(GroupMemberListActivity.this, UserHomePagerActivity.class);
					intent.putExtra("memberId", members.get(position).getMemberId() + "");
					startActivity(intent);
				}
			}
		});
		// The first list reply creates the adapter, so the grid stays empty until then.
		getMemberList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 114 from the search screen triggers a reload of the member list.
		if (resultCode == 114) {
			getMemberList();
		}
	}

	/**
	 * 重写返回按钮逻辑
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first leaves delete mode; only a back press outside delete mode closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isDelModel) {
				isDelModel = false;
				refreshAdapter();
			} else {
				finish();
			}
		}
		return false;
	}

	/**
	 * 删除圈子成员
	 * 
	 * @param memId
	 * @param role
	 */
	private void delMember(String memId, String role) {
		MyPostUtil pu = MyUtils.creat();
		pu.pS("token", SPUtils.getTK());
		pu.pS("groupId", groupid);
		pu.pS("memId", memId);
		pu.pS("role", role);
		// Tag 2 routes the reply to the removal branch of returnJsonResult.
		pu.post("http://server.example:8081/cnlife/web/removeGroup", this, 2, this, true);
	}

	/**
	 * 获取圈子成员列表
	 */
	private void getMemberList() {
		MyPostUtil pu = MyUtils.creat();
		pu.pS("token", SPUtils.getTK());
		pu.pS("groupId", groupid);
		// Tag 1 routes the reply to the list branch of returnJsonResult.
		pu.post("http://server.example:8081/cnlife/web/groupMemberList", this, 1, this, true);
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
	public void returnJsonResult(String json, int tag) {
		// An empty response is ignored for both tags, leaving the grid unchanged.
		if (!MyUtils.isEmptyString(json)) {
			switch (tag) {
			case 1:// 获取成员列表
				GroupMemberListBean groupMemberListBean = JSON.parseObject(json, GroupMemberListBean.class);
				// A state of false leaves the previous list in place, and a null member list skips
				// the refresh.
				if (groupMemberListBean.isState()) {
					members = groupMemberListBean.getMembers();
					if (members != null) {
						refreshAdapter();
					}
				}
				break;

			case 2:// 删除圈子成员
				try {
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.getBoolean("state")) {
						// Removes the recorded item locally, so the grid updates without another
						// list request.
						if (members.contains(currentMemberBean)) {
							members.remove(currentMemberBean);
							refreshAdapter();
						}
					} else {
						// The server's msg text is shown when it reports the removal as refused.
						ToastUtils.showCustomToast("" + jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					// A reply that is not JSON or lacks the state field is reported as a failed
					// delete.
					ToastUtils.showCustomToast("删除失败");
				}
				break;
			}
		}
	}

	/**
	 * 刷新适配器
	 */
	private void refreshAdapter() {
		// The adapter is attached once; later data changes only notify it, so the grid keeps its
		// adapter instance.
		if (myAdapter == null) {
			myAdapter = new MyAdapter();
			gv_members.setAdapter(myAdapter);
		} else {
			myAdapter.notifyDataSetChanged();
		}
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return members.size() + currentCount;// +2 添加圈子头像按钮 和 删除圈子头像按钮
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
			// A new row view is inflated for every position; convertView is not reused.
			View view = getLayoutInflater().inflate(R.layout.activity_group_member_list_itme, null);
			View iv_delmodel = view.findViewById(R.id.iv_delmodel);
			TextView tv_membername = (TextView) view.findViewById(R.id.tv_membername);
			CircleImageView iv_userhead = (CircleImageView) view.findViewById(R.id.iv_userhead);

			// Button cells hide the name and delete marker and show only an icon.
			if (position == members.size() + 1) {// 设置为添加按钮
				iv_delmodel.setVisibility(View.INVISIBLE);
				tv_membername.setVisibility(View.INVISIBLE);
				iv_userhead.setImageResource(R.drawable.add_member);
			} else if (position == members.size()) {// 设置为删除按钮
				iv_delmodel.setVisibility(View.INVISIBLE);
				tv_membername.setVisibility(View.INVISIBLE);
				iv_userhead.setImageResource(R.drawable._member);
			} else {
				GroupMemberItem memberItem = members.get(position);
				// The delete marker appears only in delete mode, with a non-empty currentrole, and
				// for members whose role number is greater than currentrole.
				if (isDelModel && !MyUtils.isEmptyString(currentrole)) {// 删除模式
					if (Integer.valueOf(currentrole) < Integer.valueOf(memberItem.getRole())) {// 删除成员的权限
						iv_delmodel.setVisibility(View.VISIBLE);
					} else {
						iv_delmodel.setVisibility(View.INVISIBLE);
					}
				} else {
					iv_delmodel.setVisibility(View.INVISIBLE);
				}

				// Roles "1" and "2" show their names in red; every other role shows black.
				if ("1".equals(memberItem.getRole()) || "2".equals(memberItem.getRole())) {// 字体旁边标记颜色 管理员和圈主为红色
					tv_membername.setTextColor(Color.RED);
				} else {
					tv_membername.setTextColor(Color.BLACK); // 普通成员黑色
				}
				// The avatar is loaded from the upload path plus the member's head file name using
				// the round options.
				tv_membername.setVisibility(View.VISIBLE);
				tv_membername.setText(memberItem.getMemberNm()); // 显示名称
				// 显示 用户头像
				imageLoder.displayImage("http://server.example:8081/cnlife/upload/" + memberItem.getMemberHead(), iv_userhead, options);

			}
			return view;
		}
	}
}
