package com.zenmelio.cashier.util;

import com.torlelio.utils.MyTrueUtil;

import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDividerUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyNetWorkUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.MyUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.R;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.OrderWareBean;
import com.torlelio.view.step.model.PromotionWareBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.data.StorageWareCheckBean;
import com.zenmelio.cashier.data.TableResult;
import com.zenmelio.cashier.data.eunm.ChooseWareTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.data.eunm.TableClickEnum;
import com.zenmelio.cashier.data.eunm.UnitCodeEnum;
import com.zenmelio.cashier.listener.OnPromotionWareListListener;
import com.zenmelio.cashier.order.adapter.WareAdapter;
import com.zenmelio.cashier.order.dialog.MyTableDialog;
import com.zenmelio.cashier.order.ui.ChooseWareActivity3;
import com.zhy.tree.bean.Node;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helper bound to one ChooseWareActivity3 that reads and writes that activity's public fields
 * (ware list, current item and position, order type, cashier status, JSON string, tip dialog). It
 * sets up the header and list views and toggles the ware picture preference. Before submit,
 * checkData runs getJsonStr to validate every cart row and serialize them to JSON. The row edit
 * dialog writes its results back to the current item, then either re-adds to the cart or
 * re-queries promotion wares and inserts them after that row. After submission the cashier status
 * picks which pay dialog follows.
 */
public class ChooseWareUtil {
    private ChooseWareActivity3 context;

    public ChooseWareUtil(ChooseWareActivity3 context) {
        this.context = context;
    }

    /**
     * 初始化头部title 对于UI
     *
     * @param context
     */
    public void doInitHead(Context context,
                           TextView titleTextView,
                           ImageView backImage,
                           TextView scanPayText,
                           ImageView finishImage,
                           ImageView menuImage,
                           TextView submitTextView) {
        //隐藏扫码支付文字
        scanPayText.setVisibility(View.GONE);
        // The menu icon is forced to an 18dp square.
        LinearLayout.LayoutParams menuLayoutParams = new LinearLayout.LayoutParams(
                (int) context.getResources().getDimension(R.dimen.dp_18),
                (int) context.getResources().getDimension(R.dimen.dp_18));
        menuImage.setLayoutParams(menuLayoutParams);
        menuImage.setImageResource(R.mipmap.icon_menu);
        // These 50dp square params are applied to the submit text, not to the finish image, and
        // that text is relabeled and centered.
        LinearLayout.LayoutParams finishLayoutParams = new LinearLayout.LayoutParams(
                (int) context.getResources().getDimension(R.dimen.dp_50),
                (int) context.getResources().getDimension(R.dimen.dp_50));
        submitTextView.setText("自动打印");
        submitTextView.setGravity(Gravity.CENTER);
        submitTextView.setLayoutParams(finishLayoutParams);
    }

    /**
     * Sets a vertical linear layout, a thin gray divider and the given adapter on the list.
     */
    public void doInitAdapter(Context context, RecyclerView recyclerView, WareAdapter wareAdapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(MyDividerUtil.getH05CGray(context));
        recyclerView.setAdapter(wareAdapter);
    }

    /**
     * 切换开启关闭图片
     *
     * @param adapter
     */
    public void doHeadPic(WareAdapter adapter) {
        // A null stored value counts as off, so the first toggle turns pictures on.
        Boolean sAdapterA = PubInterManager.getInstance().getAnInterface().getBoolean(ConstantUtils.Sp.CHOOSE_WARE_PIC_SHOW);
        if (sAdapterA != null && sAdapterA) {
            PubInterManager.getInstance().getAnInterface().setBoolean(ConstantUtils.Sp.CHOOSE_WARE_PIC_SHOW, false);
        } else {
            PubInterManager.getInstance().getAnInterface().setBoolean(ConstantUtils.Sp.CHOOSE_WARE_PIC_SHOW, true);
        }
        // Rebinds every row after the flag flips.
        adapter.notifyDataSetChanged();
    }

