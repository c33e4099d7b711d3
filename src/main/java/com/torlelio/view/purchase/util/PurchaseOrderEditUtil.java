/*
 * Drives the purchase order edit screen for PurchaseOrderEditActivity by reading and writing that
 * activity's fields and views directly. initIntent takes the order id and order type from the
 * launching intent, then doIntent either prepares a new order or asks the activity to load an
 * existing one, whose data doUI binds. Goods lines live in a left and a right adapter that are
 * given the same row objects in the same order, so adds, removes and edits touch both lists. Each
 * change ends in refreshAdapterTable, which recounts duplicate goods, redraws both tables, and can
 * also retotal the amount and schedule a cache save.
 */
package com.torlelio.view.purchase.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.db.DStep5Bean;
import com.torlelio.event.ObjectEvent;
import com.torlelio.event.OrderEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyKeyboardUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.purchase.model.PurchaseOrderBean;
import com.torlelio.view.purchase.model.PurchaseOrderSubBean;
import com.torlelio.view.purchase.ui.PurchaseOrderEditActivity;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.widget.MyDateTimePickerDialog;
import com.torlelio.widget.dialog.MySearchWareDialog;
import com.torlelio.widget.dialog.MyTableDialog;
import com.torlelio.widget.model.TableResult;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.talvatec.qiweibao.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
  采购订单操作
 */
public class PurchaseOrderEditUtil {
    /**
     * The owning screen; every method here reads or mutates its public fields and views, so this
     * helper must not outlive it.
     */
    private PurchaseOrderEditActivity context;
    private boolean firstDel = true;

    public PurchaseOrderEditUtil(PurchaseOrderEditActivity context) {
        this.context = context;
    }

    /**
     * Must run before doIntent, which branches on the mTypeEnum set here. A missing dd_Id leaves
     * mOrderId at -1, and a missing xdType is looked up as type 0.
     */
    public void initIntent() {
        Intent mIntent = context.getIntent();
        if (mIntent != null) {
            context.mOrderId = mIntent.getIntExtra("dd_Id", -1);
            int xdType = mIntent.getIntExtra("xdType", 0);
            context.mTypeEnum = OrderTypeEnum.getByType(xdType);
        }
    }

    /**
     * A new order gets the submit label and the current time prefilled. An existing order gets the
     * save label and triggers the activity's query, whose result is later bound by doUI.
     */
    public void doIntent() {
        if (context.mTypeEnum == OrderTypeEnum.PURCHASE_ORDER_ADD) {//添加采购
            context.mTvHeadRight.setText(context.getString(R.string.submit));
            context.mTvTime.setText(MyTimeUtils.getNowTime());
        } else if (context.mTypeEnum == OrderTypeEnum.PURCHASE_ORDER_LIST) {
            context.mTvHeadRight.setText(context.getString(R.string.save));
            context.queryData();
        }
    }

    /**
     * data must be non-null because its extra is read directly. The converted goods are appended
     * to both adapter lists as the same objects, which keeps row indexes aligned for
     * showDialogDel. The total is then recomputed and a cache save is scheduled.
     */
    public void doActivityResult(Intent data) {
        //选择商品回调
        /*  展示商品列表  */
        ArrayList mChooseWareList = data.getParcelableArrayListExtra("choose_ware_new");
        if (MyCollectionUtil.isNotEmpty(mChooseWareList)) {
            List<PurchaseOrderSubBean> mPurchaseOrderSubList = MyClassConvertUtil.getPurchaseOrderSubListByChooseWare(mChooseWareList);
            context.mLeftAdapter.getList().addAll(mPurchaseOrderSubList);
            context.mRightAdapter.getList().addAll(mPurchaseOrderSubList);
            refreshAdapterTable(true, true);
        }
    }

