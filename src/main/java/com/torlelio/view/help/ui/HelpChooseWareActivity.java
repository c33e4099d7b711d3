/*
 * Lets the user browse wares through a category tree on the left and a paged ware list on the
 * right, choose units in a spec dialog, and collect the picks in the adapter's mMapAddWare, whose
 * size is shown at the bottom. initData runs initDo, initIntent, initUI and doIntent in that
 * order, so the helper, client id and added ids exist before the adapters are built and the first
 * query is sent. Every list query goes through queryWarePageCommon, which resets or advances
 * pageNo and sends the shared mSearchResult filter. refreshAdapterRight then replaces or appends
 * rows depending on pageNo. A tapped ware is kept in mCurrentData while its dialogs run, and picks
 * made elsewhere arrive as ChooseWareShoppingEvent on the main thread and go into the same map.
 */
package com.torlelio.view.help.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.event.ChooseWareShoppingEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyEditTextUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.help.parsent.PHelpChooseWare;
import com.torlelio.view.help.util.HelpChooseWareUtil;
import com.torlelio.view.step.WareUtil;
import com.torlelio.view.step.adapter.WareAdapter;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.ware.adapter.WareTreeAdapter;
import com.torlelio.widget.dialog.MyChooseWareDialog;
import com.torlelio.widget.dialog.MyChooseWareShoppingDialog;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.talvatec.qiweibao.R;
import com.zhy.tree.bean.Node;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends XActivity with PHelpChooseWare as its presenter type; the fields below are bound views,
 * then selection and paging state.
 */
public class HelpChooseWareActivity extends XActivity<PHelpChooseWare> {

