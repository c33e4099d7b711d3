/*
 * A grid of up to nine feature tiles is built from the JSON list cached in SPUtils under "qwbList"
 * plus the user id. Each recognised applyCode becomes a FragmentTwoBean with its icon, and the
 * entry's dataTp is saved under a per-user numbered key; unrecognised codes are skipped. The beans
 * are sorted with FragmentTwoComparator and the first nine feed the adapter. Tapping a tile opens
 * that feature's activity, or LoginWarnActivity when not logged in. refreshHit swaps the message
 * tile's icon in place.
 */
package com.talvatec.cnlife.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torlelio.view.tab.ui.message.XMessageActivity;
import com.torlelio.view.attendance.ui.AttendanceActivity;
import com.talvatec.cnlife.lightoffice.LightOfficeActivity;
import com.talvatec.cnlife.shenpi.ShenPiActivity2;
import com.torlelio.view.txl.ui.TongXunLuActivity;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.talvatec.cnlife.work.CallOnQueryActivity;
import com.talvatec.cnlife.work.DhorderActivity;
import com.talvatec.cnlife.work.ManagerActivity;
import com.talvatec.cnlife.work.RealTime2Activity;
import com.talvatec.cnlife.work.model.FragmentTwoBean;
import com.talvatec.cnlife.work.model.FragmentTwoComparator;
import com.torlelio.view.chat.group.ui.WorkerGroupActivity;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.Collections;

