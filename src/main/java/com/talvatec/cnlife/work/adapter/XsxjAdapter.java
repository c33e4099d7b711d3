/*
 * Binds editable sales rows, each a Map of strings, into a list and writes user edits straight
 * back into those same maps. For each row getView fills ten fields from the map keys named in
 * mFrom, then attaches text watchers that store edits under fixed keys such as c2 or c8, and click
 * handlers that open one of two shared popup windows. Opening a popup first records the row in
 * index; the popup's confirm or item-click handler later writes c6 or c10 into mData at that
 * index, redraws the list and scrolls the horizontal view. The sales-type popup's list is filled
 * by a server post whose reply arrives through returnJsonResult.
 */
package com.talvatec.cnlife.work.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.MyEditText;
import com.talvatec.cnlife.work.Procedure4;
import com.talvatec.cnlife.work.model.QueryXstypeBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements OnJsonResultListener so initData can hand this adapter to MyPostUtil as the callback
 * for the sales-type request.
 */
public class XsxjAdapter extends BaseAdapter implements MyPostUtil.OnJsonResultListener {
	private Context context;

	/**
	 * Row maps held by reference; every edit is put into the map object returned by mData.get, so
	 * whoever holds the same maps sees the change.
	 */
	private List<? extends Map<String, String>> mData;
	private int mResource;
	int id_row_layout;
	/**
	 * mFrom[0] to mFrom[9] name the map keys read into the ten row fields in the fixed order used
	 * by getView; an array shorter than ten throws ArrayIndexOutOfBoundsException when a row is
	 * bound.
	 */
	private String[] mFrom;
	private int[] mTo;
	private LayoutInflater mInflater;
	/**
	 * Filled only by createViewFromResource; setColumnWidth and setWidth walk this list, so they
	 * reach only views made there.
	 */
	private List<View> viewList = new ArrayList<View>();
	int selectedPosition = -1;
	/**
	 * Two alternating row backgrounds chosen by position % 2: row 0 gets difColor[0], row 3 gets
	 * difColor[1].
	 */
	int[] difColor = new int[2];
	private int lastViewsSize = -1;

	//	销售类型窗体
	private View contentView;
	private ListView mListView;
	private PopupWindow popWin;

	//	临期/正常设置窗体
	private View contentView2;
	private RadioButton cb_linqi; //临期
	private RadioButton cb_zhengchang; //正常
	private EditText edit_linqi; //临期数量
	private Button btn_queding;
	private Button btn_quxiao;
	private PopupWindow popWin2; // 第二个窗体

	// 记录点击的位置
	private int index;
	/**
	 * Created on the first successful sales-type reply and then reused, with later replies only
	 * calling notifyDataSetChanged.
	 */
	private MyAdapter mXstypeAdapter;
	//	销售类型集合
	private List<QueryXstypeBean.QueryXstype> xstypeList = new ArrayList<QueryXstypeBean.QueryXstype>();

	private Activity mActivity;
	private HorizontalScrollView mhs;// 水平移动的滚动条

	{
		// Stays -1 until a row's sales-type or expiry field is tapped; both popups write into
		// mData.get(index), and each is shown only after its click handler has set index.
		index = -1;
	}

	/**
	 * Resolves both colour ids, keeps the activity for window dimming and the scroll view for
	 * scrolling after a choice, and builds both popups once so all rows share them.
	 */
	public XsxjAdapter(Activity activity,Context context,
						List<? extends Map<String, String>> data,
						int resource, String[] from, int[] to, int colorId,
						int color1Id, HorizontalScrollView hs) {
		this.context = context;
		mData = data;
		mResource = resource;
		mFrom = from;
		mTo = to;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		difColor[0] = context.getResources().getColor(colorId);
		difColor[1] = context.getResources().getColor(color1Id);
		mActivity = activity;
		mhs = hs;
		// 弹窗
		initPopup();
		initPopup2();
	}