    /**
     * Supplies the PHelpChooseWare instance; the type and ware queries in doIntent and
     * queryWarePageCommon go through getP().
     */
    @Override
    public PHelpChooseWare newP() {
        return new PHelpChooseWare();
    }

    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.sb_search)
    View mViewSearch;
    @BindView(R.id.iv_screen)
    View mViewScreen;
    @BindView(R.id.view_ware_type_ware_brand)
    View mViewWareTypeWareBrand;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_storage_0)
    TextView mTvStorage0;
    @BindView(R.id.tv_sum_choose_shop)
    TextView mTvSum;
    @BindView(R.id.tv_confirm_choose_shop)
    TextView mTvConfirm;
    /**
     * This id comes from com.zenmelio.cashier.R, not the app's own R.
     */
    @BindView(com.zenmelio.cashier.R.id.tv_add_ware_model_change)
    TextView mTvAddWareModelChange;
    @BindView(R.id.rv_right)
    RecyclerView mRvRight;
    @BindView(R.id.sb_close_left)
    StateButton mSbCloseLeft;
    @BindView(R.id.lv_tree)
    ListView mTreeListView;
    /**
     * Right-hand list adapter; its mMapAddWare map holds the chosen entries, and the map's size is
     * what setSumUI displays.
     */
    private WareAdapter mWareAdapter;
    private WareTreeAdapter<TreeBean> mTreeAdapter;
    /**
     * Category id filtering the list, kept as a string; refreshAdapterLeft's first query sets it
     * to null, and search, refresh and load-more reuse whatever it holds.
     */
    private String mWareType;
    /**
     * Ware last tapped on the right; showDialogWare and doConfirm both read it, so it must be set
     * before the spec dialog opens.
     */
    private ShopInfoBean.Data mCurrentData;
    private boolean mAddWareMode;//是否累加模式
    /**
     * Reset to an empty string on each list query and handed to the spec dialog in showDialogWare.
     */
    private String mScanResult;
    private HelpChooseWareUtil mDo;


    private String mShopMemberId;//客户id
    /**
     * Filled from the intent and appended to by doConfirm; also handed to the ware adapter when it
     * is built.
     */
    private ArrayList<Integer> mAddedWareIds = new ArrayList<>();   //已添加的商品id
    private OrderTypeEnum orderTypeEnum =OrderTypeEnum.ORDER_HELP_ORDER_ADD;     //订单类型

    /**
     * One-based page index: page 1 replaces the list, any higher page appends; e.g. a refresh
     * followed by two load-mores requests pages 1, 2 and 3.
     */
    private int pageNo = 1;
    /**
     * Backing list for the tree adapter; refreshAdapterLeft refills it in place instead of
     * swapping the reference.
     */
    private List<TreeBean> mTreeList = new ArrayList<>();


    /**
     * Shared search and filter state: the edit box text is copied into it before each query, and
     * the filter popup may replace the whole object.
     */
    private SearchResult mSearchResult;

    /**
     * Built in the constructor, so the filter exists before initData runs and before any popup or
     * query uses it.
     */
    public HelpChooseWareActivity() {
        mSearchResult = SearchResultUtil.initByHelpChooseWare();
    }

    /**
     * Stores a pick made outside this screen under the event's key, so an existing key is
     * overwritten, then lets the adapter update its cache for that ware and unit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseWareShoppingEvent event) {
        String key = event.getKey();
        mWareAdapter.mMapAddWare.put(key, event.getWare());
        mWareAdapter.refreshCache(event.getWare(), event.getMinUnit(), event.getTypeEnum());
    }

    /**
     * Order matters: the helper must exist before initUI hands the adapter to mDo, the intent is
     * read before the adapter receives mAddedWareIds, and the views must be ready before doIntent
     * starts the first query.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initDo();
        initIntent();
        initUI();
        doIntent();
    }

    /**
     * 初始化控制方法
     */
    private void initDo() {
        mDo = new HelpChooseWareUtil();
    }


    /**
     * 初始化意图
     */
    private void initIntent() {
        // With no intent, mShopMemberId stays null and mAddedWareIds stays empty.
        Intent intent = getIntent();
        if (intent != null) {
            mShopMemberId = intent.getStringExtra("clientId");
            ArrayList<Integer> integerArrayListExtra = intent.getIntegerArrayListExtra("choose_ware_id");
            // Only a non-empty list replaces the ids, so an empty or missing extra keeps the
            // current list.
            if (MyCollectionUtil.isNotEmpty(integerArrayListExtra)) {
                mAddedWareIds.clear();
                mAddedWareIds.addAll(integerArrayListExtra);
            }
        }
    }

    /**
     * 选择商品处理意图
     */
    private void doIntent() {
        // Starts by loading the category tree; wares are requested from refreshAdapterLeft once a
        // non-empty tree is delivered.
        getP().queryWareTypeCommon(context);
    }

    /**
     * 查询商品
     */
    public void queryWarePageCommon(boolean nextPage, String wareType, boolean isShowLoading) {
        //判断是否下一页
        if (nextPage) {
            // Load-more advances the page; any other call restarts at page 1, so
            // refreshAdapterRight replaces rows instead of appending.
            pageNo++;
        } else {
            pageNo = 1;
        }

        //设置商品类型
        mWareType = wareType;
        mScanResult = "";
        //设置搜索栏内容
        String search = mEtSearch.getText().toString().trim();
        // Copies the trimmed box text into the shared filter, so the query and the filter popup
        // see the same keyword.
        mSearchResult.getSearch().setSearch(search);
        //防止切换商品类型，左边商品类型字体无高亮颜色
        if (MyStringUtil.isNotEmpty(wareType)) {
            // Tree ids travel as strings, so type "12" highlights node 12 again; a null or empty
            // type skips the highlight.
            int nodeId = Integer.valueOf(wareType);
            mTreeAdapter.setCheckedNodeId(nodeId);
            mTreeAdapter.notifyDataSetChanged();
        }

        // A null wareType is passed on unchanged, as on the first query after the tree loads.
        getP().queryCommonWare(context, mSearchResult, mShopMemberId, wareType, pageNo, isShowLoading);
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        initHead();
        initSearch();
        initWareTypeBrand();
        initBottom();
        initCloseLeft();
        initAdapter();
    }

    /**
     * 初始化头部
     */
    private void initHead() {
        //标题栏
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("选择商品");
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen through the app's ActivityManager.
                ActivityManager.getInstance().closeActivity(context);
            }
        });
    }

    /**
     * 初始化搜索栏
     */
    private void initSearch() {
        mEtSearch.setHint("请输入商品名称");

        mViewScreen.setVisibility(View.VISIBLE);
        //搜索
        MyEditTextUtil.getInstance().initSearch(mEtSearch).setOnSearchListener(new MyEditTextUtil.OnSearchListener() {
            @Override
            public void onSearchListener(String searchText) {
                // Keyboard search and the search button both restart at page 1 within the current
                // category.
                queryWarePageCommon(false, mWareType, false);
            }
        });
        mViewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryWarePageCommon(false, mWareType, false);
            }
        });

        // The filter icon opens the popup, which may replace mSearchResult and query again.
        mViewScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogPublicSearch();
            }
        });
    }

    /**
     * 初始化品牌
     */
    private void initWareTypeBrand() {
        // The type and brand bar is hidden on this screen.
        mViewWareTypeWareBrand.setVisibility(View.GONE);
    }

    /**
     * 初始化底部
     */
    private void initBottom() {
        mTvStorage0.setVisibility(View.INVISIBLE);
        //addwaremodel
        doAddWareModelUI();
        mTvSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogBottomShopping();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDo.doBottomConfirm(context);
            }
        });
        mTvAddWareModelChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the inverted flag, then rereads it through doAddWareModelUI so field and
                // preference agree before the rows are redrawn and the count is refreshed.
                if (mTvAddWareModelChange.getVisibility() == View.VISIBLE) {
                    SPUtils.setBoolean(ConstantUtils.Sp.ADD_WARE_MODEL, !mAddWareMode);
                    doAddWareModelUI();
                    mWareAdapter.setAddWareModel(mAddWareMode);
                    mWareAdapter.notifyDataSetChanged();
                    setSumUI();
                }
            }
        });
    }

    private void initCloseLeft() {
        // Starts at "<" because the tree starts visible; a tap hides the tree and shows ">", and
        // another tap brings it back.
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

    private void initAdapter() {

        try {
            mTreeAdapter = new WareTreeAdapter<>(mTreeListView, context, mTreeList, 0);
            mTreeListView.setAdapter(mTreeAdapter);
            // A tree node click requeries page 1, filtered by that node's id.
            mTreeAdapter.setOnTreeNodeClickListener(new WareTreeAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    doOnItemListenerLeft(node);
                }
            });
        } catch (Exception e) {
        }
        //right
        doAddWareModelUI();
        mWareAdapter = new WareAdapter(orderTypeEnum, mAddedWareIds, mAddWareMode);
        mDo.doInitAdapter(context, mRvRight, mWareAdapter);
        mWareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                doItemListenerRight(adapter, view, position);
            }
        });
        // Pull-to-refresh restarts at page 1 and load-more asks for the next page; both keep the
        // current category and filter.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryWarePageCommon(false, mWareType, false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryWarePageCommon(true, mWareType, false);
            }
        });
        // A unit click inside a row recomputes the bottom count.
        mWareAdapter.setOnUnitClickListener(new WareAdapter.OnUnitClickListener() {
            @Override
            public void setOnUnitClickListener() {
                setSumUI();
            }
        });


    }

    /**
     * Null or empty tree results are ignored, so the old tree stays and no ware query is sent;
     * otherwise the tree is refilled and page 1 of all wares is requested with a null type.
     */
    public void refreshAdapterLeft(List<TreeBean> list) {
        if (MyCollectionUtil.isNotEmpty(list)) {
            mTreeList.clear();
            mTreeList.addAll(list);
            mTreeAdapter.setNodes(mTreeList, 1);
            mTreeAdapter.notifyDataSetChanged();
            //主动去请求商品列表
            queryWarePageCommon(false, null, false);
        }
    }

    /**
     * pageNo chooses the mode: page 1 replaces rows and ends the refresh, later pages append and
     * end the load-more. An empty page, e.g. page 3 returning [], then marks the end and shows the
     * toast; an empty page 1 does too.
     */
    public void refreshAdapterRight(List<ShopInfoBean.Data> datas) {
        if (pageNo == 1) {
            mWareAdapter.setNewData(datas);
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.finishRefresh();
        } else {
            mWareAdapter.addData(datas);
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.finishLoadMore();
        }

        if (MyCollectionUtil.isEmpty(datas)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }


    /**
     * Node id 7 becomes type "7", queried from page 1.
     */
    private void doOnItemListenerLeft(Node node) {
        queryWarePageCommon(false, String.valueOf(node.getId()), false);
    }

    private void doItemListenerRight(BaseQuickAdapter adapter, View view, int position) {
        // The row item is cast to ShopInfoBean.Data and kept in mCurrentData for the dialogs and
        // doConfirm.
        mCurrentData = (ShopInfoBean.Data) adapter.getData().get(position);
        doIsAddedWare(mCurrentData.getWareId());
    }

    public void doAddWareModelUI() {
        // Reread on every call, so mAddWareMode mirrors the stored preference.
        mAddWareMode = SPUtils.getBoolean_true(ConstantUtils.Sp.ADD_WARE_MODEL);
    }

    private void doIsAddedWare(int wareId) {
        // The helper checks the id against mAddedWareIds; a ware already added needs confirmation
        // first, a new one goes straight to the spec dialog.
        boolean added = mDo.doIsAddedWare(wareId, mAddedWareIds);
        if (added) {
            showDialogIsAgainAddWare(mCurrentData);
        } else {
            addWare(mCurrentData);
        }
    }

    /**
     * Only the second button, the add button, gets a handler; the first is given null.
     */
    private void showDialogIsAgainAddWare(final ShopInfoBean.Data data) {
        final NormalDialog dialog = new NormalDialog(context);
        final String content = "该商品已添加过，是否继续添加该商品?";
        dialog.content(content)
                .btnText("取消", "添加")
                .show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                addWare(data);
            }
        });
    }

    //=============================================弹窗

    public void addWare(final ShopInfoBean.Data data) {
        showDialogWare();
    }


    /**
     * 选择商品规格--弹窗
     */
    public void showDialogWare() {
        // The dialog is filled from mCurrentData and mScanResult, and the client id is passed to
        // it.
        MyChooseWareDialog dialog = new MyChooseWareDialog(context, orderTypeEnum, false, mShopMemberId, true);
        dialog.showUI(mCurrentData, mScanResult, true);
        // On OK, WareUtil builds the picked entry from a clone of mCurrentData and the dialog's
        // values, with its last two arguments null, and doConfirm stores it.
        dialog.setOnOkListener(new MyChooseWareDialog.OnOkListener() {
            @Override
            public void setOnOkListener(String wareId, String wareName, String wareBuyPrice, String wareLowPrice, String wareHighPrice, String wareNum, String wareCode,
                                        String minUnitNum, String areaDiscount, String afterDiscount, String ladderDiscount,
                                        String unitId, int minUnitId, String unitNum, String barCode) {


                //1.实例化
                ShopInfoBean.Data tempBean = mCurrentData.clone();
                //2.封装  仓库 库存 商品属性
                ShopInfoBean.Data data = WareUtil.chooseWareByDialogModel(tempBean, wareId, wareName, wareBuyPrice, wareLowPrice, wareHighPrice, wareNum, wareCode, areaDiscount, afterDiscount, ladderDiscount, unitId, minUnitNum, minUnitId, null, null);

                //3.保存
                doConfirm(data, true);
            }
        });
    }

    /**
     * Records the ware id, so a repeat add appends it a second time, then adds the entry to the
     * adapter map with a flag saying whether the current unit code equals the minimum unit code,
     * and refreshes the count.
     */
    private void doConfirm(ShopInfoBean.Data data, boolean isSingle) {
        mAddedWareIds.add(mCurrentData.getWareId());
        mWareAdapter.addMap(data, MyStringUtil.eq(data.getCurrentCode(), data.getMinUnitCode()), data.getCurrentCount(), null, false);
        setSumUI();
    }

    private void setSumUI() {
        // Shows the number of map entries, not quantities; e.g. three stored entries display 3.
        int size = mWareAdapter.mMapAddWare.size();
        mTvSum.setText(MyStringUtil.show("" + size));
    }


    /**
     * 底部-显示弹窗
     */
    private void showDialogBottomShopping() {

        // The dialog is given the adapter's mMapAddWare; cancelling it is the point at which rows
        // are redrawn and the count is recomputed.
        MyChooseWareShoppingDialog dialog = new MyChooseWareShoppingDialog(context, mWareAdapter.mMapAddWare);
        dialog.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                //删除商品之后，刷新adapter
                mWareAdapter.notifyDataSetChanged();
                setSumUI();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_choose_ware;
    }

    /**
     * Turns on the event bus for this activity so onEvent receives ChooseWareShoppingEvent.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * On OK the popup's SearchResult replaces the shared one, its keyword goes back into the box
     * with the cursor at the end, and page 1 is queried; that query then copies the box text back
     * into the filter.
     */
    public void showDialogPublicSearch() {
        new MyPublicSearchPopup(context).init(mSearchResult)
                .setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
                    @Override
                    public void onOkListener(SearchResult searchResult) {
                        mSearchResult = searchResult;
                        mEtSearch.setText(MyStringUtil.show(mSearchResult.getSearch().getSearch()));
                        MyEditTextUtil.setSelectionLast(mSearchResult.getSearch().getSearch(), mEtSearch);

                        queryWarePageCommon(false, mWareType, false);
                    }
                });
    }
}
