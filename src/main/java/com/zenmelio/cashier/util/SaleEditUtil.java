/*
 * Backs a sale order edit screen. It reads the launch extras, fills the form from a loaded order,
 * and keeps the goods table, its totals and its local cache in step. It also runs barcode and menu
 * driven verification of each line. All state lives in the SaleEditActivity passed to the
 * constructor: the right adapter's list, mCurrentItem, mCurrentPosition, mMaxTag, isCache,
 * saleTabEnum and checkTypeEnum. So initIntent should run before anything that branches on the tab
 * or check type. Table changes end in refreshAdapterTable, which recounts duplicates, redraws both
 * lists, recomputes totals and then calls saveCacheData. Verification flags a line through
 * checkWareRed for return checks or checkWare otherwise, then reinserts it at the index given by
 * the current checked count.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyOrderCacheUtils;

import com.torlelio.utils.MyTrueUtil;

import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDoubleUtils;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.MyUtils;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenmelio.cashier.ActivityManager;
import com.zenmelio.cashier.R;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.sale.model.SaleWareBean;
import com.torlelio.view.step.model.TableTotalBean;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.SaleTabEnum;
import com.zenmelio.cashier.data.eunm.StatusEnum;
import com.zenmelio.cashier.data.eunm.TableClickEnum;
import com.zenmelio.cashier.data.eunm.UnitCodeEnum;
import com.zenmelio.cashier.listener.OnOkClickListener;
import com.zenmelio.cashier.order.ui.SaleEditActivity;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleEditUtil {
    /**
     * Owning screen; every method here reads or writes its public fields directly instead of
     * keeping copies.
     */
    private SaleEditActivity context;

    /**
     * Goods total last computed by setSumMoney from the table; it is the base for the discount
     * rate.
     */
    public double zjeDouble;
    /**
     * Deal amount, assigned by setSumMoney only in the branches that show the whole total as the
     * deal amount.
     */
    public double cjjeDouble;

    public SaleEditUtil(SaleEditActivity context) {
        this.context = context;
    }


    /**
     * Guard for verify actions: true only on the STAY_CHECK or NO_DELIVERY tab; any other tab gets
     * an error toast and false.
     */
    public boolean hasCheck() {
        if (SaleTabEnum.STAY_CHECK == context.saleTabEnum || SaleTabEnum.NO_DELIVERY == context.saleTabEnum) {
            return true;
        } else {
            ToastUtils.error("只有待校验才能校验");
            return false;
        }
    }


    public void initIntent() {
        Intent intent = context.getIntent();
        if (null != intent) {
            // Order id, bill number and layout flag come straight from the extras; a missing
            // string extra leaves the field null.
            context.mOrderId = intent.getStringExtra("dd_Id");
            context.billNo = intent.getStringExtra("orderNo");
            context.isLandscape = intent.getBooleanExtra("landscape", false);
            String tab = intent.getStringExtra("tab");
            String checkType = intent.getStringExtra("check_type");
            // The tab is only replaced when the extra is non-empty, so the activity's existing
            // saleTabEnum survives a launch without one.
            if (MyStringUtil.isNotEmpty(tab)) {
                context.saleTabEnum = SaleTabEnum.getByType(tab);
            }
            // Unlike the tab, the check type is resolved even when the extra is absent.
            context.checkTypeEnum = CheckTypeEnum.getByType(checkType);
            // Called after isLandscape is read, so the orientation call can see the flag from this
            // launch.
            context.setActivityOrientation(false);
        }
    }

    public void doActivityResult(Intent intent) {
        // Result of the ware picker; nothing happens when the list is missing or empty.
        ArrayList list = intent.getParcelableArrayListExtra("choose_ware_new");
        if (MyCollectionUtil.isNotEmpty(list)) {
            List<SaleWareBean> saleWareBeanListByWare = MyClassConvertUtil.getSaleWareBeanListByWare(list);
            if (MyCollectionUtil.isNotEmpty(saleWareBeanListByWare)) {
                // New lines get tags above the highest one issued. After doUI loads 3 lines,
                // mMaxTag is 3, so two picked goods get tags 4 and 5.
                for (SaleWareBean saleWareBean : saleWareBeanListByWare) {
                    saleWareBean.setTag(++context.mMaxTag);
                }
                context.mRightAdapter.getList().addAll(saleWareBeanListByWare);
                // Totals are recomputed because lines were added, and the table scrolls to the
                // bottom where the new lines were appended.
                refreshAdapterTable(true, true, false);
            }
        }
    }


    /**
     * Toggles the extra header rows. Expanding shows all three views. Collapsing hides the second
     * and third views only in landscape, so in portrait they stay visible.
     */
    public void doShowHide() {
        if (context.mViewHide.getVisibility() == View.GONE) {
            context.mIvShow.setImageResource(R.mipmap.icon_jian);
            context.mViewHide.setVisibility(View.VISIBLE);
            context.mViewHide2.setVisibility(View.VISIBLE);
            context.mViewHide3.setVisibility(View.VISIBLE);
        } else {
            context.mIvShow.setImageResource(R.mipmap.icon_jia);
            context.mViewHide.setVisibility(View.GONE);
            if (context.isLandscape) {
                context.mViewHide2.setVisibility(View.GONE);
                context.mViewHide3.setVisibility(View.GONE);
            }
        }
    }

    public void chooseWare() {
        ArrayList chooseWareList = new ArrayList<>();

        // Opens the picker scoped to the order's customer and warehouse ids, sent as strings, with
        // an empty preselection list and no other filters.
        ActivityManager.getInstance().jumpToChooseWare3Activity(context, OrderTypeEnum.ORDER_SALE,
                context.mCurrentData.getCstId() + "",
                context.mCurrentData.getStkId() + "",
                null, null, null,
                chooseWareList,
                false);
    }


    public void showDialogDel() {
        NormalDialog dialog = new NormalDialog(context);
        // The confirm text names mCurrentItem, but the delete below uses mCurrentPosition, so both
        // must point at the same row when the dialog opens.
        dialog.content("你确定删除''" + context.mCurrentItem.getWareNm() + "''吗？").show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Removal is by index into the right adapter's list; totals are then
                        // recomputed with no scrolling.
                        context.mRightAdapter.getList().remove(context.mCurrentPosition);
                        refreshAdapterTable(true, false, false);
                    }
                }
        );
    }

    public void setSumMoney(TableTotalBean tableTotalBean) {
        try {
            // The total shown is the table sum rounded by MyDoubleUtils.getDecimal.
            zjeDouble = tableTotalBean.getSumMoney();
            context.mTvZje.setText(String.valueOf(MyDoubleUtils.getDecimal(zjeDouble)));

            // The whole-order discount text is read as an amount, not a rate.
            String ztzk = context.mEtZdzk.getText().toString().trim();
            if (MyStringUtil.isNumber(ztzk) && zjeDouble > 0) {
                double ztzkDouble = Double.valueOf(ztzk);

                // The rate is the discount as a percent of the total. With a total of 200 and a
                // discount of 30, this gives 15, and the deal amount becomes 170.
                double zdzke = ztzkDouble * 100 / zjeDouble;
                context.mEtZdzkParent.setText(String.valueOf(MyDoubleUtils.getDecimal(zdzke)));
                // A discount at or above the total does not give a zero or negative deal amount.
                // With a total of 200 and a discount of 250, the deal amount shown is 200.
                if (zjeDouble - ztzkDouble > 0) {
                    context.mTvCjje.setText(String.valueOf(MyDoubleUtils.getDecimal((zjeDouble - ztzkDouble))));
                } else {
                    cjjeDouble = zjeDouble;
                    context.mTvCjje.setText(String.valueOf(MyDoubleUtils.getDecimal(cjjeDouble)));
                }
            } else {
                // A non-numeric discount or a zero total leaves the rate field untouched and shows
                // the full total as the deal amount.
                cjjeDouble = zjeDouble;
                context.mTvCjje.setText(String.valueOf(MyDoubleUtils.getDecimal(cjjeDouble)));
            }
        } catch (Exception e) {
            // Any failure while parsing or formatting is handed to MyExceptionUtil, so the labels
            // may keep their earlier text.
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public TableTotalBean getTableSumMoney() {
        TableTotalBean mTableTotalBean = new TableTotalBean();
        double zje = 0;
        double maxCount = 0;
        double minCount = 0;
        // The sum is preset to 0, so both the empty-list return and the catch path yield a zero
        // total.
        mTableTotalBean.setSumMoney(zje);
        try {
            List<SaleWareBean> dataList = context.mRightAdapter.getList();
            if (MyCollectionUtil.isEmpty(dataList)) {
                return mTableTotalBean;
            }
            // Each line adds qty × price only when both are present. A line with a quantity but no
            // price still counts toward the unit tallies.
            for (SaleWareBean saleWareBean : dataList) {
                BigDecimal qty = saleWareBean.getQty();
                BigDecimal price = saleWareBean.getPrice();
                if (null != qty && null != price) {
                    zje += MyMathUtils.multiply(qty, price).doubleValue();
                }
                if (null != qty) {
                    // Quantities are split by unit. Lines in their minimum unit add to minCount,
                    // and all others add to maxCount.
                    if (MyUnitUtil.isMinUnit(saleWareBean.getBeUnit(), saleWareBean.getMinUnitCode())) {
                        minCount = MyMathUtils.add(new BigDecimal(minCount), qty).doubleValue();
                    } else {
                        maxCount = MyMathUtils.add(new BigDecimal(maxCount), qty).doubleValue();
                    }
                }
            }
            // Example: 2 boxes at 50 and 6 pieces at 3 give sumMoney 118, maxCount 2 and minCount
            // 6, with the label built as large count "(大)" then small count "(小)".
            String count = MyStringUtil.getDecimal(maxCount) + "(大)  " + MyStringUtil.getDecimal(minCount) + "(小)";
            mTableTotalBean.setMaxCount(String.valueOf(maxCount));
            mTableTotalBean.setMinCount(String.valueOf(minCount));
            mTableTotalBean.setTotalCount(count);
            mTableTotalBean.setSumMoney(zje);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return mTableTotalBean;
    }


    public void doUI(SaleBean bean) {
        // The form is filled straight from the server bean; MyStringUtil.show is used for the
        // optional text fields.
        context.mTvKhNm.setText(bean.getKhNm());
        context.mTvNo.setText(bean.getBillNo());
        context.mEtShr.setText(bean.getShr());
        context.mEtPhone.setText(bean.getTel());
        context.mEtAddress.setText(bean.getAddress());
        context.mTvTime.setText(MyStringUtil.show(bean.getShTime()));
        context.mTvPszd.setText(MyStringUtil.show(bean.getPszd()));
        context.mEtBz.setText(MyStringUtil.show(bean.getRemarks()));
        // Discount, loose quantity, total and deal amount are shown as the bean holds them. The
        // refresh later in this method passes isSum false, so these values are not recalculated.
        context.mEtZdzk.setText(MyStringUtil.getDecimal(bean.getDiscount()));
        context.mEtLooseQty.setText(MyStringUtil.getDecimal(bean.getLooseQty()));
        context.mTvZje.setText(MyStringUtil.getDecimal(bean.getTotalAmt()));
        context.mTvCjje.setText(MyStringUtil.getDecimal(bean.getDisAmt()));
        // The EP customer label is only made visible here, never hidden, so it keeps whatever
        // state it had when there is no EP customer id.
        if (MyStringUtil.isNotEmpty(bean.getEpCustomerId())) {
            context.mTvEPCustomer.setVisibility(View.VISIBLE);
            context.mTvEPCustomer.setText(bean.getEpCustomerName());
        }

        context.mTvStorage.setText(MyStringUtil.show(bean.getStkName()));
        // This overwrites the time label set from shTime a few lines earlier, so the out date is
        // what remains shown.
        context.mTvTime.setText(MyStringUtil.show(bean.getOutDate()));

        // Both header actions only appear on the editable tabs. On CHECK or ALL, the second action
        // is reused as a print button.
        if (context.saleTabEnum == SaleTabEnum.STAY_CHECK || context.saleTabEnum == SaleTabEnum.NO_DELIVERY) {
            context.mHeadRight.setVisibility(View.VISIBLE);
            context.mHeadRight2.setVisibility(View.VISIBLE);
        } else {
            context.mHeadRight.setVisibility(View.INVISIBLE);
            context.mHeadRight2.setVisibility(View.INVISIBLE);

            if (context.saleTabEnum == SaleTabEnum.CHECK || context.saleTabEnum == SaleTabEnum.ALL) {
                context.mHeadRight2.setVisibility(View.VISIBLE);
                context.mTvHeadRight2.setText("打印");
            }
        }


        // A source bill number takes precedence: it is shown as a label, and the editable relate
        // number and its scan icon are hidden.
        if (MyStringUtil.isNotEmpty(bean.getSourceBillNo())) {
            context.mViewRelateOutNo.setVisibility(View.VISIBLE);
            context.mTvSourceBillNo.setVisibility(View.VISIBLE);//来源订单
            context.mEtRelateOutNo.setVisibility(View.GONE);
            context.mIvRelateOutNoScan.setVisibility(View.GONE);

            context.mTvSourceBillNo.setText(bean.getSourceBillNo());
        } else if (showRelateOutNo() || MyStringUtil.isNotEmpty(bean.getRelateOutNo())) {
            context.mViewRelateOutNo.setVisibility(View.VISIBLE);
            context.mTvSourceBillNo.setVisibility(View.GONE);
            context.mEtRelateOutNo.setText(MyStringUtil.show(bean.getRelateOutNo()));
            if (showRelateOutNo()) {
                context.mIvRelateOutNoScan.setVisibility(View.VISIBLE);
            } else {
                context.mIvRelateOutNoScan.setVisibility(View.GONE);
            }
        }

        List<SaleWareBean> list = bean.getList();
        if (MyCollectionUtil.isNotEmpty(list)) {
            // Tags start at 0 in list order, and mMaxTag is set to the count, so later additions
            // in doActivityResult continue above it.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setTag(i);
            }
            context.mMaxTag = list.size();
            context.mRightAdapter.setStatusEnum(StatusEnum.getByType(String.valueOf(bean.getStatus())));
            // Both adapters receive the same list object as loaded.
            context.mLeftAdapter.setList(list);
            context.mRightAdapter.setList(list);

            // Bill mark "3" turns on the adapter's Tj mode and reveals the sale price and discount
            // rate columns.
            if (MyStringUtil.eq("3", bean.getBillMark())) {
                context.mRightAdapter.setTj(true);
                context.mViewTableTitleSalePrice.setVisibility(View.VISIBLE);
                context.mViewTableTitleDiscountRate.setVisibility(View.VISIBLE);
            }

            // No sum recalculation here, so the server totals set above stay. The call still
            // redraws the table, scrolls to the bottom and saves the cache.
            refreshAdapterTable(false, true, false);
        }

        if (SaleTabEnum.STAY_CHECK == context.saleTabEnum || SaleTabEnum.NO_DELIVERY == context.saleTabEnum) {
            // Editing the table (delete column, clickable headers) is allowed only when the order
            // status is zc and the activity reports no delivery. Every other tab is read-only.
            if (StatusEnum.zc != StatusEnum.getByType(String.valueOf(bean.getStatus())) || context.hasDelivery()) {
                context.mViewTableTitleDel.setVisibility(View.GONE);

                context.mTvTableTitleLeft.setEnabled(false);
                context.mTvTableTitleCount.setEnabled(false);
                context.mTvTableTitleRemark.setEnabled(false);
            } else {
                context.mViewTableTitleDel.setVisibility(View.VISIBLE);
                context.mTvTableTitleLeft.setEnabled(true);
                context.mTvTableTitleCount.setEnabled(true);
                context.mTvTableTitleRemark.setEnabled(true);
            }
        } else {
            context.mViewTableTitleDel.setVisibility(View.GONE);

            context.mTvTableTitleLeft.setEnabled(false);
            context.mTvTableTitleCount.setEnabled(false);
            context.mTvTableTitleRemark.setEnabled(false);
        }
    }


    public boolean showRelateOutNo() {
        // Relate number scanning applies only to return verification on the awaiting-check tab.
        return (SaleTabEnum.STAY_CHECK == context.saleTabEnum && CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum);
    }

    public void saveCacheData() {
        // Every field is read back from the visible text, trimmed, so the cache holds what is
        // shown, not the bean's values.
        String shr = context.mEtShr.getText().toString().trim();
        String shTime = context.mTvTime.getText().toString().trim();
        String phone = context.mEtPhone.getText().toString().trim();
        String address = context.mEtAddress.getText().toString().trim();
        String pszd = context.mTvPszd.getText().toString().trim();
        String remarks = context.mEtBz.getText().toString().trim();
        String discount = context.mEtZdzk.getText().toString().trim();
        String totalAmt = context.mTvZje.getText().toString().trim();
        String disAmt = context.mTvCjje.getText().toString().trim();

        // The list and the text are saved under the order's id, together with the tab, check type
        // and isCache flag.
        MyOrderCacheUtils.getInstance().saveSaleOrder(context.saleTabEnum, context.checkTypeEnum, context.isCache, context.mRightAdapter.getList(), String.valueOf(context.mCurrentData.getId()),  shr, shTime, phone, address, pszd, remarks, discount, totalAmt, disAmt);
    }


    public boolean checkData() {
        // An empty table blocks submission with a long custom toast; any non-empty list passes.
        if (MyCollectionUtil.isEmpty(context.mRightAdapter.getList())) {
            ToastUtils.showLongCustomToast("请添加商品+");
            return false;
        }
        return true;
    }


    /**
     * 获取已校验的商品数量
     */
    public int getCheckWareCount(List<SaleWareBean> list) {
        // Counts lines whose flag equals "1". It uses checkWareRed for a return check and
        // checkWare otherwise, and a null or empty list gives 0.
        int count = 0;
        if (MyCollectionUtil.isNotEmpty(list)) {
            for (SaleWareBean bean : list) {
                if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                    if (MyStringUtil.eq("1", bean.getCheckWareRed())) {
                        count++;
                    }
                } else {
                    if (MyStringUtil.eq("1", bean.getCheckWare())) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    public void setRepeatMap() {
        // Counts how often each wareId occurs in the left adapter's list; ids [5, 7, 5] give {5:
        // 2, 7: 1}.
        Map<Integer, Integer> mapTemp = new HashMap<>();
        for (SaleWareBean bean : context.mLeftAdapter.getList()) {
            int wareId = bean.getWareId();
            if (mapTemp.containsKey(wareId)) {
                int oldValues = mapTemp.get(wareId);
                mapTemp.put(wareId, oldValues + 1);
            } else {
                mapTemp.put(wareId, 1);
            }
        }
        context.mLeftAdapter.setRepeatMap(mapTemp);
    }


    public void refreshAdapterTable(boolean isSum, boolean scrollBottom, boolean scrollTop) {
        // The repeat map and delivery flag are pushed before notifyDataSetChanged, so both lists
        // redraw with fresh values.
        setRepeatMap();
        context.mRightAdapter.hasDelivery(context.hasDelivery());
        context.mLeftAdapter.notifyDataSetChanged();
        context.mRightAdapter.notifyDataSetChanged();

        TableTotalBean tableTotalBean = getTableSumMoney();
        // The whole quantity field shows the large-unit count, or blank when that count is null or
        // zero.
        context.mEtWholeQty.setText(MyStringUtil.isNumberNullOrZero(tableTotalBean.getMaxCount())
                ? "" : MyStringUtil.getDecimal(tableTotalBean.getMaxCount()));
        // Callers pass false when they want to keep the current total and deal amount texts
        // instead of recomputing them from the table.
        if (isSum) {
            setSumMoney(tableTotalBean);
        }
        if (scrollBottom) {
            // The left adapter's count is passed to scroll both lists to the bottom.
            MyRecyclerViewUtil.scrollBottom(context.mLvTableContentLeft, context.mLvTableContentRight, scrollBottom, context.mLeftAdapter.getCount());
        }
        if (scrollTop) {
            MyRecyclerViewUtil.scrollTop(context.mLvTableContentLeft, context.mLvTableContentRight);
        }

        // Saving runs last, so the cache sees the changed list and any updated total text.
        saveCacheData();
    }


    public boolean isShowCache(SaleBean bean) {
        // A cached copy is offered only for a non-null bean that has a saved sale under its id and
        // the current check type, and only on an editable tab.
        if (MyNullUtil.isNotNull(bean)
                && MyNullUtil.isNotNull(MyDataUtils.getInstance().querySale(String.valueOf(bean.getId()), context.checkTypeEnum))
                && (context.saleTabEnum == SaleTabEnum.STAY_CHECK || context.saleTabEnum == SaleTabEnum.NO_DELIVERY)) {
            return true;
        }
        return false;
    }


    /**
     * 扫码结果
     */
    public void doScanResult(String scanResult) {
        // Collects every line whose pack or unit barcode equals the scan, with no unit filter. An
        // empty result is reported by doWareVerify.
        List<SaleWareBean> searchList = new ArrayList<>();
        List<SaleWareBean> list = context.mRightAdapter.getList();
        if (MyCollectionUtil.isNotEmpty(list)) {
            for (SaleWareBean bean : list) {
                String packBarCode = bean.getPackBarCode();
                String beBarCode = bean.getBeBarCode();
                if (MyStringUtil.eq(scanResult, packBarCode) || MyStringUtil.eq(scanResult, beBarCode)) {
                    searchList.add(bean);
                }
            }
        }

        doWareVerify(searchList, true);
    }


    public void doWareVerify(List<SaleWareBean> searchList, boolean isVerify) {
        // isCache is set before the empty check, so it is true even when the scan matched nothing.
        context.isCache = true;
        List<SaleWareBean> sourceWareList = context.mRightAdapter.getList();
        // Taken before any reordering; it is the index where the next newly checked line is
        // inserted.
        int checkWareCount = getCheckWareCount(sourceWareList);

        if (MyCollectionUtil.isEmpty(searchList)) {
            ToastUtils.error("未找到该条形码的商品");
            return;
        }

        String verifyResult = "";
        if (isVerify) {
            // Stops with a warning at the first line already checked for the current check type.
            for (SaleWareBean bean : searchList) {
                if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                    if (MyStringUtil.eq("1", bean.getCheckWareRed())) {
                        ToastUtils.warning("<" + bean.getWareNm() + ">" + "已校验");
                        return;
                    }
                } else {
                    if (MyStringUtil.eq("1", bean.getCheckWare())) {
                        ToastUtils.warning("<" + bean.getWareNm() + ">" + "已校验");
                        return;
                    }
                }

                verifyResult += bean.getWareNm() + "：" + bean.getQty() + bean.getUnitName() + ",";

                // Each line is moved to just after the checked block. With 2 checked lines and a
                // match at index 4, it is reinserted at index 2, and the count becomes 3.
                sourceWareList.remove(bean);
                if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                    bean.setCheckWareRed(1);
                } else {
                    bean.setCheckWare(1);
                }
                sourceWareList.add(checkWareCount, bean);
                checkWareCount++;
            }
        } else {
            // Cancelling clears the flag, moves each line to the end of the list and shrinks the
            // checked count by one.
            for (SaleWareBean bean : searchList) {
                verifyResult += bean.getWareNm() + ",";

                sourceWareList.remove(bean);
                if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                    bean.setCheckWareRed(0);
                } else {
                    bean.setCheckWare(0);
                }
                sourceWareList.add(bean);
                checkWareCount--;
            }
        }

        if (isVerify) {
            // The toast lists the names, with quantities when verifying, after clearEndComma
            // removes the trailing comma.
            ToastUtils.success("校验成功:" + MyStringUtil.clearEndComma(verifyResult));
        } else {
            ToastUtils.success("取消校验成功:" + MyStringUtil.clearEndComma(verifyResult));
        }
        // Points at the last checked line. With 3 checked, index is 2, and the delayed task
        // selects row 1 so the line just above is also visible.
        int index = checkWareCount - 1;
        refreshAdapterTable(false, false, false);

        context.mLvTableContentLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 500 ms both lists select the same row; indexes of 1 or less select row 0.
                if (index > 1) {
                    context.mLvTableContentLeft.setSelection(index - 1);
                    context.mLvTableContentRight.setSelection(index - 1);
                } else {
                    context.mLvTableContentLeft.setSelection(0);
                    context.mLvTableContentRight.setSelection(0);
                }
            }
        }, 500);
    }


    public void showDialogWareVerify() {
        ArrayList<DialogMenuItem> list1 = new ArrayList<>();

        // A checked line only offers cancel at position 0. An unchecked line offers confirm at
        // position 0 and move to last at position 1.
        if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
            if (MyStringUtil.eq("1", context.mCurrentItem.getCheckWareRed())) {
                list1.add(new DialogMenuItem("取消校验", 0));
            } else {
                list1.add(new DialogMenuItem("确认校验", 0));
                list1.add(new DialogMenuItem("移动到最后", 1));
            }
        } else {
            if (MyStringUtil.eq("1", context.mCurrentItem.getCheckWare())) {
                list1.add(new DialogMenuItem("取消校验", 0));
            } else {
                list1.add(new DialogMenuItem("确认校验", 0));
                list1.add(new DialogMenuItem("移动到最后", 1));
            }
        }

        NormalListDialog dialog = new NormalListDialog(context, list1);
        dialog.title(context.mCurrentItem.getWareNm()).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<SaleWareBean> searchList = new ArrayList<>();
                searchList.add(context.mCurrentItem);
                // Position 0 toggles the flag: a checked line is cancelled, and an unchecked one
                // is checked without append.
                if (position == 0) {
                    if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                        if (MyStringUtil.eq("1", context.mCurrentItem.getCheckWareRed())) {
                            checkWare(context.mCurrentItem, true, false);
                        } else {
                            checkWare(context.mCurrentItem, false, false);
                        }
                    } else {
                        if (MyStringUtil.eq("1", context.mCurrentItem.getCheckWare())) {
                            checkWare(context.mCurrentItem, true, false);
                        } else {
                            checkWare(context.mCurrentItem, false, false);
                        }
                    }
                } else {
                    doMoveToLast();
                }
            }
        });
    }


    private void doMoveToLast() {
        List<SaleWareBean> wareList = context.mRightAdapter.getList();
        // Removal by object and re-adding puts mCurrentItem at the end; totals are not recomputed.
        wareList.remove(context.mCurrentItem);

        wareList.add(context.mCurrentItem);

        refreshAdapterTable(false, false, false);
    }


    public boolean isDetail() {
        // True only on the DETAIL tab.
        return SaleTabEnum.DETAIL == context.saleTabEnum;
    }


    public void doScanResultByCheck(String scanResult, boolean needTip) {
        List<SaleWareBean> searchList = new ArrayList<>();
        List<SaleWareBean> unCheckList = new ArrayList<>();

        // Fills the matching lines and the still-unchecked subset; the returned unit code is
        // non-null only for a weighed-goods scan.
        String unitCode = setScanData(scanResult, searchList, unCheckList, context.mRightAdapter.getList());
        if (MyCollectionUtil.isEmpty(searchList)) {
            ToastUtils.error("未找到" + scanResult + "条码相关的商品");
            MyMediaPlayerUtils.playBySaleNoSearchWare(context);
        } else {
            // Every match is already checked. For a return check the user is asked whether to
            // check again in append mode; otherwise only a warning and a sound follow.
            if (MyCollectionUtil.isEmpty(unCheckList)) {
                if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                    MyMediaPlayerUtils.playBySaleAllCheckIsAppend(context);
                    MyDialogUtil.getInstance().showDialogPublicTip(context, "该条码的商品已校验，是否追加校验").setOnOkClickListener(new OnOkClickListener() {
                        @Override
                        public void onOkClickListener() {
                            // One match is handled directly; several open a chooser over all
                            // matches, all in append mode.
                            if (1 == searchList.size()) {
                                singleUncheck(needTip, searchList.get(0), true);
                            } else {
                                showDialogWareByUncheck(searchList, needTip, true);
                            }
                        }
                    });
                } else {
                    ToastUtils.warning(scanResult + "条码相关的商品都己经校验过了");
                    MyMediaPlayerUtils.playBySaleAllCheck(context);
                }

            } else if (1 == unCheckList.size()) {
                // Exactly one unchecked line needs no choice.
                singleUncheck(needTip, unCheckList.get(0), false);
            } else {
                // With several unchecked lines, hasSingleByMuti may still pick one by barcode and
                // unit. Only if it does not is the chooser shown.
                if (hasSingleByMuti(scanResult, needTip, unCheckList, unitCode)) {
                    return;
                }
                MyMediaPlayerUtils.playBySaleMutiWare(context);
                showDialogWareByUncheck(unCheckList, needTip, false);
            }
        }
    }


    private void singleUncheck(boolean needTip, SaleWareBean saleWareBean, boolean isAppend) {
        // Announces the line's quantity and unit.
        MyMediaPlayerUtils.playBySale(context, saleWareBean.getQty() + saleWareBean.getUnitName());
        if (needTip) {
            // With needTip the line becomes mCurrentItem and the screen's count dialog opens, with
            // isAppend passed on. Without it the line is checked at once.
            context.mCurrentItem = saleWareBean;
            context.showDialogTable(TableClickEnum.SHOW_DIALOG_ChECK_COUNT, true, isAppend);
        } else {
            checkWare(saleWareBean, false, isAppend);
        }
    }

    /**
     * count筛选结果从多 变成 单筛选
     */
    private boolean hasSingleByMuti(String scanResult, boolean needTip, List<SaleWareBean> unCheckList, String unitCode) {
        // A weighed scan already narrowed the match by unit, so no further narrowing applies.
        if (MyStringUtil.isNotEmpty(unitCode)) {//扫到唯一以后就不走这步了
            return false;
        }
        SaleWareBean temp = unCheckList.get(0);
        int tempWareId = temp.getWareId();

        boolean isPackBarCode = MyStringUtil.eq(temp.getPackBarCode(), scanResult);

        boolean flag = true;//是否满足单扫到条件
        boolean hasPutIn = true;//箱条码或者支条码是否被放入
        SaleWareBean temp2 = temp;
        // Every unchecked line must share the first line's wareId, or no single line is picked.
        for (int i = 1; i < unCheckList.size(); i++) {
            SaleWareBean temp3 = unCheckList.get(i);
            int tempWareId2 = temp3.getWareId();
            if (MyStringUtil.noEq(tempWareId2, tempWareId)) {
                flag = false;
                break;
            }

            // Among lines after the first, the first whose unit fits the scanned code is taken:
            // unit B for a pack barcode, unit S for a unit barcode. If none fits, temp2 stays the
            // first line.
            if (hasPutIn && (
                    (isPackBarCode && UnitCodeEnum.B == UnitCodeEnum.getByCode(temp3.getBeUnit()))
                            || (!isPackBarCode && UnitCodeEnum.S == UnitCodeEnum.getByCode(temp3.getBeUnit()))
            )) {
                temp2 = temp3;
                hasPutIn = false;
            }
        }

        // Example: two lines of ware 9, in units B then S. A pack barcode scan keeps the first
        // line, because the second is S. A unit barcode scan picks the second.
        if (flag && MyNullUtil.isNotNull(temp2)) {//多筛选 变成 单筛选
            singleUncheck(needTip, temp2, false);
            return true;
        }
        return false;
    }


    /**
     * return unitCode
     */
    private String setScanData(String scanResult, List<SaleWareBean> searchList, List<SaleWareBean> unCheckList, List<SaleWareBean> sourceList) {
        String unisCode = null;
        // A weighed scan has the form wareId@@unitCode; lines must match both the id and the unit.
        if (MyStringUtil.isContains(scanResult, "@@")) {//称重商品
            String[] arr = scanResult.split("@@");
            String wareId = arr[0];
            unisCode = arr[1];


            if (MyCollectionUtil.isNotEmpty(sourceList)) {
                for (SaleWareBean bean : sourceList) {
                    if (MyStringUtil.eq(wareId, bean.getWareId()) && MyStringUtil.eq(unisCode, bean.getBeUnit())) {
                        searchList.add(bean);
                        // Every match goes to searchList, but the loop stops at the first
                        // unchecked match, so unCheckList holds at most one line here.
                        if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                            if (!MyStringUtil.eq("1", bean.getCheckWareRed())) {
                                unCheckList.add(bean);
                                break;
                            }
                        } else {
                            if (!MyStringUtil.eq("1", bean.getCheckWare())) {
                                unCheckList.add(bean);
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            if (MyCollectionUtil.isNotEmpty(sourceList)) {
                for (SaleWareBean bean : sourceList) {
                    String packBarCode = bean.getPackBarCode();
                    String beBarCode = bean.getBeBarCode();
                    boolean hasLimit = false;

                    // When a line has both barcodes, the scan must be the code for the line's
                    // unit: pack code with unit B, unit code with unit S. With only one code
                    // present, either code matches whatever the unit.
                    if (MyStringUtil.isNotEmpty(packBarCode) && MyStringUtil.isNotEmpty(beBarCode)) {
                        if (MyStringUtil.eq(scanResult, packBarCode) && MyStringUtil.eq(UnitCodeEnum.B.getCode(), bean.getBeUnit())) {
                            hasLimit = true;
                        } else if (MyStringUtil.eq(scanResult, beBarCode) && MyStringUtil.eq(UnitCodeEnum.S.getCode(), bean.getBeUnit())) {
                            hasLimit = true;
                        }
                    } else {
                        if (MyStringUtil.eq(scanResult, packBarCode) || MyStringUtil.eq(scanResult, beBarCode)) {
                            hasLimit = true;
                        }
                    }

                    // All matches are kept and unchecked ones are added too, without stopping, so
                    // several lines can result.
                    if (hasLimit) {
                        searchList.add(bean);
                        if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                            if (MyStringUtil.noEq("1", bean.getCheckWareRed())) {
                                unCheckList.add(bean);
                            }
                        } else {
                            if (MyStringUtil.noEq("1", bean.getCheckWare())) {
                                unCheckList.add(bean);
                            }
                        }
                    }
                }
            }
        }
        // Null for ordinary barcodes, which lets hasSingleByMuti run.
        return unisCode;
    }

    public void showDialogWareByUncheck(List<SaleWareBean> unCheckList, boolean needTip, boolean isAppend) {
        ArrayList<DialogMenuItem> menuItemList = new ArrayList<>();
        for (SaleWareBean bean : unCheckList) {
            // Each entry shows name, quantity with unit, and price. The id is the line id, or the
            // wareId when the line has none.
            menuItemList.add(new DialogMenuItem(bean.getWareNm() + "-" + bean.getQty() + bean.getUnitName() + "-￥" + bean.getPrice(), MyNullUtil.isNotNull(bean.getId()) ? bean.getId() : bean.getWareId()));
        }
        NormalListDialog normalListDialog = new NormalListDialog(context, menuItemList);
        normalListDialog.show();
        normalListDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes the same list the menu was built from.
                singleUncheck(needTip, unCheckList.get(position), isAppend);
            }
        });
    }


    public void checkWare(SaleWareBean bean, boolean isCancel, boolean isAppend) {
        // Marks the order as changed before moving the line.
        context.isCache = true;
        List<SaleWareBean> sourceWareList = context.mRightAdapter.getList();
        // Counted before the removal, so in append mode the count includes the line being moved.
        int checkWareCount = getCheckWareCount(sourceWareList);
        sourceWareList.remove(bean);
        if (isCancel) {
            if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                bean.setCheckWareRed(0);
            } else {
                bean.setCheckWare(0);
            }
            // Cancelling moves the line to the end and leaves one fewer checked.
            sourceWareList.add(bean);
            checkWareCount--;
            ToastUtils.success("取消校验成功");
        } else {
            if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                bean.setCheckWareRed(1);
            } else {
                bean.setCheckWare(1);
            }

            // In append mode the line is already checked, so the count is at least 1. With 3
            // checked lines, removing it leaves 2 in front, and reinserting at index 2 places it
            // last in the checked block; the count stays 3.
            if (MyTrueUtil.isTrue(isAppend)) {//追加
                sourceWareList.add(checkWareCount - 1, bean);
            } else {
                // A new check places the line right after the existing checked block. With 2
                // checked it goes to index 2, and the count becomes 3.
                sourceWareList.add(checkWareCount, bean);
                checkWareCount++;
            }
            ToastUtils.success("校验成功");
        }
        int index = checkWareCount - 1;
        // Unlike doWareVerify, totals are recomputed here.
        refreshAdapterTable(true, false, false);

        context.mLvTableContentLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same delayed selection as doWareVerify: one row above the last checked line, or
                // row 0 when the index is 1 or less.
                if (index > 1) {
                    context.mLvTableContentLeft.setSelection(index - 1);
                    context.mLvTableContentRight.setSelection(index - 1);
                } else {
                    context.mLvTableContentLeft.setSelection(0);
                    context.mLvTableContentRight.setSelection(0);
                }
            }
        }, 500);
    }


}
