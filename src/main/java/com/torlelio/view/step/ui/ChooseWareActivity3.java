/*
 * Lets the user pick wares for an order: a left pane shows either a category tree or a brand list,
 * and a right pane shows a paged, filterable ware list. Typed text, phone or camera scans, voice
 * input and the advanced search popup all feed into queryWarePageCommon, which sends the current
 * filters to the presenter. The public refresh methods take the loaded trees, brands and pages and
 * redraw the panes. Tapping a ware opens a dialog chosen by order type, and the confirmed copy
 * goes into the adapter's mMapAddWare, sometimes with promotion gifts. The bottom confirm button
 * passes that map on, and mCurrentData and mCurrentPosition carry the tapped row between the
 * click, the dialogs and the presenter callbacks.
 */
package com.torlelio.view.step.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.GroupTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.common.inter.OnPromotionWareListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.event.ChooseWareShoppingEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyEditTextUtil;
import com.torlelio.utils.MyIdUtil;
import com.torlelio.utils.MyNetWorkUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyPromotionWareUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyScanUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.longconnection.MyCustomPhoneUtil;
import com.torlelio.view.step.WareUtil;
import com.torlelio.view.step.adapter.WareAdapter;
import com.torlelio.view.step.adapter.WareBrandAdapter;
import com.torlelio.view.step.doui.ChooseWareUtil;
import com.torlelio.view.step.model.PromotionWareBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.model.WareBrandBean;
import com.torlelio.view.step.parsent.PChooseWare3;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.view.ware.adapter.WareTreeAdapter;
import com.torlelio.widget.dialog.MyChooseWareDialog;
import com.torlelio.widget.dialog.MyChooseWareFeeDialog;
import com.torlelio.widget.dialog.MyChooseWareShoppingDialog;
import com.torlelio.widget.dialog.MyChooseWareXsxjDialog;
import com.torlelio.widget.dialog.MyTableDialog;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.torlelio.widget.model.TableResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.talvatec.cnlife.view.widget.MyVoiceDialog;
import com.talvatec.qiweibao.R;
import com.zhy.tree.bean.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//右边商品列表使用RecyclerView
public class ChooseWareActivity3 extends XActivity<PChooseWare3> {
	@BindView(R.id.tv_head_title)
	TextView mTvHeadTitle;
	@BindView(R.id.head_left)
	View mHeadLeft;
	@BindView(R.id.head_left2)
	View mHeadLeft2;
	@BindView(R.id.head_right)
	View mHeadRight;
	@BindView(R.id.head_right2)
	View mHeadRight2;
	@BindView(R.id.head_right3)
	View mHeadRight3;
	@BindView(R.id.iv_head_right)
	ImageView mIvHeadRight;
	@BindView(R.id.iv_head_right2)
	ImageView mIvHeadRight2;
	@BindView(R.id.iv_head_right3)
	ImageView mIvHeadRight3;
	@BindView(R.id.et_search)
	EditText mEtSearch;
	@BindView(R.id.lv_tree)
	ListView mTreeListView;
	@BindView(R.id.recyclerView)
	RecyclerView mRvWareBrand;
	@BindView(R.id.rv_right)
	RecyclerView mRvRight;
	@BindView(R.id.refreshLayout)
	RefreshLayout mRefreshLayout;
	@BindView(R.id.parent)
	View parent;
	@BindView(R.id.iv_screen)
	View mViewScreen;
	@BindView(R.id.sb_search)
	View mViewSearch;
	@BindView(R.id.tv_head_left2)
	TextView mTvHeadLeft2;
	@BindView(R.id.tv_storage_0)
	TextView mTvStorage0;
	@BindView(R.id.view_ware_type_ware_brand)
	View mViewWareTypeWareBrand;
	@BindView(R.id.tv_ware_type_ware_brand)
	TextView mTvWareTypeWareBrand;
	@BindView(R.id.tv_sum_choose_shop)
	TextView mTvSum;
	@BindView(R.id.tv_confirm_choose_shop)
	TextView mTvConfirm;
	@BindView(com.zenmelio.cashier.R.id.tv_add_ware_model_change)
	TextView mTvAddWareModelChange;

	/**
	 * Client id from the intent, passed to the ware query, the standard ware dialog, the promotion
	 * lookup and the sale-ware removal.
	 */
	private String cid;
	private String stkId;//仓库ID
	private boolean mEditPrice = true;//编辑价格
	private OrderTypeEnum orderTypeEnum;
	private boolean hasFee;
	/**
	 * Starts as false when the ware adapter is built in initUI, then doIntent reads the saved
	 * preference or forces it to true for some order types.
	 */
	private boolean mAddWareMode;//是否为加商品模式
	/**
	 * Ids of wares already chosen, seeded from the intent and appended on each confirm. It is a
	 * list, so an id can appear more than once; only membership is checked.
	 */
	private ArrayList<Integer> mAddedWareIds = new ArrayList<>();
	/**
	 * Sent to the ware query as the zero-stock flag and saved to preferences when toggled; when
	 * true the label reads as filtered.
	 */
	public boolean showNoZero = false;//是否显示为0的商品
	/**
	 * Held as a string: "1" and "2" pick the two tagged labels in doIntent, and any other value,
	 * including the empty string, shows all wares.
	 */
	public String mTagWare;//标识商品类型

