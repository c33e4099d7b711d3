/*
 * Home screen shown after loading. onCreate builds a single popup menu and then wires the top bar,
 * four quarter-width tiles and a menu button to onClick. The popup's list adapter draws the
 * parallel title and icos arrays. Its item listener picks a destination by comparing the tapped
 * title text. Several destinations, from both the popup and the tiles, open only when the
 * "datasource" shared-preference value is non-empty and otherwise show a toast.
 */
package com.talvatec.cnlife.base;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.lightoffice.LightOfficeActivity;
import com.talvatec.cnlife.mine.MineActivity;
import com.torlelio.view.txl.ui.TongXunLuActivity;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.group.ui.WorkerGroupActivity;
import com.talvatec.qiweibao.R;

public class HomePerAftLoadAct extends BaseNoTitleActivity implements OnClickListener{

	private PopupWindow mPopupWindow;
	private int screenWidth;
	private ListView mlistView;
	private PopLtAd popLtAd;
	/**
	 * title and icos are parallel: each position indexes both in the adapter, and the click
	 * handler also reads title by position. icos must therefore have at least as many entries as
	 * title, in the same order.
	 */
	private String[] title={"首页","员工圈","易办事","公告","够划算","弘信宝","签到","通讯录","知识库"};
	private int[] icos={R.drawable.i0,R.drawable.iyuan,R.drawable.i3,R.drawable.i4,R.drawable.i5,R.drawable.i6,R.drawable.i7,R.drawable.i8,R.drawable.i9};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_per_aft_load);
		//一开始创建一个pop实例 以后就负责show和隐藏
		creatPop();
		initUI();
	}

	private void creatPop() {
		//创建一个弹出菜单
		LayoutInflater inflater = getLayoutInflater();
		View opopview = inflater.inflate(R.layout.aftloadact_popupwindows, null);
		ListView poplt = (ListView) opopview.findViewById(R.id.afterload_poplt);
		// popLtAd is null on the first call, so a new adapter is made. A repeat call reuses the
		// existing adapter and refreshes it.
		if(popLtAd==null){
			popLtAd=new PopLtAd();
		}else{
			popLtAd.notifyDataSetChanged();
		}
		poplt.setAdapter(popLtAd);
		// The window is sized from the screen: a third of the width and 60% of the height. On a
		// 1080x1920 screen that gives 356x1152 px. The true flag makes it focusable.
		mPopupWindow = new PopupWindow(opopview, (int)(CloudLifeApplication.getScreenWidth()*0.33),(int)(CloudLifeApplication.getScreenHeight()*0.6),true);
		// A background drawable is set so the focusable window can be dismissed by an outside
		// touch or the back key.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setAnimationStyle(R.style.menuanimation);//设置动画主题
		poplt.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						// Dispatch matches the literal title text, not the position. Editing an
						// entry in title without editing the matching branch leaves that item
						// doing nothing but closing the menu.
						if("首页".equals(title[position])){
							startActivity(new Intent(HomePerAftLoadAct.this,MainActivity.class));
						}else if("员工圈".equals(title[position])){
							// This and several later branches require a non-empty "datasource"
							// preference; without it they toast instead of navigating.
							if(!MyUtils.isEmptyString(SPUtils.getSValues("datasource"))){
								startActivity(new Intent(HomePerAftLoadAct.this,WorkerGroupActivity.class));
							}else{
								ToastUtils.showCustomToast("请先加入公司！");
							}
						}else if("易办事".equals(title[position])){
							if(!TextUtils.isEmpty(SPUtils.getSValues("datasource"))){
								startActivity(new Intent(HomePerAftLoadAct.this,LightOfficeActivity.class));
							}else{
								ToastUtils.showCustomToast("您没有所属公司！无法查看！");
							}
						}else if("公告".equals(title[position])){
							if(!TextUtils.isEmpty(SPUtils.getSValues("datasource"))){
								startActivity(new Intent(HomePerAftLoadAct.this,GongGaoAct.class));
							}else{
								ToastUtils.showCustomToast("您没有所属公司！无法查看！");
							}
						}else if("够划算".equals(title[position])){
							startActivity(new Intent(HomePerAftLoadAct.this,DealAct.class));
						}else if("弘信宝".equals(title[position])){
							// This entry and the last one only show a toast and open nothing.
							ToastUtils.showCustomToast("功能升级中...");
						}else if("签到".equals(title[position])){
							if(!TextUtils.isEmpty(SPUtils.getSValues("datasource"))){
								startActivity(new Intent(HomePerAftLoadAct.this,QianDaoActivity.class));
							}else{
								ToastUtils.showCustomToast("您没有所属公司！无法查看！");
							}
						}else if("通讯录".equals(title[position])){
							startActivity(new Intent(HomePerAftLoadAct.this,TongXunLuActivity.class));
						}else if("知识库".equals(title[position])){
							ToastUtils.showCustomToast("功能升级中...");
						}
						// Runs after every branch, including the toast-only ones, so any tap
						// closes the menu.
						mPopupWindow.dismiss();
			}
		});
	}

	private void initUI() {
		((TextView)findViewById(R.id.comm_title)).setText("企微宝");
		((ImageView)findViewById(R.id.iv_top_right)).setImageResource(R.drawable.homepage_login_ico);
		findViewById(R.id.comm_back).setVisibility(View.INVISIBLE);
		findViewById(R.id.iv_top_right).setOnClickListener(this);
		View mlay_news = findViewById(R.id.afterload_lay_news);
		View lay_rep1 = findViewById(R.id.afterload_lay_rep1);
		View lay_rep2 = findViewById(R.id.afterload_lay_rep2);
		View lay_rep3 = findViewById(R.id.afterload_lay_rep3);
		screenWidth = CloudLifeApplication.getScreenWidth();
		// Integer division gives each of the four tiles a quarter of the screen width, for example
		// 1080/4 = 270 px.
		mlay_news.getLayoutParams().width=screenWidth/4;
		lay_rep1.getLayoutParams().width=screenWidth/4;
		lay_rep2.getLayoutParams().width=screenWidth/4;
		lay_rep3.getLayoutParams().width=screenWidth/4;
		mlay_news.setOnClickListener(this);
		lay_rep1.setOnClickListener(this);
		lay_rep2.setOnClickListener(this);
		lay_rep3.setOnClickListener(this);
		ImageView rep1Img = (ImageView) findViewById(R.id.afterload_rep1_img);
		ImageView rep2Img = (ImageView) findViewById(R.id.afterload_rep2_img);
		ImageView rep3Img = (ImageView) findViewById(R.id.afterload_rep3_img);
		TextView rep1Tv = (TextView) findViewById(R.id.afterload_rep1_tv);
		TextView rep2Tv = (TextView) findViewById(R.id.afterload_rep2_tv);
		TextView rep3Tv = (TextView) findViewById(R.id.afterload_rep3_tv);
		ImageView mpopbnt = (ImageView) findViewById(R.id.afterload_popbnt);
		mpopbnt.setOnClickListener(this);
		//加入列表
		mlistView = (ListView) findViewById(R.id.contentViewLayout);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.afterload_lay_rep1:
				if(!MyUtils.isEmptyString(SPUtils.getSValues("datasource"))){
					startActivity(new Intent(HomePerAftLoadAct.this,WorkerGroupActivity.class));
				}else{
					ToastUtils.showCustomToast("请先加入公司！");
				}
				break;
			case R.id.afterload_lay_rep2:
				if(!TextUtils.isEmpty(SPUtils.getSValues("datasource"))){
					startActivity(new Intent(HomePerAftLoadAct.this,LightOfficeActivity.class));
				}else{
					ToastUtils.showCustomToast("您没有所属公司！无法查看！");
				}
				break;
			case R.id.afterload_lay_rep3:
				startActivity(new Intent(this,DealAct.class));
				break;
			case R.id.afterload_popbnt:
				// getLocationOnScreen fills the array with the button's x and y in screen pixels.
				int[] location = new int[2];
		        v.getLocationOnScreen(location);
				// 在按钮左上方显示弹出菜单
		        mPopupWindow.showAtLocation(v,
		                Gravity.NO_GRAVITY,
		                location[0]-(int)(CloudLifeApplication.getScreenWidth()*0.25),
		                location[1] - mPopupWindow.getHeight());
				break;
			case R.id.iv_top_right:
				//判断是否登录 存在于sp中
				if(SPUtils.getBoolean("islogin")){
					startActivity(new Intent(HomePerAftLoadAct.this, MineActivity.class));
				}else{
					startActivity(new Intent(HomePerAftLoadAct.this, LoginWarnActivity.class));
				}
				break;
		}
	}
	/**
	 * Adapter for the popup list. It draws each row from title and icos by position, and its row
	 * count is title.length.
	 */
	class PopLtAd extends BaseAdapter{

		@Override
		public int getCount() {
			return title.length;
		}

		@Override
		public Object getItem(int position) {
			// No item object is exposed. The click listener reads title by position instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated only when no recycled view is given. The icon and text are set on
			// every call, so a reused row never shows stale data.
			if(convertView==null){
				convertView=getLayoutInflater().inflate(R.layout.showlt_pop_items, null);
			}
			TextView popitem_tvname = MyUtils.getViewFromVH(convertView, R.id.popitem_tvname);
			ImageView popitem_img = MyUtils.getViewFromVH(convertView, R.id.popitem_img);
			popitem_img.setImageResource(icos[position]);
			popitem_tvname.setText(title[position]);
			return convertView;
		}
		
	}

}
