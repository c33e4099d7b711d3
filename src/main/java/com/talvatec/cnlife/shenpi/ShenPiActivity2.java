/*
 * Shows the approval home screen as a grid that holds six fixed built-in entries plus custom
 * approval templates loaded from the server, kept ordered by ShenpiModelComparator. Tapping an
 * entry opens a form screen chosen by the entry's id; any id other than the built-in ones opens
 * AddShenpiModelActivity with that template. The header button toggles an edit mode in which
 * delete icons can appear on custom templates; confirming in a popup posts a delete request.
 * Server replies reach resultData through MyStringCallback, where request id 1 is the template
 * list and id 2 is a delete. A "state_true" broadcast reloads the list while the activity is
 * alive.
 */
package com.talvatec.cnlife.shenpi;

import com.torlelio.view.audit.ui.AuditLeaveActivity;
import com.torlelio.view.audit.ui.AuditBusinessTravelActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.model.ShenpiModel;
import com.talvatec.cnlife.work.model.ShenpiModelBean;
import com.talvatec.cnlife.work.model.ShenpiModelComparator;
import com.talvatec.qiweibao.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 审批
 *
 */
public class ShenPiActivity2 extends BaseNoTitleActivity implements AdapterView.OnItemClickListener, MyPostUtil.OnJsonResultListener {
	/**
	 * Created on first click and then reused, so extras put for one launch (such as "type") stay
	 * on it for later launches unless overwritten.
	 */
	private Intent mIntent;
	private GridView gv_shenpi;
	private Context mContext;
	private FragmentAdapter mFragmentAdapter;