	private SearchResult mSearchResult = SearchResultUtil.initByChooseWare();//查询传的参数

	/**
	 * When true, queries filter by mBrandId and send no tree node; when false they send
	 * mCurrentTreeBean and no brand.
	 */
	boolean isQueryBrand = false;
	/**
	 * Holds the last phone-scan text so showDialogWare can hand it to the ware dialog;
	 * queryWarePageCommon clears it.
	 */
	private String mScanResult;
	private Integer mBrandId;
	private boolean hasOnlyCount = false;//是否只有数量
	WareBrandAdapter mWareBrandAdapter;
	private WareTreeAdapter<TreeBean> mTreeAdapter;
	private WareAdapter mWareAdapter;
	private ChooseWareUtil mDo;
	/**
	 * Set by a row click or by the single-result path in refreshAdapterRight, and read later by
	 * the dialogs and the favourite and removal callbacks.
	 */
	private ShopInfoBean.Data mCurrentData;//当前项
	/**
	 * Row index used by the favourite and sale-ware removal callbacks to update or drop the row
	 * that was tapped.
	 */
	private int mCurrentPosition;//当前项

	@Override
	public PChooseWare3 newP() {
		return new PChooseWare3();
	}

	/**
	 * Posted from elsewhere when a chosen ware changes; the entry under the event key is replaced
	 * and the adapter's cache is refreshed with the new ware, minimum unit and type.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ChooseWareShoppingEvent event) {
		String key = event.getKey();
		mWareAdapter.mMapAddWare.put(key, event.getWare());
		mWareAdapter.refreshCache(event.getWare(), event.getMinUnit(), event.getTypeEnum());
	}

	@Override
	public boolean useEventBus() {
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.x_activity_choose_ware;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		initDo();
		initIntent();
		initUI();
		doIntent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The phone scan listener is registered on each resume and released in onPause, so scans
		// only reach the screen while it is in the foreground.
		MyScanPhoneUtil.getInstance()
				.init(context)
				.setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
					@Override
					public void onResultListener(String result) {
						// The search runs first because queryWarePageCommon clears mScanResult;
						// assigning it afterwards keeps the scanned code for the next ware dialog.
						doScanOrVoiceToSearch(result);
						mScanResult = result;
					}
				});
	}

	@Override
	protected void onPause() {
		super.onPause();
		MyScanPhoneUtil.getInstance().onDestroy(context);
	}

	private void initDo() {
		mDo = new ChooseWareUtil();
	}

	private void initIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			cid = intent.getStringExtra("clientId");
			stkId = intent.getStringExtra("stkId");
			mEditPrice = intent.getBooleanExtra("editPrice", true);
			hasOnlyCount = intent.getBooleanExtra("has_only_count", false);
			hasFee = intent.getBooleanExtra("has_fee", false);
			mTagWare = intent.getStringExtra("tag_ware");
			ArrayList<Integer> wareIds = intent.getIntegerArrayListExtra("choose_ware_id");
			if (MyCollectionUtil.isNotEmpty(wareIds)) {
				mAddedWareIds.clear();
				mAddedWareIds.addAll(wareIds);
			}
			String type = intent.getStringExtra("type");
			orderTypeEnum = OrderTypeEnum.getByType(type);
		}
	}

	/**
	 * Reads the saved add-ware mode and zero-stock flag, then lets the order type override them.
	 * Sales info card mode forces add mode, and loss-out and stock-move force add mode with the
	 * zero filter on. Red-mark mode clears the ware tag and turns the zero filter off. Each forced
	 * case hides the controls that would toggle it back. The method then loads the category tree
	 * and brand list.
	 */
	private void doIntent() {
		mAddWareMode = SPUtils.getBoolean_true(ConstantUtils.Sp.ADD_WARE_MODEL);
		showNoZero = SPUtils.getBoolean(ConstantUtils.Sp.STORAGE_ZERO);
		if (Step5Util.getInstance().chooseWareModelByXsxj(orderTypeEnum)) {//选择销售信息卡模式
			mTvAddWareModelChange.setVisibility(View.INVISIBLE);
			mAddWareMode = true;
		} else if (Step5Util.getInstance().chooseWareModelByReturnManagerLossOut(orderTypeEnum)
				|| Step5Util.getInstance().chooseWareModelByReturnManagerStkMove(orderTypeEnum)) {//报损、调拨
			mTvAddWareModelChange.setVisibility(View.INVISIBLE);
			mAddWareMode = true;
			mTvStorage0.setVisibility(View.INVISIBLE);
			showNoZero = true;
		} else if (Step5Util.getInstance().chooseWareModelByRedMark(orderTypeEnum)) {//标红
			mTagWare = "";
			mTvStorage0.setVisibility(View.INVISIBLE);
			showNoZero = false;//需要显示商品为0的
		}

		// The adapter was built with the default false, so the final mode is pushed in here and
		// the list is redrawn.
		mWareAdapter.setAddWareModel(mAddWareMode);
		mWareAdapter.notifyDataSetChanged();

		if (MyStringUtil.eq("1", mTagWare)) {
			mTvHeadLeft2.setText("标识商品");
		} else if (MyStringUtil.eq("2", mTagWare)) {
			mTvHeadLeft2.setText("非标识商品");
		} else {
			mTvHeadLeft2.setText("全部商品");
		}
		mTvStorage0.setText(showNoZero ? "已过滤0库存" : "过滤0库存");
		getP().queryWareTypeCommon(context, orderTypeEnum);
		getP().queryWareBrandList(context);
	}

