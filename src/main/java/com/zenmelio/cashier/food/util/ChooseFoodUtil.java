/*
 * Helper for the choose-food screen that keeps no order state of its own: it reads and changes the
 * public fields of the ChooseFoodActivity it is given, such as the ware list, current item and
 * position, order type and cashier status. showDialogTable opens a count and price dialog for the
 * current item. On confirm, it writes the values back and either calls the activity's addData or
 * hands off to doPromotionWare. checkData runs before submit: the list must be non-empty,
 * getJsonStr must validate every row and store their JSON in the activity, and the network must be
 * up. submitSuccess then sets the activity result and picks a pay prompt by cashier status.
 */
package com.zenmelio.cashier.food.util;

import com.torlelio.utils.MyTrueUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.PubInterManager;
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
import com.zenmelio.cashier.food.ui.ChooseFoodActivity;
import com.zenmelio.cashier.listener.OnPromotionWareListListener;
import com.zenmelio.cashier.order.adapter.WareAdapter;
import com.zenmelio.cashier.order.dialog.MyTableDialog;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.torlelio.utils.MyDividerUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyNetWorkUtil;
import com.torlelio.utils.MyNullUtil;
import com.zenmelio.cashier.util.MyParsentUtil;
import com.zenmelio.cashier.util.MyPromotionWareUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.MyUtils;
import com.zenmelio.cashier.util.Step5Util;
import com.zenmelio.cashier.util.ToastUtils;
import com.zenmelio.cashier.util.WareUtil;
import com.zhy.tree.bean.Node;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChooseFoodUtil {

    /**
     * The activity whose fields every method reads and mutates; set once in the constructor.
     */
    private ChooseFoodActivity context;

    public ChooseFoodUtil(ChooseFoodActivity context) {
        this.context = context;
    }

    /**
     * 添加分割线 和 adapter
     */
    public void doInitAdapter(Context mContext, RecyclerView recyclerMain, WareAdapter adapter) {
        //设置布局
        recyclerMain.setLayoutManager(new LinearLayoutManager(mContext));
        //添加分割线
        recyclerMain.addItemDecoration(MyDividerUtil.getH05CGray(mContext));
        //设置adapter
        recyclerMain.setAdapter(adapter);
    }

    /**
     * 商品图片显示与隐藏
     *
     * @param adapter 适配器
     */
    public void doHeadPic(WareAdapter adapter) {
        // Flips the stored picture flag: a stored true becomes false, while false or a missing
        // (null) value becomes true, so the first toggle with nothing stored turns pictures on.
        Boolean b = PubInterManager.getInstance().getAnInterface().getBoolean(ConstantUtils.Sp.CHOOSE_WARE_PIC_SHOW);
        if (b != null && b) {
            PubInterManager.getInstance().getAnInterface().setBoolean(ConstantUtils.Sp.CHOOSE_WARE_PIC_SHOW, false);
        } else {
            PubInterManager.getInstance().getAnInterface().setBoolean(ConstantUtils.Sp.CHOOSE_WARE_PIC_SHOW, true);
        }
        // Rebinds every row so rows already on screen pick up the new flag.
        adapter.notifyDataSetChanged();
    }

    /**
     * 整理选中商品的数据
     *
     * @param cwte       选择商品类型
     */
    public void doBottomConfirm(Activity mContext, ArrayList<ShopInfoBean.Data> mWareList, Map<String, ShopInfoBean.Data> map, ChooseWareTypeEnum cwte) {
        ArrayList<ShopInfoBean.Data> list = new ArrayList<>();
        for (Map.Entry<String, ShopInfoBean.Data> entry : map.entrySet()) {
            ShopInfoBean.Data wareBean = entry.getValue();
            // 大单位
            String maxUnitCount = wareBean.getMaxUnitCount();
            // 小单位
            String minUnitCount = wareBean.getMinUnitCount();
            if (ChooseWareTypeEnum.W_XSXJ == cwte) {
                list.add(wareBean);
            } else {
                // 当小单位不为空时，优先显示小单位，其次显示最大单位
                if (MyStringUtil.isNotEmpty(minUnitCount)) {
                    list.add(WareUtil.changeToTableWare5(wareBean, String.valueOf(minUnitCount), wareBean.getCurrentPrice(), wareBean.getMinUnit(), wareBean.getMinUnitCode()));
                } else {
                    list.add(WareUtil.changeToTableWare5(wareBean, String.valueOf(maxUnitCount), wareBean.getCurrentPrice(), wareBean.getWareDw(), wareBean.getMaxUnitCode()));
                }
            }
        }

    }

    /**
     * 商品是否已经在列表
     *
     * @param wareId      商品id
     * @param listWareIds 商品id集合
     */
    public boolean doIsAddedWare(int wareId, ArrayList<Integer> listWareIds) {
        // A null or empty id list returns false; otherwise the first matching id returns true.
        if (MyCollectionUtil.isNotEmpty(listWareIds)) {
            for (int id : listWareIds) {
                if (MyStringUtil.eq(id, wareId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a comma-separated id string from the node and its direct children only, not deeper
     * levels. For example, node 5 with children 7 and 9 gives "5,7,9", and a node with no children
     * gives "5".
     */
    public String getNodeIds(Node node) {
        String ids = String.valueOf(node.getId());
        List<Node> children = node.getChildren();
        if (children != null && children.size() > 0) {
            for (Node n : children) {
                ids += "," + n.getId();
            }
        }
        return ids;
    }

    /**
     * 检查数据是否有误
     */
    public boolean checkData() {
        // An empty or null ware list fails first, before getJsonStr runs, so mJsonStr is not
        // rebuilt in that case.
        if (MyCollectionUtil.isEmpty(context.mWareList)) {
            ToastUtils.showLongCustomToast("请添加商品+");
            return false;
        }

        //提交前整理数据
        if (getJsonStr()) {
            // getJsonStr returns true on error and has already shown the check dialog, so no toast
            // is shown here.
            return false;
        }

        // The network is checked last, so row problems are reported even when offline, and
        // mJsonStr has already been refreshed by then.
        if (!MyNetWorkUtil.isNetworkConnected()) {
            ToastUtils.showCustomToast("网络不流通，请检查网络是否正常");
            return false;
        }
        return true;
    }


    /**
     * 填写单价和数量填写
     *
     * @param tce       加退赠或编辑
     * @param hasChange 是否更改后续操作
     */
    public void showDialogTable(TableClickEnum tce, boolean hasChange) {

        // Seeds the dialog from the current item and switches the unit, count and price flags on
        // first. The checks below only turn flags off or set them again, so the later checks win.
        TableResult tableResult = new TableResult();
        tableResult.setTitle(context.mCurrentItem.getWareNm());
        tableResult.setUnit(context.mCurrentItem.getCurrentDw());
        tableResult.setCount(context.mCurrentItem.getCurrentCount());
        tableResult.setPrice(context.mCurrentItem.getCurrentPrice());
        tableResult.setRemark(context.mCurrentItem.getCurrentBz());
        tableResult.setUnitB(true);
        tableResult.setCountB(true);
        tableResult.setPriceB(true);
        // 判断是否只填数量
        if (Step5Util.getInstance().hasOnlyCount(context.orderTypeEnum)) {
            // Count-only order types turn off price, sale price and discount rate together.
            tableResult.setPriceB(false);
            tableResult.setSalePriceB(false);
            tableResult.setDiscountRateB(false);
        }
        // Clears a separate price flag, not PriceB, decided from the edit-price setting, the
        // item's sale type and the item itself.
        if (Step5Util.getInstance().isNotEditPrice(context.mEditPrice, context.mCurrentItem.getCurrentXstp(), context.mCurrentItem)) {
            tableResult.setPriceEtB(false);
        }
        tableResult.setRemarkB(true);
        tableResult.setTableClickEnum(tce);
        // 选择商品的时候可以看到库存和合计
        tableResult.setQtyB(true);
        tableResult.setStkQty(context.mCurrentItem.getStkQty());
        tableResult.setOocQty(context.mCurrentItem.getOccQty());
        tableResult.setHsNum(context.mCurrentItem.getHsNum());
        tableResult.setMaxUnit(context.mCurrentItem.getWareDw());
        tableResult.setMinUnit(context.mCurrentItem.getMinUnit());
        // 判断是否显示优惠率
        if (context.openDiscountRate) {
            tableResult.setSalePriceB(!Step5Util.getInstance().hasOnlyCount(context.orderTypeEnum));
            // When noPriceTag is "1", the sale price is computed from the current price and
            // discount rate. Otherwise it is the stored max sale price if the current unit code
            // maps to B, and the min sale price for any other code.
            if (MyStringUtil.eq("1", context.mCurrentItem.getNoPriceTag())) {
                String price = MyUnitUtil.getSalePriceByDiscountRateAndPrice(context.mCurrentItem.getCurrentPrice(), context.mCurrentItem.getDiscountRate(), true);
                tableResult.setSalePrice(MyStringUtil.getDecimal(price));
            } else {
                String salePrice = UnitCodeEnum.B == UnitCodeEnum.getByCode(context.mCurrentItem.getCurrentCode()) ? context.mCurrentItem.getMaxSalePrice() : context.mCurrentItem.getMinSalePrice();
                tableResult.setSalePrice(salePrice);
            }
            tableResult.setDiscountRateB(!Step5Util.getInstance().hasOnlyCount(context.orderTypeEnum));
            tableResult.setDiscountRate(context.mCurrentItem.getDiscountRate());
        }
        tableResult.setNoPriceTag(context.mCurrentItem.getNoPriceTag());
        // Runs after the discount block, so promotion wares always end with price and count turned
        // off and only the remark on.
        if (MyPromotionWareUtil.getInstance().isPromotionWare(context.mCurrentItem)) {
            tableResult.setPriceB(false);
            tableResult.setCountB(false);
            tableResult.setRemarkB(true);
        }

        MyTableDialog myTableDialog = new MyTableDialog(context, context.orderTypeEnum);
        myTableDialog.showUI(tableResult);
        // On confirm, writes the dialog's count, discount rate, price and remark onto
        // mCurrentItem. A null or empty count or price is stored as "" so that getJsonStr reports
        // it as missing.
        myTableDialog.setOnOkListener(new MyTableDialog.OnOkListener() {
            @Override
            public void setOnListener(TableResult item) {
                if (MyNullUtil.isNotNull(item)) {
                    context.mCurrentItem.setCurrentCount(MyStringUtil.isEmpty(item.getCount()) ? "" : item.getCount());
                    context.mCurrentItem.setDiscountRate(item.getDiscountRate());
                    context.mCurrentItem.setCurrentPrice(MyStringUtil.isEmpty(item.getPrice()) ? "" : item.getPrice());
                    context.mCurrentItem.setCurrentBz(item.getRemark());

                    // 判断是否需要启动后续点餐操作事件
                    if (hasChange) {
                        // hasChange hands the item to the activity's addData with four false flags
                        // and the current cashier statuses; no promotion lookup runs on this path.
                        context.addData(false, false, false, false, context.cashierStatus, context.changeCashierStatus);
                    } else {
                        // Passes false, so the main item's count is kept rather than set to "0".
                        doPromotionWare(false);
                    }

                }
            }
        });
    }

    /**
     * 处理促销商品
     *
     * @param hasChange 是否将主表商品清零
     */
    private void doPromotionWare(boolean hasChange) {
        // Among the early exits, a current item that is itself a promotion ware stops here, so a
        // gift row never starts a lookup of its own.
        if (MyTrueUtil.notTrue(true) || MyPromotionWareUtil.getInstance().isPromotionWare(context.mCurrentItem)) {
            return;
        }
        // With hasChange true, the main item's count becomes "0" before the query.
        if (MyTrueUtil.isTrue(hasChange)) {
            // 主表商品清零
            context.mCurrentItem.setCurrentCount("0");
        }
        // The lookup answers through the listener. It first drops the current item's old promotion
        // rows, then inserts the returned ones.
        MyParsentUtil.getInstance().queryPromotionWare(context, context.cid, context.mCurrentItem)
                .setOnPromotionWareListListener(new OnPromotionWareListListener() {
                    @Override
                    public void onPromotionWareListListener(List<PromotionWareBean> list) {
                        // 删除旧的促销商品
                        ArrayList<ShopInfoBean.Data> listDelete = new ArrayList<>();
                        // Matches are collected first and removed in one call afterwards, so the
                        // index loop never runs over a list that is shrinking.
                        for (int i = 0; i < context.mWareList.size(); i++) {
                            ShopInfoBean.Data item = context.mWareList.get(i);
                            if (MyPromotionWareUtil.getInstance().isPromotionWare(item)) {
                                // Only promotion rows that carry the same promIndex as the current
                                // item are old gifts of this item; other items' gifts stay.
                                if (MyStringUtil.eq(item.getPromIndex(), context.mCurrentItem.getPromIndex())) {
                                    listDelete.add(item);
                                }
                            }
                        }
                        context.mWareList.removeAll(listDelete);

                        if (MyCollectionUtil.isNotEmpty(list)) {
                            // 给主表添加标记
                            if (MyStringUtil.isEmpty(context.mCurrentItem.getPromIndex())) {
                                // A promIndex is assigned only the first time, and later lookups
                                // reuse it, so the next lookup can find and replace these gifts.
                                context.mCurrentItem.setPromIndex(MyPromotionWareUtil.getInstance().getPromIndexAppend());
                            }

                            // 添加新的促销商品
                            for (PromotionWareBean promotionWareBean : list) {
                                ShopInfoBean.Data promotionWare = MyPromotionWareUtil.getInstance().getPromotionWare(promotionWareBean, context.mCurrentItem.getPromIndex());
                                // Each row is inserted right after the current position, so the
                                // rows end up in reverse order. For example, with rows A then B
                                // and the current item at 2, A goes to 3 and then B takes 3, which
                                // leaves B, A.
                                context.mWareList.add(context.mCurrentPosition + 1, promotionWare);
                            }
                        }

                    }
                });


    }


    /**
     * 格式化数据集合为JSON数据
     *
     * @return 是否有错误
     */
    public boolean getJsonStr() {

        // 1.把data的参数数据存入OrderWareBean中
        ArrayList<OrderWareBean> listTemp = new ArrayList<>();
        listTemp.clear();

        // Works on the activity's list directly; no copy is taken.
        List<ShopInfoBean.Data> listWare = context.mWareList;

        // 用户校验数据
        ArrayList<StorageWareCheckBean> listCheck = new ArrayList<>();
        boolean hasError = false;
        // A null or empty list leaves mJsonStr unchanged and returns false.
        if (MyCollectionUtil.isNotEmpty(listWare)) {
            for (int j = 0; j < listWare.size(); j++) {
                OrderWareBean bean = new OrderWareBean();
                ShopInfoBean.Data wareBean = listWare.get(j);
                // 重要信息不能为空
                String count = wareBean.getCurrentCount();
                String price = wareBean.getCurrentPrice();
                bean.setWareId("" + wareBean.getWareId());
                bean.setWareNm(wareBean.getWareNm());
                bean.setXsTp(wareBean.getCurrentXstp());
                bean.setWareGg(wareBean.getWareGg());
                bean.setWareDw(wareBean.getCurrentDw());
                // A missing price or count does not stop the row. It records a message with a
                // 1-based row number, sets the error flag and still adds the row, so one pass
                // collects the problems of all rows.
                if (MyStringUtil.isEmpty(price)) {
                    StorageWareCheckBean b = new StorageWareCheckBean();
                    int position = j + 1;
                    b.setIndex(position);
                    b.setWareNm(wareBean.getWareNm());
                    b.setMsg("第" + position + "行，" + wareBean.getWareNm() + "的价格不能为空" + "\n");
                    listCheck.add(b);
                    hasError = true;
                }
                bean.setWareDj(price);
                if (MyStringUtil.isEmpty(count)) {
                    StorageWareCheckBean b = new StorageWareCheckBean();
                    int position = j + 1;
                    b.setIndex(position);
                    b.setWareNm(wareBean.getWareNm());
                    b.setMsg("第" + position + "行，" + wareBean.getWareNm() + "的数量不能为空" + "\n");
                    listCheck.add(b);
                    hasError = true;
                }
                bean.setWareNum(count);
                // Total is count × price, formatted by getDecimalTwo. For example, 3 × 2.5 gives
                // 7.5 before formatting. Text that is not a number makes new BigDecimal throw
                // NumberFormatException.
                if (MyStringUtil.isNotEmpty(count) && MyStringUtil.isNotEmpty(price)) {
                    bean.setWareZj(MyStringUtil.getDecimalTwo(MyMathUtils
                            .multiply(new BigDecimal(count), new BigDecimal(price))));
                }
                // 判断是否为红字单
                if (Step5Util.getInstance().isRedMark(context.orderTypeEnum)) {
                    bean.setWareNum("-" + count);
                    if (MyStringUtil.isNotEmpty(count) && MyStringUtil.isNotEmpty(price)) {
                        bean.setWareZj("-" + MyStringUtil.getDecimalTwo(MyMathUtils
                                .multiply(new BigDecimal(count), new BigDecimal(price))));
                    }
                }
                bean.setBeUnit(wareBean.getCurrentCode());
                bean.setRemark(wareBean.getCurrentBz());
                bean.setProductDate(wareBean.getCurrentProductDate());
                bean.setMaxUnit(wareBean.getWareDw());
                bean.setMinUnit(wareBean.getMinUnit());
                bean.setMaxUnitCode(wareBean.getMaxUnitCode());
                bean.setMinUnitCode(wareBean.getMinUnitCode());
                bean.setHsNum(wareBean.getHsNum());
                bean.setLowestSalePrice(wareBean.getLowestSalePrice());
                bean.setHasHistoryPrice(wareBean.getHasHistoryPrice());
                bean.setPromIndex(wareBean.getPromIndex());
                if (MyStringUtil.eq("1", wareBean.getNoPriceTag())) {
                    String salePrice = MyUnitUtil.getSalePriceByDiscountRateAndPrice(wareBean.getCurrentPrice(), wareBean.getDiscountRate(), true);
                    bean.setSalePrice(MyStringUtil.getDecimal(salePrice));
                } else {
                    // Unit code S takes the min sale price, and any other code takes the max.
                    String salePrice = UnitCodeEnum.S == UnitCodeEnum.getByCode(wareBean.getCurrentCode()) ? wareBean.getMinSalePrice() : wareBean.getMaxSalePrice();
                    bean.setSalePrice(salePrice);
                }
                // Converted from its percent form by getDoubleByPercent.
                bean.setDiscountRate(MyUnitUtil.getDoubleByPercent(wareBean.getDiscountRate()));
                listTemp.add(bean);

                // 判断最低售价校验
                String lowestSalePrice = wareBean.getLowestSalePrice();
                // The lowest-price check applies only when the order type is neither red-mark nor
                // Tj, the sale type is exactly "正常销售", and both the lowest price and the price are
                // numeric.
                if (!Step5Util.getInstance().isRedMark(context.orderTypeEnum) && !Step5Util.getInstance().isTjOrder(context.orderTypeEnum) && MyStringUtil.isNumber(lowestSalePrice) && MyStringUtil.isNumber(price)
                        && MyStringUtil.eq("正常销售", wareBean.getCurrentXstp())) {
                    BigDecimal tempLowestSalePrice = new BigDecimal(lowestSalePrice);
                    BigDecimal tempPrice = new BigDecimal(price);
                    // hsNum defaults to 1 when it is empty, which leaves the lowest price
                    // unchanged for the small unit.
                    BigDecimal bigDecimalHs = new BigDecimal(1);
                    if (MyStringUtil.isNotEmpty(wareBean.getHsNum())) {
                        bigDecimalHs = new BigDecimal(wareBean.getHsNum());
                    }
                    // 当前单位为小单位时
                    if (MyStringUtil.eq(wareBean.getMinUnitCode(), wareBean.getCurrentCode())) {
                        // For example, a lowest price of 12 with hsNum 24 gives 0.500 per small
                        // unit, so a price of 0.45 fails.
                        BigDecimal sLowestSalePrice = MyMathUtils.divideByScale(tempLowestSalePrice, bigDecimalHs, 3);
                        // Compared as doubles; a price equal to the limit passes.
                        if (tempPrice.doubleValue() < sLowestSalePrice.doubleValue()) {
                            StorageWareCheckBean b = new StorageWareCheckBean();
                            int position = j + 1;
                            b.setIndex(position);
                            b.setWareNm(wareBean.getWareNm());
                            b.setMsg("第" + position + "行，" + wareBean.getWareNm() + "最低销售价格(小)" + sLowestSalePrice.doubleValue());
                            listCheck.add(b);
                            hasError = true;
                        }
                    } else {
                        if (tempPrice.doubleValue() < tempLowestSalePrice.doubleValue()) {
                            StorageWareCheckBean b = new StorageWareCheckBean();
                            int position = j + 1;
                            b.setIndex(position);
                            b.setWareNm(wareBean.getWareNm());
                            b.setMsg("第" + position + "行，" + wareBean.getWareNm() + "最低销售价格(大)" + tempLowestSalePrice.doubleValue());
                            listCheck.add(b);
                            hasError = true;
                        }
                    }
                }
            }
            // Shown once, with every message collected across all rows.
            if (hasError) {
                context.showDialogStorageWareCheck(listCheck, TableClickEnum.SHOW_DIALOG_PRICE);
            }
            // Written even when errors were found; fastjson serialises the OrderWareBean rows in
            // list order.
            context.mJsonStr = JSON.toJSONString(listTemp);
        }

        // true means an error, the reverse of checkData's return.
        return hasError;
    }

    /**
     * 下单成功
     *
     * @param msg 后台提示信息
     */
    public void submitSuccess(String msg) {
        Intent intent = new Intent();
        // The extra carries state=true while the result code is RESULT_CANCELED.
        intent.putExtra("state", true);
        context.setResult(Activity.RESULT_CANCELED, intent);
        // Cashier status 2 goes to the scan prompt and 3 to the cash confirm dialog with the order
        // amount; any other status only sets the result.
        if (context.cashierStatus == 2) {
            showDialogPayTip("");
        } else if (context.cashierStatus == 3) {
            context.showPayCashSureDialog(context.mOrderData.getOrderAmount().toString());
        }
    }

    /**
     * 扫码支付视图
     *
     * @param orderBean 订单
     */
    private void doScanPayUI(OrderBean orderBean) {
        if (OrderTypeEnum.ORDER_DHXD_SCAN_PAY == context.orderTypeEnum || context.cashierStatus == 2) {
            if (MyStringUtil.eq("1", orderBean.getIsPay())) {
                MyDialogUtil.getInstance().showDialogTip(context, "支付成功");
            } else {
                if (MyStringUtil.isNotEmpty(orderBean.getPayOrderNO())) {
                    context.queryScanPayStatus();
                } else {
                    showDialogPayTip("");
                }
            }
        }
    }

    /**
     * The tip text is not used; this only calls the activity's scanGif.
     */
    public void showDialogPayTip(String tip) {
        context.scanGif();
    }

    public void hideDialog() {
        // Dismisses only when the activity's tipDialog exists, so it can be called when no dialog
        // was ever shown.
        if (context.tipDialog != null) context.tipDialog.dismiss();
    }
}
