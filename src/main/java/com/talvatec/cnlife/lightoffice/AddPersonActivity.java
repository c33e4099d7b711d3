/*
 * Lets the user pick one responsible person and any number of followers from two pull-to-refresh
 * lists, a paged member directory and a list of frequent contacts, then returns both selections to
 * the caller. Earlier selections arrive in the launching intent, are shown through two
 * AddPersonViewLoader views and are mirrored in zrrID and gZRIds. Both adapters read these as
 * shared state to tick rows. Two radio buttons set which role a row tap fills, and every change to
 * the selection re-renders both lists. Server replies come back through returnJsonResult, keyed by
 * the tag given to each post.
 */
package com.talvatec.cnlife.lightoffice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.lightoffice.beans.AddPersonBean;
import com.talvatec.cnlife.utils.AddPersonViewLoader;
import com.torlelio.utils.ILUtil;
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

public class AddPersonActivity extends BaseNoTitleActivity implements View.OnClickListener, MyPostUtil.OnJsonResultListener {

	private RadioButton mZRR;// 责任人单选按钮
	private RadioButton mGZR;// 关注人单选按钮
	/**
	 * The value "1" starts in responsible-person mode; any other value, null included, starts in
	 * follower mode.
	 */
	private String iszrr;// 默认显示那个单选按钮
	/**
	 * Directory rows, collected page by page; a pull-down refresh clears the list before new rows
	 * are added.
	 */
	private ArrayList<AddPersonBean> addPersonBeans = new ArrayList<AddPersonBean>();
	/**
	 * Frequent contacts; each successful reply replaces the whole list.
	 */
	private ArrayList<AddPersonBean> addChangYonBeans = new ArrayList<AddPersonBean>();
	/**
	 * Holds at most one bean, because every row tap in responsible mode clears it before adding.
	 */
	private ArrayList<AddPersonBean> addToZRR = new ArrayList<AddPersonBean>();
	private ArrayList<AddPersonBean> addToGZR = new ArrayList<AddPersonBean>();
	/**
	 * Kept in step with addToGZR: every add and remove of a follower also changes this list of id
	 * strings.
	 */
	private ArrayList<String> gZRIds = new ArrayList<String>();// 关注人的ID集合，放到这里便于判断是否已经添加过了
	private TongXunLuAdapter adapter;
	private ChangYongAdapter adapter1;
	private AddPersonViewLoader maddatten_loader;// 关注人展示布局加载
	private AddPersonViewLoader mdutyp_loader;// 责任人展示布局加载
	private PullToRefreshListView mlv_changyong;// 常用人
	/**
	 * Member id of the chosen responsible person, or 0 when none is chosen; both adapters tick a
	 * row when its memberId equals this.
	 */
	private int zrrID;
	/**
	 * True for a pull-down reload; returnJsonResult then knows not to keep the old rows.
	 */
	private boolean isrefresh_changyong;
	/**
	 * Set false by pull-up, so returnJsonResult appends the page and may roll pageNo_tongxunlu
	 * back if the request fails.
	 */
	private boolean isrefresh_tongxunlu;
	@SuppressLint("UseSparseArrays")
	private PullToRefreshListView mlv_zjrtxl;// 通讯录
	private int pageNo_changyong = 1;
	private int pageNo_tongxunlu = 1;
	private int pageNo1 = 1;
	private TextView mtongxun_nodata;
	private TextView mchangyongnodata;
	private ImageLoader imageLoder;// 图片加载对象
	private DisplayImageOptions options;// 图片显示配置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_person);
		imageLoder = ILUtil.getImageLoder();
		options = ILUtil.getOptionsRound();
		LinearLayout maddper_liny_dutyp = (LinearLayout) findViewById(R.id.addper_liny_dutyp);// 责任人展示布局
		// The loader is built with 1 for the responsible-person strip and 2 for the follower
		// strip, the same values removeFormAdd receives as tag.
		mdutyp_loader = new AddPersonViewLoader(maddper_liny_dutyp, this, 1);
		LinearLayout maddper_bnt_addatten = (LinearLayout) findViewById(R.id.addper_liny_atten);// 关注人展示布局
		maddatten_loader = new AddPersonViewLoader(maddper_bnt_addatten, this, 2);
		// initList must run after both loaders exist, because it loads the passed-in selections
		// into them.
		initList();
		initUI();
		getTongXunLu();
		getqueryMyMember();
	}

	/**
	 * 初始化数据
	 */
	private void initList() {
		Intent intent = getIntent();
		iszrr = intent.getStringExtra("iszrr");
		// Each extra is a List whose first element is the ArrayList of beans, the same shape the
		// save button builds.
		List zrrlist = (List) intent.getSerializableExtra("zrr");
		if (zrrlist != null && zrrlist.size() > 0) {
			ArrayList<AddPersonBean> addzrr = (ArrayList<AddPersonBean>) zrrlist.get(0);
			// 如果本次添加联系人有的话，
			if (addzrr != null && addzrr.size() > 0) {
				// Only the first bean's id is kept, since a single responsible person is allowed.
				this.zrrID = addzrr.get(0).getMemberId();
				addToZRR.addAll(addzrr);
			}
		}
		List gzrlist = (List) intent.getSerializableExtra("gzr");
		if (gzrlist != null && gzrlist.size() > 0) {
			ArrayList<AddPersonBean> addgzr = (ArrayList<AddPersonBean>) gzrlist.get(0);
			// 如果本次添加联系人有的话，
			if (addgzr != null && addgzr.size() > 0) {
				addToGZR.addAll(addgzr);
				// Ids are stored as strings because the adapters look them up with
				// String.valueOf(memberId).
				for (int i = 0; i < addgzr.size(); i++) {
					AddPersonBean addPersonBean = addgzr.get(i);
					gZRIds.add(String.valueOf(addPersonBean.getMemberId()));
				}
			}
		}
		// 展示已选的联系人
		maddatten_loader.loadData(addToGZR);
		mdutyp_loader.loadData(addToZRR);
	}

	/**
	 * 加载UI
	 */
	private void initUI() {
		// 单选按钮
		mZRR = (RadioButton) findViewById(R.id.rb_addpersonzrr);
		mGZR = (RadioButton) findViewById(R.id.rb_addpersongzr);
		if ("1".equals(iszrr)) {
			// The buttons are checked before their listeners are attached, so this first check
			// does not trigger an adapter refresh.
			mZRR.setChecked(true);
		} else {
			mGZR.setChecked(true);
		}
		// Each listener acts only when its own button becomes checked, and re-renders both lists
		// so the checkboxes show the new role's selection.
		mZRR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					refreshAdapter();
					refreshAdapter1();
				}
			}
		});
		mGZR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					refreshAdapter();
					refreshAdapter1();
				}
			}
		});
		findViewById(R.id.addper_bnt_addduty).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons are set here by hand, so the two stay mutually exclusive.
				mZRR.setChecked(true);
				mGZR.setChecked(false);
			}
		});
		findViewById(R.id.addper_bnt_addatten).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mZRR.setChecked(false);
				mGZR.setChecked(true);
			}
		});
		findViewById(R.id.ima_addpersonback).setOnClickListener(this);
		findViewById(R.id.lianxiren_bnt_baoc).setOnClickListener(this);
		mchangyongnodata = (TextView) findViewById(R.id.person_changyongnodata);
		// 常用人
		mlv_changyong = (PullToRefreshListView) findViewById(R.id.lv_addperson);
		mlv_changyong.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 设置为只能下拉刷新
		mlv_changyong.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// The page is reset to 1 here, yet every reply for this list replaces it anyway,
				// and pageNo_changyong is never raised, so only page 1 is ever fetched.
				isrefresh_changyong = true;
				pageNo_changyong = 1;
				getqueryMyMember();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {

			}
		});

		// 通讯录
		mtongxun_nodata = (TextView) findViewById(R.id.tongxun_nodata);
		mlv_zjrtxl = (PullToRefreshListView) findViewById(R.id.lv_zjrtxl);
		mlv_zjrtxl.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 设置为只能下拉刷新
		mlv_zjrtxl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Turns pull-up back on, because an empty page may have left this list in
				// pull-down-only mode.
				mlv_zjrtxl.setMode(PullToRefreshBase.Mode.BOTH);
				pageNo_tongxunlu = 1;
				isrefresh_tongxunlu = true;
				getTongXunLu();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Asks for the next page and appends it. If the request fails, returnJsonResult
				// rolls the page number back.
				pageNo_tongxunlu++;
				isrefresh_tongxunlu = false;
				getTongXunLu();
			}
		});

	}

	/**
	 * 获取通讯录数据
	 */
	private void getTongXunLu() {
		MyPostUtil postUtil = MyUtils.creat();
		postUtil.pS("token", SPUtils.getTK());
		postUtil.pS("pageNo", String.valueOf(pageNo_tongxunlu));
		postUtil.pS("tp", String.valueOf(1));
		// Tag 1 sends the reply to the directory branch of returnJsonResult.
		postUtil.post("http://office.example:8081/cnlife/web/queryMemlist", this, 1, this, true);
	}

	/**
	 * 查询常联系人
	 */
	private void getqueryMyMember() {
		MyPostUtil postUtil = MyUtils.creat();
		postUtil.pS("token", SPUtils.getTK());
		postUtil.pS("tp", String.valueOf(2));
		postUtil.pS("ybs", "1");
		postUtil.pS("pageNo", String.valueOf(pageNo_changyong));
		// Tag 2 sends the reply to the frequent-contacts branch.
		postUtil.post("http://office.example:8081/cnlife/web/queryMyMember", this, 2, this, false);
	}

	private void refeshTwoAdapter() {
		refreshAdapter();
		refreshAdapter1();
	}

	/**
	 * Acts only when the checked role matches tag: tag 1 clears the single responsible person, tag
	 * 2 removes one follower. Both lists are re-rendered either way.
	 */
	public void removeFormAdd(AddPersonBean data, int tag) {
		// 如果选择了责任人
		if (mZRR.isChecked() && tag == 1) {
			// 清空责任人
			this.zrrID = 0;
			addToZRR.clear();
			mdutyp_loader.loadData(addToZRR);// 刷新责任人视图
		}
		// 如果选择了关注人
		if (mGZR.isChecked() && tag == 2) {
			// The bean and its id string are both removed, so the adapters, which read gZRIds,
			// stop ticking that row.
			if (addToGZR.contains(data)) {
				addToGZR.remove(data);// 从关注人集合中去掉
				String memberId = String.valueOf(data.getMemberId());
				if (gZRIds.contains(memberId)) {
					gZRIds.remove(memberId);// 从ID集合中去除，该集合用来判断是否选中这个item
				}
				maddatten_loader.loadData(addToGZR);
			}
		}
		refeshTwoAdapter();
	}

	/**
	 * 对点击控件的事件进行分类处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ima_addpersonback:
			finish();
			break;
		case R.id.lianxiren_bnt_baoc:
			// 判断责任人是否空
			if (addToZRR.size() <= 0) {
				ToastUtils.showCustomToast("责任人必选！");
				return;
			}
			Intent intent = new Intent();
			// Each list is wrapped as the only element of an outer list, which initList reads back
			// with get(0).
			List zrr = new ArrayList<Object>();
			zrr.add(addToZRR);
			intent.putExtra("zrr", (Serializable) zrr);
			List gzr = new ArrayList<Object>();
			gzr.add(addToGZR);
			intent.putExtra("gzr", (Serializable) gzr);
			// Result code 116 returns the intent carrying the "zrr" and "gzr" extras.
			setResult(116, intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 处理通讯录数据
	 */
	private void refreshAdapter() {
		// The first call creates the adapter and attaches it; later calls only notify it, so the
		// adapter reads the current contents of addPersonBeans.
		if (mlv_zjrtxl != null) {
			if (adapter == null) {
				adapter = new TongXunLuAdapter();
				mlv_zjrtxl.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 处理常用人数据
	 */
	private void refreshAdapter1() {
		if (mlv_changyong != null) {
			if (adapter1 == null) {
				adapter1 = new ChangYongAdapter();
				mlv_changyong.setAdapter(adapter1);
			} else {
				adapter1.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// Both lists stop their refresh indicator whichever request finished, since the tag is not
		// checked here.
		if (mlv_zjrtxl != null) {
			mlv_zjrtxl.onRefreshComplete();
		}
		if (mlv_changyong != null) {
			mlv_changyong.onRefreshComplete();
		}
		if (MyUtils.isEmptyString(json)) {
			// Failure rollback: if a pull-up to page 3 fails, pageNo_tongxunlu goes back to 2, so
			// the next pull-up asks for page 3 again.
			if (tag == 1 && !isrefresh_tongxunlu && pageNo_tongxunlu > 1) {
				pageNo_tongxunlu--;
			}
			ToastUtils.showCustomToast("获取数据失败！");
		} else {
			switch (tag) {
			case 1:
				try {
					JSONObject object = new JSONObject(json);
					// A false "state" shows the server's "msg" and leaves the current rows
					// unchanged.
					if (object.getBoolean("state")) {
						JSONArray jsonArray = object.getJSONArray("rows");
						if (isrefresh_tongxunlu) {
							addPersonBeans.clear();
						}
						// An empty page turns off pull-up. For example, if page 4 returns no rows,
						// only pull-down stays active until a reload restores both modes.
						if (jsonArray.length() <= 0) {
							mlv_zjrtxl.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						} else {
							mlv_zjrtxl.setMode(PullToRefreshBase.Mode.BOTH);
						}
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							String memberNm = jsonObject.getString("memberNm");// 姓名
							String memberHead = jsonObject.getString("memberHead");// 头像
							// Directory rows carry the id under "memberId", while frequent-contact
							// rows carry it under "bindMemberId".
							int memberId = jsonObject.getInt("memberId");
							AddPersonBean bean = new AddPersonBean();
							bean.setMemberNm(memberNm);
							bean.setMemberId(memberId);
							bean.setHeadimg(memberHead);
							addPersonBeans.add(bean);
						}
						// Both branches re-render both lists, so the selection stays in step after
						// new rows arrive.
						if (addPersonBeans.size() > 0) {
							mtongxun_nodata.setVisibility(View.GONE);
							refeshTwoAdapter();
						}else{
							mtongxun_nodata.setVisibility(View.VISIBLE);
							refeshTwoAdapter();
						}
					} else {
						ToastUtils.showCustomToast(object.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败！");
				}
				break;
			case 2:
				try {
					JSONObject object = new JSONObject(json);
					if (object.getBoolean("state")) {
						JSONArray jsonArray = object.getJSONArray("rows");
						// Clearing here means a failed reply leaves the old list, while a
						// successful one replaces it completely.
						addChangYonBeans.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							String memberNm = jsonObject.getString("memberNm");// 姓名
							String memberHead = jsonObject.getString("memberHead");// 头像
							int memberId = jsonObject.getInt("bindMemberId");
							AddPersonBean bean = new AddPersonBean();
							bean.setMemberNm(memberNm);
							bean.setMemberId(memberId);
							bean.setHeadimg(memberHead);
							addChangYonBeans.add(bean);
						}
						if (addChangYonBeans.size() > 0) {
							mchangyongnodata.setVisibility(View.GONE);
						} else {
							mchangyongnodata.setVisibility(View.VISIBLE);
						}
						// Only the frequent-contacts list is re-rendered here, since the directory
						// data has not changed.
						refreshAdapter1();
					} else {
						ToastUtils.showCustomToast(object.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败！");
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 常用人适配器
	 */
	class ChangYongAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return addChangYonBeans.size();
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
			// Rows are recycled through convertView, so every view state below is set again on
			// each bind.
			final AddPersonBean personBean = addChangYonBeans.get(position);
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_addperson, null);
			}
			TextView mXingM = MyUtils.getViewFromVH(convertView, R.id.add_personname);
			final CheckBox changyon_check = MyUtils.getViewFromVH(convertView, R.id.changyon_check);
			CircleImageView memberHead = MyUtils.getViewFromVH(convertView, R.id.memberHead);
			// 显示头像
			imageLoder.displayImage("http://office.example:8081/cnlife/upload/" + personBean.getHeadimg(), memberHead, options);
			mXingM.setText(personBean.getMemberNm());
			// 绑定选择状态
			if (mZRR.isChecked()) {
				if (zrrID == personBean.getMemberId()) {
					changyon_check.setChecked(true);
				} else {
					changyon_check.setChecked(false);
				}
			}

			// In follower mode, the bean's check flag is first recomputed from gZRIds and then
			// copied to the checkbox. This way a removal made through removeFormAdd also clears a
			// stale flag.
			if (mGZR.isChecked()) {
				if (gZRIds.contains(String.valueOf(personBean.getMemberId()))) {
					personBean.setCheck(true);
				} else {
					personBean.setCheck(false);
				}
			}

			if (mGZR.isChecked()) {
				if (personBean.isCheck) {
					changyon_check.setChecked(true);
				} else {
					changyon_check.setChecked(false);
				}
			}

			// A tap only adds a selection. Tapping a row that is already ticked does nothing, and
			// removal goes through removeFormAdd.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 如果选择了责任人
					if (mZRR.isChecked()) {
						if (!changyon_check.isChecked()) {
							// Any previous responsible person is dropped, so the new one replaces
							// the old one.
							if (addToZRR.size() >= 1) {
								addToZRR.clear();
							}
							addToZRR.add(personBean);
							mdutyp_loader.loadData(addToZRR);
							zrrID = personBean.getMemberId();
							refeshTwoAdapter();
						}
					}
					// 如果选择了关注人
					if (mGZR.isChecked()) {
						// The flag, the bean and the id string are all updated together, so the
						// next bind of either list shows this row as ticked.
						if (!changyon_check.isChecked()) {
							changyon_check.setChecked(true);
							personBean.setCheck(true);
							addToGZR.add(personBean);// 将该联系人加入到选中的关注人集合中
							// 记录该联系人ID，储存在相应的集合中，便于判断是否已经添加过了
							gZRIds.add(String.valueOf(personBean.getMemberId()));
							maddatten_loader.loadData(addToGZR);// 刷新布局
							refeshTwoAdapter();
						}
					}

				}
			});

			return convertView;
		}

	}

	/**
	 * 通讯录适配器
	 */
	class TongXunLuAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return addPersonBeans.size();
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
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_addperson, null);
			}
			final AddPersonBean personBean = addPersonBeans.get(position);
			TextView mXingM = MyUtils.getViewFromVH(convertView, R.id.add_personname);
			CircleImageView memberHead = MyUtils.getViewFromVH(convertView, R.id.memberHead);
			final CheckBox changyon_check = MyUtils.getViewFromVH(convertView, R.id.changyon_check);
			// 图片显示
			imageLoder.displayImage("http://office.example:8081/cnlife/upload/" + personBean.getHeadimg(), memberHead, options);
			// 姓名
			mXingM.setText(personBean.getMemberNm());
			// Records the row's current index on the bean; it changes whenever the list is
			// reloaded.
			personBean.setPosition(position);
			// 绑定选择状态
			if (mZRR.isChecked()) {
				if (zrrID == personBean.getMemberId()) {
					changyon_check.setChecked(true);
				} else {
					changyon_check.setChecked(false);
				}
			}
			if (mGZR.isChecked()) {
				if (gZRIds.contains(String.valueOf(personBean.getMemberId()))) {
					personBean.setCheck(true);
				} else {
					personBean.setCheck(false);
				}
			}
			if (mGZR.isChecked()) {
				if (personBean.isCheck) {
					changyon_check.setChecked(true);
				} else {
					changyon_check.setChecked(false);
				}
			}
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 如果选择了责任人
					if (mZRR.isChecked()) {
						// The order differs from ChangYongAdapter, with zrrID set before the
						// loader refresh, but the outcome is the same: one responsible person,
						// replacing any earlier one.
						if (!changyon_check.isChecked()) {
							if (addToZRR.size() > 0) {
								addToZRR.clear();
							}
							zrrID = personBean.getMemberId();
							addToZRR.add(personBean);
							mdutyp_loader.loadData(addToZRR);
							refeshTwoAdapter();
						}
					}
					// 如果选择了关注人
					if (mGZR.isChecked()) {
						// Adds a follower exactly as ChangYongAdapter does, so a member picked
						// from either list is tracked in the same shared lists.
						if (!changyon_check.isChecked()) {
							changyon_check.setChecked(true);
							personBean.setCheck(true);
							addToGZR.add(personBean);// 将该联系人加入到选中的关注人集合中
							// 记录该联系人ID，储存在相应的集合中，便于判断是否已经添加过了
							gZRIds.add(String.valueOf(personBean.getMemberId()));
							maddatten_loader.loadData(addToGZR);// 刷新布局
							refeshTwoAdapter();
						}
					}
				}
			});
			return convertView;
		}
	}

}
