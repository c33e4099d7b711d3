/*
 * Shows a group chat screen titled with the groupname extra, with a top-right button that drops
 * down a popup menu. The menu's two entries open GroupInforActivity, or GroupDongtaiActivity with
 * the group name added, but only when a groupid extra is present; each tap also dismisses the
 * popup. Touching the message list hides the soft keyboard, and the back button closes the screen.
 */
package com.talvatec.cnlife.chat;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.view.chat.group.ui.GroupDongtaiActivity;
import com.torlelio.view.chat.group.ui.GroupInforActivity;
import com.talvatec.qiweibao.R;

public class GroupChatActivity extends BaseNoTitleActivity implements View.OnClickListener {
	private String groupid;
	private String groupname;
	private ImageView iv_top_right;
	private PopupWindow mPopupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_chat);
		Intent intent = getIntent();
		groupid = intent.getStringExtra("groupid");
		groupname = intent.getStringExtra("groupname");
		// The popup is built before initUI wires the top-right button that shows it.
		creatPop();
		initUI();
	}

	private void creatPop() {
		View contentView = getLayoutInflater().inflate(R.layout.popupwindows_chat, null);
		View tv_creat = contentView.findViewById(R.id.tv_creat);
		View tv_sao = contentView.findViewById(R.id.tv_sao);
		tv_creat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With no groupid the entry only closes the popup.
				if (!TextUtils.isEmpty(groupid)) {
					Intent intent = new Intent(GroupChatActivity.this, GroupInforActivity.class);
					intent.putExtra("groupid", groupid);
					startActivity(intent);
				}
				mPopupWindow.dismiss();
			}
		});
		tv_sao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!TextUtils.isEmpty(groupid)) {
					Intent intent = new Intent(GroupChatActivity.this, GroupDongtaiActivity.class);
					intent.putExtra("groupid", groupid);
					intent.putExtra("groupname", groupname);
					startActivity(intent);
				}
				mPopupWindow.dismiss();
			}
		});
		// Full width and wrapped height; the last argument makes the popup focusable so it takes
		// key and touch input while shown.
		mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// The empty BitmapDrawable gives the popup a background, which PopupWindow relies on to
		// dismiss on outside touches.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setAnimationStyle(R.style.MyPopAnimation3);
	}

	private void initUI() {
		findViewById(R.id.comm_back).setOnClickListener(this);
		TextView comm_title = (TextView) findViewById(R.id.comm_title);
		iv_top_right = (ImageView) findViewById(R.id.iv_top_right);
		iv_top_right.setOnClickListener(this);
		iv_top_right.setImageResource(R.drawable.add_caozuo);
		comm_title.setText(groupname);
		PullToRefreshListView lv_pull = (PullToRefreshListView) findViewById(R.id.lv_pull);
		lv_pull.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MyUtils.hideIMM(v);
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back:
			finish();
			break;
		case R.id.iv_top_right:
			// Anchors the menu below the icon, raised by 20 pixels.
			mPopupWindow.showAsDropDown(iv_top_right, 0, -20);
			break;

		}
	}

}
