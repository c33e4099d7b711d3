/*
 * Runs the assisted-order ("协助下单") edit screen for a HelpOrderEditActivity, reading and writing
 * that activity's fields and views directly instead of keeping its own order state. Picker events
 * for member, customer and address fill the header. Dialogs for wares, units, sale type, storage,
 * delivery point, driver and vehicle edit the item table, which is held as two parallel adapter
 * lists that rows are added to and removed from together. After most edits, refreshAdapterTable
 * recomputes the duplicate map, the quantity and money totals and the order amount, and can
 * schedule a delayed local cache save. On submit, checkData validates the order and getJsonStr
 * writes the serialized rows into the activity's mJsonStr.
 */
package com.torlelio.view.help.util;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.PszdEnum;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.SaleTypeEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.UnitCodeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnPromotionWareListListener;
import com.torlelio.common.inter.OnPszdListener;
import com.torlelio.common.inter.OnTreeCheckListener;
import com.torlelio.common.inter.OnVehicleItemListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.db.DStep5Bean;
import com.torlelio.event.HelpChooseMemberEvent;
import com.torlelio.event.HelpMemberAddressEvent;
import com.torlelio.event.OrderChooseClientEvent;
import com.torlelio.event.OrderEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyConfigUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyHtmlUtil;
import com.torlelio.utils.MyKeyboardUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyNetWorkUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyPromotionWareUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStorageUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.delivery.model.VehicleBean;
import com.torlelio.view.help.model.HelpChooseMemberBean;
import com.torlelio.view.help.ui.HelpOrderEditActivity;
import com.torlelio.view.step.WareUtil;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.OrderConfigBean;
import com.torlelio.view.step.model.OrderWareBean;
import com.torlelio.view.step.model.PromotionWareBean;
import com.torlelio.view.step.model.PszdBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.model.StorageWareCheckBean;
import com.torlelio.view.step.model.TableTotalBean;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.view.stk.StorageBean;
import com.torlelio.widget.commonlist.MyCommonListDialog;
import com.torlelio.widget.dialog.MyChooseWareDialog;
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

public class HelpOrderEditUtil {
    /**
     * Last tree returned by the member dialog. It is passed back on the next open so earlier
     * expansion and selection carry over.
     */
    List<TreeBean> mMemberTreeList = new ArrayList<>();//平台业务员 树形结构
    /**
     * Checked-node map returned by the member tree dialog. It is handed back to the dialog on the
     * next call together with mMemberTreeList.
     */
    Map<Integer, Integer> checkMemberMap = new HashMap<>();
    /**
     * Deal amount after the whole-order discount. Written by moneyConvert and doZdzkListener and
     * shown in mTvCjje.
     */
    public double cjjeDouble;                   //成交金额
    /**
     * Goods total stored by setSumMoney. doZdzkListener falls back to it when the total text view
     * does not hold a number.
     */
    public double zjeDouble;                 //总金额
    private HelpOrderEditActivity context;
    /**
     * Passed as true to saveStep5 only on this instance's first cache save that has rows, and
     * false on every later one.
     */
    private boolean firstDel = true;

    public HelpOrderEditUtil(HelpOrderEditActivity context) {
        this.context = context;
    }

    /**
     * A member whose source equals 3 is tied to a customer: proType becomes "2" and the customer
     * id, name and salesman come from that customer. Any other source sets proType "4", uses the
     * member's own id and name as the customer, and makes the logged-in user (from SPUtils) the
     * salesman. The address, linkman and phone shown for the previous member are cleared. A null
     * item leaves everything unchanged.
     */
    public void doChooseShopMember(HelpChooseMemberEvent event) {
        HelpChooseMemberBean item = event.getItem();
        if (MyNullUtil.isNotNull(item)) {
            context.mShopMemberId = item.getId();
            context.proType = MyStringUtil.eq(3, item.getSource()) ? "2" : "4";
            context.cId = MyStringUtil.eq(3, item.getSource()) ? item.getCustomerId() : item.getId();
            context.mKhNm = MyStringUtil.eq(3, item.getSource()) ? item.getCustomerName() : item.getName();
            context.mMemberId = MyStringUtil.eq(3, item.getSource()) ? item.getCustomerMemId() : SPUtils.getID();
            context.mMemberName = MyStringUtil.eq(3, item.getSource()) ? item.getCustomerMemName() : SPUtils.getUserName();
            context.mTvShopMemberName.setText(item.getName());
            context.mTvKhNm.setText(context.mKhNm);
            context.mTvMember.setText(context.mMemberName);
            context.addressId = null;
            context.mAddress = null;
            context.mTvLinkman.setText("");
            context.mTvAddress.setText("");
            context.mEtPhone.setText("");

            // Only add-mode orders with a member set can be cached, so only those ask the activity
            // to look for cached data for this member.
            if (isCanCache()) {
                context.queryCacheData();
            }
        }
    }

    /**
     * Choosing a customer always switches proType to "2" and takes the contact, distributor,
     * salesman and settle type from the event. The header is then redrawn from these fields, and a
     * cache save is scheduled (it is skipped while the table is empty).
     */
    public void doChooseCustomer(final OrderChooseClientEvent event) {
        context.proType = "2";
        context.cId = event.getCid();
        context.mKhNm = event.getClientNm();
        context.mLinkman = event.getLinkman();
        context.mPhone = event.getPhone();
        context.mAddress = event.getAddress();
        context.mEpCustomerId_ = event.getEpCustomerId();
        context.mEpCustomerName_ = event.getEpCustomerName();

        context.mMemberId = event.getMemberId();
        context.mMemberName = event.getMemberName();

        context.mSettleType = event.getSettleType();

        doTopUI();

        delaySaveCache();
    }

    /**
     * Stores the chosen address id and text, fills the linkman, address and phone views, and
     * schedules a cache save.
     */
    public void doChooseMemberAddress(HelpMemberAddressEvent event) {
        context.addressId = event.getId();
        context.mAddress = event.getAddress();
        context.mTvLinkman.setText(event.getLinkman());
        context.mTvAddress.setText(event.getAddress());
        context.mEtPhone.setText(event.getMobile());

        delaySaveCache();
    }

    /**
     * Reads the launch extras into the activity. The order type falls back to type 39 when
     * "xdType" is missing. A missing string extra leaves the field null, which doTopUI later shows
     * through MyStringUtil.show.
     */
    public void initIntent() {
        Intent intent = context.getIntent();
        if (intent != null) {
            context.isMe = intent.getIntExtra("isMe", 0);
            context.mOrderId = intent.getStringExtra("dd_Id");
            context.mStarId = intent.getStringExtra("star_id");

            context.mPdateStr = intent.getStringExtra("pdate");
            context.cId = intent.getStringExtra("clientId");
            context.mKhNm = intent.getStringExtra("clientName");
            context.mAddress = intent.getStringExtra("address");
            context.mPhone = intent.getStringExtra("mobile");
            context.mLinkman = intent.getStringExtra("linkman");
            context.mEpCustomerId_ = intent.getStringExtra("ep_customer_id");
            context.mEpCustomerName_ = intent.getStringExtra("ep_customer_name");

            context.mSettleType = intent.getStringExtra("settle_type");

            context.isCopy = intent.getBooleanExtra("copy", false);

            int xdType = intent.getIntExtra("xdType", 39);
            context.orderTypeEnum = OrderTypeEnum.getByType(xdType);
            Log.e("orderType", xdType + "");
        }
    }

    /**
     * Add mode labels the right button "提交" (submit). List mode first asks the activity to load
     * the existing order with queryOrder, then labels the button "修改" (modify). Any other type
     * keeps the button text. The title and header are drawn in every case.
     */
    public void doIntent() {
        if (context.orderTypeEnum == OrderTypeEnum.ORDER_HELP_ORDER_ADD) {
            context.mTvHeadRight.setText("提交");
        } else if (context.orderTypeEnum == OrderTypeEnum.ORDER_HELP_ORDER_LIST) {
            context.queryOrder();
            context.mTvHeadRight.setText("修改");
        }

        doHeadTitleUI("协助下单");
        doTopUI();
    }

    /**
     * Copies the customer, contact and salesman fields from the activity into the header views.
     * The salesman text is always drawn in the blue color resource.
     */
    private void doTopUI() {
        context.mTvKhNm.setText(MyStringUtil.show(context.mKhNm));
        context.mEtPhone.setText(MyStringUtil.show(context.mPhone));
        context.mEtAddress.setText(MyStringUtil.show(context.mAddress));
        context.mEtShr.setText(MyStringUtil.show(context.mLinkman));
        context.mTvMember.setText(MyStringUtil.show(context.mMemberName));
        context.mTvMember.setTextColor(MyColorUtil.getColorResId(R.color.x_blue));
    }

