/*
 * Shows a grid of module tiles built from a per-user JSON list kept in SPUtils, and opens the
 * matching screen when a tile is tapped. onCreateView rebuilds fragmentTwoList from storage and
 * sorts it. It then hands the list to FragmentAdapter for the GridView and builds a popup whose
 * checkboxes and delete icons add or remove tiles. fragmentTwoList is the shared state: the grid
 * adapter reads it on every redraw, onClick changes it, and initPopup inspects it. initUI must run
 * before any onClick, since onClick notifies the adapter that initUI creates.
 */
package com.talvatec.cnlife.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvatec.cnlife.baobiao.StatementListActivity;
import com.talvatec.cnlife.log.Log2Activity;
import com.talvatec.cnlife.plan.PlanCallonActivity;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.talvatec.cnlife.wangpan.Wangpan2Activity;
import com.talvatec.cnlife.work.model.FragmentTwoBean;
import com.talvatec.cnlife.work.model.FragmentTwoComparator;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.Collections;

public class Fragment_two1 extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener{
	/**
	 * Kept across onCreateView calls, so the inflated layout is reused rather than inflated again
	 * when the fragment's view is recreated.
	 */
	private View rootview;
	
	//悬浮窗
	private PopupWindow popWin;
    private View contentView;//悬浮窗体
    
    /**
     * Saved in onCreateView and later used by initPopup and FragmentAdapter.getView, so neither
     * may run before onCreateView.
     */
    private LayoutInflater mInflater;
	/**
	 * Tiles in display order; FragmentAdapter reads position i of this list directly, so after
	 * every change it must be re-sorted and the adapter notified.
	 */
	private ArrayList<FragmentTwoBean> fragmentTwoList;
	
	//popwindows内控件
	private CheckBox cb_add_baobiaotongji,cb_add_baifanjihua,cb_add_yunpan,cb_add_rizhi;
	private ImageView iv_del_baobiaotongji,iv_del_baifanjihua,iv_del_yunpan,iv_del_rizhi;
	
	private FragmentAdapter fragmentAdapter;
	/**
	 * Each field is paired with one popup row: _1 with the baobiaotongji checkbox and delete icon,
	 * _2 with the baifanjihua pair, _3 with yunpan and _4 with rizhi.
	 */
	private FragmentTwoBean fragmentTwoBean_1,fragmentTwoBean_2,fragmentTwoBean_3,fragmentTwoBean_4;
	
	{
		//初始化添加列表
		fragmentTwoList = new ArrayList<FragmentTwoBean>();
	}
	
