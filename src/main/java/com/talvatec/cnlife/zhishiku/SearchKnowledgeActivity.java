/*
 * Lets the user search knowledge entries inside the sort or group passed in the starting intent,
 * and shows the results in a list. The search icon reads the trimmed query and rejects it if
 * empty. Otherwise it posts the token, sortId or groupId, and the query; the reply returns through
 * returnJsonResult with tag 1. A successful reply replaces knowledgeList in place and refreshes
 * MyKnowledgeAdapter, which draws each row and opens a detail or web page on tap. The focus
 * listener and text watcher share nameFocus so the clean button only appears while the field is
 * focused and holds text.
 */
package com.talvatec.cnlife.zhishiku;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.base.WebViewActivity;
import com.talvatec.cnlife.beans.KnowledgeListBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class SearchKnowledgeActivity extends BaseNoTitleActivity implements
		View.OnClickListener, MyPostUtil.OnJsonResultListener {

	/**
	 * Both come from the intent; search sends sortId when it is non-empty and falls back to
	 * groupId otherwise.
	 */
	private String groupId;
	private String sortId;
	private PullToRefreshListView lv_pull;
	private View iv_clean;
	private EditText et_search;
	/**
	 * Written by the focus listener and read by the text watcher, so text changes made while
	 * unfocused leave the clean button hidden.
	 */
	private boolean nameFocus ;
	private View iv_hint_bg;
	private ImageLoader imageLoder;
	private DisplayImageOptions options;
	private MyKnowledgeAdapter myAdatper;
	/**
	 * The adapter reads this list directly, so each search clears and refills it in place rather
	 * than replacing the reference.
	 */
	private List<KnowledgeListBean.KnowledgeItemBean> knowledgeList = new ArrayList<KnowledgeListBean.KnowledgeItemBean>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_knowledge);
		imageLoder = ILUtil.getImageLoder();
		options = ILUtil.getOptionsRound();
		Intent intent = getIntent();
		groupId = intent.getStringExtra("groupId");
		sortId = intent.getStringExtra("sortId");
		initUI();
	}


	private void initUI() {
		findViewById(R.id.comm_back).setOnClickListener(this);
		findViewById(R.id.iv_search).setOnClickListener(this);
		lv_pull = (PullToRefreshListView) findViewById(R.id.lv_pull);
		// Pull gestures are turned off; the view serves only as a plain result list.
		lv_pull.setMode(PullToRefreshBase.Mode.DISABLED);
		iv_clean = findViewById(R.id.iv_clean);
		iv_hint_bg = findViewById(R.id.iv_hint_bg);
		iv_clean.setOnClickListener(this);
		et_search = (EditText) findViewById(R.id.et_search);

		/**
		 * 设置编辑框获取获得焦点 清空按钮的显示和隐藏
		 */
		et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			// Captured when the listener is created, while the hint is still set, so it can be
			// restored after focus clears it.
			private final CharSequence savedHint = et_search.getHint();
						@Override
			public void onFocusChange(View hv, boolean hasFocus) {
				EditText edit = (EditText) hv;
				String str = edit.getText().toString().trim();
				if (hasFocus) {
					et_search.setHint("");
					// The check uses trimmed text, so a field holding only spaces gains focus
					// without showing the clean button.
					if (!TextUtils.isEmpty(str)) {
						iv_clean.setVisibility(View.VISIBLE);
					}
				} else {
					et_search.setHint(savedHint);
					iv_clean.setVisibility(View.INVISIBLE);
				}
				nameFocus = hasFocus;
			}
		});

		/**
		 * 监听文本输入框
		 */
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The check here is untrimmed: typing "a" shows the button, deleting back to empty
				// hides it, and a lone space still shows it.
				if (nameFocus) {
					if (TextUtils.isEmpty(s)) {
						iv_clean.setVisibility(View.INVISIBLE);
					} else {
						iv_clean.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		((TextView) findViewById(R.id.comm_title)).setText("搜索");
	}
	
	/*
	 * 搜索
	 */
	private void search(String searchContent) {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		// sortId wins when present: with sortId "3" and groupId "7" only sortId=3 is sent.
		if(!MyUtils.isEmptyString(sortId)){
			creat.pS("sortId", sortId);
		}else{
			creat.pS("groupId", groupId);
		}
		creat.pS("searchContent", searchContent);
		// Tag 1 routes the reply to case 1 in returnJsonResult.
		creat.post("http://cnlife-server.example:8081/cnlife/web/knowledgeList", SearchKnowledgeActivity.this, 1, this, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back:
			finish();
			break;
		case R.id.iv_clean:
			// Clearing the text fires afterTextChanged, which hides the clean button if the field
			// is focused.
			et_search.setText("");
			break;
		case R.id.iv_search:
			String content = et_search.getText().toString().trim();
			// An empty or all-space query shows a toast and sends no request.
			if(TextUtils.isEmpty(content)){
				ToastUtils.showCustomToast("搜索内容不能为空！");
				return;
			}
			this.search(content);
			break;
		default:
			break;
		}
	}
	
	private void refreshAdapter(){
		if(lv_pull!=null){
			// The first result creates and attaches the adapter; later results only notify, since
			// the adapter already reads knowledgeList.
			if(myAdatper == null){
				myAdatper = new MyKnowledgeAdapter();
				lv_pull.setAdapter(myAdatper);
			}else{
				myAdatper.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// An empty reply is ignored and the previous results stay on screen.
		if(!MyUtils.isEmptyString(json)){
			switch (tag) {
			case 1:
				KnowledgeListBean parseObject = JSON.parseObject(json , KnowledgeListBean.class);
				if(parseObject!=null){
					// A false state shows the server message and keeps the old list; a null list
					// also leaves everything unchanged.
					if(parseObject.isState()){
						List<KnowledgeListBean.KnowledgeItemBean> list = parseObject.getList();
						if(list!=null){
							if(list.size()>0){
								// The hint background shows only when a search returns zero items.
								iv_hint_bg.setVisibility(View.INVISIBLE);
							}else{
								iv_hint_bg.setVisibility(View.VISIBLE);
							}
							knowledgeList.clear();
							knowledgeList.addAll(list);
							this.refreshAdapter();
						}
					}else{
						ToastUtils.showCustomToast(parseObject.getMsg());
					}
				}
				break;
			default:
				break;
			}
		}
	}
	
	private class MyKnowledgeAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return knowledgeList.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if(convertView == null){
				// A new row is inflated only when no recycled view is offered; child views are
				// then fetched through getViewFromVH.
				convertView = getLayoutInflater().inflate(R.layout.activity_zhishiku_type_item, null);
			}
			//显示数据
			final KnowledgeListBean.KnowledgeItemBean itemBean = knowledgeList.get(position);
			TextView tv_time = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_time);
			CircleImageView iv_grouphead = (CircleImageView) MyUtils.getViewFromVH(convertView, R.id.iv_grouphead);
			TextView tv_groupname = (TextView) MyUtils.getViewFromVH(convertView , R.id.tv_groupname);
			tv_time.setText(MyUtils.formatTime2(itemBean.getTopicTime()));
			tv_time.setVisibility(View.VISIBLE);
			tv_groupname.setText(itemBean.getTopicTitle());
			// tp picks the icon: 1 loads the member head from the upload path, 2 shows the link
			// drawable, 3 the file drawable.
			switch (Integer.valueOf(itemBean.getTp())) {
			case 1:
				imageLoder.displayImage("http://cnlife-server.example:8081/cnlife/upload/" + itemBean.getMemberHead(), iv_grouphead, options);
				break;
			case 2:
				iv_grouphead.setImageResource(R.drawable.http);
				break;
			case 3:
				iv_grouphead.setImageResource(R.drawable.file_icon);
				break;

			default:
				break;
			}
			MyUtils.getViewFromVH(convertView, R.id.iv_arrow).setVisibility(View.INVISIBLE);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The item is read again by position when tapped, so the click uses whatever
					// entry holds that position at that moment.
					KnowledgeListBean.KnowledgeItemBean itemBean = knowledgeList.get(position);
					String tp = itemBean.getTp();
					// tp "1" opens the detail screen with the id as a string; "2" opens the web
					// view with the content as its URL; any other type does nothing.
					if("1".equals(tp)){
						intent.setClass(SearchKnowledgeActivity.this, SingleKnowledgeActivity.class);
						intent.putExtra("knowledgeId", String.valueOf(itemBean.getKnowledgeId()));
						startActivity(intent);
					} else if ("2".equals(tp)){
						Intent i = new Intent(SearchKnowledgeActivity.this,WebViewActivity.class);
						i.putExtra("key", "6");
						i.putExtra("title", itemBean.getTopicTitle());
						i.putExtra("mUrl", itemBean.getTopiContent());
						startActivity(i);
					}
				}
			});
			return convertView;
		}
		
	}
}
