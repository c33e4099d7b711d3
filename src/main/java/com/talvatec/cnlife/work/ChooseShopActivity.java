/*
 * Lets the user pick goods from a category tree on the left and a goods list on the right, fill in
 * amounts in a popup, and hand the collected rows back to the caller. Each server request carries
 * an integer id, and one MyStringCallback routes each reply by that id to the tree parser, the
 * goods-list parser or the save-toggle parser. The tree and the list are fed from mDatas and
 * mRightList, which are refilled in place and then redrawn. currentData holds the row last tapped,
 * and both the save toggle and the popup confirm buttons read it. The "type" extra picks the
 * popup: "5" opens the order popup and "4" opens the sales-summary popup.
 */
package com.talvatec.cnlife.work;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.adapter.ChooseShopTreeAdapter;
import com.talvatec.cnlife.work.model.ChooseShopAdapter;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.ware.model.QueryStkWareType;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.model.ShopInfoBean.Data;
import com.talvatec.qiweibao.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Two onClick overloads are used: the View one for the header and confirm buttons, and the Node
 * one for taps on tree nodes.
 */
public class ChooseShopActivity extends BaseNoTitleActivity implements TreeListViewAdapter.OnTreeNodeClickListener {

	private ListView mTree;
	private ChooseShopTreeAdapter<TreeBean> mAdapter;
	private List<TreeBean> mDatas = new ArrayList<TreeBean>();
	/**
	 * Parsers write into this list and the right-hand adapter reads from it, so it is cleared and
	 * refilled rather than replaced.
	 */
	private List<Data> mRightList = new ArrayList<>();
	private ChooseShopAdapter mAdapterRight;
	private ListView mLvShop;
	private EditText mEtSearch;
	private PopupWindow popWin3;
	private LinearLayout parent;
	private TextView mTvSum;
	private TextView mTvConfirm;
	/**
	 * Counts the rows confirmed from either popup and is shown in mTvSum.
	 */
	private int sum;
	/**
	 * Set on every row tap before any request or popup, so the save reply and the confirm methods
	 * act on the row the user touched.
	 */
	private Data currentData;
	/**
	 * Rows built by confirmXsxj or confirmDhxd, keyed "c1", "c2" and so on; they are appended to
	 * Constans.xsList only when the user confirms.
	 */
	public ArrayList<HashMap<String, String>> xsList = new ArrayList<>();
	EditText mEtKcl;
	EditText mEtDhl;
	EditText mEtSxl;
	EditText mEtDd;
	EditText mEtBz;
	PopupWindow popWin;
	TextView mTvNameXsxj;
	private TextView mTvName;
	private EditText mEtCount;
	private EditText mEtPrice;
	private EditText mEtDw;
	/**
	 * Compared against "5" and "4" to choose which popup a row tap opens; any other value opens
	 * neither.
	 */
	private String type;
	/**
	 * Sent as the cid parameter of the frequent-goods request and may be null when the extra is
	 * absent.
	 */
	private String cid;