    /**
     * 选择时间
     */
    public void showDialogTime() {
        // The picker opens on the date already shown, so reopening it keeps the last choice as its
        // starting point.
        String saleDate = context.mTvTime.getText().toString().trim();
        new MyDateTimePickerDialog(context, "选择时间", saleDate,
                new MyDateTimePickerDialog.DateTimeListener() {
                    @Override
                    public void onSetTime(int year, int month, int day, int hour, int minute, String time) {
                        context.mTvTime.setText(time);
                        // Every confirmed time change schedules a cache save, like other header
                        // edits.
                        delaySaveCache();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    /**
     * 搜索商品回调
     */
    public void doScanOrVoiceResult(String content) {
        // Blank scan or voice text shows a toast instead of starting a search.
        if (MyStringUtil.isNotEmpty(content)) {
            context.queryWareListBySearch(content);
        } else {
            ToastUtils.showCustomToast("结果为空");
        }
    }


    /**
     * 选择商品
     */
    public void chooseWare() {
        // A supplier and a warehouse are both required before choosing goods; the chooser is
        // scoped to mStkId.
        if (MyNullUtil.isNull(context.mCurrentObjectEvent)) {
            ToastUtils.normal("先选择供应商");
            return;
        }
        if (MyNullUtil.isNull(context.mStkId)) {
            ToastUtils.normal("先选择仓库");
            return;
        }
        // The rows already on the order are converted and passed along so the chooser can show
        // them as already selected.
        List<ShopInfoBean.Data> mSelectWareList = MyClassConvertUtil.getChooseWareByPurchaseOrderSubList(context.mRightAdapter.getList());
        ActivityManager.getInstance().jumpToChooseWare3Activity(context, OrderTypeEnum.PURCHASE_ORDER_ADD,
                null, context.mStkId,
                "0", true, null,
                mSelectWareList, false,
                false);
    }

    //更换单位
    public void showDialogChangeDw(PurchaseOrderSubBean data, int position) {
        String data_wareNm = data.getWareNm();
        String data_MaxUnit = data.getMaxUnit();
        String data_MinUnit = data.getMinUnit();
        // Menu ids are 0 for the large unit and 1 for the small unit; a unit with an empty name is
        // left out, so the menu can hold zero, one or two entries.
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        if (!MyStringUtil.isEmpty(data_MaxUnit)) {
            items.add(new DialogMenuItem(data_MaxUnit, 0));
        }
        if (!MyStringUtil.isEmpty(data_MinUnit)) {
            items.add(new DialogMenuItem(data_MinUnit, 1));
        }
        NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title(data_wareNm).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int menuPosition, long id) {
                String new_unit = items.get(menuPosition).mOperName;
                String old_unit = data.getUnitName();
                String minUnit = data.getMinUnit();
                // Picking the unit already in use changes nothing except closing the keyboard.
                if (!MyStringUtil.eq(new_unit, old_unit)) {
                    data.setUnitName(new_unit);
                    // The branch is chosen by comparing names with the small unit only. For
                    // example, with units box and piece, choosing piece sets the small unit code
                    // and small price, and choosing box sets the large ones; if both units share a
                    // name, the small branch always wins.
                    if (MyStringUtil.eq(new_unit, minUnit)) {//小单位
                        data.setBeUnit(data.getMinUnitCode());
                        data.setPrice(data.getMinPrice());
                    } else {//大单位
                        data.setBeUnit(data.getMaxUnitCode());
                        data.setPrice(data.getMaxPrice());
                    }
                    // data is already the row object held by both adapters, so this set keeps the
                    // right list consistent and the left table sees the same change.
                    context.mRightAdapter.getList().set(position, data);
                    refreshAdapterTable(true, true);
                }
                //关闭键盘
                MyKeyboardUtil.closeKeyboard(context);
            }
        });
    }

    //删除
    public void showDialogDel() {
        NormalDialog dialog = new NormalDialog(context);
        // Deletion uses the activity's mCurrentItem and mCurrentPosition, which must point to the
        // tapped row before this dialog opens.
        dialog.content("你确定删除''" + context.mCurrentItem.getWareNm() + "''吗？").show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // The same index is removed from both lists, which is only correct while they hold
                // rows in identical order.
                context.mLeftAdapter.getList().remove(context.mCurrentPosition);
                context.mRightAdapter.getList().remove(context.mCurrentPosition);
                refreshAdapterTable(true, true);
            }
        });
    }

    //删除缓存
    public void showDialogDelCache(final DStep5Bean cache) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content("你确定要删除缓存数据").show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Removes the stored cache record and empties both tables. The refresh skips both
                // retotalling and saving, so the money text keeps its previous value.
                MyDataUtils.getInstance().delStep5(cache);
                context.mLeftAdapter.getList().clear();
                context.mRightAdapter.getList().clear();
                refreshAdapterTable(true, false);
            }
        });
    }

    //计算金额
    public void setSumMoney() {
        context.mTvMoney.setText(MyStringUtil.getDecimalTwo(getTableSumMoney()));
    }

    //计算表格合计金额
    public double getTableSumMoney() {
        // Each line contributes quantity times price, and rows whose quantity or price is not
        // numeric are skipped rather than failing the sum. For example, qty 2 at 3.5 plus a row
        // with qty "abc" gives 7.0. Any exception is reported and the partial sum so far is
        // returned.
        double sum_money = 0L;
        try {
            List<PurchaseOrderSubBean> list = context.mRightAdapter.getList();
            if (MyCollectionUtil.isEmpty(list)) {
                return 0;
            }
            for (PurchaseOrderSubBean mData : list) {
                String newBeQty = mData.getQty();
                String newBeUnitPrice = mData.getPrice();
                if (MyStringUtil.isNumber(newBeQty) && MyStringUtil.isNumber(newBeUnitPrice)) {
                    double newTotal = Double.valueOf(newBeQty) * Double.valueOf(newBeUnitPrice);
                    sum_money += newTotal;
                }
            }
        } catch (Exception ex) {
            MyExceptionUtil.doTryCatch(ex);
        }
        return sum_money;
    }


    //选择仓库
    public void showDialogStorage() {
        // The chosen item's numeric resource id becomes the warehouse id as text, which checkData
        // and the goods chooser later test.
        MyDialogUtil.getInstance().showDialogStorage(context, SaleCarEnum.all, new ArrayList<>(), false, false)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem item) {
                        context.mStkId = item.mResId + "";
                        context.mTvStorage.setText(item.mOperName);
                        delaySaveCache();
                    }
                });
    }

    /**
     * 绑定UI
     */
    public void doUI(final PurchaseOrderBean mCurrentData2, final DStep5Bean mCurrentCache2) {
        try {
            // Header fields are copied from the loaded order; the supplier is rebuilt as an
            // ObjectEvent from its type, id and name so chooseWare sees a supplier as already
            // chosen.
            context.mCurrentData = mCurrentData2;
            context.mStkId = mCurrentData2.getStkId() + "";//仓库
            context.mStkName = mCurrentData2.getStkName();//仓库
            context.mOrderId = mCurrentData2.getId();//订单ID
            context.mCurrentObjectEvent = new ObjectEvent(mCurrentData2.getProType(), mCurrentData2.getProId(), mCurrentData2.getProName());//供应商
            context.mTvProName.setText(MyStringUtil.show(mCurrentData2.getProName()));
            context.mTvStorage.setText(MyStringUtil.show(mCurrentData2.getStkName()));
            // The bill timestamp is shown in yyyy-MM-dd HH:mm form, the same text showDialogTime
            // later parses as its start value.
            context.mTvTime.setText(MyStringUtil.show(MyTimeUtils.getStrByTimestamp(mCurrentData2.getBillTime(), "yyyy-MM-dd HH:mm")));
            context.mTvMoney.setText(MyStringUtil.show(mCurrentData2.getTotalAmt()));
            context.mEtBz.setText(MyStringUtil.show(mCurrentData2.getRemarks()));
            StatusEnum statusEnum = StatusEnum.getByType(mCurrentData2.getStatus());
            // Any status other than zc hides the header action, so the loaded order cannot be
            // saved from this screen.
            if (StatusEnum.zc != statusEnum) {
                context.mTvHeadRight.setText("");
                context.mHeadRight.setVisibility(View.INVISIBLE);
            }
            List<PurchaseOrderSubBean> mDData = mCurrentData2.getDetails();
            MyClassConvertUtil.getPurchaseOrderSubListByPurchaseOrder(mDData);
            // Both adapters receive the same detail objects. The refresh neither retotals nor
            // saves, so the server's total amount stays on screen and loading is not cached as a
            // user edit.
            context.mLeftAdapter.getList().addAll(mDData);
            context.mRightAdapter.getList().addAll(mDData);
            refreshAdapterTable(false, false);
        } catch (Exception ex) {
            MyExceptionUtil.doTryCatch(ex);
        }

    }

    /**
     * 缓存
     */
    public void showDialogCache() {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content("是否数据缓存到本地,待网络正常后，自动提交数据?").show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // The cache is written with a prompt and the screen is closed only after the user
                // confirms.
                saveCacheData(true);
                ActivityManager.getInstance().closeActivity(context);
            }
        });
    }

    //是否能缓存
    public boolean isCanCache() {
        return false;
    }

    //保存缓存
    public void saveCacheData(boolean isPrompt) {

    }

    /*延迟缓存*/
    public void delaySaveCache() {
        // A Handler built with no arguments binds to the calling thread's Looper, so this must be
        // called from a thread that has one, such as the UI thread. Each call posts its own
        // delayed save 500 ms later, so rapid edits cause several saves.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                saveCacheData(false);
            }
        }, 500);
    }

    //提交成功
    public void submitSuccess() {
        // The result intent carries state=true and the posted OrderEvent lets bus subscribers
        // react before this screen closes.
        Intent intent = new Intent();
        intent.putExtra("state", true);
        context.setResult(Activity.RESULT_CANCELED, intent);
        BusProvider.getBus().post(new OrderEvent());
        ToastUtils.success("操作成功");
        ActivityManager.getInstance().closeActivity(context);
    }

    //检查数据是否合格
    public boolean checkData() {
        // The warehouse and at least one goods line are required; an exception during the checks
        // is reported and the data still counts as valid.
        try {
            if (MyStringUtil.isEmpty(context.mStkId)) {
                ToastUtils.error("请选择仓库");
                return false;
            }
            if (MyCollectionUtil.isEmpty(context.mRightAdapter.getList())) {
                ToastUtils.error("请添加商品+");
                return false;
            }
        } catch (Exception ex) {
            MyExceptionUtil.doTryCatch(ex);
        }
        return true;
    }


    /**
     * 设置重复
     */
    public void setRepeatMap() {
        // Counts rows per ware id in the left list. For example, rows with ware ids 7, 7 and 9
        // give {7=2, 9=1}; the left adapter uses this map to mark repeated goods.
        Map<Integer, Integer> showFreeMap = new HashMap<>();
        for (PurchaseOrderSubBean mData : context.mLeftAdapter.getList()) {
            int wareId = mData.getWareId();
            if (showFreeMap.containsKey(wareId)) {
                int count = showFreeMap.get(wareId);
                showFreeMap.put(wareId, count + 1);
            } else {
                showFreeMap.put(wareId, 1);
            }
        }
        context.mLeftAdapter.setRepeatMap(showFreeMap);
    }

    /**
     * 刷新
     *
     * @param isRefreshSumMoney
     * @param isSave            是否保存缓存
     */
    public void refreshAdapterTable(boolean isRefreshSumMoney, boolean isSave) {
        // The repeat map is rebuilt first so the redraw that follows shows current duplicate
        // markers.
        setRepeatMap();
        context.mLeftAdapter.notifyDataSetChanged();
        context.mRightAdapter.notifyDataSetChanged();
        if (isRefreshSumMoney) {
            setSumMoney();
        }
        if (isSave) {
            delaySaveCache();
        }
    }

    //表格填写弹框
    public void showDialogTable(final TableClickEnum tableClickEnum, final boolean isSaveCacheChange) {
        // The dialog is prefilled from the current row, with unit, count, price and remark all
        // enabled for editing.
        TableResult mTableResult = new TableResult();
        mTableResult.setTitle(context.mCurrentItem.getWareNm());
        mTableResult.setUnit(context.mCurrentItem.getUnitName());
        mTableResult.setCount(context.mCurrentItem.getQty());
        mTableResult.setPrice(context.mCurrentItem.getPrice());
        mTableResult.setRemark(context.mCurrentItem.getRemarks());
        mTableResult.setUnitB(true);
        mTableResult.setCountB(true);
        mTableResult.setPriceB(true);
        mTableResult.setRemarkB(true);
        mTableResult.setTableClickEnum(tableClickEnum);
        MyTableDialog mMyTableDialog = new MyTableDialog(context);
        mMyTableDialog.showUI(mTableResult);
        mMyTableDialog.setOnOkListener(new MyTableDialog.OnOkListener() {
            @Override
            public void setOnListener(TableResult mTableResult) {
                if (MyNullUtil.isNotNull(mTableResult)) {

                    // An emptied count or price is stored as "0". The line amount is then
                    // recomputed with BigDecimal, so both values must be numeric text, because
                    // BigDecimal's constructor rejects anything else. For example, qty 3 at price
                    // 2.5 stores amount 7.5.
                    context.mCurrentItem.setQty(MyStringUtil.isEmpty(mTableResult.getCount()) ? "0" : mTableResult.getCount());
                    context.mCurrentItem.setPrice(MyStringUtil.isEmpty(mTableResult.getPrice()) ? "0" : mTableResult.getPrice());
                    context.mCurrentItem.setAmt(MyMathUtils.multiply(new BigDecimal(context.mCurrentItem.getQty())
                            , new BigDecimal(context.mCurrentItem.getPrice())));
                    context.mCurrentItem.setRemarks(mTableResult.getRemark());
                    refreshAdapterTable(true, true);
                }
            }
        });
    }

    //搜索商品
    public void showDialogSearchWare(String search) {
        // The search dialog is limited to the current warehouse and opens with the given search
        // text.
        MySearchWareDialog mMySearchWareDialog=new MySearchWareDialog(context,context.mStkId,null);
        mMySearchWareDialog.showUI(search);
        mMySearchWareDialog.setOnItemClickListener(new MySearchWareDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(ShopInfoBean.Data data) {

            }
        });
    }
}