public class Fragment_one1 extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private FragmentAdapter fragmentAdapter;
	private LayoutInflater mInflater;
	private View rootview;
	private ArrayList<FragmentTwoBean> fragmentTwoList = new ArrayList<FragmentTwoBean>();
	/**
	 * Holds every recognised tile; fragmentTwoList holds at most the first nine of it after
	 * sorting and is the only list the grid and clicks read.
	 */
	private ArrayList<FragmentTwoBean> fragmentOneList = new ArrayList<FragmentTwoBean>();
	/**
	 * Kept so refreshHit can rebuild the message ("xx") tile; stays null when the cached list has
	 * no "xx" entry, which makes refreshHit do nothing.
	 */
	private FragmentTwoBean fragmentTwoBean_7;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is inflated once and reused on later calls, while both lists are cleared
		// and rebuilt each time, so repeated calls do not duplicate tiles.
		if (rootview == null) {
			rootview = inflater.inflate(R.layout.fragment_two2, null);
		}
		mInflater = inflater;
		fragmentOneList.clear();
		fragmentTwoList.clear();
		String qwbList = SPUtils.getSValues("qwbList" + SPUtils.getID());
		if (!MyUtils.isEmptyString(qwbList)) {
			JSONArray parseArray = JSON.parseArray(qwbList);
			if (parseArray != null) {
				for (int i = 0; i < parseArray.size(); i++) {
					JSONObject jsonObject = parseArray.getJSONObject(i);
					String applyCode = jsonObject.getString("applyCode");
					int applyNo = jsonObject.getIntValue("applyNo");
					String mid = SPUtils.getID();
					// Each code owns a fixed slot n from 1 to 11 that matches its drawable fm_1_n
					// and its dataTp key; for example "kq" stores dataTp under mid + "dataTp1_6"
					// and uses fm_1_6.
					if ("ygq".equals(applyCode)) {
						SPUtils.setValues(mid + "dataTp1_" + 1,
								jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,
								R.drawable.fm_1_1, "ygq", null));
					} else if ("ybs".equals(applyCode)) {
						SPUtils.setValues(mid + "dataTp1_" + 2,
								jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,
								R.drawable.fm_1_2, "ybs", null));
					} else if ("txl".equals(applyCode)) {
						SPUtils.setValues(mid + "dataTp1_" + 3,
								jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,
								R.drawable.fm_1_3, "txl", null));
					} else if ("shp".equals(applyCode)) {
						SPUtils.setValues(mid + "dataTp1_" + 4,
								jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,
								R.drawable.fm_1_4, "shp", null));
					} else if ("gg".equals(applyCode)) {
						SPUtils.setValues(mid + "dataTp1_" + 5,
								jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,
								R.drawable.fm_1_5, "gg", null));
					} else if ("kq".equals(applyCode)) {
						SPUtils.setValues(mid + "dataTp1_" + 6,
								jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,
								R.drawable.fm_1_6, "kq", null));
					} else if ("xx".equals(applyCode)) {
						// The message icon is chosen from MenuColorManager at build time; later
						// changes arrive through refreshHit.
						if (MenuColorManager.getInstance().isColorChange()) {
							fragmentTwoBean_7 = new FragmentTwoBean(applyNo,
									R.drawable.new_hint, "xx", null);
						} else {
							fragmentTwoBean_7 = new FragmentTwoBean(applyNo,
									R.drawable.fm_1_7, "xx", null);
						}
						SPUtils.setValues(mid + "dataTp1_" + 7,
								jsonObject.getString("dataTp"));
						fragmentOneList.add(fragmentTwoBean_7);
					} else if ("khgl".equals(applyCode)) {
						SPUtils.setValues(mid + "dataTp1_" + 8,
								jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,
								R.drawable.fm_1_8, "khgl", null));
					} else if ("bfdt".equals(applyCode)) {
						SPUtils.setValues(mid + "dataTp1_" + 9,
								jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,
								R.drawable.fm_1_9, "bfdt", null));
					} else if ("bfcx".equals(applyCode)) {
						SPUtils.setValues(mid + "dataTp1_" + 10,
								jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,
								R.drawable.fm_1_10, "bfcx", null));
					} else if ("dhxd".equals(applyCode)) {
						SPUtils.setValues(mid + "dataTp1_" + 11,
								jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,
								R.drawable.fm_1_11, "dhxd", null));
					}
				}

			}
		}
		// Sorting happens before the cut to nine, so which tiles show depends on comparator order;
		// with 11 entries, sorted positions 0 to 8 are shown and 9 and 10 are dropped.
		Collections.sort(fragmentOneList, new FragmentTwoComparator());
		if (fragmentOneList != null) {
			if (fragmentOneList.size() > 9) {
				for (int i = 0; i < 9; i++) {
					FragmentTwoBean fragmentTwoBean = fragmentOneList.get(i);
					fragmentTwoList.add(fragmentTwoBean);

				}
			} else {
				fragmentTwoList.addAll(fragmentOneList);
			}
		}
		initUI(rootview);

		return rootview;
	}

	private void initUI(View rootview) {
		GridView mGridView = (GridView) rootview.findViewById(R.id.gv_fragment2);
		fragmentAdapter = new FragmentAdapter();
		mGridView.setAdapter(fragmentAdapter);
		mGridView.setOnItemClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 如果没有登录就弹框提示登录
		if (!SPUtils.getBoolean("islogin")) {
			Intent intent = new Intent(getActivity(), LoginWarnActivity.class);
			startActivity(intent);
		} else {
			// The position indexes fragmentTwoList, the same list the adapter draws, so the tile
			// tapped and the tile opened agree.
			FragmentTwoBean fragmentTwoBean = fragmentTwoList.get(position);
			String name = fragmentTwoBean.getName();
			switch (name) {
			case "ygq":
				Intent intent1 = new Intent(getActivity(),
						WorkerGroupActivity.class);
				startActivity(intent1);
				break;
			case "ybs":
				Intent intent2 = new Intent(getActivity(),
						LightOfficeActivity.class);
				startActivity(intent2);
				break;
			case "txl":
				Intent intent3 = new Intent(getActivity(),
						TongXunLuActivity.class);
				startActivity(intent3);
				break;
			case "shp":
				Intent intent4 = new Intent(getActivity(),
						ShenPiActivity2.class);
				startActivity(intent4);
				break;
			case "gg":
				Intent intent5 = new Intent(getActivity(), GongGaoAct.class);
				startActivity(intent5);
				break;
			case "kq":
				Intent intent6 = new Intent(getActivity(), AttendanceActivity.class);
				startActivity(intent6);
				break;
			case "xx":
				Intent intent7 = new Intent(getActivity(),
						XMessageActivity.class);
				startActivity(intent7);
				break;
			case "khgl":
				Intent intent8 = new Intent(getActivity(), ManagerActivity.class);
				startActivity(intent8);
				break;
			case "bfdt":
				Intent intent9 = new Intent(getActivity(),
						RealTime2Activity.class);
				startActivity(intent9);
				break;
			// Opens only when "cid" is empty or "0"; for any other cid the tap does nothing. The
			// same rule applies to "dhxd".
			case "bfcx":
				if (MyUtils.isEmptyString(SPUtils.getSValues("cid"))
						|| "0".equals(SPUtils.getSValues("cid"))) {
					Intent intent10 = new Intent(getActivity(),
							CallOnQueryActivity.class);
					intent10.putExtra("clientId", "");
					intent10.putExtra("type", "0");
					startActivity(intent10);
				}
				break;

			case "dhxd":
				if (MyUtils.isEmptyString(SPUtils.getSValues("cid"))
						|| "0".equals(SPUtils.getSValues("cid"))) {
					Intent intent11 = new Intent(getActivity(),
							DhorderActivity.class);
					startActivity(intent11);
				}
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Inflates a new item view for every position instead of reusing convertView, and sets only
	 * the bean's icon. getItem returns null and getItemId returns 0, so clicks rely on the
	 * position alone.
	 */
	private final class FragmentAdapter extends BaseAdapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = mInflater.inflate(R.layout.gridview_item_fragment2,
					null);
			ImageView iv_moukuai = (ImageView) view.findViewById(R.id.iv_moukuai);

			FragmentTwoBean fragmentTwoBean = fragmentTwoList.get(position);
			if (fragmentTwoBean != null) {
				iv_moukuai.setImageResource(fragmentTwoBean.getImgRes());
			}
			return view;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public int getCount() {

			return fragmentTwoList.size();
		}

	}

	/**
	 * The replacement bean keeps the mId of the shown "xx" tile and picks new_hint when open is
	 * true, fm_1_7 otherwise. The grid refreshes only if that tile is among the nine shown; if it
	 * was cut off, only fragmentTwoBean_7 changes. A non-null fragmentTwoBean_7 implies
	 * onCreateView ran, so fragmentAdapter is set.
	 */
	public void refreshHit(boolean open) {

		if (fragmentTwoBean_7 != null) {
			// Stays 0 when the message tile is not shown, giving the new bean mId 0.
			int id = 0;

			// -1 while the message tile is not among the shown tiles
			int indexOf = -1;

			for (int i = 0; i < fragmentTwoList.size(); i++) {
				FragmentTwoBean fragmentTwoBean = fragmentTwoList.get(i);
				String name = fragmentTwoBean.getName();
				if ("xx".equals(name)) {
					indexOf = i;
					id = fragmentTwoBean.getmId();
					break;
				}
			}
			if (open) {
				fragmentTwoBean_7 = new FragmentTwoBean(id,
						R.drawable.new_hint, "xx", null);
			} else {
				fragmentTwoBean_7 = new FragmentTwoBean(id, R.drawable.fm_1_7,
						"xx", null);
			}
			if (indexOf >= 0) {
				fragmentTwoList.set(indexOf, fragmentTwoBean_7);
				fragmentAdapter.notifyDataSetChanged();
			}
		}

	}
}