	/**
	 * Leaves mActivity, mhs, the colours and both popups unset; the row click handlers in getView
	 * use them, and only the other constructor prepares them.
	 */
	public XsxjAdapter(Context context,List<? extends Map<String, String>> data,
						int resource, String[] from, int[] to) {
		this.context = context;
		mData = data;
		mResource = resource;
		mFrom = from;
		mTo = to;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null here and 0 from getItemId, so callers read rows from their own list rather
		// than through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not used, so each call builds
		// fresh listeners bound to this position's map.
		final View root = mInflater.inflate(R.layout.listitem_xiaoshou,null);
		//	定义各控件需要用的元素
		MyEditText edit_dhl;
		MyEditText edit_sxl;
		MyEditText edit_kcl;
		MyEditText edit_dd;
		TextView tv_xsType;
		MyEditText edit_remo;
		TextView tv1;
		TextView tv7;
		TextView tv9;
		TextView tv10;

		//	初始化各个控件
		edit_dhl = (MyEditText) root.findViewById(R.id.edit_dhl); //到货量
		edit_sxl = (MyEditText) root.findViewById(R.id.edit_sxl); //实销量
		edit_kcl = (MyEditText) root.findViewById(R.id.edit_kcl); //库存量
		edit_dd = (MyEditText) root.findViewById(R.id.edit_dd);
		tv_xsType = (TextView) root.findViewById(R.id.tv_xsType); //销售类型
		edit_remo = (MyEditText) root.findViewById(R.id.edit_remo); //备注
		tv1 = (TextView) root.findViewById(R.id.column1);//名称
		tv7 = (TextView) root.findViewById(R.id.column7);
		tv9 = (TextView) root.findViewById(R.id.column9); //删除
		tv10 = (TextView) root.findViewById(R.id.column10); //临期/正常设置框

		//	获得映射数据
		final Map<String, String> map = mData.get(position);
		// Reads go through the keys in mFrom, while the watchers and popups below write to the
		// fixed keys c2, c3, c4, c5, c6, c8 and c10.
		tv1.setText(map.get(mFrom[0]));
		edit_dhl.setText(map.get(mFrom[1]));
		edit_sxl.setText(map.get(mFrom[2]));
		edit_kcl.setText(map.get(mFrom[3]));
		edit_dd.setText(map.get(mFrom[4]));
		tv_xsType.setText(map.get(mFrom[5]));
		tv10.setText(map.get(mFrom[6]));
		tv7.setText(map.get(mFrom[7]));
		edit_remo.setText(map.get(mFrom[8]));
		tv9.setText(map.get(mFrom[9]));


		//	输入内容写回映射数据
		edit_dhl.removeTextChangedListener();
		// The watcher is added after setText, so binding the row does not trigger it; each later
		// edit stores the full text under c2.
		edit_dhl.addTextChangedListener(new TextWatcher() {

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
				map.put("c2", s.toString()); //绑定数据
			}
		});
		// Same pattern for the other editable fields: sxl under c3, kcl under c4, dd under c5 and
		// remo under c8.
		edit_sxl.removeTextChangedListener();
		edit_sxl.addTextChangedListener(new TextWatcher() {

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
				map.put("c3", s.toString()); //绑定数据
			}
		});
		edit_kcl.removeTextChangedListener();
		edit_kcl.addTextChangedListener(new TextWatcher() {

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
				map.put("c4", s.toString()); //绑定数据
			}
		});
		edit_dd.removeTextChangedListener();
		edit_dd.addTextChangedListener(new TextWatcher() {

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
				map.put("c5", s.toString()); //绑定数据
			}
		});
		edit_remo.removeTextChangedListener();
		edit_remo.addTextChangedListener(new TextWatcher() {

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
				map.put("c8", s.toString()); //绑定数据
			}
		});

		// 选择销售类型
		tv_xsType.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Records the row so PopItemListener writes the chosen type into this row's map;
				// initData then requests the type list, which reaches the popup through
				// returnJsonResult.
				index = position;
				//	请求销售类型
				initData();
				// Dims the activity window to half opacity; poponDismissListener sets it back to
				// full when the popup closes.
				backgroundAlpha(0.5f);
				//	显示PopupWindow
				View rootview = root.findViewById(R.id.ll_fu);
				popWin.showAtLocation(rootview, Gravity.CENTER|Gravity.CENTER, 0, 0);
			}
		});


		//	删除当行数据
		tv9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes the entry at this row's position from the static Constans.xsList and
				// redraws; the row disappears only when that list is the one backing mData, since
				// getCount reads mData.
				Constans.xsList.remove(position); //删除指定位置的数据
				notifyDataSetChanged();
			}
		});


		//	设置临期/正常
		tv10.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same setup as the sales-type click, but opens the expiry popup, whose confirm
				// handler writes c10.
				index = position;
				backgroundAlpha(0.5f);
				//	显示PopupWindow
				View rootview = root.findViewById(R.id.ll_fu);
				popWin2.showAtLocation(rootview, Gravity.CENTER|Gravity.CENTER, 0, 0);
			}
		});



		//	触摸输入框时清空为0的数据
		edit_dhl.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A field holding exactly 0 is cleared on touch so the user can type over it;
				// returning false leaves the event to the EditText for focus and cursor handling.
				String dhlStr = edit_dhl.getText().toString().trim();
				if("0".equals(dhlStr)){
					edit_dhl.setText("");
				}
				return false;
			}
		});
		edit_sxl.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String dhlStr = edit_sxl.getText().toString().trim();
				if("0".equals(dhlStr)){
					edit_sxl.setText("");
				}
				return false;
			}
		});
		edit_kcl.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String dhlStr = edit_kcl.getText().toString().trim();
				if("0".equals(dhlStr)){
					edit_kcl.setText("");
				}
				return false;
			}
		});
		edit_dd.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String dhlStr = edit_dd.getText().toString().trim();
				if("0".equals(dhlStr)){
					edit_dd.setText("");
				}
				return false;
			}
		});
		edit_remo.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String dhlStr = edit_remo.getText().toString().trim();
				if("0".equals(dhlStr)){
					edit_remo.setText("");
				}
				return false;
			}
		});

		return root;
	}

	/**
	 * Inflates the layout into parent without attaching it, records it in viewList and colours it
	 * by row parity; convertView is not read.
	 */
	private View createViewFromResource(int position, View convertView,
										 ViewGroup parent, int resource) {
		View v;

		v = mInflater.inflate(resource, parent, false);
		viewList.add(v);

		v.setBackgroundColor(difColor[position % 2]);
		return v;
	}

	/**
	 * Sets column's width on every view in viewList while keeping each TextView's current height;
	 * mTo[column] must exist in each such view, or findViewById returns null.
	 */
	public void setColumnWidth(int column, int width) {
		for (int i = 0; i < viewList.size(); i++) {
			View v = viewList.get(i);
			TextView txt = (TextView) v.findViewById(mTo[column]);
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(width, txt.getHeight());
			txt.setLayoutParams(mParams);
		}
	}

	/**
	 * Copies each column's measured width and height from the first view in viewList onto the same
	 * column of every other view; the views must already be measured, and an empty viewList makes
	 * get(0) throw.
	 */
	@SuppressLint("NewApi")
	private void setWidth(View v) {
		int i = 0, j;
		View v1, v2;
		TextView txt, txt1;
		v1 = viewList.get(0);// 取首部视图
		// 从第2条开始获取比较视图宽度，设置成一样
		for (j = 1; j < viewList.size(); j++) {
			v2 = viewList.get(j);
			for (i = 0; i < mTo.length; i++) {
				txt = (TextView) v2.findViewById(mTo[i]);
				txt1 = (TextView) v1.findViewById(mTo[i]);
				LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(txt1.getMeasuredWidth(),
						txt1.getMeasuredHeight());
				txt.setLayoutParams(mParams);
			}
		}
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	/**
	 * Replaces the alternating colours; views already coloured by createViewFromResource keep
	 * their old colour until rebuilt.
	 */
	public void setItemColor(int colorId, int color1Id) {
		difColor[0] = context.getResources().getColor(colorId);
		difColor[1] = context.getResources().getColor(color1Id);
	}

	/**
	 * 销售类型窗体
	 */
	private void initPopup() {

		// 显示信息
		contentView = mInflater.inflate(R.layout.popwin_client, null);
		// Item clicks go to PopItemListener, which relies on index having been set by the row tap
		// that opened this popup.
		mListView = (ListView) contentView.findViewById(R.id.listView_popwinClient);

		// ListView监听事件
		mListView.setOnItemClickListener(new PopItemListener());

		// The last argument makes the window focusable so it takes key input;
		// SOFT_INPUT_ADJUST_RESIZE lets it resize when the keyboard shows.
		popWin = new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		//	点击窗口外其他位置窗体收起
		popWin.setBackgroundDrawable(new BitmapDrawable());

		//	popWindow消失监听方法
		popWin.setOnDismissListener(new poponDismissListener());
	}

	/**
	 * 临期/正常设置窗体
	 */
	private void initPopup2(){
		// Built once and shared by every row; the radio buttons and quantity field keep their last
		// state between openings, since nothing here resets them.
		contentView2 = mInflater.inflate(R.layout.pop_xsxj_xxz, null);

		cb_linqi = (RadioButton) contentView2.findViewById(R.id.rb_linqi);
		cb_zhengchang = (RadioButton) contentView2.findViewById(R.id.rb_zhengchang);
		edit_linqi = (EditText) contentView2.findViewById(R.id.edit_linqi);
		btn_queding = (Button) contentView2.findViewById(R.id.btn_queding);
		btn_quxiao = (Button) contentView2.findViewById(R.id.btn_quxiao);

		btn_queding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//	选择是否临期 临期后面跟数量
				Map<String, String> map = mData.get(index);

				// With near-expiry checked and an empty quantity, a toast is shown and the popup
				// stays open with the map unchanged; otherwise c10 becomes the label plus the
				// quantity, so input 5 gives 临期5.
				if(cb_linqi.isChecked()){ //	选择了临期
					String input = edit_linqi.getText().toString();
					if(MyUtils.isEmptyString(input)){
						ToastUtils.showShort(context, "临期数量不能为空");
						return;
					}
					map.put("c10", "临期"+edit_linqi.getText().toString()); //绑定数据
				}
				// If neither button is checked, c10 keeps its old value but the popup still closes
				// and the list redraws.
				if(cb_zhengchang.isChecked()){ //	选择了正常
					map.put("c10", "正常"); //绑定数据
				}
				// Dismissing triggers poponDismissListener to undim the window; the redraw then
				// shows the new c10 text, and the scroll view moves to the offset in
				// Procedure4.width_xxd.
				popWin2.dismiss();
				notifyDataSetChanged();

				//	水平移动滚动条
				mhs.smoothScrollTo(Procedure4.width_xxd, 0);
			}
		});

		btn_quxiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popWin2.dismiss();
			}
		});

		// Same window settings as the sales-type popup.
		popWin2 = new PopupWindow(contentView2,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWin2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		//	点击窗口外其他位置窗体收起
		popWin2.setBackgroundDrawable(new BitmapDrawable());

		//	popWindow消失监听方法
		popWin2.setOnDismissListener(new poponDismissListener());
	}

	/**
	 * Shared by both popups, so closing either one by any means, including the cancel button,
	 * restores window opacity.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	/**
	 * Writes the alpha into the activity's window attributes: 1 is opaque, 0.5 shows the list
	 * dimmed behind a popup. Needs mActivity, which only the full constructor sets.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = mActivity.getWindow()
				.getAttributes();
		lp.alpha = bgAlpha;
		mActivity.getWindow().setAttributes(lp);
	}


	/**
	 * 提交数据到服务器 请求销售类型
	 * 回调
	 */
	protected void initData() {
		// Tag 1 marks this as the sales-type request; returnJsonResult switches on the same tag.
		MyPostUtil creat = MyUtils.creat();
		creat.post(Constans.queryXstypels, this, 1, context, false);
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// Empty replies and other tags are ignored, and a reply whose state is false leaves the
		// previous type list in place.
		if(!MyUtils.isEmptyString(json)){
			switch(tag){
			case 1://销售类型
				QueryXstypeBean parseObject = JSON.parseObject(json, QueryXstypeBean.class);
				if(parseObject != null && parseObject.isState()){
					List<QueryXstypeBean.QueryXstype> xstypels = parseObject.getXstypels();
					// The list is replaced rather than appended to, so opening the popup again
					// does not duplicate types.
					xstypeList.clear();
					xstypeList.addAll(xstypels);

					//	刷新数据
					if(mXstypeAdapter == null){
						mXstypeAdapter = new MyAdapter();
						mListView.setAdapter(mXstypeAdapter);
					}else{
						mXstypeAdapter.notifyDataSetChanged();
					}
				}
				break;
			}
		}

	}


	/**
	 * 销售类型列表适配器
	 */
	private final class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reads xstypeList directly, so it reflects each clear and addAll made in
			// returnJsonResult.
			return xstypeList.size();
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
			//	设置数据
			View listitemlayout = mInflater.inflate(R.layout.listitem_popwin_client, null);
			TextView tv = (TextView) listitemlayout.findViewById(R.id.tv_listitem_popwin_client);
			// The empty-string concatenation shows a null name as the text null.
			tv.setText(xstypeList.get(position).getXstpNm()+""); //销售类型名称
			return listitemlayout;
		}
	}

	/**
	 * PopupWindow ListView监听事件
	 */
	private final class PopItemListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Uses the row recorded in index by the tap that opened this popup, and the tapped
			// item's position in xstypeList.
			Map<String, String> map = mData.get(index);
			map.put("c6", xstypeList.get(position).getXstpNm()); //绑定数据

			// Closing undims the window through poponDismissListener; the redraw shows the new c6
			// value and the scroll view moves to Procedure4.width_xsty.
			popWin.dismiss();
			notifyDataSetChanged();

			//	水平移动滚动条
			mhs.smoothScrollTo(Procedure4.width_xsty, 0);
		}
	}
}
