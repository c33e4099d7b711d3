/*
 * Drives the sale edit screen for one SaleEditActivity by reading and writing that activity's
 * public fields and views directly. It loads intent extras, fills the header and the two ware
 * tables from a SaleBean, and works out quantity and amount totals. Adding picked wares, deleting,
 * checking, unchecking and moving rows all change the right adapter's list and end in
 * refreshAdapterTable. That method recounts repeated wares, notifies both adapters, updates the
 * totals and saves the edit state to the order cache. Scan handling matches barcodes against the
 * list, separates unchecked rows, and then checks one row directly, through a count dialog, or
 * after the user picks from a list. Checked rows are inserted at the current checked count, so
 * they gather at the front; return checks use the checkWareRed flag and all other checks use
 * checkWare.
 */
package com.torlelio.view.sale;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.UnitCodeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyConfigUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyDoubleUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyMediaPlayerUtils;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyOrderCacheUtils;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.sale.model.SaleWareBean;
import com.torlelio.view.sale.ui.SaleEditActivity;
import com.torlelio.view.step.model.TableTotalBean;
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

public class SaleEditUtil {
    /**
     * The activity whose state every method here reads and changes, so a helper must be built with
     * the same activity whose screen it edits.
     */
    private SaleEditActivity context;

    /**
     * 总金额
     */
    public double zjeDouble;
    /**
     * 成交金额
     */
    public double cjjeDouble;

    public SaleEditUtil(SaleEditActivity context) {
        this.context = context;
    }

    /**
     * Accepts only the STAY_CHECK and NO_DELIVERY tabs; any other tab shows an error toast first,
     * so a caller can simply stop on false without adding its own message.
     */
    public boolean hasCheck() {
        if (SaleTabEnum.STAY_CHECK == context.saleTabEnum ||
                SaleTabEnum.NO_DELIVERY == context.saleTabEnum) {
            return true;
        } else {
            ToastUtils.error("只有待校验才能校验");
            return false;
        }
    }

    /**
     * Fills mOrderId, billNo, isLandscape, saleTabEnum and checkTypeEnum from the launching
     * intent; doUI, showRelateOutNo and the check methods branch on these, so this belongs before
     * them.
     */
    public void initIntent() {
        Intent intent = context.getIntent();
        if (intent != null) {
            context.mOrderId = intent.getStringExtra("dd_Id");
            context.billNo = intent.getStringExtra("orderNo");
            context.isLandscape = intent.getBooleanExtra("landscape", false);

            String tabType = intent.getStringExtra("tab");
            String checkType = intent.getStringExtra("check_type");
            // An empty or missing "tab" extra leaves saleTabEnum at whatever the activity already
            // held.
            if (MyStringUtil.isNotEmpty(tabType)) {
                context.saleTabEnum = SaleTabEnum.getByType(tabType);
            }
            // Assigned even when "check_type" is absent; the result for a null type is whatever
            // CheckTypeEnum.getByType returns.
            context.checkTypeEnum = CheckTypeEnum.getByType(checkType);

            // Runs after isLandscape has been read, so the orientation call can see the flag from
            // the intent.
            context.setActivityOrientation(false);
        }
    }


    /**
     * 切换商品回来
     */
    public void doActivityResult(Intent data) {
        // Called with the result intent without a null check, so data must be non-null; an empty
        // or missing list leaves the table unchanged.
        ArrayList pickWareBeanList = data.getParcelableArrayListExtra("choose_ware_new");
        if (MyCollectionUtil.isNotEmpty(pickWareBeanList)) {
            List<SaleWareBean> newList = MyClassConvertUtil.getSaleWareBeanListByWare(pickWareBeanList);
            if (MyCollectionUtil.isNotEmpty(newList)) {
                // Each new row gets a tag one above mMaxTag; e.g. after doUI loads 3 rows (tags
                // 0..2, mMaxTag 3), two picks get tags 4 and 5, so no tag repeats.
                for (SaleWareBean bean : newList) {
                    context.mMaxTag++;
                    bean.setTag(context.mMaxTag);
                }
                context.mRightAdapter.getList().addAll(newList);
                // Sums are recomputed because rows were added, and the table scrolls to the bottom
                // so the new rows show.
                refreshAdapterTable(true, true, false);
            }
        }
    }

    /**
     * Expanding shows all three sections; collapsing always hides mViewHide but hides mViewHide2
     * and mViewHide3 only in landscape, so in portrait they stay visible.
     */
    public void doShowHide() {
        if (context.mViewHide.getVisibility() == View.GONE) {
            context.mIvShow.setImageResource(R.drawable.icon_jian);
            context.mViewHide.setVisibility(View.VISIBLE);
            context.mViewHide2.setVisibility(View.VISIBLE);
            context.mViewHide3.setVisibility(View.VISIBLE);
        } else {
            context.mIvShow.setImageResource(R.drawable.icon_jia);
            context.mViewHide.setVisibility(View.GONE);
            if (context.isLandscape) {
                context.mViewHide2.setVisibility(View.GONE);
                context.mViewHide3.setVisibility(View.GONE);
            }
        }
    }


