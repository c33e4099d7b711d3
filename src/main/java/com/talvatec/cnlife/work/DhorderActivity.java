/*
 * Shows a paged, pull-to-refresh list of orders for the current user. The list is first filled
 * from the local "dhxd" SQLite table and then from the server. onCreate builds the views, loads
 * cached rows through query_sqLite, then calls initData. initData posts the search text, an
 * optional date range, the page number and data-permission values to one of two endpoints, chosen
 * by the stored "tpNm" value. returnJsonResult parses the reply into dhorderList, which
 * MineAdapter renders, and page-one results also replace the cached rows. pageNo and isRefresh are
 * shared by the pull listeners, the search button, onActivityResult and the reply handler, so each
 * path sets both before calling initData.
 */
package com.talvatec.cnlife.work;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.order.model.QueryDhorderBean;
import com.talvatec.cnlife.work.utils.ChoiceDateUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 快消订单界面、营销订单等
 */
public class DhorderActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener{

	private EditText edit_search;
	private TextView tv_starttime,tv_endtime;//开始、结束时间

	private int pageNo = 1;
	/**
	 * True makes the next reply replace dhorderList; false makes it append, as pull-up paging
	 * does.
	 */
	private boolean isRefresh = true;//刷新上啦、下拉
	/**
	 * Backing list for MineAdapter, filled from the database cache at start and from server pages
	 * afterwards; adapter positions index it directly.
	 */
	private List<QueryDhorderBean.Rows> dhorderList = new ArrayList<QueryDhorderBean.Rows>();//快消订货订单数据
	//快消订单，营销订单  的  请求
	private PullToRefreshListView lv_pull;
	private MineAdapter mineAdapter;
	
