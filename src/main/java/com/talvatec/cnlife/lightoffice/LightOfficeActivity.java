/*
 * Hosts a bottom tab bar whose radio buttons swap an embedded activity into contentViewLayout
 * through this ActivityGroup's LocalActivityManager. Each tab's activity is started under a fixed
 * id ("0", "1", "4", "3"), and the same id is later passed to getActivity to reach that instance
 * and call refresh. onCheckedChanged keeps one tab checked by clearing the others by hand. onTouch
 * refreshes the first two tabs when they are tapped again while already checked. The publish
 * button opens NewRenWuActivity.
 */
package com.talvatec.cnlife.lightoffice;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.TongJiActivity;
import com.talvatec.qiweibao.R;

public class LightOfficeActivity extends ActivityGroup implements OnCheckedChangeListener,OnTouchListener{

	private RadioButton rb_shouye;
	private RadioButton rb_haoyou;
	private RadioButton rb_xiaoxi;
	private RadioButton rb_wo;

	private LocalActivityManager activityManager;
	private LinearLayout contentViewLayout;
	private WanChengActivity act_wangchen;
	private YiBanShiActivity act_yibang;
	private CaoGaoActivity act_caogao;
	/**
	 * Static flag set true whenever the first two tabs are selected; nothing in this class reads
	 * it.
	 */
	public static boolean isRefresh = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_light_office);
		CloudLifeApplication.getI().addActivity(this);

		activityManager = this.getLocalActivityManager();
		initUI();
	}

	private void initUI() {
		rb_shouye = (RadioButton) findViewById(R.id.rb_shouye);
		rb_shouye.setOnTouchListener(this);
		rb_shouye.setOnCheckedChangeListener(this);

		rb_haoyou = (RadioButton) findViewById(R.id.rb_haoyou);
		rb_haoyou.setOnTouchListener(this);
		rb_haoyou.setOnCheckedChangeListener(this);

		rb_xiaoxi = (RadioButton) findViewById(R.id.rb_xiaoxi);
		rb_xiaoxi.setOnCheckedChangeListener(this);

		rb_wo = (RadioButton) findViewById(R.id.rb_wo);
		rb_wo.setOnCheckedChangeListener(this);
		findViewById(R.id.im_publish).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LightOfficeActivity.this,NewRenWuActivity.class));
			}
		});
		contentViewLayout = (LinearLayout) findViewById(R.id.contentViewLayout);
		// The first screen is loaded directly under id "0", the id the first tab also uses.
		View view_yibanshi = activityManager.startActivity("0", new Intent(
				this, YiBanShiActivity.class)).getDecorView();
		contentViewLayout.addView(view_yibanshi);
	}
	/*
	 * 底部菜单栏的监听
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking the other buttons below calls this method again with isChecked false, which
		// this test ignores, so only the newly checked button swaps the content.
		if(isChecked){
			// The previous tab's view is removed before the new one is added, so only one embedded
			// window is shown at a time.
			contentViewLayout.removeAllViews();
			switch (buttonView.getId()) {
			case R.id.rb_shouye:
				isRefresh = true;
				View view_yibanshi = activityManager.startActivity("0", new Intent(
						this, YiBanShiActivity.class)).getDecorView();
				contentViewLayout.addView(view_yibanshi);

				rb_haoyou.setChecked(false);
				rb_wo.setChecked(false);
				rb_xiaoxi.setChecked(false);

				// The instance is looked up only after startActivity has run under id "0", then
				// cached in the field for later taps.
				if(act_yibang == null){
					act_yibang = (YiBanShiActivity) activityManager.getActivity("0");
				}
				act_yibang.refresh();
				break;
			case R.id.rb_haoyou:
				isRefresh = true;
				View view_wancheng = activityManager.startActivity("1", new Intent(
						this, WanChengActivity.class)).getDecorView();
				contentViewLayout.addView(view_wancheng);
				
				rb_shouye.setChecked(false);
				rb_wo.setChecked(false);
				rb_xiaoxi.setChecked(false);

				if(act_wangchen == null){
					act_wangchen = (WanChengActivity) activityManager.getActivity("1");
				}
				act_wangchen.refresh();
				break;
			case R.id.rb_xiaoxi:
				View view_caogao = activityManager.startActivity("4", new Intent(
						this, CaoGaoActivity.class)).getDecorView();
				contentViewLayout.addView(view_caogao);

				rb_haoyou.setChecked(false);
				rb_wo.setChecked(false);
				rb_shouye.setChecked(false);

				if(act_caogao == null){
					act_caogao = (CaoGaoActivity) activityManager.getActivity("4");
				}
				act_caogao.refresh();
				break;
			case R.id.rb_wo:
				View view_tongji = activityManager.startActivity("3", new Intent(
						this, TongJiActivity.class)).getDecorView();
				contentViewLayout.addView(view_tongji);

				rb_haoyou.setChecked(false);
				rb_shouye.setChecked(false);
				rb_xiaoxi.setChecked(false);
				break;
			}
		}
	}
	/*
	 * 底部菜单栏的触摸监听
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the press is handled; at that point the check state has not yet changed, so
		// isChecked shows the tab was already selected, a case where onCheckedChanged will not
		// fire and the refresh must happen here.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			switch (v.getId()) {
			case R.id.rb_shouye:
				if(rb_shouye.isChecked()){
					if(act_yibang == null){
						act_yibang = (YiBanShiActivity) activityManager.getActivity("0");
					}
					act_yibang.refresh();
				}
				break;
			case R.id.rb_haoyou:
				if(rb_haoyou.isChecked()){
					if(act_wangchen == null){
						act_wangchen = (WanChengActivity) activityManager.getActivity("1");
					}
					act_wangchen.refresh();
				}
				break;
			}
		}
		// Returning false leaves the event to the radio button, so its normal click and checking
		// still run.
		return false;
	}
}