	// 准备数据
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_shop);
		Intent intent = getIntent();
		if (intent != null) {
			type = intent.getStringExtra("type");
			cid = intent.getStringExtra("cid");
		}
		// Views are looked up before the requests go out, because the parsers fill mTree and
		// mLvShop from the callbacks.
		initUI();
		getDataShopList();
		// 获取商品数据，默认是常销商品，后面根据树状节点再进行刷新
		getDataOftenShopList();
		initPopup();
		initPopup2();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_head_back:
			finish();
			break;
		case R.id.tv_confirm_choose_shop:// 确定选择
			// Appends this screen's rows to the shared list and signals the caller with result
			// code 200.
			Constans.xsList.addAll(xsList);
			setResult(200);
			finish();
			mTvConfirm.setText("还没选...");
			mTvSum.setText("0");
			break;
		default:
			break;
		}
	}

	private void initUI() {
		initHead();
		mTree = (ListView) findViewById(R.id.id_tree);
		mLvShop = (ListView) findViewById(R.id.lv_shop);
		mEtSearch = (EditText) findViewById(R.id.et_search_choose_shop);
		parent = (LinearLayout) findViewById(R.id.parent);
		mTvSum = (TextView) findViewById(R.id.tv_sum_choose_shop);
		mTvConfirm = (TextView) findViewById(R.id.tv_confirm_choose_shop);
		mTvConfirm.setOnClickListener(this);
		mEtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Fires on every keystroke, including one that empties the box, so a request goes
				// out per change.
				getDataKeyWordShopList(s.toString());
				// 搜索商品的时候重置树状选项
				if (mAdapter != null) {
					// -10 is used as the selected id so the highlight leaves the current tree node
					// while search results are shown.
					mAdapter.setmId(-10);
					mAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void initHead() {
		findViewById(R.id.img_head_back).setOnClickListener(this);
		findViewById(R.id.tv_head_right).setOnClickListener(this);
		TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
		TextView tv_headRight = (TextView) findViewById(R.id.tv_head_right);
		tv_headTitle.setText("选择商品");
		tv_headRight.setVisibility(View.GONE);
	}

	/**
	 * 获取树状根据
	 */
	private void getDataShopList() {
		String url = Constans.queryStkWareType;
		Map<String, String> params = new HashMap<>();
		params.put("token", SPUtils.getTK());
		// Id 1 routes the reply to parseJsonOne.
		OkHttpUtils.post().params(params).url(url).id(1).build().execute(new MyStringCallback(), null);
	}

	/**
	 * 获取常销商品
	 */
	private void getDataOftenShopList() {
		String url = Constans.querySaleWare;
		Map<String, String> params = new HashMap<>();
		params.put("token", SPUtils.getTK());
		// Id 2 routes the reply to parseJsonTwo, like ids 3, 4 and 5.
		params.put("cid", cid);
		OkHttpUtils.post().params(params).url(url).id(2).build().execute(new MyStringCallback(), this);
	}

	/**
	 * 获取收藏商品
	 */
	private void getDataSaveShopList() {
		String url = Constans.querySaveWare;
		Map<String, String> params = new HashMap<>();
		params.put("token", SPUtils.getTK());
		OkHttpUtils.post().params(params).url(url).id(3).build().execute(new MyStringCallback(), this);
	}

	/**
	 * 获取类型查询 商品
	 */
	private void getDataTypeShopList(String wareType) {
		String url = Constans.queryStkWare;
		Map<String, String> params = new HashMap<>();
		params.put("token", SPUtils.getTK());
		params.put("wareType", wareType);
		OkHttpUtils.post().params(params).url(url).id(4).build().execute(new MyStringCallback(), this);
	}

	/**
	 * 获取关键字搜索 商品
	 */
	private void getDataKeyWordShopList(final String keyWord) {
		String url = Constans.queryStkWare1;
		Map<String, String> params = new HashMap<>();
		params.put("token", SPUtils.getTK());
		params.put("keyWord", keyWord);
		// Stale keyword replies are dropped. For example, typing "ab" sends "a" and then "ab"; if
		// the reply for "a" arrives last, "a" no longer matches the box text and that reply is
		// ignored.
		OkHttpUtils.post().params(params).url(url).id(5).build().execute(new MyStringCallback() {
			@Override
			public void onResponse(String response, int id) {
				if (keyWord.equals(mEtSearch.getText().toString())) {
					super.onResponse(response, id);
				}
			}
		}, null);
	}

	/**
	 * 收藏商品
	 */
	private void getDataSaveShopList(String wareId) {
		String url = Constans.addEmpWare;
		Map<String, String> params = new HashMap<>();
		params.put("token", SPUtils.getTK());
		params.put("wareId", wareId);
		// Ids 6 and 7 both route to parseJsonThree, which flips currentData.
		OkHttpUtils.post().params(params).url(url).id(6).build().execute(new MyStringCallback(), this);
	}

	/**
	 * 取消收藏
	 */
	private void getDataUnSaveShopList(String wareId) {
		String url = Constans.deleteEmpWare;
		Map<String, String> params = new HashMap<>();
		params.put("token", SPUtils.getTK());
		params.put("wareId", wareId);
		OkHttpUtils.post().params(params).url(url).id(7).build().execute(new MyStringCallback(), this);
	}

	/**
	 * 刷新树布局
	 */
	public void refreshTree() {
		// The adapter is built once over mDatas. Later calls only notify, because parseJsonOne
		// refills the same list. If construction throws, mAdapter stays null and the next call
		// tries again.
		if (mAdapter == null) {
			try {
				mAdapter = new ChooseShopTreeAdapter<TreeBean>(mTree, this, mDatas, 0);
				mTree.setAdapter(mAdapter);
				mAdapter.setOnTreeNodeClickListener(this);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 刷新右边列表数据
	 */
	public void refreshAdapterRight() {
		// The adapter and its click listener are created once. Afterwards the same mRightList is
		// handed back and redrawn.
		if (mAdapterRight == null) {
			mAdapterRight = new ChooseShopAdapter(mContext, mRightList);
			mLvShop.setAdapter(mAdapterRight);
			mAdapterRight.setOnClickLinstener(new ChooseShopAdapter.OnSaveClickLinstener() {

				@Override
				public void onClickView(Data data, int position, int tag) {
					currentData = data;
					switch (tag) {
					case 1:// 收藏
						// Only the string "1" counts as saved; anything else, null included, is
						// treated as not saved and sends the add request.
						int userId = "1".equals(data.getUserId()) ? 1 : 0;
						if (userId == 0) {
							getDataSaveShopList(String.valueOf(data.getWareId()));
						} else if (userId == 1) {
							getDataUnSaveShopList(String.valueOf(data.getWareId()));
						}
						break;
					case 2:// 点击选择
						// Dims the window before a popup opens; poponDismissListener restores it
						// on dismiss.
						backgroundAlpha(0.5f);
						if ("5".equals(type)) {//订货销单
							if (data != null) {
								popWin3.showAtLocation(parent, Gravity.CENTER, 0, 0);
								mTvName.setText(data.getWareNm());
								// The order popup starts with a count of 1 and the row's own price
								// and unit, which the user may edit.
								mEtCount.setText("1");
								mEtPrice.setText(data.getWareDj());
								mEtDw.setText(data.getWareDw());
								// Puts the cursor after the prefilled count.
								mEtCount.setSelection(mEtCount.getText().length());
							}
						} else if ("4".equals(type)) {// 销售小结
							if (data != null) {
								popWin.showAtLocation(parent, Gravity.CENTER, 0, 0);
								mTvNameXsxj.setText(data.getWareNm());
							}
						}
						break;
					}
				}
			});
		} else {
			mAdapterRight.setList(mRightList);
			mAdapterRight.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(Node node, int position) {
		mAdapter.setmId(node.getId());
		mAdapter.notifyDataSetChanged();

		if (node.isLeaf()) {// -2 是收藏、-1 是常销
			switch (node.getId()) {
			case -1:
				getDataOftenShopList();
				break;
			case -2:
				getDataSaveShopList();
				break;
			default:
				getDataTypeShopList(String.valueOf(node.getId()));
				break;
			}
		}
	}

	// -----------------------------Json解析
	// begin-----------------------------------

	/**
	 * 解析树状数据
	 * 
	 * @param response
	 */
	private void parseJsonOne(String response) {
		// Flattens the two-level category reply into TreeBean(id, parentId, name) entries, where
		// parent 0 marks a top-level node. For a type 3 with children 7 and 8 the list becomes
		// (-1,0), (-2,0), (3,0), (7,3), (8,3).
		QueryStkWareType bean = JSON.parseObject(response, QueryStkWareType.class);
		if (bean != null && bean.isState()) {
			// mDatas is cleared before the size check, so an empty category list leaves it empty
			// without redrawing the tree.
			mDatas.clear();
			List<QueryStkWareType.List1> list = bean.getList();
			if (list != null && list.size() > 0) {
				mDatas.add(new TreeBean(-1, 0, "常售商品"));
				mDatas.add(new TreeBean(-2, 0, "收藏商品"));
				for (int i = 0; i < list.size(); i++) {
					QueryStkWareType.List1 list1 = list.get(i);
					int id_1 = list1.getWaretypeId();
					mDatas.add(new TreeBean(id_1, 0, list1.getWaretypeNm()));

					List<QueryStkWareType.List2> list2 = list1.getList2();
					if (list2 != null && list2.size() > 0) {
						for (int z = 0; z < list2.size(); z++) {
							QueryStkWareType.List2 list2_2 = list2.get(z);
							int id_2 = list2_2.getWaretypeId();
							mDatas.add(new TreeBean(id_2, id_1, list2_2.getWaretypeNm()));

						}
					}
				}
				refreshTree();
			} else {
				return;
			}
		} else {
			return;
		}
	}

	/**
	 * 解析右侧商品数据
	 * 
	 * @param response
	 */
	private void parseJsonTwo(String response) {
		ShopInfoBean bean = JSON.parseObject(response, ShopInfoBean.class);
		if (bean != null && bean.isState()) {
			List<Data> list = bean.getList();
			// A null list keeps the previous rows but still redraws them.
			if (list != null) {
				mRightList.clear();
				mRightList.addAll(list);
			}
			refreshAdapterRight();
		} else {
			return;
		}
	}

	/**
	 * 解析收藏、取消收藏数据
	 * 
	 * @param response
	 */
	private void parseJsonThree(String response) {
		// The toggle changes in place currentData, the row the click set before sending, so the
		// list shows it. userId 0 means not saved and 1 means saved; it is flipped only after the
		// server reports success.
		JSONObject parseObject = JSON.parseObject(response);
		if (parseObject != null) {
			boolean state = parseObject.getBoolean("state");
			if (state) {
				int userId = "1".equals(currentData.getUserId()) ? 1 : 0;
				if (userId == 0) {
					ToastUtils.showShort(mContext, "收藏成功");
					currentData.setUserId("1");
				} else if (userId == 1) {
					ToastUtils.showShort(mContext, "取消收藏成功");
					currentData.setUserId("0");
				}
				refreshAdapterRight();
			} else {
				ToastUtils.showShort(mContext, "操作失败");
			}
		}
	}

	// -------------------------------------Json解析
	// end---------------------------------------
	/**
	 * 请求回调
	 * 
	 */
	// 标记回调的是哪一个请求
	public class MyStringCallback extends StringCallback {
		@Override
		public void onError(Call call, Exception e, int id) {
			// Failures only show a toast; nothing is retried and the views keep their current
			// data.
			ToastUtils.showShort(mContext, "请求失败");
		}

		@Override
		public void onResponse(String response, int id) {
			switch (id) {
			case 1:
				parseJsonOne(response);
				break;
			case 2:
			case 3:
			case 4:
			case 5:
				// Ids 2 to 5 all overwrite the same list, so whichever response is parsed last is
				// what the list shows.
				parseJsonTwo(response);
				break;
			case 6:
			case 7:
				parseJsonThree(response);
				break;
			}
		}
	}

	/**
	 * Builds the order popup used when type is "5"; its confirm button runs confirmDhxd.
	 */
	private void initPopup() {
		View contentView3 = getLayoutInflater().inflate(R.layout.pop_dhxd_count, null);
		mTvName = (TextView) contentView3.findViewById(R.id.tv_name);
		mEtCount = (EditText) contentView3.findViewById(R.id.edit_count);
		mEtPrice = (EditText) contentView3.findViewById(R.id.edit_price);
		mEtDw = (EditText) contentView3.findViewById(R.id.edit_dw);
		final Button btn_queding = (Button) contentView3.findViewById(R.id.btn_queding);
		Button btn_quxiao = (Button) contentView3.findViewById(R.id.btn_quxiao);
		btn_queding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				confirmDhxd();
			}
		});
		btn_quxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popWin3.dismiss();
			}
		});
		// Focusable is true so the popup's EditTexts can take the soft keyboard.
		popWin3 = new PopupWindow(contentView3, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popWin3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// A background drawable is set so that touching outside or pressing back dismisses the
		// popup.
		popWin3.setBackgroundDrawable(new BitmapDrawable());
		popWin3.setOnDismissListener(new poponDismissListener());

		// Touching a field that holds exactly "0" clears it so the user can type straight away.
		// Returning false lets the EditText handle the touch as usual.
		mEtCount.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String countStr = mEtCount.getText().toString().trim();
				if ("0".equals(countStr)) {
					mEtCount.setText("");
				}
				return false;
			}
		});
		mEtPrice.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String priceStr = mEtPrice.getText().toString().trim();
				if ("0".equals(priceStr)) {
					mEtPrice.setText("");
				}
				return false;
			}
		});
	}

	/**
	 * Builds the sales-summary popup used when type is "4"; its five fields start empty and are
	 * cleared again after each confirm.
	 */
	private void initPopup2() {
		View contentView = getLayoutInflater().inflate(R.layout.pop_xsxj_choose_shop, null);
		mTvNameXsxj = (TextView) contentView.findViewById(R.id.tv_name);
		mEtDhl = (EditText) contentView.findViewById(R.id.edit_dhl);
		mEtSxl = (EditText) contentView.findViewById(R.id.edit_sxl);
		mEtKcl = (EditText) contentView.findViewById(R.id.edit_kcl);
		mEtDd = (EditText) contentView.findViewById(R.id.edit_dd);
		mEtBz = (EditText) contentView.findViewById(R.id.edit_bz);

		Button btn_queding = (Button) contentView.findViewById(R.id.btn_queding);
		Button btn_quxiao = (Button) contentView.findViewById(R.id.btn_quxiao);

		popWin = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWin.setBackgroundDrawable(new BitmapDrawable());
		popWin.setOnDismissListener(new poponDismissListener());
		btn_quxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popWin.dismiss();
			}
		});
		btn_queding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				confirmXsxj();
			}
		});
	}

	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			// 设置背景颜色变化为普通
			backgroundAlpha(1f);
		}
	}

	/**
	 * Changes the alpha of the whole activity window: 0.5 while a popup is open and 1 after it
	 * closes.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	// 销售小结确定按钮逻辑
	private void confirmXsxj() {
		String dhl = mEtDhl.getText().toString().trim();
		String sxl = mEtSxl.getText().toString().trim();
		String kcl = mEtKcl.getText().toString().trim();
		String dd = mEtDd.getText().toString().trim();
		String bz = mEtBz.getText().toString().trim();
		HashMap<String, String> item = new HashMap<>();
		item.put("c1", currentData.getWareNm());
		if (MyUtils.isEmptyString(dhl)) {
			item.put("c2", "0");
		} else {
			item.put("c2", dhl);// 到货量
		}
		if (MyUtils.isEmptyString(sxl)) {
			item.put("c3", "0");
		} else {
			item.put("c3", sxl);// 售销量
		}
		if (MyUtils.isEmptyString(kcl)) {
			item.put("c4", "0");
		} else {
			item.put("c4", kcl);// 库存量
		}
		if (MyUtils.isEmptyString(dd)) {
			item.put("c5", "0");
		} else {
			item.put("c5", dd);// 订单
		}
		item.put("c6", "点击选择");// 配送要求
		item.put("c10", "点击选择");// 销售类型
		item.put("c7", currentData.getWareGg());// 规格
		if (MyUtils.isEmptyString(bz)) {
			item.put("c8", "0");
		} else {
			item.put("c8", bz);// 备注
		}
		item.put("c9", "删除");
		// Fields are cleared so the next row starts empty; the name view needs no reset because
		// each row tap sets it.
		popWin.dismiss();
		mEtDhl.setText("");
		mEtSxl.setText("");
		mEtKcl.setText("");
		mEtDd.setText("");
		mEtBz.setText("");
		xsList.add(item);
		sum++;
		mTvSum.setText(String.valueOf(sum));
		mTvConfirm.setText("你选好了");
	}

	// 订货销单确定按钮逻辑
	private void confirmDhxd() {
		String countStr = mEtCount.getText().toString().trim();
		String priceStr = mEtPrice.getText().toString().trim();
		String dwStr = mEtDw.getText().toString().trim();
		HashMap<String, String> map = new HashMap<>();
		map.put("c1", currentData.getWareNm());// 品名
		map.put("c2", "正常销售");// 销售类型
		map.put("c7", "删除");// 删除
		if (MyUtils.isEmptyString(countStr) || MyUtils.isEmptyString(priceStr)) {
			ToastUtils.showCustomToast("数量或单价不能为空");
			return;
		}
		map.put("c3", countStr);
		map.put("c5", priceStr);
		double zjStr;
		try {
			zjStr = Double.valueOf(countStr) * Double.valueOf(priceStr);
		} catch (NumberFormatException e) {
			ToastUtils.showCustomToast("数量或单价格式不正确");
			return;
		}
		map.put("c6", zjStr + "");
		// The unit key "c4" is set only when the unit field is not blank.
		if (!MyUtils.isEmptyString(dwStr)) {
			map.put("c4", dwStr);
		}
		popWin3.dismiss();
		// Only the count is cleared, because each tap on a row sets the price and unit again.
		mEtCount.setText("");
		xsList.add(map);
		sum++;
		mTvSum.setText(String.valueOf(sum));
		mTvConfirm.setText("你选好了");
	}
}
