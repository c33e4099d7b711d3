/*
 * Runs the edit screen for two kinds of outbound document, the "other out" order and the
 * return-loss order, by reading and writing the public fields of the activity it is given.
 * initIntent copies the intent extras into that activity. doIntent then sets the title and labels,
 * and either fills defaults for a new order or asks the activity to load a saved one, which doUI
 * puts on screen. Item rows live in two adapters, left and right, that are filled with the same
 * beans in the same order, and each change to the rows ends in refreshAdapterTable. Dialogs for
 * time, storage, unit, quantity and member write the user's choice back into the activity.
 */
package com.torlelio.view.other.util;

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
import com.torlelio.common.inter.OnTreeCheckListener;
import com.torlelio.db.DStep5Bean;
import com.torlelio.event.ObjectEvent;
import com.torlelio.event.OrderEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyKeyboardUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.other.model.OtherOutBean;
import com.torlelio.view.other.model.OtherOutSubBean;
import com.torlelio.view.other.ui.OtherOutEditActivity;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.util.Step5Util;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherOutEditUtil {
    /**
     * The activity whose fields this helper reads and writes; apart from the member tree data, all
     * screen state lives there.
     */
    private OtherOutEditActivity context;
    private boolean firstDel=true;//删除是否是第一次
    /**
     * These are kept as fields, so the same list and map instances are passed to the member dialog
     * each time it opens.
     */
    List<TreeBean> mMemberTreeList = new ArrayList<>();
    Map<Integer, Integer> checkMemberMap = new HashMap<>();//已经checked的

    public OtherOutEditUtil(OtherOutEditActivity context) {
        this.context = context;
    }

    /**
     * 初始化Intent
     */
    public void initIntent() {
        // Must run before doIntent, which branches on orderTypeEnum and reads list and mStkName as
        // set here.
        Intent intent = context.getIntent();
        if (null != intent) {
            // A missing order id becomes -1, and a missing type code becomes 0, which is passed to
            // OrderTypeEnum.getByType unchanged.
            context.mOrderId = intent.getIntExtra("dd_Id",-1);
            int orderType = intent.getIntExtra("xdType", 0);
            context.orderTypeEnum = OrderTypeEnum.getByType(orderType);
            context.list = intent.getParcelableArrayListExtra("list");
            context.mStkId= intent.getStringExtra("stkId");
            context.mStkName= intent.getStringExtra("stkName");
            
        }
    }

    /**
     * 处理intent数据
     */
    public void doIntent() {
        // Add modes show the submit label and the current time, while list (view) modes show save
        // and call queryData to load the stored order.
        if (Step5Util.getInstance().isOtherOut(context.orderTypeEnum)) {
            context.mTvHeadTitle.setText("其他出库单");
            if (context.orderTypeEnum == OrderTypeEnum.OTHER_OUT_ADD) {//添加
                context.mTvHeadRight.setText(context.getString(R.string.submit));
                context.mTvTime.setText(MyTimeUtils.getNowTime());
            } else if(context.orderTypeEnum == OrderTypeEnum.OTHER_OUT_LIST) {//查看
                context.mTvHeadRight.setText(context.getString(R.string.save));
                context.queryData();
            }
        } else if (Step5Util.getInstance().isRetreatLossOut(context.orderTypeEnum)) {
            context.mTvHeadTitle.setText("退货报损");
            // A return-loss order hides the tip and relabels the customer field as the loss unit.
            context.mTvTip.setVisibility(View.GONE);
            context.mTvCustomerLabel.setText("报损单位");
            if (context.orderTypeEnum == OrderTypeEnum.RETREAT_LOSS_OUT_ADD) {//添加
                context.mTvHeadRight.setText(context.getString(R.string.submit));
                context.mTvStorage.setText(MyStringUtil.show(context.mStkName));
                context.mTvTime.setText(MyTimeUtils.getNowTime());
                // A new return-loss order defaults its member to the logged-in user's id and name
                // from SPUtils.
                context.mMemberId = SPUtils.getID();
                context.mMemberName = SPUtils.getUserName();
                context.mTvMember.setText(MyStringUtil.show(context.mMemberName));

                // The wares passed in through the intent become the first rows of both adapters,
                // and totals are then computed from them.
                context.mLeftAdapter.getList().addAll(context.list);
                context.mRightAdapter.getList().addAll(context.list);
                refreshAdapterTable(true, true);
            } else if(context.orderTypeEnum == OrderTypeEnum.RETREAT_LOSS_OUT_LIST) {//查看
                context.mTvHeadRight.setText(context.getString(R.string.save));
                context.queryData();
            }
        }
    }

    /**
     * Activity 的等等返回
     * @param data
     */
    public void doActivityResult(Intent data) {
        //选择商品返回
        ArrayList<ShopInfoBean.Data> choose_ware_new = data.getParcelableArrayListExtra("choose_ware_new");
        // Returns from the ware picker land here, and the chosen wares go through the same path as
        // any other added wares.
        this.addWareList(choose_ware_new);
    }

    /**
     * Converts the chosen wares and appends the same new beans to both adapters, so rows stay
     * aligned by index; setRepeatMap then counts repeated ware ids.
     */
    public void addWareList(ArrayList<ShopInfoBean.Data> choose_ware_new) {
        // A null or empty selection changes nothing.
        if (MyCollectionUtil.isNotEmpty(choose_ware_new)) {
            List<OtherOutSubBean> newList = MyClassConvertUtil.getOtherOutSubListByChooseWare(choose_ware_new);

            context.mLeftAdapter.getList().addAll(newList);//会有重复
            context.mRightAdapter.getList().addAll(newList);
            refreshAdapterTable(true, true);
        }
    }

    /**
     * 时间设置
     */
    public void showDialogTime() {
        // The time now shown is passed as the picker's starting value.
        String oldTime = context.mTvTime.getText().toString().trim();
        MyDateTimePickerDialog dateTimePickerDialog = new MyDateTimePickerDialog(context, "选择时间", oldTime, new MyDateTimePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int month, int day, int hour, int minute, String dateTime) {
                context.mTvTime.setText(dateTime);
                // Each time change is followed by a delayed cache save.
                delaySaveCache();
            }

            @Override
            public void onCancel() {

            }
        });
        dateTimePickerDialog.show();
    }

    /**
     * A non-empty scanned or spoken name starts a ware search, and an empty one only shows a
     * toast.
     */
    public void doScanOrVoiceResult(String wareName){
        if (MyStringUtil.isNotEmpty(wareName)) {
            context.queryWareListBySearch(wareName);
        } else {
            ToastUtils.showCustomToast("结果为空");
        }
    }

    /**
     * 选择商品
     */
    public void chooseWare() {
        // The checks run in order (return-loss type, unit, storage), and the first one that fails
        // shows its message and stops.
        if(Step5Util.getInstance().isRetreatLossOut(context.orderTypeEnum)) {
            ToastUtils.normal("退货报损单只能扫码或返回勾选商品");
            return;
        }
        if (MyNullUtil.isNull(context.mCurrentObjectEvent)) {
            ToastUtils.normal("先选择收货单位");
            return;
        }
        if (MyNullUtil.isNull(context.mStkId)) {
            ToastUtils.normal("先选择仓库");
            return;
        }

        // The current right-hand rows are converted back into picker items, so the picker opens
        // with the wares already chosen.
        List<ShopInfoBean.Data> chooseWareList = MyClassConvertUtil.getChooseWareByOtherOutSubList(context.mRightAdapter.getList());
        //跳转选择商品界面
        ActivityManager.getInstance().jumpToChooseWare3Activity(context, OrderTypeEnum.OTHER_OUT_ADD,
                null,
                context.mStkId,
                "0",
                true,
                null,
                chooseWareList,
                false,
                false);
    }

    /**
     * 改变单位
     * @param item
     * @param position
     */
    public void showDialogChangeDw(final OtherOutSubBean item, final int position) {
        // Menu entries are added only for non-empty unit names, so the dialog can list zero, one
        // or two units.
        String wareNm = item.getWareNm();
        String maxUnit = item.getMaxUnit();
        String minUnit = item.getMinUnit();

        final ArrayList<DialogMenuItem> items = new ArrayList<>();

        if (MyStringUtil.isNotEmpty(maxUnit)) {
            items.add(new DialogMenuItem(maxUnit, 0));
        }
        if (MyStringUtil.isNotEmpty(minUnit)) {
            items.add(new DialogMenuItem(minUnit, 1));
        }

        NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title(wareNm).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Picking the unit already shown changes nothing. Otherwise the name is compared
                // with the min unit. For example, with max "box" and min "bottle", picking
                // "bottle" sets the min unit code and min price, and any other name takes the max
                // code and price.
                String newDw = items.get(pos).mOperName;
                String oldDw = item.getUnitName();
                String minDw = item.getMinUnit();
                if (MyStringUtil.eq(newDw, oldDw)) {
                } else {
                    item.setUnitName(newDw);
                    if (MyStringUtil.eq(newDw, minDw)) {//小
                        item.setBeUnit(item.getMinUnitCode());
                        item.setPrice(item.getMinPrice());
                    } else {//大
                        item.setBeUnit(item.getMaxUnitCode());
                        item.setPrice(item.getMaxPrice());
                    }
                    // The edited item is written back at its index in the right list only, and
                    // then both tables redraw.
                    context.mRightAdapter.getList().set(position, item);
                    refreshAdapterTable(true, true);
                }
                // The keyboard is closed whether or not the unit changed.
                MyKeyboardUtil.closeKeyboard(context);
            }
        });
    }

    /**
     * 显示删除Dialog
     */
    public void showDialogDel() {
        final NormalDialog dialog = new NormalDialog(context);
        // Depends on the activity having set mCurrentItem and mCurrentPosition to the row being
        // deleted.
        dialog.content("你确定删除''" + context.mCurrentItem.getWareNm() + "''吗？").show();
        dialog.setOnBtnClickL(
                null,
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The same index is removed from both lists, which keeps them aligned only
                        // while they hold rows in the same order.
                        context.mLeftAdapter.getList().remove(context.mCurrentPosition);
                        context.mRightAdapter.getList().remove(context.mCurrentPosition);
                        refreshAdapterTable(true, true);
                    }
                });
    }

    /**
     * After confirmation, deletes the stored cache record, clears all rows and recomputes totals
     * over the now empty lists.
     */
    public void showDialogDelCache(final DStep5Bean cache) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("你确定要删除缓存数据").show();
        dialog.setOnBtnClickL(
                null,
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        MyDataUtils.getInstance().delStep5(cache);
                        context.mLeftAdapter.getList().clear();
                        context.mRightAdapter.getList().clear();
                        refreshAdapterTable(true, false);
                    }
                });
    }

    public void showDialogStorage() {
        // The selected entry's mResId is stored as the storage id in string form, and its name is
        // shown.
        MyDialogUtil.getInstance().showDialogStorage(context, SaleCarEnum.all,new ArrayList<>(),false,false)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem data) {
                        context.mStkId = data.mResId + "";
                        context.mTvStorage.setText(data.mOperName);
                        delaySaveCache();
                    }
                });
    }

    /**
     * 做ui界面数据
     * @param data
     * @param step5Bean
     */
    public void doUI(OtherOutBean data, DStep5Bean step5Bean) {
        try {
            context.mCurrentData = data;
            //初始化
            context.mCurrentObjectEvent = new ObjectEvent(data.getProType(), data.getCstId(), data.getKhNm());
            // Numeric ids are turned into strings by concatenation with an empty string.
            context.mStkId = data.getStkId() + "";
            context.mStkName = data.getStkName();

            context.mOrderId = data.getId();
            context.mMemberId = data.getEmpId() + "";
            context.mMemberName = data.getStaff();

            context.mTvProName.setText(MyStringUtil.show(data.getKhNm()));
            context.mTvStorage.setText(MyStringUtil.show(data.getStkName()));
            context.mTvTime.setText(MyStringUtil.show(data.getOutDate()));
            context.mTvMember.setText(MyStringUtil.show(data.getStaff()));
            context.mEtPhone.setText(MyStringUtil.show(data.getStaffTel()));
            context.mEtBz.setText(MyStringUtil.show(data.getRemarks()));


            // Total, paid amount and discount rate are shown as loaded from the order, not
            // recomputed.
            context.mTvZje.setText(MyStringUtil.getDecimalTwo(data.getTotalAmt()));
            context.mTvCjje.setText(MyStringUtil.getDecimal(data.getDisamt()));
            context.mEtZdzk.setText(MyStringUtil.getDecimalTwo(data.getDiscount()));//总折扣率

            // Only status zc keeps the header action visible; for any other status its text is
            // cleared and it is hidden.
            StatusEnum statusEnum = StatusEnum.getByType(data.getStatus());
            if (StatusEnum.zc != statusEnum) {
                context.mTvHeadRight.setText("");
                context.mHeadRight.setVisibility(View.INVISIBLE);
            }

            List<OtherOutSubBean> subList = data.getList();
            MyClassConvertUtil.getOtherOutSubListByOtherOut(subList);
            context.mLeftAdapter.getList().addAll(subList);
            context.mRightAdapter.getList().addAll(subList);
            // Passing false skips the total recomputation, so the loaded amounts set above stay on
            // screen.
            refreshAdapterTable(false, false);
        } catch (Exception e) {
            // An exception here is handed to doTryCatch, and the form keeps whatever fields were
            // filled before it.
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 提示是否缓存数据到本地
     */
    public void showDialogCache() {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content("是否数据缓存到本地,待网络正常后，自动提交数据?").show();
        dialog.setOnBtnClickL(
                null,
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // When the user confirms, the cache is saved with a toast and the screen
                        // closes.
                        saveCacheData(true);
                        ActivityManager.getInstance().closeActivity(context);
                    }
                });
    }

    public boolean isCanCache() {
        return false;
    }

    /**
     * 缓存
     */
    public void saveCacheData(boolean showToast) {
    }

    /**
     * 延迟保存缓存
     */
    public void delaySaveCache() {
        // A no-argument Handler binds to the calling thread's Looper, so this must be called from
        // a thread that has one, such as the UI thread; the save runs 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                saveCacheData(false);
            }
        }, 500);
    }

    /**
     * 提交成功
     */
    public void submitSuccess() {
        // Reports success to the caller with result code 0 and state true, and posts an OrderEvent
        // so that bus subscribers can react.
        Intent intent = new Intent();
        intent.putExtra("state", true);
        context.setResult(0, intent);
        BusProvider.getBus().post(new OrderEvent());
        ToastUtils.success("操作成功");
        ActivityManager.getInstance().closeActivity(context);
    }

    /**
     * The checks run in order (unit, storage, at least one row), and the first failure shows an
     * error and returns false. If an exception is caught, it is logged and the method returns
     * true.
     */
    public boolean checkData() {
        try {
            if (MyNullUtil.isNull(context.mCurrentObjectEvent)) {
                ToastUtils.error("请选择单位");
                return false;
            }
            if (MyStringUtil.isEmpty(context.mStkId)) {
                ToastUtils.error("请选择仓库");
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
     * Counts how many rows share each ware id in the left list; for example, ids [5, 7, 5] give
     * {5=2, 7=1}. The left adapter receives this map.
     */
    public void setRepeatMap() {
        Map<Integer, Integer> repeatMap = new HashMap<>();
        //遍历
        for (OtherOutSubBean bean : context.mLeftAdapter.getList()) {
            int wareId = bean.getWareId();
            if (repeatMap.containsKey(wareId)) {
                int oldRepeatCount = repeatMap.get(wareId);
                repeatMap.put(wareId, oldRepeatCount + 1);
            } else {
                repeatMap.put(wareId, 1);
            }
        }
        context.mLeftAdapter.setRepeatMap(repeatMap);
    }

    /**
     * 刷新表格
     */
    public void refreshAdapterTable(boolean refresh, boolean submitData) {
        // The repeat counts are rebuilt before notifying, so both tables redraw with fresh counts.
        setRepeatMap();//设置重复数据

        context.mLeftAdapter.notifyDataSetChanged();
        context.mRightAdapter.notifyDataSetChanged();
        // When refresh is false, the total, paid amount and discount fields are left untouched.
        if (refresh) {
            //计算价格
            MyUnitUtil.setSumMoney(context.mTvZje,
                    context.mTvCjje,
                    context.mEtZdzk,
                    context.mEtZdzkParent,
                    MyUnitUtil.getTableSumMoneyByOtherOut(context.mRightAdapter.getList()));
        }
    }

    /**
     * Unit, count and remark are always enabled in the dialog, and price is added and enabled only
     * for return-loss orders.
     */
    public void showDialogTable(TableClickEnum tablceClickEnum, boolean isCheck) {
        TableResult result = new TableResult();
        result.setTitle(context.mCurrentItem.getWareNm());
        result.setUnit(context.mCurrentItem.getUnitName());
        result.setCount(context.mCurrentItem.getQty());
        result.setRemark(context.mCurrentItem.getRemarks());

        result.setUnitB(true);
        result.setCountB(true);
        result.setRemarkB(true);

        if (Step5Util.getInstance().isRetreatLossOut(context.orderTypeEnum)) {
            result.setPrice(context.mCurrentItem.getPrice());
            result.setPriceB(true);
        }

        result.setTableClickEnum(tablceClickEnum);

        MyTableDialog myTableDialog = new MyTableDialog(context);
        myTableDialog.showUI(result);
        myTableDialog.setOnOkListener(new MyTableDialog.OnOkListener() {
            @Override
            public void setOnListener(TableResult result) {
                if (MyNullUtil.isNotNull(result)) {
                    // An empty count is stored as "0". For return-loss orders, an empty price is
                    // also stored as "0", and totals are then recomputed.
                    context.mCurrentItem.setQty(MyStringUtil.isEmpty(result.getCount()) ? "0" : result.getCount());
                    context.mCurrentItem.setRemarks(result.getRemark());

                    if (Step5Util.getInstance().isRetreatLossOut(context.orderTypeEnum)) {
                        context.mCurrentItem.setPrice(MyStringUtil.isEmpty(result.getPrice()) ? "0" : result.getPrice());
                    }
                    refreshAdapterTable(true, true);
                }
            }
        });
    }

    public void showDialogSearchWare(String mSearch) {
        // The search runs against the currently chosen storage id.
        final MySearchWareDialog dialog = new MySearchWareDialog(context, context.mStkId,null);
        dialog.showUI(mSearch);
        dialog.setOnItemClickListener(new MySearchWareDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(ShopInfoBean.Data obj) {
            }
        });
    }

    public void showDialogTreeMember() {
        // The selection's labelAll becomes the member id and basename becomes the displayed member
        // name.
        MyDialogUtil.getInstance().showDialogTreeMember(context, mMemberTreeList, null, checkMemberMap, false)
                .setOnTreeCheckListener(new OnTreeCheckListener() {
                    @Override
                    public void onTreeListener(List<TreeBean> selectedAll, String labelAll, String emp_idAll, Map<Integer, Integer> memberMap, String basename) {
                        context.mMemberId = labelAll;
                        context.mMemberName = basename;
                        context.mTvMember.setText(MyStringUtil.show(context.mMemberName));
                    }
                });
    }
}
