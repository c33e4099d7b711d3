/*
 * Lets the user pick a group member to mention in a chat. It loads a paged, searchable member list
 * from the server, sorts it, and shows it with first-letter headers and a side letter bar.
 * Pull-down and the search action reset to page 1 and replace the list, while pull-up asks for the
 * next page and appends it. pageNo and isRefresh are set before each request and read when
 * returnJsonResult handles the reply. Tapping a row returns that member's name to the caller and
 * closes the screen.
 */
package com.talvatec.cnlife.chat;

import com.torlelio.view.chat.ui.ChatActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.torlelio.view.chat.group.model.MemberInforBean;
import com.torlelio.view.chat.group.model.MemberInforBean.Memberinfor;
import com.talvatec.cnlife.widget.BladeView;
import com.talvatec.cnlife.widget.BladeView.OnBladeViewItemClickListener;
import com.talvatec.cnlife.widget.CircleImageView;
import com.torlelio.view.chat.EditTextCleanHintListener;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAiTePersonActivity extends BaseNoTitleActivity implements OnClickListener,OnJsonResultListener{
	private PullToRefreshListView lv_pull;
	private MyAdapter adapter;
	/**
	 * Page sent with each request. It goes up by one on pull-up and resets to 1 on pull-down or
	 * search.
	 */
	private int pageNo = 1;
	/**
	 * Tells returnJsonResult whether the reply replaces memberList (true) or is appended to it
	 * (false). It must be set before getMemberList is called.
	 */
	private boolean isRefresh;
	private String groupId;
	/**
	 * Rows in adapter order. It is re-sorted after every reply with Collections.sort, so
	 * Memberinfor must be Comparable.
	 */
	private List<Memberinfor> memberList = new ArrayList<MemberInforBean.Memberinfor>();
	private EditText et_content;
	private ImageLoader imageLoder;
	private DisplayImageOptions options;
	// 获取首字母所在列表item中的索引
	private Map<String, Integer> charPosition = new HashMap<String, Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_ai_te_person);
		// Sent as the groupId parameter on every request. It is null when the starting intent has
		// no such extra.
		groupId = getIntent().getStringExtra("groupId");
		imageLoder = ILUtil.getImageLoder();
		options = ILUtil.getOptionsRound();
		initUI();
	}

	private void initUI() {
		this.findViewById(R.id.comm_back).setOnClickListener(this);
		this.findViewById(R.id.ima_caogaosuosou).setOnClickListener(this);
		TextView tv_title = (TextView)this.findViewById(R.id.comm_title);
		tv_title.setText("@圈友");
		
		et_content = (EditText) this.findViewById(R.id.et_content);
		et_content.setOnEditorActionListener(enterListener);
		et_content.setOnFocusChangeListener(new EditTextCleanHintListener());
		lv_pull = (PullToRefreshListView) this.findViewById(R.id.lv_pull);
		// Held in a final local so the letter-bar listener below can scroll it.
		final ListView refreshableView = lv_pull.getRefreshableView();
		//下拉刷新
		lv_pull.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNo = 1;
				isRefresh = true;
				// Reuses the current search text, so a refresh keeps the active filter. With an
				// empty box it reloads every member.
				getMemberList(et_content.getText().toString().trim());
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNo++;
				isRefresh = false;
				getMemberList(et_content.getText().toString().trim());
			}
		});
		
		lv_pull.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Subtracts one for a header row that the pull-to-refresh list places before the
				// members. For example, tapping the first member gives position 1, which maps to
				// index 0.
				Memberinfor memberinfor = memberList.get(position-1);
				Intent intent = new Intent(AddAiTePersonActivity.this, ChatActivity.class);
				intent.putExtra("name", memberinfor.getMemberNm());
				// The caller reads the chosen name from the "name" extra under result code 0.
				setResult(0, intent);
				finish();
			}
		});
		
		BladeView bv_speedsearch = (BladeView) findViewById(R.id.bv_speedsearch);
		bv_speedsearch.setOnBladeViewItemClickListener(new OnBladeViewItemClickListener() {
			@Override
			public void onItemClick(String s) {
				if (charPosition.containsKey(s)) {
					int position = charPosition.get(s);
					// The index from charPosition counts only members. setSelection counts header
					// views too, so their number is added.
					refreshableView.setSelection(position + refreshableView.getHeaderViewsCount());
				}
			}
		});
		// The first load sends an empty search on page 1. isRefresh is still false, but the list
		// is empty, so appending has the same effect as replacing.
		getMemberList("");
	}
	
	/**
	 * 请求网络，获取群组好友列表
	 */
	private void getMemberList(String searchContent){
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("pageNo", String.valueOf(pageNo));
		creat.pS("groupId", groupId);
		creat.pS("search", searchContent);
		// Tag 1 routes the reply to case 1 in returnJsonResult on this activity.
		creat.post("http://server.example:8081/cnlife/web/aitaMemPage", this, 1, this,true);
	}
	
	//点击软键盘的搜索键触发搜索方法
	private OnEditorActionListener enterListener = new OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Fires on the IME search or done action, or on a hardware Enter key-down. It returns
			// true for every action, so the editor event is always consumed.
			if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
					|| (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
				searMemebr();		
			}
			return true;
		}
	};
	
	private void searMemebr(){
		String trim = et_content.getText().toString().trim();
		// Empty text only shows a toast and sends no request. To drop a filter, the user clears
		// the box and pulls down.
		if (TextUtils.isEmpty(trim)) {
			ToastUtils.showCustomToast("搜索内容不能为空！");
		}else{
			pageNo =1;
			isRefresh = true;
			getMemberList(trim);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ima_caogaosuosou:
			searMemebr();
			break;
		case R.id.comm_back:
			finish();
			break;
		}
	}

	@Override
	public void returnJsonResult(String resultStr, int tag) {
		// Stops the refresh indicator before any checks, so it also ends when the reply is empty
		// or fails to parse.
		if (lv_pull!=null) {
			lv_pull.onRefreshComplete();
		}
		if (MyUtils.isEmptyString(resultStr)) {
			return;
		}
		switch (tag) {
		case 1:
			MemberInforBean memberInforBean = JSON.parseObject(resultStr,MemberInforBean.class);
			boolean state = memberInforBean.isState();
			if (state) {
				List<Memberinfor> members = memberInforBean.getMembers();
				if (members != null) {
					// An empty page means there is nothing more to load, so pull-up is turned off.
					// Any non-empty page turns it back on.
					if (members.size() <= 0) { // 最后一页了
						lv_pull.setMode(Mode.PULL_FROM_START);
					}else{
						lv_pull.setMode(Mode.BOTH);
					}
					if (isRefresh) {
						memberList.clear(); //在刷新的前提下才要清空原来的membelist集合
					}
					memberList.addAll(members);
					// Sorting the whole list after appending merges a later page's names into
					// alphabetical order, instead of leaving them in a block at the end.
					Collections.sort(memberList);
				}
				// Runs even when members is null, so the letter index is rebuilt and the rows
				// redrawn from the current list.
				refreshAdapter();
			}else{
				ToastUtils.showCustomToast(memberInforBean.getMsg());
			}
			break;
		}
	}

	private void refreshAdapter() {
		// Records the first row index of each letter. For example, letters A, A, B give A→0 and
		// B→2.
		charPosition.clear();
		for (int i = 0; i < memberList.size(); i++) {
			String c = memberList.get(i).getFirstChar();
			if (!charPosition.containsKey(c)) {
				charPosition.put(c, i);
			}
		}
		// The adapter is created on the first successful reply. Later replies only notify it of
		// changes.
		if (adapter == null) {
			adapter = new MyAdapter();
			lv_pull.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}
	
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return memberList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null for every row; getView reads memberList directly instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.layout_hub, null);
			}
			Memberinfor memberinfor = memberList.get(position);
			CircleImageView iv_memberhead = MyUtils.getViewFromVH(convertView, R.id.iv_memberhead);
			TextView tv_name = MyUtils.getViewFromVH(convertView, R.id.name);
			CheckBox cb_joinmember = MyUtils.getViewFromVH(convertView, R.id.cb_joinmember);
			cb_joinmember.setVisibility(View.GONE);
			TextView catalog = MyUtils.getViewFromVH(convertView, R.id.catalog);
			tv_name.setText(memberinfor.getMemberNm());
			String firstChar = memberinfor.getFirstChar();
			// A letter header shows only where a row's letter differs from the previous row's. For
			// example, letters A, A, B show headers on rows 0 and 2.
			if (position > 0) {
				String cs = memberList.get(position).getFirstChar(); //当前
				String lastCatalog = memberList.get(position - 1).getFirstChar(); //上一个首字母
				if (cs.equals(lastCatalog)) { //如果相等就隐藏不显示，为了只显示一个A开头的
					catalog.setVisibility(View.GONE);
				}else{
					// Writes the same first-index values that refreshAdapter already stored for
					// this letter.
					charPosition.put(firstChar, position);
					catalog.setVisibility(View.VISIBLE);
					catalog.setText(firstChar);
				}
			}else{ //第一个
				charPosition.put(firstChar,position);
				catalog.setVisibility(View.VISIBLE); //显示出来
				catalog.setText(firstChar); //显示内容
			}
			// The avatar URL is a fixed upload path followed by the member's head value.
			imageLoder.displayImage("http://server.example:8081/cnlife/upload/" + memberinfor.getMemberHead(),iv_memberhead, options);
			return convertView;
		}
	}
}