	@SuppressLint("InflateParams") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootview == null) {
			rootview = inflater.inflate(R.layout.fragment_two2, null);
		}
		
		mInflater = inflater;
		
		// The list field outlives the view, so clearing it first keeps a second onCreateView from
		// duplicating tiles.
		fragmentTwoList.clear();
		// The stored list is keyed per user by appending SPUtils.getID(); an empty or missing
		// string leaves the grid empty.
		String qwfwList = SPUtils.getSValues("qwfwList"+SPUtils.getID());
		if(!MyUtils.isEmptyString(qwfwList)){
			JSONArray array = JSON.parseArray(qwfwList);
			if(array!= null){
				// Each entry's applyCode picks a tile, and its dataTp is saved under
				// mid+"dataTp2_"+n with n from 1 to 4. For example, {applyCode:"yp", applyNo:3}
				// stores key mid+"dataTp2_3" and adds a bean with drawable fm_2_3 and name "yp".
				// Codes other than the four are skipped.
				for(int i=0;i<array.size();i++){
					JSONObject jsonObject = array.getJSONObject(i);
					String applyCode = jsonObject.getString("applyCode");
					int applyNo = jsonObject.getIntValue("applyNo");
					String mid = SPUtils.getID();
					if("bbtj".equals(applyCode)){
						SPUtils.setValues(mid+"dataTp2_"+1, jsonObject.getString("dataTp"));
						fragmentTwoList.add(new FragmentTwoBean(applyNo, R.drawable.fm_2_1,"bbtj",null));
					}else if("bfjh".equals(applyCode)){
						SPUtils.setValues(mid+"dataTp2_"+2, jsonObject.getString("dataTp"));
						fragmentTwoList.add(new FragmentTwoBean(applyNo, R.drawable.fm_2_2,"bfjh",null));
					}else if("yp".equals(applyCode)){
						SPUtils.setValues(mid+"dataTp2_"+3, jsonObject.getString("dataTp"));
						fragmentTwoList.add(new FragmentTwoBean(applyNo, R.drawable.fm_2_3,"yp",null));
					}else if("gzhb".equals(applyCode)){
						SPUtils.setValues(mid+"dataTp2_"+4, jsonObject.getString("dataTp"));
						fragmentTwoList.add(new FragmentTwoBean(applyNo, R.drawable.fm_2_4,"gzhb",null));
					}
				}
			}
		}
		
		// Order comes from FragmentTwoComparator; onClick sorts with the same comparator, so the
		// grid order stays consistent after adds and removes.
		Collections.sort(fragmentTwoList,new FragmentTwoComparator());
		
		
		
		// Order matters: initPopup checks fragmentTwoList to preset each row, so the list must be
		// filled first.
		initUI(rootview);
		initPopup();
		return rootview;
	}

	
	/**
	 * A fresh adapter is made on every onCreateView, so fragmentAdapter always points at the grid
	 * currently shown.
	 */
	private void initUI(View rootview2) {
		GridView mGridView = (GridView) rootview2.findViewById(R.id.gv_fragment2);
		fragmentAdapter = new FragmentAdapter();
		mGridView.setAdapter(fragmentAdapter);
		mGridView.setOnItemClickListener(this);
	}

	/**
	 * Every add case follows the same steps: store its isAdd_ flag, put the paired bean in
	 * fragmentTwoList, re-sort, notify the adapter, then disable the checkbox, label it 已添加 and
	 * show the delete icon. Each delete case undoes these steps and hides the icon with INVISIBLE,
	 * so the row keeps its space.
	 */
	@Override
	public void onClick(View v) {
		FragmentTwoComparator mc = new FragmentTwoComparator();
		switch (v.getId()) {
		case R.id.cb_add_baobiaotongji:
			SPUtils.setBoolean("isAdd_tongjibaobiao", true);
			fragmentTwoList.add(fragmentTwoBean_1);
			Collections.sort(fragmentTwoList,mc);
			fragmentAdapter.notifyDataSetChanged();
			
			cb_add_baobiaotongji.setEnabled(false);
			cb_add_baobiaotongji.setText("已添加");
			iv_del_baobiaotongji.setVisibility(View.VISIBLE);
			
			break;
		case R.id.iv_del_baobiaotongji:
			SPUtils.setBoolean("isAdd_tongjibaobiao", false);
			
			fragmentTwoList.remove(fragmentTwoBean_1);
			Collections.sort(fragmentTwoList,mc);
			fragmentAdapter.notifyDataSetChanged();
			
			cb_add_baobiaotongji.setEnabled(true);
			cb_add_baobiaotongji.setText("添加");
			iv_del_baobiaotongji.setVisibility(View.INVISIBLE);
			break;
			
		case R.id.cb_add_baifanjihua:
			SPUtils.setBoolean("isAdd_baifangjihua", true);
			fragmentTwoList.add(fragmentTwoBean_2);
			Collections.sort(fragmentTwoList,mc);
			fragmentAdapter.notifyDataSetChanged();
			
			cb_add_baifanjihua.setEnabled(false);
			cb_add_baifanjihua.setText("已添加");
			iv_del_baifanjihua.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_del_baifanjihua:
			SPUtils.setBoolean("isAdd_baifangjihua", false);
			
			fragmentTwoList.remove(fragmentTwoBean_2);
			Collections.sort(fragmentTwoList,mc);
			fragmentAdapter.notifyDataSetChanged();
			
			cb_add_baifanjihua.setEnabled(true);
			cb_add_baifanjihua.setText("添加");
			iv_del_baifanjihua.setVisibility(View.INVISIBLE);
			break;
			
			
		case R.id.cb_add_yunpan:
			SPUtils.setBoolean("isAdd_yunpan", true);
			fragmentTwoList.add(fragmentTwoBean_3);
			Collections.sort(fragmentTwoList,mc);
			fragmentAdapter.notifyDataSetChanged();
			
			cb_add_yunpan.setEnabled(false);
			cb_add_yunpan.setText("已添加");
			iv_del_yunpan.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_del_yunpan:
			SPUtils.setBoolean("isAdd_yunpan", false);
			
			fragmentTwoList.remove(fragmentTwoBean_3);
			Collections.sort(fragmentTwoList,mc);
			fragmentAdapter.notifyDataSetChanged();
			
			cb_add_yunpan.setEnabled(true);
			cb_add_yunpan.setText("添加");
			iv_del_yunpan.setVisibility(View.INVISIBLE);
			break;
			
			
		case R.id.cb_add_rizhi:
			SPUtils.setBoolean("isAdd_rizhi", true);
			fragmentTwoList.add(fragmentTwoBean_4);
			Collections.sort(fragmentTwoList,mc);
			fragmentAdapter.notifyDataSetChanged();
			
			cb_add_rizhi.setEnabled(false);
			cb_add_rizhi.setText("已添加");
			iv_del_rizhi.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_del_rizhi:
			SPUtils.setBoolean("isAdd_rizhi", false);
			
			fragmentTwoList.remove(fragmentTwoBean_4);
			Collections.sort(fragmentTwoList,mc);
			fragmentAdapter.notifyDataSetChanged();
			
			cb_add_rizhi.setEnabled(true);
			cb_add_rizhi.setText("添加");
			iv_del_rizhi.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}
	//初始化popwindows
	private void initPopup() {
		// The popup content is inflated with a null parent, so its size comes from the PopupWindow
		// built below; listeners are wired before the state checks.
		contentView = mInflater.inflate(R.layout.pop_fragmenttwo, null);
		cb_add_baobiaotongji = (CheckBox) contentView.findViewById(R.id.cb_add_baobiaotongji);
		cb_add_baifanjihua = (CheckBox) contentView.findViewById(R.id.cb_add_baifanjihua);
		cb_add_yunpan = (CheckBox) contentView.findViewById(R.id.cb_add_yunpan);
		cb_add_rizhi = (CheckBox) contentView.findViewById(R.id.cb_add_rizhi);
		
		cb_add_baobiaotongji.setOnClickListener(this);
		cb_add_baifanjihua.setOnClickListener(this);
		cb_add_yunpan.setOnClickListener(this);
		cb_add_rizhi.setOnClickListener(this);
		
		iv_del_baobiaotongji = (ImageView) contentView.findViewById(R.id.iv_del_baobiaotongji);
		iv_del_baifanjihua = (ImageView) contentView.findViewById(R.id.iv_del_baifanjihua);
		iv_del_yunpan = (ImageView) contentView.findViewById(R.id.iv_del_yunpan);
		iv_del_rizhi = (ImageView) contentView.findViewById(R.id.iv_del_rizhi);
		
		// Listeners are attached through a second lookup of the same ids; the fields above hold
		// the same views that onClick shows and hides.
		contentView.findViewById(R.id.iv_del_baobiaotongji).setOnClickListener(this);
		contentView.findViewById(R.id.iv_del_baifanjihua).setOnClickListener(this);
		contentView.findViewById(R.id.iv_del_yunpan).setOnClickListener(this);
		contentView.findViewById(R.id.iv_del_rizhi).setOnClickListener(this);
		
		//初始化
		//统计报表
		if(fragmentTwoList.contains(fragmentTwoBean_1)){
			// Rows whose bean is already in fragmentTwoList start in the added state, so the popup
			// matches the grid.
			cb_add_baobiaotongji.setEnabled(false);
			cb_add_baobiaotongji.setText("已添加");
			iv_del_baobiaotongji.setVisibility(View.VISIBLE);
		}
		
		//拜访计划
		if(fragmentTwoList.contains(fragmentTwoBean_2)){
			cb_add_baifanjihua.setEnabled(false);
			cb_add_baifanjihua.setText("已添加");
			iv_del_baifanjihua.setVisibility(View.VISIBLE);
		}
		
		//云盘
		if(fragmentTwoList.contains(fragmentTwoBean_3)){
			cb_add_yunpan.setEnabled(false);
			cb_add_yunpan.setText("已添加");
			iv_del_yunpan.setVisibility(View.VISIBLE);
		}
		
		//日志
		if(fragmentTwoList.contains(fragmentTwoBean_4)){
			cb_add_rizhi.setEnabled(false);
			cb_add_rizhi.setText("已添加");
			iv_del_rizhi.setVisibility(View.VISIBLE);
		}

		
		// The final true makes the window focusable, so it takes touches and key events while
		// open; a background drawable is set below because PopupWindow needs one to dismiss on
		// outside touches.
		popWin = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		
		popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		popWin.setBackgroundDrawable(new BitmapDrawable());
		// On dismiss the activity window's alpha returns to 1, fully opaque.
		popWin.setOnDismissListener(new poponDismissListener());
	}
	
	 /**
	  * Changes the alpha of the whole host activity window, from 0 to 1; getActivity() must be
	  * non-null, so this only works while the fragment is attached.
	  */
	 public void backgroundAlpha(float bgAlpha) {
		 WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		 lp.alpha = bgAlpha;
		 getActivity().getWindow().setAttributes(lp);
	 }
	
	 //悬浮框 消失监听
	 class poponDismissListener implements PopupWindow.OnDismissListener{
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	 }
	
	 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		 
		//LoginWarnActivity  未登录提示
		Intent intent = null;
		// Without the islogin flag, every tile opens LoginWarnActivity instead of its module.
		if(!SPUtils.getBoolean("islogin")){
			Intent intent2 = new Intent(getActivity(),LoginWarnActivity.class);
			startActivity(intent2);
		}else{
			
			// position maps straight into fragmentTwoList, the same list the adapter counts, so it
			// matches the tapped tile.
			FragmentTwoBean fragmentTwoBean = fragmentTwoList.get(position);
			String name = fragmentTwoBean.getName();
			
			// The tile's name, set from applyCode in onCreateView, selects the screen; unknown
			// names do nothing.
			switch (name) {
			case "bbtj":
				intent = new Intent(getActivity(), StatementListActivity.class);		//统计报表
				startActivity(intent);
				break;
				
			case "bfjh":
				if(!MyUtils.isEmptyString(SPUtils.getSValues("cid")) && !"0".equals(SPUtils.getSValues("cid"))){
					intent = new Intent(getActivity(), PlanCallonActivity.class);		// 拜访计划
					startActivity(intent);
				}else{
					Intent intent2 = new Intent(getActivity(), PlanCallonActivity.class);
					startActivity(intent2);
				}
				break;
				
			case "yp":
				intent = new Intent(getActivity(), Wangpan2Activity.class);		// 网盘
				startActivity(intent);
				break;
				
			case "gzhb":
				intent = new Intent(getActivity(), Log2Activity.class);		// 日志
				startActivity(intent);
				break;
			default:
				break;
			}
		}
		 
	}
	
	/**
	 * Inflates a new item view on every call and ignores convertView; getItem and getItemId return
	 * placeholders, so only position is meaningful to callers.
	 */
	private final class FragmentAdapter extends BaseAdapter{     
        @Override  
        public View getView(int position, View convertView, ViewGroup parent)  
        {  
            View view = mInflater.inflate(R.layout.gridview_item_fragment2, null);  
            ImageView iv_moukuai = (ImageView) view.findViewById(R.id.iv_moukuai);  
            FragmentTwoBean fragmentTwoBean = fragmentTwoList.get(position);
            

            // A null entry just keeps the layout's default image.
            if (fragmentTwoBean != null)  
            {  
            	iv_moukuai.setImageResource(fragmentTwoBean.getImgRes());
            } 
           return view;  
        }  
        @Override  
        public long getItemId(int position)  
        {  
            return 0;  
        }  
        @Override  
        public Object getItem(int position)  
        {  
            return null;  
        }  
        @Override  
        public int getCount()  
        {  
            return fragmentTwoList.size();  
        }  
    }  
	
	

}
