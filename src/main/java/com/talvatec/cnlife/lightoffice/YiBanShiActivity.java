/*
 * Shows a paged list of tasks from a server and lets each task row expand to show its sub-tasks,
 * which a second request loads. Pull-down reloads page 1 and pull-up appends the next page.
 * getJson and getChildjSON post requests with this activity as the listener, and returnJsonResult
 * handles both replies by tag. It either updates mList or attaches rows to currentZhuBean, then
 * calls refreshAdapter to redraw. pageNo, role and isRefresh are shared state that each caller
 * sets before getJson, and the reply reads isRefresh to decide between replacing and appending and
 * whether to roll pageNo back. A popup sets role to filter the list, and row clicks open edit or
 * detail screens depending on the task status.
 */
package com.talvatec.cnlife.lightoffice;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.lightoffice.beans.DaiBanChildLtBean;
import com.talvatec.cnlife.lightoffice.beans.DaiBanChildLtBean.ChildrwItems;
import com.talvatec.cnlife.lightoffice.beans.DaiBanInforBean;
import com.talvatec.cnlife.lightoffice.beans.DaiBanInforBean.ZhurwItems;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :已办事Activity
 */
public class YiBanShiActivity extends BaseNoTitleActivity implements OnClickListener,OnJsonResultListener{

