/*
 * Drives the cashier order-edit screen for OrderEditActivity by reading and writing that
 * activity's public fields and widgets directly, instead of keeping its own copy of the order.
 * Ware rows sit in two parallel adapter lists, left and right. Every row addition and removal here
 * touches both lists at the same index, and refreshAdapterTable then recounts repeated wares,
 * recomputes totals and can schedule a draft save. Totals flow from getTableSumMoney into
 * setSumMoney. The whole-order discount can be typed as a percentage (moneyConvert) or as an
 * amount (doZdzkListener), and each rewrites the other field and the final amount. Before
 * submitting, checkData calls getJsonStr to validate the rows and serialise them into the
 * activity's JSON field.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyStorageUtil;

import com.torlelio.utils.MyTrueUtil;

import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyNetWorkUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.view.print.util.MyPrintUtil;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.MyKeyboardUtil;
import cn.droidlover.xdroidmvp.log.XLog;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.ActivityManager;
import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.R;
import com.torlelio.db.DStep5Bean;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.OrderConfigBean;
import com.torlelio.view.step.model.OrderWareBean;
import com.torlelio.view.step.model.PromotionWareBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.data.StorageWareCheckBean;
import com.zenmelio.cashier.data.TableResult;
import com.torlelio.view.step.model.TableTotalBean;
import com.zenmelio.cashier.data.TreeBean;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.data.eunm.PszdEnum;
import com.torlelio.common.QRCodeKeyEnum;
import com.torlelio.common.SaleCarEnum;
import com.zenmelio.cashier.data.eunm.SaleTypeEnum;
import com.zenmelio.cashier.data.eunm.TableClickEnum;
import com.zenmelio.cashier.data.eunm.UnitCodeEnum;
import com.torlelio.event.OrderChooseClientEvent;
import com.zenmelio.cashier.data.event.OrderEvent;
import com.zenmelio.cashier.data.search.MyTableReturnDialog;
import com.torlelio.view.stk.StorageBean;
import com.zenmelio.cashier.listener.OnDialogItemClickListener;
import com.zenmelio.cashier.listener.OnPromotionWareListListener;
import com.zenmelio.cashier.listener.OnTreeCheckListener;
import com.torlelio.widget.MyDateTimePickerDialog;
import com.zenmelio.cashier.order.dialog.MySearchWareDialog;
import com.zenmelio.cashier.order.dialog.MyTableDialog;
import com.zenmelio.cashier.order.step.OrderEditActivity;
import com.talvatec.cnlife.view.widget.MyVoiceDialog;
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

/**
 * Keeps only dialog and discount state of its own. Everything else is read from the activity at
 * call time, including the current row (mCurrentItem, mCurrentPosition), the order type and the
 * adapters. The activity must therefore set those before any dialog or refresh method runs.
 */
public class OrderEditUtil {
    /**
     * Final amount after the whole-order discount. It is assigned by moneyConvert, by
     * doZdzkListener and by some branches of setSumMoney.
     */
    public double cjjeDouble;
    /**
     * Order total taken from the last TableTotalBean passed to setSumMoney. doZdzkListener falls
     * back to it when the total shown on screen is not a number.
     */
    public double zjeDouble;
    /**
     * Member tree and checked-node map returned by the member dialog. Keeping them between
     * openings lets the next showDialogTreeMember start with the previous selection.
     */
    List<TreeBean> mMemberTreeList = new ArrayList<>();
    Map<Integer, Integer> checkMemberMap = new HashMap<>();
    private OrderEditActivity context;

    /**
     * Passed to saveStep5 on the first draft save made through this helper and then cleared, so
     * every later save from the same screen passes false.
     */
    private boolean firstDel = true;

    /**
     * The helper keeps the activity for its whole life and writes into it, so an instance is tied
     * to the screen that created it.
     */
    public OrderEditUtil(OrderEditActivity orderEditActivity) {
        this.context = orderEditActivity;
    }

    /**
     * Applies a chosen client to the order. It copies the client id, name, contact, phone, address
     * and ep customer fields into the activity, then picks the salesman and redraws the header.
     * Where drafts are allowed, it then asks the activity to load a cached draft.
     */
    public void doBindEvent(OrderChooseClientEvent orderChooseClientEvent) {
        context.cId = orderChooseClientEvent.getCid();
        context.mKhNm = orderChooseClientEvent.getClientNm();
        context.mLinkman = orderChooseClientEvent.getLinkman();
        context.mPhone = orderChooseClientEvent.getPhone();
        context.mAddress = orderChooseClientEvent.getAddress();
        context.mEpCustomerId_ = orderChooseClientEvent.getEpCustomerId();
        context.mEpCustomerName_ = orderChooseClientEvent.getEpCustomerName();
        // Salesman choice depends on the order kind. For red-mark orders the client's member is
        // used, unless the return-order default-member setting is on, which forces the logged-in
        // user. For other orders the logged-in user is the default, and the order-config setting
        // switches to the client's member.
        if (Step5Util.getInstance().isRedMark(context.orderTypeEnum)) {
            context.mMemberId = orderChooseClientEvent.getMemberId();
            context.mMemberName = orderChooseClientEvent.getMemberName();
            if (MyConfigUtil.getReturnOrderDefaultMember()) {
                context.mMemberId = PubInterManager.getInstance().getAnInterface().getSpIdFromApp();
                context.mMemberName = PubInterManager.getInstance().getAnInterface().getUserName();
            }
        } else {
            context.mMemberId = PubInterManager.getInstance().getAnInterface().getSpIdFromApp();
            context.mMemberName = PubInterManager.getInstance().getAnInterface().getUserName();
            //单据配置里的默认业务员
            if (MyConfigUtil.getDhOrderDefaultMember(context.orderTypeEnum)) {
                context.mMemberId = orderChooseClientEvent.getMemberId();
                context.mMemberName = orderChooseClientEvent.getMemberName();
            }
        }

        // isCanCache depends on the client name that was just set, so the draft lookup must come
        // after the fields are copied.
        doTopUI();
        if (isCanCache()) {
            context.queryCacheData();
        }

    }


    /**
     * Reads the launch extras into the activity. Missing extras fall back to isMe 0, order id -1
     * and copy false.
     */
    public void initIntent() {
        Intent intent = context.getIntent();
        if (intent != null) {
            context.isMe = intent.getIntExtra("isMe", 0);
            context.mOrderId = intent.getIntExtra("dd_Id", -1);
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
            context.orderTime = intent.getStringExtra("time_title");
            intent.getIntExtra("xdType", 1);
            context.orderTypeEnum = OrderTypeEnum.getByType(41);
            Log.e("orderType",41 + "");
        }
    }

    /**
     * Prepares the screen after initIntent. It sets the salesman for non-red-mark orders and
     * configures the header so that only the second right button is shown and clickable. It then
     * asks the activity to load the order and draws the header fields.
     */
    public void doIntent() {

        if (!Step5Util.getInstance().isRedMark(context.orderTypeEnum)) {
            context.mMemberId = PubInterManager.getInstance().getAnInterface().getSpIdFromApp();
            context.mMemberName = PubInterManager.getInstance().getAnInterface().getUserName();
        }
        context.mTvHeadRight2.setText("打印");
        doHeadTitleUI("收银订单");
        context.mHeadRight.setVisibility(View.INVISIBLE);
        context.mHeadRight2.setVisibility(View.VISIBLE);
        context.mHeadRight3.setVisibility(View.INVISIBLE);
        context.mHeadRight2.setClickable(true);
        context.mHeadRight.setClickable(false);

        context.mTvHeadRight.setText("");
        context.queryOrder();
        // The total and final-amount labels are shown only for red-mark orders.
        if (Step5Util.getInstance().isRedMark(context.orderTypeEnum)) {
            context.mTvZje_.setVisibility(View.VISIBLE);
            context.mTvCjje_.setVisibility(View.VISIBLE);
        } else {
            context.mTvZje_.setVisibility(View.GONE);
            context.mTvCjje_.setVisibility(View.GONE);
        }


        // The whole-order discount area is hidden when the menu permission is absent. doUI shows
        // it again if a loaded order carries a non-zero discount.
        if (!MyMenuUtil.hasMenuZdzk()) {
            context.mViewZdzk.setVisibility(View.GONE);
        }
        doTopUI();
    }

    /**
     * Copies the client and salesman fields from the activity into the header widgets. The
     * salesman text turns blue when the order-config check for this order type passes, and gray
     * otherwise.
     */
    private void doTopUI() {
        context.mTvKhNm.setText(MyStringUtil.show(context.mKhNm));
        context.mEtPhone.setText(MyStringUtil.show(context.mPhone));
        context.mEtAddress.setText(MyStringUtil.show(context.mAddress));
        context.mEtShr.setText(MyStringUtil.show(context.mLinkman));
        context.mTvMember.setText(MyStringUtil.show(context.mMemberName));


        if (MyConfigUtil.getOrderIsAble(context.orderTypeEnum)) {
            context.mTvMember.setTextColor(MyColorUtil.getColorResId(R.color.x_blue));
        } else {
            context.mTvMember.setTextColor(MyColorUtil.getColorResId(R.color.gray_9));
        }
        if (!Step5Util.getInstance().isDhOrder(context.orderTypeEnum) &&
                !Step5Util.getInstance().isDhRedOrder(context.orderTypeEnum)) {
            Step5Util.getInstance().isFromMessage(context.orderTypeEnum);
        }
    }