    /**
     * 底部确认按钮：把选中的商品转换为表格商品
     */
    public void doBottomConfirm(final Activity activity, ArrayList<ShopInfoBean.Data> mClearData, final Map<String, ShopInfoBean.Data> mCacheWareDataType, ChooseWareTypeEnum type) {
        // Each selected ware is taken from the map values. For the W_XSXJ type the Data object is
        // kept as is; otherwise it is converted with the small unit and count when a small count
        // exists, else with the big unit and count.
        ArrayList tableWareList = new ArrayList<>();
        for (Map.Entry<String, ShopInfoBean.Data> entry : mCacheWareDataType.entrySet()) {
            ShopInfoBean.Data shopInfo = entry.getValue();
            String wareNum = shopInfo.getMinUnitCount();
            String wareNumS = shopInfo.getMaxUnitCount();
            if (ChooseWareTypeEnum.W_XSXJ == type) {
                tableWareList.add(shopInfo);
            } else {
                if (MyStringUtil.isNotEmpty(wareNum)) {
                    tableWareList.add(WareUtil.changeToTableWare5(shopInfo, String.valueOf(wareNum), shopInfo.getCurrentPrice(), shopInfo.getMinUnit(), shopInfo.getMinUnitCode()));
                } else {
                    tableWareList.add(WareUtil.changeToTableWare5(shopInfo, String.valueOf(wareNumS), shopInfo.getCurrentPrice(), shopInfo.getWareDw(), shopInfo.getMaxUnitCode()));
                }
            }
        }
    }

