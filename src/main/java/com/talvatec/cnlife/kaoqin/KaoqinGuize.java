/*
 * Lists the attendance rules returned by a server query and opens a detail screen when a row is
 * tapped. The header's plus icon opens a rule editor. On creation the activity requests the rule
 * list, with tag 1 routing the reply to returnJsonResult. It also registers a receiver so a
 * "action.delete.kaoqin.guize" broadcast triggers the same request again. Replies replace the
 * contents of one shared list that the adapter reads directly, and the receiver is unregistered in
 * onDestroy.
 */
package com.talvatec.cnlife.kaoqin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.kaoqin.beans.QueryKaoqinGuizeBean;
import com.talvatec.cnlife.kaoqin.beans.QueryKaoqinGuizeBean.Rows;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤规则说明
 */
public class KaoqinGuize extends BaseNoTitleActivity implements OnJsonResultListener{

	private ListView listView_guize;
	private GuizeAdapter mGuizeAdapter;
	/**
	 * Single backing list for the adapter; it is cleared and refilled in place so the adapter
	 * keeps its reference.
	 */
	private List<Rows> guizeList=new ArrayList<QueryKaoqinGuizeBean.Rows>();
	/**
	 * Non-null only between initReceiver and onDestroy; nulling it after unregistering prevents a
	 * second unregister.
	 */
	private MsgReceiver receiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kaoqin_guize);
		initUI();
		// The adapter is already attached (empty) by initUI before this request, so the reply only
		// needs notifyDataSetChanged.
		initData();
		initReceiver();
	}

	@Override
	protected void onDestroy() {
		if(receiver!=null){
			unregisterReceiver(receiver);
			receiver=null;
		}
		super.onDestroy();
	}

	
	/**
	 * Always requests page "1" only, with the stored token; tag 1 must match the case handled in
	 * returnJsonResult.
	 */
	private void initData() {
		MyPostUtil myPostUtil=MyUtils.creat();
		myPostUtil.pS("token",SPUtils.getTK());
		myPostUtil.pS("pageNo","1");
		myPostUtil.post(Constans.queryCheckRuleWeb, this, 1, this,true);
	}


	/**
	 * 初始化控件
	 */
	private void initUI() {
		initHead();
		listView_guize=(ListView) findViewById(R.id.listView_guize_shuoming);
		refreshAdapter();
		listView_guize.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(KaoqinGuize.this, GuizeDatail.class);
				// The id is sent as a string by concatenating with an empty string, while isMy is
				// passed with its own type.
				intent.putExtra("guize_id", guizeList.get(position).getId()+"");
				intent.putExtra("isMy", guizeList.get(position).getIsMy());
				startActivity(intent);
			}
		});
	}
	
	private void initHead() {
		findViewById(R.id.img_head_back).setOnClickListener(this);
		findViewById(R.id.tv_head_right).setOnClickListener(this);
		findViewById(R.id.img_head_right).setOnClickListener(this);
		
		TextView tv_headTitle=(TextView) findViewById(R.id.tv_head_title);
		TextView tv_headRight=(TextView) findViewById(R.id.tv_head_right);
		ImageView img_head_right=(ImageView) findViewById(R.id.img_head_right);
		tv_headTitle.setText("考勤规则");
		tv_headRight.setText("");
		img_head_right.setImageResource(R.drawable.icon_add_white);
		tv_headRight.setVisibility(View.GONE);
		img_head_right.setVisibility(View.VISIBLE);
	}

	/**
	 * 点击
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_head_back:
			finish();
			break;
		case R.id.img_head_right:
			Intent intent=new Intent(KaoqinGuize.this, BianjiGuize.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 加载完成数据
	 */
	@Override
	public void returnJsonResult(String response, int tag) {
		// An empty response is treated as a network failure and shows a toast without touching the
		// current list.
		if(MyUtils.isEmptyString(response)){
			ToastUtils.showCustomToast("网络不给力");
		}else{
			switch (tag) {
			case 1:
				QueryKaoqinGuizeBean queryKaoqinGuizeBean=JSON.parseObject(response, QueryKaoqinGuizeBean.class);
				if(queryKaoqinGuizeBean!=null){
					boolean state=queryKaoqinGuizeBean.isState();
					if(state){
						// A successful reply with null rows keeps the old list; a non-null list,
						// even an empty one, replaces it entirely.
						List<Rows> rows=queryKaoqinGuizeBean.getRows();
						if(rows!=null){
							guizeList.clear();
							guizeList.addAll(rows);
							refreshAdapter();
						}
					}else{
						// When state is false, the server's msg is shown and the list is left
						// unchanged.
						ToastUtils.showCustomToast(queryKaoqinGuizeBean.getMsg());
					}
				}
				break;

			default:
				break;
			}
			
		}
	}
	/**
	 * adapter为空时，创建一个，否则，通知更新
	 */
	private void refreshAdapter() {
		// The first call creates and attaches the adapter over the current list; later calls only
		// notify it of changes.
		if (mGuizeAdapter == null) {
			mGuizeAdapter = new GuizeAdapter();
			listView_guize.setAdapter(mGuizeAdapter);
		} else {
			mGuizeAdapter.notifyDataSetChanged();
		}
	}
	
	//listView
	private final class GuizeAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return guizeList.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns null and 0, so row data is read straight from guizeList by position, both
			// here in getView and in the item click handler.
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and then reused, so every view below must be reset for the
			// new position.
			if(convertView==null){
				convertView=getLayoutInflater().inflate(R.layout.listitem_guize_shuoming, null);
			}
			TextView tv_name=(TextView) MyUtils.getViewFromVH(convertView, R.id.tv_name);
			TextView tv_type=(TextView) MyUtils.getViewFromVH(convertView, R.id.tv_type);
			TextView tv_num=(TextView) MyUtils.getViewFromVH(convertView, R.id.tv_num);
			TextView tv_weeks=(TextView) MyUtils.getViewFromVH(convertView, R.id.tv_weeks);
			TextView tv_address=(TextView) MyUtils.getViewFromVH(convertView, R.id.tv_address);
			LinearLayout ll_address=(LinearLayout) MyUtils.getViewFromVH(convertView, R.id.ll_address);
			LinearLayout ll_week=(LinearLayout) MyUtils.getViewFromVH(convertView, R.id.ll_week);
			
			Rows rows=guizeList.get(position);
			if(rows!=null){
				tv_name.setText(rows.getKqgjNm());
				tv_type.setText(rows.getTp());
				// The member count is shown with the "人" suffix, e.g. 12 becomes "12人".
				tv_num.setText(rows.getMnum1()+ "人");
				String weeks=rows.getCheckWeeks();
				if(MyUtils.isEmptyString(weeks)){
					// Visibility is set in both branches because a reused row may still show the
					// previous rule's weeks or address block.
					ll_week.setVisibility(View.GONE);
				}else{
					ll_week.setVisibility(View.VISIBLE);
					tv_weeks.setText(weeks);
				}
				if(MyUtils.isEmptyString(rows.getAddress())){
					ll_address.setVisibility(View.GONE);
				}else{
					ll_address.setVisibility(View.VISIBLE);
					tv_address.setText(rows.getAddress());
				}
				
			}
			return convertView;
		}
	}
	
	
	private void initReceiver() {
		receiver = new MsgReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.delete.kaoqin.guize");
		// Registered from onCreate and paired with the unregister in onDestroy, so the receiver
		// lives as long as the activity.
		registerReceiver(receiver, intentFilter);
	}
	public class MsgReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter holds only this action; a match reloads the first page from the server,
			// which picks up the rule removed elsewhere.
			if(intent.getAction().equalsIgnoreCase("action.delete.kaoqin.guize")){
				initData();
			}
		}
	}
}