	/**
	 * moreData advances to the next page, and anything else restarts at page 1 (for example pageNo
	 * 3 becomes 4 on load-more but goes back to 1 on a new search). The search box text always
	 * overwrites the search string inside mSearchResult, so the box is the source of truth for the
	 * keyword.
	 */
	public void queryWarePageCommon(boolean moreData, boolean loadDialog) {/*===请求服务器===*/
		if (moreData) {
			pageNo++;
		} else {
			pageNo = 1;
		}
		mScanResult = "";
		String searchStr = mEtSearch.getText().toString().trim();
		mSearchResult.getSearch().setSearch(searchStr);
		// Re-marks the selected node in the tree so it matches the node sent with this query,
		// including one picked automatically in refreshAdapterLeft.
		if (mCurrentTreeBean != null) {
			mTreeAdapter.setCheckedNodeId(mCurrentTreeBean.get_id());
			mTreeAdapter.notifyDataSetChanged();
		}
		// Brand and category are exclusive: in brand mode the tree node is sent as null, otherwise
		// the brand is sent as null.
		getP().queryCommonWare(context, orderTypeEnum, mSearchResult, cid, stkId, pageNo, pageSize, loadDialog, mTagWare,
				showNoZero, isQueryBrand ? mBrandId : null, isQueryBrand ? null : mCurrentTreeBean);
	}

	private void initUI() {
		initHead();
		initSearch();
		initWareTypeBrand();
		initBottom();
		initCloseLeft();
		initAdapter();
		initAdapterWareBrand();
	}

