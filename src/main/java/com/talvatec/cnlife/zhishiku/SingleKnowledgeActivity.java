/*
 * Shows the full detail of one knowledge entry, chosen by the knowledgeId extra. onCreate builds
 * the title bar and popup menu, then posts a detail request whose reply arrives in
 * returnJsonResult. A successful reply fills the head image, title, time, content and picture grid
 * through setDate; a failed one shows the server message. Tapping a grid picture opens
 * ImagePagerActivity with every picture URL and the tapped index.
 */
package com.talvatec.cnlife.zhishiku;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.torlelio.view.chat.group.model.PicList;
import com.talvatec.cnlife.beans.SingleKnowledgeBean;
import com.talvatec.cnlife.chat.MenuPopWindow;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.group.adapter.PicsAdapter;
import com.talvatec.qiweibao.R;

import java.util.List;

public class SingleKnowledgeActivity extends BaseNoTitleActivity implements
		View.OnClickListener, MyPostUtil.OnJsonResultListener {

	private String knowledgeId;
	private ImageLoader imageLoder;
	private DisplayImageOptions optionsRound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_knowledge);
		knowledgeId = this.getIntent().getStringExtra("knowledgeId");
		imageLoder = ILUtil.getImageLoder();
		optionsRound = ILUtil.getOptionsRound();
		initUI();
		initPopMenu();
		getSingleKnowledge();
	}

	private void initPopMenu() {
		MenuPopWindow popInstance = this.popInstance;
		final PopupWindow mMenuPopupWindow = popInstance.getInstance();
		View menubButton = findViewById(R.id.menu_button);
		// The menu button carries the popup helper as its tag and is registered with
		// MenuColorManager.
		menubButton.setTag(popInstance);
		MenuColorManager.getInstance().addMenu(menubButton);
		findViewById(R.id.fl_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				// Places the popup a quarter screen width left of the tapped view and one popup
				// height above it: width 1080, view at (900, 1600), height 400 gives (630, 1200).
				mMenuPopupWindow.showAtLocation(v, 0,
						location[0] - (int) (CloudLifeApplication
								.getScreenWidth() * 0.25), location[1]
								- mMenuPopupWindow.getHeight());
			}
		});
	}

	/**
	 * 获取单条知识库详情
	 */
	private void getSingleKnowledge() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		// SearchKnowledgeActivity supplies this as String.valueOf of the item's knowledgeId.
		creat.pS("knowledgeId", knowledgeId);
		creat.post("http://cnlife-server.example:8081/cnlife/web/knowledgeDetail", this, 1, this, true);
	}

	private void initUI() {
		findViewById(R.id.comm_back).setOnClickListener(this);
		((TextView) findViewById(R.id.comm_title)).setText("详情");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// Only one request is sent from this screen, so the tag is not checked; an empty reply is
		// ignored.
		if(!MyUtils.isEmptyString(json)){
			SingleKnowledgeBean parseObject = JSON.parseObject(json, SingleKnowledgeBean.class);
			if(parseObject != null){
				if(parseObject.isState()){
					setDate(parseObject);
				}else{
					ToastUtils.showCustomToast(parseObject.getMsg());
				}
			}
		}
	}

	/**
	 * 将返回来的数据显示在相应的控件上
	 */
	private void setDate(final SingleKnowledgeBean parseObject) {
		// 头像
		CircleImageView iv_userhead = (CircleImageView) findViewById(R.id.iv_userhead);
		// The head URL is the upload path plus memberHead, the same prefix the search list uses.
		imageLoder.displayImage("http://cnlife-server.example:8081/cnlife/upload/"
				+ parseObject.getMemberHead(), iv_userhead, optionsRound);

		// 标题
		TextView tv_username = (TextView) findViewById(R.id.tv_username);
		tv_username.setText(parseObject.getTopicTitle());

		// 内容
		TextView tv_content = (TextView) findViewById(R.id.tv_content);

		// 发布时间
		TextView tv_time = (TextView) findViewById(R.id.tv_time);
		tv_time.setText(MyUtils.formatTime2(parseObject.getTopicTime()));

		//内容
		tv_content.setText(parseObject.getTopiContent());
		
		//图片列表
		List<PicList> picList = parseObject.getPicList();
		// With a null picture list the grid gets neither an adapter nor a click listener.
		if(picList != null){
			// URLs are built in picList order so a grid position maps straight to an array index:
			// for [a.jpg, b.jpg], tapping the second cell opens the pager at index 1 on b.jpg.
			final String[] urls = new String[picList.size()];
			for(int i = 0 ; i<picList.size();i++){
				urls[i] = "http://cnlife-server.example:8081/cnlife/upload/" + picList.get(i).getPic();
			}
			ComputeHeightGridView gv_piclist = (ComputeHeightGridView) findViewById(R.id.gv_piclist);
			gv_piclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(SingleKnowledgeActivity.this,
							ImagePagerActivity.class);
					intent.putExtra("image_urls", urls);
					intent.putExtra("image_index", position);
					startActivity(intent);
				}
			});
			// The adapter gets the raw picList, while the pager gets the full URLs built above.
			PicsAdapter picsAdapter = new PicsAdapter(this, picList);
			gv_piclist.setAdapter(picsAdapter);
		}
				
	}
}
