/*
 * Runs a product management screen with a collapsible category tree on the left and a paged,
 * pull-to-refresh product list on the right. Queries go through the presenter from getP(), and the
 * p-prefixed methods take result lists or values and apply them to the adapters and the helper
 * mDo. Startup runs initDo, initUI, then the tree query; pRefreshAdapterLeft fills the tree and
 * requests the first node's products, and pRefreshAdapterRight replaces or appends rows depending
 * on pageNo. The current query state lives in public fields that the refresh listeners reuse and
 * the helper reads and writes: page, request type, category id, leaf flag, search, catalog type
 * and sort. Codes from the device scanner (only while resumed) or from the camera scan activity
 * both go to mDo.doScanResult.
 */
package com.torlelio.view.ware.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.ChooseWareRequestEnum;
import com.torlelio.common.ServiceWareEnum;
import com.torlelio.common.SortEnum;
import com.torlelio.common.WareCatalogTypeEnum;
import com.torlelio.common.WareSourceTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyScanUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.longconnection.MyCustomPhoneUtil;
import com.torlelio.view.ware.adapter.WareManagerAdapter;
import com.torlelio.view.ware.adapter.WareTreeAdapter;
import com.torlelio.view.ware.model.WareBean;
import com.torlelio.view.ware.parsent.PWareManager;
import com.torlelio.view.ware.util.WareManagerUtil;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchBean;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.torlelio.widget.dialog.search.SearchWareIsTypeBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.zhy.tree.bean.Node;

import java.util.ArrayList;
import java.util.List;

public class WareManagerActivity extends XActivity<PWareManager> {

    /**
     * Helper built around this activity in initDo; it must exist before initHead, which calls
     * mDo.doHead, and before any scan callback arrives.
     */
    public WareManagerUtil mDo;

    @BindView(R.id.parent)
    LinearLayout parent;
    //头部
    @BindView(R.id.head_left)
    public View mHeadLeft;
    @BindView(R.id.head_right)
    public View mHeadRight;
    @BindView(R.id.head_right2)
    public View mHeadRight2;
    @BindView(R.id.head_right3)
    public View mHeadRight3;
    @BindView(R.id.tv_head_title)
    public TextView mTvHeadTitle;
    @BindView(R.id.iv_head_right)
    public ImageView mIvHeadRight;
    @BindView(R.id.iv_head_right2)
    public ImageView mIvHeadRight2;
    @BindView(R.id.iv_head_right3)
    public ImageView mIvHeadRight3;

    //------------------------------------组件-------------------------------------------

    @BindView(R.id.sb_close_left)
    StateButton mSbCloseLeft;

    //排序
    @BindView(R.id.sb_sort)
    public StateButton mSbSort;
    @BindView(R.id.sb_clear_sort)
    public StateButton mSbClearSort;
    @BindView(R.id.cb_switch_sort)
    public CheckBox mCbSwitchSort;
    @BindView(R.id.view_sort)
    public View mViewSort;//排序组件

    //数据
    @BindView(R.id.lv_tree)
    ListView mLvTree;//左侧树形菜单
    @BindView(R.id.rv_right)
    RecyclerView mRvRight;//右侧商品
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    //------------------------------------数据-------------------------------------------
    public int pageNo = 1;
    /**
     * Rows asked for per request, passed unchanged to queryCommonWare.
     */
    public int pageSize = 20;
    //商品扩展类型
    public ChooseWareRequestEnum mRequestEnum = ChooseWareRequestEnum.C_WARE_TYPE;
    //排序
    public SortEnum sortEnum = SortEnum.SUM;
    /**
     * Both codes are stored by addSort from its arguments before the add request is sent.
     */
    public String minSortCode;//预售排序吗
    public String maxSortCode;//实际售卖排序吗
    public WareCatalogTypeEnum wareCatalogTypeEnum = WareCatalogTypeEnum.STK_WARE;
    /**
     * Category passed to queryMaxSort; it starts at 0 and nothing in this class reassigns it.
     */
    public int currentWareType = 0;
    public String currentWareTypeName = WareCatalogTypeEnum.STK_WARE.getName();