    /**
     * The plain title is set first and then replaced by a version with or without the red "缓存"
     * (cache) marker, depending on hasCache. This lets showDialogDelCache pass in the currently
     * shown title and still get the marker removed.
     */
    public void doHeadTitleUI(String title) {
        context.mTvHeadTitle.setText(title);
        if (context.hasCache) {
            context.mTvHeadTitle.setText(MyHtmlUtil.appendRed(title, "缓存"));
        } else {
            context.mTvHeadTitle.setText(MyHtmlUtil.removeRed(title, "缓存"));
        }
    }

    /**
     * 返回上一页刷新表格
     */
    public void doActivityResult(Intent intent) {
        // Refreshes totals and scrolls to the bottom without scheduling a cache save.
        refreshAdapterTable(true, false, true);
    }

    /**
     * 刷新table search
     *
     * @param data   搜索结果
     * @param search 搜索
     */
    public void refreshAdapterSearch(List<ShopInfoBean.Data> data, final String search) {
        // One search hit is added straight away. Several hits open the search dialog again with
        // the same text, and that dialog's pick also goes through addWare. No hits only shows a
        // toast.
        if (MyCollectionUtil.isNotEmpty(data)) {
            if (data.size() == 1) {
                addWare(data.get(0), search);
            } else {
                showDialogSearchWare(search);
            }
        } else {
            ToastUtils.showCustomToast("暂无数据");
        }
    }

    /**
     * Red-mark (return) order types go through a confirmation dialog so the unit, count and price
     * can be set first. Other types append the ware with quantity 1 to both lists, then refresh,
     * cache and scroll to the bottom.
     */
    public void addWare(ShopInfoBean.Data currentWare, String search) {
        if (Step5Util.getInstance().isRedMark(context.orderTypeEnum)) {
            //输入商品名查询并添加商品
            WareUtil.setOrderFinalPrice(currentWare);
            addWareByRedRemark(currentWare, true, search);
        } else {
            currentWare.setCurrentCount("1");
            WareUtil.setOrderFinalPrice(currentWare);
            context.mLeftAdapter.getList().add(WareUtil.changeToTableWare(currentWare));
            context.mRightAdapter.getList().add(WareUtil.changeToTableWare(currentWare));
            refreshAdapterTable(true, true, true);
        }
    }

    /**
     * The default unit depends on sunitFront: "1" selects the small unit with code S, anything
     * else the big unit with code B. A row that already has the same ware id and the same unit
     * code is edited in place. Otherwise a new row with quantity 1 is prepared and only added when
     * the dialog is confirmed.
     */
    private void addWareByRedRemark(final ShopInfoBean.Data currentWare,
                                    final boolean isAddAuto, String search/*搜索*/) {
        //默认单位
        if (MyStringUtil.eq("1", currentWare.getSunitFront())) {
            currentWare.setCurrentDw(currentWare.getMinUnit());
            currentWare.setCurrentCode(UnitCodeEnum.S.getCode());
        } else {
            currentWare.setCurrentDw(currentWare.getWareDw());
            currentWare.setCurrentCode(UnitCodeEnum.B.getCode());
        }
        //右侧 RightAdapter 区分大小单位
        List<ShopInfoBean.Data> rightData = context.mRightAdapter.getList();
        boolean hasWare = false;
        ShopInfoBean.Data storeWare = null;
        int index = 0;
        // For example, if ware 5 with code B sits at index 2 and the new ware 5 also defaults to
        // B, hasWare becomes true and index 2. The same ware defaulting to S would not match and
        // would produce a new row.
        for (int i = 0; i < rightData.size(); i++) {
            storeWare = rightData.get(i);
            if (MyStringUtil.eq(storeWare.getWareId(), currentWare.getWareId())
                    && MyStringUtil.eq(currentWare.getCurrentCode(), storeWare.getCurrentCode())) {
                hasWare = true;
                index = i;
                break;
            }
        }
        if (MyTrueUtil.notTrue(hasWare)) {//没有同一商品
            //计算最终价格，根据大还是单位
            currentWare.setCurrentCount("1");
            WareUtil.setOrderFinalPrice(currentWare);
            storeWare = WareUtil.changeToTableWare(currentWare);
        }

        // The dialog is told whether this order type records quantity only, and it is scoped to
        // the current customer id for pricing.
        final MyChooseWareDialog dialog = new MyChooseWareDialog(context, context.orderTypeEnum,
                Step5Util.getInstance().hasOnlyCount(context.orderTypeEnum), context.cId, true);
        dialog.showUI(storeWare, null, false);
        // Final copies are kept because the anonymous listener can only capture effectively final
        // locals.
        final boolean finalIsAdd = hasWare;
        final ShopInfoBean.Data finalCurrentWare = storeWare;
        final int finalAddedPosition = index;
        dialog.setOnOkListener(new MyChooseWareDialog.OnOkListener() {
            @Override
            public void setOnOkListener(String xstp, String fixedId, String fixedName, String count, String price,
                                        String dw, String code, String bz, String productDate,
                                        String lowestSalePrice, String salePrice,
                                        String discountRate, int msgType, String hsPrice, String lastPrice) {

                finalCurrentWare.setCurrentXstp(xstp);//更改销售类型
                finalCurrentWare.setFixedId(fixedId);
                finalCurrentWare.setFixedName(fixedName);
                finalCurrentWare.setCurrentDw(dw);
                finalCurrentWare.setCurrentCode(code);
                // An empty count or price is stored as "" so that getJsonStr flags the row before
                // submit instead of sending it.
                finalCurrentWare.setCurrentCount(MyStringUtil.isEmpty(count) ? "" : count);
                finalCurrentWare.setCurrentPrice(MyStringUtil.isEmpty(price) ? "" : price);
                finalCurrentWare.setCurrentSalePrice(salePrice);
                finalCurrentWare.setDiscountRate(discountRate);
                finalCurrentWare.setCurrentBz(bz);

                // The dialog's hsPrice goes to the row's LsPrice and its lastPrice to MinLsPrice.
                finalCurrentWare.setLsPrice(hsPrice);
                finalCurrentWare.setMinLsPrice(lastPrice);

                // An existing row is replaced at the same index in both lists and scrolled into
                // view. A new row is appended and the table scrolls to the bottom. Both paths
                // schedule a cache save.
                if (MyTrueUtil.isTrue(finalIsAdd)) {
                    context.mLeftAdapter.getList().set(finalAddedPosition, finalCurrentWare);
                    context.mRightAdapter.getList().set(finalAddedPosition, finalCurrentWare);
                    refreshAdapterTable(true, true, false);
                    MyRecyclerViewUtil.scrollPosition(context.mLvTableContentLeft, context.mLvTableContentRight,
                            finalAddedPosition);
                } else {
                    context.mLeftAdapter.getList().add(finalCurrentWare);
                    context.mRightAdapter.getList().add(finalCurrentWare);
                    refreshAdapterTable(true, true, true);
                }
            }
        });
    }