	private void initHead() {
		MyStatusBarUtil.getInstance().setColorWhite(context);
		// mDo must already exist here, which is why initData calls initDo before initUI.
		mDo.doInitHead(context, mTvHeadTitle, mIvHeadRight, mIvHeadRight2, mIvHeadRight3);
		mHeadLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityManager.getInstance().closeActivity(context);
			}
		});
		mHeadLeft2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialogTagWare();
			}
		});
		mHeadRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyScanUtil.getInstance().startScan(context);
			}
		});
		mHeadRight2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialogVoice();
			}
		});

		mHeadRight3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDo.doHeadPic(mWareAdapter);
			}
		});


		// On devices reported as custom phones the camera scan button is hidden and made
		// unclickable; those devices scan through MyScanPhoneUtil in onResume instead.
		if (MyCustomPhoneUtil.getInstance().isCustomPhone()) {//自定义手机
			mHeadRight.setVisibility(View.INVISIBLE);
			mHeadRight.setClickable(false);
		}
	}

	private void initSearch() {
		mEtSearch.setHint("请输入商品名称");
		mViewScreen.setVisibility(View.VISIBLE);
		MyEditTextUtil.getInstance()
				.initSearch(mEtSearch)
				.setOnSearchListener(new MyEditTextUtil.OnSearchListener() {
					@Override
					public void onSearchListener(String search) {
						// Both the keyboard search action and the search button start again from
						// page 1 without a loading dialog.
						queryWarePageCommon(false, false);
					}
				});
		mViewSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				queryWarePageCommon(false, false);
			}
		});
		mViewScreen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialogPublicSearch();
			}
		});
	}

	private void initWareTypeBrand() {
		mViewWareTypeWareBrand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap swaps between the two left panes and resets the other filter. Brand
				// mode selects brand -1 and drops the tree node. Category mode goes back to a node
				// with id -1 and clears the brand. The list then reloads from page 1.
				isQueryBrand = !isQueryBrand;
				String arrow = getString(R.string.down_arrow);
				mTreeListView.setVisibility(isQueryBrand ? View.GONE : View.VISIBLE);
				mRvWareBrand.setVisibility(isQueryBrand ? View.VISIBLE : View.GONE);
				mTvWareTypeWareBrand.setText((isQueryBrand ? "商品品牌" : "商品分类") + arrow);
				if (isQueryBrand) {//商品品牌
					mBrandId = -1;//重置品牌
					mCurrentTreeBean = null;
					mWareBrandAdapter.setCheckBrandId(mBrandId);
					mWareBrandAdapter.notifyDataSetChanged();
				} else {//商品分类
					mCurrentTreeBean = new TreeBean(-1, 0, "实物商品");//重置分类
					mBrandId = null;
				}
				queryWarePageCommon(false, false);
			}
		});
	}

	private void initBottom() {
		mTvSum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In sales info card mode the count label does not open the chosen-wares dialog.
				if (Step5Util.getInstance().chooseWareModelByXsxj(orderTypeEnum)) {//选择销售信息卡模式
					return;
				}
				showDialogBottomShopping();
			}
		});
		mTvStorage0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialogFilter0();
			}
		});
		mTvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands the whole map of chosen wares and the order type to mDo to finish the
				// selection.
				mDo.doBottomConfirm(context, null, mWareAdapter.mMapAddWare, orderTypeEnum);
			}
		});
		mTvAddWareModelChange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The visibility check keeps the toggle inert when doIntent has hidden it for a
				// forced mode. Otherwise it flips the mode, saves it to preferences and refreshes
				// the count.
				if (mTvAddWareModelChange.getVisibility() == View.VISIBLE) {
					mAddWareMode = !mAddWareMode;
					mWareAdapter.setAddWareModel(mAddWareMode);
					mWareAdapter.notifyDataSetChanged();
					SPUtils.setBoolean(ConstantUtils.Sp.ADD_WARE_MODEL, mAddWareMode);
					setSumUI();
				}
			}
		});
	}

	@BindView(R.id.sb_close_left)
	StateButton mSbCloseLeft;

	/**
	 * Collapses or expands the category tree; the button text shows which way the next tap will
	 * go.
	 */
	private void initCloseLeft() {
		mSbCloseLeft.setText("<");
		mSbCloseLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTreeListView.getVisibility() == View.GONE) {
					mTreeListView.setVisibility(View.VISIBLE);
					mSbCloseLeft.setText("<");
				} else {
					mTreeListView.setVisibility(View.GONE);
					mSbCloseLeft.setText(">");
				}
			}
		});
	}

	TreeBean mCurrentTreeBean;
	private List<TreeBean> mTreeList = new ArrayList<>();
	/**
	 * Filled by refreshAdapterLeft and keyed by get_id, so a tree node click can find its TreeBean
	 * through node.getId().
	 */
	public Map<Integer, TreeBean> treeMap = new HashMap<>();//用于轻易取出树的信息
	//初始化适配器
	private void initAdapter() {
		mTreeAdapter = new WareTreeAdapter<>(mTreeListView, context, mTreeList, 0);
		mTreeListView.setAdapter(mTreeAdapter);

		mTreeAdapter.setOnTreeNodeClickListener(new WareTreeAdapter.OnTreeNodeClickListener() {
			@Override
			public void onClick(Node node, int position) {
				mCurrentTreeBean = treeMap.get(node.getId());
				queryWarePageCommon(false, false);
			}
		});

		// Built with the mode and id list as they are at this point, which is before doIntent
		// runs.
		mWareAdapter = new WareAdapter(orderTypeEnum, mAddedWareIds, mAddWareMode, hasFee);
		mDo.doInitAdapter(context, mRvRight, mWareAdapter);
		mWareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				doItemListenerRight(adapter, view, position);
			}
		});
		// Pull to refresh restarts at page 1, and load-more asks for the next page.
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				queryWarePageCommon(false, false);
			}
		});
		mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				queryWarePageCommon(true, false);
			}
		});
		// A unit change in a row can change the chosen-ware map, so the bottom count is
		// recalculated.
		mWareAdapter.setOnUnitClickListener(new WareAdapter.OnUnitClickListener() {
			@Override
			public void setOnUnitClickListener() {
				setSumUI();
			}
		});
	}

	private void initAdapterWareBrand() {
		mWareBrandAdapter = new WareBrandAdapter();
		MyRecyclerViewUtil.init(context, mRvWareBrand, mWareBrandAdapter);
		mWareBrandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Picking a brand queries first and then moves the highlight; both use the same
				// item id.
				WareBrandBean item = (WareBrandBean) adapter.getData().get(position);
				mBrandId = item.getId();
				queryWarePageCommon(false, false);
				mWareBrandAdapter.setCheckBrandId(item.getId());
				mWareBrandAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is passed to the scan helper, and an empty result ends in the
		// empty-scan toast inside doScanOrVoiceToSearch.
		String result = MyScanUtil.getInstance().getScanResult(requestCode, data);
		doScanOrVoiceToSearch(result);
	}

	/**
	 * An empty or null list leaves the tree, the selection and the ware list untouched, and no
	 * query is sent. Otherwise the tree is replaced and every node is indexed by id.
	 */
	public void refreshAdapterLeft(List<TreeBean> treeBeans) {
		if (MyCollectionUtil.isNotEmpty(treeBeans)) {
			mTreeList.clear();
			mTreeList.addAll(treeBeans);

			boolean canSearch = true;//能搜索
			// Only the first matching node becomes the default selection, because canSearch turns
			// false at the first match. Car orders match the fixed group type, and all other
			// orders match the ware-type kind. For example, nodes typed [other, kind, kind] under
			// a sales order select the second node.
			for (TreeBean treeBean : treeBeans) {
				treeMap.put(treeBean.get_id(), treeBean);//用于轻易取出树的信息
				String groupType = treeBean.getGroupType();
				if (canSearch) {
					if (Step5Util.getInstance().chooseWareModelByCarOrder(orderTypeEnum)) {//用车单(按固定分类显示)
						if (MyStringUtil.eq(groupType, GroupTypeEnum.FIXED_GROUP.getType())) {
							canSearch = false;
							mCurrentTreeBean = treeBean;
						}
					} else {
						if (MyStringUtil.eq(groupType, GroupTypeEnum.WARE_TYPE_KIND.getType())) {
							canSearch = false;
							mCurrentTreeBean = treeBean;
						}
					}
				}
			}
			// The id -1 fallback is used only when nothing matched and no node was selected
			// before, so a node chosen earlier survives a reload that has no match.
			if (mCurrentTreeBean == null) {
				mCurrentTreeBean = new TreeBean(-1, 0, "实物商品");
			}
			mTreeAdapter.setNodes(mTreeList, 1);
			mTreeAdapter.notifyDataSetChanged();
			// Once the default node is chosen, the first ware page loads automatically.
			queryWarePageCommon(false, false);
		}
	}

	/**
	 * Replaces the whole brand list; the brand highlight is kept separately in the adapter.
	 */
	public void refreshAdapterWareBrand(List<WareBrandBean> brands) {
		mWareBrandAdapter.setNewData(brands);
	}

	private int pageNo = 1;
	private int pageSize = 20;

	//当前列表
	public void refreshAdapterRight(List<ShopInfoBean.Data> data, boolean moreData) {
		// The frequent-ware look applies only in category mode when the selected node is the
		// frequent group.
		mWareAdapter.setOffenWare(!isQueryBrand && MyIdUtil.isGroupByOffen(mCurrentTreeBean));//常用商品
		if (pageNo == 1) {
			mWareAdapter.setNewData(data);
			mRefreshLayout.setNoMoreData(false);
			mRefreshLayout.finishRefresh();
		} else {
			mWareAdapter.addData(data);
			mRefreshLayout.setNoMoreData(false);
			mRefreshLayout.finishLoadMore();
		}
		if (MyCollectionUtil.isEmpty(data)) {
			mRefreshLayout.finishLoadMoreWithNoMoreData();
			ToastUtils.showCustomToast("没有更多数据");
		}
		//只有一条数据时自动点击
		if (moreData) {
			if (MyCollectionUtil.isNotEmpty(data) && data.size() == 1) {//只有一条数据
				mCurrentData = data.get(0);//保存当前点击的数据
				doIsAddedWare(mCurrentData.getWareId());
			}
		}
	}

	/**
	 * Relies on mCurrentData and mCurrentPosition from the tap that started the request. A userId
	 * of "1" means favourited, so the value flips to "0" and back.
	 */
	public void doSuccessFavoritesWare() {
		if (MyStringUtil.eq("1", mCurrentData.getUserId())) {
			ToastUtils.success("取消收藏成功");
			mCurrentData.setUserId("0");
		} else {
			ToastUtils.success("收藏成功");
			mCurrentData.setUserId("1");
		}
		//移除成功
		if (!isQueryBrand && MyIdUtil.isGroupByFav(mCurrentTreeBean)) {
			mWareAdapter.remove(mCurrentPosition);
		} else {
			mWareAdapter.getData().set(mCurrentPosition, mCurrentData);
		}
		mWareAdapter.notifyDataSetChanged();
	}

	/**
	 * Records the tapped item and position first, because the dialogs and presenter callbacks
	 * started here read them later.
	 */
	private void doItemListenerRight(BaseQuickAdapter adapter, View view, int position) {/*===点击事件===*/
		mCurrentData = (ShopInfoBean.Data) adapter.getData().get(position);
		mCurrentPosition = position;
		int i = view.getId();
		if (i == R.id.iv_add_choose_shop) {
			doIsAddedWare(mCurrentData.getWareId());
		} else if (i == R.id.iv_save_choose_shop) {
			// In the frequent-ware group the save button asks to remove the ware from that group,
			// and everywhere else it sends the favourite request with the current userId.
			if (!isQueryBrand && MyIdUtil.isGroupByOffen(mCurrentTreeBean)) {
				showDialogDelSaleWare();//常用商品
			} else {
				String userId = mCurrentData.getUserId();
				getP().addDataFavoritesWare(context, String.valueOf(mCurrentData.getWareId()), userId);
			}
		}
	}

	private void showDialogVoice() {
		MyVoiceDialog dialog = new MyVoiceDialog(context);
		dialog.show();
		dialog.setOnSuccessOnclick(new MyVoiceDialog.OnSuccessListener() {
			@Override
			public void onSuccessOnclick(String result) {
				doScanOrVoiceToSearch(result);
			}
		});
	}

	/**
	 * On OK the zero-stock flag flips, is saved to preferences and relabelled, and the list
	 * reloads from page 1.
	 */
	private void showDialogFilter0() {
		MyDialogUtil.getInstance()
				.showDialogFilter0(context, showNoZero)
				.setOnOkClickListener(new OnOkClickListener() {
					@Override
					public void onOkClickListener() {
						showNoZero = !showNoZero;
						SPUtils.setBoolean(ConstantUtils.Sp.STORAGE_ZERO, showNoZero);
						mTvStorage0.setText(showNoZero ? "已过滤0库存" : "过滤0库存");
						queryWarePageCommon(false, false);
					}
				});
	}

	private void showDialogTagWare() {
		MyDialogUtil.getInstance()
				.showDialogTagWare(context)
				.setOnItemClickListener(new OnDialogItemClickListener() {
					@Override
					public void onItemClickListener(DialogMenuItem item) {
						// The chosen menu item's resource id becomes the tag as a string, and its
						// name becomes the header label.
						mTagWare = item.mResId + "";
						mTvHeadLeft2.setText(item.mOperName);
						queryWarePageCommon(false, false);
					}
				});
	}

	/**
	 * Scan and voice text replaces the search box contents and searches with a loading dialog;
	 * empty text only shows a toast.
	 */
	private void doScanOrVoiceToSearch(String result) {
		if (MyStringUtil.isNotEmpty(result)) {
			MyEditTextUtil.setSelectionLast(result, mEtSearch);
			queryWarePageCommon(false, true);
		} else {
			ToastUtils.showCustomToast("扫描内容为空");
		}
	}

	/**
	 * Already chosen wares ask for confirmation before being added again; new ones go straight to
	 * the add dialog.
	 */
	private void doIsAddedWare(int wareId) {
		boolean isAdded = mDo.doIsAddedWare(wareId, mAddedWareIds);
		if (isAdded) {
			showDialogIsAgainAddWare(mCurrentData);
		} else {
			addWare(mCurrentData);
		}
	}

	/**
	 * 再次选择
	 **/
	private void showDialogIsAgainAddWare(final ShopInfoBean.Data data) {
		// Sales info card mode refuses duplicates outright, while other modes let the user add the
		// same ware again.
		if (Step5Util.getInstance().chooseWareModelByXsxj(orderTypeEnum)) {//选择销售信息卡模式
			ToastUtils.showCustomToast("该商品已添加，不能重复添加");
		} else {
			final NormalDialog dialog = new NormalDialog(context);
			dialog.content("该商品已添加过，是否继续添加该商品?").btnText("取消", "添加").show();
			dialog.setOnBtnClickL(null,
					new OnBtnClickL() {
						@Override
						public void onBtnClick() {
							addWare(data);
						}
					});
		}
	}

	/**
	 * Picks the input dialog by mode, in this order: sales info card, then stock move, then the
	 * fee dialog when hasFee is set, then the standard ware dialog. Only the card dialog uses the
	 * data argument; the others read mCurrentData.
	 */
	public void addWare(ShopInfoBean.Data data) {/*===加商品到界面===*/
		XLog.d("下单选择的商品信息：mCurrentData=" + JSONObject.toJSONString(mCurrentData));
		if (Step5Util.getInstance().chooseWareModelByXsxj(orderTypeEnum)) {
			showDialogXsxj(data.getWareNm());
		} else if (Step5Util.getInstance().chooseWareModelByReturnManagerStkMove(orderTypeEnum)) {
			showDialogMaxMinUnit();
		} else {
			if (hasFee) {
				showDialogWareFee();
			} else {
				showDialogWare();
			}
		}
	}

	public void showDialogXsxj(String wareName) {
		MyChooseWareXsxjDialog dialog = new MyChooseWareXsxjDialog(context);
		dialog.showUI(wareName);
		dialog.setOnClickListener(new MyChooseWareXsxjDialog.OnClickListener() {
			@Override
			public void setOnClickListener(String repairXh, String repairXm, String repairGcrq, String repairZgdh, String repairGdhm) {
				// Builds the chosen ware from mCurrentData and the five card fields, then confirms
				// it without the promotion lookup.
				ShopInfoBean.Data data = WareUtil.changeToTableWare4(mCurrentData, repairXh, repairXm, repairGcrq, repairZgdh, repairGdhm);
				doConfirm(data, false);
			}
		});
	}

	public void showDialogWare() {
		MyChooseWareDialog dialog = new MyChooseWareDialog(context, orderTypeEnum, hasOnlyCount, cid, mEditPrice);
		// Passes mScanResult so a ware reached by a phone scan shows the scanned code.
		dialog.showUI(mCurrentData, mScanResult, true);
		dialog.setOnOkListener(new MyChooseWareDialog.OnOkListener() {
			@Override
			public void setOnOkListener(String amount, String money, String yfMoney, String tax, String discount, String deprePrice, String
					salePrice, String prime, String prodnDate, String deptDate, String unit, String miniUnit, int intUnit,
										String stkCode, String stkName) {
				// Works on clone() of mCurrentData, so the values typed in the dialog go to the
				// chosen copy rather than the row item. Confirming with hasThird true allows the
				// promotion lookup.
				ShopInfoBean.Data data = mCurrentData.clone();
				data = WareUtil.chooseWareByDialogModel(data, amount, money, yfMoney, tax, discount, deprePrice, salePrice, prodnDate,
						deptDate, unit, miniUnit, prime, intUnit, stkCode, stkName);
				doConfirm(data, true);
			}
		});
	}

	public void showDialogWareFee() {
		MyChooseWareFeeDialog dialog = new MyChooseWareFeeDialog(context);
		dialog.showUI(mCurrentData, true);
		dialog.setOnOkListener(new MyChooseWareFeeDialog.OnOkListener() {
			@Override
			public void setOnOkListener(String amount, String money, String yfMoney, String tax, String discount, String deprePrice,
										String salePrice) {
				ShopInfoBean.Data data = mCurrentData.clone();
				// The fee dialog only supplies price fields, so dates, units, stock and unit index
				// are passed as null or 0.
				data = WareUtil.chooseWareByDialogModel(data, amount, money, yfMoney, tax, discount, deprePrice, salePrice, null, null,
						null, null, null, 0, null, null);
				doConfirm(data, true);
			}
		});
	}

	//显示最大小单位(调拨)
	public void showDialogMaxMinUnit() {
		TableResult tableResult = new TableResult();
		tableResult.setTitle(mCurrentData.getWareNm());
		tableResult.setMaxQtyB(true);
		tableResult.setMinQtyB(true);
		tableResult.setProduceDateB(true);
		tableResult.setRemarkB(true);

		tableResult.setMaxUnit(mCurrentData.getWareDw());
		tableResult.setMinUnit(mCurrentData.getMinUnit());

		String maxQty = MyUnitUtil.getMaxQty(mCurrentData.getMinStkQty(), mCurrentData.getHsNum());
		tableResult.setMaxQty(maxQty);
		String minQty = MyUnitUtil.getMinQty(mCurrentData.getMinStkQty(), mCurrentData.getHsNum());
		tableResult.setMinQty(minQty);
		tableResult.setProduceDate("");
		tableResult.setRemark("");
		tableResult.setTableClickEnum(TableClickEnum.SHOW_DIALOG_MAX_QTY);

		MyTableDialog dialog = new MyTableDialog(context);
		dialog.showUI(tableResult);
		dialog.setOnOkListener(new MyTableDialog.OnOkListener() {
			@Override
			public void setOnListener(TableResult tableResult) {
				// Blank quantities become "0". Unlike the other dialogs this writes into
				// mCurrentData itself and adds it straight to the map, so no promotion lookup
				// runs.
				if (MyNullUtil.isNotNull(tableResult)) {
					mCurrentData.setMaxQty(MyStringUtil.isEmpty(tableResult.getMaxQty()) ? "0" : tableResult.getMaxQty());
					mCurrentData.setMinQty(MyStringUtil.isEmpty(tableResult.getMinQty()) ? "0" : tableResult.getMinQty());
					mCurrentData.setCurrentProductDate(tableResult.getProduceDate());
					mCurrentData.setCurrentBz(tableResult.getRemark());
					//已添加项
					mAddedWareIds.add(mCurrentData.getWareId());
					// The second argument tells the adapter whether the chosen unit code is the
					// minimum unit code.
					mWareAdapter.addMap(mCurrentData, MyStringUtil.eq(mCurrentData.getCurrentCode(), mCurrentData.getMinUnitCode()),
							mCurrentData.getCurrentCount(), null, false);
					setSumUI();
				}
			}
		});
	}


	/**
	 * The promotion lookup runs only when hasThird is set, the network is connected and the order
	 * is a Dh, car or Tj order. Every other case adds the ware at once. The promotion path records
	 * the id and updates the count in its own callback.
	 */
	private void doConfirm(ShopInfoBean.Data data, boolean hasThird) {
		if (MyTrueUtil.isTrue(hasThird) && MyTrueUtil.isTrue(true) && MyNetWorkUtil.isNetworkConnected()
				&& (Step5Util.getInstance().isDhOrder(orderTypeEnum)
				|| Step5Util.getInstance().isCarOrder(orderTypeEnum)
				|| Step5Util.getInstance().isTjOrder(orderTypeEnum)
		)
		) {
			doPromotionWare(data);
		} else {
			// The id comes from mCurrentData, which is the ware the chosen data was built from.
			mAddedWareIds.add(mCurrentData.getWareId());
			mWareAdapter.addMap(data, MyStringUtil.eq(data.getCurrentCode(), data.getMinUnitCode()), data.getCurrentCount(), null, false);
			setSumUI();
		}
	}

	//设置已选商品数
	private void setSumUI() {
		// Counts entries in the chosen-ware map, so the label follows map keys rather than
		// quantities.
		int size = mWareAdapter.mMapAddWare.size();
		mTvSum.setText(MyStringUtil.show(size + ""));
	}

	//点击选商品弹出对话框
	private void showDialogBottomShopping() {
		MyChooseWareShoppingDialog dialog = new MyChooseWareShoppingDialog(context, mWareAdapter.mMapAddWare);
		dialog.show();
		// The shopping dialog can edit the map, so on cancel the list is redrawn and the count
		// recalculated.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				mWareAdapter.notifyDataSetChanged();
				setSumUI();
			}
		});
	}

	/**
	 * 移除常用商品
	 **/
	private void showDialogDelSaleWare() {
		MyDialogUtil.getInstance()
				.showDialogPublicTip(context, "是否确定从常售商品中移除：" + mCurrentData.getWareNm())
				.setOnOkClickListener(new OnOkClickListener() {
					@Override
					public void onOkClickListener() {
						// Sends the current ware and client to the presenter;
						// doDelSuccessBySaleWare handles the success.
						getP().updateStatusSaleWare(context, mCurrentData.getWareId(), cid);
					}
				});
	}

	//移除成功
	public void doDelSuccessBySaleWare() {
		ToastUtils.success("常售商品移除成功");
		mWareAdapter.remove(mCurrentPosition);
		mWareAdapter.notifyDataSetChanged();
	}

	public void showDialogPublicSearch() {
		new MyPublicSearchPopup(context)
				.init(mSearchResult)
				.setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
					@Override
					public void onOkListener(SearchResult searchResult) {
						// The popup's result replaces the whole filter object. Its keyword is
						// copied into the search box because queryWarePageCommon reads the keyword
						// back from the box.
						mSearchResult = searchResult;
						mEtSearch.setText(MyStringUtil.show(mSearchResult.getSearch().getSearch()));
						MyEditTextUtil.setSelectionLast(mSearchResult.getSearch().getSearch(), mEtSearch);
						queryWarePageCommon(false, false);
					}
				});
	}

	//=====================================以下是促销商品送商品=======================================


	//促销商品送规则商品
	private void doPromotionWare(final ShopInfoBean.Data ware) {
		MyParsentUtil.getInstance().queryPromotionWare(context, cid, ware, orderTypeEnum)
				.setOnPromotionWareListListener(new OnPromotionWareListListener() {
					@Override
					public void onPromotionWareListListener(List<PromotionWareBean> promotionWares) {
						if (MyCollectionUtil.isNotEmpty(promotionWares)) {
							// The index is set on the ware before it is added, so the map entry
							// and every gift carry the same value.
							String promIndexAppend = MyPromotionWareUtil.getInstance().getPromIndexAppend();//促销商品唯一标识
							ware.setPromIndex(promIndexAppend);
							//添加本商品
							mWareAdapter.addMap(ware, MyStringUtil.eq(ware.getCurrentCode(), ware.getMinUnitCode()),
									ware.getCurrentCount(), null, false);
							for (PromotionWareBean bean : promotionWares) {
								ShopInfoBean.Data promotionWare = MyPromotionWareUtil.getInstance().getPromotionWare(bean,
										ware.getPromIndex());
								mWareAdapter.addMap(promotionWare, MyStringUtil.eq(promotionWare.getCurrentCode(), promotionWare.getMinUnitCode()),
										promotionWare.getCurrentCount(), null, false);
							}
						} else {
							//没有促销商品
							mWareAdapter.addMap(ware, MyStringUtil.eq(ware.getCurrentCode(), ware.getMinUnitCode()), ware.getCurrentCount(),
									null,
									false);
						}
						mAddedWareIds.add(ware.getWareId());
						setSumUI();
					}
				});
	}

	//=====================================以上是促销商品送商品=======================================

}