	/**
	 * These request codes mark detail screens opened from the list; onActivityResult reloads page
	 * one for either when the result reports success.
	 */
	private int requestCode_1 = 101;
	private int requestCode_2 = 102;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dhorder);

		initUI();
		// Cached rows are shown before the network request, so the list has content while the
		// request runs.
		query_sqLite();//加载本地数据库  的数据
		initData();
	}

	private void initHead() {
		findViewById(R.id.img_head_back).setOnClickListener(this);
		findViewById(R.id.tv_head_right).setOnClickListener(this);//隐藏界面  搜索作为  创建订单功能
		findViewById(R.id.img_head_right).setOnClickListener(this);//显示界面  创建订单作为  搜索功能
		TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
		TextView tv_headRight = (TextView) findViewById(R.id.tv_head_right);
		ImageView img_right = (ImageView) findViewById(R.id.img_head_right);
		img_right.setImageResource(R.drawable.search_icon);
		tv_headTitle.setText("订货下单");
		tv_headRight.setText("下单");
		tv_headRight.setVisibility(View.VISIBLE);//隐藏界面  搜索作为  创建订单功能
		img_right.setVisibility(View.GONE);//显示界面  创建订单作为  搜索功能
	}
	
	private void initUI() {
		initHead();
		edit_search = (EditText) findViewById(R.id.edit_search);
		tv_starttime = (TextView) findViewById(R.id.tv_starttime);
		tv_endtime = (TextView) findViewById(R.id.tv_endtime);
		tv_starttime.setOnClickListener(this);
		tv_endtime.setOnClickListener(this);
		findViewById(R.id.img_search).setOnClickListener(this);
		
		lv_pull = (PullToRefreshListView) findViewById(R.id.listView_indent);
		mineAdapter = new MineAdapter();
		lv_pull.setAdapter(mineAdapter);
		lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Restores pull-up in case a previous reply disabled it on the final page.
				lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
				isRefresh = true;
				pageNo = 1;
				initData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				isRefresh = false;
				// Requests the following page, and because isRefresh is false its rows are
				// appended rather than replacing the list.
				pageNo = pageNo + 1;
				initData();
			}
		});
		lv_pull.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list position counts one header row ahead of the data, so position 1 maps to
				// dhorderList index 0.
				QueryDhorderBean.Rows rows = dhorderList.get(position - 1);

				//判断app功能是快消、营销
				String tpNmStr = SPUtils.getSValues("tpNm");
				// The stored business type picks the detail screen and its request code; for any
				// other value nothing opens.
				if("快消".equals(tpNmStr)){
					Intent intent = new Intent(DhorderActivity.this,Procedure5.class);
					intent.putExtra("xdType", OrderTypeEnum.ORDER_DHXD_LIST.getType());
					intent.putExtra("dd_Id", rows.getId());//订单ID
					intent.putExtra("clientName", rows.getKhNm()+"");
					intent.putExtra("orderZt", ""+rows.getOrderZt());
					intent.putExtra("isMe", rows.getIsMe());
					startActivityForResult(intent, requestCode_1);
				}else if("卖场".equals(tpNmStr)){
					Intent intent = new Intent(DhorderActivity.this,Procedure55.class);
					intent.putExtra("xdType", 3);
					intent.putExtra("dd_Id", rows.getId());//订单ID
					intent.putExtra("clientName", rows.getKhNm()+"");
					intent.putExtra("orderZt", ""+rows.getOrderZt());
					intent.putExtra("isMe", rows.getIsMe());
					startActivityForResult(intent, requestCode_2);
				}
			}
		});
	}


	/**
	 * 根据名搜索
	 */
	private void initData() {
		String searchStr = edit_search.getText().toString().trim();
		String startStr = tv_starttime.getText().toString().trim();
		String endStr = tv_endtime.getText().toString().trim();
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("pageNo", String.valueOf(pageNo));
		// The trimmed search text is always sent, even when empty.
		creat.pS("kmNm", ""+searchStr);
		// While a date view still shows its placeholder label, that bound is left out of the
		// request.
		if(!"开始时间".equals(startStr))
			creat.pS("sdate", ""+startStr);
		if(!"结束时间".equals(endStr))
			creat.pS("edate", ""+endStr);
		String tpNmStr = SPUtils.getSValues("tpNm");
		// The data-permission type comes from a preference key built from the user id; when it is
		// "4", a mids value from MyUtils.getMids is added as well.
		creat.pS("dataTp",SPUtils.getSValues(SPUtils.getID()+"dataTp1_"+11));
		//数据权限
		String dataTP = SPUtils.getSValues(SPUtils.getID()+"dataTp1_"+11);
		if("4".equals(dataTP)){
			creat.pS("mids", MyUtils.getMids(1, "dhxd"));
		}
		// Both endpoints reply with tag 1 and are parsed into the same bean type.
		if("快消".equals(tpNmStr)){//快消、营销
			creat.post(Constans.queryDhorder, this, 1, this,true);
		}else if("卖场".equals(tpNmStr)){//快消、营销
			creat.post(Constans.queryOrderlsPage, this, 1, this,true);
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_search://放大镜搜索
				// A new search starts from page one and replaces the list.
				isRefresh = true;
				pageNo = 1;
				initData();
				break;
			case R.id.tv_starttime://选择日期：开始时间
				ChoiceDateUtils.showStartData(this, tv_starttime);
				break;
			case R.id.tv_endtime://选择日期：结束时间
				ChoiceDateUtils.showStartData(this, tv_endtime);
				break;
			case R.id.img_head_back://返回
				finish();
				break;
			case R.id.tv_head_right://创建订单
				//判断app功能是快消、营销
				String tpNmStr = SPUtils.getSValues("tpNm");
				if("快消".equals(tpNmStr)){
					// Creation opens with empty client fields and uses startActivity without a
					// request code, so returning from it does not trigger a reload.
					Intent intent1 = new Intent(this,Procedure5.class);
					intent1.putExtra("xdType", OrderTypeEnum.ORDER_DHXD_ADD.getType());
					intent1.putExtra("clientName", "");
					intent1.putExtra("clientId", "");
					startActivity(intent1);
				}else if("卖场".equals(tpNmStr)){
					Intent intent = new Intent(this,Procedure55.class);
					intent.putExtra("xdType", 2);
					intent.putExtra("clientName", "");
					intent.putExtra("clientId", "");
					startActivity(intent);
				}
				break;
		default:
			break;
		}
	}
	@Override
	public void returnJsonResult(String json, int tag) {
		// The spinner is stopped first so that it clears even when the reply is empty or reports
		// failure.
		if(lv_pull!=null)
			lv_pull.onRefreshComplete();
		if(MyUtils.isEmptyString(json)){
			ToastUtils.showCustomToast("返回数据为空");
			return;
		}
		switch (tag) {
			case 1:
				QueryDhorderBean parseObject = JSON.parseObject(json,QueryDhorderBean.class);
				if(parseObject!=null){
					if(parseObject.isState()){
						// On the last page pull-up is disabled; for example, with totalPage 3, a
						// reply for pageNo 3 leaves only pull-down, while pageNo 2 keeps both
						// modes.
						if(pageNo>=parseObject.getTotalPage())
							lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						else
							lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
						if(isRefresh)
							dhorderList.clear();
						List<QueryDhorderBean.Rows> rows = parseObject.getRows();
						if(rows!=null && rows.size()>0){
							// Rows are cached before being appended; for page one add_SQLite also
							// clears dhorderList, so a page-one reply always replaces the list.
							add_SQLite(rows);
							dhorderList.addAll(rows);
						}else{
							ToastUtils.showCustomToast("没有更多数据");
						}
						refreshAdapter();
					}else{
						// A false state shows the server message and leaves the list unchanged.
						ToastUtils.showCustomToast(""+parseObject.getMsg());
					}
				}
				break;
	
			default:
				break;
		}
	}
	/**
	 * notifyDataSetChanged redraws from dhorderList; the null branch instead creates the adapter
	 * and attaches it to the list.
	 */
	private void refreshAdapter() {
		if (mineAdapter == null) {
			mineAdapter = new MineAdapter();
			lv_pull.setAdapter(mineAdapter);;
		} else {
			mineAdapter.notifyDataSetChanged();
		}
	} 
	
	//订单提交成功后，重新加载列表
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a result carrying state true reloads page one; a screen that returns no data
		// changes nothing.
		if(data!=null){
			boolean state = data.getBooleanExtra("state", false);
			if(state){
				isRefresh = true;
				pageNo = 1;
				if(requestCode==requestCode_1){//快消
					initData();
				}else if(requestCode==requestCode_2){//卖场
					initData();
				}
			}
		}
	}
	

	private final class MineAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return dhorderList.size();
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
			if(convertView==null){
				// The row layout is inflated only when no recycled view is supplied; child views
				// are then looked up through MyUtils.getViewFromVH.
				convertView = getLayoutInflater().inflate(R.layout.listitem_dhorder, null);
			}
			TextView tv_khNm = MyUtils.getViewFromVH(convertView, R.id.tv_khNm);
			TextView tv_orderTime = MyUtils.getViewFromVH(convertView, R.id.tv_orderTime);
			TextView tv_orderNo = MyUtils.getViewFromVH(convertView, R.id.tv_orderNo);
			TextView tv_tel = MyUtils.getViewFromVH(convertView, R.id.tv_tel);
			TextView tv_memberNm = MyUtils.getViewFromVH(convertView, R.id.tv_memberNm);
			TextView tv_jine = MyUtils.getViewFromVH(convertView, R.id.tv_jine);
			TextView tv_orderZt = MyUtils.getViewFromVH(convertView, R.id.tv_orderZt);
			TextView tv_num = MyUtils.getViewFromVH(convertView, R.id.tv_num);
			LinearLayout ll_num = MyUtils.getViewFromVH(convertView, R.id.ll_num);
			LinearLayout ll_ddje = MyUtils.getViewFromVH(convertView, R.id.ll_ddje);
			//判断app功能是快消、营销
			String tpNmStr = SPUtils.getSValues("tpNm");
			// The count and amount sections are shown for one business type and made invisible,
			// keeping their space, for the other.
			if("快消".equals(tpNmStr)){
				ll_num.setVisibility(View.VISIBLE);
				ll_ddje.setVisibility(View.VISIBLE);
			}else if("卖场".equals(tpNmStr)){
				ll_num.setVisibility(View.INVISIBLE);
				ll_ddje.setVisibility(View.INVISIBLE);
			}
			
			QueryDhorderBean.Rows rows = dhorderList.get(position);
			if(rows!=null){
				//客户名称
				tv_khNm.setText(rows.getKhNm());
				tv_orderNo.setText("订单号:"+rows.getOrderNo());
				//电话
				if(MyUtils.isEmptyString(rows.getTel())){
					tv_tel.setVisibility(View.GONE);
				}else{
					tv_tel.setVisibility(View.VISIBLE);
					tv_tel.setText(rows.getTel());
				}
				//业务员
				tv_memberNm.setText(rows.getMemberNm());
				//金额
				if(MyUtils.isEmptyString(rows.getCjje()))
					tv_jine.setText("0");
				else
					tv_jine.setText(rows.getCjje());
				//订单状态
				tv_orderZt.setText("状态:"+rows.getOrderZt());
				
				String oddate = rows.getOddate();
				String odtime = rows.getOdtime();
				String oddate1 = "";
				// The date keeps the characters from index 5 onward and the time keeps its first
				// five characters, so each needs at least five characters when it is non-empty.
				if(!MyUtils.isEmptyString(oddate))
					oddate1 = oddate.substring(5, oddate.length());
				String odtime1 = "";
				if(!MyUtils.isEmptyString(odtime))
					odtime1 = rows.getOdtime().substring(0, 5);
				//下单日期
				tv_orderTime.setText("下单日期:"+oddate1+" "+odtime1);
				
				if(!MyUtils.isEmptyString(rows.getDdNum())){
					tv_num.setText(rows.getDdNum());
				}else{
					tv_num.setText("");
				}
			}
			return convertView;
		}
	}
	//订单列表写入本地数据库
	private void add_SQLite(List<QueryDhorderBean.Rows> rows) {
		// Only page one is cached: the user's previous rows are deleted and replaced by this page,
		// so the cache holds the most recent first page.
		if(pageNo==1){
			dhorderList.clear();
			if(rows!=null&&rows.size()>0){
				// Deletion is scoped by userId, so cached rows of other users remain.
				MyUtils.getDB().delete("dhxd", "userId=?", new String[]{SPUtils.getID()});
				for(int i=0;i<rows.size();i++){
					QueryDhorderBean.Rows rows2 = rows.get(i);
					if(rows2!=null){
						ContentValues values = new ContentValues();
						values.put("userId", SPUtils.getID());
						values.put("ddid", rows2.getId());//订单id
						values.put("memberNm", rows2.getMemberNm());//业务员
						values.put("khNm", rows2.getKhNm());//客户名称
						values.put("orderNo", rows2.getOrderNo());//订单号
						values.put("orderZt", rows2.getOrderZt());//订单状态
						values.put("oddate", rows2.getOddate());//下单日期
						values.put("isMe", rows2.getIsMe());//是否是自己的订单
						values.put("odtime", rows2.getOdtime());//下单时间
						values.put("tel", rows2.getTel());//电话
						values.put("shr", rows2.getShr());//收货人
						values.put("cjje", rows2.getCjje());//成交金额
						values.put("ddNum", rows2.getDdNum());//订单数量
						values.put("mid", rows2.getMid());
						values.put("cid", rows2.getCid());
						MyUtils.getDB().insert("dhxd", null, values);
					}
				}
			}
		}
	}
	/**
	 * Rebuilds dhorderList from the cached rows for the current user.
	 */
	private void query_sqLite() {
		dhorderList.clear();
		// Each cached column is read by name, and the set of columns matches what add_SQLite
		// writes.
		Cursor cursor = MyUtils.getDB().query("dhxd", null, "userId=?", new String[]{SPUtils.getID()}, null, null, null);
		if (cursor != null) {
			for (boolean first = cursor.moveToFirst(); first; first = cursor.moveToNext()) {
				int mid = cursor.getInt(cursor.getColumnIndex("mid"));
				int cid = cursor.getInt(cursor.getColumnIndex("cid"));
				int ddid = cursor.getInt(cursor.getColumnIndex("ddid"));
				String memberNm = cursor.getString(cursor.getColumnIndex("memberNm"));
				String khNm = cursor.getString(cursor.getColumnIndex("khNm"));
				String orderNo = cursor.getString(cursor.getColumnIndex("orderNo"));
				String orderZt = cursor.getString(cursor.getColumnIndex("orderZt"));
				String oddate = cursor.getString(cursor.getColumnIndex("oddate"));
				String odtime = cursor.getString(cursor.getColumnIndex("odtime"));
				int isMe = cursor.getInt(cursor.getColumnIndex("isMe"));
				String tel = cursor.getString(cursor.getColumnIndex("tel"));
				String shr = cursor.getString(cursor.getColumnIndex("shr"));
				String cjje = cursor.getString(cursor.getColumnIndex("cjje"));
				String ddNum = cursor.getString(cursor.getColumnIndex("ddNum"));
				QueryDhorderBean.Rows rows = new QueryDhorderBean.Rows();
				rows.setId(ddid);
				rows.setMid(mid);
				rows.setCid(cid);
				rows.setMemberNm(memberNm);
				rows.setKhNm(khNm);
				rows.setOrderNo(orderNo);
				rows.setOrderZt(orderZt);
				rows.setOddate(oddate);
				rows.setOdtime(odtime);
				rows.setIsMe(isMe);
				rows.setTel(tel);
				rows.setShr(shr);
				rows.setCjje(cjje);
				rows.setDdNum(ddNum);
				dhorderList.add(rows);
			}
			// The cursor is closed before the adapter refresh; when the query yields no cursor,
			// dhorderList stays empty and no refresh runs.
			cursor.close();
			refreshAdapter();
		}
	}

	

}
