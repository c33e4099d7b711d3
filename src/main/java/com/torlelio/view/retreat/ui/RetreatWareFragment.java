/*
 * Lets the user pick wares from a chosen storage, shows them in a checkable list and passes the
 * picked set on to an order screen. Picked wares are kept in wareMap, keyed by ware id. Row
 * clicks, the scan dialog and RetreatWareEvent all update it, and it is used to mark rows as
 * checked again when a query reloads the list. setStorage sets the storage that later queries use,
 * and refreshAdapter fills the list with query results. In stock-move mode the bottom button
 * closes the screen; otherwise the buttons turn wareMap's values into a return or loss order.
 */
package com.torlelio.view.retreat.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.RetreatWareTypeEnum;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.event.OrderEvent;
import com.torlelio.event.RetreatWareEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyEditTextUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyScanWareUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.car.model.StkMoveSubBean;
import com.torlelio.view.retreat.adapter.RetreatAdapter;
import com.torlelio.view.retreat.parsent.PRetreatWareFragment;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.stk.StorageBean;
import com.torlelio.widget.dialog.MyReturnManagerDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RetreatWareFragment extends XFragment<PRetreatWareFragment> {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.sb_search)
    View mViewSearch;
    @BindView(R.id.iv_screen)
    View mViewScreen;
    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.cb_pc)
    CheckBox mCbPc;
    @BindView(R.id.tv_storage_name)
    TextView mTvStorageName;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_bottom_order)
    TextView mTvBottomOrder;
    @BindView(R.id.tv_bottom_retreat)
    TextView mTvBottomRetreat;

    RetreatAdapter mAdapter;

    private String stkId;
    private String stkName;
    /**
     * Gets an id on every check and loses the first matching id on uncheck, so the same id can
     * appear more than once if it was added through the dialog and by click.
     */
    private ArrayList<Integer> mAddedWareIds = new ArrayList<>();
    /**
     * Because this is a HashMap, the wares passed on by the bottom buttons are not in the order
     * they were checked, and a second put for the same id replaces the earlier ware.
     */
    public Map<Integer, ShopInfoBean.Data> wareMap = new HashMap<>();
    /**
     * Holds the storage-in id, name, time and remark used by the return button; an OrderEvent
     * replaces it with an empty event.
     */
    RetreatWareEvent retreatWareEvent = new RetreatWareEvent();

    /**
     * Static, so it is shared by every instance of this fragment; it is true between onResume and
     * onPause and gates scan results.
     */
    private static boolean isActivityRunning = true;


    @Override
    public PRetreatWareFragment newP() {
        return new PRetreatWareFragment();
    }

    /**
     * Nothing shown here changes it from 1, so refreshAdapter always replaces the list instead of
     * appending.
     */
    private int pageNo = 1;//当前页（从1开始）
    RetreatWareTypeEnum wareTypeEnum;
    ArrayList<ShopInfoBean.Data> checkWareList;
    List<ShopInfoBean.Data> allData;//所有数据
    List<ShopInfoBean.Data> showData;//展示数据
    /**
     * The mode decides the bottom button labels and actions. A fragment that Android recreates
     * through the no-argument constructor has a null mode, so initBottom takes the return/loss
     * branch.
     */
    @SuppressLint("ValidFragment")
    public RetreatWareFragment(RetreatWareTypeEnum wareTypeEnum, ArrayList<ShopInfoBean.Data> checkWareList) {
        this.wareTypeEnum = wareTypeEnum;
        this.checkWareList = checkWareList;
    }

    public RetreatWareFragment() {}


    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_retreat_ware;
    }

    private void initSearch() {
        mEtSearch.setHint("请输入商品名称");
        // The screen (filter) button is hidden; only the text search is offered.
        mViewScreen.setVisibility(View.GONE);
        MyEditTextUtil.getInstance().initSearch(mEtSearch)
                .setOnSearchListener(new MyEditTextUtil.OnSearchListener() {
                    @Override
                    public void onSearchListener(String value) {
                        queryData();
                    }
                });
        mViewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryData();
            }
        });

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityRunning = true;
        // The scanner is registered on each resume and released in onPause, so scans are handled
        // only while this screen is in the foreground.
        MyScanPhoneUtil.getInstance().init(context).
                setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
                    @Override
                    public void onResultListener(String result) {
                        if (isActivityRunning) {
                            // The scanned code is matched against the rows currently shown; a
                            // match opens the same quantity dialog as doCheckWare.
                            MyScanWareUtil.getInstance().
                                    doScanResultByRetreatWare(context, mAdapter.getData(), result).
                                    setOnScanWareListener(new MyScanWareUtil.OnScanWareListener() {
                                        @Override
                                        public void onScanWareListener(ShopInfoBean.Data ware,
                                                                       String code) {
                                            doCheckWare(ware);
                                        }
                                    });
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityRunning = false;
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RetreatWareEvent result) {
        // Kept for its storage-in fields, then its sub-lines are applied as checked rows through
        // doInitCheckWareList.
        retreatWareEvent = result;

        RetreatWareTypeEnum wareTypeEnum = retreatWareEvent.getWareTypeEnum();

        List<StkMoveSubBean> stkMoveSubList = result.getStkMoveSubList();
        XLog.e("stkMoveSubList", JSON.toJSONString(stkMoveSubList));
        doInitCheckWareList(stkMoveSubList);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent orderEvent) {
        // An order was completed, so the stored storage-in details are dropped and the ware list
        // is reloaded.
        retreatWareEvent = new RetreatWareEvent();
        queryData();
    }


    /**
     * Shows the return dialog for one ware. On OK, an already checked ware replaces its row in
     * place. An unchecked ware is moved to the end of the checked block at the top, checked, and
     * added to wareMap. The list then scrolls to that row.
     */
    public void doCheckWare(ShopInfoBean.Data ware) {
        MyReturnManagerDialog dialog = new MyReturnManagerDialog(context).showUI(ware);
        dialog.setOnOkListener(new MyReturnManagerDialog.OnOkListener() {
            @Override
            public void setOnListener(ShopInfoBean.Data checkedWare) {
                // Counted before the removal; the removed ware is unchecked, so the count is
                // unchanged. Example: three checked rows at indexes 0 to 2 and the ware at index 7
                // give i = 3, so the ware ends up at index 3.
                int i = getCheckCount();
                List<ShopInfoBean.Data> dataList = mAdapter.getData();
                if (MyTrueUtil.isTrue(checkedWare.isCheck())) {
                    for (int j = 0; j < dataList.size(); j++) {
                        ShopInfoBean.Data data = dataList.get(j);
                        if (MyStringUtil.eq(data.getWareId(), checkedWare.getWareId())) {
                            dataList.set(j, checkedWare);
                            i = j;
                            break;
                        }
                    }
                } else {
                    dataList.remove(ware);
                    checkedWare.setCheck(true);
                    dataList.add(i, checkedWare);

                    mAddedWareIds.add(checkedWare.getWareId());
                    wareMap.put(checkedWare.getWareId(), checkedWare);
                    ToastUtils.success(ware.getWareNm() + "选中成功");
                }
                mAdapter.notifyDataSetChanged();
                int finalI = i;
                // The 500 ms delay lets the list lay out the changed data before it scrolls to the
                // row.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.smoothScrollToPosition(finalI);
                    }
                }, 500);

            }
        });
    }

    /**
     * Rebuilds the list so that wares matching a sub-line come first, in their current relative
     * order, with product date, max and min quantity copied from the sub-line. All other rows are
     * unchecked. Example: rows [A, B, C] with sub-lines for C and A give [A, C, B]. Null or empty
     * input leaves the list untouched.
     */
    public void doInitCheckWareList(List<StkMoveSubBean> checkWareList) {
        if (MyCollectionUtil.isNotEmpty(checkWareList)) {
            List<ShopInfoBean.Data> newDataList = new ArrayList<>();
            List<ShopInfoBean.Data> dataList = mAdapter.getData();

            int k = 0;
            for (int i = 0; i < dataList.size(); i++) {
                ShopInfoBean.Data ware = dataList.get(i);
                boolean isNormalWare = true;
                for (StkMoveSubBean moveSubBean : checkWareList) {
                    if (MyStringUtil.eq(ware.getWareId(), moveSubBean.getWareId())) {
                        isNormalWare = false;
                        ware.setCheck(true);
                        ware.setCurrentProductDate(moveSubBean.getProductDate());
                        ware.setCurrentCount(moveSubBean.getMaxQty());
                        ware.setCurrentMinCount(moveSubBean.getMinQty());

                        // If the id is already picked, the earlier entry is kept rather than
                        // replaced by this row.
                        if (!wareMap.containsKey(ware.getWareId())) {
                            wareMap.put(ware.getWareId(), ware);
                        }

                        newDataList.add(k, ware);
                        k++;
                        break;
                    }
                }
                if (isNormalWare) {
                    ware.setCheck(false);
                    // Only wares in the current list are dropped from wareMap here; picked wares
                    // from earlier queries that are not shown stay picked.
                    wareMap.remove(ware.getWareId());
                    newDataList.add(ware);
                }
            }

            mAdapter.setNewData(newDataList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts the rows whose check flag is true; doCheckWare uses this as the insert position for a
     * newly checked ware.
     */
    public int getCheckCount() {
        int i = 0;
        List<ShopInfoBean.Data> dataList = mAdapter.getData();
        for (ShopInfoBean.Data ware : dataList) {
            if (MyTrueUtil.isTrue(ware.isCheck()))
                i++;
        }
        return i;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initUI runs first so the adapter and views exist before the storage lookup starts.
        initUI();
        getP().queryNormalStorage(context, mCbPc.isChecked()); //查询仓库信息
    }

    private void queryData() {
        boolean isPC = mCbPc.isChecked();

        String number = mEtSearch.getText().toString().trim();
        // stkId stays null until setStorage or a storage pick sets it, so an early search passes a
        // null storage id.
        getP().queryCommonWare(context, stkId, isPC, number);
    }


    private void initUI() {
        initTop();
        initAdapter();
        initBottom();
        initSearch();
    }

    private void initTop() {
        setStorageUI();
        mCbPc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryData();
            }
        });
        mTvStorageName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogStorage();
            }
        });
    }

    private void setStorageUI() {
        mTvStorageName.setText(MyStringUtil.appendDownArrow(context, stkName));
    }

    private void initAdapter() {
        mAdapter = new RetreatAdapter();
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);

        // Toggling a row keeps wareMap and mAddedWareIds in step with its check flag.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopInfoBean.Data data = (ShopInfoBean.Data) adapter.getData().get(position);
                data.setCheck(!data.isCheck());
                if (data.isCheck()){
                    mAddedWareIds.add(data.getWareId());
                    wareMap.put(data.getWareId(), data);
                }
                else {
                    wareMap.remove(data.getWareId());
                    // The cast selects List.remove(Object), which removes the first equal id;
                    // without it the id would be taken as an index.
                    mAddedWareIds.remove((Integer)data.getWareId());
                }

                mAdapter.notifyDataSetChanged();

            }
        });

        // Both gestures are disabled and their listeners do nothing, so lists arrive only through
        // queryData.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            }
        });
    }


    public void refreshAdapter(List<ShopInfoBean.Data> list) {
        // On the first page, rows already in wareMap are marked checked before the list is
        // replaced.
        if (pageNo == 1) {
            addCheckedWareList(list);
            mAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mAdapter.addData(list);
            mRefreshLayout.finishLoadMore();
        }

        // An empty result still replaces the list, then ends loading with no more data and shows a
        // toast.
        if (MyCollectionUtil.isEmpty(list)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }

    public void addCheckedWareList(List<ShopInfoBean.Data> list) {
        // Works only when both the list and wareMap have entries; it sets flags to true and never
        // clears them.
        if (MyCollectionUtil.isNotEmpty(list)
                && MyCollectionUtil.isNotEmpty(wareMap)) {
            for (ShopInfoBean.Data data : list) {
                if (!Objects.isNull(wareMap.get(data.getWareId()))) {
                    data.setCheck(true);
                }
            }

        }
    }

    /**
     * Stops any running refresh or load-more animation and leaves the list unchanged.
     */
    public void closeRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private void initBottom() {
        // Stock-move mode shows one confirm button and hides the loss button; the other mode shows
        // two labels, one for return and one for loss.
        if (RetreatWareTypeEnum.RETREAT_STK_MOVE == wareTypeEnum) {
            mTvBottomOrder.setText("确定");
            mTvBottomRetreat.setVisibility(View.GONE);
        } else {
            mTvBottomOrder.setText("回库");
            mTvBottomRetreat.setText("报损");
        }
        mTvBottomOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RetreatWareTypeEnum.RETREAT_STK_MOVE == wareTypeEnum) {
                    ActivityManager.getInstance().closeActivity(context);
                } else {
                    // The picked wares are copied from wareMap, so the ones passed on include
                    // picks from earlier searches that are not shown now.
                    ArrayList<ShopInfoBean.Data> wareList = new ArrayList<>(wareMap.values());
                    // The storage-in fields come from the last RetreatWareEvent, and are empty if
                    // an OrderEvent has reset it since.
                    ActivityManager.getInstance().jumpToRetreatStkMoveEditActivity(context, OrderTypeEnum.RETREAT_STK_IN_ADD, "", stkId, stkName, retreatWareEvent.getStkInId(), retreatWareEvent.getStkInName(), retreatWareEvent.getTime(), retreatWareEvent.getRemark(), MyClassConvertUtil.getInstance().getRetreatStkInBeanListNew(wareList));
                }
            }
        });
        mTvBottomRetreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ShopInfoBean.Data> wareList = new ArrayList<>(wareMap.values());
                ActivityManager.getInstance().jumpToOtherOutEditActivity(context, OrderTypeEnum.RETREAT_LOSS_OUT_ADD, 0, stkId, stkName, MyClassConvertUtil.getInstance().getRetreatLossOutListNew(wareList));
            }
        });
    }

    public void setStorage(StorageBean.Storage storage) {
        // The numeric id is kept as a string; this does not reload the ware list.
        stkId = storage.getId() + "";
        stkName = storage.getStkName();
        setStorageUI();
    }

    private void showDialogStorage() {
        MyDialogUtil.getInstance().showDialogStorage(context, SaleCarEnum.retreat, null, false, false)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                        // Picking the storage that is already selected does nothing and keeps the
                        // current picks.
                        if (!MyStringUtil.eq(stkId, dialogMenuItem.mResId)) {
                            stkId = String.valueOf(dialogMenuItem.mResId);
                            stkName = dialogMenuItem.mOperName;
                            // New objects replace the old ones rather than clearing them, so any
                            // other holder of the old public wareMap keeps its contents.
                            wareMap = new HashMap<>();
                            mAddedWareIds = new ArrayList<>();
                            setStorageUI();
                            queryData();
                        }
                    }
                });
    }


}