    /**
     * Sets the title and the settle-type text. When a cached draft is loaded, a red cache marker
     * is appended to the title; otherwise that marker is removed. Calling this again after
     * hasCache changes therefore keeps the title in step.
     */
    public void doHeadTitleUI(String title) {
        context.mTvHeadTitle.setText(title);
        context.mTvIsPay.setText(context.mSettleType);
        if (context.hasCache) {
            context.mTvHeadTitle.setText(MyHtmlUtil.appendRed(title, "缓存"));
        } else {
            context.mTvHeadTitle.setText(MyHtmlUtil.removeRed(title, "缓存"));
        }
    }


    /**
     * The returned intent is not read. The table is redrawn with totals recomputed and a scroll to
     * the bottom, without a draft save.
     */
    public void doActivityResult(Intent data) {
        refreshAdapterTable(true, false, true);
    }

    /**
     * Handles a barcode or text search. A single hit is added at once; several hits open the
     * search dialog seeded with the same query; an empty result shows a toast.
     */
    public void refreshAdapterSearch(List<ShopInfoBean.Data> result, final String scan) {
        if (MyCollectionUtil.isNotEmpty(result)) {
            if (result.size() == 1) {
                addWare(result.get(0), scan);
            } else {
                showDialogSearchWare(scan);
            }
        } else {
            ToastUtils.showCustomToast("暂无数据");
        }
    }

    /**
     * Red-mark orders go through the return dialog, so quantity and unit can be confirmed or
     * merged into an existing row. Other orders append a new row with quantity 1 to both lists,
     * redraw, save a draft and scroll to the end.
     */
    public void addWare(ShopInfoBean.Data wareBean, final String scan) {

        if (Step5Util.getInstance().isRedMark(context.orderTypeEnum)) {
            addWareByRedRemark(wareBean, false, scan);
        } else {
            wareBean.setCurrentCount("1");
            WareUtil.setOrderFinalPrice(wareBean);
            // Each list gets its own changeToTableWare result. Both lists must grow together,
            // because later edits and deletes use one index for both.
            context.mLeftAdapter.getList().add(WareUtil.changeToTableWare(wareBean));
            context.mRightAdapter.getList().add(WareUtil.changeToTableWare(wareBean));

            refreshAdapterTable(true, true, true);
        }
    }


    /**
     * Looks for an existing right-list row that the scanned ware can merge into. It then opens
     * MyTableReturnDialog either on that row (isContain true, pos set) or on a new row built with
     * quantity 1 and the unit implied by the scan.
     */
    private void addWareByRedRemark(ShopInfoBean.Data wareBean, boolean isCode, String scan) {
        boolean isContain = false;
        int pos = 0;
        ShopInfoBean.Data tableWare = null;
        List<ShopInfoBean.Data> list = context.mRightAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            tableWare = list.get(i);
            if (isCode) {
                if (MyStringUtil.eq(tableWare.getWareId(), wareBean.getWareId()) &&
                        (MyStringUtil.eq(wareBean.getCurrentCode(), tableWare.getCurrentCode()))) {
                    isContain = true;
                    pos = i;
                    break;
                }
            } else {
                // Match rule when not matching by unit code: the ware id must be the same, and
                // either the scan equals the row's base barcode while the row is in small unit S,
                // or the scan differs from it while the row is in big unit B. So scanning a ware's
                // base barcode joins an existing S row of that ware, and scanning any other code
                // joins its B row.
                if (MyStringUtil.eq(tableWare.getWareId(), wareBean.getWareId()) &&
                        ((MyStringUtil.eq(scan, tableWare.getBeBarCode()) && UnitCodeEnum.S == UnitCodeEnum.getByCode(tableWare.getCurrentCode()))
                                || (MyStringUtil.noEq(scan, tableWare.getBeBarCode()) && UnitCodeEnum.B == UnitCodeEnum.getByCode(tableWare.getCurrentCode())))) {
                    isContain = true;
                    pos = i;
                    break;
                }
            }
        }


        // No match: start a fresh row with quantity 1. The barcode decides the front unit before
        // the final price is set.
        if (MyTrueUtil.notTrue(isContain)) {
            wareBean.setCurrentCount("1");
            if (!isCode) {
                WareUtil.setSunitFrontByBarCode(wareBean, scan);
            }
            WareUtil.setOrderFinalPrice(wareBean);
            tableWare = WareUtil.changeToTableWare(wareBean);
        }

