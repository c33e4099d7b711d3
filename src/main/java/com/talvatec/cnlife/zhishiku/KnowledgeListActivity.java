/*
 * Shows the entries of one knowledge category and lets users whose role is 1 or 2 delete them. The
 * category id, role and title come from the launching intent. onCreate wires a popup menu and a
 * search button, then requests page pageNo of the list (tag 1); the reply replaces knowledgeList
 * and refreshes the adapter. Each row picks its icon and its tap destination from the entry's tp
 * value: 1 text, 2 web address, anything else file. A long press by an allowed role stores the row
 * in currentBean and opens a dialog. Its delete action, after confirmation, posts that entry's id
 * (tag 2), and success removes currentBean from the list.
 */
package com.talvatec.cnlife.zhishiku;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.base.WebViewActivity;
import com.talvatec.cnlife.beans.KnowledgeListBean;
import com.talvatec.cnlife.beans.KnowledgeListBean.KnowledgeItemBean;
import com.talvatec.cnlife.chat.MenuPopWindow;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.lightoffice.RenWuFileListActivity;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.talvatec.cnlife.utils.MyDialogManager;
import com.torlelio.utils.MyDialogManager.OnCancle;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeListActivity extends BaseNoTitleActivity implements
		OnClickListener, OnJsonResultListener {
	private String sortId;
	/**
	 * Compared as the strings "1" and "2" to decide whether a long press may open the delete
	 * dialog.
	 */
	private String role;
	private String name;
	private PullToRefreshListView lv_pull;
	private List<KnowledgeItemBean> knowledgeList = new ArrayList<KnowledgeItemBean>();
	private MyKnowledgeAdapter myAdatper;
	private ImageLoader imageLoder;
	private DisplayImageOptions options;
	private Dialog moreDialog;
	/**
	 * Holds the row from the latest permitted long press; both the delete request and the removal
	 * on success use whatever it holds at that moment.
	 */
	private KnowledgeItemBean currentBean;
	/**
	 * Starts at 1 and is not changed here; with the pull modes disabled, only this page is
	 * requested.
	 */
	private int pageNo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowledge_list);
		imageLoder = ILUtil.getImageLoder();
		options = ILUtil.getOptionsRound();
		Intent intent = getIntent();
		sortId = intent.getStringExtra("sortId");
		role = intent.getStringExtra("role");
		name = intent.getStringExtra("name");
		initPopMenu();
		initUI();
	}
	/**
	 * The menu button carries the popup helper as its tag and is registered with MenuColorManager.
	 * Tapping fl_menu places the popup above the tapped view, shifted left by a quarter of the
	 * screen width. For example, with a screen width of 1080 and the view at x 900, the popup's x
	 * is 900 - 270 = 630, and its y is the view's top minus the popup height.
	 */
	private void initPopMenu() {
		MenuPopWindow popInstance = this.popInstance;
		final PopupWindow mMenuPopupWindow = popInstance.getInstance();
		View findViewById = findViewById(R.id.menu_button);
		findViewById.setTag(popInstance);
		MenuColorManager.getInstance().addMenu(findViewById);
		findViewById(R.id.fl_menu).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				mMenuPopupWindow.showAtLocation(v,
						Gravity.NO_GRAVITY,
						location[0]
								- (int) (CloudLifeApplication
										.getScreenWidth() * 0.25),
						location[1] - mMenuPopupWindow.getHeight());
			}
		});
	}
	private void initUI() {
		findViewById(R.id.comm_back).setOnClickListener(this);
		TextView comm_title = (TextView) findViewById(R.id.comm_title);
		comm_title.setText(name);
		ImageView iv_top_right = (ImageView) findViewById(R.id.iv_top_right);
		iv_top_right.setImageResource(R.drawable.search_icon);
		iv_top_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(KnowledgeListActivity.this,
						SearchKnowledgeActivity.class);
				intent.putExtra("sortId", sortId);
				startActivity(intent);
			}
		});
		lv_pull = (PullToRefreshListView) findViewById(R.id.lv_pull);
		// Pulling is turned off, so the list only changes through the fetch below and deletions.
		lv_pull.setMode(PullToRefreshBase.Mode.DISABLED);
		getKnowledgeList();

	}

	/**
	 * Sends the token, category id and page number; the reply returns as tag 1.
	 */
	private void getKnowledgeList() {
		MyPostUtil myPostUtil = MyUtils.creat();
		myPostUtil.pS("token", SPUtils.getTK());
		myPostUtil.pS("sortId", this.sortId);
		myPostUtil.pS("pageNo", String.valueOf(pageNo));
		myPostUtil.post("http://www.app.example:8081/cnlife/web/knowledgeList", this,
				1, this, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Tag 1 replaces knowledgeList when state is true and a list is present, and otherwise shows
	 * the server's message. Tag 2 is a delete result: true state drops currentBean, false shows
	 * msg, and a missing key raises JSONException, which shows a generic failure toast. Empty
	 * replies are ignored.
	 */
	@Override
	public void returnJsonResult(String jsonStr, int tag) {
		if (!MyUtils.isEmptyString(jsonStr)) {
			switch (tag) {
			case 1:// 知识点列表
				KnowledgeListBean back = JSON.parseObject(jsonStr,
						KnowledgeListBean.class);
				if (back != null && back.isState()) {
					List<KnowledgeItemBean> list = back.getList();
					if (list != null) {
						knowledgeList.clear();
						knowledgeList.addAll(list);
						refreshAdapter();
					}
				}else{
					ToastUtils.showCustomToast(back.getMsg());
				}
				break;
			case 2:
				try {
					JSONObject json = new JSONObject(jsonStr);
					if (json.getBoolean("state")) {
						// Removes the same object that was taken from this list at the long press,
						// then redraws.
						knowledgeList.remove(currentBean);
						refreshAdapter();
					} else {
						ToastUtils.showCustomToast(json.getString("msg"));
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

	private void refreshAdapter() {
		if (lv_pull != null) {
			if (myAdatper == null) {
				myAdatper = new MyKnowledgeAdapter();
				lv_pull.setAdapter(myAdatper);
			} else {
				myAdatper.notifyDataSetChanged();
			}
		}
	}

	private class MyKnowledgeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return knowledgeList.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.activity_zhishiku_type_item, null);
			}
			final KnowledgeItemBean itemBean = knowledgeList.get(position);
			TextView tv_time = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.tv_time);
			CircleImageView iv_grouphead = (CircleImageView) MyUtils.getViewFromVH(
					convertView, R.id.iv_grouphead);
			TextView tv_groupname = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.tv_groupname);

			tv_time.setText(MyUtils.formatTime2(itemBean.getTopicTime()));
			tv_time.setVisibility(View.VISIBLE);
			tv_groupname.setText(itemBean.getTopicTitle());
			// tp is a numeric string. Type 1 loads the poster's head image from the upload path
			// plus getMemberHead, and types 2 and 3 use fixed icons. Other values leave the image
			// untouched.
			switch (Integer.valueOf(itemBean.getTp())) {
			case 1:// 文本
				imageLoder.displayImage("http://www.app.example:8081/cnlife/upload/"
						+ itemBean.getMemberHead(), iv_grouphead, options);
				break;
			case 2:// 网址
				iv_grouphead.setImageResource(R.drawable.http);
				break;
			case 3:// 文件
				iv_grouphead.setImageResource(R.drawable.file_icon);
				break;
			}
			// The arrow is hidden on every row of this list.
			MyUtils.getViewFromVH(convertView, R.id.iv_arrow).setVisibility(
					View.INVISIBLE);
			convertView.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if ("1".equals(role) || "2".equals(role)) {
						currentBean = itemBean;
						showMoreDialog();
					} else {
						ToastUtils.showCustomToast("您没有操作权限！");
					}
					// Returning true consumes the long press, for allowed and refused roles alike.
					return true;
				}
			});
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The entry is looked up by position at tap time, so it reflects the list as
					// it is when tapped.
					KnowledgeItemBean item = knowledgeList.get(position);
					String tp = item.getTp();
					if ("1".equals(tp)) {// 文本
						intent.setClass(KnowledgeListActivity.this,
								SingleKnowledgeActivity.class);
						intent.putExtra("knowledgeId",
								String.valueOf(item.getKnowledgeId()));
						startActivity(intent);
					} else if ("2".equals(tp)) {// 网址
						intent = new Intent(KnowledgeListActivity.this,
								WebViewActivity.class);
						// For web entries, topiContent holds the address, and it is passed to the
						// web view as mUrl along with key "6".
						intent.putExtra("key", 6 + "");
						intent.putExtra("title", item.getTopicTitle());
						intent.putExtra("mUrl", item.getTopiContent());
						startActivity(intent);
					} else {
						intent.setClass(KnowledgeListActivity.this,
								RenWuFileListActivity.class);
						intent.putExtra("knowledgeId",
								String.valueOf(item.getKnowledgeId()));
						// fromk 1 tells the file list that it was opened from the knowledge list.
						intent.putExtra("fromk", 1);// 标记来自知识库
						startActivity(intent);
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * The dialog is built once and reused; later calls only show it again, and the tv_upname
	 * option stays hidden.
	 */
	private void showMoreDialog() {
		if (moreDialog == null) {
			moreDialog = new Dialog(this, R.style.Translucent_NoTitle);
			moreDialog.setContentView(R.layout.dialog_zhishiku_more);
			((TextView) moreDialog.findViewById(R.id.tv_title)).setText("提示");
			TextView tv_deltype = (TextView) moreDialog
					.findViewById(R.id.tv_deltype);
			tv_deltype.setText("删除该文件");
			tv_deltype.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The menu dialog closes before the confirmation appears. Only sure() sends
					// the delete, and cancel does nothing.
					moreDialog.dismiss();
					String string = "删除后无法恢复该文件，是否确认删除？";
					MyDialogManager.getI().showWithClickDialog(
							KnowledgeListActivity.this, string,
							new OnCancle() {
								public void sure() {
									delKnowledge();
								}

								@Override
								public void cancle() {
								}
							});
				}
			});
			moreDialog.findViewById(R.id.tv_upname).setVisibility(View.GONE);
		}
		moreDialog.show();
	}

	/**
	 * Posts the id of currentBean; the reply returns as tag 2.
	 */
	private void delKnowledge() {
		MyPostUtil myPostUtil = MyUtils.creat();
		myPostUtil.pS("token", SPUtils.getTK());
		myPostUtil.pS("knowledgeId", String.valueOf(currentBean
				.getKnowledgeId()));
		myPostUtil.post("http://www.app.example:8081/cnlife/web/delKnowledge", this, 2,
				this, true);
	}
}