    //-------------------------------------方法------------------------------
    //树形菜单
    public WareTreeAdapter<TreeBean> mTreeAdapter;
    /**
     * Same list instance handed to the tree adapter at construction; pRefreshAdapterLeft clears
     * and refills it in place instead of replacing the reference.
     */
    public List<TreeBean> mTreeList = new ArrayList<>();
    //商品
    public WareManagerAdapter mRightAdapter;
    //排序条件
    public WareBean currentWearByScanSort;
    //searchBean  -搜索组件  adapter刷新
    public SearchResult mSearchResult = SearchResultUtil.initByWareManager();
    public String mWareType;//消费方式(暂时不用)或者商品种类
    /**
     * Kept together with mWareType and mRequestEnum so the refresh and load-more listeners can
     * repeat the last query.
     */
    public boolean mIsLeaf;//是否是子节点
    //新增商品
    public String mWareTypeByAdd;
    /**
     * Category preset for the add screen opened by mHeadRight; it is non-null only when the
     * catalog is STK_WARE and a leaf category was the last query.
     */
    public String mWareTypeNameByAdd;

    /**
     * Last code delivered by the device scanner listener.
     */
    public String mScanResult;


    /**
     * 根据条形码查询商品
     *
     * @param bc
     * @param showLoadding
     */
    public void queryWareByBarCord(String bc, boolean showLoadding) {
        // Sends the code with an empty third argument and the current catalog type.
        getP().queryWareByBarCord(context, bc, "", wareCatalogTypeEnum, showLoadding);
    }

    /**
     * 查询树形商品
     */
    public void queryWareType() {
        // Requests the category tree of the catalog currently selected in wareCatalogTypeEnum.
        getP().queryWareTypeTree(context, wareCatalogTypeEnum);
    }

    /**
     * 查询商品
     *
     * @param requestEnum
     * @param isLoadMore
     * @param leaf
     * @param wareType
     * @param wareTypeName
     */
    public void queryWarePageCommon(ChooseWareRequestEnum requestEnum, //查询类型
                                    boolean isLoadMore,//是否是加载更多
                                    boolean leaf,//是否是子节点
                                    String wareType,//分类id或者消费方式id
                                    String wareTypeName//种类名或者消费方式名称
    ) {
        // Load more moves to the next page, any other call restarts at page 1; for example, after
        // pages 1 and 2, load more asks for page 3, while a new category click asks for page 1 so
        // the list is replaced.
        if (isLoadMore) {
            pageNo++;
        } else {
            pageNo = 1;
        }

        // Stored before sending so later refresh and load-more calls use the same filter.
        mWareType = wareType;
        mRequestEnum = requestEnum;//请求类型
        // The keyword applies to every request type, not only keyword searches; with no search
        // bean the request carries a null keyword.
        SearchBean searchBean = mSearchResult.getSearch();
        String search = null;
        if (MyNullUtil.isNotNull(searchBean)) {
            search = searchBean.getSearch();//关键字
        }

        // The request is sent before the highlight and add-preset updates below, which run
        // whatever the query returns.
        getP().queryCommonWare(context,
                requestEnum,//请求类型
                search,//关键字
                wareType,//分类id
                pageNo,
                pageSize,
                wareCatalogTypeEnum,
                sortEnum);


        //选中背景色
        if (MyNullUtil.isNull(mRequestEnum)) {
            mRequestEnum = ChooseWareRequestEnum.C_WARE_TYPE;
        }
        // -1 leaves no tree node highlighted.
        int checkId = -1;
        switch (requestEnum) {
            case C_WARE_TYPE://商品分类
                // For C_WARE_TYPE, wareType is a numeric node id: Integer.valueOf throws on
                // non-numeric text, and an empty id highlights nothing. For example, "5" highlights
                // tree node 5. Other request types highlight their enum's fixed node id.
                checkId = MyStringUtil.isNotEmpty(wareType) ? Integer.valueOf(wareType) : -1;
                break;
            default:
                checkId = requestEnum.getNodeId();
                break;
        }
        // The new highlight only shows after the adapter is told to redraw.
        mTreeAdapter.setCheckedNodeId(checkId);
        mTreeAdapter.notifyDataSetChanged();

        // Saved for the refresh listeners, which pass it back as the leaf argument.
        mIsLeaf = leaf;
        //2.有分类  有子节点   wareType不能为空
        if (WareCatalogTypeEnum.STK_WARE == wareCatalogTypeEnum) {
            // For example, querying leaf category "12" in STK_WARE stores "12" and its name for
            // the add screen, while a parent node, a keyword search or another catalog clears
            // both.
            if (ChooseWareRequestEnum.C_WARE_TYPE == requestEnum && leaf) {
                mWareTypeByAdd = wareType;
                mWareTypeNameByAdd = wareTypeName;
            } else {
                mWareTypeByAdd = null;
                mWareTypeNameByAdd = null;
            }
        } else {
            mWareTypeByAdd = null;
            mWareTypeNameByAdd = null;
        }

    }