        MyTableReturnDialog returnDialog = new MyTableReturnDialog(context);
        returnDialog.showUI(tableWare, isContain, pos).setOnOkListener(new MyTableReturnDialog.OnOkListener() {
            @Override
            public void setOnListener(ShopInfoBean.Data data, boolean isContain, int pos) {
                // The dialog reports whether the row already existed. An existing row is replaced
                // in place in both lists and scrolled into view; a new one is appended and the
                // table scrolls to the bottom. Both paths save a draft.
                if (MyTrueUtil.isTrue(isContain)) {
                    context.mLeftAdapter.getList().set(pos, data);
                    context.mRightAdapter.getList().set(pos, data);

                    refreshAdapterTable(true, true, false);
                    MyRecyclerViewUtil.scrollPosition(context.mLvTableContentLeft, context.mLvTableContentRight, pos);
                } else {

                    context.mLeftAdapter.getList().add(data);
                    context.mRightAdapter.getList().add(data);
                    refreshAdapterTable(true, true, true);
                }
            }
        });

    }

    /**
     * 更新提交数据
     *
     * @return true/false  true 有错误  false 无错误
     */
    public boolean getJsonStr() {
        // Walks the right list in order and builds one OrderWareBean per row. It collects a
        // StorageWareCheckBean for every problem, so a single pass reports all problem rows with
        // 1-based row numbers.
        List<OrderWareBean> tempList = new ArrayList<>();
        tempList.clear();
        boolean hasError = false;
        List<ShopInfoBean.Data> mList = context.mRightAdapter.getList();
        List<StorageWareCheckBean> checkList = new ArrayList<>();
        if (MyCollectionUtil.isNotEmpty(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                OrderWareBean wareBean = new OrderWareBean();
                ShopInfoBean.Data data = mList.get(i);

                String num = data.getCurrentCount();
                String price = data.getCurrentPrice();
                wareBean.setWareId(data.getWareId() + "");
                wareBean.setWareNm(data.getWareNm());
                wareBean.setXsTp(data.getCurrentXstp());
                wareBean.setWareGg(data.getWareGg());
                wareBean.setWareDw(data.getCurrentDw());

                // An empty price or quantity is recorded and the loop continues. The empty value
                // is still copied into the bean.
                if (MyStringUtil.isEmpty(price)) {
                    StorageWareCheckBean bean = new StorageWareCheckBean();
                    bean.setIndex(i + 1);
                    bean.setWareNm(data.getWareNm());
                    bean.setMsg("第" + (i + 1) + "行，" + data.getWareNm() + "的" + "价格不能为空" + "\n");
                    checkList.add(bean);
                    hasError = true;
                }
                wareBean.setWareDj(price);

                if (MyStringUtil.isEmpty(num)) {
                    StorageWareCheckBean bean = new StorageWareCheckBean();
                    bean.setIndex(i + 1);
                    bean.setWareNm(data.getWareNm());
                    bean.setMsg("第" + (i + 1) + "行，" + data.getWareNm() + "的" + "数量不能为空" + "\n");
                    checkList.add(bean);
                    hasError = true;
                }
                wareBean.setWareNum(num);
                // The line total is quantity times price, computed only when both parse as
                // numbers. For 3 at 2.5 the product is 7.5, which getDecimalTwo then formats.
                if (MyStringUtil.isNumber(num) && MyStringUtil.isNumber(price)) {
                    BigDecimal zj = MyMathUtils.multiply(new BigDecimal(num), new BigDecimal(price));
                    wareBean.setWareZj(MyStringUtil.getDecimalTwo(zj));
                }
                // Red-mark orders send negative values by putting a minus sign in front of the
                // text. Quantity 3 becomes -3, and the formatted 7.5 total gets a leading minus.
                if (Step5Util.getInstance().isRedMark(context.orderTypeEnum)) {
                    wareBean.setWareNum("-" + num);
                    if (MyStringUtil.isNumber(num) && MyStringUtil.isNumber(price)) {
                        BigDecimal zj = MyMathUtils.multiply(new BigDecimal(num), new BigDecimal(price));
                        wareBean.setWareZj("-" + MyStringUtil.getDecimalTwo(zj));
                    }
                }


                wareBean.setBeUnit(data.getCurrentCode());
                wareBean.setRemark(data.getCurrentBz());
                wareBean.setProductDate(data.getCurrentProductDate());

                wareBean.setMaxUnit(data.getWareDw());
                wareBean.setMinUnit(data.getMinUnit());
                wareBean.setMaxUnitCode(data.getMaxUnitCode());
                wareBean.setMinUnitCode(data.getMinUnitCode());
                wareBean.setHsNum(data.getHsNum());
                wareBean.setLowestSalePrice(data.getLowestSalePrice());
                wareBean.setHasHistoryPrice(data.getHasHistoryPrice());
                wareBean.setPromIndex(data.getPromIndex());

                // Rows with noPriceTag 1 get their sale price rebuilt from the current price and
                // discount rate. Other rows use the stored small-unit sale price when the current
                // unit is S, and the big-unit one otherwise.
                if (MyStringUtil.eq("1", data.getNoPriceTag())) {
                    wareBean.setSalePrice(MyStringUtil.getDecimal(MyUnitUtil.getSalePriceByDiscountRateAndPrice
                            (data.getCurrentPrice(), data.getDiscountRate(), true))); //获取未折扣的销售价  下单用
                } else {
                    wareBean.setSalePrice((UnitCodeEnum.S == UnitCodeEnum.getByCode(data.getCurrentCode())) ?
                            data.getMinSalePrice() : data.getMaxSalePrice());
                }

                // The row keeps its discount rate as a percentage; getDoubleByPercent converts it
                // for submission.
                wareBean.setDiscountRate(MyUnitUtil.getDoubleByPercent(data.getDiscountRate()));
                tempList.add(wareBean);

                String min = data.getLowestSalePrice();
                // The lowest-price check applies only to orders that are neither red-mark nor Tj.
                // It also requires that the lowest price and the price are numbers and that the
                // sale type is 正常销售. hsNum defaults to 1 when empty.
                if (!Step5Util.getInstance().isRedMark(context.orderTypeEnum) && !Step5Util.getInstance().isTjOrder(context.orderTypeEnum)) {
                    if (MyStringUtil.isNumber(min) && MyStringUtil.isNumber(price) && MyStringUtil.eq("正常销售", data.getCurrentXstp())) {
                        BigDecimal minBig = new BigDecimal(min);
                        BigDecimal priceBig = new BigDecimal(price);
                        BigDecimal hsBig = new BigDecimal(1);
                        if (MyStringUtil.isNotEmpty(data.getHsNum())) {
                            hsBig = new BigDecimal(data.getHsNum());
                        }
                        // The lowest price is per big unit, so for a small-unit row it is first
                        // divided by hsNum at scale 3. For example, lowest 24 and hsNum 12 give 2
                        // per piece, so a small-unit price of 1.8 is rejected, while a big-unit
                        // price of 23 is compared against 24 directly.
                        if (MyStringUtil.eq(data.getMinUnitCode(), data.getCurrentCode())) {
                            BigDecimal dNum = MyMathUtils.divideByScale(minBig, hsBig, 3);
                            if (priceBig.doubleValue() < dNum.doubleValue()) {
                                StorageWareCheckBean bean = new StorageWareCheckBean();
                                bean.setIndex(i + 1);
                                bean.setWareNm(data.getWareNm());
                                bean.setMsg("第" + (i + 1) + "行，" + data.getWareNm() + "最低销售价格(小)" + dNum.doubleValue());
                                checkList.add(bean);
                                hasError = true;
                            }
                        } else {
                            if (priceBig.doubleValue() < minBig.doubleValue()) {
                                StorageWareCheckBean bean = new StorageWareCheckBean();
                                bean.setIndex(i + 1);
                                bean.setWareNm(data.getWareNm());
                                bean.setMsg("第" + (i + 1) + "行，" + data.getWareNm() + "最低销售价格(大)" + minBig.doubleValue());
                                checkList.add(bean);
                                hasError = true;
                            }
                        }
                    }
                }
            }

            // Errors open the check dialog with every message and redraw the table with totals. No
            // draft save or scroll happens here.
            if (hasError) {
                context.showDialogStorageWareCheck(checkList, TableClickEnum.SHOW_DIALOG_PRICE);
                refreshAdapterTable(true, false, false);
            }
            // The JSON is written even when errors were found, but only for a non-empty list. With
            // an empty list, mJsonStr keeps its earlier value and the method returns false.
            context.mJsonStr = JSON.toJSONString(tempList);
        }
        return hasError;

    }

    /**
     * Opens client management only for order types that allow picking a client; for others the tap
     * does nothing.
     */
    public void chooseCustomer() {
        if (Step5Util.getInstance().isAddCustomer(context.orderTypeEnum)) {
            ActivityManager.getInstance().jumpToClientManagerActivity(context, context.orderTypeEnum);
        }
    }

    /**
     * Toggles the extra-details section and its plus/minus icon. The picture view opens with it
     * only when picStatus is non-empty, and it is always hidden on collapse.
     */
    public void doShowHide() {
        if (context.mLayoutHide.getVisibility() == View.GONE) {
            context.mLayoutHide.setVisibility(View.VISIBLE);
            context.mIvShow.setImageResource(R.mipmap.icon_jian);
            if (MyStringUtil.isNotEmpty(context.picStatus)) {
                context.mViewPic.setVisibility(View.VISIBLE);
            }
        } else {
            context.mLayoutHide.setVisibility(View.GONE);
            context.mIvShow.setImageResource(R.mipmap.icon_jia);
            context.mViewPic.setVisibility(View.GONE);
        }
    }

    public void showDialogTime() {
        String time = context.mTvTime.getText().toString().trim();
        // Opens the picker on the time currently shown. A confirmed time is written back and a
        // draft save is scheduled; cancel leaves everything as it was.
        MyDateTimePickerDialog dialog = new MyDateTimePickerDialog(context, "选择时间", time, new MyDateTimePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int month, int day, int hour, int minute, String times) {
                context.mTvTime.setText(times);
                delaySaveCache();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    public void showDialogTreeMember() {

        MyDialogUtil.getInstance().showDialogMember(context, mMemberTreeList, null, checkMemberMap, false)
                .setOnTreeCheckListener(new OnTreeCheckListener() {
                    @Override
                    public void onTreeListener(List<TreeBean> mTreeBeanList, String mKeyId, String keyValue, Map<Integer, Integer> checkAllList, String mValue) {

                        // Keeps the returned tree and selection for the next opening, sets the
                        // salesman id and name, and redraws the header. No draft save is scheduled
                        // here.
                        mMemberTreeList = mTreeBeanList;
                        checkMemberMap = checkAllList;
                        context.mMemberId = mKeyId;
                        context.mMemberName = mValue;

                        doTopUI();
                    }
                });

    }

    /**
     * Converts a percentage into an amount. The discount amount is total times percent / 100, and
     * the final amount is the total minus it: for total 200 and 10, the discount is 20 and the
     * final amount 180. Above 100, a toast is shown and the final amount stays at the full total,
     * though the computed amount is still written back. Non-numeric input in either field leaves
     * everything unchanged.
     */
    public void moneyConvert() {
        try {
            String zk = context.mEtZdzkParent.getText().toString().trim();
            if (MyStringUtil.isNumber(zk)) {
                String zje = context.mTvZje.getText().toString().trim();
                if (MyStringUtil.isNumber(zje)) {
                    double zjeDb = Double.parseDouble(zje);
                    double zdzk = Double.valueOf(zk);
                    double zdzkDb = zjeDb * zdzk / 100;
                    if (zdzk > 100) {
                        ToastUtils.showLongCustomToast("折扣金额已超过");
                        cjjeDouble = zjeDb;
                        context.mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
                        context.mEtZdzk.setText(MyStringUtil.getDecimal(zdzkDb));
                    } else {
                        cjjeDouble = zjeDb - zdzkDb;
                        context.mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
                        context.mEtZdzk.setText(MyStringUtil.getDecimal(zdzkDb));
                    }

                }
            }

        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * Converts an amount into a percentage, the inverse of moneyConvert. The percent is amount
     * times 100 / total, and the final amount is total minus amount: for total 200 and amount 30,
     * the percent is 15 and the final amount 170. An amount above the total shows a toast and
     * keeps the full total as the final amount.
     */
    public void doZdzkListener(String sZdzk) {
        try {
            double zdzkDouble = 0;
            double zdzkParentDouble = 0;
            String sZje = context.mTvZje.getText().toString().trim();
            boolean isZjeNum = MyStringUtil.isNumber(sZje);
            if (isZjeNum) {
                double zjeDouble = Double.parseDouble(sZje);
                if (MyStringUtil.isNumber(sZdzk)) {
                    if (zjeDouble > 0) {
                        zdzkDouble = Double.valueOf(sZdzk);
                        zdzkParentDouble = zdzkDouble * 100 / zjeDouble;
                        if (zdzkDouble > zjeDouble) {
                            ToastUtils.showLongCustomToast("折扣金额已超过,请重新设置");
                            cjjeDouble = zjeDouble;
                        } else {
                            cjjeDouble = zjeDouble - zdzkDouble;
                        }
                    } else {
                        // A zero or negative total skips the division, so the percentage written
                        // back stays 0.
                        cjjeDouble = zjeDouble;
                    }
                } else {
                    cjjeDouble = zjeDouble;
                }
            } else {
                // When the shown total is not a number, this falls back to the total stored by the
                // last setSumMoney.
                cjjeDouble = zjeDouble;
            }
            context.mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
            context.mEtZdzkParent.setText(MyStringUtil.getDecimal(zdzkParentDouble));
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }


    /**
     * Voice input feeds the same path as a scan: the recognised text becomes a ware search.
     */
    public void showDialogVoice() {
        MyVoiceDialog voiceDialog = new MyVoiceDialog(context);
        voiceDialog.show();
        voiceDialog.setOnSuccessOnclick(new MyVoiceDialog.OnSuccessListener() {
            @Override
            public void onSuccessOnclick(String bean) {
                doScanOrVoiceResult(bean);
            }
        });
    }

    /**
     * Empty results are rejected with a toast rather than searched with an empty key.
     */
    public void doScanOrVoiceResult(String bean) {
        if (MyStringUtil.isNotEmpty(bean)) {
            context.queryWareListBySearch(bean);
        } else {
            ToastUtils.showCustomToast("结果为空");
        }
    }

    /**
     * Adding wares needs a client id first. The chooser is opened for that client with the current
     * storage, edit-price flag, tag setting and the rows already on the order.
     */
    public void chooseWare() {
        if (MyStringUtil.isEmpty(context.cId)) {
            ToastUtils.showShort(context, "先选择客户");
            return;
        }
        ArrayList<ShopInfoBean.Data> list = (ArrayList<ShopInfoBean.Data>) context.mRightAdapter.getList();
        ActivityManager.getInstance().jumpToChooseWare3Activity(context, context.orderTypeEnum, context.cId, context.mStkId, null, context.mEditPrice, context.mTagWare, list,
                Step5Util.getInstance().hasOnlyCount(context.orderTypeEnum));
    }

    public void showDialogSaleType() {
        String dhCode = null;
        // Tj orders pass the code 2 to the sale-type dialog; other orders pass null.
        if (Step5Util.getInstance().isTjOrder(context.orderTypeEnum)) {
            dhCode = "2";
        }
        MyDialogUtil.getInstance().showDialogSaleType(context, new ArrayList<>(), true, dhCode)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem li) {
                        String tCurrentXstp = context.mCurrentItem.getCurrentXstp();
                        String tCurrentCode = context.mCurrentItem.getCurrentCode();
                        String mOperName = li.mOperName;
                        // Choosing the sale type the row already has only closes the keyboard.
                        // 正常销售 restores the unit price for the row's unit: S or s means small,
                        // anything else big. Any other type sets the discount rate to 100 and the
                        // price to 0.
                        if (!MyStringUtil.eq(mOperName, tCurrentXstp)) {
                            if (MyStringUtil.eq("正常销售", mOperName)) {
                                if (MyStringUtil.eq("S", tCurrentCode) || MyStringUtil.eq("s", tCurrentCode)) {
                                    context.mCurrentItem.setCurrentPrice(context.mCurrentItem.getCurrentMinPrice());
                                } else {
                                    context.mCurrentItem.setCurrentPrice(context.mCurrentItem.getCurrentMaxPrice());
                                }
                            } else {
                                context.mCurrentItem.setDiscountRate("100");
                                context.mCurrentItem.setCurrentPrice("0");
                            }
                            context.mCurrentItem.setCurrentXstp(mOperName);
                            // The row is written back into the right list at the current position,
                            // and the table is redrawn with a draft save.
                            context.mRightAdapter.getList().set(context.mCurrentPosition, context.mCurrentItem);
                            refreshAdapterTable(true, true, false);

                        }
                        MyKeyboardUtil.closeKeyboard(context);
                    }
                });
    }

    /**
     * Offers the ware's big unit and small unit, skipping empty ones. The menu item's resource id
     * marks which is which (0 big, 1 small), so the choice stays correct even when only one unit
     * is listed and positions shift.
     */
    public void showDialogChangeDw(final ShopInfoBean.Data bean, final int position) {
        final String wareNm = bean.getWareNm();
        String maxUnit = bean.getWareDw();
        String minUnit = bean.getMinUnit();

        final List<DialogMenuItem> items = new ArrayList<>();
        if (!MyStringUtil.isEmpty(maxUnit)) {
            items.add(new DialogMenuItem(maxUnit, 0));
        }
        if (!MyStringUtil.isEmpty(minUnit)) {
            items.add(new DialogMenuItem(minUnit, 1));
        }
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title(wareNm)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int adapterPosition, long id) {

                String mOperName = items.get(adapterPosition).mOperName;
                String tCurrentDw = bean.getCurrentDw();
                String maxUnit = bean.getMaxUnitCode();
                String minUnit = bean.getMinUnitCode();

                // Picking the current unit again changes nothing. Otherwise the unit code follows
                // the choice, and the price resets to that unit's price, or to 0 for non-normal
                // sale types.
                if (!MyStringUtil.eq(mOperName, tCurrentDw)) {
                    bean.setCurrentDw(mOperName);
                    if (0 == items.get(adapterPosition).mResId) {
                        bean.setCurrentCode(maxUnit);
                        if (SaleTypeEnum.notNormal(bean.getCurrentXstp())) {
                            bean.setCurrentPrice("0");
                        } else {
                            bean.setCurrentPrice(bean.getCurrentMaxPrice());
                        }
                    } else {
                        bean.setCurrentCode(minUnit);
                        if (SaleTypeEnum.notNormal(bean.getCurrentXstp())) {
                            bean.setCurrentPrice("0");
                        } else {
                            bean.setCurrentPrice(bean.getCurrentMinPrice());
                        }
                    }
                    // With discount rates on, the rate is recomputed against the sale price of the
                    // new unit: the small-unit sale price for S, the big one otherwise.
                    if (context.openDiscountRate) {
                        bean.setDiscountRate(MyUnitUtil.getDiscountRateByPrice((UnitCodeEnum.S ==
                                UnitCodeEnum.getByCode(bean.getCurrentCode())) ? bean.getMinSalePrice() : bean.getMaxSalePrice(), bean.getCurrentPrice()));
                    }
                    context.mRightAdapter.getList().set(position, bean);

                    refreshAdapterTable(true, true, false);
                    // Promotion lines for this row are rebuilt after the unit change, keeping the
                    // current quantity.
                    doPromotionWare(false);
                }
                MyKeyboardUtil.closeKeyboard(context);
            }
        });

    }

    /**
     * After confirmation, removes the current row from both lists at mCurrentPosition and redraws
     * with a draft save. It then rebuilds promotions with the removed row's quantity set to 0.
     */
    public void showDialogDel() {
        final NormalDialog mNormalDialog = new NormalDialog(context);
        mNormalDialog.content("你确定删除''" + context.mCurrentItem.getWareNm() + "''吗？")
                .show();
        mNormalDialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                context.mLeftAdapter.getList().remove(context.mCurrentPosition);
                context.mRightAdapter.getList().remove(context.mCurrentPosition);
                refreshAdapterTable(true, true, false);
                doPromotionWare(true);
            }
        });
    }

    /**
     * After confirmation, deletes the given draft and empties both lists without saving a new
     * draft. It clears the activity's cache flag and data, then redraws the title so the cache
     * marker disappears.
     */
    public void showDialogDelCache(final DStep5Bean cache) {
        final NormalDialog mNormalDialog = new NormalDialog(context);
        mNormalDialog.content("你确定要删除缓存数据")
                .show();
        mNormalDialog.setOnBtnClickL(null, new OnBtnClickL() {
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
     * Shows the new total, reapplies any typed discount amount to it and recomputes the
     * percentage. For total 150 and amount 30, the percentage becomes 20 and the final amount 120.
     * When the amount reaches or passes the total, or the total is zero, the final amount falls
     * back to the full total.
     */
    public void setSumMoney(TableTotalBean bean) {
        zjeDouble = bean.getSumMoney();
        context.mTvZje.setText(MyStringUtil.getDecimalTwo(zjeDouble));
        String sZdzk = context.mEtZdzk.getText().toString().trim();
        if (MyStringUtil.isNumber(sZdzk)) {
            if (zjeDouble > 0) {
                double zdzkDouble = Double.valueOf(sZdzk);

                double zdzkParent = 0;
                zdzkParent = zdzkDouble * 100 / zjeDouble;
                context.mEtZdzkParent.setText(MyStringUtil.getDecimal(zdzkParent));

                if ((zjeDouble - zdzkDouble) > 0) {
                    context.mTvCjje.setText(MyStringUtil.getDecimalTwo(zjeDouble - zdzkDouble));
                } else {
                    cjjeDouble = zjeDouble;
                    context.mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
                }
            } else {
                cjjeDouble = zjeDouble;
                context.mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
            }
        } else {
            cjjeDouble = zjeDouble;
            context.mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
        }
    }


    /**
     * Sums quantity times price over rows where both parse as numbers. It also adds up quantities
     * separately for small units (dx) and other units (dd). For rows of 2 boxes and 5 pieces, the
     * count text carries 2 for big units and 5 for small units.
     */
    public TableTotalBean getTableSumMoney() {
        TableTotalBean totalBean = new TableTotalBean();
        double dx = 0, dd = 0;
        double total = 0;
        totalBean.setSumMoney(0.0);
        try {
            List<ShopInfoBean.Data> mList = context.mRightAdapter.getList();
            // An empty list returns sum 0 and no count text, which refreshAdapterTable turns into
            // an empty count label.
            if (MyCollectionUtil.isEmpty(mList)) {
                return totalBean;
            }
            for (ShopInfoBean.Data data : mList) {
                String num = data.getCurrentCount();
                String price = data.getCurrentPrice();
                if ((MyStringUtil.isNumber(num) && (MyStringUtil.isNumber(price)))) {
                    total += MyMathUtils.multiply(new BigDecimal(num), new BigDecimal(price)).doubleValue();
                }
                if (MyStringUtil.isNumber(num)) {
                    if (MyUnitUtil.isMinUnit(data.getCurrentCode(), data.getMinUnitCode())) {
                        dx = MyMathUtils.add(new BigDecimal(dx), new BigDecimal(num)).doubleValue();
                    } else {
                        dd = MyMathUtils.add(new BigDecimal(dd), new BigDecimal(num)).doubleValue();
                    }
                }
            }
            totalBean.setTotalCount(MyStringUtil.getDecimal(dd) + "(大)  " + MyStringUtil.getDecimal(dx) + "(小)");
            totalBean.setSumMoney(total);
        } catch (Exception e) {
            // A parse error is swallowed here. The bean then keeps sum 0 and no count text, since
            // both are set only after the loop.
            MyExceptionUtil.doTryCatch(e);
        }

        return totalBean;
    }

    /**
     * Picks the default storage from the list when it should be shown. Car-sum orders keep their
     * storage untouched.
     */
    public void doNormalStorage(List<StorageBean.Storage> mList, boolean isShow) {
        if (Step5Util.getInstance().isCarSumOrder(context.orderTypeEnum)) {
        } else {
            if (MyCollectionUtil.isNotEmpty(mList) && isShow) {
                // Starts with the first storage and lets any entry marked isSelect 1 replace it,
                // with the last such entry winning. It stops at the first entry marked isFixed 1,
                // which also locks the storage against later changes.
                int index = 0;
                String stkId = String.valueOf(mList.get(index).getId());
                String stkName = String.valueOf(mList.get(index).getStkName());

                for (StorageBean.Storage e : mList) {
                    if (MyStringUtil.eq("1", e.getIsSelect())) {
                        stkId = String.valueOf(e.getId());
                        stkName = String.valueOf(e.getStkName());
                    }

                    if (MyStringUtil.eq("1", e.getIsFixed())) {
                        stkId = String.valueOf(e.getId());
                        stkName = String.valueOf(e.getStkName());
                        context.stkFixed = true;
                        break;
                    }

                }

                // For Dh return orders with the return-manager setting on, the return storage
                // chosen by MyStorageUtil replaces the choice above.
                if (Step5Util.getInstance().isDhRedOrder(context.orderTypeEnum)
                        && MyConfigUtil.getOpneReturnManager()) {
                    StorageBean.Storage storage = MyStorageUtil.getNormalReturnStorage(mList);
                    stkId = String.valueOf(storage.getId());
                    stkName = String.valueOf(storage.getStkName());
                }
                context.mStkId = stkId;
                context.mTvStorage.setText(stkName);
            }

        }
    }

    /**
     * Car and car-return orders keep their storage, so the tap does nothing. For Dh orders, a
     * fixed storage blocks the change with a warning; Dh return orders list return storages.
     */
    public void showDialogStorage() {
        if (Step5Util.getInstance().isCarOrder(context.orderTypeEnum) || Step5Util.getInstance().isCarRedOrder(context.orderTypeEnum)) {
        } else {
            SaleCarEnum type = SaleCarEnum.normal;
            if (Step5Util.getInstance().isDhOrder(context.orderTypeEnum)) {
                if (context.stkFixed) {
                    ToastUtils.warning("不能修改仓库");
                    return;
                }
                type = SaleCarEnum.normal;
            } else {
                if (Step5Util.getInstance().isDhRedOrder(context.orderTypeEnum)) {
                    type = SaleCarEnum.normal_retreat;
                }
            }

            MyDialogUtil.getInstance().showDialogStorage(context, type, new ArrayList<>(), true, false)
                    .setOnItemClickListener(new OnDialogItemClickListener() {
                        @Override
                        public void onItemClickListener(DialogMenuItem li) {
                            // The dialog item's resource id carries the storage id. The choice is
                            // shown and a draft save is scheduled.
                            context.mStkId = (li.mResId) + "";
                            context.mTvStorage.setText(li.mOperName);

                            delaySaveCache();
                        }
                    });
        }
    }

    /**
     * Loads a fetched order, or a draft shaped as one, into the activity: first the header fields,
     * totals and buttons, then the rows. The rows are rebuilt as ShopInfoBean.Data and appended to
     * both lists. Exceptions are swallowed, so a failure while building rows leaves the table
     * without any of them.
     */
    public void doUI(OrderBean data, DStep5Bean cacheData) {
        try {
            context.mCurrentData = data;
            context.mStkId = data.getStkId() + "";
            context.mOrderId = data.getId();
            context.cId = String.valueOf(data.getCid());
            context.mKhNm = data.getCustomerName();
            context.mPhone = data.getTel();
            context.mAddress = data.getAddress();
            context.mLinkman = data.getShr();
            context.mMemberId = data.getMid() + "";
            context.mMemberName = data.getSalesmanName();
            context.driverId = data.getDriverId();
            context.driverName = data.getDriverName();
            context.vehicleId = data.getVehId();
            context.vehicleName = data.getVehName();

            doTopUI();
            context.mEtBz.setText(data.getRemo());
            context.mEtZdzk.setText(data.getZdzk());
            if (MyStringUtil.isNotNumberNullOrZero(data.getZdzk()) && context.mViewZdzk.getVisibility() == View.GONE) {
                context.mViewZdzk.setVisibility(View.VISIBLE);
            }
            context.mTvZje.setText(MyStringUtil.getDecimalTwo(data.getSaleAmt()));
            context.mTvCjje.setText(MyStringUtil.getDecimalTwo(data.getReceiptAmt()));
            // Red-mark orders are stored negative, so the discount, total and final amount are
            // shown as absolute values.
            if (Step5Util.getInstance().isRedMark(context.orderTypeEnum)) {
                context.mEtZdzk.setText(MyMathUtils.getABS(data.getZdzk()));
                context.mTvZje.setText(MyMathUtils.getABS(data.getSaleAmt()));
                context.mTvCjje.setText(MyMathUtils.getABS(data.getReceiptAmt()));
            }
            if (MyStringUtil.isNotEmpty(data.getShTime())) {
                context.mTvTime.setText(data.getShTime());
            }

            if (MyStringUtil.isNotEmpty(data.getStkName())) {
                context.mTvStorage.setText(data.getStkName());
            }
            if (MyStringUtil.isNotEmpty(data.getShTime())) {
                context.mTvTime.setText(data.getShTime());
            }
            context.mTvIsPay.setText(MyStringUtil.show(context.mSettleType));


            // Applies only without a draft and when the screen was not opened from a message. The
            // confirm-change button then appears only if Step5Util.hasUpdate accepts the order
            // state, creator and salesman, and lockTag is not 1.
            if (MyNullUtil.isNull(cacheData) && (!Step5Util.getInstance().isFromMessage(context.orderTypeEnum))) {
                if (Step5Util.getInstance().hasUpdate(data.getOrderZt(), data.getCreateId(), data.getMid(), context.orderTypeEnum)
                        && MyStringUtil.noEq("1", data.getLockTag())) {
                    context.mTvHeadRight.setText("确认\n修改");
                } else {
                    context.mHeadRight.setVisibility(View.INVISIBLE);
                    context.mTvHeadRight.setText("");
                }
            }

            // Tj orders label the second left button by flow state. An order with a flow number,
            // in state -2 and created by this user, can be resubmitted; other orders with a flow
            // number only show the flow. Without a flow number, the creator, or anyone editing a
            // draft, may start one.
            if (Step5Util.getInstance().isTjOrder(context.orderTypeEnum)) {
                if (MyStringUtil.isNotEmpty(data.getFlowNo())) {
                    if (MyStringUtil.eq("-2", data.getFlowState()) &&
                            MyStringUtil.eq(PubInterManager.getInstance().getAnInterface().getSpIdFromApp(), data.getCreateId())) {
                        context.mTvHeadLeft2.setText("重新提交");
                    } else {
                        context.mTvHeadLeft2.setText("查看流程");
                    }
                } else {
                    if (MyStringUtil.eq(PubInterManager.getInstance().getAnInterface().getSpIdFromApp(), data.getCreateId())
                            || MyNullUtil.isNotNull(cacheData)) {
                        context.mTvHeadLeft2.setText("提交流程");
                    } else {
                        context.mTvHeadLeft2.setText("");
                    }
                }
            }

            List<OrderWareBean> mArray = data.getList();
            // An order without rows returns here, before the scan-pay handling, title refresh and
            // copy handling below.
            if (mArray == null || mArray.isEmpty()) {
                return;
            }
            List<ShopInfoBean.Data> mList = new ArrayList<>();

            for (int i = 0; i < mArray.size(); i++) {
                OrderWareBean wareBean = mArray.get(i);
                ShopInfoBean.Data bean = new ShopInfoBean.Data();

                bean.setWareId(Integer.valueOf(wareBean.getWareId()));
                bean.setWareNm(wareBean.getDetailWareNm());
                bean.setCurrentXstp(wareBean.getXsTp());
                bean.setCurrentDw(wareBean.getUnitName());
                bean.setCurrentCount(wareBean.getQty());
                bean.setCurrentPrice(wareBean.getDiscountPrice());
                bean.setCurrentCode(wareBean.getBeUnit());
                // Each row carries one sale price, in the unit it was sold in, so the other unit's
                // price is derived with hsNum. A small-unit price yields the big price, and a
                // big-unit price yields the small one.
                if (UnitCodeEnum.S == UnitCodeEnum.getByCode(wareBean.getBeUnit())) {
                    bean.setMaxSalePrice(MyUnitUtil.minPriceToMaxPrice(wareBean.getSalePrice(), wareBean.getHsNum()));
                    bean.setMinSalePrice(wareBean.getSalePrice());
                } else {
                    bean.setMaxSalePrice(wareBean.getSalePrice());
                    bean.setMinSalePrice(MyUnitUtil.maxPriceToMinPrice(wareBean.getSalePrice(), wareBean.getHsNum()));
                }
                bean.setDiscountRate(MyUnitUtil.getPercentByDouble(wareBean.getDiscountRate()));
                // Draft data already carries both sale prices and the raw discount rate, so these
                // overwrite the derived values.
                if (MyNullUtil.isNotNull(cacheData)) {
                    bean.setMaxSalePrice(wareBean.getSalePrice());
                    bean.setMinSalePrice(wareBean.getMinSalePrice());
                    bean.setDiscountRate(wareBean.getDiscountRate());
                }

                bean.setWareGg(wareBean.getUnitSpec());
                bean.setCurrentBz(wareBean.getRemark());
                bean.setCurrentProductDate(wareBean.getProductDate());

                bean.setLowestSalePrice(wareBean.getOriginLowestSalePrice());
                bean.setWareDj(wareBean.getDiscountPrice());

                // Red-mark quantities arrive negative and are shown positive; getJsonStr adds the
                // minus back on submit.
                if (Step5Util.getInstance().isRedMark(context.orderTypeEnum)) {
                    bean.setCurrentCount(MyMathUtils.getABS(wareBean.getQty()));
                }

                bean.setHsNum(wareBean.getOriginHsNum());
                bean.setWareDw(wareBean.getOriginWareDw());
                bean.setMinUnit(wareBean.getOriginMinUnit());
                bean.setMaxUnitCode(wareBean.getOriginMaxUnitCode());
                bean.setMinUnitCode(wareBean.getOriginMinUnitCode());
                bean.setHasHistoryPrice(wareBean.getHasHistoryPrice());
                bean.setBeBarCode(wareBean.getOriginBarCode());
                bean.setPackBarCode(wareBean.getOriginPackBarCode());
                bean.setPromIndex(wareBean.getPromIndex());
                // Each row's promotion index is passed to MyPromotionWareUtil before the row is
                // added.
                MyPromotionWareUtil.getInstance().setPromIndex(wareBean.getPromIndex());
                WareUtil.setPriceByDetail(bean);
                mList.add(bean);
            }
            // The lists are appended to, not replaced. The redraw skips recomputing the total and
            // final amount, which were just taken from the order, and makes no draft save.
            context.mLeftAdapter.getList().addAll(mList);
            context.mRightAdapter.getList().addAll(mList);
            refreshAdapterTable(false, false, true);
            doScanPayUI(data);

            doHeadTitleUI(context.mTvHeadTitle.getText().toString());
            doCopy();
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }


    /**
     * Turns a loaded order into a new one when it was opened as a copy. The order id becomes 0 and
     * the time becomes now, the submit buttons are shown, and list-view order types switch to
     * their add counterparts with matching labels.
     */
    private void doCopy() {
        if (context.isCopy) {
            context.mOrderId = 0;
            context.mTvTime.setText(MyTimeUtils.getNowTime());
            context.mTvHeadRight.setText("提交");
            context.mTvHeadRight2.setText("提交\n打印");
            context.mHeadRight.setVisibility(View.VISIBLE);
            context.mHeadRight2.setVisibility(View.VISIBLE);
            context.mHeadRight3.setVisibility(View.GONE);

            if (context.orderTypeEnum == OrderTypeEnum.ORDER_DHXD_LIST) {
                context.orderTypeEnum = OrderTypeEnum.ORDER_DHXD_ADD;
            } else if (context.orderTypeEnum == OrderTypeEnum.ORDER_TJ_LIST) {
                context.orderTypeEnum = OrderTypeEnum.ORDER_TJ_ADD;
                context.mTvHeadLeft2.setText("提交流程");
                context.mTvHeadLeft2.setTextColor(MyColorUtil.getColorResId(R.color.x_blue));
                context.mTvHeadRight.setText("暂存");
            } else if (context.orderTypeEnum == OrderTypeEnum.ORDER_CAR_LIST) {
                context.orderTypeEnum = OrderTypeEnum.ORDER_CAR_ADD;
                context.mIvHeadRight2.setVisibility(View.GONE);
                context.mTvHeadRight2.setVisibility(View.VISIBLE);
                context.mTvHeadRight2.setText("提交\n打印");
                context.mTvHeadRight.setText("提交");
            } else if (context.orderTypeEnum == OrderTypeEnum.ORDER_CAR_RED_LIST) {
                context.orderTypeEnum = OrderTypeEnum.ORDER_CAR_RED_ADD;
                context.mIvHeadRight2.setVisibility(View.GONE);
                context.mTvHeadRight2.setVisibility(View.VISIBLE);
                context.mTvHeadRight2.setText("提交\n打印");
                context.mTvTimeLabel.setText("退货时间");
            } else if (context.orderTypeEnum == OrderTypeEnum.ORDER_RED_LIST) {
                context.orderTypeEnum = OrderTypeEnum.ORDER_RED_ADD;
                context.mIvHeadRight2.setVisibility(View.GONE);
                context.mTvHeadRight2.setVisibility(View.VISIBLE);
                context.mTvHeadRight2.setText("提交\n打印");
                context.mTvTimeLabel.setText("退货时间");
            } else if (context.orderTypeEnum == OrderTypeEnum.ORDER_TJ_LIST) {
                context.orderTypeEnum = OrderTypeEnum.ORDER_DHXD_ADD;

            }
        }
    }

    /**
     * Used when submitting offline: after confirmation, the draft is saved with the auto-submit
     * flag and the screen closes.
     */
    public void showDialogCache() {
        final NormalDialog mNormalDialog = new NormalDialog(context);
        mNormalDialog.content("是否数据缓存到本地,待网络正常后，自动提交数据?")
                .show();
        mNormalDialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                saveCacheData(true);
                ActivityManager.getInstance().closeActivity(context);
            }
        });
    }


    public void delaySaveCache() {
        // Defers a draft save by 500 ms. The Handler binds to the calling thread's Looper, so this
        // must run on a Looper thread such as the main thread. Each call queues its own save, so
        // quick edits cause several saves, each reading the screen as it is when it runs.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveCacheData(false);

            }
        }, 500);
    }


    /**
     * Nothing is stored when caching is not allowed. An empty table stores nothing and removes an
     * earlier draft; the activity result is still set.
     */
    public void saveCacheData(boolean isAutoSubmit) {
        if (isCanCache()) {
            List<ShopInfoBean.Data> mList = context.mRightAdapter.getList();
            if (MyCollectionUtil.isNotEmpty(mList)) {
                String stkName = context.mTvStorage.getText().toString().trim();
                String address = context.mEtAddress.getText().toString().trim();
                String phone = context.mEtPhone.getText().toString().trim();
                String shr = context.mEtShr.getText().toString().trim();
                String time = context.mTvTime.getText().toString().trim();
                String bz = context.mEtBz.getText().toString().trim();
                String zk = context.mEtZdzk.getText().toString().trim();
                String zje = context.mTvZje.getText().toString().trim();
                String cjje = context.mTvCjje.getText().toString().trim();

                DStep5Bean dStep5Bean = new DStep5Bean();
                dStep5Bean.setUserId(PubInterManager.getInstance().getAnInterface().getSpIdFromApp());
                dStep5Bean.setCompanyId(PubInterManager.getInstance().getAnInterface().getCompanyId());

                Log.e("orderTypeEnum", context.orderTypeEnum.getType() + "");
                dStep5Bean.setType(context.orderTypeEnum.getType() + "");

                // Records whether the draft was saved for later automatic submission (1) or as a
                // plain draft (0).
                if (isAutoSubmit) {
                    dStep5Bean.setAutoType(1);
                } else {
                    dStep5Bean.setAutoType(0);
                }

                dStep5Bean.setTime(MyTimeUtils.getNowTime());
                dStep5Bean.setRedMark(Step5Util.getInstance().isRedMark(context.orderTypeEnum) ? 1 : 0);

                dStep5Bean.setOrderId(context.mOrderId + "");
                dStep5Bean.setCid(context.cId);
                dStep5Bean.setKhNm(context.mKhNm);

                dStep5Bean.setStkId(context.mStkId);
                dStep5Bean.setStkName(stkName);

                dStep5Bean.setAddress(address);
                dStep5Bean.setShr(shr);

                dStep5Bean.setTel(phone);
                dStep5Bean.setShTime(time);

                dStep5Bean.setPszd("");
                dStep5Bean.setEpCustomerId(context.mEpCustomerId);
                dStep5Bean.setEpCustomerName(context.mEpCustomerName);

                dStep5Bean.setSettleType("");
                dStep5Bean.setRemo(bz);

                dStep5Bean.setMid(context.mMemberId);
                dStep5Bean.setMemberNm(context.mMemberName);
                dStep5Bean.setZdzk(zk);
                dStep5Bean.setZje(zje);
                dStep5Bean.setCjje(cjje);
                dStep5Bean.setOrderUuid(context.mOrderUuid);

                dStep5Bean.setDriverId(context.driverId);
                dStep5Bean.setDriverName(context.driverName);
                dStep5Bean.setVehId(context.vehicleId);
                dStep5Bean.setVehName(context.vehicleName);

                XLog.e("json", JSON.toJSONString(mList));

                // The whole right list is stored as JSON in orderxx.
                dStep5Bean.setOrderxx(JSON.toJSONString(mList));
                MyDataUtils.getInstance().saveStep5(dStep5Bean, firstDel);
                firstDel = false;
            } else {
                context.delCacheData();
            }

            // The activity result carries state true and count 2 whenever caching is allowed, even
            // when the empty-table branch removed the draft.
            Intent intent = new Intent();
            intent.putExtra("state", true);
            intent.putExtra("count", 2);
            context.setResult(0, intent);
        }

    }


    /**
     * After a successful submit, the draft is removed and the caller gets state true. An
     * OrderEvent is posted on the bus, and the screen closes.
     */
    public void submitSuccess() {
        context.delCacheData();
        Intent intent = new Intent();
        intent.putExtra("state", true);
        context.setResult(0, intent);
        BusProvider.getBus().post(new OrderEvent());
        ToastUtils.showCustomToast("操作成功");
        ActivityManager.getInstance().closeActivity(context);
    }


    /**
     * Red-mark and Tj orders always allow price editing; other orders follow the order config. A
     * null config changes nothing.
     */
    public void doOrderConfig(OrderConfigBean configEntity) {
        if (configEntity != null) {
            if (Step5Util.getInstance().isRedMark(context.orderTypeEnum) || Step5Util.getInstance().isTjOrder(context.orderTypeEnum)) {
                context.mEditPrice = true;
            } else {
                context.mEditPrice = configEntity.getEditPrice();
            }
            context.mRightAdapter.setEditPrice(context.mEditPrice);
            context.mTagWare = configEntity.getTagWare();
            refreshAdapterTable(true, false, false);
        }

    }

    /**
     * Validation runs in order: client, at least one row, row checks via getJsonStr (which also
     * fills mJsonStr), then network. It returns true only when all of them pass.
     */
    public boolean checkData() {
        String clientNm = context.mTvKhNm.getText().toString().trim();
        if (MyStringUtil.isEmpty(clientNm)) {
            ToastUtils.normal("请选择客户");
            return false;
        }

        if (MyCollectionUtil.isEmpty(context.mRightAdapter.getList())) {
            ToastUtils.showLongCustomToast("请添加商品+");
            return false;
        }

        if (getJsonStr()) {
            return false;
        }

        // Offline, valid data cannot be sent; when drafts are allowed, the user is offered to
        // cache it for automatic submission.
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
     * Prints the loaded order with the company name as title, the current salesman and settle
     * type, and a QR code of the order number. Nothing happens before an order is loaded, and shop
     * orders print without car print settings.
     */
    public void doHeadRight2() {
        if (MyNullUtil.isNotNull(context.mCurrentData)) {
            if (Step5Util.getInstance().isShopOrder(context.orderTypeEnum)) {
                context.mCarPrintSet = null;
            }
            String customNm = PubInterManager.getInstance().getAnInterface().getSValues(ConstantUtils.Sp.CASHIER_COMPANY_NAME);
            context.mCurrentData.setTitle(customNm);

            context.mCurrentData.setCreateName(context.mMemberName);
            context.mCurrentData.setSimplePayTypeStr(context.mSettleType);
            MyPrintUtil.getInstance().print(context, context.mCurrentData, context.orderTypeEnum, null, false,
                    MyPrintUtil.getInstance().getQRCode(QRCodeKeyEnum.ORDER_NO, context.mCurrentData.getOrderNo()));
        }
    }

    /**
     * Whether drafts are allowed depends on the order type and the client name. Save, lookup and
     * offline paths all check it first.
     */
    public boolean isCanCache() {
        return Step5Util.getInstance().isCanCache(context.orderTypeEnum, context.mKhNm);
    }


    /**
     * Shows or hides table header columns by order type. Shop orders disable the name header, and
     * the produce-date and delete columns follow their flags. Count-only orders hide unit, price
     * and stock; Tj orders bring unit and price back and relabel the remark column.
     */
    public void setEnableByTableTitle(OrderTypeEnum orderTypeEnum, TextView tableName, View tableProduce, View tableDel, View tableUnit, View tablePrice,
                                      View tableStockNum, TextView tableRemark) {
        if (Step5Util.getInstance().isShopOrder(orderTypeEnum)) {
            tableName.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
            tableName.setEnabled(false);
        }

        if (Step5Util.getInstance().hasProduceDate(orderTypeEnum)) {
            tableProduce.setVisibility(View.VISIBLE);
        } else {
            tableProduce.setVisibility(View.GONE);
        }

        if (Step5Util.getInstance().hasDel(orderTypeEnum)) {
            tableDel.setVisibility(View.VISIBLE);
        } else {
            tableDel.setVisibility(View.GONE);
        }

        if (Step5Util.getInstance().hasOnlyCount(orderTypeEnum)) {
            tableUnit.setVisibility(View.GONE);
            tablePrice.setVisibility(View.GONE);
            tableStockNum.setVisibility(View.GONE);
        } else {
            tableUnit.setVisibility(View.VISIBLE);
            tablePrice.setVisibility(View.VISIBLE);
            tableStockNum.setVisibility(View.VISIBLE);
        }

        if (Step5Util.getInstance().isTjOrder(orderTypeEnum)) {
            tableUnit.setVisibility(View.VISIBLE);
            tablePrice.setVisibility(View.VISIBLE);
        }

        if (Step5Util.getInstance().isTjOrder(context.orderTypeEnum)) {
            tableRemark.setText("折后单价");
        }

    }

    /**
     * Counts how often each ware id appears in the left list and hands the map to the left
     * adapter. For ware ids 7, 7, 9 the map holds 7 to 2 and 9 to 1.
     */
    public void setRepeatMap() {
        Map<Integer, Integer> map = new HashMap<>();
        List<ShopInfoBean.Data> list = context.mLeftAdapter.getList();
        for (ShopInfoBean.Data data : list) {
            int id = data.getWareId();
            if (map.containsKey(id)) {
                int count = map.get(id);
                map.put(id, (count + 1));
            } else {
                map.put(id, 1);
            }
        }
        context.mLeftAdapter.setRepeatMap(map);
    }

    /**
     * Common redraw after any row change. The repeat map is rebuilt before notifying, so the
     * adapter sees current counts. Totals are always recomputed for the count label, but the total
     * and final amount are rewritten only when isSetSumMoney is true.
     */
    public void refreshAdapterTable(boolean isSetSumMoney, boolean isSaveCache, boolean isScroll) {
        setRepeatMap();
        context.mLeftAdapter.notifyDataSetChanged();
        context.mRightAdapter.notifyDataSetChanged();
        TableTotalBean totalBean = getTableSumMoney();
        context.mTvTotalCount.setText(MyStringUtil.isEmpty(
                totalBean.getTotalCount()) ? "" : "数量：" + totalBean.getTotalCount());
        if (isSetSumMoney) {
            setSumMoney(totalBean);
        }

        if (isSaveCache) {
            delaySaveCache();
        }
        // Scrolls both lists together to the end when isScroll is set, using the left adapter's
        // count.
        MyRecyclerViewUtil.scrollBottom(context.mLvTableContentLeft, context.mLvTableContentRight, isScroll, context.mLeftAdapter.getCount());
    }


    /**
     * Builds the row editor from the current row. Count-only orders hide the price, sale-price and
     * discount fields, and price entry is disabled when the edit-price rules forbid it.
     */
    public void showDialogTable(TableClickEnum tableClickEnum, final boolean isCheck) {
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

        tableResult.setQtyB(true);

        //总库存
        tableResult.setStkQty(context.mCurrentItem.getStkQty());
        //订货没送
        tableResult.setOocQty(context.mCurrentItem.getOccQty());

        tableResult.setHsNum(context.mCurrentItem.getHsNum());
        tableResult.setMaxUnit(context.mCurrentItem.getWareDw());
        tableResult.setMinUnit(context.mCurrentItem.getMinUnit());

        // Sale-price and discount fields appear only with discount rates on. Rows with noPriceTag
        // 1 rebuild the sale price from price and rate; others show the big or small sale price by
        // current unit.
        if (context.openDiscountRate) {
            tableResult.setSalePriceB(!Step5Util.getInstance().hasOnlyCount(context.orderTypeEnum));
            if (MyStringUtil.eq("1", context.mCurrentItem.getNoPriceTag())) {
                tableResult.setSalePrice(MyStringUtil.getDecimal(MyUnitUtil.getSalePriceByDiscountRateAndPrice
                        (context.mCurrentItem.getCurrentPrice(), context.mCurrentItem.getDiscountRate(), true))); //获取未折扣的销售价  下单用
            } else {
                tableResult.setSalePrice((UnitCodeEnum.B == UnitCodeEnum.getByCode(context.mCurrentItem.getCurrentCode())) ?
                        context.mCurrentItem.getMaxSalePrice() : context.mCurrentItem.getMinSalePrice());
            }

            tableResult.setDiscountRateB(!Step5Util.getInstance().hasOnlyCount(context.orderTypeEnum));
            tableResult.setDiscountRate(context.mCurrentItem.getDiscountRate());
        }
        tableResult.setNoPriceTag(context.mCurrentItem.getNoPriceTag());



        // Promotion lines may only have their remark edited.
        if (MyPromotionWareUtil.getInstance().isPromotionWare(context.mCurrentItem)) {
            tableResult.setPriceB(false);
            tableResult.setCountB(false);
            tableResult.setRemarkB(true);
        }

        MyTableDialog dialog = new MyTableDialog(context, context.orderTypeEnum);
        dialog.showUI(tableResult);
        dialog.setOnOkListener(new MyTableDialog.OnOkListener() {
            @Override
            public void setOnListener(TableResult tableResult) {
                // An empty count or price is stored as an empty string, which getJsonStr later
                // reports. The row is then redrawn with a draft save.
                if (MyNullUtil.isNotNull(tableResult)) {
                    context.mCurrentItem.setCurrentCount(MyStringUtil.isEmpty(tableResult.getCount()) ? "" : tableResult.getCount());
                    context.mCurrentItem.setDiscountRate(tableResult.getDiscountRate());
                    context.mCurrentItem.setCurrentPrice(MyStringUtil.isEmpty(tableResult.getPrice()) ? "" : tableResult.getPrice());


                    context.mCurrentItem.setCurrentBz(tableResult.getRemark());
                    refreshAdapterTable(true, true, false);


                    // With isCheck, the activity's addData carries on the flow; otherwise
                    // promotions for the row are rebuilt.
                    if (isCheck) {
                        context.addData(false, false, false);
                    } else {
                        doPromotionWare(false);
                    }
                }
            }
        });
    }


    /**
     * Lets the user pick one ware from search results in the current storage for this client. The
     * pick takes the same add path as a single search hit.
     */
    public void showDialogSearchWare(final String scan) {
        MySearchWareDialog dialog = new MySearchWareDialog(context, context.mStkId, context.cId);
        dialog.showUI(scan);
        dialog.setOnItemClickListener(new MySearchWareDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(ShopInfoBean.Data bean) {
                addWare(bean, scan);
            }
        });
    }

    /**
     * Opens the price history for the given ware under the caller's tab title.
     */
    public void showDialogHistoryPrice(String tabTitle, ShopInfoBean.Data data) {
        MyDialogUtil.getInstance().showDialogHistoryPrice(context, tabTitle, data.getWareId(), data.getWareNm(), null);

    }

    /**
     * For scan-pay orders the right button is hidden until needed. A paid order shows a success
     * tip. An order with a pay order number queries its status and exposes a status button.
     * Otherwise the amount tip asks to scan the payer's code.
     */
    private void doScanPayUI(OrderBean data) {
        if (OrderTypeEnum.ORDER_DHXD_SCAN_PAY == context.orderTypeEnum) {
            context.mTvHeadRight.setText("");
            context.mHeadRight.setVisibility(View.INVISIBLE);
            context.mHeadRight.setClickable(false);
            if (MyStringUtil.eq("1", data.getIsPay())) {
                MyDialogUtil.getInstance().showDialogTip(context, "支付成功");
            } else {
                if (MyStringUtil.isNotEmpty(data.getPayOrderNO())) {
                    context.queryScanPayStatus();
                    context.mTvHeadRight.setText("支付\n状态");
                    context.mHeadRight.setVisibility(View.VISIBLE);
                    context.mHeadRight.setClickable(true);
                } else {
                    showDialogPayTip(data.getOrderAmount() + "");
                }
            }
        }

    }

    /**
     * Single-button tip showing the amount to collect.
     */
    public void showDialogPayTip(String price) {
        final NormalDialog mNormalDialog = new NormalDialog(context);
        mNormalDialog.content("支付金额：" + price + "元\n请扫描对方付款码")
                .btnNum(1)
                .btnText("知道了")
                .show();
    }

    /**
     * 商品行共用方法
     */
    private void doPromotionWare(boolean isCount) {
        // Nothing is queried when the current row is itself a promotion line.
        if (MyTrueUtil.notTrue(true) ||
                MyPromotionWareUtil.getInstance().isPromotionWare(context.mCurrentItem)) {
            return;
        }
        // On delete, the removed row is queried with quantity 0.
        if (MyTrueUtil.isTrue(isCount)) {
            context.mCurrentItem.setCurrentCount("0");
        }
        MyParsentUtil.getInstance().queryPromotionWare(context, context.cId, context.mCurrentItem)
                .setOnPromotionWareListListener(new OnPromotionWareListListener() {
                    @Override
                    public void onPromotionWareListListener(List<PromotionWareBean> result) {
                        // When the query answers, old promotion lines sharing the current row's
                        // promIndex are first removed from both lists, so repeated queries do not
                        // stack duplicates.
                        List<ShopInfoBean.Data> tempList = new ArrayList<>();
                        for (int i = 0; i < context.mRightAdapter.getList().size(); i++) {
                            ShopInfoBean.Data eData = context.mRightAdapter.getList().get(i);
                            if (MyPromotionWareUtil.getInstance().isPromotionWare(eData) && MyStringUtil.eq(eData.getPromIndex(),
                                    context.mCurrentItem.getPromIndex())) {
                                tempList.add(eData);
                            }
                        }
                        context.mLeftAdapter.getList().removeAll(tempList);
                        context.mRightAdapter.getList().removeAll(tempList);

                        if (MyCollectionUtil.isNotEmpty(result)) {
                            // A row without a promIndex gets a new one, so its promotion lines can
                            // be found again later.
                            if (MyStringUtil.isEmpty(context.mCurrentItem.getPromIndex())) {
                                context.mCurrentItem.setPromIndex(MyPromotionWareUtil.getInstance().getPromIndexAppend());
                            }
                            // Each promotion is inserted right after the current row, so later
                            // results land above earlier ones. At position 2, results A then B end
                            // up as B at 3 and A at 4.
                            for (PromotionWareBean bean : result) {
                                ShopInfoBean.Data beans = MyPromotionWareUtil.getInstance().
                                        getPromotionWare(bean, context.mCurrentItem.getPromIndex());
                                context.mLeftAdapter.getList().add(context.mCurrentPosition + 1, beans);
                                context.mRightAdapter.getList().add(context.mCurrentPosition + 1, beans);
                            }
                        }

                        refreshAdapterTable(true, true, false);

                    }
                });

    }

    /**
     * Switches storage with the delivery mode. DELIVERY stashes the current storage id and name in
     * the temp fields and clears them. COMPANY restores the stashed values, if any. For example,
     * storage 5 becomes empty under DELIVERY and 5 again under COMPANY.
     */
    public void setStorageByPszd(PszdEnum pszdEnum) {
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