    //【JSON】
    public boolean getJsonStr() {
        // Turns every right-hand row into an OrderWareBean and returns true when at least one row
        // has an empty price or quantity, meaning the order must not be sent yet. The JSON is
        // written to mJsonStr whenever the list has rows, even when errors were found. With an
        // empty list it returns false and leaves mJsonStr as it was.
        List<OrderWareBean> detailList = new ArrayList<>();
        detailList.clear();
        OrderWareBean orderWareBean;
        List<ShopInfoBean.Data> datas = context.mRightAdapter.getList();
        ShopInfoBean.Data wareBean;
        //用于检测输入格式是否正确
        List<StorageWareCheckBean> detailListCheck = new ArrayList<>();
        boolean isCelves = false;
        if (MyCollectionUtil.isNotEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                orderWareBean = new OrderWareBean();
                wareBean = datas.get(i);
                String count = wareBean.getCurrentCount();
                String price = wareBean.getCurrentPrice();

                orderWareBean.setWareId("" + wareBean.getWareId());
                orderWareBean.setWareNm(wareBean.getWareNm());
                orderWareBean.setXsTp(wareBean.getCurrentXstp());
                orderWareBean.setWareGg(wareBean.getWareGg());
                orderWareBean.setWareDw(wareBean.getCurrentDw());
                //判断商品单价是否为空
                if (MyStringUtil.isEmpty(price)) {
                    StorageWareCheckBean checkBean = new StorageWareCheckBean();
                    checkBean.setIndex(i + 1);
                    checkBean.setWareNm(wareBean.getWareNm());
                    checkBean.setMsg("第" + (i + 1) + "行，" + wareBean.getWareNm() + "的价格不能为空\n");
                    detailListCheck.add(checkBean);
                    isCelves = true;
                }
                orderWareBean.setDiscountPrice(price);

                //判断商品数量是否为空
                if (MyStringUtil.isEmpty(count)) {
                    StorageWareCheckBean checkBean = new StorageWareCheckBean();
                    checkBean.setIndex(i + 1);
                    checkBean.setWareNm(wareBean.getWareNm());
                    checkBean.setMsg("第" + (i + 1) + "行，" + wareBean.getWareNm() + "的数量不能为空\n");
                    detailListCheck.add(checkBean);
                    isCelves = true;
                }
                orderWareBean.setWareNum(count);

                //计算商品总价时过滤掉空的字段“”
                if (MyStringUtil.isNotEmpty(count) && MyStringUtil.isNotEmpty(price)) {
                    // The line total is count × price through BigDecimal, formatted by
                    // getDecimalTwo; for example "3" × "2.5" gives 7.5 before formatting. A row
                    // missing either value gets no total.
                    orderWareBean.setWareZj(MyStringUtil.getDecimalTwo(MyMathUtils.multiply(new BigDecimal(count), new BigDecimal(price))));
                }

                // Red-mark orders send negative values by putting "-" in front of the formatted
                // quantity and total, so count "3" becomes "-3".
                if (Step5Util.getInstance().isRedMark(context.orderTypeEnum)) {
                    orderWareBean.setWareNum("-" + count);
                    if (MyStringUtil.isNotEmpty(count) && MyStringUtil.isNotEmpty(price)) {
                        orderWareBean.setWareZj("-" + MyStringUtil.getDecimalTwo(MyMathUtils.multiply(new BigDecimal(count), new BigDecimal(price))));
                    }
                }
                orderWareBean.setBeUnit(wareBean.getCurrentCode());
                orderWareBean.setRemark(wareBean.getCurrentBz());
                orderWareBean.setProductDate(wareBean.getProductDate());

                orderWareBean.setMaxUnit(wareBean.getWareDw());
                orderWareBean.setMinUnit(wareBean.getMinUnit());

                orderWareBean.setMaxUnitCode(wareBean.getMaxUnitCode());
                orderWareBean.setMinUnitCode(wareBean.getMinUnitCode());

                orderWareBean.setHsNum(wareBean.getHsNum());
                orderWareBean.setLowestSalePrice(wareBean.getLowestSalePrice());
                orderWareBean.setHasHistoryPrice(wareBean.getHasHistoryPrice());//历史价格

                orderWareBean.setPromIndex(wareBean.getPromIndex());

                // Rows with noPriceTag "1" derive the sale price from the current price and
                // discount rate through MyUnitUtil. Other rows take the small-unit sale price when
                // the current code maps to unit S, and the big-unit sale price otherwise.
                if (MyStringUtil.eq("1", wareBean.getNoPriceTag())) {
                    orderWareBean.setSalePrice(MyStringUtil.getDecimal(
                            MyUnitUtil.getSalePriceByDiscountRateAndPrice(wareBean.getCurrentPrice(),
                                    wareBean.getDiscountRate(), true)));
                } else {
                    orderWareBean.setSalePrice(UnitCodeEnum.S == UnitCodeEnum.getByCode(wareBean.getCurrentCode())
                            ? wareBean.getMinSalePrice() : wareBean.getMaxSalePrice());
                }
                // The discount rate is stored as a percent string on the row and is converted by
                // getDoubleByPercent before it is sent.
                orderWareBean.setDiscountRate(MyUnitUtil.getDoubleByPercent(wareBean.getDiscountRate()));

                detailList.add(orderWareBean);
            }
            // The check dialog lists every collected message. The table is refreshed without a
            // cache save so the user can fill in the flagged cells.
            if (isCelves) {//有数量或单价没填，先提示，填完后再提交
                context.showDialogStorageWareCheck(detailListCheck, TableClickEnum.SHOW_DIALOG_PRICE);
                refreshAdapterTable(true, false, false);
            }
            String id_j = JSON.toJSONString(detailList);
            context.mJsonStr = id_j;
        }
        return isCelves;
    }

    //选择客户
    public void chooseCustomer() {
        // A member must be chosen first. Only order types that Step5Util allows to add customers
        // open the client list, and its result comes back as an OrderChooseClientEvent.
        if (MyStringUtil.isEmpty(context.mShopMemberId)) {
            ToastUtils.error("先选择会员");
            return;
        }
        if (Step5Util.getInstance().isAddCustomer(context.orderTypeEnum)) {
            ActivityManager.getInstance().jumpToClientManagerActivity(context, context.orderTypeEnum);
        }
    }

    /**
     * 显示配送整点UI
     */
    public void showDialogPszd() {
        // The change is handled only when the chosen top-level delivery point differs from the
        // text shown. The first child becomes the current second-level choice, and its hasEp flag
        // shows or hides the distributor row. The label uses the parent's epLabel or falls back to
        // "配送商：". Choosing COMPANY shows the second level and restores a stashed storage; anything
        // else hides it and clears the storage. The distributor is then cleared and a cache save
        // is scheduled.
        MyDialogUtil.getInstance().showDialogPszd(context, context.pszdList).setOnPszdListener(new OnPszdListener() {
            @Override
            public void onPszdListener(PszdBean pszdBean) {
                if (MyStringUtil.noEq(context.mTvPszd.getText().toString().trim(), pszdBean.getText())) {
                    String pszd = pszdBean.getText();
                    context.mTvPszd.setText(pszd);

                    context.childPszdList = pszdBean.getChildren();
                    if (MyCollectionUtil.isNotEmpty(context.childPszdList)) {
                        context.currentPszd = pszdBean.getChildren().get(0);
                        context.mTvPszd2.setText(context.currentPszd.getText());
                        context.mViewEPCustomer.setVisibility(MyTrueUtil.isTrue(context.currentPszd.getHasEp()) ? View.VISIBLE : View.INVISIBLE);
                        context.mTvEpCustomerLabel.setText(MyStringUtil.isNotEmpty(pszdBean.getEpLabel()) ? pszdBean.getEpLabel() + ":" : "配送商：");
                    }
                    if (PszdEnum.COMPANY == PszdEnum.getByName(pszd)) {
                        context.mTvPszd2.setVisibility(View.VISIBLE);
                        setStorageByPszd(PszdEnum.COMPANY);
                    } else {
                        context.mTvPszd2.setVisibility(View.GONE);
                        setStorageByPszd(PszdEnum.DELIVERY);
                    }

                    clearEpCustomer();
                    delaySaveCache();
                }
            }
        });
    }

    /**
     * 配送整点 下层
     */
    public void showDialogPszd2(final String leftTitle) {
        // Shows the children of the current top-level delivery point under leftTitle. A different
        // pick updates currentPszd, the distributor row and its label. Clearing the distributor
        // and scheduling a save happen even when the same entry is picked again.
        MyDialogUtil.getInstance().showDialogPszd(context, context.childPszdList, leftTitle)
                .setOnPszdListener(new OnPszdListener() {
                    @Override
                    public void onPszdListener(PszdBean pszdBean) {
                        if (MyStringUtil.noEq(context.mTvPszd2.getText().toString().trim(), pszdBean.getText())) {
                            context.currentPszd = pszdBean;
                            context.mTvPszd2.setText(pszdBean.getText());
                            context.mViewEPCustomer.setVisibility(MyTrueUtil.isTrue(pszdBean.getHasEp()) ? View.VISIBLE : View.INVISIBLE);
                            context.mTvEpCustomerLabel.setText(MyStringUtil.isNotEmpty(pszdBean.getEpLabel()) ? pszdBean.getEpLabel() + ":" : "配送商：");
                        }

                        clearEpCustomer();
                        delaySaveCache();
                    }
                });
    }

    /**
     * Clears both distributor pairs: the one chosen in the dialog (mEpCustomerId/Name) and the
     * underscore pair that came from the customer event or the intent.
     */
    public void clearEpCustomer() {
        context.mEpCustomerId = "";
        context.mEpCustomerId_ = "";
        context.mEpCustomerName = "";
        context.mEpCustomerName_ = "";
        context.mTvEpCustomer.setText("");
    }

    /**
     * 选择 配送商
     */
    public void showDialog2pCustomer() {
        // The picked distributor id and name are shown in the view and stored for checkData and
        // the cache.
        MyCommonListDialog normalListDialog = new MyCommonListDialog(context);
        normalListDialog.show();
        normalListDialog.setOnClickListener(new MyCommonListDialog.OnClickListener() {
            @Override
            public void setOnClickListener(String epCustomerId, String epCustomerNm) {
                setEpCustomerUI(epCustomerId, epCustomerNm);
                delaySaveCache();
            }
        });
    }

    /**
     * 树形结构选择平台人员
     */
    public void showDialogTreeMember() {
        // The previous tree and checked map are passed in so earlier picks stay checked. The
        // returned ids string is stored as mMemberId unchanged, and the tree and map are kept for
        // the next open.
        MyDialogUtil.getInstance().showDialogMember(context, mMemberTreeList, null, checkMemberMap, false)
                .setOnTreeCheckListener(new OnTreeCheckListener() {
                    @Override
                    public void onTreeListener(List<TreeBean> treeList, String names, String ids, Map<Integer, Integer> mapChecked, String memName) {
                        mMemberTreeList = treeList;

                        checkMemberMap = mapChecked;

                        context.mMemberId = ids;
                        context.mMemberName = memName;
                        context.mTvMember.setText(memName);

                        delaySaveCache();
                    }
                });
    }

    /**
     * Also makes the distributor text visible, because it may have been hidden beforehand.
     */
    public void setEpCustomerUI(String epCustomerId, String epCustomerNm) {
        context.mEpCustomerId = epCustomerId;
        context.mEpCustomerName = epCustomerNm;
        context.mTvEpCustomer.setText(epCustomerNm);
        context.mTvEpCustomer.setVisibility(View.VISIBLE);
    }

    /**
     * 金额转换，List中当输入单价或数量的时候；底部合计金额改变响应事件
     */
    public void moneyConvert() {
        // Works from the whole-order discount percent: discount = percent × total / 100. For
        // example, total 200 at 10 gives a discount of 20 and a deal amount of 180. Above 100, a
        // toast is shown and the deal amount is the full total, but the discount field still gets
        // the computed value (120 of 200 gives 240). If the percent or the total is not a number,
        // nothing changes.
        try {
            String zdzk = context.mEtZdzkParent.getText().toString().trim();
            if (MyStringUtil.isNumber(zdzk)) {
                double zje = 0;
                double cjje = 0;//折扣金额
                double zdzkDouble = 0;//整单折扣百分比
                String zjeStr = context.mTvZje.getText().toString().trim();
                if (MyStringUtil.isNumber(zjeStr)) {
                    zje = Double.parseDouble(zjeStr);//总计
                    zdzkDouble = Double.valueOf(zdzk);
                    cjje = zdzkDouble * zje / 100;
                    if (zdzkDouble > 100) {
                        ToastUtils.showLongCustomToast("折扣金额已超过");
                        cjjeDouble = zje;
                        context.mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
                        context.mEtZdzk.setText(MyStringUtil.getDecimal(cjje));
                    } else {
                        cjjeDouble = zje - cjje;//成交
                        context.mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
                        context.mEtZdzk.setText(MyStringUtil.getDecimal(cjje));
                    }
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * The inverse of moneyConvert: percent = 100 × amount / total, so 20 off 200 gives 10. An
     * amount above the total shows a toast and sets the deal amount to the total, while the
     * percent, for example 150, is still written. An empty or non-numeric amount, or a total of 0,
     * leaves the deal amount equal to the total with percent 0. If the total text is not a number,
     * zjeDouble is used and the percent is 0.
     */
    public void doZdzkListener(String doString) {
        try {
            double cjje = 0;
            double cjjePercentage = 0;//折扣百分比
            String zjeStr = context.mTvZje.getText().toString().trim();
            boolean isNum = MyStringUtil.isNumber(zjeStr);
            if (isNum) {
                double zjeDb = Double.parseDouble(zjeStr);//总计
                if (MyStringUtil.isNumber(doString) && zjeDb > 0) {
                    cjje = Double.valueOf(doString);//折扣金额
                    cjjePercentage = 100 * cjje / zjeDb;
                    if (cjje > zjeDb) {
                        ToastUtils.showLongCustomToast("折扣金额已超过,请重新设置");
                        cjjeDouble = zjeDb;
                    } else {
                        cjjeDouble = zjeDb - cjje;
                    }
                } else {
                    //折扣金额为空
                    cjjeDouble = zjeDb;
                }
            } else {
                cjjeDouble = zjeDouble;
            }
            context.mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
            context.mEtZdzkParent.setText(MyStringUtil.getDecimal(cjjePercentage));
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 运费输入变化事件
     *
     * @param freightDouble 运费
     */
    public void doFreightChangeListener(String freightDouble) {
        // Order amount = goods sum recomputed from the table + freight, and a non-numeric freight
        // counts as 0. For example, goods 150 and freight 12.5 give 162.5 before formatting. The
        // local zjeDouble shadows the field, so the field keeps its value here.
        TableTotalBean tableTotalBean = getTableSumMoney();
        double zjeDouble = tableTotalBean.getSumMoney();//商品总金额
        BigDecimal zje = new BigDecimal(0);
        if (MyStringUtil.isNumber(freightDouble)) {
            zje = new BigDecimal(freightDouble);
        }
        //订单总金额=购买商品总额+运费
        BigDecimal orderAmount = MyMathUtils.add(zjeDouble, zje);
        context.mTvOrderAmount.setText(MyStringUtil.getDecimalTwo(orderAmount));
    }

    /**
     * 选择商品
     */
    public void chooseWare() {
        // Needs a chosen member. The current rows, storage id, price-edit flag and tagged-ware
        // setting are passed to the picker activity, and doActivityResult refreshes the table when
        // it returns.
        if (MyStringUtil.isEmpty(context.mShopMemberId)) {
            ToastUtils.showShort(context, "先选择会员");
            return;
        }

        ArrayList<ShopInfoBean.Data> list = (ArrayList<ShopInfoBean.Data>) context.mRightAdapter.getList();
        ActivityManager.getInstance().jumpToHelpChooseWareActivity(context,
                context.orderTypeEnum, context.mShopMemberId, context.mStkId,
                null, context.mEditPrice, context.mTagWare, list, Step5Util.getInstance().hasOnlyCount(context.orderTypeEnum));
    }

    /**
     * 选择销售类型
     */
    public void showDialogSaleType() {
        // Acts on the row the activity stored in mCurrentItem and mCurrentPosition. Switching to
        // "正常销售" (normal sale) restores the small-unit price for code S or s and the big-unit
        // price otherwise. Any other sale type sets the price to "0" and the discount rate to 100.
        // Picking the current type changes nothing, but the keyboard is closed in both cases.
        MyDialogUtil.getInstance().showDialogSaleType(context, context.orderTypeEnum, null, false)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                        String currentXstp = context.mCurrentItem.getCurrentXstp();
                        String currentCode = context.mCurrentItem.getCurrentCode();
                        final String salesType = dialogMenuItem.mOperName;
                        if (!MyStringUtil.eq(salesType, currentXstp)) {
                            if (MyStringUtil.eq("正常销售", salesType)){
                                if(MyStringUtil.eq("S", currentCode)|| MyStringUtil.eq("s", currentCode)){
                                    context.mCurrentItem.setCurrentPrice(context.mCurrentItem.getCurrentMinPrice());//正常售价,当前使用的销售小单位
                                }else{
                                    context.mCurrentItem.setCurrentPrice(context.mCurrentItem.getCurrentMaxPrice());//正常售价,当前使用的销售大单位
                                }

                            }else{
                                context.mCurrentItem.setDiscountRate("100");//设置为100%折扣率
                                context.mCurrentItem.setCurrentPrice("0");
                            }
                            context.mCurrentItem.setCurrentXstp(salesType);
                            context.mRightAdapter.getList().set(context.mCurrentPosition, context.mCurrentItem);
                            refreshAdapterTable(true, true, false);
                        }
                        MyKeyboardUtil.closeKeyboard(context);
                    }
                });
    }

    /**
     * 选择司机
     */
    public void showDialogDriver() {
        // The menu item's resource id is used as the driver id, stored as a string.
        MyDialogUtil.getInstance().showDialogDriver(context, null).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                context.mTvDriver.setText(dialogMenuItem.mOperName);
                context.driverId = "" + dialogMenuItem.mResId;
                context.driverName = dialogMenuItem.mOperName;
                delaySaveCache();
            }
        });
    }

    /**
     * 选择车辆
     */
    public void showDialogVehicle() {
        // The vehicle's driver is filled in only when no driver has been chosen yet, so a driver
        // picked by hand is never replaced.
        MyDialogUtil.getInstance().showDialogVehicle(context, null).setOnVehicleItemListener(new OnVehicleItemListener() {
            @Override
            public void onVehicleItemListener(VehicleBean vehicleBean) {
                context.mTvVehicle.setText(vehicleBean.getVehNo());
                context.vehicleId = "" + vehicleBean.getId();
                context.vehicleName = vehicleBean.getVehNo();

                if (MyStringUtil.isNotEmpty(vehicleBean.getDriverName()) && MyStringUtil.isEmpty(context.driverId)) {
                    context.mTvDriver.setText(vehicleBean.getDriverName());
                    context.driverId = "" + vehicleBean.getDriverId();
                    context.driverName = vehicleBean.getDriverName();
                }
                delaySaveCache();
            }
        });
    }

    //【Dialog】改变单位
    public void showDialogChangeDw(final ShopInfoBean.Data data, final int position) {
        // The big unit is listed with resId 0 and the small unit with 1. A unit with an empty name
        // is left out, so the list position can shift and the resId marks which unit was tapped.
        String wareNm = data.getWareNm();
        String bUnit = data.getWareDw();
        String sUnit = data.getMinUnit();

        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        if (!MyStringUtil.isEmpty(bUnit)) {
            items.add(new DialogMenuItem(bUnit, 0));
        }
        if (!MyStringUtil.isEmpty(sUnit)) {
            items.add(new DialogMenuItem(sUnit, 1));
        }

        final NormalListDialog normalListDialog = new NormalListDialog(context, items);
        normalListDialog.title(wareNm).show();
        normalListDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int pos, long id) {
                String newDw = items.get(pos).mOperName;
                String dw = data.getCurrentDw();
                String bUnitCode = data.getMaxUnitCode();
                String sUnitCode = data.getMinUnitCode();
                // Only a real change is handled. The unit code follows the chosen unit. The price
                // becomes "0" for sale types that are not normal, and the unit's own price
                // otherwise. The promotion query then runs without clearing the count.
                if (!MyStringUtil.eq(newDw, dw)) {
                    data.setCurrentDw(newDw);
                    if (0 == items.get(pos).mResId) {
                        //选择了大单位
                        data.setCurrentCode(bUnitCode);
                        if (SaleTypeEnum.notNormal(data.getCurrentXstp())){
                            data.setCurrentPrice("0");
                        }else{
                            data.setCurrentPrice(data.getCurrentMaxPrice());
                        }
                    } else {
                        //选择了小单位
                        data.setCurrentCode(sUnitCode);
                        if (SaleTypeEnum.notNormal(data.getCurrentXstp())){
                            data.setCurrentPrice("0");
                        }else{
                            data.setCurrentPrice(data.getCurrentMinPrice());
                        }
                    }
                    //刷新表格
                    context.mRightAdapter.getList().set(position, data);
                    refreshAdapterTable(true, true, false);

                    doPromotionWare(false);
                }
                MyKeyboardUtil.closeKeyboard(context);
            }
        });
    }

    //【Dialog】删除表格
    public void showDialogDel() {
        // Removes mCurrentPosition from both lists. doPromotionWare(true) then runs with
        // mCurrentItem, which still refers to the removed row: its count is set to "0" and
        // promotion rows sharing its promIndex are re-queried and removed.
        NormalDialog dialog = new NormalDialog(context);
        dialog.content("你确定删除''" + context.mCurrentItem.getWareNm() + "''吗？")
                .show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                context.mLeftAdapter.getList().remove(context.mCurrentPosition);
                context.mRightAdapter.getList().remove(context.mCurrentPosition);
                refreshAdapterTable(true, true, false);

                doPromotionWare(true);
            }
        });
    }

    //删除缓存
    public void showDialogDelCache(final DStep5Bean cache) {
        // After confirmation, deletes this cache record, empties both lists, drops the cache flag
        // and data, and redraws the title without the cache marker.
        NormalDialog dialog = new NormalDialog(context);
        dialog.content("你确定要删除缓存数据")
                .show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                MyDataUtils.getInstance().delStep5(cache);

                context.mLeftAdapter.getList().clear();
                context.mRightAdapter.getList().clear();
                refreshAdapterTable(true, false, false);

                context.hasCache = false;
                context.mCacheData = null;
                doHeadTitleUI(context.mTvHeadTitle.getText().toString());
            }
        });
    }

    /**
     * Keeps the goods total in zjeDouble and shows order amount = freight + goods total. A
     * non-numeric freight is treated as 0.
     */
    public void setSumMoney(TableTotalBean tableTotalBean) {
        zjeDouble = tableTotalBean.getSumMoney();//商品总金额
        String freightDouble = context.mEtFreight.getText().toString().trim();
        BigDecimal zje = new BigDecimal(0);
        if (MyStringUtil.isNumber(freightDouble)) {
            zje = new BigDecimal(freightDouble);
        }
        BigDecimal newZjeDouble = new BigDecimal(zjeDouble);
        //订单总金额=购买商品总额+运费
        BigDecimal orderAmount = MyMathUtils.add(zje, newZjeDouble);
        context.mTvOrderAmount.setText(MyStringUtil.getDecimalTwo(orderAmount));
    }

    //获得数量
    public TableTotalBean getTableSumMoney() {
        // Rows count toward money only when both count and price are numbers. Their quantities are
        // summed per unit: small when isMinUnit matches, big otherwise. For example, 2 boxes at 10
        // and 5 pieces at 1.5 give money 27.5 and the text "2(大)  5(小)" (in getDecimal's format).
        // An empty list returns money 0 and no count text, which refreshAdapterTable shows as an
        // empty label. An exception is logged and the bean is returned as far as it was filled.
        TableTotalBean tableTotalBean = new TableTotalBean();
        tableTotalBean.setSumMoney(0);
        try {
            List<ShopInfoBean.Data> dataList = context.mRightAdapter.getList();
            if (MyCollectionUtil.isEmpty(dataList)) {
                return tableTotalBean;
            }
            double totalSumBig = 0;
            double totalSumSmall = 0;
            double sumMoney = 0;
            for (ShopInfoBean.Data data : dataList) {
                String count = data.getCurrentCount();//数量
                String price = data.getCurrentPrice();//单价
                //先计算金额，不能为空
                if (MyStringUtil.isNumber(count) && MyStringUtil.isNumber(price)) {
                    sumMoney += MyMathUtils.multiply(new BigDecimal(count), new BigDecimal(price)).doubleValue();
                }
                //1、数量部分
                if (MyStringUtil.isNumber(count)) {
                    if (MyUnitUtil.isMinUnit(data.getCurrentCode(), data.getMinUnitCode())) {
                        totalSumSmall = MyMathUtils.add(new BigDecimal(totalSumSmall), new BigDecimal(count)).doubleValue();
                    } else {
                        totalSumBig = MyMathUtils.add(new BigDecimal(totalSumBig), new BigDecimal(count)).doubleValue();
                    }
                }
            }
            //2、单位部分
            String countUnit = MyStringUtil.getDecimal(totalSumBig) + "(大)" + "  " + MyStringUtil.getDecimal(totalSumSmall) + "(小)";
            tableTotalBean.setTotalCount(countUnit);
            //3、总金额
            tableTotalBean.setSumMoney(sumMoney);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return tableTotalBean;
    }

    /**
     * Does nothing for car-sales summary orders or when isFirst is false. The first storage is the
     * default, and a storage marked isSelect replaces it (the last marked one wins). The first
     * storage marked isFixed wins outright, sets stkFixed and ends the scan. Return orders with
     * return management on use the normal return storage instead. The delivery-point rule then
     * runs last and can still blank the storage.
     */
    public void doNormalStorage(final List<StorageBean.Storage> storageList,
                                final boolean isFirst/*默认第一次*/) {
        //使用车销的还是车销仓库
        if (Step5Util.getInstance().isCarSumOrder(context.orderTypeEnum)) {
            return;
        }
        if (MyCollectionUtil.isNotEmpty(storageList) && isFirst) {
            //默认第一个仓库
            String stkId = String.valueOf(storageList.get(0).getId());
            String stkName = String.valueOf(storageList.get(0).getStkName());
            for (StorageBean.Storage storage : storageList) {
                //是选定仓库
                if (MyStringUtil.eq("1", storage.getIsSelect())) {
                    stkId = String.valueOf(storage.getId());
                    stkName = String.valueOf(storage.getStkName());
                }
                //是指定仓库
                if (MyStringUtil.eq("1", storage.getIsFixed())) {
                    stkId = String.valueOf(storage.getId());
                    stkName = String.valueOf(storage.getStkName());
                    context.stkFixed = true;
                    break;//指定仓库权重最高
                }
            }
            //退货订单
            if (Step5Util.getInstance().isDhRedOrder(context.orderTypeEnum)) {
                //正常退货仓
                if(MyConfigUtil.getOpneReturnManager()){
                    StorageBean.Storage storage = MyStorageUtil.getNormalReturnStorage(storageList);
                    stkId = String.valueOf(storage.getId());
                    stkName = String.valueOf(storage.getStkName());
                }
            }
            context.mStkId = stkId;
            context.mTvStorage.setText(stkName);
            setStorageByPszd(PszdEnum.getByName(context.mTvPszd.getText().toString().trim()));
        }
    }

    /**
     * 选中仓库
     */
    public void showDialogStorage() {
        // Car orders and car return orders open no dialog. Ordinary orders with a fixed storage
        // are refused with a warning. Return orders list return storages (normal_retreat), and all
        // other types list normal storages.
        if (Step5Util.getInstance().isCarOrder(context.orderTypeEnum) ||
                Step5Util.getInstance().isCarRedOrder(context.orderTypeEnum)) {
        } else {
            SaleCarEnum saleCarEnum = SaleCarEnum.normal;
            if (Step5Util.getInstance().isDhOrder(context.orderTypeEnum)) {
                if (context.stkFixed) {
                    ToastUtils.warning("不能修改仓库");
                    return;
                } else {
                    saleCarEnum = SaleCarEnum.normal;
                }
            } else if (Step5Util.getInstance().isDhRedOrder(context.orderTypeEnum)) {
                saleCarEnum = SaleCarEnum.normal_retreat;
            }

            MyDialogUtil.getInstance().showDialogStorage(context, saleCarEnum, new ArrayList<>(),
                    true, false)
                    .setOnItemClickListener(new OnDialogItemClickListener() {
                        @Override
                        public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                            context.mStkId = "" + dialogMenuItem.mResId;//选中的仓库值
                            context.mTvStorage.setText(dialogMenuItem.mOperName);

                            delaySaveCache();
                        }
                    });
        }
    }

    //用于初始化，查询订单接口成功后，赋值
    public void doUI(OrderBean orderBean, DStep5Bean cacheData) {
        // Fills the screen from an order loaded from the server. The button becomes "确认\n修改"
        // (confirm modify) only when no cache was used and the status is "0". Each detail becomes
        // one table row, and the same row object is added to both lists. An exception, for example
        // a non-numeric ware id in Integer.valueOf, is logged and leaves the screen partly filled.
        try {
            context.mCurrentData = orderBean;

            context.mShopMemberId = orderBean.getShopMemberId();
            context.addressId = orderBean.getAddressId();
            // String concatenation turns a null stock id into the text "null", and the same
            // applies to the salesman id below.
            context.mStkId = "" + orderBean.getStkId();
            context.proType = orderBean.getProType();
            context.mOrderId = orderBean.getOrderId();//订单id
            context.mStarId = orderBean.getStarId();//订单stat_id

            context.cId = String.valueOf(orderBean.getCid());
            context.mKhNm = orderBean.getCustomerName();
            context.mMemberId = "" + orderBean.getMid();
            context.mMemberName = orderBean.getSalesmanName();

            doTopUI();

            context.mTvShopMemberName.setText(orderBean.getShopMemberName());

            context.mTvLinkman.setText(MyStringUtil.show(orderBean.getLinkman()));
            context.mTvAddress.setText(MyStringUtil.show(orderBean.getAreaInfo()));
            context.mEtPhone.setText(MyStringUtil.show(orderBean.getMobile()));
            context.mEtTitle.setText(MyStringUtil.show(orderBean.getTitle()));
            context.mEtBz.setText(orderBean.getRemo());
            context.mEtZdzk.setText(orderBean.getZdzk());

            // Only list mode with loaded delivery points restores the delivery selection.
            doPszd(orderBean);

            if (MyStringUtil.isNotEmpty(orderBean.getEpCustomerId())) {
                setEpCustomerUI(orderBean.getEpCustomerId(), orderBean.getEpCustomerName());
            }

            if (MyStringUtil.isNotEmpty(orderBean.getStkName())) {
                context.mTvStorage.setText(orderBean.getStkName());
            }

            context.mEtFreight.setText(MyStringUtil.getDecimalTwo(orderBean.getFreight()));
            context.mTvOrderAmount.setText(MyStringUtil.getDecimalTwo(orderBean.getOrderAmount()));
            //提交 变为 确认修改
            if (MyNullUtil.isNull(cacheData) && MyStringUtil.eq("0", orderBean.getStatus())) {
                context.mTvHeadRight.setText("确认\n修改");
            }

            List<OrderWareBean> detailList = orderBean.getDetailList();
            // An order without detail rows keeps the header but leaves the table untouched.
            if (detailList == null || detailList.isEmpty()) {
                return;
            }
            List<ShopInfoBean.Data> dataList = new ArrayList<>();
            for (OrderWareBean w : detailList) {
                ShopInfoBean.Data currentWare = new ShopInfoBean.Data();
                currentWare.setWareId(Integer.valueOf(w.getWareId()));
                currentWare.setWareNm(w.getOriginWareNm());//原始商品名
                currentWare.setCurrentXstp(w.getXsTp());
                currentWare.setCurrentDw(w.getUnitName());
                currentWare.setCurrentCount(w.getWareNum());
                currentWare.setCurrentPrice(w.getPrice());
                currentWare.setCurrentCode(w.getBeUnit());
                currentWare.setWareGg(w.getUnitSpec());
                currentWare.setCurrentBz(w.getRemark());
                currentWare.setCurrentProductDate(w.getProductDate());
                currentWare.setLowestSalePrice(w.getOriginLowestSalePrice());//最低售价
                currentWare.setWareDj(w.getPrice());//原始单价

                currentWare.setHsNum(w.getOriginHsNum());
                currentWare.setWareDw(w.getOriginWareDw());
                currentWare.setMinUnit(w.getOriginMinUnit());
                currentWare.setMaxUnitCode(w.getOriginMaxUnitCode());
                currentWare.setMinUnitCode(w.getOriginMinUnitCode());


                currentWare.setHasHistoryPrice(w.getHasHistoryPrice());
                currentWare.setBeBarCode(w.getOriginBarCode());
                currentWare.setPackBarCode(w.getOriginPackBarCode());

                // Lets WareUtil set the row's price fields from the detail values copied above.
                WareUtil.setPriceByDetail(currentWare);

                dataList.add(currentWare);
            }

            context.mLeftAdapter.getList().addAll(dataList);
            context.mRightAdapter.getList().addAll(dataList);

            // Refreshes with totals and scrolls to the bottom, but schedules no cache save,
            // because loading is not an edit.
            refreshAdapterTable(true, false, true);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 初始化配送整点 UI
     */
    private void doPszd(OrderBean orderBean) {
        //2、配送整点
        if (OrderTypeEnum.ORDER_HELP_ORDER_LIST != context.orderTypeEnum
                || MyCollectionUtil.isEmpty(context.pszdList)) {
            return;
        }
        String pszd = orderBean.getPszd();

        for (PszdBean pszdBean : context.pszdList) {
            //一级
            List<PszdBean> pszdList2 = pszdBean.getChildren();
            if (MyCollectionUtil.isEmpty(pszdList2)) {
                continue;
            }

            for (PszdBean pszdBean2 : pszdList2) {
                if (MyStringUtil.eq(pszd, pszdBean2.getValue())) {
                    context.childPszdList = pszdList2;
                    context.currentPszd = pszdBean2;
                    context.mTvPszd.setText(pszdBean.getText());
                    context.mTvPszd2.setText(context.currentPszd.getText());
                    context.mViewEPCustomer.setVisibility(MyTrueUtil.isTrue(context.currentPszd.getHasEp()) ? View.VISIBLE : View.INVISIBLE);
                    context.mTvEpCustomerLabel.setText(MyStringUtil.isNotEmpty(context.currentPszd.getEpLabel()) ? context.currentPszd.getEpLabel() + ":" : "配送商：");
                    break;
                }
            }
        }

        // The second level is shown only when the restored entry's text maps to COMPANY_ZG or
        // COMPANY_EP, and hidden otherwise, including when nothing matched.
        if (MyNullUtil.isNotNull(context.currentPszd)
                && (PszdEnum.COMPANY_ZG == PszdEnum.getByName(context.currentPszd.getText())
                || PszdEnum.COMPANY_EP == PszdEnum.getByName(context.currentPszd.getText()))
                ) {
            context.mTvPszd2.setVisibility(View.VISIBLE);
        } else {
            context.mTvPszd2.setVisibility(View.GONE);
        }
    }

    //弹窗选择提交
    public void showDialogCache() {
        // Used when the network is down: confirming stores the draft with autoType 1 and closes
        // the screen.
        NormalDialog dialog = new NormalDialog(context);
        dialog.content("是否数据缓存到本地,待网络正常后，自动提交数据?")
                .show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                saveCacheData(true);
                ActivityManager.getInstance().closeActivity(context);
            }
        });
    }


    /**
     * Nothing is scheduled while the table is empty. Otherwise a save is posted 500 ms later on a
     * Handler bound to the calling thread's looper, so this must be called on a thread that has a
     * Looper, such as the UI thread. Each call posts its own save; calls are not merged.
     */
    public void delaySaveCache() {
        if (MyCollectionUtil.isEmpty(context.mRightAdapter.getList())) {
            return;
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveCacheData(false);
            }
        }, 500);
    }

    //缓存操作
    public void saveCacheData(boolean isAuto/*默认网络异常自动缓存*/) {
        // Returns without touching the result when the order cannot be cached (see isCanCache).
        // Otherwise it snapshots the header views and activity fields into a DStep5Bean, with the
        // right-hand rows serialized as JSON in orderxx, and saves it. The result intent (state
        // true, count 2) is set even when the table is empty.
        if (!isCanCache()) {
            return;
        }
        List<ShopInfoBean.Data> dataList = context.mRightAdapter.getList();
        if (MyCollectionUtil.isNotEmpty(dataList)) {
            String shopMemberName = context.mTvShopMemberName.getText().toString().trim();

            String linkman = context.mTvLinkman.getText().toString().trim();
            String phone = context.mEtPhone.getText().toString().trim();
            String areaInfo = context.mTvAddress.getText().toString().trim();
            String title = context.mEtTitle.getText().toString().trim();
            String freight = context.mEtFreight.getText().toString().trim();

            String stkNameStr = context.mTvStorage.getText().toString().trim();

            String address = context.mEtAddress.getText().toString().trim();
            String tel = context.mEtPhone.getText().toString().trim();
            String shr = context.mEtShr.getText().toString().trim();
            String pszd = context.mTvPszd.getText().toString().trim();
            String remo = context.mEtBz.getText().toString().trim();
            String zdzk = context.mEtZdzk.getText().toString().trim();
            String zje = context.mTvZje.getText().toString().trim();
            String cjje = context.mTvCjje.getText().toString().trim();
            String settleType = context.mTvSettle.getText().toString().trim();

            DStep5Bean dStep5Bean = new DStep5Bean();
            dStep5Bean.setShopMemberId(context.mShopMemberId);
            dStep5Bean.setShopMemberName(shopMemberName);
            dStep5Bean.setProType(context.proType);
            dStep5Bean.setAddressId(context.addressId);

            dStep5Bean.setLinkman(linkman);
            dStep5Bean.setMobile(phone);
            dStep5Bean.setAreaInfo(areaInfo);
            dStep5Bean.setTitle(title);
            dStep5Bean.setFreight(freight);

            dStep5Bean.setUserId(SPUtils.getID());
            dStep5Bean.setCompanyId(SPUtils.getCompanyId());
            dStep5Bean.setType("" + context.orderTypeEnum.getType());
            Log.e("orderTypeEnum",context.orderTypeEnum.getType()+"");
            //是否是自动缓存
            if (isAuto) {
                dStep5Bean.setAutoType(1);
            } else {
                dStep5Bean.setAutoType(0);
            }
            dStep5Bean.setTime(MyTimeUtils.getNowTime());
            dStep5Bean.setRedMark(Step5Util.getInstance().isRedMark(context.orderTypeEnum) ? 1 : 0);

            // Concatenation stores a null order or star id as the text "null".
            dStep5Bean.setOrderId("" + context.mOrderId);
            dStep5Bean.setStarId("" + context.mStarId);

            dStep5Bean.setCid(context.cId);
            dStep5Bean.setKhNm(context.mKhNm);
            dStep5Bean.setStkId(context.mStkId);
            dStep5Bean.setStkName(stkNameStr);
            dStep5Bean.setAddress(address);
            dStep5Bean.setShr(shr);
            dStep5Bean.setTel(tel);

            dStep5Bean.setPszd(pszd);
            dStep5Bean.setEpCustomerId(context.mEpCustomerId);
            dStep5Bean.setEpCustomerName(context.mEpCustomerName);

            dStep5Bean.setSettleType(settleType);
            dStep5Bean.setRemo(remo);
            dStep5Bean.setMid(context.mMemberId);
            dStep5Bean.setMemberNm(context.mMemberName);
            dStep5Bean.setZdzk(zdzk);
            dStep5Bean.setZje(zje);
            dStep5Bean.setCjje(cjje);

            dStep5Bean.setOrderUuid(context.mOrderUuid);


            dStep5Bean.setDriverId(context.driverId);
            dStep5Bean.setDriverName(context.driverName);

            dStep5Bean.setVehId(context.vehicleId);
            dStep5Bean.setVehName(context.vehicleName);

            XLog.e("json", JSON.toJSONString(dataList));
            dStep5Bean.setOrderxx(JSON.toJSONString(dataList));
            MyDataUtils.getInstance().saveStep5(dStep5Bean, firstDel);
            firstDel = false;
        }
        Intent intent = new Intent();
        //作为判断是否刷新列表依据，true:可以刷新
        intent.putExtra("state", true);
        intent.putExtra("count", 2);
        context.setResult(0, intent);
    }

    //成功后删除原始数据
    public void submitSuccess() {
        // Deletes the cached draft, signals the caller to refresh through the result and an
        // OrderEvent on the bus, and closes the screen.
        context.delCacheData();

        Intent intent = new Intent();
        //作为判断是否刷新列表依据，true:可以刷新
        intent.putExtra("state", true);
        context.setResult(0, intent);
        BusProvider.getBus().post(new OrderEvent());
        //结束当前界面
        ToastUtils.showCustomToast("操作成功");
        ActivityManager.getInstance().closeActivity(context);
    }

    //查询订单配置
    public void doOrderConfig(OrderConfigBean configBean) {
        // Red-mark and Tj order types may always edit prices, and other types follow the config. A
        // null config changes nothing. The tagged-ware flag is stored for chooseWare.
        if (configBean != null) {
            //红单等订单始终允许改价
            if (Step5Util.getInstance().isRedMark(context.orderTypeEnum)
                    || Step5Util.getInstance().isTjOrder(context.orderTypeEnum)) {
                context.mEditPrice = true;
            } else {
                context.mEditPrice = configBean.getEditPrice();//是否允许改价
            }
            context.mRightAdapter.setEditPrice(context.mEditPrice);
            context.mTagWare = configBean.getTagWare();//标记商品
            refreshAdapterTable(true, false, false);
        }
    }

    //检测数据
    public boolean checkData() {
        // Checks in this order and stops at the first failure: member chosen, distributor chosen
        // when the current delivery point needs one, table not empty, every row having a price and
        // quantity (getJsonStr returns true on errors), and network available. Offline with a
        // cacheable order offers the cache dialog. A true result means mJsonStr holds the rows.
        if (MyStringUtil.isEmpty(context.mTvShopMemberName.getText().toString().trim())) {
            ToastUtils.normal("请选择会员");
            return false;
        }

        if (MyNullUtil.isNotNull(context.currentPszd) && MyTrueUtil.isTrue(context.currentPszd.getHasEp())
                && MyStringUtil.isEmpty(context.mEpCustomerId)) {
            ToastUtils.error("请选择" + context.currentPszd.getEpLabel());
            return false;
        }

        //购物车为空
        if (MyCollectionUtil.isEmpty(context.mRightAdapter.getList())) {
            ToastUtils.showLongCustomToast("请添加商品+");
            return false;
        }

        //【JSON】商品列表
        if (getJsonStr()) {
            return false;
        }

        if (!MyNetWorkUtil.isNetworkConnected()) {
            ToastUtils.showCustomToast("网络不流通，请检查网络是否正常");
            if (isCanCache()) {
                showDialogCache();
            }
            return false;
        }
        return true;
    }

    /**
     * 是否可以缓存
     */
    public boolean isCanCache() {
        // Only add-mode orders with a chosen member are cached. Orders opened from the list are
        // never cached.
        return MyStringUtil.isNotEmpty(context.mShopMemberId) &&
                context.orderTypeEnum == OrderTypeEnum.ORDER_HELP_ORDER_ADD;
    }

    /**
     * 设置标题头各列的显示与隐藏
     */
    public void setEnableByTableTitle(OrderTypeEnum orderTypeEnum, TextView tvNum,
                                      View vLine1, View llNum, View vLine2, View llLayout,
                                      View vLine3, TextView tvPrice, View vLine4, View llPrice, View llCb) {
        // Produces the same layout for every order type: checkbox, separators 1, 3 and 4, and the
        // price column are hidden, quantity and layout are shown, and the price header reads "单价".
        // orderTypeEnum and tvNum are not read.
        llCb.setVisibility(View.GONE);
        vLine1.setVisibility(View.GONE);
        llNum.setVisibility(View.VISIBLE);
        vLine2.setVisibility(View.VISIBLE);
        llLayout.setVisibility(View.VISIBLE);
        vLine3.setVisibility(View.GONE);
        vLine4.setVisibility(View.GONE);
        llPrice.setVisibility(View.GONE);
        tvPrice.setText("单价");
    }

    /**
     * 在添加/删除列表后，重新设置重复列表Map
     */
    public void setRepeatMap() {
        //1、获得重复map
        Map<Integer, Integer> map = new HashMap<>();
        // Counts rows per ware id in the left list. For example, ware 7 present once in the big
        // unit and once in the small unit maps 7 → 2.
        List<ShopInfoBean.Data> adapterDatas = context.mLeftAdapter.getList();
        for (ShopInfoBean.Data data : adapterDatas) {
            int wareId = data.getWareId();
            if (map.containsKey(wareId)) {
                int count = map.get(wareId);
                map.put(wareId, count + 1);
            } else {
                map.put(wareId, 1);
            }
        }
        context.mLeftAdapter.setRepeatMap(map);
    }

    /**
     * 刷新表格
     *
     * @param isSum      是否更新总金额
     * @param scroolSave 是否需要缓存操作
     * @param isBottom   是否需要滚动到底部
     */
    public void refreshAdapterTable(boolean isSum, boolean scroolSave, boolean isBottom) {
        // The duplicate map must be rebuilt before notifyDataSetChanged so the left adapter draws
        // with current counts. The quantity label is always updated. Money totals are updated only
        // with isSum, a cache save only with scroolSave, and the scroll uses the left adapter's
        // row count.
        setRepeatMap();
        context.mLeftAdapter.notifyDataSetChanged();
        context.mRightAdapter.notifyDataSetChanged();

        //用于更新 数量（箱数）
        TableTotalBean tableTotalBean = getTableSumMoney();
        context.mTvTotalCount.setText(MyStringUtil.isEmpty(tableTotalBean.getTotalCount()) ?
                "" : "数量：" + tableTotalBean.getTotalCount());

        if (isSum) {
            setSumMoney(tableTotalBean);
        }

        if (scroolSave) {
            delaySaveCache();
        }

        MyRecyclerViewUtil.scrollBottom(context.mLvTableContentLeft, context.mLvTableContentRight,
                isBottom, context.mLeftAdapter.getCount());
    }

    //显示表格弹窗
    public void showDialogTable(TableClickEnum tableClickEnum, final boolean add) {
        // Builds the edit dialog from mCurrentItem. Quantity-only order types hide price, sale
        // price and discount fields, and rows whose price may not be edited lock the price box.
        TableResult tableResult = new TableResult();
        tableResult.setTitle(context.mCurrentItem.getWareNm());
        tableResult.setUnit(context.mCurrentItem.getCurrentDw());

        tableResult.setCount(context.mCurrentItem.getCurrentCount());
        tableResult.setPrice(context.mCurrentItem.getCurrentPrice());
        tableResult.setRemark(context.mCurrentItem.getCurrentBz());
        tableResult.setUnitB(true);
        tableResult.setCountB(true);
        tableResult.setPriceB(true);

        if (Step5Util.getInstance().hasOnlyCount(context.orderTypeEnum)) {
            tableResult.setPriceB(false);
            tableResult.setSalePriceB(false);
            tableResult.setDiscountRateB(false);
        }
        if (Step5Util.getInstance().isNotEditPrice(context.mEditPrice,
                context.mCurrentItem.getCurrentXstp(), context.mCurrentItem)) {
            tableResult.setPriceEtB(false);
        }
        tableResult.setRemarkB(true);
        tableResult.setTableClickEnum(tableClickEnum);
        //库存
        tableResult.setQtyB(true);
        tableResult.setStkQty(context.mCurrentItem.getStkQty());//总库存
        tableResult.setOocQty(context.mCurrentItem.getOccQty());//可售量
        tableResult.setHsNum(context.mCurrentItem.getHsNum());//包装数量
        tableResult.setMaxUnit(context.mCurrentItem.getWareDw());
        tableResult.setMinUnit(context.mCurrentItem.getMinUnit());
        tableResult.setNoPriceTag(context.mCurrentItem.getNoPriceTag());

        //显示弹窗
        final MyTableDialog dialog = new MyTableDialog(context, context.orderTypeEnum);
        dialog.showUI(tableResult);
        dialog.setOnOkListener(new MyTableDialog.OnOkListener() {
            @Override
            public void setOnListener(TableResult tableResult) {
                // On OK, the count and price are written back (empty becomes ""), together with
                // the discount rate and remark. The table is then refreshed with totals and a
                // cache save. A freshly added row continues with the activity's addData, and an
                // edited row re-checks its promotions.
                if (MyNullUtil.isNotNull(tableResult)) {
                    context.mCurrentItem.setCurrentCount(MyStringUtil.isEmpty(tableResult.getCount()) ? "" : tableResult.getCount());

                    context.mCurrentItem.setDiscountRate(tableResult.getDiscountRate());//折扣率

                    context.mCurrentItem.setCurrentPrice(MyStringUtil.isEmpty(tableResult.getPrice()) ? "" : tableResult.getPrice());
                    context.mCurrentItem.setCurrentBz(tableResult.getRemark());
                    refreshAdapterTable(true, true, false);

                    //【添加商品刷新表格后，添加买送商品，赠品或者打包商品】
                    if (add) {
                        context.addData();
                    } else {
                        doPromotionWare(false);
                    }
                }
            }
        });
    }

    /**
     * 搜索功能弹窗
     */
    public void showDialogSearchWare(final String search) {
        // Searches within the current storage and customer, and the picked ware goes through
        // addWare.
        MySearchWareDialog dialog = new MySearchWareDialog(context, context.mStkId, context.cId);
        dialog.showUI(search);
        dialog.setOnItemClickListener(new MySearchWareDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(ShopInfoBean.Data data) {
                addWare(data, search);
            }
        });
    }


    /**
     * 显示历史价格，顶部小灯泡点击事件
     */
    public void showDialogHistoryPrice(final String wareDw, final ShopInfoBean.Data data) {
        // Opens the price history for this ware in the given unit.
        MyDialogUtil.getInstance().showDialogHistoryPrice(context, wareDw,
                data.getWareId(), data.getWareNm(), null);
    }

    /**
     * 选择商品后（订单条目）改变数量，弹窗选择后出现买赠商品
     *
     * @param clearCount 是否清空数量
     */
    private void doPromotionWare(final boolean clearCount) {
        // Rows that are themselves promotion gifts are skipped. clearCount sets the row's count to
        // "0" before the query.
        if (MyTrueUtil.notTrue(true) || MyPromotionWareUtil.getInstance().isPromotionWare(context.mCurrentItem)) {
            return;
        }

        //清空数量
        if (MyTrueUtil.isTrue(clearCount)) {
            context.mCurrentItem.setCurrentCount("0");
        }

        MyParsentUtil.getInstance().queryPromotionWare(context, context.cId,
                context.mCurrentItem, context.orderTypeEnum)
                .setOnPromotionWareListListener(new OnPromotionWareListListener() {
                    @Override
                    public void onPromotionWareListListener(List<PromotionWareBean> data) {
                        //找出所有的买赠数据，然后全部移除
                        List<ShopInfoBean.Data> sourceDatas = new ArrayList<>();
                        ShopInfoBean.Data sourceData;
                        // Gift rows belonging to the current row are found by a shared promIndex
                        // in the right list and removed from both lists by object equality, so old
                        // gifts never stay next to new ones.
                        for (int i = 0; i < context.mRightAdapter.getList().size(); i++) {
                            sourceData = context.mRightAdapter.getList().get(i);
                            if (MyPromotionWareUtil.getInstance().isPromotionWare(sourceData) &&
                                    MyStringUtil.eq(sourceData.getPromIndex(), context.mCurrentItem.getPromIndex())) {
                                sourceDatas.add(sourceData);
                            }
                        }
                        context.mLeftAdapter.getList().removeAll(sourceDatas);
                        context.mRightAdapter.getList().removeAll(sourceDatas);

                        //添加买赠
                        if (MyCollectionUtil.isNotEmpty(data)) {
                            //如果没有标志，先添加标志
                            if (MyStringUtil.isEmpty(context.mCurrentItem.getPromIndex())) {
                                // A row receives a promIndex only when it first gets gifts, and
                                // each gift carries that index so it can be found and removed
                                // later.
                                context.mCurrentItem.setPromIndex(MyPromotionWareUtil.getInstance().getPromIndexAppend());
                            }
                            //如果多个买赠逐个添加
                            for (int i = 0; i < data.size(); i++) {
                                PromotionWareBean promotionWareBean = data.get(i);
                                ShopInfoBean.Data promotionWare = MyPromotionWareUtil.getInstance().getPromotionWare(promotionWareBean,
                                        context.mCurrentItem.getPromIndex());
                                // Every gift is inserted at mCurrentPosition + 1, so they end up
                                // in reverse order: data [A, B] ends as row, B, A.
                                context.mLeftAdapter.getList().add(context.mCurrentPosition + 1, promotionWare);
                                context.mRightAdapter.getList().add(context.mCurrentPosition + 1, promotionWare);
                            }
                        }

                        refreshAdapterTable(true, true, false);
                    }
                });
    }

    public void doShowHide() {
    }

    public void showDialogTime() {
    }

    /**
     * 配送地点切换仓库
     *
     * @param pszdEnum 下单时配送地点
     */
    public void setStorageByPszd(final PszdEnum pszdEnum) {
        //公司仓库
        if (PszdEnum.COMPANY == pszdEnum) {
            if (MyStringUtil.isNotEmpty(context.mTempStkId)) {
                context.mStkId = context.mTempStkId;
                context.mStkName = context.mTempStkName;
                context.mTvStorage.setText(context.mTempStkName);
            }
        } else if (PszdEnum.DELIVERY == pszdEnum) {
            if (MyStringUtil.isNotEmpty(context.mStkId)) {
                context.mTempStkId = context.mStkId;
                context.mTempStkName = context.mTvStorage.getText().toString().trim();
            }
            context.mStkId = "";
            context.mStkName = "";
            context.mTvStorage.setText("");
        }
    }


}
