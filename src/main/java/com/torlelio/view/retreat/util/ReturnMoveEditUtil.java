/*
 * Runs the screen logic of a return-move edit activity. It reads the intent, then loads either a
 * server order (StkMoveBean) or a cached draft (DReturnMoveBean) into the activity's fields and
 * two adapters. It also drives the dialogs for adding, editing and deleting wares and for picking
 * warehouses and time. All state lives on the activity: this helper writes fields such as mStkId,
 * mStkInId, mCurrentItem and mCurrentPosition and the left and right adapter lists, which hold the
 * same rows at the same indexes. Every table change ends in refreshAdapterTable, which recounts
 * duplicates, notifies both adapters and, when asked, schedules a cache save 500 ms later.
 */
package com.torlelio.view.retreat.util;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.common.inter.OnWareListener;
import com.torlelio.db.DReturnMoveBean;
import com.torlelio.event.OrderEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyHtmlUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStorageUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.car.model.StkMoveBean;
import com.torlelio.view.retreat.ui.ReturnMoveEditActivity;
import com.torlelio.view.step.model.ShopInfoBean.Data;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.view.stk.StorageBean;
import com.torlelio.widget.MyDateTimePickerDialog;
import com.torlelio.widget.dialog.MyTableDialog;
import com.torlelio.widget.model.TableResult;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnMoveEditUtil {
    /**
     * The activity whose public fields and views every method here reads and writes; the helper
     * keeps no state of its own.
     */
    private ReturnMoveEditActivity context;

    public ReturnMoveEditUtil(ReturnMoveEditActivity context) {
        this.context = context;
    }

    /**
     * 接收上个页面传过来的值
     */
    public void initIntent() {
        Intent intent = context.getIntent();
        if (intent != null) {
            // A missing "dd_Id" extra leaves mOrderId at -1, and a missing "xdType" falls back to
            // type 1; with a null intent neither field is touched.
            context.mOrderId = intent.getIntExtra("dd_Id", -1);
            int xdType = intent.getIntExtra("xdType", 1);
            context.orderTypeEnum = OrderTypeEnum.getByType(xdType);
        }
    }

    /**
     * 处理接收的东西
     */
    public void doIntent() {
        // Only RETREAT_STK_IN_LIST loads an existing order and relabels the right header button;
        // any other order type starts from the cached draft if one exists.
        if (OrderTypeEnum.RETREAT_STK_IN_LIST == context.orderTypeEnum) {
            context.queryData();
            context.mTvHeadRight.setText("确认\n修改");
        } else {
            //有缓存加载缓存数据
            context.queryCacheData();
        }
    }

    /**
     * 添加商品
     */
    public void addWare(Data ware) {
        //搜索相同商品
        final List<Data> searchList = new ArrayList<>();
        // Matches on wareId against the right list and stamps each match with its index. That
        // index is later used to write the edited row back into both lists. Example: rows [A id 5,
        // B id 7, C id 5] and a scanned ware with id 5 give searchList A at 0 and C at 2, so the
        // chooser dialog opens.
        List<Data> allList = context.mRightAdapter.getList();
        if (MyCollectionUtil.isNotEmpty(allList)) {
            for (int i = 0; i < allList.size(); i++) {
                Data data2 = allList.get(i);
                if (MyStringUtil.eq(data2.getWareId(), ware.getWareId())) {
                    data2.setPosition(i);
                    searchList.add(data2);
                }
            }
        }
        if (MyCollectionUtil.isNotEmpty(searchList)) {
            MyDialogUtil.getInstance().showDialogPublicTip(context, "该商品已添加，是否在原来上继续修改呢？")
                    .setOnOkClickListener(new OnOkClickListener() {
                        @Override
                        public void onOkClickListener() {
                            // A single match goes straight to the edit table; several matches are
                            // offered in a chooser first, and the picked row becomes mCurrentItem
                            // and mCurrentPosition.
                            if (searchList.size() == 1) {
                                //跳转修改
                                context.mCurrentItem = searchList.get(0);
                                context.mCurrentPosition = searchList.get(0).getPosition();
                                showDialogTable(searchList.get(0), true);
                            } else {
                                MyDialogUtil.getInstance().showDialogChooseWareByScan(context, searchList)
                                        .setOnWareListener(new OnWareListener() {
                                    @Override
                                    public void onWareListener(Data ware) {
                                        //跳转修改
                                        context.mCurrentItem = ware;
                                        context.mCurrentPosition = ware.getPosition();
                                        showDialogTable(ware, true);
                                    }
                                });
                            }
                        }
                    });
        } else {
            //没有相同商品，添加
            showDialogTable(ware, false);
        }
    }


    /**
     * In update mode the table is prefilled from the ware's current values, but the result is
     * saved into context.mCurrentItem at mCurrentPosition. Callers must set both before passing
     * true, as addWare does. In add mode the passed ware itself is filled in and appended.
     */
    public void showDialogTable(Data ware, boolean isUpdate) {
        TableResult tableResult = new TableResult();
        tableResult.setTitle(ware.getWareNm());
        tableResult.setMaxQtyB(true);
        tableResult.setMinQtyB(true);
        tableResult.setProduceDateB(true);
        tableResult.setRemarkB(true);
        tableResult.setMaxUnit(ware.getWareDw());
        tableResult.setMinUnit(ware.getMinUnit());
        if (isUpdate) {
            tableResult.setMaxQty(ware.getMaxQty());
            tableResult.setMinQty(ware.getMinQty());
            tableResult.setProduceDate(ware.getCurrentProductDate());
            tableResult.setRemark(ware.getCurrentBz());
        } else {
            //默认值
            tableResult.setMaxQty(MyUnitUtil.getMaxQty(ware.getMinStkQty(), ware.getHsNum()));
            tableResult.setMinQty(MyUnitUtil.getMinQty(ware.getMinStkQty(), ware.getHsNum()));
            tableResult.setProduceDate("");
            tableResult.setRemark("");
        }
        tableResult.setTableClickEnum(TableClickEnum.SHOW_DIALOG_MAX_QTY);//显示大单位弹框
        MyTableDialog myTableDialog = new MyTableDialog(context);
        myTableDialog.showUI(tableResult);
        myTableDialog.setOnOkListener(new MyTableDialog.OnOkListener() {
            @Override
            public void setOnListener(TableResult tableResult) {
                if (MyNullUtil.isNotNull(tableResult)) {
                    if (isUpdate) {
                        //修改
                        context.mCurrentItem.setMaxQty(MyStringUtil.isEmpty(tableResult.getMaxQty()) ? "0" : tableResult.getMaxQty());
                        context.mCurrentItem.setMinQty(MyStringUtil.isEmpty(tableResult.getMinQty()) ? "0" : tableResult.getMinQty());
                        context.mCurrentItem.setCurrentProductDate(tableResult.getProduceDate());
                        context.mCurrentItem.setCurrentBz(tableResult.getRemark());

                        // The same index is overwritten in both lists to keep them aligned. The
                        // refresh saves the cache without jumping to the bottom, and the next call
                        // scrolls both tables back to the edited row.
                        context.mLeftAdapter.getList().set(context.mCurrentPosition, context.mCurrentItem);
                        context.mRightAdapter.getList().set(context.mCurrentPosition, context.mCurrentItem);

                        refreshAdapterTable(true, false);
                        //滚回原处
                        MyRecyclerViewUtil.scrollPosition(context.mLvTableContentLeft, context.mLvTableContentRight, context.mCurrentPosition);
                    } else {
                        //添加
                        ware.setMaxQty(MyStringUtil.isEmpty(tableResult.getMaxQty()) ? "0" : tableResult.getMaxQty());
                        ware.setMinQty(MyStringUtil.isEmpty(tableResult.getMinQty()) ? "0" : tableResult.getMinQty());
                        ware.setCurrentProductDate(tableResult.getProduceDate());
                        ware.setCurrentBz(tableResult.getRemark());

                        // New rows are appended to both lists, so the refresh saves the cache and
                        // scrolls to the bottom where the new row sits.
                        context.mLeftAdapter.getList().add(ware);
                        context.mRightAdapter.getList().add(ware);
                        refreshAdapterTable(true, true);
                    }
                }
            }
        });
    }

    public void showDialogTime() {
        // The time currently shown is passed as the picker's starting value. A picked time only
        // updates the text view and schedules a cache save; cancelling changes nothing.
        String time = context.mTvTime.getText().toString().trim();
        MyDateTimePickerDialog myDateTimePickerDialog = new MyDateTimePickerDialog(context, "选择时间", time,
                new MyDateTimePickerDialog.DateTimeListener() {
                    @Override
                    public void onSetTime(int year, int month, int day, int hour, int minute, String returnTime) {
                        context.mTvTime.setText(returnTime);
                        delaySaveCache();//延时缓存
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        myDateTimePickerDialog.show();
    }
    //*****************************************************************数据操作********************************************************************

    /**
     * 添加商品前
     */
    public boolean checkByAddWare() {
        // Both the out and the in warehouse must be chosen before wares can be picked; the out
        // warehouse is checked first, so only one toast shows.
        if (MyStringUtil.isEmpty(context.mStkId)) {
            ToastUtils.normal("请选择出库仓库");
            return false;
        }
        if (MyStringUtil.isEmpty(context.mStkInId)) {
            ToastUtils.normal("请选择入库仓库");
            return false;
        }
        return true;
    }

    /***
     * 选择商品
     */
    public void chooseWare() {
        if (!checkByAddWare()) {
            return;
        }
        //带去右边商品进行多选编辑判断
        ArrayList<Data> selectData = (ArrayList<Data>) context.mRightAdapter.getList();
        ActivityManager.getInstance().jumpToChooseWare3Activity(context, OrderTypeEnum.RETREAT_STK_IN_ADD, null, context.mStkId,
                null, null, null, selectData, true, false);
    }

    /**
     * 删除弹框
     */
    public void showDialogDel() {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content("你确定删除''" + context.mCurrentItem.getWareNm() + "''吗？").show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                //删除
                context.mLeftAdapter.getList().remove(context.mCurrentPosition);
                context.mRightAdapter.getList().remove(context.mCurrentPosition);
                refreshAdapterTable(true, false);
            }
        });
    }

    /**
     * 删除缓存
     */
    public void showDialogDelCache() {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content("你确定要删除缓存数据").show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                //删除缓存
                context.delCacheData();
                //重置
                context.mLeftAdapter.getList().clear();
                context.mRightAdapter.getList().clear();
                refreshAdapterTable(false, false);
                //重置
                context.hasCache = false;
                context.mTvHeadTitle.setText(MyHtmlUtil.removeCache(context.mTvHeadTitle.getText().toString()));
                context.mStkId = "";
                context.mStkName = "";
                context.mTvStkOutName.setText("");
                context.mStkInId = "";
                context.mStkInName = "";
                context.mTvStkInName.setText("");
                context.mTvTime.setText(MyTimeUtils.getNowTime());
                context.mEtBz.setText("");
            }
        });
    }

    /**
     * 获取数据成功，执行仓库默认值
     */
    public void doNormalStorage(List<StorageBean.Storage> mData) {
        if (MyCollectionUtil.isNotEmpty(mData)) {
            // Only the out warehouse gets a default. A null or empty storage list leaves mStkId
            // and its label untouched.
            StorageBean.Storage returnStorage = MyStorageUtil.getNormalReturnStorage(mData);
            context.mStkId = returnStorage.getId() + "";
            context.mStkName = returnStorage.getStkName();
            context.mTvStkOutName.setText(returnStorage.getStkName());
        }
    }

    /**
     * 加载App数据
     */
    public void doUI(StkMoveBean stkMoveBean) {
        // A non-numeric id or status throws NumberFormatException. The exception goes to
        // MyExceptionUtil and the rest of the load is skipped, so the table may stay empty.
        try {
            context.mCurrentData = stkMoveBean;
            context.mOrderId = Integer.valueOf(stkMoveBean.getId());
            context.mStkId = stkMoveBean.getStkId() + "";
            context.mStkName = stkMoveBean.getStkName();
            context.mStkInId = stkMoveBean.getStkInId() + "";
            context.mStkInName = stkMoveBean.getStkInName();
            context.mTvStkOutName.setText(MyStringUtil.show(context.mStkName));
            context.mTvStkInName.setText(MyStringUtil.show(context.mStkInName));
            context.mTvTime.setText(MyStringUtil.show(stkMoveBean.getInDate()));
            context.mEtBz.setText(MyStringUtil.show(stkMoveBean.getRemarks()));

            // Editing stays available only for an order in zc status created by the logged-in
            // user; otherwise the right header is blanked and hidden.
            StatusEnum status = StatusEnum.getByType(Integer.valueOf(stkMoveBean.getStatus()));
            if (StatusEnum.zc != status || !MyStringUtil.eq(stkMoveBean.getCreatedId(), SPUtils.getID())) {//只有zc状态且本人创建才能修改
                context.mTvHeadRight.setText("");//右边不显示编辑
                context.mHeadRight.setVisibility(View.INVISIBLE);
            }

            //商品列表
            List<Data> wareList = MyClassConvertUtil.getWareListStkMoveSub(stkMoveBean.getList());
            context.mLeftAdapter.getList().addAll(wareList);
            context.mRightAdapter.getList().addAll(wareList);
            refreshAdapterTable(false, true);//带去滚动条到底部
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 加载缓存
     */
    public void doUI(DReturnMoveBean dReturnMoveBean) {
        try {
            //缓存加载界面
            context.mTvHeadTitle.setText(MyHtmlUtil.appendRed(context.mTvHeadTitle.getText().toString(), "缓存"));

            context.mStkId = dReturnMoveBean.getStkId() + "";
            context.mStkName = dReturnMoveBean.getStkName();
            context.mStkInId = dReturnMoveBean.getStkInId() + "";
            context.mStkInName = dReturnMoveBean.getStkInName();
            context.mTvStkOutName.setText(MyStringUtil.show(context.mStkName));
            context.mTvStkInName.setText(MyStringUtil.show(context.mStkInName));
            context.mTvTime.setText(MyStringUtil.show(dReturnMoveBean.getTime()));
            context.mEtBz.setText(MyStringUtil.show(dReturnMoveBean.getRemark()));

            // The ware rows come back from the JSON that saveCacheData wrote. An empty string
            // leaves the table empty and skips the refresh.
            String wareJson = dReturnMoveBean.getWareJson();
            if (MyStringUtil.isNotEmpty(wareJson)) {
                List<Data> wareList = JSON.parseArray(wareJson, Data.class);
                context.mLeftAdapter.getList().addAll(wareList);
                context.mRightAdapter.getList().addAll(wareList);
                refreshAdapterTable(false, true);//带去滚动条到底部
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 延时保存缓存
     */
    public void delaySaveCache() {
        // The Handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the UI thread. Each call posts its own runnable, so several quick
        // edits each lead to a separate save.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                saveCacheData(false);
            }
        }, 500);
    }


    /**
     * 保存缓存
     */
    public void saveCacheData(boolean showTip) {
        try {
            // Saves only when the order type allows caching. An empty ware list saves nothing and
            // removes an earlier cache entry.
            if (isCanCache()) {
                List<Data> mData = context.mRightAdapter.getList();
                if (MyCollectionUtil.isNotEmpty(mData)) {
                    // Warehouse names are read from the text views rather than from mStkName and
                    // mStkInName. A name picked in showDialogStorage reaches the cache even though
                    // that method updates only the ids.
                    String stkName = context.mTvStkOutName.getText().toString().trim();
                    String stkInName = context.mTvStkInName.getText().toString().trim();
                    String time = context.mTvTime.getText().toString().trim();
                    String remark = context.mEtBz.getText().toString().trim();

                    //开始保存
                    DReturnMoveBean dReturnMoveBean = new DReturnMoveBean();
                    dReturnMoveBean.setUserId(SPUtils.getID());
                    dReturnMoveBean.setCompanyId(SPUtils.getCompanyId());
                    dReturnMoveBean.setType(context.orderTypeEnum.getType() + "");
                    // The ids are stored as ints through MyStringUtil.getIntByString.
                    // doUI(DReturnMoveBean) turns them back into strings with + "".
                    dReturnMoveBean.setStkId(MyStringUtil.getIntByString(context.mStkId));
                    dReturnMoveBean.setStkName(stkName);
                    dReturnMoveBean.setStkInId(MyStringUtil.getIntByString(context.mStkInId));
                    dReturnMoveBean.setStkInName(stkInName);
                    dReturnMoveBean.setTime(time);
                    dReturnMoveBean.setRemark(remark);
                    // The whole right-hand list is serialized, including edited quantities,
                    // production dates and remarks, and is parsed back as Data on load.
                    dReturnMoveBean.setWareJson(JSON.toJSONString(mData));
                    MyDataUtils.getInstance().saveReturnMove(dReturnMoveBean);
                } else {
                    context.delCacheData();
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 提交成功
     */
    public void submitSuccess() {
        //删除缓存
        context.delCacheData();
        //返回成功状态给上个页面
        Intent intent = new Intent();
        intent.putExtra("state", true);
        context.setResult(0, intent);
        //发送订单事件
        BusProvider.getBus().post(new OrderEvent());
        //成功
        ToastUtils.showCustomToast("操作成功");
        //结束界面
        ActivityManager.getInstance().closeActivity(context);
    }

    /**
     * 检查数据
     */
    public boolean checkData() {
        try {
            // Each failed check shows an error toast and returns false, in order: out warehouse,
            // in warehouse, then at least one ware. An exception thrown inside the checks is
            // handed to MyExceptionUtil, and the method then returns true.
            if (MyStringUtil.isEmpty(context.mStkId)) {
                ToastUtils.error("请选择出库仓库");
                return false;
            }
            if (MyStringUtil.isEmpty(context.mStkInId)) {
                ToastUtils.error("请选择入库仓库");
                return false;
            }
            if (MyCollectionUtil.isEmpty(context.mRightAdapter.getList())) {
                ToastUtils.error("请添加商品+");
                return false;
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return true;
    }

    /**
     * 是否可以缓存
     */
    public boolean isCanCache() {
        // Whether drafts are kept is decided per order type by Step5Util; saveCacheData neither
        // writes nor deletes anything when this is false.
        return Step5Util.getInstance().isCanCacheByReturnManager(context.orderTypeEnum);
    }

    /**
     * 设置重复map
     */
    public void setRepeatMap() {
        //设置重复
        Map<Integer, Integer> repeatMap = new HashMap<>();
        List<Data> stepSubmitList = context.mLeftAdapter.getList();
        for (Data stepSubmit : stepSubmitList) {
            int wareId = stepSubmit.getWareId();
            if (repeatMap.containsKey(wareId)) {
                int num = repeatMap.get(wareId);
                repeatMap.put(wareId, num + 1);
            } else {
                repeatMap.put(wareId, 1);
            }
        }
        context.mLeftAdapter.setRepeatMap(repeatMap);
    }

    /**
     * 刷新适配器
     */
    public void refreshAdapterTable(boolean isSaveCache, boolean scrollToBottom) {
        //设置重复
        setRepeatMap();

        //刷新
        context.mLeftAdapter.notifyDataSetChanged();
        context.mRightAdapter.notifyDataSetChanged();
        if (isSaveCache) {
            delaySaveCache();//延时缓存
        }
        //滚动到底部
        MyRecyclerViewUtil.scrollBottom(context.mLvTableContentLeft, context.mLvTableContentRight, scrollToBottom, context.mLeftAdapter.getCount());
    }

    public void showDialogStorage(final boolean isStkOut) {
        // The out-warehouse picker is called with SaleCarEnum.retreat and the in-warehouse picker
        // with SaleCarEnum.all. The chosen item's mResId becomes the id and mOperName the label.
        // The name fields and the cache are not updated here.
        SaleCarEnum saleCarEnum = SaleCarEnum.all;
        if (MyTrueUtil.isTrue(isStkOut)) {
            saleCarEnum = SaleCarEnum.retreat;
        }
        MyDialogUtil.getInstance().showDialogStorage(context, saleCarEnum, new ArrayList<>(), false, false)
                .setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                if (MyTrueUtil.isTrue(isStkOut)) {
                    context.mStkId = dialogMenuItem.mResId + "";
                    context.mTvStkOutName.setText(dialogMenuItem.mOperName);
                } else {
                    context.mStkInId = dialogMenuItem.mResId + "";
                    context.mTvStkInName.setText(dialogMenuItem.mOperName);
                }
            }
        });
    }
}
