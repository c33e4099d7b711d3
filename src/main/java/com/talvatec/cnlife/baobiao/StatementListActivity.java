/*
 * Builds the list of report titles the user may open, based on values in SPUtils, and starts the
 * matching report screen when a row is tapped. initData fills the shared list field and refreshes
 * the adapter. The click handler reads tpNm and cid again and maps the tapped position back
 * through list to pick either StatementActivity with a type number or StatementActivity_2. initUI
 * runs before initData, so the adapter already exists when titles are added.
 */
package com.talvatec.cnlife.baobiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StatementListActivity extends BaseNoTitleActivity {

	private ListView mListView;
	private ListAdapter listAdapter;
	/**
	 * Titles shown, in row order. The click handler maps positions back through this list.
	 */
	private List<String> list = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statement_list);
	
		initUI();
		
		initData();
	}

	private void initData() {
		
		// tpNm selects which titles are built. Any value other than the two checked leaves the
		// list empty.
		String tpNm = SPUtils.getSValues("tpNm");
		
		if ("快消".equals(tpNm)) {
			
			// The stored key has the user ID appended, so each user's entry is read separately.
			String qwfwList = SPUtils.getSValues("qwfwList"+SPUtils.getID());
			if (!MyUtils.isEmptyString(qwfwList)) {
				// Only text beginning with "[" is parsed as a JSON array; anything else adds no
				// titles.
				if (qwfwList.startsWith("[")) {
			    	
					JSONArray arrays = JSON.parseArray(qwfwList);
					
					if (arrays !=null) {
			    		for (int i = 0; i < arrays.size(); i++) {
							
			    			JSONObject json = arrays.getJSONObject(i);
			    			String applyCode = json.getString("applyCode");
				    		String sgtjz = json.getString("sgtjz");
				    		
			    			// The first entry with applyCode "bbtj" decides the titles, and the
			    			// break skips any later entries. With no such entry the list stays
			    			// empty.
			    			if ("bbtj".equals(applyCode)) {
			    			
			    				if (!MyUtils.isEmptyString(sgtjz)) {
			    					
			    					// These are substring tests and run in a fixed order. For
			    					// example, sgtjz "3,1" adds 业务拜访统计表 and then 产品订单统计表.
			    					if (sgtjz.contains("1")) {
										
			    						list.add("业务拜访统计表");
									}
			    					
			    					if (sgtjz.contains("2")) {
										
			    						list.add("客户拜访统计表");
									}
			    					
			    					if (sgtjz.contains("3")) {
										
			    						list.add("产品订单统计表");
									}
			    					
			    					if (sgtjz.contains("4")) {
										
			    						list.add("销售订单统计表");
									}
								}else {
									list.add("业务拜访统计表");
									list.add("客户拜访统计表");
						    		list.add("产品订单统计表");
						    		list.add("销售订单统计表");
								}
			    				
			    				
			    				
			    				
								refreshAdapter();
								break;
							}
						}
					}
				}
			}
			
			
		}else if ("卖场".equals(tpNm)) {
			// An empty or "0" cid puts the visit report first, so the settlement report moves to
			// position 1. Otherwise the settlement report is the only row.
			if (MyUtils.isEmptyString(SPUtils.getSValues("cid")) || "0".equals(SPUtils.getSValues("cid"))) {
				list.add("业务拜访统计表");
				
			}
			
			list.add("卖场结算统计表");
			
			refreshAdapter();
		}
	}

	private void refreshAdapter() {

		// initUI always creates listAdapter, so this normally takes the notify branch.
		if (listAdapter == null) {
			listAdapter = new ListAdapter();
			mListView.setAdapter(listAdapter);
		}else {
			listAdapter.notifyDataSetChanged();
		}
		
	}

	private void initHead() {
		
		findViewById(R.id.img_head_back).setOnClickListener(this);
		findViewById(R.id.tv_head_right).setOnClickListener(this);
		TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
		TextView tv_headRight = (TextView) findViewById(R.id.tv_head_right);
		
		tv_headTitle.setText("统计表");
		tv_headRight.setVisibility(View.GONE);
	}
	
	private void initUI() {
		initHead();
		mListView = (ListView) findViewById(R.id.listView_statementList);
		listAdapter = new ListAdapter();
		mListView.setAdapter(listAdapter);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				
				String tpNm = SPUtils.getSValues("tpNm");
				
				if ("快消".equals(tpNm)) {
					
					// 报表类型按标题在完整列表中的位置确定，列表可能只含部分报表
					List<String> allTitles = Arrays.asList("业务拜访统计表", "客户拜访统计表", "产品订单统计表", "销售订单统计表");
					// For example, with rows 业务拜访统计表 and 产品订单统计表, tapping position 1 finds index 2
					// and sends type 3. If the title is not found, position+1 is sent instead.
					int index = allTitles.indexOf(list.get(position));
					int type = index >= 0 ? index + 1 : position + 1;
					intent = new Intent(StatementListActivity.this, StatementActivity.class);
					intent.putExtra("type", type);
					startActivity(intent);
					return; 
				}
				
				if ("卖场".equals(tpNm)) {
					
					// The same cid test as initData, so positions match the built list: 0 opens
					// the visit report with type 1, and 1 opens the settlement report.
					if (MyUtils.isEmptyString(SPUtils.getSValues("cid")) || "0".equals(SPUtils.getSValues("cid"))) {
	    				if (position == 0) {
							//业务拜访统计表
							intent = new Intent(StatementListActivity.this, StatementActivity.class);
							intent.putExtra("type", position+1);
							startActivity(intent);
							
						}else if(position == 1){
							//卖场结算统计表
							intent = new Intent(StatementListActivity.this, StatementActivity_2.class);
							startActivity(intent);
						}
	    				
	    			}else {
	    				// Here the list holds only the settlement report, so any tapped position
	    				// opens it.
	    				intent = new Intent(StatementListActivity.this, StatementActivity_2.class);
	    				startActivity(intent);
	    			}
					
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_head_back:
				
				this.finish();
				break;
		}
	}

	private final class ListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId return fixed values. The click handler reads list directly
			// instead of calling them.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A recycled row is reused, and a new row is inflated only when none is passed in.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.listitem_statementlist, null);
			}
			
			TextView tv_title = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_title);
			
			tv_title.setText(list.get(position));
			
			return convertView;
		}
		
	}
}
