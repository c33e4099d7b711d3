/*
 * Shows the detail screen for one sub-task, identified by the "id" intent extra, and lets the user
 * view and add progress feedback on it. Every server request passes one of the TYPE_* constants
 * along with this activity as listener, and returnJsonResult switches on that code to handle each
 * reply. The detail reply fills the views and sets currBean, which the popup menu, urge and copy
 * actions read later. The completion tab pages feedback rows into mFanKuiBeans and tracks the
 * highest percent in currentPersent, which new feedback must exceed. Three header views act as
 * tabs, and each setter shows one content panel and hides the others.
 */
package com.talvatec.cnlife.lightoffice;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.beans.FangKuiDetialBean;
import com.talvatec.cnlife.lightoffice.beans.RenWuFanKuiBean;
import com.talvatec.cnlife.lightoffice.beans.RenWuXiangXiBean;
import com.torlelio.view.chat.EditTextCleanHintListener;
import com.talvatec.cnlife.utils.MyDialogManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @type 子任务明细
 */
public class ChildRenWuMingXiActivity extends BaseNoTitleActivity implements View.OnClickListener,
		MyPostUtil.OnJsonResultListener {


	/**
	 * Tab header views (attributes, reminders, completion, sub-tasks); the selected one gets
	 * drawable r1 and the rest a flat light-blue background.
	 */
	private View mSetSX;
	private View mSetTX;
	private View mSetWCQK;
	/**
	 * Content panels switched by the tab setters; only one is VISIBLE at a time.
	 */
	private View mWangChengQingKuang;
	private View mTiXing;
	private View mZiRenWu;
	private View mShuXing;
	private TextView mTaskTitle;
	private TextView mTaskMemo;
	private TextView mZeRenRen;
	private TextView mGZR;
	private TextView mTiXing1;
	private TextView mTiXing2;
	private TextView mStartime;
	private TextView mEndtime;
	private View mSetZRW;
	/**
	 * Task id from the launching intent, sent as "taskId" in the detail, feedback-list and
	 * add-feedback requests.
	 */
	private String id;
	private PopupWindow mPopupWindow;
	/**
	 * Latest parsed task detail, null until the first TYPE_LOAD_XIANGQING reply; the menu, urge
	 * and copy actions read its status and id.
	 */
	private RenWuXiangXiBean currBean;
	/**
	 * When true, the back button returns to the parent task view with four tabs instead of
	 * finishing.
	 */
	private boolean isChild;
	private TextView title_mingxi;
	private int screenWidth;
	private PullToRefreshListView mListView;
	/**
	 * Feedback page being requested: reset to 1 when the completion tab opens or on pull-down, and
	 * incremented on pull-up.
	 */
	private int pageNo = 1;
	private MyAdapter adapter;
	private int pageNoch = 1;
	private ArrayList<RenWuXiangXiBean> mList = new ArrayList<>();
	private TextView showRwst;
	private ArrayList<RenWuFanKuiBean> mFanKuiBeans = new ArrayList<>();
	/**
	 * Set when the user asks to add feedback before any feedback page has loaded; the next
	 * successful page load opens the input dialog, and the dialog clears the flag.
	 */
	private boolean isShowFangKuiDL;
	/**
	 * True once a feedback page has loaded, so the menu can open the input dialog without first
	 * fetching the list.
	 */
	private boolean isFangKuiList;
	private Dialog fangKuidl;
	private EditText et_jd;
	private EditText et_nr;
	private Dialog hundredDL;
	/**
	 * Percent of the last submitted feedback, stored before posting so the add-feedback reply can
	 * reload the detail when it reaches 100.
	 */
	private int currentAddPersent;
	private ImageView ima_renwumingxidialo;
	private TextView tv_publisher;
	/**
	 * Feedback row last tapped; the detail dialog reads its remarks and percent, since the detail
	 * reply carries only attachments.
	 */
	private RenWuFanKuiBean cuttentFangKuiBean;
	/**
	 * Highest percent seen in any loaded feedback row; it only rises, and new feedback must be
	 * strictly greater.
	 */
	private int currentPersent;
	/**
	 * Read-only feedback detail dialog, different from fangKuidl (the input dialog) despite the
	 * similar name; both are built lazily and reused.
	 */
	private Dialog fangKuiDL;
	private TextView tv_jindu;
	private TextView tv_gaishu;
	private TextView tv_fujian;
	private View more_files;
	private View rl_fujian;
	private List<RenWuXiangXiBean.FileInfo> fileList = new ArrayList<>();
	private TextView tv_file;
	private View more_file;
	/**
	 * Request codes echoed back to returnJsonResult to select how the reply is parsed.
	 */
	private static final int TYPE_LOAD_XIANGQING = 1;
	private static final int TYPE_LOAD_FANKUI = 2;
	//催办
	private static final int TYPE_LOAD_DUBAN = 4;
	//反馈详情
	private static final int TYPE_LOAD_FANKUIDETIAL = 5;
	//添加反馈
	private static final int TYPE_ADD_FEEDBACK = 6;
	
	/**
	 * The popup is built before iniUI, and id is read before getjSON because the request sends it.
	 * On a fresh start the detail is requested here and again in onResume, which runs right after.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ren_wu_ming_xi);
		screenWidth = CloudLifeApplication.getScreenWidth();
		ImageView mBack = (ImageView) findViewById(R.id.ima_back);
		mBack.setOnClickListener(this);
		creatPop();

		ima_renwumingxidialo = (ImageView) findViewById(R.id.ima_renwumingxidialo);
		ima_renwumingxidialo.setOnClickListener(this);
		id = getIntent().getStringExtra("id");
		iniUI();
		getjSON();
	}

	// 初始化UI
	private void iniUI() {
		mSetSX = findViewById(R.id.set_shuxing);
		findViewById(R.id.rl_fujian).setOnClickListener(this);
		more_file = findViewById(R.id.more_file);

		mSetZRW = findViewById(R.id.set_zirenwu);
		mSetTX = findViewById(R.id.set_tixing);
		mSetWCQK = findViewById(R.id.set_wanchengqingkuang);
		mShuXing = findViewById(R.id.lay_shuxing);
		mZiRenWu = findViewById(R.id.lay_zirenwu);
		mTiXing = findViewById(R.id.lay_tixingshezhi);
		mWangChengQingKuang = findViewById(R.id.lay_wanchengqikuang);

		mShuXing.setOnClickListener(this);
		mZiRenWu.setOnClickListener(this);
		mTiXing.setOnClickListener(this);
		mSetSX.setOnClickListener(this);
		mSetZRW.setOnClickListener(this);
		mSetTX.setOnClickListener(this);
		mSetWCQK.setOnClickListener(this);
		mWangChengQingKuang.setOnClickListener(this);
		mStartime = (TextView) findViewById(R.id.tv_rwmxstartime);
		mEndtime = (TextView) findViewById(R.id.tv_rwmxendtime);
		mTaskTitle = (TextView) findViewById(R.id.tv_rwmxzpn);
		mTaskMemo = (TextView) findViewById(R.id.tv_rwmxrwmx);
		mZeRenRen = (TextView) findViewById(R.id.tv_renwumingzrr);
		tv_publisher = (TextView) findViewById(R.id.tv_publisher);
		mGZR = (TextView) findViewById(R.id.tv_renwumingxiggzr);
		showRwst = (TextView) findViewById(R.id.showRwst);
		mTiXing1 = (TextView) findViewById(R.id.tv_renwumingtixing1);
		mTiXing2 = (TextView) findViewById(R.id.tv_renwumingtixing2);
		title_mingxi = (TextView) findViewById(R.id.title_mingxi);
		title_mingxi.setText("子任务明细");
		mSetZRW.setVisibility(View.GONE);
		setShuXing();
		mSetSX.getLayoutParams().width = screenWidth / 3;
		mSetTX.getLayoutParams().width = screenWidth / 3;
		mSetWCQK.getLayoutParams().width = screenWidth / 3;
		tv_file = (TextView) findViewById(R.id.tv_file);
	}

	// 请求服务器数据
	private void getjSON() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("taskId", String.valueOf(id));
		creat.post("http://api.example:8081/cnlife/web/detailTask", this, TYPE_LOAD_XIANGQING, this, true);
	}

	/**
	 * Requests page pageNo of the feedback list; the reply is handled in the TYPE_LOAD_FANKUI
	 * branch.
	 */
	private void getWanChengJson() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("taskId", String.valueOf(id));
		creat.pS("pageNo", String.valueOf(pageNo));
		creat.post("http://api.example:8081/cnlife/web/listTsakFeed", this, TYPE_LOAD_FANKUI, this, true);
	}

	// 页面恢复时重新加载任务详情
	@Override
	protected void onResume() {
		getjSON();
		super.onResume();
	}

	/**
	 * Ends the pull-to-refresh spinner first for every reply type, including empty ones, so the
	 * list never stays stuck refreshing.
	 */
	@Override
	public void returnJsonResult(String json, int TYPE) {
		if (mListView != null) {
			mListView.onRefreshComplete();
		}
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("获取数据失败");
		} else {
			switch (TYPE) {
				case TYPE_LOAD_FANKUI:
					try {
						JSONObject jsonObject = new JSONObject(json);
						if (jsonObject.getBoolean("state")) {
							isFangKuiList = true;
							// Page 1 replaces the list, and later pages append to it.
							if (pageNo == 1) {
								mFanKuiBeans.clear();
							}
							JSONArray jsonArray = jsonObject.getJSONArray("rows");
							RenWuFanKuiBean fanKuiBean = null;
							int length = jsonArray.length();
							int persent = 0;
							for (int i = 0; i < length; i++) {
								JSONObject object = jsonArray.getJSONObject(i);
								int id = object.getInt("id");
								int nid = object.getInt("nid");
								persent = object.getInt("persent");
								// Keeps the running maximum, e.g. rows with 30, 70 and 50 leave
								// currentPersent at 70.
								if (persent > currentPersent) {
									currentPersent = persent;
								}
								String remarks = object.getString("remarks");
								String dtDate = object.getString("dtDate");
								fanKuiBean = new RenWuFanKuiBean();
								fanKuiBean.setId(id);
								fanKuiBean.setNid(nid);
								fanKuiBean.setPersent(persent);
								fanKuiBean.setRemarks(remarks);
								fanKuiBean.setDtDate(dtDate);
								mFanKuiBeans.add(fanKuiBean);
							}
							if (adapter != null){
								adapter.notifyDataSetChanged();
							}
							// Once the last page has loaded, pull-up is switched off, e.g. with
							// totalPage 3 it stops after pageNo reaches 3. If the server returns
							// totalPage 0 for an empty list, pageNo 1 never equals it and pull-up
							// stays enabled.
							int totalPage = jsonObject.getInt("totalPage");
							if (pageNo == totalPage && mListView != null) {
								mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
							// Completes a pending "add feedback" request from the menu now that
							// currentPersent is known.
							if (isShowFangKuiDL) {
								showFangKuiDL();
							}
							// Refreshes the list screen's adapter only if that activity currently
							// holds an instance.
							YiBanShiActivity i = YiBanShiActivity.getI();
							if (i != null) {
								i.refreshAdapter();
							}
						} else {
							ToastUtils.showCustomToast("该任务暂无完成情况");
						}
					} catch (JSONException e) {
						ToastUtils.showCustomToast("获取数据失败!");
					}
					break;
				case TYPE_LOAD_XIANGQING:
					// Parsed with fastjson straight into the bean; unlike the other branches there
					// is no "state" check.
					RenWuXiangXiBean bean = JSON.parseObject(json,
							RenWuXiangXiBean.class);
					if (bean == null) {
						ToastUtils.showCustomToast("获取不到数据");
						break;
					}
					currBean = bean;
					// Status 2 (completed) swaps the menu icon, and onClick then goes straight to
					// the copy dialog instead of the popup.
					if (2 == currBean.getStatus()) {
						ima_renwumingxidialo.setImageResource(R.drawable.copy);
					}
					mStartime.setText(bean.getStartTime());
					mEndtime.setText(bean.getEndTime());
					mTaskTitle.setText(bean.taskTitle);
					mTaskMemo.setText(bean.getTaskMemo());
					mZeRenRen.setText(bean.memberNm);
					tv_publisher.setText(bean.createByNm);
				
					List<RenWuXiangXiBean.FileInfo> attList = bean.getAttList();
					// Shows the first attachment's name and copies the whole list into fileList,
					// which the rl_fujian click opens; with no attachments fileList keeps any
					// earlier contents, but the "more" marker is hidden.
					if(attList!=null&&attList.size()>0){
						tv_file.setText(attList.get(0).getAttachName());
						fileList.clear();
						fileList.addAll(attList);
						more_file.setVisibility(View.VISIBLE);
					}else{
						more_file.setVisibility(View.GONE);
						
						tv_file.setText("暂无附件");
					}
					mGZR.setText(bean.supervisor);
					System.out.println("bean.getStatus()=="+bean.getStatus());
					// Codes 1, 2 and 3 map to unfinished, finished and draft; any other code
					// leaves the previous text.
					switch (bean.getStatus()) {
						case 1:
							showRwst.setText("未完成");
							break;

						case 2:
							showRwst.setText("已完成");
							break;
						case 3:
							showRwst.setText("草稿");
							break;

					}
					mTiXing1.setText("提醒一:" + bean.getContext());
					mTiXing2.setText("提醒二:" + bean.getContext2());

					break;
				case TYPE_LOAD_FANKUIDETIAL:
					FangKuiDetialBean fangKuiDetialBean;
					try {
						// A fastjson parse error is treated the same as a null result.
						fangKuiDetialBean = JSON.parseObject(json, FangKuiDetialBean.class);
					} catch (com.alibaba.fastjson.JSONException e) {
						fangKuiDetialBean = null;
					}
					if (fangKuiDetialBean == null) {
						ToastUtils.showCustomToast("获取数据失败！");
						break;
					}
					if (fangKuiDetialBean.isState()) {
						List<RenWuXiangXiBean.FileInfo> rows = fangKuiDetialBean.getRows();
						showFangKuiDetialDialog(rows);
					}else{
						ToastUtils.showCustomToast(fangKuiDetialBean.getMsg());
					}

					break;
				case TYPE_LOAD_DUBAN:
					try {
						JSONObject jsonObject = new JSONObject(json);
						if (jsonObject.getBoolean("state")) {
							ToastUtils.showCustomToast("催办成功");
						} else {
							ToastUtils.showCustomToast(jsonObject.getString("msg"));
						}
					} catch (JSONException e) {
						ToastUtils.showCustomToast("获取数据失败！");
					}
					break;
				// On success the completion tab is reopened from page 1 so the new row appears,
				// and the done-list screen is refreshed if present.
				case TYPE_ADD_FEEDBACK:
					try {
						JSONObject jsonObject = new JSONObject(json);
						if (jsonObject.getBoolean("state")) {
							setWanChengQingKuang();
							YiBanShiActivity i =  YiBanShiActivity.getI();
							//刷新已办事列表
							if (i!=null){
								i.refresh();
							}
							// A 100 percent submission may change the task status on the server,
							// so the detail is reloaded to update the label and menu icon.
							if(currentAddPersent >= 100){
								getjSON();
							}
						} else {
							ToastUtils.showCustomToast(jsonObject.getString("msg"));
						}
					} catch (JSONException e) {
						ToastUtils.showCustomToast("获取数据失败！");
					}
					break;
			}
		}
	}

	/**
	 * Builds the dialog once and caches its views in fields; each call rebinds progress and
	 * summary from cuttentFangKuiBean and the attachment row from rows, so the tapped row must be
	 * stored before the detail request.
	 */
	private void showFangKuiDetialDialog(final List<RenWuXiangXiBean.FileInfo> rows) {
		if (fangKuiDL == null) {
			fangKuiDL = new Dialog(this, R.style.mydlgstyle);
			fangKuiDL.setContentView(R.layout.customrenwufankui_dialog2);
			tv_jindu = (TextView) fangKuiDL.findViewById(R.id.tv_jindu);
			tv_gaishu = (TextView) fangKuiDL.findViewById(R.id.tv_gaishu);
			tv_fujian = (TextView) fangKuiDL.findViewById(R.id.tv_fujian);
			more_files = fangKuiDL.findViewById(R.id.more_file);
			rl_fujian = fangKuiDL.findViewById(R.id.rl_fujian);
			fangKuiDL.findViewById(R.id.btn_rwfksure).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fangKuiDL.dismiss();
				}
			});
			fangKuiDL.findViewById(R.id.btn_rwfkconfire).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fangKuiDL.dismiss();
				}
			});
		}
		//设置数据
		tv_gaishu.setText("概述：" + cuttentFangKuiBean.getRemarks());
		tv_jindu.setText("进度：" + cuttentFangKuiBean.getPersent() + "%");
		if (rows!=null&&rows.size()>0){
			more_files.setVisibility(View.VISIBLE);
			tv_fujian.setText("附件："+ rows.get(0).getAttachName());
			rl_fujian.setClickable(true);
			rl_fujian.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//查看附件
					Intent intent = new Intent(ChildRenWuMingXiActivity.this, RenWuFileListActivity.class);
					// The attachment list is sent as the only element of an outer list, the same
					// shape onClick uses for the task's own attachments.
					List file = new ArrayList();
					file.add(rows);
					intent.putExtra("filelist", (Serializable) file);
					startActivity(intent);
				}
			});
		}else {
			more_files.setVisibility(View.GONE);
			rl_fujian.setClickable(false);
			tv_fujian.setText("附件：暂无附件");

		}

		fangKuiDL.show();
	}

	/**
	 * Posts one feedback entry; the reply goes to the TYPE_ADD_FEEDBACK branch.
	 */
	private void addJinDu(int persent, final String remarks) {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("taskId", String.valueOf(id));
		creat.pS("persent", String.valueOf(persent));
		creat.pS("remarks", remarks);
		currentAddPersent = persent;
		creat.post("http://api.example:8081/cnlife/web/addTaskFeedback", this, TYPE_ADD_FEEDBACK, this, true);
	}

	/**
	 * Input dialog for new feedback, built once and cleared on each show. Submit checks in order
	 * that progress is non-empty, at most 100, greater than currentPersent unless no rows are
	 * loaded, and that the summary is non-blank; e.g. with currentPersent 40, entering 40 is
	 * rejected and 55 is posted. A value of exactly 100 first goes through the confirm dialog.
	 */
	private void showFangKuiDL() {
		if (fangKuidl == null) {
			fangKuidl = new Dialog(this, R.style.mydlgstyle);
			fangKuidl.setContentView(R.layout.customrenwufankui_dialog);
			et_jd = (EditText) fangKuidl.findViewById(R.id.ed_rwfkjd);
			et_nr = (EditText) fangKuidl.findViewById(R.id.et_rwfkgs);
			et_nr.setOnFocusChangeListener(new EditTextCleanHintListener());
			fangKuidl.findViewById(R.id.btn_rwfksure).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String jdStr = et_jd.getText().toString();
					if (TextUtils.isEmpty(jdStr)) {
						ToastUtils.showCustomToast("进度值不能为空");
					} else {
						if (Integer.parseInt(jdStr) > 100) {
							ToastUtils.showCustomToast("进度值只能0到100");
						} else {
							//比较进度值
							if (mFanKuiBeans.size() == 0 || Integer.parseInt(jdStr) > currentPersent) {
								String mRemarks = et_nr.getText().toString().trim();
								if (TextUtils.isEmpty(mRemarks)) {
									ToastUtils.showCustomToast("请填写进度概述！");
								} else {
									if (Integer.parseInt(jdStr) == 100) {
										intiDialog(Integer.parseInt(jdStr), mRemarks);
										fangKuidl.dismiss();
									} else {
										addJinDu(Integer.parseInt(jdStr), mRemarks);
										fangKuidl.dismiss();
									}
								}
							} else {
								ToastUtils.showCustomToast("任务当前进度为" + currentPersent + "% 不能少于这个进度值！");
							}
						}
					}
				}
			});
			fangKuidl.findViewById(R.id.btn_rwfkconfire).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fangKuidl.dismiss();
				}
			});
		}
		et_jd.setText("");
		et_nr.setText("");
		fangKuidl.show();
		// Cleared so later feedback-page loads do not reopen this dialog on their own.
		isShowFangKuiDL = false;
	}

	/**
	 * Confirmation step for a 100 percent entry. Cancel is bound once, but the confirm listener is
	 * rebound on every call so it captures this submission's percent and summary rather than those
	 * of the first call.
	 */
	private void intiDialog(final int mPersent, final String mRemarks) {
		if (hundredDL == null) {
			hundredDL = new Dialog(this, R.style.mydlgstyle);
			hundredDL.setContentView(R.layout.dialo_rwfk);
			hundredDL.findViewById(R.id.dialo_confire).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hundredDL.dismiss();
				}
			});
		}
		// 每次都绑定本次提交的进度与概述
		hundredDL.findViewById(R.id.dialo_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addJinDu(mPersent, mRemarks);
				hundredDL.dismiss();
			}
		});
		hundredDL.show();
	}

	/**
	 * Builds the drop-down menu with three actions: add feedback, copy task and urge. The window
	 * is focusable and spans the full width.
	 */
	private void creatPop() {
		View view = getLayoutInflater().inflate(R.layout.activity_ren_wu_ming_xi_dialo, null);
		View ll_rwmxfankui = view.findViewById(R.id.ll_rwmxfankui);
		View ll_rwmxrenwufuzhi = view.findViewById(R.id.ll_rwmxrenwufuzhi);
		View ll_rwmxshougongcuiban = view.findViewById(R.id.ll_rwmxshougongcuiban);
		ll_rwmxfankui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//如果任务状态为 未完成  同时 你是负责人才能反馈进度
				if (currBean.getStatus() == 1 && currBean.getIsMemberNm()==1) {
					isShowFangKuiDL = true;
					// If no feedback page has loaded yet, the list is fetched first and the reply
					// opens the dialog through isShowFangKuiDL.
					if (isFangKuiList) {
						showFangKuiDL();
					} else {
						getWanChengJson();
					}
				} else {
					ToastUtils.showCustomToast("您不是该任务的责任人！无法反馈进度！");
				}
				mPopupWindow.dismiss();
			}
		});
		ll_rwmxrenwufuzhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
				showWarmDialog();
			}
		});
		ll_rwmxshougongcuiban.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
				MyDialogManager.getI().showWithClickDialog(ChildRenWuMingXiActivity.this, "是否催办该任务?", new MyDialogManager.OnCancle() {
					@Override
					public void sure() {
						cuiBan();
					}

					@Override
					public void cancle() {

					}
				});
			}
		});
		mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setAnimationStyle(R.style.MyPopAnimation3);
	}

	// 催办任务
	private void cuiBan() {
		MyPostUtil myPostUtil = MyUtils.creat();
		myPostUtil.pS("token", SPUtils.getTK());
		myPostUtil.pS("taskIds", String.valueOf(currBean.getId()));
		myPostUtil.post("http://api.example:8081/cnlife/web/addSysTaskMsg", this, TYPE_LOAD_DUBAN, this, true);
	}

	// 任务复制
	private void showWarmDialog() {
		MyDialogManager.getI().showWithClickDialog(ChildRenWuMingXiActivity.this, "确认复制？", new MyDialogManager.OnCancle() {
			@Override
			public void sure() {
				Intent intent = new Intent(ChildRenWuMingXiActivity.this, EditRenWuActivity.class);
				intent.putExtra("reqID", String.valueOf(currBean.getId()));
				intent.putExtra("iscopy", "1");
				intent.putExtra("title", "复制任务");
				startActivity(intent);
			}

			@Override
			public void cancle() {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ima_back:
				// Restores the four-tab parent layout, e.g. 270 px per tab on a 1080 px screen,
				// and reloads the detail.
				if (isChild) {
					title_mingxi.setText("任务明细");
					isChild = false;
					mSetZRW.setVisibility(View.VISIBLE);
					mSetSX.getLayoutParams().width = screenWidth / 4;
					mSetZRW.getLayoutParams().width = screenWidth / 4;
					mSetTX.getLayoutParams().width = screenWidth / 4;
					mSetWCQK.getLayoutParams().width = screenWidth / 4;
					getjSON();
				} else {
					finish();
				}

				break;
			case R.id.ima_renwumingxidialo:
				// Taps are ignored until the detail has loaded, which keeps the popup actions from
				// reading a null currBean.
				if (currBean != null) {
					if (2 == currBean.getStatus()) {
						showWarmDialog();
					} else {
						mPopupWindow.showAsDropDown(ima_renwumingxidialo);
					}
				}
				break;
			case R.id.rl_fujian:
				//查看附件
				if(fileList.size()>0){
					Intent intent = new Intent(this, RenWuFileListActivity.class);
					List file = new ArrayList();
					file.add(fileList);
					intent.putExtra("filelist", (Serializable) file);
					startActivity(intent);
				}
				
				break;

			case R.id.set_shuxing:
				setShuXing();
				break;

			case R.id.set_tixing:
				setTiXing();
				break;
			case R.id.set_wanchengqingkuang:
				setWanChengQingKuang();
				break;
		}


	}



	/**
	 * Selects the completion tab, resets paging, requests page 1, then binds the pull listeners
	 * and a new adapter; this runs on each tab tap and after each successful feedback submission.
	 */
	private void setWanChengQingKuang() {
		mSetWCQK.setBackgroundResource(R.drawable.r1);
		mSetTX.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mSetSX.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mSetZRW.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mWangChengQingKuang.setVisibility(View.VISIBLE);
		mTiXing.setVisibility(View.GONE);
		mZiRenWu.setVisibility(View.GONE);
		mShuXing.setVisibility(View.GONE);
		pageNo = 1;
		mFanKuiBeans.clear();
		getWanChengJson();
		mListView = (PullToRefreshListView) findViewById(R.id.lv_wanchengqingkuang);
		// BOTH re-enables pull-up, which an earlier last-page reply may have turned off.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down restores both directions and restarts from page 1.
				mListView.setMode(PullToRefreshBase.Mode.BOTH);
				pageNo = 1;
				mFanKuiBeans.clear();
				getWanChengJson();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pull-up asks for the next page; the reply appends rows because pageNo is no
				// longer 1.
				pageNo++;
				getWanChengJson();
			}
		});
		adapter = new MyAdapter();
		mListView.setAdapter(adapter);
	}

	private void setTiXing() {
		mSetTX.setBackgroundResource(R.drawable.r1);
		mSetSX.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mSetZRW.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mSetWCQK.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mTiXing.setVisibility(View.VISIBLE);
		mZiRenWu.setVisibility(View.GONE);
		mShuXing.setVisibility(View.GONE);
		mWangChengQingKuang.setVisibility(View.GONE);
	}

	private void setShuXing() {
		mSetSX.setBackgroundResource(R.drawable.r1);
		mSetZRW.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mSetTX.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mSetWCQK.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mShuXing.setVisibility(View.VISIBLE);
		mZiRenWu.setVisibility(View.GONE);
		mTiXing.setVisibility(View.GONE);
		mWangChengQingKuang.setVisibility(View.GONE);
	}

	/**
	 * Reads mFanKuiBeans directly, so notifyDataSetChanged after each page shows the new rows;
	 * getItem and getItemId are not used by this screen.
	 */
	class MyAdapter extends BaseAdapter {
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
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_wanchengqingkuang, null);
			}
			TextView mDtDate = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_rwfkwcsj);
			TextView mPersent = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_rwfkjd);
			ProgressBar mJd = (ProgressBar) MyUtils.getViewFromVH(convertView, R.id.prb_rwfkjd);
			mDtDate.setText(bean.getDtDate());
			mPersent.setText(String.valueOf(bean.getPersent()) + "%");
			// Bar and label both show the row's percent, e.g. 70 shows "70%" with the bar at 70.
			mJd.setProgress(bean.getPersent());
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores the tapped row before the request, because the detail dialog reads
					// remarks and percent from it.
					cuttentFangKuiBean = bean;
					getQianDaoDetial(String.valueOf(bean.getId()));

				}
			});
			return convertView;
		}
	}

	//获取反馈详情
	private void getQianDaoDetial(String feeId) {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("feeId", feeId);
		creat.post("http://api.example:8081/cnlife/web/detailTaskFeed", this, TYPE_LOAD_FANKUIDETIAL, this, true);
	}
}
