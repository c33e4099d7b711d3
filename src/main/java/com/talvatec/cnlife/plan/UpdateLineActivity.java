/*
 * Edits one visit route: renames it, removes checked customers from it, and opens a screen for
 * adding customers. The customer list pages in the same way as the read-only route view. Here,
 * rows are stored in lineDetailsMap, keyed by row id, and idList holds their display order.
 * Checkbox state is kept in trueMap under the same row id. Delete runs addCid, which turns the
 * checked rows into a comma-separated customer-id string, then posts it with tag 2; on success,
 * the selection is cleared and page 1 is reloaded. Rename posts with tag 3; on success, it hands
 * the new name back to the caller and finishes.
 */
package com.talvatec.cnlife.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.model.QueryLineBean;
import com.talvatec.cnlife.work.model.QueryLineDetailsBean;
import com.talvatec.qiweibao.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UpdateLineActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {
	private QueryLineBean.Linebf linebf;

	private EditText edit_line;
	private PullToRefreshListView lv_pull;
	private MineAdapter mineAdapter;
	private TextView tv_delete;
	private boolean isRefresh=true;
	private int pageNo=1;
	/**
	 * Number of checked boxes, shown on the delete button; checkbox clicks raise and lower it, and
	 * a successful delete resets it to 0.
	 */
	private int num;
	/**
	 * Row ids in arrival order, with no duplicates; getView maps a list position to a row through
	 * this list.
	 */
	private List<Integer> idList = new ArrayList<Integer>();
	/**
	 * Rows keyed by row id; emptied on each page-1 reply, so only rows from the current load are
	 * found here.
	 */
	private Map<Integer, QueryLineDetailsBean.LineDetails> lineDetailsMap = new HashMap<Integer, QueryLineDetailsBean.LineDetails>();
	private Map<Integer, QueryLineDetailsBean.LineDetails> lineDetailsMap2 = new HashMap<Integer, QueryLineDetailsBean.LineDetails>();
	/**
	 * Checkbox state is keyed by row id. It is cleared only after a successful delete, so a
	 * selection survives paging and refresh.
	 */
	private Map<Integer, Boolean> trueMap = new HashMap<Integer, Boolean>();
	/**
	 * Customer ids of the checked rows, rebuilt by addCid just before each delete request.
	 */
	private List<Integer> cidList = new ArrayList<Integer>();
	private String cidStr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_line);
		Intent intent = getIntent();
		if(intent!=null){
			linebf = (QueryLineBean.Linebf) intent.getSerializableExtra("linebf");
		}
		initUI();
	}
	@Override
	protected void onStart() {
		super.onStart();	
		isRefresh=true;
		pageNo=1;
		initData();
	}
	private void initData(){
		MyPostUtil post=MyUtils.creat();
		post.pS("token", SPUtils.getTK());
		post.pS("pageNo", String.valueOf(pageNo));
		if(linebf!=null)
			post.pS("xlId", ""+linebf.getId());
		post.post(Constans.queryBscPlanxlDetailWeb, UpdateLineActivity.this, 1, this, true);
	}

	/**
	 *@Title deleteBscPlanxlDetailWeb 删除线路客户接口
			token 
			xlId 线路id
			cids 客户id，多个以逗号间隔
	 */
	private void deleteData(){
		MyPostUtil post=MyUtils.creat();
		post.pS("token", SPUtils.getTK());
		// cidStr must already be built by addCid; onClick runs addCid and then this method, in
		// that order.
		post.pS("cids", cidStr);
		if(linebf!=null)
			post.pS("xlId", ""+linebf.getId());
		post.post(Constans.deleteBscPlanxlDetailWeb, UpdateLineActivity.this, 2, this, true);
	}
	/**
	 *@Title updateBscPlanxlWeb 修改线路接口
		token 
		id 线路id
		xlNm 线路名称
	 */
	private void updateData(){
		// A blank or whitespace-only name is rejected here, before any request is sent.
		String xlNm = edit_line.getText().toString().trim();
		if(MyUtils.isEmptyString(xlNm)){
			ToastUtils.showCustomToast("线路名称不能为空");
		}else{
		MyPostUtil post=MyUtils.creat();
		post.pS("token", SPUtils.getTK());
		post.pS("xlNm", xlNm);
		if(linebf!=null)
			post.pS("id", ""+linebf.getId());
		// Tag 3 sends the reply to the rename branch of returnJsonResult.
		post.post(Constans.updateBscPlanxlWeb, UpdateLineActivity.this, 3, this, true);
		}
	}
	private void initHead(){
		ImageView img_head_back = (ImageView) findViewById(R.id.img_head_back);
		TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
		TextView tv_head_right = (TextView) findViewById(R.id.tv_head_right);
		img_head_back.setOnClickListener(this);
		tv_head_right.setOnClickListener(this);
		tv_head_title.setText("编辑线路");
		tv_head_right.setText("完成");
	}
	private void initUI(){
		initHead();
		lv_pull = (PullToRefreshListView) findViewById(R.id.lv_pull);
		mineAdapter=new MineAdapter();
		lv_pull.setAdapter(mineAdapter);
		lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
		lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase refreshView) {
				lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
				isRefresh=true;
				pageNo=1;
				initData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase refreshView) {
				lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
				isRefresh=false;
				pageNo=pageNo+1;
				initData();
			}
		});
		edit_line = (EditText) findViewById(R.id.edit_line);
		if(linebf!=null){
			edit_line.setText(linebf.getXlNm());
		}
		tv_delete = (TextView) findViewById(R.id.tv_delete);
		RelativeLayout rl_quanxuan = (RelativeLayout) findViewById(R.id.rl_quanxuan);
		RelativeLayout rl_delete = (RelativeLayout) findViewById(R.id.rl_delete);
		RelativeLayout rl_add = (RelativeLayout) findViewById(R.id.rl_add);
		rl_delete.setOnClickListener(this);
		rl_add.setOnClickListener(this);
		// The select-all row is hidden on this screen, so rows can only be checked one by one.
		rl_quanxuan.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_head_back:
			finish();
			break;
		case R.id.tv_head_right:
			updateData();
			break;
		case R.id.rl_delete:
			addCid();
			deleteData();
			break;
		case R.id.rl_add:
			// Type 4 and the route id go to AddPlanActivity; when the user returns, onStart
			// reloads page 1, so new customers appear.
			Intent intent = new Intent(this, AddPlanActivity.class);
			intent.putExtra("type", 4);
			intent.putExtra("xlId", ""+linebf.getId());
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**
	 * Only entries whose value is true are counted. A checked row id that no longer has a row in
	 * lineDetailsMap is skipped. Each kept row gives its customer id, not its row id. The list is
	 * written as JSON and the brackets are removed: ids 12 and 34 give "[12,34]", then "12,34".
	 * With nothing checked, the result is "[]", then an empty string.
	 */
	private void addCid() {
		cidList.clear();
		Iterator<Integer> iter = trueMap.keySet().iterator();
		while (iter.hasNext()) {
			Integer key = iter.next();
			Boolean val = trueMap.get(key);
			// Values are always put as primitive booleans in the checkbox listener, so unboxing
			// here sees no null.
			if(val){
				QueryLineDetailsBean.LineDetails lineDetails = lineDetailsMap.get(key);
				if(lineDetails!=null){
					Integer id = lineDetails.getCid();
					cidList.add(id);
				}
			}
		}
		String jsonString = JSON.toJSONString(cidList);
		cidStr = jsonString.substring(1, jsonString.length()-1);
	} 
	@Override
	public void returnJsonResult(String json, int tag) {
		if(lv_pull!=null)
			lv_pull.onRefreshComplete();
		if(MyUtils.isEmptyString(json)){
			ToastUtils.showCustomToast("返回数据为空");
		}else{
			JSONObject jsonObject;
			switch (tag) {
			case 1:
				QueryLineDetailsBean queryLineDetailsBean = JSON.parseObject(json,QueryLineDetailsBean.class);
				if(queryLineDetailsBean!=null&&queryLineDetailsBean.isState()){
					if(pageNo>=queryLineDetailsBean.getTotalPage())
						lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					else
						lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
					// trueMap is left alone here, so checked ids outlive a refresh.
					if(isRefresh){idList.clear();lineDetailsMap.clear();}
					List<QueryLineDetailsBean.LineDetails> rows = queryLineDetailsBean.getRows();
					if(rows!=null&&rows.size()>0){
						for (int i = 0; i < rows.size(); i++) {
							QueryLineDetailsBean.LineDetails  lineDetails = rows.get(i);
							// If a row id is already listed, it keeps its position, and the map
							// entry is replaced by the newer copy of the row.
							if(!idList.contains(lineDetails.getId()))
								idList.add(lineDetails.getId());
							lineDetailsMap.put(lineDetails.getId(), lineDetails);
							lineDetailsMap2.put(lineDetails.getId(), lineDetails);
						}
					}else{
						ToastUtils.showCustomToast("没有更多数据");
					}
					refreshAdapter();
				}else{
					ToastUtils.showCustomToast(""+queryLineDetailsBean.getMsg());
				}
				break;
			case 2:
				jsonObject = JSONObject.parseObject(json);
				if(jsonObject!=null){
					if(jsonObject.getBoolean("state")){
						// After a successful delete, the selection, the counter and the button
						// label are reset together, and then page 1 is fetched again.
						trueMap.clear();
						num=0;
						tv_delete.setText("删除");
						isRefresh=true;
						pageNo=1;
						initData();
					}
					// The server message is shown whether the delete succeeded or not.
					ToastUtils.showCustomToast(jsonObject.getString("msg"));
				}
				break;
			case 3:
				jsonObject = JSONObject.parseObject(json);
				if(jsonObject!=null){
					if(jsonObject.getBoolean("state")){
						// The name is read again from the field and returned as "xlNm", which
						// QueryLineActivity puts into its title and its route object.
						String xlNm = edit_line.getText().toString().trim();
						Intent data =new Intent();
						data.putExtra("xlNm", xlNm);
						setResult(0, data );
						finish();
					}
					ToastUtils.showCustomToast(jsonObject.getString("msg"));
				}
				break;
			case 4:
				jsonObject = JSONObject.parseObject(json);
				if(jsonObject!=null){
					if(jsonObject.getBoolean("state")){
						isRefresh=true;
						pageNo=1;
						initData();
					}
					ToastUtils.showCustomToast(jsonObject.getString("msg"));
				}
				break;
			default:
				break;
			}
		}
	}
	private void refreshAdapter() {
		if (mineAdapter == null) {
			mineAdapter = new MineAdapter();
			lv_pull.setAdapter(mineAdapter);
		} else {
			mineAdapter.notifyDataSetChanged();
		}
	}
	private final class MineAdapter extends BaseAdapter {
		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.listitem_addplan, null);
			}
			TextView tv_khNm = MyUtils.getViewFromVH(convertView,R.id.tv_khNm);
			TextView tv_bfcount = MyUtils.getViewFromVH(convertView, R.id.tv_bfcount);
			TextView tv_addplan = MyUtils.getViewFromVH(convertView, R.id.tv_addplan);
			final CheckBox cb = MyUtils.getViewFromVH(convertView, R.id.cb);
			tv_addplan.setVisibility(View.GONE);
			// The position goes through idList to a row id, then through lineDetailsMap to the
			// row.
			final QueryLineDetailsBean.LineDetails  lineDetails = lineDetailsMap.get(idList.get(position));
			if(lineDetails!=null){
				tv_khNm.setText(lineDetails.getKhNm());
				String scbfDate = lineDetails.getScbfDate();
				String todayDate = MyUtils.getJintian();
				if(MyUtils.isEmptyString(scbfDate)){
					tv_bfcount.setText("从未拜访");
				}else{
					int days_between = 0;
					try {
						days_between = MyUtils.daysBetween(scbfDate, todayDate);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					tv_bfcount.setText(days_between+"天未拜访");
				}
				// convertView may be a recycled row, so the checkbox is set from trueMap every
				// time rather than keeping the previous row's state.
				Boolean isChecked = trueMap.get(lineDetails.getId());
				if (isChecked == null) {// 没查询到默认为false
					cb.setChecked(false);
				}else {
					cb.setChecked(isChecked);
				}
				// A new listener is attached on each bind, so that it captures this row's
				// lineDetails and checkbox.
				cb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 将当前选中的CheckBox传入map中
						boolean checked = cb.isChecked();
						trueMap.put(lineDetails.getId(), checked);
						// Unchecking when num is already 0 leaves it at 0, so the label never
						// shows a negative count.
						if (checked){
							num++;
						}else if(num > 0){
							num--;
						} else {
							num = 0;
						}
						if(num>0){
							tv_delete.setText("删除("+num+")");
						}else{
							tv_delete.setText("删除");
						}
					}
				});
			}
			return convertView;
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
			return lineDetailsMap.size();
		}
	}

}