    /********************************** 添加排序 *****************************************************/
    /**
     * 查询商品最大排序
     */
    public void queryMaxSort() {
        // Only asks the server when the helper holds no sort value; once pMaxSort or
        // pAddSortSuccess has stored one, no request is made.
        if (MyStringUtil.isEmpty(mDo.getSort())) {
            getP().queryMaxSort(context, currentWareType);
        }
    }

    /**
     * 删除排序
     */
    public void delSort(String ids) {
        // Deletes sorts of the current sortEnum for the given ids.
        getP().delWareSort(context, sortEnum, ids);
    }

    /**
     * 是否启用菜品或原材料
     *
     * @param yn
     * @param ids
     */
    public void enableWare(int yn, String ids) {
        getP().enableWare(context, yn, ids);
    }

    /**
     * currentWearByScanSort must be set first, since its ware id is read here and a null bean
     * throws NullPointerException.
     */
    public void addSort(final String minSort, final String maxSort, final String barCodeValue, String maxSortCode, String minSortCode) {
        // The codes are kept on the activity before the request goes out.
        this.maxSortCode = maxSortCode;
        this.minSortCode = minSortCode;
        getP().addSort(context, currentWearByScanSort.getWareId(), minSort, maxSort, sortEnum, barCodeValue, maxSortCode, minSortCode);
    }






    /**************************************生命周期*****************************************************/

