/*
 * Shows a paginated, pull-to-refresh list of progress feedback entries for one task, whose id
 * arrives as an intent extra, and lets the user add a new entry or open an entry's details. Every
 * network call goes through MyPostUtil with a numeric tag, and returnJsonResult dispatches on that
 * tag: tag 1 appends a page of rows, tag 2 reloads from page one after a successful submit, and
 * tag 5 opens the detail dialog. Paging state (pageNo), the row list and the highest seen
 * percentage (currentPersent) are shared between the refresh listener, the add dialog's validation
 * and the result handler. The tapped row is stored in cuttentFangKuiBean before its detail
 * request, so the detail dialog can read its progress and remarks when the reply arrives.
 */
package com.talvatec.cnlife.lightoffice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.beans.FangKuiDetialBean;
import com.talvatec.cnlife.lightoffice.beans.RenWuFanKuiBean;
import com.talvatec.cnlife.lightoffice.beans.RenWuXiangXiBean.FileInfo;
import com.torlelio.view.chat.EditTextCleanHintListener;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈列表
 */
public class RenWuFanKuiActivity extends BaseNoTitleActivity implements OnClickListener, OnJsonResultListener {

	private PullToRefreshListView mListView;
	/**
	 * Page last requested; starts at 1, is incremented on pull-up, and is rolled back on a failed
	 * load so the next pull-up asks for the same page again.
	 */
	private int pageNo =1;
	/**
	 * Task id from the launching intent's "id" extra, 0 if absent; it is sent as taskId with the
	 * list and submit requests.
	 */
	private int id ;
	/**
	 * Rows accumulated across pages in request order; cleared only on pull-down or after a
	 * successful submit.
	 */
	private ArrayList<RenWuFanKuiBean> mFanKuiBeans = new ArrayList<RenWuFanKuiBean>();
	private MyAdapter adapter ;
	private EditText mJD;
	private EditText mGS;
	private Dialog dlgm;
	private ImageView mAdd;
	/**
	 * Highest persent seen in any loaded row. It is only ever raised, never reset, even when the
	 * list is cleared and reloaded; with rows at 30 and 60 it holds 60, so a new entry must exceed
	 * 60.
	 */
	private int currentPersent;
	private Dialog fangKuiDL;
	private TextView tv_jindu;
	private TextView tv_gaishu;
	private TextView tv_fujian;
	private View more_files;
	/**
	 * Row last tapped, set before its detail request; showFangKuiDetialDialog reads it, so the
	 * dialog shows whichever row was tapped most recently.
	 */
	private RenWuFanKuiBean cuttentFangKuiBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ren_wu_fan_kui);
		// The add-entry dialog is built once and reused; its fields are blanked and its button
		// listeners re-set each time the add icon is pressed.
		dlgm = new Dialog(this, R.style.mydlgstyle);
		dlgm.setContentView(R.layout.customrenwufankui_dialog);
		//进度
		mJD = (EditText) dlgm.findViewById(R.id.ed_rwfkjd);

		//概述
		mGS = (EditText) dlgm.findViewById(R.id.et_rwfkgs);
		mGS.setOnFocusChangeListener(new EditTextCleanHintListener());
		mListView = (PullToRefreshListView) findViewById(R.id.lv_renwufankui);
		// BOTH allows a pull-down reload and a pull-up for the next page; returnJsonResult narrows
		// it to PULL_FROM_START once the last page has loaded.
		mListView.setMode(Mode.BOTH);
		mListView.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				mListView.setMode(Mode.BOTH);
				// Pull-down restarts from page one and clears the rows first, so the reply
				// replaces the list instead of appending to it.
				pageNo =1;
				mFanKuiBeans.clear();
				getFanKui();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// If this page fails or comes back empty, returnJsonResult decrements pageNo
				// again.
				pageNo++;
				getFanKui();
			}
		});
		mAdd = (ImageView) findViewById(R.id.ima_renwufankuiadd);
		ImageView mBack = (ImageView) findViewById(R.id.ima_renwufankuiback);
		mBack.setOnClickListener(this);
		mAdd.setOnClickListener(this);
		adapter = new MyAdapter();
		mListView.setAdapter(adapter);
		id = getIntent().getIntExtra("id", 0);
		getFanKui();
	}

	/**
	 * Builds the read-only detail dialog lazily and caches its views; both buttons only dismiss
	 * it. Only the first attachment's name is shown, and tapping it opens RenWuFileListActivity
	 * with the whole list wrapped in a one-element ArrayList under "filelist".
	 */
	private void showFangKuiDetialDialog(final List<FileInfo> rows) {
		if (fangKuiDL==null) {
			fangKuiDL = new Dialog(this, R.style.mydlgstyle);
			fangKuiDL.setContentView(R.layout.customrenwufankui_dialog2);
			tv_jindu = (TextView) fangKuiDL.findViewById(R.id.tv_jindu);
			tv_gaishu = (TextView) fangKuiDL.findViewById(R.id.tv_gaishu);
			tv_fujian = (TextView) fangKuiDL.findViewById(R.id.tv_fujian);
			more_files = fangKuiDL.findViewById(R.id.more_file);
			fangKuiDL.findViewById(R.id.btn_rwfksure).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					fangKuiDL.dismiss();
				}
			});
			
			fangKuiDL.findViewById(R.id.btn_rwfkconfire).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					fangKuiDL.dismiss();
				}
			});
		}
		tv_gaishu.setText("概述："+cuttentFangKuiBean.getRemarks());
		tv_jindu.setText("进度："+cuttentFangKuiBean.getPersent()+"%");
		// A null or empty list hides more_files and makes the attachment label unclickable.
		if (rows!=null && rows.size()>0) {
			more_files.setVisibility(View.VISIBLE);
			tv_fujian.setText("附件："+rows.get(0).getAttachName());
			tv_fujian.setClickable(true);
			tv_fujian.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(RenWuFanKuiActivity.this , RenWuFileListActivity.class);
					ArrayList<List<FileInfo>> file = new ArrayList<List<FileInfo>>();
					file.add(rows);
					intent.putExtra("filelist", file);
					startActivity(intent);
				}
			});
		}else{
			more_files.setVisibility(View.GONE);
			tv_fujian.setClickable(false);
			tv_fujian.setText("附件：暂无附件");
		}
		fangKuiDL.show();
	}
	
	/**
	 * Submits a new feedback entry (taskId, persent, remarks) under tag 2; returnJsonResult case 2
	 * handles the reply.
	 */
	private void getJson(int persent ,String remarks){
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("taskId", String.valueOf(id));
		creat.pS("persent", String.valueOf(persent));
		creat.pS("remarks", remarks);
		creat.post("http://server.example:8081/cnlife/web/addTaskFeedback", this, 2 , this, true);
	}
	/**
	 * Requests page pageNo of the task's feedback list under tag 1.
	 */
	private void getFanKui(){
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("taskId", String.valueOf(id));
		creat.pS("pageNo", String.valueOf(pageNo));
		creat.post("http://server.example:8081/cnlife/web/listTsakFeed", this, 1, this, true);
	}
	
	/**
	 * Requests one entry's details by its id under tag 5.
	 */
	private void getQianDaoDetial(String feeId){
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("feeId", feeId);
		creat.post("http://server.example:8081/cnlife/web/detailTaskFeed", this, 5, this, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ima_renwufankuiback:
			finish();
			break;
		case R.id.ima_renwufankuiadd://添加
			// The listeners set below replace those from any earlier opening, so reopening the
			// dialog does not stack handlers.
			mJD.setEnabled(true);
			mGS.setEnabled(true);
			mJD.setText("");
			mGS.setText("");
			dlgm.findViewById(R.id.btn_rwfkconfire).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dlgm.dismiss();
				}
			});
			
			dlgm.findViewById(R.id.btn_rwfksure).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Checks run in order: empty, above 100, not above currentPersent when rows
					// are loaded, then empty remarks. With currentPersent 60 and rows loaded, 60
					// is rejected and 61 passes; with no rows loaded, any value up to 100 passes
					// this step.
					String jdStr = mJD.getText().toString();
					if (TextUtils.isEmpty(jdStr)) {
						ToastUtils.showCustomToast("进度值不能为空");
						return;
					} else if (Integer.parseInt(jdStr) > 100) {
						ToastUtils.showCustomToast("进度值只能0到100");
						return;
					} else if(mFanKuiBeans.size() !=0 && Integer.parseInt(jdStr)<=currentPersent){
						ToastUtils.showCustomToast("任务当前进度为"+currentPersent+"% 不能少于这个进度值！");
						return;
					}
					String mRemarks = mGS.getText().toString().trim();
					if (TextUtils.isEmpty(mRemarks)) {
						ToastUtils.showCustomToast("请填写进度概述！");
						return;
					}
					// Exactly 100 goes through a confirmation dialog instead of being submitted
					// directly; the entry dialog closes either way.
					if (Integer.parseInt(jdStr)==100) {
						intiDialog(Integer.parseInt(jdStr), mRemarks);
						dlgm.dismiss();
						return;
					}
				getJson(Integer.parseInt(jdStr), mRemarks);
					dlgm.dismiss();
				}
			});
			dlgm.show();
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Creates a new confirmation dialog on each call; confirming submits through getJson, and the
	 * other button drops the entry.
	 */
	private void intiDialog(final int mPersent, final String mRemarks) {
		final Dialog dialog = new Dialog(this, R.style.mydlgstyle);
		dialog.setContentView(R.layout.dialo_rwfk);
		dialog.findViewById(R.id.dialo_sure).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getJson(mPersent, mRemarks);
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.dialo_confire).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// Stops the refresh indicator for every reply, whatever its tag.
		if (mListView != null) {
			mListView.onRefreshComplete();
		}
		// On an empty reply only a list load rolls back pageNo, and only when it is past page one.
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("获取数据失败！");
			if (tag == 1 && pageNo > 1) {
				pageNo--;
			}
		}else {
			switch (tag) {
			case 1:
				try {
					JSONObject jsonObject = new JSONObject(json);
					JSONArray jsonArray = jsonObject.getJSONArray("rows");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						int id = object.getInt("id");
						int nid = object.getInt("nid");
						int persent = object.getInt("persent");
						if (persent>currentPersent) {
							currentPersent = persent;
						}
						// A row at 100 or more hides the add icon; nothing in this class shows it
						// again.
						if (100 <= persent) {
							mAdd.setVisibility(View.INVISIBLE);
						}
						String remarks = object.getString("remarks");
						String dtDate = object.getString("dtDate");
						RenWuFanKuiBean fanKuiBean = new RenWuFanKuiBean();
						fanKuiBean.setId(id);
						fanKuiBean.setNid(nid);
						fanKuiBean.setPersent(persent);
						fanKuiBean.setRemarks(remarks);
						fanKuiBean.setDtDate(dtDate);
						mFanKuiBeans.add(fanKuiBean);
					}
					adapter.notifyDataSetChanged();
					int totalPage = jsonObject.getInt("totalPage");
					// When the page just loaded is the last one, pull-up is turned off: totalPage
					// 3 with pageNo 3 leaves only pull-down. With totalPage 0, pageNo 1 never
					// matches, so pull-up stays on.
					if (pageNo == totalPage) {
						mListView.setMode(Mode.PULL_FROM_START);
					}
				} catch (JSONException e) {
					if (pageNo > 1) {
						pageNo--;
					}
					ToastUtils.showCustomToast("获取不到数据！");
				}
				break;

			case 2://提交反馈回调
				try {
					JSONObject jsonObject = new JSONObject(json);
					// On success the list reloads from page one so the new entry appears, and
					// currentPersent is raised from the reloaded rows.
					if (jsonObject.getBoolean("state")) {
						mListView.setMode(Mode.BOTH);
						pageNo =1;
						mFanKuiBeans.clear();
						getFanKui();
					}else {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败！");
				}
				break;
			// Tag 3 shows the server's msg only when state is false; tag 4 only parses state and
			// reports a parse failure.
			case 3:
				try {
					JSONObject jsonObject = new JSONObject(json);
					if (!jsonObject.getBoolean("state")) {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败！");
				}
				break;
			case 4:
			try {
				JSONObject jsonObject = new JSONObject(json);
				jsonObject.getBoolean("state");
			} catch (JSONException e) {
				ToastUtils.showCustomToast("获取数据失败！");
			}
			break;
			case 5:
				// A fastjson parse exception and a null result both lead to the same toast, and
				// the return skips the rest of the handler.
				FangKuiDetialBean fangKuiDetialBean;
				try {
					fangKuiDetialBean = JSON.parseObject(json, FangKuiDetialBean.class);
				} catch (com.alibaba.fastjson.JSONException e) {
					fangKuiDetialBean = null;
				}
				if (fangKuiDetialBean==null) {
					ToastUtils.showCustomToast("获取数据失败！");
					return;
				}
				if (fangKuiDetialBean.isState()) {
					List<FileInfo> rows = fangKuiDetialBean.getRows();
					showFangKuiDetialDialog(rows);
				}else {
					ToastUtils.showCustomToast(fangKuiDetialBean.getMsg());
				}
				break;
			default:
				break;
			}
		}
		
	}
	
	
	/**
	 * Rows are read straight from mFanKuiBeans by position rather than through getItem.
	 */
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mFanKuiBeans.size();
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
			final RenWuFanKuiBean bean = mFanKuiBeans.get(position);
			if (convertView==null) {
				convertView = getLayoutInflater().inflate(R.layout.item_wanchengqingkuang, null);
			}
			TextView mDtDate = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_rwfkwcsj);
			TextView mPersent = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_rwfkjd);
			ProgressBar mpJd = (ProgressBar) MyUtils.getViewFromVH(convertView, R.id.prb_rwfkjd);
			mDtDate.setText(bean.getDtDate());
			mPersent.setText(bean.getPersent()+"%");
			// The bar shows persent directly as its progress value.
			mpJd.setProgress(bean.getPersent());
			// A fresh listener is set on every bind, so a recycled view always opens the row it
			// currently shows.
			convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					cuttentFangKuiBean = bean;
					getQianDaoDetial(String.valueOf(bean.getId()));
				}
			});
			return convertView;
		}
		
	}
	

}