	/**
	 * Backing list of the grid: built-ins plus the current server templates. Adapter positions
	 * index straight into it.
	 */
	private ArrayList<ShenpiModel> mShenpiModelList = new ArrayList<ShenpiModel>();
	private TextView tv_head_right;
	/**
	 * Edit-mode flag that getView reads to decide whether delete icons may show.
	 */
	public boolean isDelete;
	private PopupWindow popWin;
	private TextView tv_delName;
	/**
	 * Set when a delete icon is tapped. The confirm button sends its id, and a successful reply
	 * removes this object from the grid list.
	 */
	private ShenpiModel mShenpiModel_del;
	private MyReceiver myReceiver;
	/**
	 * Holds the server templates merged in last time, so a refresh can strip exactly those from
	 * mShenpiModelList while the built-ins stay.
	 */
	private ArrayList<ShenpiModel> mShenpiModelList_2 = new ArrayList<ShenpiModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shen_pi_2);
		mContext = ShenPiActivity2.this;

		// The ids -4, -3, -2, -1, 0 and 10000 mark built-ins; onItemClick and getView both test
		// these values, so a change here must be made in both places.
		ShenpiModel mShenpiModel1 = new ShenpiModel();
		mShenpiModel1.setId(-4);
		mShenpiModel1.setImgRes(R.drawable.qingjia);
		mShenpiModel1.setZdyNm("请假");
		mShenpiModelList.add(mShenpiModel1);

		ShenpiModel mShenpiModel2 = new ShenpiModel();
		mShenpiModel2.setId(-3);
		mShenpiModel2.setImgRes(R.drawable.baoxiao_);
		mShenpiModel2.setZdyNm("报销");
		mShenpiModelList.add(mShenpiModel2);

		ShenpiModel mShenpiModel3 = new ShenpiModel();
		mShenpiModel3.setId(-2);
		mShenpiModel3.setImgRes(R.drawable.chuchai_);
		mShenpiModel3.setZdyNm("出差");
		mShenpiModelList.add(mShenpiModel3);

		ShenpiModel mShenpiModel4 = new ShenpiModel();
		mShenpiModel4.setId(-1);
		mShenpiModel4.setImgRes(R.drawable.wuping_);
		mShenpiModel4.setZdyNm("物品领用");
		mShenpiModelList.add(mShenpiModel4);

		ShenpiModel mShenpiModel5 = new ShenpiModel();
		mShenpiModel5.setId(0);
		mShenpiModel5.setImgRes(R.drawable.tongyong_);
		mShenpiModel5.setZdyNm("通用审批");
		mShenpiModelList.add(mShenpiModel5);

		ShenpiModel mShenpiModel6 = new ShenpiModel();
		mShenpiModel6.setId(10000);
		mShenpiModel6.setImgRes(R.drawable.tianjia);
		mShenpiModel6.setZdyNm("添加");
		mShenpiModelList.add(mShenpiModel6);

		// The grid order is whatever ShenpiModelComparator gives; the list is sorted again after
		// every server merge.
		Collections.sort(mShenpiModelList, new ShenpiModelComparator());

		// initUI must run before initData so the adapter exists when the reply calls
		// notifyDataSetChanged. initPopup must run before any delete icon can be tapped.
		initUI();

		initPopup();

		initData();

		initReceiver();
	}



	/**
	 * 注册刷新广播
	 */
	private void initReceiver() {
		// Any broadcast with this action re-runs initData. The receiver is unregistered in
		// onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("state_true");
		myReceiver = new MyReceiver();
		registerReceiver(myReceiver, filter);
	}

	/**
	 * 获取审批数据
	 */
	private void initData() {
		Map<String, String> params = new HashMap<>();
		params.put("token", SPUtils.getTK());
		// Request id 1 makes resultData take the list-merge branch.
		OkHttpUtils
				.post()
				.params(params)
				.url(Constans.queryAuditZdy)
				.id(1)
				.build()
				.execute(new MyStringCallback(), null);
	}

	/**
	 * 删除
	 */
	private void deleteData(String id) {
		// Request id 2 makes resultData take the delete branch, which removes mShenpiModel_del
		// rather than looking up this id.
		Map<String, String> params = new HashMap<>();
		params.put("token", SPUtils.getTK());
		params.put("id", id);
		OkHttpUtils
				.post()
				.params(params)
				.url(Constans.deleteAuditZdy)
				.id(2)
				.build()
				.execute(new MyStringCallback(), this);
	}

	/**
	 * Back and the right-hand text both route their clicks to onClick.
	 */
	private void initHead() {
		ImageView img_head_back = (ImageView) findViewById(R.id.img_head_back);
		TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
		tv_head_right = (TextView) findViewById(R.id.tv_head_right);
		ImageView img_head_right = (ImageView) findViewById(R.id.img_head_right);
		tv_head_title.setText("审批");
		tv_head_right.setText("编辑");
		img_head_right.setVisibility(View.GONE);
		img_head_back.setOnClickListener(this);
		tv_head_right.setOnClickListener(this);
	}

	private void initUI() {
		initHead();

		findViewById(R.id.iv_isend).setOnClickListener(this);
		findViewById(R.id.iv_ishenpi).setOnClickListener(this);

		gv_shenpi = (GridView) findViewById(R.id.gv_shenpi);
		mFragmentAdapter = new FragmentAdapter();
		gv_shenpi.setAdapter(mFragmentAdapter);
		gv_shenpi.setOnItemClickListener(this);
	}

	/**
	 * The right-hand header text flips edit mode and its label between "编辑" and "取消", then redraws
	 * the grid so every cell re-checks its delete icon.
	 */
	public void onClick(View v) {
		if (mIntent == null) {
			mIntent = new Intent();
		}
		switch (v.getId()) {
		case R.id.img_head_back:
			finish();
			break;
		case R.id.tv_head_right:
			if (isDelete) {
				isDelete = false;
				tv_head_right.setText("编辑");
			} else {
				isDelete = true;
				tv_head_right.setText("取消");
			}
			mFragmentAdapter.notifyDataSetChanged();
			break;
		case R.id.iv_isend:
			mIntent.setClass(this, ShenPi_ISendActivity.class);
			mIntent.putExtra("type", 1);
			startActivity(mIntent);
			break;
		case R.id.iv_ishenpi:
			mIntent.setClass(this, ShenPi_IShenPiActivity.class);
			mIntent.putExtra("type", 2);
			startActivity(mIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * Position is used directly on mShenpiModelList, which matches the grid because getCount
	 * returns that list's size. Example: a server template with id 57 falls to default and is
	 * passed as the "shenpiModel" extra.
	 */
	public void onItemClick(AdapterView<?> adapter_parent, View view, int position, long id) {

		if (mIntent == null) {
			mIntent = new Intent();
		}
		ShenpiModel shenpiModel = this.mShenpiModelList.get(position);
		int mid = shenpiModel.getId();
		switch (mid) {
		case 10000:
			mIntent.setClass(mContext, ShenpiModelActivity.class);
			mIntent.putExtra("type", 1);//自定义审批模板传1
			startActivity(mIntent);
			break;
		case 0:
			mIntent.setClass(this, AddTongYongActivity.class);
			startActivity(mIntent);
			break;
		case -1:
			mIntent.setClass(this, AddWuPingLingYongActivity.class);
			startActivity(mIntent);
			break;
		case -2:
			mIntent.setClass(this, AuditBusinessTravelActivity.class);
			startActivity(mIntent);
			break;
		case -3:
			mIntent.setClass(this, AddBaoXiaoActivity.class);
			startActivity(mIntent);
			break;
		case -4:
			mIntent.setClass(this, AuditLeaveActivity.class);
			startActivity(mIntent);
			break;
		default:
			mIntent.setClass(this, AddShenpiModelActivity.class);
			mIntent.putExtra("shenpiModel", mShenpiModelList.get(position));//把当前选中的审批对象传过去
			startActivity(mIntent);
			break;
		}

	}

	@Override
	public void returnJsonResult(String json, int tag) {
		if (!MyUtils.isEmptyString(json)) {
			switch (tag) {
			case 1:
				ShenpiModelBean mShenpiModelBean = JSON.parseObject(json, ShenpiModelBean.class);
				if (mShenpiModelBean != null) {
					if (mShenpiModelBean.isState()) {
						List<ShenpiModel> mShenpiModels = mShenpiModelBean.getList();
						if (mShenpiModels != null) {
							// Removing the previous server entries before adding the new ones
							// keeps a refresh from duplicating templates. removeAll matches
							// entries by ShenpiModel equality.
							mShenpiModelList.removeAll(mShenpiModelList_2);
							mShenpiModelList_2.clear();

							if (mShenpiModels.size() > 0) {
								for (int i = 0; i < mShenpiModels.size(); i++) {
									ShenpiModel mShenpiModel = mShenpiModels.get(i);
									String isSy = mShenpiModel.getIsSy();
									// isSy "1" takes the private icon and "2" the public one. Any
									// other value keeps whatever image id the parsed model already
									// had.
									if ("1".equals(isSy)) {// 私域
										mShenpiModel.setImgRes(R.drawable.icon_shenpi_private);
									} else if ("2".equals(isSy)) {// 公域
										mShenpiModel.setImgRes(R.drawable.icon_shenpi_public);
									}
									mShenpiModelList_2.add(mShenpiModel);
								}
							}
							mShenpiModelList.addAll(mShenpiModelList_2);
							Collections.sort(mShenpiModelList, new ShenpiModelComparator());
							mFragmentAdapter.notifyDataSetChanged();
						}
					} else {
						ToastUtils.showCustomToast(mShenpiModelBean.getMsg());
					}
				}
				break;
			case 2:
				JSONObject jso = JSON.parseObject(json);
				if (jso != null) {
					// On success the popup closes. On failure only the message is shown and the
					// popup stays open, so the user can retry or cancel.
					if (jso.getBoolean("state")) {
						ToastUtils.showCustomToast(jso.getString("msg"));
						mShenpiModelList.remove(mShenpiModel_del);
						mFragmentAdapter.notifyDataSetChanged();
						popWin.dismiss();
					} else {
						ToastUtils.showCustomToast(jso.getString("msg"));
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Pairs with the registration made in initReceiver during onCreate.
	 */
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	};

	/**
	 * The popup is built once and reused for every delete. Only the tv_delName text and
	 * mShenpiModel_del change per tap.
	 */
	private void initPopup() {
		View contentView = getLayoutInflater().inflate(R.layout.popwin_shenpi_model_delete, null);
		tv_delName = (TextView) contentView.findViewById(R.id.tv_name);
		contentView.findViewById(R.id.btn_quxiao).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				popWin.dismiss();
			}
		});
		contentView.findViewById(R.id.btn_queding).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				/**
				 * 删除
				 */
				deleteData(String.valueOf(mShenpiModel_del.getId()));
			}
		});
		popWin = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWin.setBackgroundDrawable(new BitmapDrawable());
		// Restores the full window alpha that the delete-icon tap dimmed to 0.5, whether the popup
		// closes by cancel, by a successful delete or by the user dismissing it.
		popWin.setOnDismissListener(new poponDismissListener());
	}

	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	/**
	 * Changes the alpha of the whole activity window: 0.5 while the delete popup shows, 1 after it
	 * is dismissed.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * onItemClick reads mShenpiModelList by position rather than going through getItem or
	 * getItemId.
	 */
	private final class FragmentAdapter extends BaseAdapter {

		public int getCount() {
			return mShenpiModelList.size();
		}

		public Object getItem(int position) {

			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh view is inflated on every call and convertView is ignored, so each cell gets
			// new views and listeners bound to its current model.
			View item = getLayoutInflater().inflate(R.layout.gridview_item_shenpi,
					null);
			ImageView iv_model = (ImageView) item.findViewById(R.id.iv_model);
			TextView tv_name = (TextView) item.findViewById(R.id.tv_name);
			ImageView iv_delete = (ImageView) item.findViewById(R.id.iv_delete);
			final ShenpiModel mShenpiModel = mShenpiModelList.get(position);
			if (mShenpiModel != null) {
				iv_model.setImageResource(mShenpiModel.getImgRes());
				tv_name.setText(mShenpiModel.getZdyNm());
				if (isDelete) {
					int mId = mShenpiModel.getId();
					// Built-ins never show a delete icon. For custom templates, isUnitmng "1" or
					// "2" shows it on all of them; otherwise it shows only on private ones.
					// Example: isUnitmng "0" with isSy "2" gives GONE. Any other isSy leaves the
					// layout's default visibility.
					if (mId == -4 || mId == -3 || mId == -2 || mId == -1 || mId == 0 || mId == 10000) {
						iv_delete.setVisibility(View.GONE);
					} else {
						String isUnitmng = SPUtils.getSValues("isUnitmng");
						if ("1".equals(isUnitmng) || "2".equals(isUnitmng)) {
							iv_delete.setVisibility(View.VISIBLE);// 显示删除按钮
						} else {
							String isSy = mShenpiModel.getIsSy();
							if ("1".equals(isSy)) {// 私域
								iv_delete.setVisibility(View.VISIBLE);
							} else if ("2".equals(isSy)) {// 公域
								iv_delete.setVisibility(View.GONE);
							}
						}
					}
				} else {
					iv_delete.setVisibility(View.GONE);
				}

				// The listener captures this cell's model, stores it as the pending deletion, dims
				// the window and shows the popup centred on ll_fu.
				iv_delete.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						mShenpiModel_del = mShenpiModel;
						tv_delName.setText("你确定删除<" + mShenpiModel.getZdyNm() + ">吗？");
						backgroundAlpha(0.5f);
						popWin.showAtLocation((View) findViewById(R.id.ll_fu), Gravity.CENTER, 0, 0);
					}
				});
			}
			return item;
		}

	}

	/**
	 * Reloads the template list whenever the registered "state_true" action arrives.
	 */
	class MyReceiver extends BroadcastReceiver {

		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				if (intent.getAction().equals("state_true")) {
					// 刷新
					initData();
				}
			}
		}

	}


	/* 异步网络请求的回调 */
	public class MyStringCallback extends StringCallback {
		@Override
		public void onBefore(Request request, int id)

		{

		}

		@Override
		public void onAfter(int id)

		{

		}

		@Override
		public void inProgress(float progress, long total, int id)

		{

		}

		/**
		 * Any network failure logs the exception and shows a generic toast; the list and popup are
		 * left unchanged.
		 */
		@Override
		public void onError(Call call, Exception e, int id)

		{
			e.printStackTrace();
			ToastUtils.showShort(ShenPiActivity2.this, "网络不给力哦！");
		}

		/**
		 * Hands the body and request id to resultData, which picks the branch by that id.
		 */
		@Override
		public void onResponse(String response, int id)

		{
			resultData(response, id);
		}

	}

	/**
	 * An empty reply, or one not starting with "{", is dropped with no message.
	 */
	private void resultData(String response, int id) {
		if (!MyUtils.isEmptyString(response)) {
			if (response.startsWith("{")) {
				switch (id) {
					case 1:
						ShenpiModelBean mShenpiModelBean = JSON.parseObject(response, ShenpiModelBean.class);
						if (mShenpiModelBean != null) {
							if (mShenpiModelBean.isState()) {
								List<ShenpiModel> mShenpiModels = mShenpiModelBean.getList();
								if (mShenpiModels != null) {
									// Same replace-then-resort merge as in returnJsonResult: old
									// server entries out, new ones in, built-ins kept.
									mShenpiModelList.removeAll(mShenpiModelList_2);
									mShenpiModelList_2.clear();

									if (mShenpiModels.size() > 0) {
										for (int i = 0; i < mShenpiModels.size(); i++) {
											ShenpiModel mShenpiModel = mShenpiModels.get(i);
											String isSy = mShenpiModel.getIsSy();
											if ("1".equals(isSy)) {// 私域
												mShenpiModel.setImgRes(R.drawable.icon_shenpi_private);
											} else if ("2".equals(isSy)) {// 公域
												mShenpiModel.setImgRes(R.drawable.icon_shenpi_public);
											}
											mShenpiModelList_2.add(mShenpiModel);
										}
									}
									mShenpiModelList.addAll(mShenpiModelList_2);
									Collections.sort(mShenpiModelList, new ShenpiModelComparator());
									mFragmentAdapter.notifyDataSetChanged();
								}
							} else {
								ToastUtils.showCustomToast(mShenpiModelBean.getMsg());
							}
						}
						break;
					case 2:
						JSONObject jso = JSON.parseObject(response);
						if (jso != null) {
							if (jso.getBoolean("state")) {
								ToastUtils.showCustomToast(jso.getString("msg"));
								// Removes the object chosen when the delete icon was tapped, then
								// redraws the grid and closes the confirmation popup.
								mShenpiModelList.remove(mShenpiModel_del);
								mFragmentAdapter.notifyDataSetChanged();
								popWin.dismiss();
							} else {
								ToastUtils.showCustomToast(jso.getString("msg"));
							}
						}
						break;
					default:
						break;
				}
			}
		}
	}

}