    @Override
    protected void onResume() {
        super.onResume();
        //扫码监听
        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String bytes) {
                mScanResult = bytes;
                //扫码
                mDo.doScanResult(mScanResult);
            }
        });
    }

    @Override
    protected void onPause() {//加载下一个activity的时候  调用
        super.onPause();
        // Unregisters the scanner listener added in onResume.
        MyScanPhoneUtil.getInstance().onDestroy(context);//取消监听
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫码
        mDo.doScanResult(MyScanUtil.getInstance().getScanResult(requestCode, data));
    }


    @Override
    public int getLayoutId() {
        return R.layout.x_activity_ware_manager;
    }

    @Override
    public PWareManager newP() {
        return new PWareManager();
    }





    /*************************************初始化*****************************************/

    private void initDo() {
        // Must run first in initData because initHead and the listeners use mDo.
        mDo = new WareManagerUtil(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Helper first, then views and adapters, then the tree query, so the tree adapter exists
        // before its data is applied.
        initDo();
        initUI();
        queryWareType();//商品树形菜单
    }


    public void initUI() {
        initHead();
        initCloseLeft();
        initTool();
        initAdapter();
    }


    public void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mDo.doHead();
        //返回
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().closeActivity(context);

            }
        });
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen in add mode with ServiceWareEnum.KIND and the leaf
                // category preset, which is null unless an STK_WARE leaf is selected.
                ActivityManager.getInstance().jumpToWareEditActivity(context,
                        wareCatalogTypeEnum,
                        WareSourceTypeEnum.APP_ADD,
                        null,
                        ServiceWareEnum.KIND,
                        mWareTypeByAdd,//分类id或者消费方式id
                        mWareTypeNameByAdd,//分类名称或者消费方式名称
                        null,
                        null,
                        false);
            }
        });
        //查询
        mHeadRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogPublicSearch();
            }
        });

        //扫一扫
        mHeadRight3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the camera scan; its result comes back through onActivityResult.
                MyScanUtil.getInstance().startScan(context);
            }
        });
    }


    private void initCloseLeft() {
        mSbCloseLeft.setText("<");
        mSbCloseLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the tree; the button text shows "<" while the tree is visible and ">"
                // while it is hidden.
                if (mLvTree.getVisibility() == View.GONE) {
                    mLvTree.setVisibility(View.VISIBLE);
                    mSbCloseLeft.setText("<");
                } else {
                    mLvTree.setVisibility(View.GONE);
                    mSbCloseLeft.setText(">");
                }
            }
        });
    }


    public void initTool() {
        mSbSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDo.showDialogSort();
            }
        });

        mSbClearSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清除所有排序
                mDo.doClearSort();
            }
        });

        MyCustomPhoneUtil.getInstance().isNotCustomPhone();
    }


    //初始化Adapter
    public void initAdapter() {
        //树形菜单
        try {
            // A construction exception is passed to MyExceptionUtil rather than thrown.
            mTreeAdapter = new WareTreeAdapter<TreeBean>(mLvTree, context, mTreeList, 1);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        mLvTree.setAdapter(mTreeAdapter);
        mTreeAdapter.setOnTreeNodeClickListener(new WareTreeAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // The helper decides which query a clicked node triggers.
                mDo.doItemClickListenerByWareType(node);
            }
        });
        //商品
        mRightAdapter = new WareManagerAdapter();
        MyRecyclerViewUtil.init(context, mRvRight, mRightAdapter);

        //修改
        mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped product in update mode with ServiceWareEnum.ALL and its id as
                // text, with no category preset.
                WareBean item = (WareBean) adapter.getData().get(position);
                ActivityManager.getInstance().jumpToWareEditActivity(context,
                        wareCatalogTypeEnum,
                        WareSourceTypeEnum.APP_UPDATE,
                        item.getWareId() + "",
                        ServiceWareEnum.ALL,
                        null,//分类id或者消费方式id
                        null,//分类名称或者消费方式名称
                        null,
                        null,
                        false);

            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh repeats the last query from page 1 with the stored request type,
                // leaf flag and category.
                queryWarePageCommon(mRequestEnum, false, mIsLeaf, mWareType, mWareTypeNameByAdd);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more repeats the same query with pageNo incremented.
                queryWarePageCommon(mRequestEnum, true, mIsLeaf, mWareType, mWareTypeNameByAdd);
            }
        });
    }





    /**
     * 树形菜单
     *
     * @param treeList
     */
    public void pRefreshAdapterLeft(List<TreeBean> treeList) {
        // With a non-empty tree, the first node's id is queried as a non-leaf category, e.g. a
        // first node with id 3 sends C_WARE_TYPE "3" for page 1; an empty tree clears the list
        // through pRefreshAdapterRight, which also shows the no-more-data toast.
        if (MyCollectionUtil.isNotEmpty(treeList)) {//第一个则请求商品
            TreeBean treeBean = treeList.get(0);
            int wareIsTypeId=treeBean.get_id();
            queryWarePageCommon(ChooseWareRequestEnum.C_WARE_TYPE, false, false, "" + wareIsTypeId, null);
        } else {
            pRefreshAdapterRight(new ArrayList<WareBean>());
        }
        // Refilled in place because the adapter holds this same list instance.
        mTreeList.clear();
        mTreeList.addAll(treeList);
        mTreeAdapter.setNodes(mTreeList, 2);
        mTreeAdapter.notifyDataSetChanged();

        //查询最大排序(从0开始)
        mDo.doMaxSort(0, wareCatalogTypeEnum.getName(), false);
    }


    /**
     * 重置商品列表  刷新列表UI
     *
     * @param result
     */
    public void pRefreshAdapterRight(List<WareBean> result) {
        // The adapter gets the sort mode before its rows are set.
        mRightAdapter.setSortEnum(sortEnum);
        //不是加载更多
        if (pageNo == 1) {
            mRightAdapter.setNewData(result);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mRightAdapter.addData(result);
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.finishLoadMore();
        }


        // An empty page, including an empty first page, stops further load-more events until
        // setNoMoreData(false) runs again.
        if (MyCollectionUtil.isEmpty(result)) {//没数据
            mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            ToastUtils.showCustomToast("没有更多数据");
        }
    }

    public void pDoScanSort(List<WareBean> result) {
        // One match goes straight to the helper, several open a chooser dialog, and none shows a
        // toast.
        if (MyCollectionUtil.isNotEmpty(result)) {
            if (result.size() == 1) {//一个商品略过dialog选择
                WareBean bean = result.get(0);
                mDo.hasWareByWareType(bean);
            } else {
                mDo.showDialogChooseWareByScan(result);
            }
        } else {
            ToastUtils.showCustomToast("暂无数据");
        }
    }

    /**
     * 查询最大排序
     *
     * @param data
     */
    public void pMaxSort(String data) {
        // Once stored here, queryMaxSort stops asking the server.
        mDo.putSort(data);
    }


    /**
     * 清除排序成功
     * 重新刷新排序
     *
     * @param results
     */
    public void pDeleteSortSuccess(List<Integer> results) {
        ToastUtils.showCustomToast("清除成功");
        // SUM clears every stored sort through clearSort(0); other modes clear only the returned
        // ids, then autoRefresh reloads page 1 through the refresh listener.
        if (sortEnum == SortEnum.SUM) {//删除所有
            mDo.clearSort(0);
        } else {
            mDo.clearSortByList(results);//批量清除某种排序
        }
        mRefreshLayout.autoRefresh();
    }


    /**
     * 排序成功
     * 重新刷新排序
     *
     * @param minSort
     * @param barCodeValue
     */
    public void pAddSortSuccess(String minSort, String maxSort, SortEnum sortType, String barCodeValue) {
        //记录排序值 下次排序则加1
        if (MyStringUtil.isNotEmpty(minSort) || MyStringUtil.isNotEmpty(maxSort)) {
            // The min value is stored first; for SUM the max replaces it when numerically larger,
            // e.g. min "5" and max "8" store "5" then "8", while min "9" and max "8" keep "9".
            mDo.putSort(minSort);
            if (SortEnum.SUM == sortType) {
                // Empty values count as 0; non-numeric text makes Double.valueOf throw
                // NumberFormatException.
                double dMinSort = MyStringUtil.isNotEmpty(minSort) ? Double.valueOf(minSort) : 0;
                double dMaxSort = MyStringUtil.isNotEmpty(maxSort) ? Double.valueOf(maxSort) : 0;
                if (dMaxSort > dMinSort) {//实际售价值较大  记录实际售价值
                    mDo.putSort(maxSort);
                }
            }
        }
        //扫码加入(刷新所有扫码)
        if (MyStringUtil.isNotEmpty(barCodeValue)) {
            // Re-queries the same code with loading shown, so the scanned products are fetched
            // again after the sort change.
            queryWareByBarCord(barCodeValue, true);
        }
    }




    /**************************************dialog***************************************/

    /**
     * dialog查询
     */
    public void showDialogPublicSearch() {
        // The popup opens on the current search conditions.
        new MyPublicSearchPopup(context).init(mSearchResult).setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
            @Override
            public void onOkListener(SearchResult searchResult) {
                SearchWareIsTypeBean wareIsType = searchResult.getWareIsType();
                if (MyNullUtil.isNotNull(wareIsType)) {
                    String wareIsTypeName = wareIsType.getWareIsType();
                    WareCatalogTypeEnum wate = WareCatalogTypeEnum.getByName(wareIsTypeName);
                    // A different catalog type in the result switches the catalog and reloads its
                    // tree before the keyword query below runs.
                    if (wareCatalogTypeEnum != wate) {//切换种类
                        wareCatalogTypeEnum = wate;
                        queryWareType();//查询分类的树形菜单
                    }
                }
                //搜索商品
                mSearchResult = searchResult;
                // Keyword queries restart at page 1, highlight the C_KEYCODE node id and clear the
                // add-screen category preset.
                queryWarePageCommon(ChooseWareRequestEnum.C_KEYCODE, false, false, null, null);
            }
        });
    }





}