	/**
	 * Page number to request next; it starts at 1, pull-up raises it, and a failed load-more reply
	 * lowers it again.
	 */
	private int pageNo=1;
	private   ImageView mShowPoint;
	private PullToRefreshListView yibanshi_prsv;
	private TextView ybs_shownodata;
	private ArrayList<DaiBanInforBean.ZhurwItems> mList=new ArrayList<DaiBanInforBean.ZhurwItems>();
	private ZhuRWAdapter adapter;
	private PopupWindow popWin;
	private TextView tv_title;
	/**
	 * Set in onCreate and cleared in onDestroy, so getI returns null once this activity is
	 * destroyed.
	 */
	private static  YiBanShiActivity instance;
	public static YiBanShiActivity getI() {
		return instance;
	}
	/**
	 * Sent as the type parameter; null until first assigned, an empty string after refresh(), and
	 * "1", "2" or "3" from the popup entries.
	 */
	private String role;
	/**
	 * True when the pending main-list reply should replace mList, false when its rows are appended
	 * to it.
	 */
	private boolean isRefresh;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 instance=this;
		 setContentView(R.layout.fragment_group_on);
		 initUI();
	}

	@Override
	protected void onDestroy() {
		// Only clear the static reference if it still points at this object; a newer instance may
		// already have stored itself in its own onCreate, and clearing unconditionally would make
		// getI return null while that instance is alive.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	/**
     * 描述:初始化控件
     */
	private void initUI() {
		 //显示pop中弹出窗口
		 mShowPoint = (ImageView) findViewById(R.id.ima_showpoint);
		 ImageView mSearch = (ImageView) findViewById(R.id.ima_yibanshiSearch);
		 ImageView mBack = (ImageView) findViewById(R.id.ima_yibanshiback);
		 ybs_shownodata=(TextView) findViewById(R.id.ybs_shownodata);
		 tv_title = (TextView) findViewById(R.id.tv_title);
		 
		 mBack.setOnClickListener(this);
		 mShowPoint.setOnClickListener(this);
		 mSearch.setOnClickListener(this);
		 
		 yibanshi_prsv=  (PullToRefreshListView) findViewById(R.id.yibanshi_prsv);
		 //设置上拉加载，下拉刷新模式
		 yibanshi_prsv.setMode(Mode.BOTH);
		 // Pull-down resets to page 1 and marks the reply as a replacement; pull-up increments
		 // pageNo before getJson, so after page 2 it asks for page 3.
		 yibanshi_prsv.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pageNo=1;
				isRefresh=true;
				getJson();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNo++;	
				isRefresh=false;
				getJson();
			}
		});	 	 
		 // The popup must exist before mShowPoint can be clicked; the first load then runs with
		 // isRefresh still false, which appends to the still empty mList.
		 creatPop();
		 getJson();	 
	 }
	 /**
	    * 描述: 重置筛选条件并重新刷新
	    */
	 public void refresh(){
		 // Clears the filter to an empty string, restores the default title and reloads page 1,
		 // replacing the list.
		 role="";
		 pageNo=1;
		 tv_title.setText("进行中");
		 isRefresh=true;
		 getJson();
	 }

	 private void creatPop() {
		 View view = getLayoutInflater().inflate(R.layout.pop_yituishi_finish, null);
		 View mWeiBan = view.findViewById(R.id.ll_guanzhuren);
		 View mYiBan=view.findViewById(R.id.ll_zerenren);
		 View mWeiFaBu=view.findViewById(R.id.ll_faburen);
		 mWeiBan.setOnClickListener(this);
		 mYiBan.setOnClickListener(this);
		 mWeiFaBu.setOnClickListener(this);	 
		 // The true argument makes the popup focusable, so it takes touches until dismissed; all
		 // three entries route back to this activity's onClick.
		 popWin = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		 		  
		 // 需要设置一下此参数，点击外边可消失
		 popWin.setBackgroundDrawable(new BitmapDrawable());
		 	 
	 }
	 /**
	  * Reads pageNo and role at call time, so callers must set them first; the 1 passed to post
	  * equals the case 1 branch of returnJsonResult.
	  */
	 private void getJson() {
		    MyPostUtil creat = MyUtils.creat();
		    creat.pS("token", SPUtils.getTK());
		    creat.pS("pageNo", String.valueOf(pageNo));
		    creat.pS("type", role);
	    	creat.pS("state", "1");
		    creat.post("http://www.office.example:8081/cnlife/web/noTasks",this,1,this,true);
	 }
	 
	 /**
	    * 描述:获取子任务网络数据
	    */
	 private ZhurwItems currentZhuBean;
	/**
	 * Always asks for page 1 of the given task's sub-tasks; the case 2 reply is attached to
	 * currentZhuBean, so the expand click sets that field before calling this.
	 */
	private void getChildjSON(int id) {
		 MyPostUtil creat = MyUtils.creat();
		   creat.pS("token", SPUtils.getTK());
		   creat.pS("taskId", String.valueOf(id));
		   creat.pS("pageNo", "1");
		   creat.post("http://www.office.example:8081/cnlife/web/noTasksChild",this,2,this,true);		   	 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ima_showpoint:
			// Shows the filter popup below the dots icon, shifted 6 pixels to the left.
			popWin.showAsDropDown(mShowPoint, -6, 0);
			break;
		case R.id.ima_yibanshiback:	
			finish();
			break;
		case R.id.ima_yibanshiSearch:
			// Opens the search screen with the search endpoint and state "4".
			Intent intent=new Intent(YiBanShiActivity.this,CaoGaoSearchActivity.class);
			intent.putExtra("url", "http://www.office.example:8081/cnlife/web/searchTask");
			intent.putExtra("state", "4");
			startActivity(intent);			
			break;
		// Each filter entry sets role to 1, 2 or 3, resets to a replacing page-1 load, closes the
		// popup and fetches.
		case R.id.ll_faburen://我发布的
			tv_title.setText("进行中（我的发布）");
			pageNo=1;
			isRefresh=true;
			role="1";
			popWin.dismiss();
			getJson();
			break;
		case R.id.ll_zerenren://我执行的
			tv_title.setText("进行中（我的执行）");
			pageNo=1;
			role="2";
			isRefresh=true;
			popWin.dismiss();
			getJson();
			break;
		case R.id.ll_guanzhuren://我关注的
			tv_title.setText("进行中（我的关注）");
		    role="3";
		    isRefresh=true;
		    pageNo=1;
			popWin.dismiss();
			getJson();
			break;
		default:
			break;
		}
	}

	/**
	 * Rows are read from mList by position inside getView; getItem and getItemId are not used for
	 * lookup.
	 */
	class ZhuRWAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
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
			// Declared final so the click listeners created below capture this row's task.
			final DaiBanInforBean.ZhurwItems mdaiBanInforBean = mList.get(position);
			if (convertView == null) {
				LayoutInflater layoutInflater = getLayoutInflater();
				convertView = layoutInflater.inflate(R.layout.group_item, null);
			}
			TextView mRWname = (TextView) MyUtils.getViewFromVH(convertView, R.id.group_gsname);
			TextView mYGname = (TextView) MyUtils.getViewFromVH(convertView, R.id.group_ygname);
			TextView mJD = (TextView) MyUtils.getViewFromVH(convertView, R.id.group_jindu);
			final  ImageView daibanzhu_bnt_showchild = (ImageView) MyUtils.getViewFromVH(convertView, R.id.daibanzhu_bnt_showchild);
			
			/* 加载子任务列表 */
			final List<ChildrwItems> childRenWu = mdaiBanInforBean.getChildRenWu();
			LinearLayout addchildrenw = (LinearLayout) MyUtils.getViewFromVH(convertView, R.id.addchildrenw);
			// Sub-task views are rebuilt on each bind because convertView may be recycled from
			// another row; a null or empty list removes them and shows the collapsed arrow.
			if(childRenWu!=null&&childRenWu.size()>0){
				addchildrenw.removeAllViews();
				/* 遍历子任务 */
				for (int i = 0; i < childRenWu.size(); i++) {
				ChildrwItems childrwItems = childRenWu.get(i);
				// Copies the parent's status into each sub-task, so myRWMXClickLisetenr can
				// recognise status 3 even though it only receives the sub-task through the view
				// tag.
				childrwItems.setStatus(mdaiBanInforBean.getStatus());//将父级的状态传递给子任务
				LayoutParams Params = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);			
				View view = getLayoutInflater().inflate(R.layout.child_item, null);
				view.setTag(childrwItems);
				view.setOnClickListener(myRWMXClickLisetenr);
				TextView chlid_gsname = (TextView) view.findViewById(R.id.chlid_gsname);
				chlid_gsname.setText(childrwItems.getTaskTitle());
				TextView chlid_ygname = (TextView) view.findViewById(R.id.chlid_ygname);
				chlid_ygname.setText(childrwItems.getMemberNm()); 	
				TextView chlid_jindu = (TextView) view.findViewById(R.id.chlid_jindu);  
				// Percent text is set first, so it stays when the status is not 1, 2 or 3. Status
				// 2 replaces it with the formatted action time and hides the bar, and status 3
				// uses the formatted create time.
				chlid_jindu.setText(String.valueOf(childrwItems.getPercent())+"%");
				ProgressBar chlid_progb = (ProgressBar) view.findViewById(R.id.chlid_progb);
				chlid_progb.setProgress(childrwItems.getPercent());
				int status = mdaiBanInforBean.getStatus();
				if(status==2){//已办事
					chlid_progb.setVisibility(View.GONE);
					chlid_jindu.setText(MyUtils.formatTime2(childrwItems.getActTime()));
				}else if(status==1){//进行中
					chlid_progb.setVisibility(View.VISIBLE);
					chlid_jindu.setText(String.valueOf(childrwItems.getPercent())+"%");
				}else if(status==3){//草稿
					chlid_progb.setVisibility(View.GONE);
					chlid_jindu.setText(MyUtils.formatTime2(childrwItems.getCreateTime()));
				}		
				// A flag value of 1 colours the texts red and swaps the bar drawable; the else
				// branch sets the normal colours explicitly.
				if(childrwItems.getIsovertime()==1){//超期显示红色
					chlid_gsname.setTextColor(getResources().getColor(R.color.red));
					chlid_ygname.setTextColor(getResources().getColor(R.color.red));
					chlid_jindu.setTextColor(getResources().getColor(R.color.red));
					chlid_progb.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_chaoqistyle));
				}else{//普通
					chlid_gsname.setTextColor(getResources().getColor(R.color.black));
					chlid_ygname.setTextColor(getResources().getColor(R.color.black));
					chlid_jindu.setTextColor(getResources().getColor(R.color.blue));
					chlid_progb.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_morenstyle));
				}				
				addchildrenw.addView(view, Params);
			  }
			daibanzhu_bnt_showchild.setImageResource(R.drawable.easy_shouqi);
			}else{
				addchildrenw.removeAllViews();
				daibanzhu_bnt_showchild.setImageResource(R.drawable.easy_xiala);
			}
				
			View ly_showzhu1 = MyUtils.getViewFromVH(convertView, R.id.rl_arrow);
		    View ly_showzhu = MyUtils.getViewFromVH(convertView, R.id.ly_showzhu);
		    View tv_grouptag = MyUtils.getViewFromVH(convertView, R.id.tv_grouptag);
			ProgressBar mProg = (ProgressBar) MyUtils.getViewFromVH(convertView, R.id.group_progb);
			
			// Uses the same status rules as the sub-tasks: 2 hides the bar and shows the action
			// time, 1 shows the bar and percent, and 3 hides the bar and shows the create time.
			int status = mdaiBanInforBean.getStatus();
			if(status==2){//已办事
				mProg.setVisibility(View.GONE);
				mJD.setText(MyUtils.formatTime2(mdaiBanInforBean.getActTime()));
			}else if(status==1){//进行中
				mProg.setVisibility(View.VISIBLE);
				mJD.setText(String.valueOf(mdaiBanInforBean.getPercent())+"%");
			}else if(status==3){//草稿
				mProg.setVisibility(View.GONE);
				mJD.setText(MyUtils.formatTime2(mdaiBanInforBean.getCreateTime()));
			}			
			
			mRWname.setText(mdaiBanInforBean.getTaskTitle());
			mProg.setProgress(mdaiBanInforBean.getPercent());
			mYGname.setText(mdaiBanInforBean.getMemberNm());
			// When getChild is 1 the expand arrow is shown and the tag turns light blue; otherwise
			// the tag turns gray.
			if(mdaiBanInforBean.getChild()==1){
				ly_showzhu1.setVisibility(View.VISIBLE);
				tv_grouptag.setBackgroundColor(getResources().getColor(R.color.light_blue));
			}else{
				ly_showzhu1.setVisibility(View.INVISIBLE);//无子任务时，不显示，但占位置
				tv_grouptag.setBackgroundColor(getResources().getColor(R.color.gray));
			}
			// Both branches set every colour and drawable because a recycled row may still carry
			// the previous task's overdue styling.
			if(mdaiBanInforBean.getIsovertime()==1){//超期显示红色
				mRWname.setTextColor(getResources().getColor(R.color.red));
				mYGname.setTextColor(getResources().getColor(R.color.red));
				mJD.setTextColor(getResources().getColor(R.color.red));
				mProg.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_chaoqistyle));
				
			}else{//显示正常
				mRWname.setTextColor(getResources().getColor(R.color.black));
				mYGname.setTextColor(getResources().getColor(R.color.black));
				mJD.setTextColor(getResources().getColor(R.color.blue));
				mProg.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_morenstyle));
			}				
					
		   ly_showzhu.setOnClickListener(new OnClickListener() {
		     					
			@Override
			public void onClick(View v) {
				// Status 3 opens the edit screen with the id as a string; any other status opens
				// the detail screen with the id as an int plus the whole bean, which putExtra
				// accepts only if ZhurwItems is Serializable or Parcelable.
				int status = mdaiBanInforBean.getStatus();
				if(3==status){
					Intent intent=new Intent(YiBanShiActivity.this, EditRenWuActivity.class);
		    		intent.putExtra("reqID",String.valueOf(mdaiBanInforBean.getId()));
		    		startActivity(intent);					
	     		}else{
		     		Intent intent=new Intent(YiBanShiActivity.this, RenWuMingXiActivity.class);
		     		intent.putExtra("renwuid", mdaiBanInforBean.getId());	
		     		intent.putExtra("renwubean", mdaiBanInforBean);
		            startActivity(intent);
	     		}
			}
		 });	
		   ly_showzhu1.setOnClickListener(new OnClickListener() {
			  
		   @Override
		   public void onClick(View v) {
				// Acts as a toggle. If sub-tasks are loaded, it clears that list and redraws, so
				// getView takes the empty branch. Otherwise it stores this task in currentZhuBean
				// and fetches its sub-tasks, which case 2 attaches before redrawing.
				if(childRenWu!=null&&childRenWu.size()>0){
					childRenWu.clear();
					daibanzhu_bnt_showchild.setImageResource(R.drawable.easy_xiala);
					refreshAdapter();
				}else{
					daibanzhu_bnt_showchild.setImageResource(R.drawable.easy_shouqi);
					currentZhuBean=mdaiBanInforBean;
					int mitemsChildID = mdaiBanInforBean.getId();
					getChildjSON(mitemsChildID);    			
				}				
			}
		  });		  	   
		  return convertView;
    }
  }
  /**
   * Sub-tasks with status 3, copied from the parent in getView, open the sub-task editor; others
   * open the sub-task detail screen, both passing the id as a string.
   */
  private OnClickListener myRWMXClickLisetenr=new OnClickListener() {
	
		@Override
		public void onClick(View v) {
			ChildrwItems beans = (ChildrwItems) v.getTag();
			if(3==beans.getStatus()){
				Intent intent = new Intent(YiBanShiActivity.this,AddZiRenWuActivity.class);
				intent.putExtra("childId", String.valueOf(beans.getId()));
				intent.putExtra("title", "编辑子任务");
				startActivity(intent);
			}else{//子任务点击查看明细
				Intent intent = new Intent(YiBanShiActivity.this,ChildRenWuMingXiActivity.class);
				intent.putExtra("id", String.valueOf(beans.getId()));
				startActivity(intent);
			}
		}
	};
	 
  /**
   * The first call creates and attaches the adapter, and later calls only notify it; the null
   * check covers calls made before initUI.
   */
  public void refreshAdapter(){
	 if(yibanshi_prsv!=null){
		 if(adapter==null){
		   adapter=new ZhuRWAdapter();
		   yibanshi_prsv.setAdapter(adapter);
	  }
      else{
		 adapter.notifyDataSetChanged();
	   }	
	 }							
   }

	@Override
	public void returnJsonResult(String json, int tag) {
		if(yibanshi_prsv!=null){
		  // Stops the refresh indicator on every reply, failed or not, so the list can be pulled
		  // again.
		  yibanshi_prsv.onRefreshComplete();
		}
		if(MyUtils.isEmptyString(json)){
			ToastUtils.showCustomToast("获取数据失败！");
			// An empty reply to a load-more undoes the increment, e.g. 3 back to 2, so the next
			// pull asks for page 3 again; a failed page-1 reload leaves pageNo at 1.
			if(tag==1&&!isRefresh){
				pageNo--;
			}
		}else{
			switch (tag) {
			case 1:
                // Clears the static flag on LightOfficeActivity once a main-list reply with
                // content arrives.
                if(LightOfficeActivity.isRefresh){
                	LightOfficeActivity.isRefresh=false;
				}
				DaiBanInforBean daiBean = JSON.parseObject(json, DaiBanInforBean.class);
				if(daiBean.isState()){
					List<DaiBanInforBean.ZhurwItems> rows = daiBean.getRows();
					if(isRefresh){
						mList.clear();
					}
					// The no-data text appears only when nothing is listed at all; an empty
					// load-more while rows are already shown leaves it hidden.
					if (rows != null&&rows.size()>0) {
					   ybs_shownodata.setVisibility(View.GONE);
					   mList.addAll(rows);
					}else if(mList.isEmpty()){
					   ybs_shownodata.setVisibility(View.VISIBLE);
					}
					refreshAdapter();
				}else{
					ToastUtils.showCustomToast(daiBean.getMsg());
					if(!isRefresh){
						pageNo--;
					}
				}
				// When the current page equals getTotalPage, pull-up is turned off; with a total
				// of 3, only pull-down remains after page 3 loads. The check also runs after a
				// rollback, so it compares the restored page number.
				if(pageNo==daiBean.getTotalPage()){
				   yibanshi_prsv.setMode(Mode.PULL_FROM_START);
				}else{
				   yibanshi_prsv.setMode(Mode.BOTH);
                }	
				break;
			case 2:
				DaiBanChildLtBean daichildBean = JSON.parseObject(json, DaiBanChildLtBean.class);
				if(daichildBean.isState()){
					List<ChildrwItems> mrows = daichildBean.getRows();
					// Empty sub-task rows leave the bean unchanged, so the redraw finds no
					// children and sets the arrow back to collapsed.
					if(mrows!=null&&mrows.size()>0){
						currentZhuBean.setChildRenWu(mrows);
			        }
					refreshAdapter();
				}else{
					ToastUtils.showCustomToast(daichildBean.getMsg());
				}
				break;
			default:
				break;
			}
		}
	}
}