    /**
     * @return true已经添加到数据集合
     */
    public boolean doIsAddedWare(int wareId, ArrayList<Integer> mWareIdList) {
        // Linear scan of the id list. A null or empty list gives false. For example, wareId 5 with
        // list [3, 5] returns true at the second entry.
        if (MyCollectionUtil.isNotEmpty(mWareIdList)) {
            for (Integer id : mWareIdList) {
                if (MyStringUtil.eq(id.intValue(), wareId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取该节点及其直接子节点的id
     *
     * @param bean
     * @return
     */
    public String getNodeIds(Node bean) {
        // Joins ids with commas, parent first. A node 10 with children 11 and 12 gives "10,11,12";
        // grandchildren are not included, and a node with no children gives just "10".
        String wareCategoryId = String.valueOf(bean.getId());
        List children = bean.getChildren();
        if (children != null && children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                Node childrenBean = (Node) children.get(i);
                String childrenWareCategoryId = String.valueOf(childrenBean.getId());
                wareCategoryId += "," + childrenWareCategoryId;
            }
        }
        return wareCategoryId;
    }

    /**
     * 检查数据至少一条，并检查网络
     *
     * @return
     */
    public boolean checkData() {
        // Checks run in order: empty cart, then row validation, then network. getJsonStr also
        // rebuilds mJsonStr and shows its own error dialog, so the JSON is built even when the
        // device is offline.
        if (MyCollectionUtil.isEmpty(context.mWareList)) {
            ToastUtils.showLongCustomToast("请添加商品+");
            return false;
        }
        // getJsonStr returns true when any row failed, which makes the check fail.
        if (getJsonStr()) {
            return false;
        }
        if (!MyNetWorkUtil.isNetworkConnected()) {
            ToastUtils.showCustomToast("网络不流通，请检查网络是否正常");
            return false;
        }
        return true;
    }

    /**
     * @param tableClickEnum 商品详情dialog
     * @param isCheck
     */
    public void showDialogTable(TableClickEnum tableClickEnum, final boolean isCheck) {
        // Seeds the dialog with the current item's name, unit, count, price and remark, and turns
        // on the unit, count and price flags.
        TableResult bean = new TableResult();
        bean.setTitle(context.mCurrentItem.getWareNm());
        bean.setUnit(context.mCurrentItem.getCurrentDw());
        bean.setCount(context.mCurrentItem.getCurrentCount());
        bean.setPrice(context.mCurrentItem.getCurrentPrice());
        bean.setRemark(context.mCurrentItem.getCurrentBz());
        bean.setUnitB(true);
        bean.setCountB(true);
        bean.setPriceB(true);
        // Order types that only take a count turn off the price, sale price and discount rate
        // flags.
        if (Step5Util.getInstance().hasOnlyCount(context.orderTypeEnum)) {
            bean.setPriceB(false);
            bean.setSalePriceB(false);
            bean.setDiscountRateB(false);
        }

        // The price field flag is cleared when isNotEditPrice decides, from the activity's edit
        // setting and the item's sale type, that the price is locked.
        boolean notEditPrice = Step5Util.getInstance().isNotEditPrice(context.mEditPrice
                , context.mCurrentItem.getCurrentXstp(), context.mCurrentItem);
        if (notEditPrice) {
            bean.setPriceEtB(false);
        }
        bean.setRemarkB(true);
        bean.setTableClickEnum(tableClickEnum);
        bean.setQtyB(true);
        bean.setStkQty(context.mCurrentItem.getStkQty());
        bean.setOocQty(context.mCurrentItem.getOccQty());
        bean.setHsNum(context.mCurrentItem.getHsNum());
        bean.setMaxUnit(context.mCurrentItem.getWareDw());
        bean.setMinUnit(context.mCurrentItem.getMinUnit());

        // With discount rates on, the sale price is computed from price and discount rate when the
        // no-price tag is "1". Otherwise it is the big-unit sale price for unit B and the
        // small-unit sale price for any other unit code.
        if (context.openDiscountRate) {
            bean.setSalePriceB(!Step5Util.getInstance().hasOnlyCount(context.orderTypeEnum));
            if (MyStringUtil.eq("1", context.mCurrentItem.getNoPriceTag())) {
                bean.setSalePrice(MyStringUtil.getDecimal(MyUnitUtil.getSalePriceByDiscountRateAndPrice(context.mCurrentItem.getCurrentPrice(), context.mCurrentItem.getDiscountRate(), true)));
            } else {
                bean.setSalePrice(UnitCodeEnum.B == UnitCodeEnum.getByCode(context.mCurrentItem.getCurrentCode()) ? context.mCurrentItem.getMaxSalePrice() : context.mCurrentItem.getMinSalePrice());
            }
            bean.setDiscountRateB(!Step5Util.getInstance().hasOnlyCount(context.orderTypeEnum));
            bean.setDiscountRate(context.mCurrentItem.getDiscountRate());
        }

        bean.setNoPriceTag(context.mCurrentItem.getNoPriceTag());

        //促销商品不可编辑价格和数量
        if (MyPromotionWareUtil.getInstance().isPromotionWare(context.mCurrentItem)) {
            bean.setPriceB(false);
            bean.setCountB(false);
            bean.setRemarkB(true);
        }
        MyTableDialog dialog = new MyTableDialog(context ,context.orderTypeEnum);
        dialog.showUI(bean);
        dialog.setOnOkListener(new MyTableDialog.OnOkListener() {
            @Override
            public void setOnListener(TableResult bean) {
                // The dialog values overwrite the current item; an empty count or price is stored
                // as "".
                if (MyNullUtil.isNotNull(bean)) {
                    context.mCurrentItem.setCurrentCount(MyStringUtil.isEmpty(bean.getCount()) ? "" : bean.getCount());
                    context.mCurrentItem.setDiscountRate(bean.getDiscountRate());
                    context.mCurrentItem.setCurrentPrice(MyStringUtil.isEmpty(bean.getPrice()) ? "" : bean.getPrice());
                    context.mCurrentItem.setCurrentBz(bean.getRemark());
                    //购物车修改信息
                    if (isCheck) {
                        context.addData(false, false, false, false, context.cashierStatus,
                                context.changeCashierStatus);
                    }
                    //列表修改
                    else {
                        //编辑之后 移除该促销组的所有商品再重新添加
                        doPromotionWare(false);
                    }
                }
            }
        });
    }

    /**
     * 添加/编辑促销商品：查询当前商品的促销商品，先移除同一促销组的旧数据再插入到当前商品之后
     *
     * @param otherToClear
     */
    private void doPromotionWare(boolean otherToClear) {
        //开关
        if (MyTrueUtil.notTrue(true)) {
            return;
        }

        //促销商品本身不处理
        if (MyPromotionWareUtil.getInstance().isPromotionWare(context.mCurrentItem)) {
            // Promotion rows do not trigger their own lookup; only the ware they belong to does.
            return;
        }

        // With otherToClear set, the count is zeroed before the query is made.
        if (MyTrueUtil.isTrue(otherToClear)) {
            context.mCurrentItem.setCurrentCount("0");
        }

        // The lookup result arrives in this listener, so removal and reinsertion happen only when
        // it fires, not when doPromotionWare returns.
        MyParsentUtil.getInstance().queryPromotionWare(context, context.cid, context.mCurrentItem).setOnPromotionWareListListener(new OnPromotionWareListListener() {
            @Override
            public void onPromotionWareListListener(List<PromotionWareBean> list) {
                //先移除同一促销组的商品
                List<ShopInfoBean.Data> temp = new ArrayList<ShopInfoBean.Data>();
                // Gathers every promotion row sharing the current item's group index and removes
                // them in one removeAll after the scan, so the list is not changed while it is
                // being indexed.
                for (int i = 0; i < context.mWareList.size(); i++) {
                    ShopInfoBean.Data data = context.mWareList.get(i);
                    if (MyPromotionWareUtil.getInstance().isPromotionWare(data) && MyStringUtil.eq(data.getPromIndex(), context.mCurrentItem.getPromIndex())) {
                        temp.add(data);
                    }
                }
                context.mWareList.removeAll(temp);


                //正式添加进去
                if (MyCollectionUtil.isNotEmpty(list)) {
                    // A new group index is assigned when the item has none, so the inserted rows
                    // are linked to this item and can be found again on the next edit.
                    if (MyStringUtil.isEmpty(context.mCurrentItem.getPromIndex())) {
                        context.mCurrentItem.setPromIndex(MyPromotionWareUtil.getInstance().getPromIndexAppend());
                    }
                    for (PromotionWareBean bean : list) {
                        ShopInfoBean.Data datasPromotion = MyPromotionWareUtil.getInstance().getPromotionWare(bean, context.mCurrentItem.getPromIndex());
                        // Each row is inserted right after the current position, so later entries
                        // land ahead of earlier ones: list [P, Q] after item X yields X, Q, P.
                        context.mWareList.add(context.mCurrentPosition + 1, datasPromotion);
                    }
                }
            }
        });

    }

    /**
     * 与服务器交互前的数据操作
     *
     * @return true 存在错误, false数据正常
     */
    public boolean getJsonStr() {
        // Builds one submit bean per cart row. Errors are collected for all rows instead of
        // stopping at the first one.
        List<OrderWareBean> submitList = new ArrayList<>();
        submitList.clear();
        List<ShopInfoBean.Data> list = context.mWareList;
        List<StorageWareCheckBean> submitCheckList = new ArrayList<>();
        boolean isError = false;
        if (MyCollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                OrderWareBean submitWare = new OrderWareBean();
                ShopInfoBean.Data dataBean = list.get(i);
                String count = dataBean.getCurrentCount();
                String price = dataBean.getCurrentPrice();
                submitWare.setWareId(dataBean.getWareId() + "");
                submitWare.setWareNm(dataBean.getWareNm());
                submitWare.setXsTp(dataBean.getCurrentXstp());
                submitWare.setWareGg(dataBean.getWareGg());
                submitWare.setWareDw(dataBean.getCurrentDw());
                // Row numbers in messages are 1-based; an empty price still leaves the row in the
                // submit list, with an empty unit price.
                if (MyStringUtil.isEmpty(price)) {
                    isError = true;
                    StorageWareCheckBean errPrice = new StorageWareCheckBean();
                    errPrice.setIndex(i + 1);
                    errPrice.setWareNm(dataBean.getWareNm());
                    errPrice.setMsg("第" + (i + 1) + "行，" + dataBean.getWareNm() + "的价格不能为空" + "\n");
                    submitCheckList.add(errPrice);
                }
                submitWare.setWareDj(price);
                if (MyStringUtil.isEmpty(count)) {
                    isError = true;
                    StorageWareCheckBean errNum = new StorageWareCheckBean();
                    errNum.setIndex(i + 1);
                    errNum.setWareNm(dataBean.getWareNm());
                    errNum.setMsg("第" + (i + 1) + "行，" + dataBean.getWareNm() + "的数量不能为空" + "\n");
                    submitCheckList.add(errNum);
                }
                submitWare.setWareNum(count);
                // The line total is set only when both count and price are numeric. For example,
                // count 3 and price 2.5 give 7.5 before getDecimalTwo formats it.
                if (MyStringUtil.isNumber(count) && MyStringUtil.isNumber(price)) {
                    BigDecimal total = MyMathUtils.multiply(new BigDecimal(count), new BigDecimal(price));
                    submitWare.setWareZj(MyStringUtil.getDecimalTwo(total));
                }

                //红冲：数量、金额取负号
                if (Step5Util.getInstance().isRedMark(context.orderTypeEnum)) {
                    submitWare.setWareNum("-" + count);
                    if (MyStringUtil.isNumber(count) && MyStringUtil.isNumber(price)) {
                        BigDecimal total = MyMathUtils.multiply(new BigDecimal(count), new BigDecimal(price));
                        submitWare.setWareZj("-" + MyStringUtil.getDecimalTwo(total));
                    }
                }

                submitWare.setBeUnit(dataBean.getCurrentCode());
                submitWare.setRemark(dataBean.getCurrentBz());
                submitWare.setProductDate(dataBean.getCurrentProductDate());
                submitWare.setMaxUnit(dataBean.getWareDw());
                submitWare.setMinUnit(dataBean.getMinUnit());
                submitWare.setMaxUnitCode(dataBean.getMaxUnitCode());
                submitWare.setMinUnitCode(dataBean.getMinUnitCode());
                submitWare.setHsNum(dataBean.getHsNum());
                submitWare.setLowestSalePrice(dataBean.getLowestSalePrice());
                submitWare.setHasHistoryPrice(dataBean.getHasHistoryPrice());
                submitWare.setPromIndex(dataBean.getPromIndex());
                // A no-price tag of "1" computes the sale price from price and discount rate.
                // Otherwise unit S takes the small-unit sale price and every other code takes the
                // big-unit one.
                if (MyStringUtil.eq("1", dataBean.getNoPriceTag())) {
                    submitWare.setSalePrice(MyStringUtil.getDecimal(MyUnitUtil.getSalePriceByDiscountRateAndPrice(dataBean.getCurrentPrice(), dataBean.getDiscountRate(), true)));
                } else {
                    submitWare.setSalePrice((UnitCodeEnum.S == UnitCodeEnum.getByCode(dataBean.getCurrentCode())) ? dataBean.getMinSalePrice() : dataBean.getMaxSalePrice());
                }
                // The discount rate is converted from its percent form by getDoubleByPercent
                // before submit.
                submitWare.setDiscountRate(MyUnitUtil.getDoubleByPercent(dataBean.getDiscountRate()));

                submitList.add(submitWare);


                String cheapPrice = dataBean.getLowestSalePrice();
                // Red-mark and special (isTjOrder) orders skip the lowest price check; the row is
                // already in the submit list, so it is still sent.
                if (Step5Util.getInstance().isRedMark(context.orderTypeEnum) || Step5Util.getInstance().isTjOrder(context.orderTypeEnum)) {
                    continue;
                }

                //检查当前价格不低于最低销售价格
                if (MyStringUtil.isNumber(cheapPrice) && MyStringUtil.isNumber(price) && MyStringUtil.eq("正常销售", dataBean.getCurrentXstp())) {
                    BigDecimal lowestSalePrice = new BigDecimal(cheapPrice);
                    BigDecimal currentPrice = new BigDecimal(price);
                    BigDecimal unitCount = new BigDecimal(1);
                    // The conversion count defaults to 1 when hsNum is empty, so the lowest price
                    // is then compared unchanged.
                    if (MyStringUtil.isNotEmpty(dataBean.getHsNum())) {
                        unitCount = new BigDecimal(dataBean.getHsNum());
                    }
                    //当前是小单位    lowestPrice/hsNum    currentPrice<lowestPrice/hsNum 错误提示
                    if (MyStringUtil.eq(dataBean.getMinUnitCode(), dataBean.getCurrentCode())) {
                        BigDecimal currentPriceHsb = MyMathUtils.divideByScale(lowestSalePrice, unitCount, 3);
                        if (currentPrice.doubleValue() < currentPriceHsb.doubleValue()) {
                            isError = true;
                            StorageWareCheckBean errNum = new StorageWareCheckBean();
                            errNum.setIndex(i + 1);
                            errNum.setWareNm(dataBean.getWareNm());
                            errNum.setMsg("第" + (i + 1) + "行，" + dataBean.getWareNm() + "最低销售价格(小)" + currentPriceHsb.doubleValue());
                            submitCheckList.add(errNum);
                        }
                    }
                    //当前是大单位    currentPrice < lowestPrice
                    else {
                        // For the big unit the current price is compared with the lowest price
                        // directly.
                        if (currentPrice.doubleValue() < lowestSalePrice.doubleValue()) {
                            isError = true;
                            StorageWareCheckBean errNum = new StorageWareCheckBean();
                            errNum.setIndex(i + 1);
                            errNum.setWareNm(dataBean.getWareNm());
                            errNum.setMsg("第" + (i + 1) + "行，" + dataBean.getWareNm() + "最低销售价格(大)" + lowestSalePrice.doubleValue());
                            submitCheckList.add(errNum);
                        }
                    }
                }
            }
            // A single dialog lists every collected message for price, count and floor problems.
            if (isError) {
                context.showDialogStorageWareCheck(submitCheckList, TableClickEnum.SHOW_DIALOG_PRICE);
            }
            // The JSON is stored even when errors were found. With an empty list mJsonStr keeps
            // its old value and the method returns false.
            context.mJsonStr = JSON.toJSONString(submitList);
        }
        return isError;
    }

    /**
     * 订单提交成功
     */
    public void submitSuccess(String repData) {
        // Result code 0 with state true is returned to the caller of the activity.
        Intent intent = new Intent();
        intent.putExtra("state", true);
        context.setResult(0, intent);

        // Status 2 goes to the scan-pay animation and status 3 to cash confirmation with the order
        // amount; other statuses show nothing more.
        if (context.cashierStatus == 2) {
            showDialogPayTip("");
        } else if (context.cashierStatus == 3) {
            //现金支付确认
            context.showPayCashSureDialog(context.mOrderData.getOrderAmount().toString());
        }
    }


    /**
     * 扫码支付
     */
    private void doScanPayUI(OrderBean orderData) {
        // Applies to scan-pay orders or cashier status 2. An order already marked paid shows
        // success; one with a pay order number is re-queried; otherwise the scan-pay prompt is
        // shown.
        if (OrderTypeEnum.ORDER_DHXD_SCAN_PAY == context.orderTypeEnum || context.cashierStatus == 2) {
            if (MyStringUtil.eq("1", orderData.getIsPay())) {
                MyDialogUtil.getInstance().showDialogTip(context, "支付成功");
            } else {
                //已有支付单号则查询支付状态
                if (MyStringUtil.isNotEmpty(orderData.getPayOrderNO())) {
                    context.queryScanPayStatus();
                } else {
                    showDialogPayTip("");
                }
            }
        }
    }

    /**
     * 显示扫码支付提示
     *
     * @param cwmUrl
     */
    public void showDialogPayTip(String cwmUrl) {
        // The URL argument is not read; this only starts the activity's scan animation.
        context.scanGif();
    }

    public void hideDialog() {
        // Dismisses the tip dialog only if the activity has created one.
        if (context.tipDialog != null) {
            context.tipDialog.dismiss();
        }

    }
}
