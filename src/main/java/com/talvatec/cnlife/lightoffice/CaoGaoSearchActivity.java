/*
 * Searches tasks by title against a URL and state passed in the starting intent, and lists the
 * matches page by page. The typed text is stored in mtitle when the search button or a keyboard
 * action fires, and getJson sends it together with pageNo and the state. Replies arrive in
 * returnJsonResult: page 1 replaces the results, later pages append, and the last page turns
 * pulling off. Each row is labelled by its follow flag or status and shown in red when overtime. A
 * tap opens an edit or detail screen chosen from the state and the parent id, then empties the
 * results.
 */
package com.talvatec.cnlife.lightoffice;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.lightoffice.beans.TaskSearchResultBean;
import com.talvatec.cnlife.lightoffice.beans.TaskSearchResultBean.SearchResultItemBean;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class CaoGaoSearchActivity extends BaseNoTitleActivity implements OnJsonResultListener, OnClickListener {

	private PullToRefreshListView mListView;
	private List<SearchResultItemBean> caoGaoBeans = new ArrayList<SearchResultItemBean>();
	private int pageNo = 1;
	private String mtitle;
	/**
	 * Mirrors the title field's focus so the text watcher only toggles the clear button while the
	 * field is being edited.
	 */
	private boolean nameFocus;
	private View iv_clean;
	private EditText mTaskTitle;
	/**
	 * Both values come from the starting intent; currentStatus is sent as the state parameter and
	 * also decides which screen a tapped row opens.
	 */
	private String urlQuerydraft;
	private MyAdapter adapter;
	private String currentStatus;
	private View iv_hint_bg;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cao_gao_search);
		Intent intent = getIntent();
		urlQuerydraft = intent.getStringExtra("url");
		currentStatus = intent.getStringExtra("state");

		findViewById(R.id.ima_caogaosuosou).setOnClickListener(this);
		iv_clean = findViewById(R.id.iv_clean);
		iv_hint_bg = findViewById(R.id.iv_hint_bg);
		iv_clean.setOnClickListener(this);

		mTaskTitle = (EditText) findViewById(R.id.edt_caogaotasktitle);
		// Kept so the hint can be put back after focus leaves the field.
		final CharSequence originalHint = mTaskTitle.getHint();
		mTaskTitle.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText edit = (EditText) v;
				String text = edit.getText().toString().trim();
				// The hint is hidden while typing, and the clear button appears only if there is
				// already text; losing focus always hides it.
				if (hasFocus) {
					mTaskTitle.setHint("");
					if (!TextUtils.isEmpty(text)) {
						iv_clean.setVisibility(View.VISIBLE);
					}
				} else {
					mTaskTitle.setHint(originalHint);
					iv_clean.setVisibility(View.INVISIBLE);
				}
				nameFocus = hasFocus;
			}
		});
		mTaskTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			// Search, Go or Done, or an Enter key-down, starts a new search at page 1 with the
			// trimmed text; returning true consumes the action so the keyboard default does not
			// run.
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// 修改回车键功能
				// 按下完成后，自动提交表单
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
						|| actionId == EditorInfo.IME_ACTION_DONE || ((event != null
								&& KeyEvent.KEYCODE_ENTER == event.getKeyCode()
								&& KeyEvent.ACTION_DOWN == event.getAction()))) {
					pageNo = 1;
					mtitle = mTaskTitle.getText().toString().trim();
					setSearch();
					return true;
				}

				return false;
			}
		});
		mTaskTitle.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (nameFocus) {
					if (TextUtils.isEmpty(s)) {
						iv_clean.setVisibility(View.INVISIBLE);
					} else {
						iv_clean.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		mListView = (PullToRefreshListView) findViewById(R.id.lv_caogao);
		adapter = new MyAdapter();
		mListView.setAdapter(adapter);
		// Only pull-up is enabled, for loading further pages; the pull-down callback does nothing,
		// and the list stays empty until a search runs.
		mListView.setMode(Mode.PULL_FROM_END);
		mListView.setOnRefreshListener(new OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Reuses the stored mtitle, so later pages keep the last submitted query even if
				// the field was edited since.
				pageNo++;
				getJson(mtitle, currentStatus);
			}
		});

	}

	/**
	 * Sends the stored mtitle under both the "title" and "searchContent" keys.
	 */
	private void getJson(String title, String status) {

		MyPostUtil postUtil = MyUtils.creat();
		postUtil.pS("token", SPUtils.getTK());
		postUtil.pS("pageNo", String.valueOf(pageNo));
		postUtil.pS("title", mtitle);
		postUtil.pS("searchContent", mtitle);
		postUtil.pS("state", status);
		postUtil.post(urlQuerydraft, CaoGaoSearchActivity.this, 1, CaoGaoSearchActivity.this, true);

	}

	@Override
	public void returnJsonResult(String json, int tag) {
		if (mListView != null)
			mListView.onRefreshComplete();

		// An empty reply counts as a failure; the list is left unchanged.
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("获取数据失败！");
		} else {
			switch (tag) {
			case 1:
				// Parsed with fastjson into TaskSearchResultBean; if the parse gives null, the
				// list and the pull mode stay as they were.
				TaskSearchResultBean parseObject = JSON.parseObject(json, TaskSearchResultBean.class);
				if (parseObject != null) {
					List<SearchResultItemBean> rows = parseObject.getRows();
					if (rows != null) {
						// Page 1 replaces earlier results, while later pages are appended.
						if (pageNo == 1) {
							caoGaoBeans.clear();
						}
						// An empty page shows the hint background and a no-match toast. Rows from
						// earlier pages stay listed.
						if (rows.size() <= 0) {
							iv_hint_bg.setVisibility(View.VISIBLE);
							ToastUtils.showCustomToast("无匹配结果！");
						} else {
							iv_hint_bg.setVisibility(View.INVISIBLE);
							caoGaoBeans.addAll(rows);
						}
						adapter.notifyDataSetChanged();
					}
					// After the last page, pageNo goes back to 1 and pulling is disabled. For
					// example, with totalPage 2 the reply for page 2 sets DISABLED. With totalPage
					// 0, pageNo 1 never matches, so pull-up stays on.
					if (pageNo == parseObject.getTotalPage()) {
						pageNo = 1;
						mListView.setMode(Mode.DISABLED);
					} else {
						mListView.setMode(Mode.PULL_FROM_END);
					}
				}
				break;
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ima_caogaosuosou:
			// Same as a keyboard search action: restart at page 1 with the trimmed field text.
			pageNo = 1;
			mtitle = mTaskTitle.getText().toString().trim();
			setSearch();
			break;
		case R.id.iv_clean:
			// Emptying the field fires afterTextChanged, which hides the clear button while the
			// field has focus.
			mTaskTitle.setText("");
			break;

		default:
			break;
		}
	}

	private void setSearch() {
		// A blank query shows a toast and sends no request.
		if (TextUtils.isEmpty(mtitle)) {
			ToastUtils.showCustomToast("搜索内容不能为空！");
		} else {
			getJson(mtitle, currentStatus);
		}
	}

	/**
	 * Takes a View so it can act as a click handler; it just closes the screen.
	 */
	public void btn_caogaofinsh(View v) {
		finish();
	}

	class MyAdapter extends BaseAdapter {

		/**
		 * The first title view's original colours, saved so rows that are not overtime can be
		 * reset after a recycled view was turned red.
		 */
		private ColorStateList defaultColors;

		@Override
		public int getCount() {
			return caoGaoBeans.size();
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
			final SearchResultItemBean bean = caoGaoBeans.get(position);
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_search, null);
			}
			TextView tasktitle = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_itemseachtasktitle);
			if (defaultColors == null) {
				defaultColors = tasktitle.getTextColors();
			}
			// A followed task ("1") gets its label regardless of status. Otherwise status 0 shows
			// the bare title and statuses 1 to 3 add a bracketed label.
			if ("1".equals(bean.getIsAct())) {
				tasktitle.setText("[" + "关注" + "] " + bean.getTaskTitle());
			} else {
				switch (bean.getStatus()) {
				case 0:
					tasktitle.setText(bean.getTaskTitle());
					break;
				case 1:
					tasktitle.setText("[" + "进行中" + "] " + bean.getTaskTitle());
					break;
				case 2:
					tasktitle.setText("[" + "已完成" + "] " + bean.getTaskTitle());
					break;
				case 3:
					tasktitle.setText("[" + "草稿" + "] " + bean.getTaskTitle());
					break;
				}
			}
			if (bean.getIsovertime() == 1) {
				tasktitle.setTextColor(Color.RED);
			} else {
				tasktitle.setTextColor(defaultColors);
			}

			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int id = bean.getId();
					int parentId = bean.getParentId();
					Intent intent;
					// Under state "3", a top-level task (parentId 0) opens the task editor with
					// "reqID" and a subtask opens the subtask editor with "childId". Otherwise
					// status 3 rows are routed the same way, and the rest go to the child or task
					// detail screen. The task detail screen receives the id as an int, not a
					// string.
					if ("3".equals(currentStatus)) {
						if (parentId == 0) {
							intent = new Intent(CaoGaoSearchActivity.this, EditRenWuActivity.class);
							intent.putExtra("reqID", String.valueOf(id));
						} else {
							intent = new Intent(CaoGaoSearchActivity.this, AddZiRenWuActivity.class);
							intent.putExtra("title", "编辑子任务");
							intent.putExtra("childId", String.valueOf(id));
						}
					}

					else {
						if (3 == bean.getStatus()) {
							if (parentId == 0) {
								intent = new Intent(CaoGaoSearchActivity.this, EditRenWuActivity.class);
								intent.putExtra("reqID", String.valueOf(id));
							} else {
								intent = new Intent(CaoGaoSearchActivity.this, AddZiRenWuActivity.class);
								intent.putExtra("title", "编辑子任务");
								intent.putExtra("childId", String.valueOf(id));
							}
						} else if (bean.getParentId() != 0) {
							intent = new Intent(CaoGaoSearchActivity.this, ChildRenWuMingXiActivity.class);
							intent.putExtra("id", String.valueOf(bean.getId()));
						} else {
							intent = new Intent(CaoGaoSearchActivity.this, RenWuMingXiActivity.class);
							intent.putExtra("renwuid", id);
						}
					}
					// The results are cleared once the next screen starts, so coming back shows an
					// empty list until the user searches again.
					startActivity(intent);
					caoGaoBeans.clear();
					adapter.notifyDataSetChanged();
				}
			});
			return convertView;

		}

	}

}
