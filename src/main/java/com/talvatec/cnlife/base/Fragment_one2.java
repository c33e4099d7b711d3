/*
 * Builds a grid of app-entry icons for the current user from a JSON list cached in shared
 * preferences, showing only the entries that fall after the first nine once sorted. onCreateView
 * parses the cached list, saves each known entry's dataTp under a per-user key, and makes one bean
 * per recognized applyCode. It then sorts the beans and copies those from index 9 onward into
 * fragmentTwoList, which both the grid adapter and the item-click handler index into. A tap opens
 * an activity chosen by the bean's name, or a login warning screen when the user is not logged in.
 * refreshHit swaps the "xx" entry's icon to show or clear a new-message hint.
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

public class Fragment_one2 extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	private View rootview;
	/**
	 * Holds only the entries at sorted index 9 and later; grid positions map one-to-one onto this
	 * list.
	 */
	private ArrayList<FragmentTwoBean> fragmentTwoList = new ArrayList<>();
	/**
	 * Every recognized entry for the user, sorted, before the first nine are dropped.
	 */
	private ArrayList<FragmentTwoBean> fragmentOneList = new ArrayList<>();
	private FragmentAdapter fragmentAdapter;
	private LayoutInflater mInflater;
	/**
	 * Last "xx" bean built or swapped in; refreshHit does nothing while it is still null.
	 */
	private FragmentTwoBean fragmentTwoBean_7; //底部信息需动态设值
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is inflated once and reused, while both lists are rebuilt on every call.
		if (rootview == null) {
	    rootview = inflater.inflate(R.layout.fragment_two2, null);
		}
		mInflater = inflater;
		// Clearing first keeps repeated calls from stacking duplicate beans.
		fragmentOneList.clear();
		fragmentTwoList.clear();
		// The key is "qwbList" plus the user ID, so each user has a separate cached list; an empty
		// value skips parsing and leaves the grid empty.
		String qwbList = SPUtils.getSValues("qwbList"+SPUtils.getID());
		if(!MyUtils.isEmptyString(qwbList)) {
			JSONArray jsonArray = JSON.parseArray(qwbList);
			if(jsonArray != null) {
				for(int i=0; i<jsonArray.size(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String applyCode = jsonObject.getString("applyCode");
					// fastjson's getIntValue yields 0 when applyNo is absent; the value becomes
					// the bean's id, which refreshHit later reads back with getmId.
					int applyNo = jsonObject.getIntValue("applyNo");
					String mid = SPUtils.getID();
					
					// Each known code stores its dataTp under the user ID plus "dataTp1_N" and
					// adds a bean with the matching icon; codes not listed here are skipped, and a
					// code that repeats adds a second bean.
					if("ygq".equals(applyCode)) {//员工圈
						SPUtils.setValues(mid+"dataTp1_1", jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,R.drawable.fm_1_1,"ygq",null)); 
					} else if("ybs".equals(applyCode)) {//轻办公
						SPUtils.setValues(mid+"dataTp1_2", jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,R.drawable.fm_1_2,"ybs",null)); 
					} else if("txl".equals(applyCode)) {//通讯录
						SPUtils.setValues(mid+"dataTp1_3", jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,R.drawable.fm_1_3,"txl",null)); 
					} else if("shp".equals(applyCode)) {//审批
						SPUtils.setValues(mid+"dataTp1_4", jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,R.drawable.fm_1_4,"shp",null)); 
					} else if("gg".equals(applyCode)) {//公告
						SPUtils.setValues(mid+"dataTp1_5", jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,R.drawable.fm_1_5,"gg",null)); 
					} else if("kq".equals(applyCode)) {//考勤
						SPUtils.setValues(mid+"dataTp1_6", jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,R.drawable.fm_1_6,"kq",null)); 
					} else if("xx".equals(applyCode)) {//信息
						// The message entry starts with the hint icon when the color-change flag
						// is set, otherwise with the plain icon.
						if(MenuColorManager.getInstance().isColorChange())
							fragmentTwoBean_7 = new FragmentTwoBean(applyNo,R.drawable.new_hint,"xx",null);
						else
							fragmentTwoBean_7 = new FragmentTwoBean(applyNo,R.drawable.fm_1_7,"xx",null);
						SPUtils.setValues(mid+"dataTp1_7", jsonObject.getString("dataTp"));
						fragmentOneList.add(fragmentTwoBean_7);
					} else if("khgl".equals(applyCode)) {//客户管理
						SPUtils.setValues(mid+"dataTp1_8", jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,R.drawable.fm_1_8,"khgl",null));
					} else if("bfdt".equals(applyCode)) {//拜访地图
						SPUtils.setValues(mid+"dataTp1_9", jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,R.drawable.fm_1_9,"bfdt",null)); 
					} else if("bfcx".equals(applyCode)) {//拜访查询
						SPUtils.setValues(mid+"dataTp1_10", jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,R.drawable.fm_1_10,"bfcx",null)); 
					} else if("dhxd".equals(applyCode)) {//电话下单
						SPUtils.setValues(mid+"dataTp1_11", jsonObject.getString("dataTp"));
						fragmentOneList.add(new FragmentTwoBean(applyNo,R.drawable.fm_1_11,"dhxd",null)); 
					}
				}
			}
		}
	
		// Ordering comes from FragmentTwoComparator, so which entries land past index 9 depends on
		// it.
		Collections.sort(fragmentOneList, new FragmentTwoComparator());
		// For example, with 12 recognized entries, indices 9, 10 and 11 are copied and the grid
		// shows 3 icons; with 9 or fewer it shows none.
		if (fragmentOneList!= null && fragmentOneList.size() > 9) { // 前9个之外的应用放在此页显示
			  for(int i = 9; i<fragmentOneList.size();i++){
				  FragmentTwoBean fragmentTwoBean = fragmentOneList.get(i);
				  fragmentTwoList.add(fragmentTwoBean);
			  }
		  }
	
		initUI(rootview);
		return rootview;
	}
 
	/**
	 * 初始化UI
	 * @param rootview
	 */
	private void initUI(View rootview) { 
		// A fresh adapter is made and attached on each onCreateView, and this fragment handles
		// item taps.
		GridView mGridView = (GridView) rootview.findViewById(R.id.gv_fragment2);
		fragmentAdapter=new FragmentAdapter();
		mGridView.setAdapter(fragmentAdapter); 
		mGridView.setOnItemClickListener(this); 		 
	}

	@Override
	public void onClick(View v) {
		// No view ids are handled yet, so every click falls through.
		switch (v.getId()) {
		
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The login flag is checked on each tap rather than once at creation.
		if(SPUtils.getBoolean("islogin")) {
			// The position indexes fragmentTwoList directly because the adapter's count is that
			// list's size.
			FragmentTwoBean fragmentTwoBean = fragmentTwoList.get(position);
			String name = fragmentTwoBean.getName();
			switch (name) {
			case "ygq": 
				//员工圈
				Intent intent1 = new Intent(getActivity(),WorkerGroupActivity.class);
				startActivity(intent1);
				break;
			case "ybs":
				Intent intent2 = new Intent(getActivity(), LightOfficeActivity.class);
				startActivity(intent2);
				break;
			case "txl":
				//进入通讯录界面
				Intent intent3 = new Intent(getActivity(), TongXunLuActivity.class);
				startActivity(intent3);
				break;
				case "shp": 
					//审批界面 
					Intent intent4 = new Intent(getActivity(), ShenPiActivity2.class);
					startActivity(intent4);
					break;
				case "gg": 
					//公告
					Intent intent5 = new Intent(getActivity(), GongGaoAct.class);
					startActivity(intent5);
					break;
				case "xx":
					//信息
					Intent intent6 = new Intent(getActivity(), XMessageActivity.class);
					startActivity(intent6);
					break;
				case "kq": 
					//考勤
					Intent intent7 = new Intent(getActivity(), AttendanceActivity.class);
					startActivity(intent7);
					break;
				case "jxc":
					//经销存
					if(MyUtils.isEmptyString(SPUtils.getSValues("cid")) || "0".equals(SPUtils.getSValues("cid"))){
						Intent i = new Intent(getActivity(),WebViewActivity.class);
						String url="http://qwb.example:8081/cnlife/web/stkMain?token="+SPUtils.getTK();
						i.putExtra("key", "12");
						i.putExtra("id",url);
						startActivity(i);
					}
					break;
				case "khgl": 
					//客户管理
					Intent intent9 = new Intent(getActivity(), ManagerActivity.class);
					startActivity(intent9);
					break;
				case "bfdt": 
					//拜访地图
					Intent intent10 = new Intent(getActivity(), RealTime2Activity.class); 
					startActivity(intent10);
					break;
				// Opens the query screen only when the stored cid is empty or "0"; any other cid
				// makes the tap do nothing.
				case "bfcx": 
					//拜访查询
					if(MyUtils.isEmptyString(SPUtils.getSValues("cid")) || "0".equals(SPUtils.getSValues("cid"))){
						Intent i = new Intent(getActivity(),CallOnQueryActivity.class);
						i.putExtra("clientId", "");
						i.putExtra("type", "0");
						startActivity(i);
					}
					break;
				// Gated on the same cid rule as the visit query entry.
				case "dhxd": 
					//电话下单
					if(MyUtils.isEmptyString(SPUtils.getSValues("cid")) || "0".equals(SPUtils.getSValues("cid"))){
						
						Intent intent11 = new Intent(getActivity(), DhorderActivity.class);
						startActivity(intent11);
					}
					break;
				default:
					break;
				}
			}else{
			Intent intent = new Intent(getActivity(),LoginWarnActivity.class);
			startActivity(intent); 
		} 
	}
 
	/**
	 * Finds the "xx" bean in this page's list, rebuilds it with the same id but the hint or plain
	 * icon, and puts it back at the same index. For example, "xx" at index 1 with id 7 and
	 * isHaveMessage true becomes a bean with id 7 and new_hint.
	 */
	public void refreshHit(boolean isHaveMessage) {//isHaveMessage判断该信息是否读完改变状态
		if(fragmentTwoBean_7==null) 
			return;
		// -1 marks "not found"; rel keeps the original id so the replacement bean keeps its place.
		int count=-1;
		int rel=0;
		for(int i=0;i<fragmentTwoList.size();i++){
			FragmentTwoBean fragmentTwoBean = fragmentTwoList.get(i);
			String name = fragmentTwoBean.getName();
			if("xx".equals(name)){
				count=i;
				rel = fragmentTwoBean.getmId();
				break;
			}
		}
		if(count<0) //信息不在本页
			return;
		if(isHaveMessage){//判断是否有消息
			fragmentTwoBean_7 = new FragmentTwoBean(rel,R.drawable.new_hint,"xx",null);
		}else{
			fragmentTwoBean_7 = new FragmentTwoBean(rel,R.drawable.fm_1_7,"xx",null);
		} 
		fragmentTwoList.set(count, fragmentTwoBean_7);
		// A non-null fragmentTwoBean_7 and a found entry mean onCreateView has already run, so the
		// adapter exists here.
		fragmentAdapter.notifyDataSetChanged();
	}
	
	/**
	 * gridview的adapter
	 */
	private final class FragmentAdapter extends BaseAdapter {
		
		/**
		 * A new item view is inflated on every call instead of reusing convertView; a null bean
		 * leaves the layout's default image.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			//找到布局文件 转换成view对象
			View view = mInflater.inflate(R.layout.gridview_item_fragment2, null);
			//找到item中的ImageView
			ImageView iv_moukuai = (ImageView) view.findViewById(R.id.iv_moukuai);
			//找到当前position的数据
			FragmentTwoBean fragmentTwoBean = fragmentTwoList.get(position);
			if(fragmentTwoBean!=null){
				iv_moukuai.setImageResource(fragmentTwoBean.getImgRes());
			}
			//返回view对象
			return view;
		}
		
		@Override
		public long getItemId(int position) {
			// Always 0, and getItem always returns null; the click handler reads fragmentTwoList
			// by position instead.
			return 0;
		}
		
		@Override
		public Object getItem(int position) {
			return null;
		}
		
		@Override
		public int getCount() {
			// Ties the grid's size to fragmentTwoList, so it must change only alongside a
			// data-change notification.
			return fragmentTwoList.size();
		}
	}
	 
}