    public void chooseWare() {
        ArrayList pifaList = new ArrayList<>();
        // Customer and storage ids are turned into strings by concatenation before being passed;
        // pifaList is passed empty.
        ActivityManager.getInstance().jumpToChooseWare3Activity(context, OrderTypeEnum.ORDER_SALE,
                context.mCurrentData.getCstId() + "", context.mCurrentData.getStkId() + "",
                null, null, null, pifaList, false, false);
    }

    /**
     * Only the second button gets a listener; on confirm it removes the row at mCurrentPosition,
     * so that index must still point into the right adapter's list.
     */
    public void showDialogDel() {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("你确定删除''" + context.mCurrentItem.getWareNm() + "''吗？")
                .show();
        dialog.setOnBtnClickL(null,
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        context.mRightAdapter.getList().remove(context.mCurrentPosition);
                        // Sums are recomputed since a row was removed; no scroll is requested.
                        refreshAdapterTable(true, false, false);
                    }
                });
    }

    /**
     * Example: total 200 and discount field "20" give ratio 100×20/200 = 10 and deal amount 180; a
     * discount of "250" makes 200−250 negative, so the deal amount falls back to 200.
     */
    public void setSumMoney(TableTotalBean tableSumMoney) {
        try {
            zjeDouble = tableSumMoney.getSumMoney();
            context.mTvZje.setText(String.valueOf(MyDoubleUtils.getDecimal(zjeDouble)));

            String zje = context.mEtZdzk.getText().toString().trim();
            // The zjeDouble > 0 test keeps the ratio from dividing by zero; when it fails, the
            // ratio field is left as it was and the deal amount equals the total.
            if (MyStringUtil.isNumber(zje) && zjeDouble > 0) {
                double zdzk = Double.valueOf(zje);

                //计算自动折扣比
                double dv = 100.0 * zdzk / zjeDouble;

                context.mEtZdzkParent.setText(String.valueOf(MyDoubleUtils.getDecimal(dv)));

                //计算自动折扣金额
                if (zjeDouble - zdzk > 0) {
                    context.mTvCjje.setText(String.valueOf(MyDoubleUtils.getDecimal(zjeDouble - zdzk)));
                } else {
                    cjjeDouble = zjeDouble;
                    context.mTvCjje.setText(String.valueOf(MyDoubleUtils.getDecimal(cjjeDouble)));
                }
            } else {
                cjjeDouble = zjeDouble;
                context.mTvCjje.setText(String.valueOf(MyDoubleUtils.getDecimal(cjjeDouble)));
            }

        } catch (Exception e) {
            // Any exception, e.g. from parsing or a null view text, is passed to MyExceptionUtil,
            // so the screen keeps its previous values instead of crashing.
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * Returns a bean with sum 0.00 and no counts for an empty list, which refreshAdapterTable
     * handles by showing an empty whole quantity.
     */
    public TableTotalBean getTableSumMoney() {
        TableTotalBean tableTotalBean = new TableTotalBean();
        tableTotalBean.setSumMoney(0.00);
        try {
            List<SaleWareBean> saleWareBeanList = context.mRightAdapter.getList();
            if (MyCollectionUtil.isEmpty(saleWareBeanList)) {
                return tableTotalBean;
            }

            String totalCountStringMax = "";
            String totalCountStringMin = "";
            double dSum = 0;
            double totalCountMax = 0;//总大数量
            double totalCountMin = 0;//总小数量
            for (SaleWareBean saleWareBean : saleWareBeanList) {

                BigDecimal count = saleWareBean.getQty();
                BigDecimal price = saleWareBean.getPrice();

                // A row without qty or without price adds nothing to the money sum; a row without
                // qty is also skipped in the unit counts below.
                if (null != count && null != price) {
                    dSum += MyMathUtils.multiply(count, price).doubleValue();
                }

                if (null == count) {
                    continue;
                }

                String beUnit = saleWareBean.getBeUnit();
                String minUnitCode = saleWareBean.getMinUnitCode();
                // MyUnitUtil.isMinUnit decides from beUnit and minUnitCode whether the quantity
                // counts as small or big units; e.g. rows qty 2 big at price 10 and qty 5 small at
                // price 1 give sum 25, big 2, small 5.
                if (MyUnitUtil.isMinUnit(beUnit, minUnitCode)) {
                    totalCountMin = MyMathUtils.add(new BigDecimal(totalCountMin), count).doubleValue();
                } else {
                    totalCountMax = MyMathUtils.add(new BigDecimal(totalCountMax), count).doubleValue();
                }
            }

            // Both counts are formatted with getDecimal and joined as "<big>(大)  <small>(小)",
            // while setMaxCount and setMinCount keep the raw double strings.
            totalCountStringMax = MyStringUtil.getDecimal(totalCountMax) + "(大)  ";

            totalCountStringMin = MyStringUtil.getDecimal(totalCountMin) + "(小)";

            tableTotalBean.setMaxCount(String.valueOf(totalCountMax));
            tableTotalBean.setMinCount(String.valueOf(totalCountMin));

            String totalCountString = totalCountStringMax + totalCountStringMin;
            tableTotalBean.setTotalCount(totalCountString);
            tableTotalBean.setSumMoney(dSum);
        } catch (Exception e) {
            // On an exception the bean keeps whatever fields were set so far, so callers always
            // get a non-null result.
            MyExceptionUtil.doTryCatch(e);
        }

        return tableTotalBean;
    }

    /**
     * Fills the header texts from the loaded bill, including total and deal amounts as stored,
     * then sets up the table and which controls can be edited.
     */
    public void doUI(SaleBean data) {
        context.mTvKhNm.setText(data.getKhNm());
        context.mTvNo.setText(data.getBillNo());
        context.mEtShr.setText(data.getShr());
        context.mEtPhone.setText(data.getTel());
        context.mEtAddress.setText(data.getAddress());
        context.mTvPszd.setText(MyStringUtil.show(data.getPszd()));
        context.mEtBz.setText(MyStringUtil.show(data.getRemarks()));
        context.mEtZdzk.setText(MyStringUtil.getDecimal(data.getDiscount()));

        context.mEtLooseQty.setText(MyStringUtil.getDecimal(data.getLooseQty()));

        context.mTvZje.setText(MyStringUtil.getDecimal(data.getTotalAmt()));
        context.mTvCjje.setText(MyStringUtil.getDecimal(data.getDisAmt()));
        // The EP customer label is only made visible here, never hidden, so it keeps its layout
        // default when the bill has no EP customer id.
        if (MyStringUtil.isNotEmpty(data.getEpCustomerId())) {
            context.mTvEPCustomer.setVisibility(View.VISIBLE);
            context.mTvEPCustomer.setText(data.getEpCustomerName());
        }

        context.mTvStorage.setText(MyStringUtil.show(data.getStkName()));

        context.mTvTime.setText(data.getBillTime());

        // Editable tabs show both header actions; CHECK and ALL show only the second one,
        // relabelled "打印"; every other tab hides both.
        if (context.saleTabEnum == SaleTabEnum.STAY_CHECK ||
                context.saleTabEnum == SaleTabEnum.NO_DELIVERY) {
            context.mHeadRight.setVisibility(View.VISIBLE);
            context.mHeadRight2.setVisibility(View.VISIBLE);
        } else {
            context.mHeadRight.setVisibility(View.INVISIBLE);
            context.mHeadRight2.setVisibility(View.INVISIBLE);
            if (context.saleTabEnum == SaleTabEnum.CHECK ||
                    context.saleTabEnum == SaleTabEnum.ALL) {
                context.mHeadRight2.setVisibility(View.VISIBLE);
                context.mTvHeadRight2.setText("打印");
            }
        }
        // A bill with a source bill number shows it read-only and hides the editable field and
        // scan icon; this branch takes precedence over the relate-out number.
        if (MyStringUtil.isNotEmpty(data.getSourceBillNo())) {//查看关联来源(直接绑定的销售单)
            context.mViewRelateOutNo.setVisibility(View.VISIBLE);
            context.mTvSourceBillNo.setVisibility(View.VISIBLE);
            context.mEtRelateOutNo.setVisibility(View.GONE);
            context.mIvRelateOutNoScan.setVisibility(View.GONE);

            context.mTvSourceBillNo.setText(data.getSourceBillNo());
        } else if (showRelateOutNo() || MyStringUtil.isNotEmpty(data.getRelateOutNo())) {//只能编辑关联出库单号(退货单使用)
            context.mViewRelateOutNo.setVisibility(View.VISIBLE);
            context.mTvSourceBillNo.setVisibility(View.GONE);
            context.mEtRelateOutNo.setText(MyStringUtil.show(data.getRelateOutNo()));
            if (showRelateOutNo()) {
                context.mIvRelateOutNoScan.setVisibility(View.VISIBLE);
            } else {
                context.mIvRelateOutNoScan.setVisibility(View.GONE);
            }
        }

        List<SaleWareBean> wareList = data.getList();
        if (MyCollectionUtil.isNotEmpty(wareList)) {
            // Tags 0..n−1 are set by position and mMaxTag becomes n, so tags added later in
            // doActivityResult start above every loaded tag.
            for (int i = 0; i < wareList.size(); i++) {
                wareList.get(i).setTag(i);
            }
            context.mMaxTag = wareList.size();
            context.mRightAdapter.setStatusEnum(StatusEnum.getByType(String.valueOf(data.getStatus())));
            context.mLeftAdapter.setList(wareList);
            context.mRightAdapter.setList(wareList);
            // Bill mark "3" switches the right adapter to setTj(true) and shows the sale price and
            // discount rate columns.
            if (MyStringUtil.eq("3", data.getBillMark())) {
                context.mRightAdapter.setTj(true);
                context.mViewTableTitleSalePrice.setVisibility(View.VISIBLE);
                context.mViewTableTitleDiscountRate.setVisibility(View.VISIBLE);
            }
            // Sums are not recomputed here, so the total and deal amount from the SaleBean stay
            // displayed; the refresh still saves a cache snapshot.
            refreshAdapterTable(false, true, false);
        }

        // Title controls are disabled on any non-editable tab; on editable tabs they are enabled
        // only when the status maps to zc and the activity's hasEnable(false) is false.
        if (SaleTabEnum.STAY_CHECK != context.saleTabEnum && SaleTabEnum.NO_DELIVERY != context.saleTabEnum) {
            context.mViewTableTitleDel.setVisibility(View.GONE);
            context.mTvTableTitleLeft.setEnabled(false);
            context.mTvTableTitleCount.setEnabled(false);
            context.mTvTableTitleRemark.setEnabled(false);
        } else if (StatusEnum.zc == StatusEnum.getByType(String.valueOf(data.getStatus())) && !context.hasEnable(false)) {
            context.mViewTableTitleDel.setVisibility(View.VISIBLE);
            context.mTvTableTitleLeft.setEnabled(true);
            context.mTvTableTitleCount.setEnabled(true);
            context.mTvTableTitleRemark.setEnabled(true);
        } else {
            context.mViewTableTitleDel.setVisibility(View.GONE);
            context.mTvTableTitleLeft.setEnabled(false);
            context.mTvTableTitleCount.setEnabled(false);
            context.mTvTableTitleRemark.setEnabled(false);
        }
    }

    /**
     * 是否显示退货关联出库单号
     */
    public boolean showRelateOutNo() {
        // True only when the tab is STAY_CHECK and the check type is RETURN_CHECK; NO_DELIVERY
        // never qualifies.
        return SaleTabEnum.STAY_CHECK == context.saleTabEnum && CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum;
    }


    /**
     * Takes the trimmed text of each header view and the right adapter's list, and stores them
     * with the tab, check type, isCache flag and current bill id; mCurrentData must be set.
     */
    public void saveCacheData() {//保存上一次编辑的数据
        String shr = context.mEtShr.getText().toString().trim();
        String time = context.mTvTime.getText().toString().trim();
        String phone = context.mEtPhone.getText().toString().trim();
        String address = context.mEtAddress.getText().toString().trim();
        String pszd = context.mTvPszd.getText().toString().trim();
        String bz = context.mEtBz.getText().toString().trim();
        String zdzk = context.mEtZdzk.getText().toString().trim();
        String zje = context.mTvZje.getText().toString().trim();
        String cjje = context.mTvCjje.getText().toString().trim();

        MyOrderCacheUtils.getInstance().saveSaleOrder(context.saleTabEnum, context.checkTypeEnum,
                context.isCache, context.mRightAdapter.getList(),
                String.valueOf(context.mCurrentData.getId()), shr, time, phone, address, pszd, bz, zdzk, zje, cjje);
    }


    /**
     * Only checks that the ware list is non-empty; header fields are not validated here.
     */
    public boolean checkData() {//保存前检查条件
        List<SaleWareBean> allTable = context.mRightAdapter.getList();
        if (MyCollectionUtil.isEmpty(allTable)) {
            ToastUtils.showLongCustomToast("请添加商品+");
            return false;
        }
        return true;
    }

    /**
     * 获取已经校验的商品 数量
     */
    public int getCheckWareCount(List<SaleWareBean> allTable) {
        // Reads checkWareRed for return checks and checkWare otherwise, counting only the value
        // "1"; a null or empty list gives 0. The checking methods also use this count as the
        // insert index for the next checked row.
        int checkCount = 0;
        if (MyCollectionUtil.isNotEmpty(allTable)) {
            for (SaleWareBean bean : allTable) {
                if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                    if (MyStringUtil.eq("1", bean.getCheckWareRed())) {
                        checkCount++;
                    }
                } else {
                    if (MyStringUtil.eq("1", bean.getCheckWare())) {
                        checkCount++;
                    }
                }

            }
        }

        return checkCount;
    }

    /**
     * Counts rows per wareId in the left adapter's list; e.g. ids [5, 7, 5] give {5: 2, 7: 1}, and
     * the map is handed to the left adapter.
     */
    public void setRepeatMap() {
        Map<Integer, Integer> repeatMap = new HashMap<>();
        List<SaleWareBean> beanWareList = context.mLeftAdapter.getList();
        for (SaleWareBean bean : beanWareList) {
            int wareId = bean.getWareId();
            if (repeatMap.containsKey(wareId)) {
                int count = repeatMap.get(wareId);
                count++;
                repeatMap.put(wareId, count);
            } else {
                repeatMap.put(wareId, 1);
            }
        }
        context.mLeftAdapter.setRepeatMap(repeatMap);
    }

    /**
     * 刷新
     *
     * @param showNewRow 出库时是否放到下一行
     */
    public void refreshAdapterTable(boolean isRefreshSumMoney, boolean showNewRow, boolean dealFree) {
        setRepeatMap();//设置重复的商品
        context.mRightAdapter.hasEnable(context.hasEnable(false));
        context.mLeftAdapter.notifyDataSetChanged();
        context.mRightAdapter.notifyDataSetChanged();

        TableTotalBean tableTotalBean = getTableSumMoney();
        // Shows the raw big-unit count, formatted, or an empty field when getMaxCount is null or
        // zero, e.g. when the list is empty.
        context.mEtWholeQty.setText(MyStringUtil.isNumberNullOrZero(tableTotalBean.getMaxCount()) ? "" : MyStringUtil.getDecimal(tableTotalBean.getMaxCount()));
        if (isRefreshSumMoney) {
            setSumMoney(tableTotalBean);
        }

        if (showNewRow) {
            MyRecyclerViewUtil.scrollBottom(context.mLvTableContentLeft, context.mLvTableContentRight, showNewRow, context.mLeftAdapter.getCount());
        }
        // If both showNewRow and dealFree are true, the scroll to the top is requested last.
        if (dealFree) {
            MyRecyclerViewUtil.scrollTop(context.mLvTableContentLeft, context.mLvTableContentRight);
        }

        saveCacheData();
    }

    /**
     * 是否显示缓存
     */
    public boolean isShowCache(SaleBean data) {
        // Requires a non-null bill, a cached record for its id and the current check type, and an
        // editable tab (STAY_CHECK or NO_DELIVERY).
        return MyNullUtil.isNotNull(data) && MyNullUtil.isNotNull(MyDataUtils.getInstance().querySale(String.valueOf(data.getId()), context.checkTypeEnum))
                && (context.saleTabEnum == SaleTabEnum.STAY_CHECK || context.saleTabEnum == SaleTabEnum.NO_DELIVERY);
    }


    /**
     * 扫码后的结果
     */
    public void doScanResult(String scanResult) {

        // Collects every row whose pack or be barcode equals the scan, whatever its check state,
        // then tries to check all of them.
        List<SaleWareBean> dataFilter = new ArrayList<>();

        List<SaleWareBean> allTable = context.mRightAdapter.getList();
        if (MyCollectionUtil.isNotEmpty(allTable)) {
            for (SaleWareBean saleWareBean : allTable) {

                String packBarCode = saleWareBean.getPackBarCode();
                String beBarCode = saleWareBean.getBeBarCode();//可能为null

                if (MyStringUtil.eq(scanResult, packBarCode) || MyStringUtil.eq(scanResult, beBarCode)) {
                    dataFilter.add(saleWareBean);
                }
            }
        }

        doWareVerify(dataFilter, true);
    }

    /**
     * 商品校验、取消校验
     * isAdd:true校验,false:取消校验
     */
    public void doWareVerify(List<SaleWareBean> dataFilter, boolean isAdd) {
        context.isCache = true;
        List<SaleWareBean> allTable = context.mRightAdapter.getList();
        int checkCount = getCheckWareCount(allTable);//已经校验多少个商品

        if (MyCollectionUtil.isEmpty(dataFilter)) {
            ToastUtils.error("未找到该条形码的商品");
            return;
        }

        String msgSuc = "";
        // When adding, a row that is already checked shows a warning and returns at once, skipping
        // the toast, the refresh and the delayed scroll.
        if (isAdd) {
            for (SaleWareBean saleWareBean : dataFilter) {
                if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                    if (MyStringUtil.eq("1", saleWareBean.getCheckWareRed())) {
                        ToastUtils.warning("<" + saleWareBean.getWareNm() + ">已校验");
                        return;
                    }
                } else {
                    if (MyStringUtil.eq("1", saleWareBean.getCheckWare())) {
                        ToastUtils.warning("<" + saleWareBean.getWareNm() + ">已校验");
                        return;
                    }
                }

                msgSuc += saleWareBean.getWareNm() + "：" + saleWareBean.getQty() + saleWareBean.getUnitName() + ",";

                //移除
                allTable.remove(saleWareBean);
                if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                    saleWareBean.setCheckWareRed(1);
                } else {
                    saleWareBean.setCheckWare(1);
                }

                //增加到变量，插入到已经校验过的最后
                allTable.add(checkCount, saleWareBean);
                checkCount++;
            }
        } else {
            for (SaleWareBean saleWareBean : dataFilter) {
                msgSuc += saleWareBean.getWareNm() + ",";

                //移除
                allTable.remove(saleWareBean);
                if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                    saleWareBean.setCheckWareRed(0);
                } else {
                    saleWareBean.setCheckWare(0);
                }

                //增加到变量，移动到最后
                allTable.add(saleWareBean);
                checkCount--;
            }
        }
        // looperPosition is the index of the last checked row; the delayed task selects one row
        // above it, e.g. count 5 gives looperPosition 4 and selects index 3, and 2 or fewer
        // selects 0.
        int looperPosition = checkCount - 1;
        if (isAdd) {
            ToastUtils.success("校验成功:" + MyStringUtil.clearEndComma(msgSuc));
        } else {
            ToastUtils.success("取消校验成功:" + MyStringUtil.clearEndComma(msgSuc));
        }


        refreshAdapterTable(false, false, false);
        // Runs 500 ms after posting, after refreshAdapterTable has notified both adapters, and
        // moves the left and right lists to the same row so they stay aligned.
        context.mLvTableContentLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (looperPosition > 1) {
                    context.mLvTableContentLeft.setSelection(looperPosition - 1);
                    context.mLvTableContentRight.setSelection(looperPosition - 1);
                } else {
                    context.mLvTableContentLeft.setSelection(0);
                    context.mLvTableContentRight.setSelection(0);
                }
            }
        }, 500);
    }

    /**
     * 长按弹出-确认校验、移动到最后
     */
    public void showDialogWareVerify() {

        // A checked row offers only "取消校验" at index 0; an unchecked row offers "确认校验" at 0 and
        // "移动到最后" at 1, so index 0 always toggles the current state.
        ArrayList<DialogMenuItem> menuItemList = new ArrayList<>();

        if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
            if (MyStringUtil.eq("1", context.mCurrentItem.getCheckWareRed())) {
                menuItemList.add(new DialogMenuItem("取消校验", 0));
            } else {
                menuItemList.add(new DialogMenuItem("确认校验", 0));
                menuItemList.add(new DialogMenuItem("移动到最后", 1));
            }
        } else {
            if (MyStringUtil.eq("1", context.mCurrentItem.getCheckWare())) {
                menuItemList.add(new DialogMenuItem("取消校验", 0));
            } else {
                menuItemList.add(new DialogMenuItem("确认校验", 0));
                menuItemList.add(new DialogMenuItem("移动到最后", 1));
            }
        }

        final NormalListDialog dialog = new NormalListDialog(context, menuItemList);
        dialog.title(context.mCurrentItem.getWareNm()).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                List<SaleWareBean> table = new ArrayList<>();
                table.add(context.mCurrentItem);

                // isCancel is passed as the row's current checked flag, so a checked row is
                // unchecked and an unchecked row is checked, never appended.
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

    /**
     * 移动到最后
     */
    private void doMoveToLast() {
        List<SaleWareBean> allTable = context.mRightAdapter.getList();

        //刷新右侧adapter数据
        allTable.remove(context.mCurrentItem);
        allTable.add(context.mCurrentItem);//移动到最后

        refreshAdapterTable(false, false, false);
    }

    /**
     * 是否是详情
     */
    public boolean isDetail() {
        return SaleTabEnum.DETAIL == context.saleTabEnum;
    }

    /**
     * 扫码校验后的结果
     */
    public void doScanResultByCheck(String scanResult, boolean showDialog) {

        List<SaleWareBean> dataFilter = new ArrayList<>();
        List<SaleWareBean> unCheckList = new ArrayList<>();
        List<SaleWareBean> allTable = context.mRightAdapter.getList();

        setScanData(scanResult, dataFilter, unCheckList, allTable);

        if (MyCollectionUtil.isEmpty(dataFilter)) {
            ToastUtils.error("未找到" + scanResult + "条码相关的商品");
            MyMediaPlayerUtils.playBySaleNoSearchWare(context, context.mVoiceConfigBean);
            return;
        }
        if (MyCollectionUtil.isEmpty(unCheckList)) {
            if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                MyMediaPlayerUtils.playBySaleAllCheckIsAppend(context, context.mVoiceConfigBean);
                //都校验过了 就追加校验
                MyDialogUtil.getInstance().showDialogPublicTip(context, "该条码的商品已校验，是否追加校验")
                        .setOnOkClickListener(new OnOkClickListener() {
                            @Override
                            public void onOkClickListener() {
                                // Append with one match goes straight to singleUncheck; with
                                // several, the user picks from all matches, not only unchecked
                                // ones.
                                if (1 == dataFilter.size()) {
                                    singleUncheck(showDialog, dataFilter.get(0), true);
                                } else {
                                    showDialogWareByUncheck(dataFilter, showDialog, true);
                                }
                            }
                        });
            } else {
                ToastUtils.warning(scanResult + "条码相关的商品都己经校验过了");
                MyMediaPlayerUtils.playBySaleAllCheck(context, context.mVoiceConfigBean);
            }
        } else {
            // One unchecked match is checked at once, or through the count dialog; several play
            // the multi-ware voice and open a pick list.
            if (1 == unCheckList.size()) {
                singleUncheck(showDialog, unCheckList.get(0), false);
            } else {
                MyMediaPlayerUtils.playBySaleMutiWare(context, context.mVoiceConfigBean);
                showDialogWareByUncheck(unCheckList, showDialog, false);
            }
        }
    }

    /**
     * Speaks the quantity and unit first; with showDialog it stores the row as mCurrentItem and
     * lets the activity's count dialog finish the check, otherwise it checks the row directly.
     */
    private void singleUncheck(boolean showDialog, SaleWareBean saleWareBean, boolean isAppend) {
        String voiceData = saleWareBean.getQty() + saleWareBean.getUnitName();
        MyMediaPlayerUtils.playBySale(context, voiceData, context.mVoiceConfigBean);
        if (showDialog) {
            context.mCurrentItem = saleWareBean;
            context.showDialogTable(TableClickEnum.SHOW_DIALOG_ChECK_COUNT, true, isAppend);
        } else {
            checkWare(saleWareBean, false, isAppend);
        }
    }


    /**
     * 是否存在单个的商品
     */
    private boolean hasSingleByMuti(String scanResult, boolean showDialog, List<SaleWareBean> unCheckList, String scanUintCode) {
        if (MyStringUtil.isNotEmpty(scanUintCode)) {
            return false;
        }
        SaleWareBean saleWareBean = unCheckList.get(0);
        int wareId = saleWareBean.getWareId();
        boolean isScanBigBar = MyStringUtil.eq(saleWareBean.getPackBarCode(), scanResult);//是否是大码

        boolean isAllOneWare = true;
        boolean isNoError = true;

        // Any row with a different wareId ends the loop and the method returns false without
        // acting; e.g. [ware 9 unit S, ware 9 unit B] with a scan equal to the first row's pack
        // barcode picks the B row.
        for (int i = 1; i < unCheckList.size(); i++) {
            SaleWareBean ware = unCheckList.get(i);
            if (MyStringUtil.noEq(ware.getWareId(), wareId)) {
                isAllOneWare = false;
                break;
            } else {
                //只取第一个与扫码单位相符的商品
                if (isNoError) {
                    //扫的是大码且商品是大单位
                    if (isScanBigBar && (UnitCodeEnum.B == UnitCodeEnum.getByCode(ware.getBeUnit()))) {
                        isNoError = false;
                        saleWareBean = ware;
                    }
                    //扫的是小码且商品是小单位
                    if (!isScanBigBar && (UnitCodeEnum.S == UnitCodeEnum.getByCode(ware.getBeUnit()))) {
                        isNoError = false;
                        saleWareBean = ware;
                    }
                }
            }
        }

        // If no later row matched the scanned barcode type, the first row is used; the first row's
        // own unit is never tested since the loop starts at 1.
        if (isAllOneWare && MyNullUtil.isNotNull(saleWareBean)) {
            singleUncheck(showDialog, saleWareBean, false);
            return true;
        }
        return false;
    }

    /**
     * 按扫码结果筛选商品
     *
     * @param scanResult 条码结果
     * @return 扫码中的单位码，普通码为null
     */
    private String setScanData(String scanResult, List<SaleWareBean> dataFilter, List<SaleWareBean> unCheckList, List<SaleWareBean> saleWareList) {
        String scanUintCode = null;
        // A "wareId@@unitCode" scan matches rows by exact ware id and beUnit, and the loop breaks
        // at the first unchecked match, so unCheckList gets at most one row.
        if (MyStringUtil.isContains(scanResult, "@@")) {
            //商品id@@单位码
            String[] spilt = scanResult.split("@@");
            String wareId = spilt[0];
            scanUintCode = spilt[1];

            if (MyCollectionUtil.isNotEmpty(saleWareList)) {
                for (SaleWareBean saleWareBean : saleWareList) {

                    if (MyStringUtil.eq(wareId, saleWareBean.getWareId())) {
                        if (MyStringUtil.eq(scanUintCode, saleWareBean.getBeUnit())) {
                            // Checked rows met before the first unchecked match are still added to
                            // dataFilter; e.g. same-unit rows [checked, unchecked, unchecked] give
                            // two filtered rows and one unchecked row.
                            dataFilter.add(saleWareBean);

                            if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                                if (!MyStringUtil.eq("1", saleWareBean.getCheckWareRed())) {
                                    unCheckList.add(saleWareBean);
                                    break;
                                }
                            } else {
                                if (!MyStringUtil.eq("1", saleWareBean.getCheckWare())) {
                                    unCheckList.add(saleWareBean);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            //普通码
            if (MyCollectionUtil.isNotEmpty(saleWareList)) {
                for (SaleWareBean saleWareBean : saleWareList) {

                    String packBarCode = saleWareBean.getPackBarCode();
                    String beBarCode = saleWareBean.getBeBarCode();//可能为null

                    boolean isMatch = false;

                    // With separate barcodes on, a pack barcode matches only rows in unit B and a
                    // be barcode only rows in unit S; otherwise either barcode matches a row in
                    // any unit.
                    if (MyConfigUtil.getBarCodesUsedSeparately()) {
                        if (MyStringUtil.eq(scanResult, packBarCode)
                                && MyStringUtil.eq(UnitCodeEnum.B.getCode(), saleWareBean.getBeUnit())) {//扫码大 单位是大的
                            isMatch = true;
                        } else if (MyStringUtil.eq(scanResult, beBarCode)
                                && MyStringUtil.eq(UnitCodeEnum.S.getCode(), saleWareBean.getBeUnit())) {//扫码小 单位是小的
                            isMatch = true;
                        }
                    } else {
                        if (MyStringUtil.eq(scanResult, packBarCode) || MyStringUtil.eq(scanResult, beBarCode)) {
                            isMatch = true;
                        }
                    }

                    // Plain codes do not stop early, so every matching row is filtered and every
                    // unchecked one is listed.
                    if (isMatch) {
                        dataFilter.add(saleWareBean);

                        if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                            if (MyStringUtil.noEq("1", saleWareBean.getCheckWareRed())) {
                                unCheckList.add(saleWareBean);
                            }
                        } else {
                            if (MyStringUtil.noEq("1", saleWareBean.getCheckWare())) {
                                unCheckList.add(saleWareBean);
                            }
                        }
                    }
                }
            }
        }
        return scanUintCode;
    }

    /**
     * 弹窗校验
     */
    public void showDialogWareByUncheck(List<SaleWareBean> unCheckList, boolean showDialog, boolean isAppend) {
        final ArrayList<DialogMenuItem> menuItems = new ArrayList<>();
        for (SaleWareBean bean : unCheckList) {
            DialogMenuItem dialogMenuItem = new DialogMenuItem(bean.getWareNm()
                    + "-" + bean.getQty() + bean.getUnitName() + "-￥" + bean.getPrice(),
                    MyNullUtil.isNotNull(bean.getId()) ? bean.getId() : bean.getWareId());
            menuItems.add(dialogMenuItem);
        }

        final NormalListDialog dialog = new NormalListDialog(context, menuItems);
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                singleUncheck(showDialog, unCheckList.get(i), isAppend);
            }
        });
    }

    /**
     * 校验商品
     *
     * @param currentBean 当前商品
     * @param isCancel    是否是取消校验
     */
    public void checkWare(SaleWareBean currentBean, boolean isCancel, boolean isAppend) {

        context.isCache = true;
        List<SaleWareBean> allTable = context.mRightAdapter.getList();
        // Counted before the row is removed, so a row that is already checked is included in the
        // count.
        int checkCount = getCheckWareCount(allTable);//已经校验过多少个商品

        allTable.remove(currentBean);//移除之前的位置

        // For a cancel the count included this row, so decrementing gives the new count; e.g.
        // count 3 and cancelling c2 leaves 2 checked rows and selects index 0 later.
        if (isCancel) {//取消校验
            if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                currentBean.setCheckWareRed(0);
            } else {
                currentBean.setCheckWare(0);
            }
            //增加到变量，移动到最后
            allTable.add(currentBean);
            checkCount--;
            ToastUtils.success("取消校验成功");
        } else {
            if (CheckTypeEnum.RETURN_CHECK == context.checkTypeEnum) {
                currentBean.setCheckWareRed(1);
            } else {
                currentBean.setCheckWare(1);
            }
            //增加到变量，插入到已经校验过的最后
            if (MyTrueUtil.isTrue(isAppend)) {
                allTable.add(checkCount - 1, currentBean);
            } else {
                allTable.add(checkCount, currentBean);
                checkCount++;
            }
            ToastUtils.success("校验成功");
        }
        int looperPosition = checkCount - 1;
        // Unlike doWareVerify, this refresh recomputes the sums.
        refreshAdapterTable(true, false, false);


        context.mLvTableContentLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (looperPosition > 1) {
                    context.mLvTableContentLeft.setSelection(looperPosition - 1);
                    context.mLvTableContentRight.setSelection(looperPosition - 1);
                } else {
                    context.mLvTableContentLeft.setSelection(0);
                    context.mLvTableContentRight.setSelection(0);
                }
            }
        }, 500);


    }
}
