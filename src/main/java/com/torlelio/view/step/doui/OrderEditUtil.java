/*
 * Drives the order editing screen on behalf of OrderEditActivity by reading and writing that
 * activity's public fields and views, without holding table data itself. initIntent reads the
 * extras that doIntent then branches on: doIntent builds the add-mode menu, picks a title and
 * visible widgets from orderTypeEnum, and starts a draft or order query. doUI later turns a loaded
 * OrderBean into rows of the goods and fee tables. Each table is a pair of left and right adapters
 * whose lists are edited together, and edits end in refreshAdapterTable or refreshAdapterTableFee,
 * which redo the fixed flags, repeat counts and totals and can queue a draft save 500 ms later.
 * Before submission, checkData calls getJsonStr, which validates both tables and serialises them
 * into mJsonStr and mJsonFee.
 */
package com.torlelio.view.step.doui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.PszdEnum;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.SaleTypeEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.UnitCodeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnPromotionCombinationWareListListener;
import com.torlelio.common.inter.OnPromotionWareListListener;
import com.torlelio.common.inter.OnPszdListener;
import com.torlelio.common.inter.OnTreeCheckListener;
import com.torlelio.common.inter.OnVehicleItemListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.db.DStep5Bean;
import com.torlelio.event.ObjectEvent;
import com.torlelio.event.OrderChooseClientEvent;
import com.torlelio.event.OrderChooseSupEvent;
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
import com.torlelio.utils.MyMenuUtil;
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
import com.torlelio.view.step.WareUtil;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.OrderConfigBean;
import com.torlelio.view.step.model.OrderWareBean;
import com.torlelio.view.step.model.PromotionBillBackDTO;
import com.torlelio.view.step.model.PromotionCombinationWareSubDTO;
import com.torlelio.view.step.model.PromotionWareBean;
import com.torlelio.view.step.model.PszdBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.model.StorageWareCheckBean;
import com.torlelio.view.step.model.TableTotalBean;
import com.torlelio.view.step.ui.OrderEditActivity;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.view.stk.StorageBean;
import com.torlelio.widget.MyDateTimePickerDialog;
import com.torlelio.widget.commonlist.MyCommonListDialog;
import com.torlelio.widget.dialog.MyChooseWareDialog;
import com.torlelio.widget.dialog.MyChooseWareFeeDialog;
import com.torlelio.widget.dialog.MyProduceDateBatchDialog;
import com.torlelio.widget.dialog.MySearchWareDialog;
import com.torlelio.widget.model.ProduceDateBatchBean;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.ActionSheetDialog;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.talvatec.cnlife.view.widget.MyVoiceDialog;
import com.talvatec.qiweibao.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps only the member-picker selection, the two amount doubles and the draft and batch flags as
 * its own state; the row lists it edits are owned by the activity's adapters, so changes made here
 * are seen by the activity at once.
 */
public class OrderEditUtil {
    /**
     * The owning screen, set once by the constructor; almost every method dereferences it,
     * including callbacks and delayed runnables that fire after the call that created them has
     * returned.
     */
    private OrderEditActivity context;
    /**
     * Tree returned by the member dialog; showDialogTreeMember passes it back into the dialog
     * together with checkMemberMap on the next line, so an earlier multi-selection reappears when
     * the picker is reopened.
     */
    List<TreeBean> mMemberTreeList = new ArrayList<TreeBean>();// 业务员
    Map<Integer, Integer> checkMemberMap = new HashMap<Integer, Integer>();
    /**
     * setSumMoney sets zjeDouble to the goods total minus the fee total from getTableSumMoney, so
     * goods of 200 and fees of 20 give 180. cjjeDouble is the amount left after the zdzk deduction
     * and is written by setSumMoney, moneyConvert and doZdzkListener. doZdzkListener divides by
     * zjeDouble, so it works from whatever the last setSumMoney produced.
     */
    public double zjeDouble, cjjeDouble;
    /**
     * Passed to saveStep5 on the first draft write made through this helper and set to false right
     * after, so only that first write passes true.
     */
    private boolean firstDel = true;   //是否是第一次修改,默认第一次
    //是否开启生产日期批次
    private boolean isOpenProduceDateBatch = MyConfigUtil.isOpenProduceDateBatch();

    public OrderEditUtil(OrderEditActivity context) {
        this.context = context;
    }

    /**
     * Copies a picked customer into the activity. The member choice depends on the order family:
     * red-mark orders take the event's member unless getReturnOrderDefaultMember forces the login
     * user, while other orders start from the login user and switch to the event's member when
     * getDhOrderDefaultMember is on. The header is then redrawn and, for cacheable orders, a draft
     * for the new customer is queried.
     */
    public void doBindEvent(OrderChooseClientEvent event) {
        context.cId = event.getCid();
        context.mKhNm = event.getClientNm();
        context.mLinkman = event.getLinkman();
        context.mPhone = event.getPhone();
        context.mAddress = event.getAddress();
        context.mEpCustomerId_ = event.getEpCustomerId();
        context.mEpCustomerName_ = event.getEpCustomerName();
        if (Step5Util.getInstance().isRedMark(context.orderTypeEnum)) {
            context.mMemberId = event.getMemberId();
            context.mMemberName = event.getMemberName();
            if (MyConfigUtil.getReturnOrderDefaultMember()) {
                context.mMemberId = SPUtils.getID();
                context.mMemberName = SPUtils.getUserName();
            }//配置为1登录人默认为业务员
        } else {
            context.mMemberId = SPUtils.getID();
            context.mMemberName = SPUtils.getUserName();
            if (MyConfigUtil.getDhOrderDefaultMember(context.orderTypeEnum)) {
                context.mMemberId = event.getMemberId();
                context.mMemberName = event.getMemberName();
            }
        }
        // The settle type comes straight from the event; doTopUI below blanks it again for order
        // types that have no settle row.
        context.mSettleType = event.getSettleType();
        doTopUI();
        // isCanCache looks at orderTypeEnum and mKhNm, so it has to run after mKhNm was replaced
        // above; run earlier, the draft test would use the previous customer's name.
        if (isCanCache()) {
            context.queryCacheData();
        }
    }


    /**
     * Reads the launching extras into activity fields. Missing values fall back to isMe 0, dd_Id
     * -1, copy false and xdType 1. A null intent leaves every field as it was, including
     * orderTypeEnum, which most later branches depend on.
     */
    public void initIntent() {
        Intent intent = context.getIntent();
        if (intent != null) {
            context.isMe = intent.getIntExtra("isMe", 0);
            context.mOrderId = intent.getIntExtra("dd_Id", -1);
            context.mPdateStr = intent.getStringExtra("pdate");
            context.cId = intent.getStringExtra("clientId");
            context.mKhNm = intent.getStringExtra("clientName");
            context.protype = intent.getStringExtra("client_type");
            context.mAddress = intent.getStringExtra("address");
            context.mPhone = intent.getStringExtra("mobile");
            context.mLinkman = intent.getStringExtra("linkman");
            context.mEpCustomerId_ = intent.getStringExtra("ep_customer_id");
            context.mEpCustomerName_ = intent.getStringExtra("ep_customer_name");

            context.mSettleType = intent.getStringExtra("settle_type");
            context.lastBfDay = intent.getStringExtra("last_bf_data");
            context.isCopy = intent.getBooleanExtra("copy", false);
            // OrderTypeEnum.getByType maps the raw number; doIntent, doTopUI, both menu builders
            // and the cache rule all branch on the resulting orderTypeEnum.
            int xdType = intent.getIntExtra("xdType", 1);
            context.orderTypeEnum = OrderTypeEnum.getByType(xdType);
            Log.e("orderType", xdType + "");
        }
    }

    //设置供应商商品
    public void doSupEvent(OrderChooseSupEvent event) {
        //选择的供货商数据绑定在哪一行数据上
        context.mCurrentItem.setSupName(event.getSupName());
        // Writes the chosen supplier onto mCurrentItem, the row last opened from the goods table,
        // and stores it back at mCurrentPosition, so both must already point at a goods row.
        // Integer.valueOf throws NumberFormatException when the event carries a null or
        // non-numeric supId or supType, and the row is then not stored. The refresh recomputes
        // totals and queues a draft save.
        context.mCurrentItem.setSupId(Integer.valueOf(event.getSupId()));
        context.mCurrentItem.setSupType(Integer.valueOf(event.getSupType()));
        // Only the right list slot is rewritten; getJsonStr and getTableSumMoney both read the
        // right list, so that is the copy that reaches submission and totals.
        context.mRightAdapter.getList().set(context.mCurrentPosition, context.mCurrentItem);
        refreshAdapterTable(true, true, false);
    }

    //清除供应商
    public void doCleanSup() {
        // Clears all three supplier fields on the current row, mirroring doSupEvent, so getJsonStr
        // then sends null supplier id, name and type for that row.
        context.mCurrentItem.setSupName(null);
        context.mCurrentItem.setSupId(null);
        context.mCurrentItem.setSupType(null);
        context.mRightAdapter.getList().set(context.mCurrentPosition, context.mCurrentItem);
        refreshAdapterTable(true, true, false);
    }


    /**
     * Sets up the screen for the order type read by initIntent. The add-mode menu is built first,
     * and setMenuListByUpdate may replace it once an order loads. Each type family then sets its
     * title, hides or shows widgets and starts one of queryCacheData, queryBfOrder or queryOrder;
     * types that match no branch keep the default title and start no query.
     */
    public void doIntent() {

        setMenuListByAdd();
        //不是红单都是当前登录人
        if (!Step5Util.getInstance().isRedMark(context.orderTypeEnum)) {
            // Red-mark orders keep whatever member initIntent or a draft supplied; all other types
            // are reassigned to the login user here, before any query runs.
            context.mMemberId = SPUtils.getID();
            context.mMemberName = SPUtils.getUserName();
        }

        // Default title, used by the order-goods family and by any type that falls through every
        // branch below. The pay row is hidden next for all types; only the shop branch shows it
        // again.
        String title = "订货下单";
        //下单时,不显示是否付款
        context.mViewIsPay.setVisibility(View.GONE);
        if (Step5Util.getInstance().isDhOrder(context.orderTypeEnum)) {//订货
            // Customer add queries a draft unconditionally, while the other add types below query
            // a draft only when cId is non-empty.
            if (context.orderTypeEnum == OrderTypeEnum.ORDER_CUSTOMER_ADD) {
                context.queryCacheData();
            } else if (context.orderTypeEnum == OrderTypeEnum.ORDER_CUSTOMER_UPDATE) {
                // Customer update loads through queryBfOrder instead of queryOrder.
                context.queryBfOrder();
            } else if (context.orderTypeEnum == OrderTypeEnum.ORDER_DHXD_ADD) {
                if (MyStringUtil.isNotEmpty(context.cId)) {
                    context.queryCacheData();
                }
            } else if (context.orderTypeEnum == OrderTypeEnum.ORDER_DHXD_LIST) {
                context.queryOrder();
            }
        } else if (Step5Util.getInstance().isTjOrder(context.orderTypeEnum)) {//特价
            title = "特价单";
            if (context.orderTypeEnum == OrderTypeEnum.ORDER_TJ_ADD) {
                if (MyStringUtil.isNotEmpty(context.cId)) {
                    context.queryCacheData();
                }
            } else {
                if (context.orderTypeEnum == OrderTypeEnum.ORDER_TJ_LIST) {
                    context.queryOrder();
                }
            }
            // Runs for every special-price subtype, add and list alike, after the draft or order
            // query has been started.
            context.queryAuditModelTj();
        } else if (Step5Util.getInstance().isCarOrder(context.orderTypeEnum)) {
            title = "车销下单";
            //widget_order_top布局
            context.mViewPszd.setVisibility(View.GONE);
            if (context.orderTypeEnum == OrderTypeEnum.ORDER_CAR_LIST) {
                context.queryOrder();
            } else if (context.orderTypeEnum == OrderTypeEnum.ORDER_CAR_ADD) {
                //取默认仓库
                if (MyStringUtil.isNotEmpty(SPUtils.getCarNormalStkName())) {
                    // Car orders preselect the stored default car storage, but only when its
                    // stored name is non-empty; mStkName is set here as well, which
                    // doNormalStorage does not do.
                    context.mStkId = SPUtils.getCarNormalStkId();
                    context.mStkName = SPUtils.getCarNormalStkName();
                    context.mTvStorage.setText(SPUtils.getCarNormalStkName());
                }
                if (MyStringUtil.isNotEmpty(context.cId)) {
                    context.queryCacheData();
                }
            }
        } else if (Step5Util.getInstance().isCarRedOrder(context.orderTypeEnum)) {
            title = "车销退货";
            //widget_order_top布局
            context.mViewPszd.setVisibility(View.GONE);
            // Return types relabel the time row; doCopy repeats this relabel when a copied list
            // order is turned into an add.
            context.mTvTimeLabel.setText("退货时间");
            if (context.orderTypeEnum == OrderTypeEnum.ORDER_CAR_RED_ADD) {
                //取默认仓库
                if (MyStringUtil.isNotEmpty(SPUtils.getCarNormalStkName())) {
                    context.mStkId = SPUtils.getCarNormalStkId();
                    context.mStkName = SPUtils.getCarNormalStkName();
                    context.mTvStorage.setText(SPUtils.getCarNormalStkName());
                }
                if (MyStringUtil.isNotEmpty(context.cId)) {
                    context.queryCacheData();
                }
            } else if (context.orderTypeEnum == OrderTypeEnum.ORDER_CAR_RED_LIST) {
                context.queryOrder();
            }
        } else if (Step5Util.getInstance().isDhRedOrder(context.orderTypeEnum)) {
            title = "退货下单";
            //widget_order_top布局
            context.mViewPszd.setVisibility(View.GONE);
            context.mTvTimeLabel.setText("退货时间");
            if (context.orderTypeEnum == OrderTypeEnum.ORDER_RED_ADD) {
                if (MyStringUtil.isNotEmpty(context.cId)) {
                    context.queryCacheData();
                }
            } else if (context.orderTypeEnum == OrderTypeEnum.ORDER_RED_LIST) {
                context.queryOrder();
            }
        } else if (Step5Util.getInstance().isShopOrder(context.orderTypeEnum)) {
            // Shop orders hide the bottom bar, the pszd and zdzk rows, and show the pay and shop
            // header rows; only the list subtype queries, so other shop subtypes show an empty
            // form.
            title = "商城订单";
            //widget_order_top布局
            context.mViewBottom.setVisibility(View.GONE);
            context.mViewPszd.setVisibility(View.GONE);
            context.mViewIsPay.setVisibility(View.VISIBLE);
            context.mViewZdzk.setVisibility(View.GONE);
            context.mViewTopShop.setVisibility(View.VISIBLE);
            if (context.orderTypeEnum == OrderTypeEnum.ORDER_SHOP_LIST) {
                context.queryOrder();
            }
        } else if (context.orderTypeEnum.getType() == OrderTypeEnum.ORDER_HISTORY.getType()) {//历史订单
            // These three single-type cases compare getType values rather than enum identity, and
            // each of them queries the order.
            title = "历史订单";
            context.queryOrder();
        } else if (context.orderTypeEnum.getType() == OrderTypeEnum.ORDER_DHXD_SCAN_PAY.getType()) {//扫码付款
            title = "扫描付款";
            context.queryOrder();
        } else if (context.orderTypeEnum.getType() == OrderTypeEnum.ORDER_DETAIL_MESSAGE.getType()) {//消息
            title = "订单详情(消息)";
            context.queryOrder();
        } else if (context.orderTypeEnum == OrderTypeEnum.ORDER_ALL) {//所有订单
            title = "订单详情";
            context.queryOrder();
        }

        // doHeadTitleUI appends the cache marker when hasCache is already true at this point; doUI
        // calls it again with the current header text after an order loads.
        doHeadTitleUI(title);

        //单据类型:红字
        if (Step5Util.getInstance().isRedMark(context.orderTypeEnum)) {
            // Red-mark orders show the mTvZje_ and mTvCjje_ views, and all other types hide them.
            context.mTvZje_.setVisibility(View.VISIBLE);
            context.mTvCjje_.setVisibility(View.VISIBLE);
        } else {
            context.mTvZje_.setVisibility(View.GONE);
            context.mTvCjje_.setVisibility(View.GONE);
        }
        // Without the zdzk menu right the row is hidden regardless of type; doUI shows it again
        // when a loaded order carries a non-zero zdzk.
        if (!MyMenuUtil.hasMenuZdzk()) {
            context.mViewZdzk.setVisibility(View.GONE);
        }

        // Runs last so the header shows the member chosen above together with the customer fields
        // initIntent supplied.
        doTopUI();
    }

    /**
     * Pushes the activity's customer and member fields into the header views, using
     * MyStringUtil.show for missing text. The member text is blue when getOrderIsAble allows
     * changing it and grey otherwise. Only order-goods, order-goods return and message types keep
     * a settle row; for the rest mSettleType and mTvSettle are emptied, and since saveCacheData
     * reads mTvSettle, drafts of those types store an empty settle type.
     */
    private void doTopUI() {
        context.mTvKhNm.setText(MyStringUtil.show(context.mKhNm));
        context.mEtPhone.setText(MyStringUtil.show(context.mPhone));
        context.mEtAddress.setText(MyStringUtil.show(context.mAddress));
        context.mEtShr.setText(MyStringUtil.show(context.mLinkman));
        context.mTvMember.setText(MyStringUtil.show(context.mMemberName));//默认是当前登陆人,并设置是否可以可以选择
        if (MyConfigUtil.getOrderIsAble(context.orderTypeEnum)) {
            context.mTvMember.setTextColor(MyColorUtil.getColorResId(R.color.x_blue));
        } else {
            context.mTvMember.setTextColor(MyColorUtil.getColorResId(R.color.gray_9));
        }
        //只有订货/退货/消息有结算方式
        if (Step5Util.getInstance().isDhOrder(context.orderTypeEnum) ||
                Step5Util.getInstance().isDhRedOrder(context.orderTypeEnum) ||
                Step5Util.getInstance().isFromMessage(context.orderTypeEnum)) {
            context.mViewSettleType.setVisibility(View.VISIBLE);
            context.mTvSettle.setText(MyStringUtil.show(context.mSettleType));
        } else {
            context.mSettleType = "";
            context.mViewSettleType.setVisibility(View.GONE);
            context.mTvSettle.setText("");
        }
    }


    //有缓存订单,显示'缓存',在标题上
    public void doHeadTitleUI(String title) {
        // The plain title is set first and then replaced; removeRed lets callers pass back the
        // current header text, which may already carry the marker, as showDialogDelCache and doUI
        // do, without the marker being doubled or left behind.
        context.mTvHeadTitle.setText(title);
        if (context.hasCache) {
            context.mTvHeadTitle.setText(MyHtmlUtil.appendRed(title, "缓存"));
        } else {
            context.mTvHeadTitle.setText(MyHtmlUtil.removeRed(title, "缓存"));
        }
    }

    /**
     * 选择商品返回后刷新表格
     */
    public void doActivityResult(Intent data) {
        // The returned intent is not read; the table is redrawn with totals and scrolled to the
        // end, but no draft save is queued here.
        refreshAdapterTable(true, false, true);
    }


    /**
     * 搜索设置数据
     */
    public void refreshAdapterSearch(List<ShopInfoBean.Data> tempList, String search) {
        // Handles the rows a search produced: exactly one row is added directly, more than one
        // opens the search dialog seeded with the same text, and a null or empty list only shows a
        // toast. The dialog runs its own search, so tempList itself is not passed on.
        if (MyCollectionUtil.isNotEmpty(tempList)) {
            if (tempList.size() == 1) {
                addWare(tempList.get(0), search);
            } else {
                showDialogSearchWare(search);
            }
        } else {
            ToastUtils.showCustomToast("暂无数据");
        }
    }


    /**
     * Red-mark orders go through the edit dialog before anything is added. Other orders add the
     * ware at once with count "1" and the price from WareUtil.setOrderFinalPrice, building the
     * left and right rows with two separate changeToTableWare calls. The refresh passes show as
     * true, so delayShow opens the edit dialog on the new last row 300 ms later.
     */
    public void addWare(ShopInfoBean.Data data, String search) {
        if (Step5Util.getInstance().isRedMark(context.orderTypeEnum)) {
            addWareByRedRemark(data, false, search);
        } else {
            data.setCurrentCount("1");
            WareUtil.setOrderFinalPrice(data);
            context.mLeftAdapter.getList().add(WareUtil.changeToTableWare(data));
            context.mRightAdapter.getList().add(WareUtil.changeToTableWare(data));
            refreshAdapterTable(true, true, true, true);
        }
    }


    /**
     * 红单添加商品:右边已有相同商品和单位时修改该行,否则新增
     */
    private void addWareByRedRemark(ShopInfoBean.Data data, boolean table, String search) {
        // The starting unit is the small one when sunitFront is "1" and the large one otherwise.
        // The right list is then scanned for a row with the same ware id and unit code; a match is
        // edited in place, otherwise a new row with count "1" is prepared. Nothing reaches the
        // table until the user confirms the edit dialog.
        if (MyStringUtil.eq("1", data.getSunitFront())) {
            data.setCurrentDw(data.getMinUnit());
            data.setCurrentCode(UnitCodeEnum.S.getCode());
        } else {
            data.setCurrentDw(data.getWareDw());
            data.setCurrentCode(UnitCodeEnum.B.getCode());
        }

        ShopInfoBean.Data currentWare = null;
        boolean isAdd = false;
        int addedPosition = 0;
        //处理红单,必须有右边是选择过数据
        List<ShopInfoBean.Data> rightList = context.mRightAdapter.getList();
        // Ware id and unit code must both match, so the same ware in the other unit becomes a
        // separate row; for example, a ware already present with code B and added again with
        // sunitFront "1" gets code S, finds no match and is appended.
        for (int i = 0; i < rightList.size(); i++) {
            ShopInfoBean.Data next = rightList.get(i);
            //如果单品是本来左边就存在的,就处理这个单品
            if (MyStringUtil.eq(next.getWareId(), data.getWareId()) && MyStringUtil.eq(data.getCurrentCode(), next.getCurrentCode())) {
                addedPosition = i;
                currentWare = next;//存在单品就是右边的单品
                isAdd = true;
                // The first match wins and its index is kept; the left list is later written at
                // this same index, which relies on the left and right lists holding their rows in
                // the same order.
                break;//需要下标,跳出for循环
            }
        }

        //之前没有添加过商品
        if (MyTrueUtil.notTrue(isAdd)) {
            // No matching row, so a fresh row is built with count "1" and the order's final price;
            // it is in neither list until the dialog confirms.
            data.setCurrentCount("1");
            WareUtil.setOrderFinalPrice(data);
            currentWare = WareUtil.changeToTableWare(data);
        }
        // The anonymous listener below can only capture effectively final locals, hence these
        // copies.
        final ShopInfoBean.Data finalCurrentWare = currentWare;
        final boolean finalIsAdd = isAdd;
        final int finalAddedPosition = addedPosition;

        //搜索之后单品
        MyChooseWareDialog dialog = new MyChooseWareDialog(context, context.orderTypeEnum, Step5Util.getInstance().hasOnlyCount(context.orderTypeEnum), context.cId, true);
        // The last constructor argument is fixed to true here, while showDialogTable passes
        // !cannotEdit in the same position.
        dialog.showUI(finalCurrentWare, null, false);
        dialog.setOnOkListener(new MyChooseWareDialog.OnOkListener() {
            @Override
            public void setOnOkListener(String currentXstp, String fixedId, String fixedName, String count, String price, String unit, String currentCode, String bz, String lineQty, String wareTotalQtyAndBig, String discountPrice, String discountRate, int isGoodsLine, String lsPriceD, String minLsPriceD) {
                // Copies the dialog's values onto the row; an empty count or price is stored as ""
                // so getTableSumMoney skips the row and getJsonStr reports it. discountPrice
                // becomes the current sale price and the two retail prices are stored as given.
                finalCurrentWare.setCurrentXstp(currentXstp);//销售类型
                finalCurrentWare.setFixedId(fixedId);//现在的费用类型
                finalCurrentWare.setFixedName(fixedName);//现在的费用类型名称
                finalCurrentWare.setCurrentDw(unit);

                finalCurrentWare.setCurrentCode(currentCode);
                finalCurrentWare.setCurrentCount(MyStringUtil.isEmpty(count) ? "" : count);
                finalCurrentWare.setCurrentPrice(MyStringUtil.isEmpty(price) ? "" : price);
                finalCurrentWare.setCurrentSalePrice(discountPrice);
                finalCurrentWare.setDiscountRate(discountRate);
                finalCurrentWare.setCurrentBz(bz);

                finalCurrentWare.setLsPrice(lsPriceD);
                finalCurrentWare.setMinLsPrice(minLsPriceD);

                // An existing row is written back at its index in both lists and the table scrolls
                // to it; a new row is appended to both and the table scrolls to the end. Both
                // paths queue a draft save.
                if (MyTrueUtil.isTrue(finalIsAdd)) {//修改
                    context.mLeftAdapter.getList().set(finalAddedPosition, finalCurrentWare);
                    context.mRightAdapter.getList().set(finalAddedPosition, finalCurrentWare);
                    refreshAdapterTable(true, true, false);
                    //滚动到修改的位置
                    MyRecyclerViewUtil.scrollPosition(context.mLvTableContentLeft, context.mLvTableContentRight, finalAddedPosition);
                } else {//搜索
                    context.mLeftAdapter.getList().add(finalCurrentWare);
                    context.mRightAdapter.getList().add(finalCurrentWare);
                    refreshAdapterTable(true, true, true);
                }
            }
        });
    }


    /**
     * Validates and serialises both tables, returning true when any row failed. Goods rows become
     * OrderWareBean objects in mJsonStr; if any goods check failed, a dialog lists the problems
     * and the method returns before the fee table is built, so mJsonFee keeps its earlier value.
     * Otherwise the fee rows are checked and serialised into mJsonFee. An empty goods list leaves
     * mJsonStr unchanged; checkData rejects an empty goods list before calling this.
     */
    public boolean getJsonStr() {
        boolean flag = false;
        List<OrderWareBean> beanList = new ArrayList<>();
        beanList.clear();
        List<ShopInfoBean.Data> mDataList = context.mRightAdapter.getList();
        // Collects one entry per failed check, so a row missing both price and count yields two
        // entries; row numbers are 1-based for display.
        List<StorageWareCheckBean> checkList = new ArrayList<>();
        if (MyCollectionUtil.isNotEmpty(mDataList)) {
            for (int i = 0; i < mDataList.size(); i++) {
                OrderWareBean temp = new OrderWareBean();
                ShopInfoBean.Data data = mDataList.get(i);
                // 1.销售数量 2.售价
                String num1 = data.getCurrentCount();
                String num2 = data.getCurrentPrice();
                temp.setWareId("" + data.getWareId());
                temp.setWareNm(data.getWareNm());
                temp.setXsTp(data.getCurrentXstp());
                temp.setFixedId(data.getFixedId());
                temp.setFixedName(data.getFixedName());
                temp.setWareGg(data.getWareGg());
                temp.setWareDw(data.getCurrentDw());

                // An empty price flags the row but conversion goes on, so every problem in the
                // table is gathered before the dialog appears.
                if (MyStringUtil.isEmpty(num2)) {
                    flag = true;
                    StorageWareCheckBean sBean = new StorageWareCheckBean();
                    sBean.setIndex(i + 1);
                    sBean.setWareNm(data.getWareNm());
                    sBean.setMsg("第" + (i + 1) + "行，" + data.getWareNm() + "的价格不能为空\n");
                    checkList.add(sBean);
                }

                temp.setWareDj(num2);

                if (MyStringUtil.isEmpty(num1)) {
                    flag = true;
                    StorageWareCheckBean sBean = new StorageWareCheckBean();
                    sBean.setIndex(i + 1);
                    sBean.setWareNm(data.getWareNm());
                    sBean.setMsg("第" + (i + 1) + "行，" + data.getWareNm() + "的数量不能为空\n");
                    checkList.add(sBean);
                }
                temp.setWareNum(num1);
                // The total is count times price, formatted by getDecimalTwo; for example "2" and
                // "3.5" give the formatted 7. Rows missing either value get no total.
                if (MyStringUtil.isNotEmpty(num1) && MyStringUtil.isNotEmpty(num2)) {
                    //总价
                    temp.setWareZj(MyStringUtil.getDecimalTwo(MyMathUtils.multiply(new BigDecimal(num1), new BigDecimal(num2))));
                }

                //红色单据数据为负数
                if (Step5Util.getInstance().isRedMark(context.orderTypeEnum)) {
                    // Red-mark orders send negative values by prefixing "-" to the text: count "2"
                    // becomes "-2", and the total computed above gets a leading minus. doUI strips
                    // the sign again with getABS when the order is loaded.
                    temp.setWareNum("-" + num1);
                    //总价
                    if (MyStringUtil.isNotEmpty(num1) && MyStringUtil.isNotEmpty(num2)) {
                        String orderAmount = MyStringUtil.getDecimalTwo(MyMathUtils.multiply(new BigDecimal(num1), new BigDecimal(num2)));
                        temp.setWareZj("-" + orderAmount);
                    }
                }
                temp.setBeUnit(data.getCurrentCode());
                temp.setRemark(data.getCurrentBz());
                temp.setProductDate(data.getCurrentProductDate());
                temp.setBatchNo(data.getBatchNo());
                // The sswId set by showDialogProduceDateRelevance is sent only when present;
                // otherwise the bean keeps its own default.
                if (data.getSswId() != null) {
                    temp.setSswId(data.getSswId());
                }

                //销售类型
                SaleTypeEnum saleTypeEnum = SaleTypeEnum.getByName(data.getCurrentXstp());
                // Reimburse and self-run rows need a fixed name, picked through
                // showDialogFixedField; other sale types may leave it empty.
                if ((saleTypeEnum == SaleTypeEnum.REIMBURSE || saleTypeEnum == SaleTypeEnum.SELF_RUN) && MyStringUtil.isEmpty(data.getFixedName())) {
                    flag = true;
                    StorageWareCheckBean sBean = new StorageWareCheckBean();
                    sBean.setIndex(i + 1);
                    sBean.setWareNm(data.getWareNm());
                    sBean.setMsg("第" + (i + 1) + "行，" + data.getWareNm() + "的'费用类型'不能为空\n");
                    checkList.add(sBean);
                }


                temp.setMaxUnit(data.getWareDw());//大包装单位
                temp.setMinUnit(data.getMinUnit());//小包装单位
                temp.setMaxUnitCode(data.getMaxUnitCode());//大包装代码
                temp.setMinUnitCode(data.getMinUnitCode());//小包装代码
                temp.setHsNum(data.getHsNum());//换算率

                temp.setLowestSalePrice(data.getLowestSalePrice());//最低售价
                temp.setHasHistoryPrice(data.getHasHistoryPrice());//是否有历史价格


                temp.setPromIndex(data.getPromIndex());
                temp.setMaxRetailPrice(data.getLsPrice());
                temp.setMinRetailPrice(data.getMinLsPrice());

                //处理报损类型的售价
                if (SaleTypeEnum.REIMBURSE == saleTypeEnum ||
                        SaleTypeEnum.SELF_RUN == saleTypeEnum) {
                    // Reimburse and self-run rows send a sale price of "0"; rows with noPriceTag
                    // "1" send a value MyUnitUtil derives from the current price and discount
                    // rate; all others send the list price of the row's unit, the min price for
                    // code S and the max price otherwise.
                    temp.setSalePrice("0");
                } else if (MyStringUtil.eq("1", data.getNoPriceTag())) {
                    String currentPrice = data.getCurrentPrice();
                    String discountRate = data.getDiscountRate();

                    String value = MyUnitUtil.getSalePriceByDiscountRateAndPrice(currentPrice, discountRate, true);
                    temp.setSalePrice(MyStringUtil.getDecimal(value));
                } else {
                    //小取最低售价,非小取最大售价
                    String salePrice = UnitCodeEnum.S == UnitCodeEnum.getByCode(data.getCurrentCode()) ?
                            data.getMinSalePrice() :
                            data.getMaxSalePrice();
                    temp.setSalePrice(salePrice);
                }
                // The rate is held on the row in percent form and converted here with
                // getDoubleByPercent; doUI applies the inverse getPercentByDouble when an order is
                // loaded.
                temp.setDiscountRate(MyUnitUtil.getDoubleByPercent(data.getDiscountRate()));//折扣率

                temp.setSupId(data.getSupId());//供应商id
                temp.setSupName(data.getSupName());//供应商名称
                temp.setSupType(data.getSupType());//供应商类型

                beanList.add(temp);
            }
            //全部转换完成之后,再提示
            if (flag) {
                // The dialog opens once after the loop with all collected messages; the redraw
                // that follows refreshes totals but queues no draft save.
                context.showDialogStorageWareCheck(checkList, TableClickEnum.SHOW_DIALOG_PRICE, false);
                refreshAdapterTable(true, false, false);
            }

            // Runs even when a check failed, so whenever the goods list is non-empty mJsonStr
            // reflects its latest rows.
            context.mJsonStr = JSON.toJSONString(beanList);
        }
        // A goods failure stops here, skipping the fee table and its dialog.
        if (flag) {
            return true;
        }
        beanList = new ArrayList<>();
        beanList.clear();
        // The fee pass reuses checkList, which is still empty at this point because any goods
        // entry would have set flag and returned above.
        mDataList = context.mRightAdapterFee.getList();
        if (MyCollectionUtil.isNotEmpty(mDataList)) {
            for (int i = 0; i < mDataList.size(); i++) {
                OrderWareBean temp = new OrderWareBean();
                ShopInfoBean.Data data = mDataList.get(i);
                // 1.销售数量 2.售价
                String num1 = data.getCurrentCount();
                String num2 = data.getCurrentPrice();
                temp.setWareId("" + data.getWareId());
                temp.setWareNm(data.getWareNm());
                temp.setXsTp(data.getCurrentXstp());

                temp.setFixedId(data.getFixedId());
                temp.setFixedName(data.getFixedName());

                temp.setWareGg(data.getWareGg());
                temp.setWareDw(data.getCurrentDw());

                // Same price and count checks as the goods pass; fee rows are never negated for
                // red-mark orders and carry no sale price, retail prices, batch or supplier
                // fields.
                if (MyStringUtil.isEmpty(num2)) {
                    flag = true;
                    StorageWareCheckBean sBean = new StorageWareCheckBean();
                    sBean.setIndex(i + 1);
                    sBean.setWareNm(data.getWareNm());
                    sBean.setMsg("第" + (i + 1) + "行，" + data.getWareNm() + "的价格不能为空\n");
                    checkList.add(sBean);
                }

                temp.setWareDj(num2);

                if (MyStringUtil.isEmpty(num1)) {
                    flag = true;
                    StorageWareCheckBean sBean = new StorageWareCheckBean();
                    sBean.setIndex(i + 1);
                    sBean.setWareNm(data.getWareNm());
                    sBean.setMsg("第" + (i + 1) + "行，" + data.getWareNm() + "的数量不能为空\n");
                    checkList.add(sBean);
                }
                temp.setWareNum(num1);
                if (MyStringUtil.isNotEmpty(num1) && MyStringUtil.isNotEmpty(num2)) {
                    //总价
                    temp.setWareZj(MyStringUtil.getDecimalTwo(MyMathUtils.multiply(new BigDecimal(num1), new BigDecimal(num2))));
                }

                temp.setBeUnit(data.getCurrentCode());
                temp.setRemark(data.getCurrentBz());
                temp.setProductDate(data.getCurrentProductDate());

                //费用类型
                if (MyStringUtil.isEmpty(data.getFixedName())) {
                    // Every fee row needs a fixed name whatever its sale type, unlike goods rows,
                    // where only reimburse and self-run rows are checked.
                    flag = true;
                    StorageWareCheckBean sBean = new StorageWareCheckBean();
                    sBean.setIndex(i + 1);
                    sBean.setWareNm(data.getWareNm());
                    sBean.setMsg("第" + (i + 1) + "行，" + data.getWareNm() + "的'费用类型'不能为空\n");
                    checkList.add(sBean);
                }

                temp.setMaxUnit(data.getWareDw());//大包装单位
                temp.setMinUnit(data.getMinUnit());//小包装单位
                temp.setMaxUnitCode(data.getMaxUnitCode());//大包装代码
                temp.setMinUnitCode(data.getMinUnitCode());//小包装代码
                temp.setHsNum(data.getHsNum());//换算率
                temp.setLowestSalePrice(data.getLowestSalePrice());//最低售价
                temp.setHasHistoryPrice(data.getHasHistoryPrice());//是否有历史价格
                temp.setPromIndex(data.getPromIndex());
                temp.setDiscountRate(MyUnitUtil.getDoubleByPercent(data.getDiscountRate()));//折扣率

                beanList.add(temp);
            }
            // Same dialog as the goods pass, with the last argument true instead of false,
            // followed by a fee-table redraw without a draft save.
            if (flag) {
                context.showDialogStorageWareCheck(checkList, TableClickEnum.SHOW_DIALOG_PRICE, true);
                refreshAdapterTableFee(true, false, false);
            }
        }
        // Set even when fee checks failed, and set to an empty JSON array when there are no fee
        // rows.
        context.mJsonFee = JSON.toJSONString(beanList);
        return flag;
    }


    /********************************************
     * 操作步骤
     *******************************************/
    //添加或修改客户
    public void chooseCustomer() {
        //新增
        if (Step5Util.getInstance().isAddCustomer(context.orderTypeEnum)) {
            // Only order types for which isAddCustomer is true open the client manager; other
            // types ignore the tap.
            ActivityManager.getInstance().jumpToClientManagerActivity(context, context.orderTypeEnum);
        }
    }

    /**
     * 选择供应商
     * */
    public void chooseSupCustomer() {
        // Offers two actions and dispatches the tap by comparing the item's text with the same
        // literal strings, so a label changed in one place must be changed in the other too.
        // Choosing a supplier opens the client manager in SUP_ADD mode; clearing calls doCleanSup.
        final List<DialogMenuItem> items = new ArrayList<>();
        items.add(new DialogMenuItem("选择供应商", 0));
        items.add(new DialogMenuItem("清除供应商", 0));
        View viewById = context.findViewById(android.R.id.content);
        final ActionSheetDialog dialog = new ActionSheetDialog(context, items, viewById);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                DialogMenuItem item = items.get(position);
                if(MyStringUtil.eq("选择供应商",item.mOperName)){
                    ActivityManager.getInstance().jumpToClientManagerActivity(context,OrderTypeEnum.SUP_ADD);
                }else if(MyStringUtil.eq("清除供应商",item.mOperName)){
                    doCleanSup();
                }
            }
        });
    }

    /**
     * Toggles the collapsible section and its plus or minus icon. On expand, the picture row
     * appears only when picStatus is non-empty; on collapse it is hidden in every case.
     */
    public void doShowHide() {
        if (context.mLayoutHide.getVisibility() == View.GONE) {
            context.mLayoutHide.setVisibility(View.VISIBLE);
            context.mIvShow.setImageResource(R.drawable.icon_jian);
            if (MyStringUtil.isNotEmpty(context.picStatus)) {
                context.mViewPic.setVisibility(View.VISIBLE);
            }
        } else {
            context.mLayoutHide.setVisibility(View.GONE);
            context.mIvShow.setImageResource(R.drawable.icon_jia);
            context.mViewPic.setVisibility(View.GONE);
        }
    }

    /**
     * 配送时间(通用控件)
     */
    public void showDialogTime() {
        // The picker starts from the time currently shown; a confirmed time replaces the text and
        // queues a draft save, while cancel changes nothing.
        String mPdateStr = context.mTvTime.getText().toString().trim();
        MyDateTimePickerDialog dateDialog = new MyDateTimePickerDialog(context,
                "选择时间", mPdateStr, new MyDateTimePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int mouth, int day, int hour, int min, String textTime) {
                context.mTvTime.setText(textTime);
                delaySaveCache();
            }

            @Override
            public void onCancel() {

            }
        });
        dateDialog.show();
    }

    /**
     * 配送点(自定义控件)
     */
    public void showDialogPszd() {
        // Picks the first-level pszd, and picking the text already shown does nothing. Otherwise
        // the first child, if any, becomes currentPszd and decides whether the ep row shows and
        // what its label says; with no children currentPszd keeps its old value. COMPANY shows the
        // second level and restores a stashed storage, while any other text hides it and is
        // handled as DELIVERY, which stashes and clears the storage. The ep customer is then reset
        // and a draft save queued.
        MyDialogUtil.getInstance().showDialogPszd(context, context.pszdList).setOnPszdListener(new OnPszdListener() {
            @Override
            public void onPszdListener(PszdBean curtPszd) {
                String cText = context.mTvPszd.getText().toString().trim();
                if (MyStringUtil.noEq(cText, curtPszd.getText())) {
                    String newText = curtPszd.getText();
                    context.mTvPszd.setText(newText);
                    context.childPszdList = curtPszd.getChildren();
                    if (MyCollectionUtil.isNotEmpty(context.childPszdList)) {
                        //默认选中第一个子配送点
                        context.currentPszd = curtPszd.getChildren().get(0);
                        context.mTvPszd2.setText(context.currentPszd.getText());

                        // INVISIBLE rather than GONE keeps the row's space in the layout when the
                        // pszd has no ep.
                        context.mViewEPCustomer.setVisibility(MyTrueUtil.isTrue(context.currentPszd.getHasEp()) ? View.VISIBLE : View.INVISIBLE);//可选配送商
                        // A pszd without its own label falls back to a fixed one; checkData builds
                        // its prompt for a missing ep customer from the same getEpLabel value.
                        context.mTvEpCustomerLabel.setText(MyStringUtil.isNotEmpty(curtPszd.getEpLabel()) ? curtPszd.getEpLabel() + ":" : "配送商：");
                    }
                    //只有公司配送才有第二级
                    if (PszdEnum.COMPANY == PszdEnum.getByName(newText)) {
                        // Example: switching away from COMPANY while storage "12" is set moves
                        // "12" and its shown name into mTempStkId and mTempStkName and blanks the
                        // storage; switching back to COMPANY restores them.
                        context.mTvPszd2.setVisibility(View.VISIBLE);
                        //设置了库房
                        setStorageByPszd(PszdEnum.COMPANY);
                    } else {//模拟直接点击1级配送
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
     * 配送点(自定义控件)
     */
    public void showDialogPszd2(String selectPszd) {
        // Picks the second-level pszd from the children of the current first level, preselecting
        // selectPszd. currentPszd and the ep row change only when the text differs, but
        // clearEpCustomer and the draft save run on every pick, so picking the same child again
        // still resets the ep customer.
        MyDialogUtil.getInstance().showDialogPszd(context, context.childPszdList, selectPszd).setOnPszdListener(new OnPszdListener() {
            @Override
            public void onPszdListener(PszdBean curtPszd) {
                String cText = context.mTvPszd2.getText().toString().trim();
                if (MyStringUtil.noEq(cText, curtPszd.getText())) {
                    context.currentPszd = curtPszd;
                    context.mTvPszd2.setText(curtPszd.getText());
                    context.mViewEPCustomer.setVisibility(MyTrueUtil.isTrue(curtPszd.getHasEp()) ? View.VISIBLE : View.INVISIBLE);//可选配送商
                    context.mTvEpCustomerLabel.setText(MyStringUtil.isNotEmpty(curtPszd.getEpLabel()) ? curtPszd.getEpLabel() + ":" : "配送商：");
                }
                clearEpCustomer();
                delaySaveCache();
            }
        });
    }

    /**
     * 清除绑定的配送商
     */
    public void clearEpCustomer() {
        // Clears both the plain and the underscore-suffixed ep fields and the label. When a
        // current customer exists and the current pszd allows an ep, both pairs are refilled from
        // that customer's own ep customer, so a pszd change reverts any manual ep choice to the
        // customer's default.
        context.mEpCustomerId = "";
        context.mEpCustomerId_ = "";
        context.mEpCustomerName = "";
        context.mEpCustomerName_ = "";
        context.mTvEpCustomer.setText("");
        //只有2P配送还原
        if (MyNullUtil.isNotNull(context.mCurrentCustomer) &&
                MyNullUtil.isNotNull(context.currentPszd) &&
                MyTrueUtil.isTrue(context.currentPszd.getHasEp())) {
            context.mEpCustomerId = context.mCurrentCustomer.getEpCustomerId();
            context.mEpCustomerName = context.mCurrentCustomer.getEpCustomerName();
            context.mEpCustomerId_ = context.mCurrentCustomer.getEpCustomerId();
            context.mEpCustomerName_ = context.mCurrentCustomer.getEpCustomerName();
            context.mTvEpCustomer.setText(MyStringUtil.show(context.mCurrentCustomer.getEpCustomerName()));
        }
    }

    /**
     * 选择对方客户
     */
    public void showDialog2pCustomer() {
        // The picked ep customer goes through setEpCustomerUI, which sets only the plain
        // mEpCustomerId and mEpCustomerName; those plain fields are what saveCacheData stores and
        // checkData tests.
        MyCommonListDialog dialog2pSup = new MyCommonListDialog(context);
        dialog2pSup.show();
        dialog2pSup.setOnClickListener(new MyCommonListDialog.OnClickListener() {
            @Override
            public void setOnClickListener(String epCustomerId, String epCustomerName) {
                setEpCustomerUI(epCustomerId, epCustomerName);
                delaySaveCache(); //延时缓存
            }
        });
    }


    /**
     * 多选业务员
     */
    public void showDialogTreeMember() {
        // The previous tree and check map are passed in so the picker reopens with the earlier
        // choice. The callback replaces both, stores the returned member id and name on the
        // activity and redraws the header; unlike most pickers here it queues no draft save.
        MyDialogUtil.getInstance().showDialogMember(context, mMemberTreeList, null, checkMemberMap, false).setOnTreeCheckListener(new OnTreeCheckListener() {
            @Override
            public void onTreeListener(List<TreeBean> treeBeans, String checkMemberId, String checkMemberCode, Map<Integer, Integer> map, String checkMemberNm) {
                mMemberTreeList = treeBeans;
                checkMemberMap = map;
                context.mMemberId = checkMemberId;
                context.mMemberName = checkMemberNm;
                doTopUI();//刷新UI
            }
        });
    }

    /**
     * 选择结算方式
     */
    public void showDialogSettle() {
        // The chosen text is both the stored settle type and the shown label.
        MyDialogUtil.getInstance().showDialogSettle(context, null).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                context.mSettleType = item.mOperName;
                context.mTvSettle.setText(item.mOperName);
                delaySaveCache();
            }
        });
    }

    /**
     * 设置配送商UI
     */
    public void setEpCustomerUI(String epCustomerId, String epCustomerName) {
        // Sets only the plain ep fields, not the underscore-suffixed ones that clearEpCustomer and
        // doBindEvent also manage, and makes sure the label is visible.
        context.mEpCustomerId = epCustomerId;
        context.mEpCustomerName = epCustomerName;
        context.mTvEpCustomer.setText(epCustomerName);
        context.mTvEpCustomer.setVisibility(View.VISIBLE);
    }


    //金额-总折扣计算
    public void moneyConvert() {
        // Turns the percentage in mEtZdzkParent into an amount. The base is the number shown in
        // mTvZje, which setSumMoney fills with the goods total alone. Example: "10" with mTvZje
        // "200.00" gives a deduction of 20, so mTvCjje shows the formatted 180 and mEtZdzk shows
        // 20. Non-numeric inputs leave everything unchanged, and any exception goes to doTryCatch.
        try {
            String zkl = context.mEtZdzkParent.getText().toString().trim();
            double zdzkDouble;//折扣,
            if (MyStringUtil.isNumber(zkl)) {
                String zje = context.mTvZje.getText().toString().trim();
                //金额
                if (MyStringUtil.isNumber(zje)) {
                    double zeDouble = Double.parseDouble(zje);
                    //折上折=折上折/100*总金额
                    zdzkDouble = Double.valueOf(zkl) * zeDouble / 100;
                    // Above 100 a toast is shown and the deal amount falls back to the full base.
                    if (Double.valueOf(zkl) > 100) {
                        ToastUtils.showLongCustomToast("折扣金额已超过");
                        cjjeDouble = zeDouble;
                        context.mTvCjje.setText(MyStringUtil.getDecimalTwo(Double.valueOf(cjjeDouble)));//成交金额
                        //总折扣
                        context.mEtZdzk.setText(MyStringUtil.getDecimal(Double.valueOf(zdzkDouble)));
                    } else {
                        //成交金额=总金额-总折扣
                        cjjeDouble = zeDouble - zdzkDouble;
                        context.mTvCjje.setText(MyStringUtil.getDecimalTwo(Double.valueOf(cjjeDouble)));//成交金额
                        //总折扣
                        context.mEtZdzk.setText(MyStringUtil.getDecimal(Double.valueOf(zdzkDouble)));
                    }
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    //总折扣-金额计算
    public void doZdzkListener(String totalDiscount) {
        // Turns the amount typed into mEtZdzk into a percentage for mEtZdzkParent. The percentage
        // divides by zjeDouble, the goods total minus fees from the last setSumMoney, while the
        // positivity check reads mTvZje. Example: zjeDouble 180 and a discount of "18" give 10
        // percent and a deal amount of 162. A non-numeric discount or a non-positive mTvZje gives
        // a deal amount equal to zjeDouble and a percentage of 0.
        try {
            //金额
            String totalMoney = context.mTvZje.getText().toString().trim();

            BigDecimal zje;
            BigDecimal zddc = new BigDecimal(0);
            double zjl = 0;//总折扣

            if (MyStringUtil.isNumber(totalMoney)) {
                zje = new BigDecimal(totalMoney);
                if (MyStringUtil.isNumber(totalDiscount) && zje.doubleValue() > 0) {
                    zddc = new BigDecimal(totalDiscount);
                    //总折扣率=总折上折/总金*100
                    zjl = zddc.doubleValue() * 100 / zjeDouble;

                    // A discount larger than the base shows a toast and leaves the deal amount at
                    // the full base.
                    if (zddc.doubleValue() > zjeDouble) {
                        ToastUtils.showLongCustomToast("折扣金额已超过,请重新设置");
                        cjjeDouble = zjeDouble;
                    } else {
                        cjjeDouble = MyMathUtils.subtract(zjeDouble, zddc).doubleValue();
                    }
                } else {
                    cjjeDouble = zjeDouble;
                }
            } else {
                cjjeDouble = zjeDouble;
            }
            context.mTvCjje.setText(MyStringUtil.getDecimalTwo(Double.valueOf(cjjeDouble)));//成交金额
            //总折扣率
            context.mEtZdzkParent.setText(MyStringUtil.getDecimal(Double.valueOf(zjl)));
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    //总运费改变:订单金额=商品金额+运费
    public void doFreightChangeListener(String freight) {
        // The order amount is the goods total minus the fee total plus freight, with non-numeric
        // freight counted as 0. Example: goods 200, fees 20 and freight "15" show the formatted
        // 195. The totals are recomputed from the tables here instead of read from zjeDouble, so
        // they do not depend on an earlier setSumMoney call.
        TableTotalBean bean = getTableSumMoney();
        double wareMoney = bean.getSumMoney() - bean.getFeeMoney();
        BigDecimal zeroDecimal = new BigDecimal(0);
        BigDecimal freightDecimal = MyStringUtil.isNumber(freight) ? new BigDecimal(freight) : zeroDecimal;
        BigDecimal orderMoney = MyMathUtils.add(wareMoney, freightDecimal);
        context.mTvOrderAmount.setText(MyStringUtil.getDecimalTwo(orderMoney));
    }

    /**
     * 语音输入的窗口
     */
    public void showDialogVoice() {
        // The recognised text goes to doScanOrVoiceResult, the same entry point a scan result
        // uses.
        final MyVoiceDialog dialog = new MyVoiceDialog(context);
        dialog.show();
        dialog.setOnSuccessOnclick(new MyVoiceDialog.OnSuccessListener() {
            @Override
            public void onSuccessOnclick(String contentResultStr) {
                doScanOrVoiceResult(contentResultStr);

            }
        });
    }

    /**
     * 根据内容搜索
     */
    public void doScanOrVoiceResult(String contentResultStr) {
        // Non-empty text starts a ware search on the activity; an empty or null result only shows
        // a toast.
        if (MyStringUtil.isNotEmpty(contentResultStr)) {
            context.queryWareListBySearch(contentResultStr);
        } else {
            ToastUtils.showCustomToast("结果为空");
        }
    }

    //跳新的选择商品界面
    public void chooseWare() {
        // A customer must be chosen first; an empty id and the id "0" both count as none.
        if (MyStringUtil.isEmpty(context.cId) || MyStringUtil.eq("0", context.cId)) {
            ToastUtils.showShort(context, "先选择客户");
            return;
        }
        // The right list is passed as the rows already in the order; the cast assumes the
        // adapter's list is an ArrayList and throws ClassCastException otherwise. Storage, price
        // editing, tag ware, the only-count flag and hasFee are passed along.
        ArrayList<ShopInfoBean.Data> tempWareList = (ArrayList<ShopInfoBean.Data>) context.mRightAdapter.getList();
        ActivityManager.getInstance().jumpToChooseWare3Activity(
                context, context.orderTypeEnum, context.cId, context.mStkId,
                null, context.mEditPrice, context.mTagWare, tempWareList,
                Step5Util.getInstance().hasOnlyCount(context.orderTypeEnum), context.hasFee);
    }


    /**
     * 销售类型(自定义控件)
     */
    public void showDialogSaleType() {
        // Changing the sale type of the current goods row clears its fixed id and name and resets
        // its price and discount rate; picking the type it already has changes nothing except
        // closing the keyboard.
        MyDialogUtil.getInstance().showDialogSaleType(context, context.orderTypeEnum, null, true)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem item) {
                        //之前的销售类型
                        String cText = context.mCurrentItem.getCurrentXstp();
                        //之前的单位代码
                        String cCode = context.mCurrentItem.getCurrentCode();
                        //用户选择的
                        String xstp = item.mOperName;
                        SaleTypeEnum saleType = SaleTypeEnum.getByName(xstp);
                        if (MyStringUtil.noEq(xstp, cText)) {
                            //因为切换销售类型,费用类型置空
                            context.mCurrentItem.setFixedId(null);
                            context.mCurrentItem.setFixedName(null);

                            // NORMAL takes the list price for the row's unit, the min price for
                            // "S" or "s" and the max price otherwise, and keeps the existing
                            // discount rate; reimburse and self-run set rate and price to "0"; any
                            // other type sets rate "100" and price "0". Example: a row in unit "s"
                            // switched to NORMAL gets getCurrentMinPrice as its price.
                            if (saleType == SaleTypeEnum.NORMAL) {
                                //计价单位:小单位->最低售价
                                if (MyStringUtil.eq("S", cCode) ||
                                        MyStringUtil.eq("s", cCode)) {
                                    context.mCurrentItem.setCurrentPrice(context.mCurrentItem.getCurrentMinPrice());
                                } else {
                                    //计价单位:大单位->最大售价
                                    context.mCurrentItem.setCurrentPrice(context.mCurrentItem.getCurrentMaxPrice());
                                }
                            } else if (saleType == SaleTypeEnum.REIMBURSE ||
                                    saleType == SaleTypeEnum.SELF_RUN) {
                                //报损直接0
                                context.mCurrentItem.setDiscountRate("0");
                                context.mCurrentItem.setCurrentPrice("0");
                            } else {
                                //服务类型
                                context.mCurrentItem.setDiscountRate("100");//赠送或者服务默认百分百
                                context.mCurrentItem.setCurrentPrice("0");
                            }
                            context.mCurrentItem.setCurrentXstp(xstp);
                            // Stored back into the right list only; the refresh reruns doFixed, so
                            // switching a row to reimburse brings up the fixed row and header
                            // column.
                            context.mRightAdapter.getList().set(context.mCurrentPosition, context.mCurrentItem);
                            refreshAdapterTable(true, true, false);
                        }
                        MyKeyboardUtil.closeKeyboard(context);
                    }
                });
    }

    /**
     * 费用类型(自定义控件)
     */
    public void showDialogFeeType() {
        // Fee-row counterpart of the sale type picker: a different type clears the fixed id and
        // name, since showDialogFeeDetail lists details per type, and leaves count and price as
        // they are.
        MyDialogUtil.getInstance().showDialogFeeType(context, null)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem item) {
                        //之前的
                        String cText = context.mCurrentItemFee.getCurrentXstp();
                        String xstp = item.mOperName;
                        if (MyStringUtil.noEq(xstp, cText)) {
                            context.mCurrentItemFee.setFixedId(null);
                            context.mCurrentItemFee.setFixedName(null);

                            context.mCurrentItemFee.setCurrentXstp(xstp);
                            context.mRightAdapterFee.getList().set(context.mCurrentPositionFee, context.mCurrentItemFee);
                            refreshAdapterTableFee(true, true, false);
                        }
                    }
                });
    }

    /**
     * 费用名称(配置的)
     */
    public void showDialogFeeDetail(String saleType) {
        // Fee details are listed per fee type, so a type must be chosen first. The picked item's
        // mResId becomes the fixed id as text and its label the fixed name.
        if (MyStringUtil.isEmpty(saleType)) {
            ToastUtils.error("先选择费用类型");
            return;
        }
        MyDialogUtil.getInstance().showDialogFeeDetail(context, null, saleType)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem item) {
                        context.mCurrentItemFee.setFixedId("" + item.mResId);
                        context.mCurrentItemFee.setFixedName(item.mOperName);
                        context.mRightAdapterFee.getList().set(context.mCurrentPositionFee, context.mCurrentItemFee);
                        refreshAdapterTableFee(true, true, false);
                    }
                });
    }

    /**
     * 不同的销售类型.有不同的费用类型(配置的)
     */
    public void showDialogFixedField(SaleTypeEnum xstp) {
        // The offered fields depend on the sale type passed in; the pick is stored on the current
        // goods row, which satisfies getJsonStr's fixed-name check for reimburse and self-run
        // rows.
        MyDialogUtil.getInstance().showDialogFixedField(context, null, xstp)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem item) {
                        //选择的费用类型
                        context.mCurrentItem.setFixedId("" + item.mResId);
                        context.mCurrentItem.setFixedName(item.mOperName);
                        context.mRightAdapter.getList().set(context.mCurrentPosition, context.mCurrentItem);
                        refreshAdapterTable(true, true, false);
                    }
                });
    }


    /**
     * 司机(自定义控件)
     */
    public void showDialogDriver() {
        // Stores the driver's id as text built from mResId, shows the name and queues a draft
        // save.
        MyDialogUtil.getInstance().showDialogDriver(context, null).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                context.mTvDriver.setText(item.mOperName);
                context.driverId = "" + item.mResId;
                context.driverName = item.mOperName;
                delaySaveCache();
            }
        });
    }

    /**
     * 车辆(通用控件)
     * driverId
     */
    public void showDialogVehicle() {
        // Sets the vehicle and, only when the vehicle has a driver name and no driver was chosen
        // yet, also takes its driver. Example: with driverId empty, picking a vehicle that has a
        // driver fills driver id and name; once driverId is set, later vehicle picks keep that
        // driver.
        MyDialogUtil.getInstance().showDialogVehicle(context, null).setOnVehicleItemListener(new OnVehicleItemListener() {
            @Override
            public void onVehicleItemListener(VehicleBean vehicleBean) {
                context.mTvVehicle.setText(vehicleBean.getVehNo());
                context.vehicleId = "" + vehicleBean.getId();
                context.vehicleName = vehicleBean.getVehNo();
                //还没有选择司机时,取车辆的司机
                if (MyStringUtil.isNotEmpty(vehicleBean.getDriverName()) &&
                        MyStringUtil.isEmpty(context.driverId)) {
                    context.mTvDriver.setText(vehicleBean.getDriverName());
                    context.driverId = "" + vehicleBean.getDriverId();
                    context.driverName = vehicleBean.getDriverName();
                }
                delaySaveCache();
            }
        });
    }


    /**
     * 切换单位(无后台请求:自定义dialog)
     * 点击已经添加的单品,切换单位
     */
    public void showDialogChangeDw(final ShopInfoBean.Data data, final int position) {
        //可选大单位和小单位
        final String wareNm = data.getWareNm();
        // Offers the large unit with resource id 0 and the small unit with id 1, skipping empty
        // names. Because the callback decides by id, not by list position, a ware with only a
        // small unit still gets the small code even though that unit is the first entry.
        final String maxWareDw = data.getWareDw();
        final String minWareDw = data.getMinUnit();
        final List<DialogMenuItem> items = new ArrayList<DialogMenuItem>();
        if (!MyStringUtil.isEmpty(maxWareDw)) {
            items.add(new DialogMenuItem(maxWareDw, 0));
        }
        if (!MyStringUtil.isEmpty(minWareDw)) {
            items.add(new DialogMenuItem(minWareDw, 1));
        }

        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title(wareNm).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position2, long id) {
                DialogMenuItem item = items.get(position2);
                String unitSelected = item.mOperName;
                String cText = data.getCurrentDw();
                String maxWareUnitCode = data.getMaxUnitCode();
                String minWareUnitCode = data.getMinUnitCode();
                // Picking the unit already shown does nothing but close the keyboard.
                if (MyStringUtil.noEq(unitSelected, cText)) {
                    // With hasFee set the row is treated as a fee row: only unit and code change,
                    // prices stay, and the fee table is redrawn with a draft save.
                    if (context.hasFee) {
                        data.setCurrentDw(unitSelected);
                        // The entry's resource id decides the unit code: 0 takes the large unit
                        // code, anything else the small one.
                        if (0 == item.mResId) {
                            data.setCurrentCode(maxWareUnitCode);
                        } else {
                            data.setCurrentCode(minWareUnitCode);
                        }
                        context.mRightAdapterFee.getList().set(position, data);
                        refreshAdapterTableFee(true, true, false);
                    } else {
                        // Goods rows also change price: a normal sale type takes the list price of
                        // the new unit, while any other sale type stays at "0".
                        data.setCurrentDw(unitSelected);
                        if (0 == item.mResId) {
                            data.setCurrentCode(maxWareUnitCode);
                            if (SaleTypeEnum.notNormal(data.getCurrentXstp())) {//报损/服务:单价为0
                                data.setCurrentPrice("0");
                            } else {
                                data.setCurrentPrice(data.getCurrentMaxPrice());
                            }
                        } else {
                            data.setCurrentCode(minWareUnitCode);
                            if (SaleTypeEnum.notNormal(data.getCurrentXstp())) {//报损/服务:单价为0
                                data.setCurrentPrice("0");
                            } else {
                                data.setCurrentPrice(data.getCurrentMinPrice());
                            }
                        }

                        //刷新折扣率
                        if (context.openDiscountRate) {
                            // When discount rates are on, the rate is recomputed with
                            // MyUnitUtil.getDiscountRateByPrice from the new unit's list sale
                            // price and the new price, so rate and price stay consistent after a
                            // unit switch.
                            UnitCodeEnum unitCode = UnitCodeEnum.getByCode(data.getCurrentCode());
                            //只能最小单位折扣率-最低售价
                            String salePrice = UnitCodeEnum.S == unitCode ? data.getMinSalePrice() :
                                    data.getMaxSalePrice();//最大单位售价
                            String price = data.getCurrentPrice();
                            String discountRateByPrice = MyUnitUtil.getDiscountRateByPrice(salePrice, price);
                            data.setDiscountRate(discountRateByPrice);
                        }

                        context.mRightAdapter.getList().set(position, data);
                        refreshAdapterTable(true, true, false);
                        //修改单位也需要添加促销
                        doPromotionWare(false);
                    }
                }
                MyKeyboardUtil.closeKeyboard(context);
            }
        });
    }


    /**
     * 删除弹出框
     */
    public void showDialogDel() {
        // Deletes the current row of whichever table hasFee selects, after confirmation. The row
        // is removed by index from both lists, so mCurrentPosition or mCurrentPositionFee must
        // still point at the row named in the prompt. For goods, doPromotionWare(true) then runs
        // with mCurrentItem still referencing the removed row: its count becomes "0" and the gift
        // rows tied to its promIndex are removed and replaced by whatever the query returns.
        String wareNm;
        if (context.hasFee) {
            wareNm = context.mCurrentItemFee.getWareNm();
        } else {
            wareNm = context.mCurrentItem.getWareNm();
        }

        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("你确定删除''" + wareNm + "''吗？").show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                if (context.hasFee) {
                    context.mLeftAdapterFee.getList().remove(context.mCurrentPositionFee);
                    context.mRightAdapterFee.getList().remove(context.mCurrentPositionFee);
                    refreshAdapterTableFee(true, true, false);
                } else {
                    context.mLeftAdapter.getList().remove(context.mCurrentPosition);
                    context.mRightAdapter.getList().remove(context.mCurrentPosition);
                    refreshAdapterTable(true, true, false);
                    doPromotionWare(true);
                }
            }
        });
    }


    /**
     * 缓存删除弹出框
     */
    public void showDialogDelCache(final DStep5Bean cache) {
        // Deletes the stored draft, empties the goods lists only, leaving the fee lists, clears
        // hasCache and mCacheData and redraws the title without the marker. The refresh passes
        // needSaveCache false, so no draft save is queued.
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("你确定要删除缓存数据").show();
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

    /******************************************************************
     *                           设置/获取数据相关
     *****************************************************************/
    //设置总价
    public void setSumMoney(TableTotalBean bean) {
        //所有
        context.mTvZje.setText(MyStringUtil.getDecimalTwo(Double.valueOf(bean.getSumMoney())));

        // mTvZje above shows the goods total alone, while zjeDouble subtracts the fee total; goods
        // 200 and fees 20 show 200.00 but give zjeDouble 180. The zdzk amount then yields the
        // percentage and the deal amount: a zdzk of "18" gives 10 percent and 162 in mTvCjje. A
        // zdzk at or above zjeDouble, a non-numeric zdzk or a zjeDouble of 0 or less leaves the
        // deal amount at zjeDouble.
        zjeDouble = bean.getSumMoney() - bean.getFeeMoney();
        String zdzk = context.mEtZdzk.getText().toString().trim();
        if (MyStringUtil.isNumber(zdzk) && zjeDouble > 0) {
            double zdzkDouble = Double.valueOf(zdzk);
            //总折扣率=总折上折/总金*100
            double zjl = zdzkDouble * 100 / zjeDouble;
            //总折扣率
            context.mEtZdzkParent.setText(MyStringUtil.getDecimal(Double.valueOf(zjl)));

            if (zjeDouble - zdzkDouble > 0) {
                context.mTvCjje.setText(MyStringUtil.getDecimalTwo(Double.valueOf(zjeDouble - zdzkDouble)));
            } else {
                cjjeDouble = zjeDouble;
                context.mTvCjje.setText(MyStringUtil.getDecimalTwo(Double.valueOf(cjjeDouble)));
            }
        } else {
            cjjeDouble = zjeDouble;///成交金额
            context.mTvCjje.setText(MyStringUtil.getDecimalTwo(Double.valueOf(cjjeDouble)));
        }

        //更改运费
        if (Step5Util.getInstance().isShopOrder(context.orderTypeEnum)) {
            // Shop orders also show an order amount of freight plus zjeDouble, with non-numeric
            // freight counted as 0, which matches doFreightChangeListener for the same tables.
            String ze = context.mEtFreight.getText().toString().trim();
            BigDecimal zdzkDecimal = new BigDecimal(0);
            BigDecimal zjeDecimal = new BigDecimal(zjeDouble);
            if (MyStringUtil.isNumber(ze)) {
                zdzkDecimal = new BigDecimal(ze);
            }
            BigDecimal orderAmount = MyMathUtils.add(zdzkDecimal, zjeDecimal);
            context.mTvOrderAmount.setText(MyStringUtil.getDecimalTwo(orderAmount));
        }
    }


    /**
     * 当前表格中所有数据的价格和数量
     * 计算操作
     * 订单总额 = 商品额.
     */
    public TableTotalBean getTableSumMoney() {
        // Sums count times price over the goods rows into sumMoney and over the fee rows into
        // feeMoney, skipping rows whose count or price is not numeric. Goods counts are also
        // tallied per unit: rows whose code isMinUnit reports as the small unit go to the small
        // tally, all others to the large one. Example: 2 at 30 in the large unit and 5 at 3 in the
        // small unit give sumMoney 75 and a count text of 2 large and 5 small.
        TableTotalBean bean = new TableTotalBean();
        double tableSumMoney = 0.00;//商品金额
        double fieldSumMoney = 0.00;//费用金额

        double totalCountMax = 0.00;//所有大数量合
        double totalCountMin = 0.00;//所有小数量合

        bean.setSumMoney(0);
        bean.setSumMoney(0);

        try {
            //所有商品信息
            List<ShopInfoBean.Data> wareList = context.mRightAdapter.getList();
            // An empty goods table returns at once with sumMoney 0 and no count text, so fee rows
            // are not summed and refreshAdapterTable shows no count label.
            if (MyCollectionUtil.isEmpty(wareList)) {
                return bean;
            }

            for (ShopInfoBean.Data data : wareList) {
                BigDecimal count = new BigDecimal(0);
                BigDecimal price = new BigDecimal(0);
                String currentCount = data.getCurrentCount();//本次订货数量
                String currentPrice = data.getCurrentPrice();//本次单价
                if (MyStringUtil.isNumber(currentCount) && MyStringUtil.isNumber(currentPrice)) {
                    count = new BigDecimal(currentCount);
                    price = new BigDecimal(currentPrice);
                    BigDecimal multiply = MyMathUtils.multiply(count, price);
                    tableSumMoney = tableSumMoney + multiply.doubleValue();
                }

                BigDecimal big = new BigDecimal(0);
                BigDecimal mix = new BigDecimal(0);
                if (MyStringUtil.isNumber(currentCount)) {
                    //2.用当前使用的单位转化为大小单位.
                    String currentCode = data.getCurrentCode();
                    boolean minUnit = MyUnitUtil.isMinUnit(currentCode, data.getMinUnitCode());
                    if (minUnit) {
                        //小单位
                        mix = new BigDecimal(currentCount);
                        totalCountMin = MyMathUtils.add(new BigDecimal(totalCountMin), mix).doubleValue();
                    } else {
                        //大单位
                        big = new BigDecimal(currentCount);
                        totalCountMax = MyMathUtils.add(new BigDecimal(totalCountMax), big).doubleValue();
                    }
                }
            }
            List<ShopInfoBean.Data> feeList = context.mRightAdapterFee.getList();

            if (MyCollectionUtil.isNotEmpty(feeList)) {
                for (ShopInfoBean.Data data : feeList) {
                    BigDecimal count = new BigDecimal(0);
                    BigDecimal price = new BigDecimal(0);
                    String currentCount = data.getCurrentCount();//本次数量
                    String currentPrice = data.getCurrentPrice();//本次单价
                    if (MyStringUtil.isNumber(currentCount) && MyStringUtil.isNumber(currentPrice)) {
                        count = new BigDecimal(currentCount);
                        price = new BigDecimal(currentPrice);
                        BigDecimal multiply = MyMathUtils.multiply(count, price);
                        fieldSumMoney = fieldSumMoney + multiply.doubleValue();
                    }
                }
            }


            bean.setTotalCount(MyStringUtil.getDecimal(totalCountMax) + "(大)  " + MyStringUtil.getDecimal(totalCountMin) + "(小)");
            bean.setSumMoney(tableSumMoney);
            bean.setFeeMoney(fieldSumMoney);
        } catch (Exception e) {
            // sumMoney and feeMoney are only written after both loops, so a failure inside them
            // leaves sumMoney at the 0 set above.
            MyExceptionUtil.doTryCatch(e);
        }

        return bean;
    }


    /***
     *  初始化:库房
     * @param defaultSelect 表示是否默认选中仓库
     * */
    public void doNormalStorage(List<StorageBean.Storage> stks, boolean defaultSelect) {
        // Picks the default storage from stks; car sum orders, an empty list or defaultSelect
        // false change nothing. The first storage is the starting choice, each storage marked
        // isSelect "1" replaces it with the last one winning, and a storage marked isFixed "1"
        // replaces it, sets stkFixed and ends the scan. For order-goods return types with the
        // return manager config on, the storage from getNormalReturnStorage overrides all of these
        // when one is found.
        if (Step5Util.getInstance().isCarSumOrder(context.orderTypeEnum)) return;
        //所有库房
        if (MyCollectionUtil.isNotEmpty(stks) && defaultSelect) {
            String cachedStorageId = stks.get(0).getId() + "";
            String cachedStorageName = stks.get(0).getStkName() + "";

            //默认选中
            for (StorageBean.Storage stk : stks) {
                // Example: A marked isSelect, B unmarked and C marked isFixed give C with stkFixed
                // true; with no isFixed mark they give A. Storages after a fixed one are not
                // looked at.
                if (MyStringUtil.eq("1", stk.getIsSelect())) {
                    cachedStorageId = stk.getId() + "";
                    cachedStorageName = stk.getStkName() + "";
                }
                //用户固定库房
                if (MyStringUtil.eq("1", stk.getIsFixed())) {
                    cachedStorageId = stk.getId() + "";
                    cachedStorageName = stk.getStkName() + "";
                    context.stkFixed = true;
                    break;
                }
            }

            //默认特殊退货仓库
            if (Step5Util.getInstance().isDhRedOrder(context.orderTypeEnum) && MyConfigUtil.getOpneReturnManager()) {
                StorageBean.Storage normalReturnStorage = MyStorageUtil.getNormalReturnStorage(stks);
                if (MyNullUtil.isNotNull(normalReturnStorage)) {
                    cachedStorageId = normalReturnStorage.getId() + "";
                    cachedStorageName = normalReturnStorage.getStkName() + "";
                }
            }

            // Only the id and shown name are set here, not mStkName; setStorageByPszd then applies
            // the current pszd, so a DELIVERY pszd moves this choice into the temp fields and
            // blanks it.
            context.mStkId = cachedStorageId;
            context.mTvStorage.setText(cachedStorageName);
            setStorageByPszd(PszdEnum.getByName(context.mTvPszd.getText().toString().trim()));
        }
    }


    /**
     * 2.选择库房(适合订货/退货)(通用控件)
     * stkId
     */
    public void showDialogStorage() {
        // Car orders return silently, since doIntent sets their storage from the stored default. A
        // DELIVERY pszd has no storage, and an order-goods order with a fixed storage cannot
        // switch. Order-goods return types ask the dialog for the normal_retreat kind, others for
        // normal. A pick sets mStkId from mResId and the label, not mStkName, and queues a draft
        // save.
        if (Step5Util.getInstance().isCarOrder(context.orderTypeEnum) ||
                Step5Util.getInstance().isCarRedOrder(context.orderTypeEnum))
            return;
        if (PszdEnum.DELIVERY == PszdEnum.getByName(context.mTvPszd.getText().toString().trim())) {
            ToastUtils.normal("转配送商不需要仓库");
            return;
        }
        SaleCarEnum normal = SaleCarEnum.normal;
        //下单:如果有固定仓库,不能切换仓库
        if (Step5Util.getInstance().isDhOrder(context.orderTypeEnum)) {
            if (context.stkFixed) {
                ToastUtils.warning("不能修改仓库");
                return;
            }
            normal = SaleCarEnum.normal;
        } else if (Step5Util.getInstance().isDhRedOrder(context.orderTypeEnum)) {
            normal = SaleCarEnum.normal_retreat;
        }

        List<StorageBean.Storage> allStorageList = new ArrayList<>();
        MyDialogUtil.getInstance().showDialogStorage(context, normal, allStorageList, true, false).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                //选择的仓库
                context.mStkId = item.mResId + "";
                context.mTvStorage.setText(item.mOperName);
                delaySaveCache();
            }
        });
    }


    /**
     * Rebuilds the screen from a loaded order: header fields first, then goods rows and fee rows,
     * then scan-pay handling, title, copy handling and the update menu. The totals shown come from
     * the order's saleAmt and orderAmount, because the row refreshes pass needRefreshSumMoney
     * false. A non-null cacheData marks a draft load, which changes how row prices are read and
     * keeps the add menu. Any exception, such as a non-numeric ware id, ends the load where it
     * happened and goes to doTryCatch.
     */
    public void doUI(OrderBean orderBean, DStep5Bean cacheData) {
        try {
            context.mCurrentData = orderBean;
            context.mStkId = orderBean.getStkId() + "";
            context.mOrderId = orderBean.getId();
            context.cId = String.valueOf(orderBean.getCid());
            context.mKhNm = orderBean.getCustomerName();
            context.mPhone = orderBean.getTel();
            context.mAddress = orderBean.getAddress();
            context.mLinkman = orderBean.getShr();
            context.mMemberId = orderBean.getMid() + "";
            context.mMemberName = orderBean.getSalesmanName();
            context.mSettleType = orderBean.getSettleType();
            context.driverId = orderBean.getDriverId();
            context.driverName = orderBean.getDriverName();
            context.vehicleId = orderBean.getVehId();
            context.vehicleName = orderBean.getVehName();

            //客户
            doTopUI();

            context.mTvSettle.setText(MyStringUtil.show(orderBean.getSettleType()));

            context.mEtBz.setText(orderBean.getRemo());
            context.mEtZdzk.setText(orderBean.getZdzk());
            // The zdzk row may have been hidden by doIntent for lack of the menu right; a loaded
            // non-zero zdzk shows it again so the value is visible.
            if (MyStringUtil.isNotNumberNullOrZero(orderBean.getZdzk()) &&
                    context.mViewZdzk.getVisibility() == View.GONE) {
                //有整单折扣时显示
                context.mViewZdzk.setVisibility(View.VISIBLE);
            }

            context.mTvZje.setText(MyStringUtil.getDecimalTwo(orderBean.getSaleAmt()));
            context.mTvCjje.setText(MyStringUtil.getDecimalTwo(orderBean.getOrderAmount()));

            context.mTvDriver.setText(MyStringUtil.show(context.driverName));
            context.mTvVehicle.setText(MyStringUtil.show(context.vehicleName));

            //红字单据取绝对值
            if (Step5Util.getInstance().isRedMark(context.orderTypeEnum)) {
                // Red-mark orders are stored with negative amounts, so the shown zdzk, saleAmt and
                // orderAmount are replaced by their absolute values; a saleAmt of -50 is shown
                // without the minus sign.
                String zdzk = MyMathUtils.getABS(orderBean.getZdzk());
                context.mEtZdzk.setText(zdzk);

                String saleAmt = MyMathUtils.getABS(orderBean.getSaleAmt());
                context.mTvZje.setText(saleAmt);

                String orderAmount = MyMathUtils.getABS(orderBean.getOrderAmount());
                context.mTvCjje.setText(orderAmount);
            }

            if (MyStringUtil.isNotEmpty(orderBean.getShTime())) {
                context.mTvTime.setText(orderBean.getShTime());
            }


            // The submitted pszd text is shown as it is, except when getBySubmit maps it to
            // DELIVERY, in which case the enum's display name replaces it.
            if (MyStringUtil.isNotEmpty(orderBean.getPszd())) {
                context.mTvPszd.setText(orderBean.getPszd());
                PszdEnum pszd = PszdEnum.getBySubmit(orderBean.getPszd());
                //转配送商时显示配送商的名称
                if (PszdEnum.DELIVERY == pszd) {
                    context.mTvPszd.setText(PszdEnum.DELIVERY.getName());
                }
            }

            if (MyStringUtil.isNotEmpty(orderBean.getEpCustomerId())) {
                setEpCustomerUI(orderBean.getEpCustomerId(), orderBean.getEpCustomerName());
            }
            if (MyStringUtil.isNotEmpty(orderBean.getStkName())) {
                context.mTvStorage.setText(orderBean.getStkName());
            }

            if (MyStringUtil.isNotEmpty(orderBean.getShTime())) {
                context.mTvTime.setText(orderBean.getShTime());
            }

            // A pre-pro name rebuilds mCurrentObjectEvent and shows the fixed row; doFixed, called
            // by the refresh below, nulls the object again when no goods row is reimburse and no
            // fee row needs it.
            if (MyStringUtil.isNotEmpty(orderBean.getPreProName())) {
                context.mCurrentObjectEvent = new ObjectEvent();
                context.mCurrentObjectEvent.setId(orderBean.getPreProId());
                context.mCurrentObjectEvent.setType(orderBean.getPreProType());
                context.mCurrentObjectEvent.setName(orderBean.getPreProName());
                context.mViewFixed.setVisibility(View.VISIBLE);
                context.mTvFixed.setText(context.mCurrentObjectEvent.getName());
            }


            // Shop orders also show freight, order amount and the pay type text.
            if (Step5Util.getInstance().isShopOrder(context.orderTypeEnum)) {
                String freight = MyStringUtil.getDecimalTwo(orderBean.getFreight());
                context.mEtFreight.setText(freight);
                String orderAmount = MyStringUtil.getDecimalTwo(orderBean.getOrderAmount());
                context.mTvOrderAmount.setText(orderAmount);

                String typeStr = MyStringUtil.show(orderBean.getSimplePayTypeStr());
                context.mTvIsPay.setText(typeStr);
            }


            //表格需要转换成商品数据才能显示,[详细商品信息]
            List<OrderWareBean> orderDetailList = orderBean.getList();
            // An order with no goods lines stops here, so fee rows, scan-pay handling, the title
            // marker, copy handling and the update menu are all skipped.
            if (orderDetailList == null || orderDetailList.isEmpty()) {
                return;
            }
            List<ShopInfoBean.Data> detailListTemp = new ArrayList<ShopInfoBean.Data>();
            ShopInfoBean.Data data;
            for (OrderWareBean bean : orderDetailList) {
                data = new ShopInfoBean.Data();
                data.setWareId(Integer.valueOf(bean.getWareId()));
                data.setWareNm(bean.getDetailWareNm());//详细名称
                data.setCurrentXstp(bean.getXsTp());
                data.setFixedId(bean.getFixedId());
                data.setFixedName(bean.getFixedName());
                data.setCurrentDw(bean.getUnitName());//单位

                data.setCurrentCount(bean.getQty());
                data.setCurrentPrice(bean.getDiscountPrice());//最终售价
                data.setCurrentCode(bean.getBeUnit());

                //大单位售价
                if (UnitCodeEnum.S == UnitCodeEnum.getByCode(bean.getBeUnit())) {
                    // The line's salePrice is in the line's own unit, so the other unit's price is
                    // derived with hsNum: a line in unit S gets its max price from
                    // minPriceToMaxPrice, and a line in any other unit gets its min price from
                    // maxPriceToMinPrice.
                    data.setMaxSalePrice(MyUnitUtil.minPriceToMaxPrice(bean.getSalePrice(), bean.getHsNum()));
                    data.setMinSalePrice(bean.getSalePrice());
                } else {
                    data.setMaxSalePrice(bean.getSalePrice());
                    data.setMinSalePrice(MyUnitUtil.maxPriceToMinPrice(bean.getSalePrice(), bean.getHsNum()));
                }

                data.setCurrentSalePrice(bean.getSalePrice());//原单位售价.
                data.setDiscountRate(MyUnitUtil.getPercentByDouble(bean.getDiscountRate()));//折扣率

                // For a draft the stored max and min prices, current sale price and discount rate
                // overwrite the converted values directly, with no unit or percent conversion.
                if (MyNullUtil.isNotNull(cacheData)) {
                    //缓存:缓存的金额有单位转换
                    data.setMaxSalePrice(bean.getSalePrice());
                    data.setMinSalePrice(bean.getMinSalePrice());
                    data.setCurrentSalePrice(bean.getCurrentSalePrice());
                    data.setDiscountRate(bean.getDiscountRate());//折扣率
                }

                data.setWareGg(bean.getUnitSpec());
                data.setCurrentBz(bean.getRemark());
                data.setCurrentProductDate(bean.getProductDate());//生产批次

                data.setLowestSalePrice(bean.getOriginLowestSalePrice());//最低售价.
                data.setWareDj(bean.getDiscountPrice());//最终售价

                //单据类型:红字
                if (Step5Util.getInstance().isRedMark(context.orderTypeEnum)) {
                    // Red-mark quantities arrive negative and are shown as absolute values;
                    // getJsonStr adds the minus sign back on submit.
                    data.setCurrentCount(MyMathUtils.getABS(bean.getQty()));
                }
                //原单位
                data.setHsNum(bean.getOriginHsNum());
                data.setWareDw(bean.getOriginWareDw());
                data.setMinUnit(bean.getOriginMinUnit());
                data.setMaxUnitCode(bean.getOriginMaxUnitCode());
                data.setMinUnitCode(bean.getOriginMinUnitCode());

                data.setHasHistoryPrice(bean.getHasHistoryPrice());
                data.setBeBarCode(bean.getOriginBarCode());
                data.setPackBarCode(bean.getOriginPackBarCode());
                //赠品
                data.setPromIndex(bean.getPromIndex());
                data.setLsPrice(bean.getMaxRetailPrice());
                data.setMinLsPrice(bean.getMinRetailPrice());
                // Each line's promIndex is handed to the shared MyPromotionWareUtil instance in
                // line order as the rows are built.
                MyPromotionWareUtil.getInstance().setPromIndex(bean.getPromIndex());
                WareUtil.setPriceByDetail(data);

                data.setNoPriceTag(bean.getNoPriceTag());
                data.setSupId(bean.getSupId());//供应商id
                data.setSupType(bean.getSupType());//供应商类型
                data.setSupName(bean.getSupName());//供应商名称

                detailListTemp.add(data);
            }
            // The same row objects go into both lists, so an edit made through either list is seen
            // by the other.
            context.mLeftAdapter.getList().addAll(detailListTemp);
            context.mRightAdapter.getList().addAll(detailListTemp);

            // No totals recompute and no draft save: the totals shown remain the ones read from
            // the order above, and the table scrolls to the end.
            refreshAdapterTable(false, false, true);


            //处理费用项目
            List<OrderWareBean> feeList = orderBean.getFeeList();
            // Fee rows go into both fee lists the same way; the fee tab layout is shown only for
            // order-goods and special-price types, though the rows are loaded for any type.
            if (MyCollectionUtil.isNotEmpty(feeList)) {
                //订货和特价单才有
                if (Step5Util.getInstance().isDhOrder(context.orderTypeEnum) ||
                        Step5Util.getInstance().isTjOrder(context.orderTypeEnum)) {
                    context.mCommonTabLayout.setVisibility(View.VISIBLE);
                }

                detailListTemp = new ArrayList<ShopInfoBean.Data>();
                for (OrderWareBean bean : feeList) {
                    data = new ShopInfoBean.Data();
                    data.setWareId(Integer.valueOf(bean.getWareId()));
                    data.setWareNm(bean.getSubWareName());//详细名称
                    data.setCurrentXstp(bean.getXsTp());
                    data.setFixedId(bean.getFixedId());
                    data.setFixedName(bean.getFixedName());
                    data.setCurrentDw(bean.getUnitName());//单位
                    //订单中这个是费用的数量
                    data.setCurrentCount(bean.getQty());
                    data.setCurrentPrice(bean.getPrice());//最终售价
                    data.setCurrentCode(bean.getBeUnit());

                    data.setWareGg(bean.getUnitSpec());
                    data.setWareDj(bean.getPrice());

                    //原单位
                    data.setHsNum(bean.getOriginHsNum());
                    data.setWareDw(bean.getOriginWareDw());
                    data.setMinUnit(bean.getOriginMinUnit());
                    data.setMaxUnitCode(bean.getOriginMaxUnitCode());
                    data.setMinUnitCode(bean.getOriginMinUnitCode());

                    data.setBeBarCode(bean.getOriginBarCode());
                    data.setPackBarCode(bean.getOriginPackBarCode());

                    detailListTemp.add(data);
                }
                context.mLeftAdapterFee.getList().addAll(detailListTemp);
                context.mRightAdapterFee.getList().addAll(detailListTemp);

                refreshAdapterTableFee(false, false, true);
            }


            //扫码付款
            doScanPayUI(orderBean);
            doHeadTitleUI(context.mTvHeadTitle.getText().toString());
            //复制时的问题
            doCopy();
            // Runs after doCopy, which may switch the type to an add type; setMenuListByUpdate
            // returns at once for copies and drafts, keeping the add menu built in doIntent.
            setMenuListByUpdate(orderBean, cacheData);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 新增时的菜单
     */
    public void setMenuListByAdd() {
        //默认提交
        context.mTvHeadRight2.setText("提交");
        // Rebuilds the add-mode menu from scratch. The two submit entries are left out only for
        // special-price orders without the add right. The audit entry is added for car types with
        // the car audit right, and for order-goods, return and special-price types with an audit
        // or special-price add right unless the current pszd is DELIVERY; a null currentPszd
        // counts as allowed. The remaining entries depend on menu rights and the order type.
        context.menuList.clear();

        if (!Step5Util.getInstance().isTjOrder(context.orderTypeEnum) ||
                MyMenuUtil.hasMenuTjOrderAdd(false)) {
            context.menuList.add("提　　交");
            context.menuList.add("提交并打印");
        }

        //车销提交并审批
        if ((Step5Util.getInstance().isCarOrder(context.orderTypeEnum) ||
                Step5Util.getInstance().isCarRedOrder(context.orderTypeEnum)) &&
                MyMenuUtil.hasMenuCarSaveAudit()) {
            context.menuList.add("提交并审批");
        }

        //下单/退货/特价:不是配送商
        if ((Step5Util.getInstance().isDhOrder(context.orderTypeEnum) ||
                Step5Util.getInstance().isDhRedOrder(context.orderTypeEnum) ||
                Step5Util.getInstance().isTjOrder(context.orderTypeEnum)) &&
                (MyMenuUtil.hasMenuOrderSaveAudit() || MyMenuUtil.hasMenuTjOrderAdd(false)) &&
                //不能是配送商
                (context.currentPszd == null || PszdEnum.DELIVERY != PszdEnum.getByName(context.currentPszd.getText()))) {
            context.menuList.add("提交并审批");
        }
        context.menuList.add("历史订单");
        if (Step5Util.getInstance().isTjOrder(context.orderTypeEnum) &&
                MyMenuUtil.hasMenuTjOrderAddFlow(false)) {
            //提交工作流
            context.menuList.add("提交流程");
        }
        if (MyMenuUtil.hasMenuOrderCustomerInfo()) {
            context.menuList.add("客户信息");
        }
        if (MyMenuUtil.hasMenuOrderCombination() && Step5Util.getInstance().isDhOrder(context.orderTypeEnum)) {
            context.menuList.add("加载组合方案");
        }
        if ((MyMenuUtil.hasMenuShareH5() || MyMenuUtil.hasMenuShareH5Pay())
                && Step5Util.getInstance().isDhOrder(context.orderTypeEnum)) {
            context.menuList.add("分享订单");
        }
    }

    /**
     * Replaces the menu for a loaded order, except for copies and drafts, which keep the add menu.
     * History types get print and, with the right, share; message types get an empty menu. Other
     * types get the confirm entry and audit entries only when the type is not ORDER_ALL, hasUpdate
     * allows it and lockTag is not "1", followed by the shared entries.
     */
    private void setMenuListByUpdate(OrderBean bean, DStep5Bean cacheData) {
        if (context.isCopy || MyNullUtil.isNotNull(cacheData)) {
            return;
        }
        context.mTvHeadRight2.setText("");
        context.menuList.clear();
        if (Step5Util.getInstance().isHistoryOrder(context.orderTypeEnum)) {
            context.menuList.add("打　　印");
            if (MyMenuUtil.hasMenuOrderShare()) {
                context.menuList.add("分　　享");
            }
        } else if (Step5Util.getInstance().isFromMessage(context.orderTypeEnum)) {
            //消息进来的不显示菜单
        } else {
            if (context.orderTypeEnum != OrderTypeEnum.ORDER_ALL) {
                //可以修改时才显示
                if (Step5Util.getInstance().hasUpdate(bean.getOrderZt(), bean.getCreateId(), bean.getMid(), context.orderTypeEnum)) {
                    if (MyStringUtil.noEq("1", bean.getLockTag())) {
                        context.mTvHeadRight2.setText("确认\n修改");

                        context.menuList.add("确认修改");

                        //车销审核
                        if ((Step5Util.getInstance().isCarOrder(context.orderTypeEnum) ||
                                Step5Util.getInstance().isCarRedOrder(context.orderTypeEnum)) &&
                                MyMenuUtil.hasMenuCarSaveAudit()) {
                            context.menuList.add("提交并审批");
                        }

                        //下单审核
                        if ((Step5Util.getInstance().isDhOrder(context.orderTypeEnum) ||
                                Step5Util.getInstance().isDhRedOrder(context.orderTypeEnum) ||
                                Step5Util.getInstance().isTjOrder(context.orderTypeEnum)) &&
                                MyMenuUtil.hasMenuOrderSaveAudit()) {
                            context.menuList.add("提交并审批");
                        }
                    }
                }
            }

            context.menuList.add("打　　印");
            context.menuList.add("历史订单");
            if (MyMenuUtil.hasMenuOrderShare()) {
                context.menuList.add("分享快照");
            }
            context.menuList.add("得实打印");
            if (MyMenuUtil.hasMenuOrderCustomerInfo()) {
                context.menuList.add("客户信息");
            }
            //远程打印
            if (MyMenuUtil.hasMenuPrintOnline()) {
                context.menuList.add("远程打印");
            }

            if (MyMenuUtil.hasMenuOrderCombination() && Step5Util.getInstance().isDhOrder(context.orderTypeEnum)) {
                context.menuList.add("加载组合方案");
            }
            if ((MyMenuUtil.hasMenuShareH5() || MyMenuUtil.hasMenuShareH5Pay())
                    && Step5Util.getInstance().isDhOrder(context.orderTypeEnum)) {
                context.menuList.add("分享订单");
            }

            // Special-price flow entries: an order with a flow number offers resubmission only
            // when flowState is "-2" and the login user created it, otherwise a view entry; an
            // order without a flow number lets only its creator submit one.
            if (Step5Util.getInstance().isTjOrder(context.orderTypeEnum)) {
                //有流程
                if (MyStringUtil.isNotEmpty(bean.getFlowNo())) {
                    //被全部被拒绝,可以提交流程
                    if (MyStringUtil.eq("-2", bean.getFlowState()) && MyStringUtil.eq(SPUtils.getID(), bean.getCreateId())) {
                        context.menuList.add("重新提交流程");
                    } else {
                        context.menuList.add("查看流程");
                    }
                } else {
                    //自己创建.可以提交流程
                    if (MyStringUtil.eq(SPUtils.getID(), bean.getCreateId())) {
                        context.menuList.add("提交流程");
                    }
                }
            }

            // The pay status entry appears only for scan-pay types whose order already has a pay
            // order number.
            if (Step5Util.getInstance().isScanPay(context.orderTypeEnum) && MyStringUtil.isNotEmpty(bean.getPayOrderNO())) {
                context.menuList.add("支付状态");
            }
        }


    }

    //copy的操作
    private void doCopy() {
        // A copy becomes a new order: the id goes to 0, the time to now, and each list type is
        // switched to its add type, redoing the view changes doIntent makes for that add type,
        // such as hiding the pszd row or relabelling the time for returns. Types without a mapping
        // keep their type but still lose the id.
        if (context.isCopy) {
            context.mOrderId = 0;
            context.mTvTime.setText(MyTimeUtils.getNowTime());
            //从列表来
            if (context.orderTypeEnum == OrderTypeEnum.ORDER_DHXD_LIST) {//订货
                context.orderTypeEnum = OrderTypeEnum.ORDER_DHXD_ADD;
            } else if (context.orderTypeEnum == OrderTypeEnum.ORDER_TJ_LIST) {//特价
                context.orderTypeEnum = OrderTypeEnum.ORDER_TJ_ADD;
                context.queryAuditModelTj();
            } else if (context.orderTypeEnum == OrderTypeEnum.ORDER_CAR_LIST) {//车销
                context.orderTypeEnum = OrderTypeEnum.ORDER_CAR_ADD;
                //去掉配送点
                context.mViewPszd.setVisibility(View.GONE);
            } else if (context.orderTypeEnum == OrderTypeEnum.ORDER_CAR_RED_LIST) {//退货车销
                context.orderTypeEnum = OrderTypeEnum.ORDER_CAR_RED_ADD;
                //去掉配送点
                context.mViewPszd.setVisibility(View.GONE);
                context.mTvTimeLabel.setText("退货时间");
            } else if (context.orderTypeEnum == OrderTypeEnum.ORDER_RED_LIST) {//退货
                context.orderTypeEnum = OrderTypeEnum.ORDER_RED_ADD;
                //去掉配送点
                context.mViewPszd.setVisibility(View.GONE);
                context.mTvTimeLabel.setText("退货时间");
            } else if (context.orderTypeEnum == OrderTypeEnum.ORDER_TJ_LIST) {
                context.orderTypeEnum = OrderTypeEnum.ORDER_DHXD_ADD;
            }
        }
    }


    /**
     * 是否需要缓存
     */
    public void showDialogCache() {
        // Shown by checkData when submitting offline; confirming writes the draft with isPause
        // true, which stores autoType 1, and closes the screen.
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("是否数据缓存到本地,待网络正常后，自动提交数据?").show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                saveCacheData(true);
                ActivityManager.getInstance().closeActivity(context);
            }
        });
    }


    //刷新完数据后，保存数据
    public void delaySaveCache() {
        // The no-argument Handler binds to the calling thread's looper, so this has to be called
        // from a thread that has one, such as the UI thread. Each call posts its own save 500 ms
        // later; calls are not merged, so several quick edits produce several saves, each reading
        // the table state at the moment it runs.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveCacheData(false);
            }
        }, 500);
    }

    /**
     * An empty goods table writes nothing and removes an earlier draft. The activity result is
     * still set as long as the order is cacheable.
     */
    public void saveCacheData(boolean isPause) {
        // Drafts exist only where isCanCache allows, based on order type and customer name. Header
        // values such as address, time and amounts are taken from the view texts, so the draft
        // stores what is shown.
        if (isCanCache()) {
            List<ShopInfoBean.Data> orderList = context.mRightAdapter.getList();
            if (MyCollectionUtil.isNotEmpty(orderList)) {
                String stkNm = context.mTvStorage.getText().toString().trim();
                String address = context.mEtAddress.getText().toString().trim();
                String phone = context.mEtPhone.getText().toString().trim();
                String shr = context.mEtShr.getText().toString().trim();
                String shTime = context.mTvTime.getText().toString().trim();
                String remo = context.mEtBz.getText().toString().trim();
                String zdzk = context.mEtZdzk.getText().toString().trim();//整单折扣
                String zje = context.mTvZje.getText().toString().trim();//总金额
                String cjje = context.mTvCjje.getText().toString().trim();//成交金额
                String settleType = context.mTvSettle.getText().toString().trim();//结算方式

                DStep5Bean db = new DStep5Bean();
                db.setUserId(SPUtils.getID());
                db.setCompanyId(SPUtils.getCompanyId());
                Log.e("orderTypeEnum", context.orderTypeEnum.getType() + "");
                db.setType(context.orderTypeEnum.getType() + "");
                // autoType records how the draft was written: 1 from the showDialogCache path and
                // 0 from delayed saves.
                if (isPause) {
                    db.setAutoType(1);
                } else {
                    db.setAutoType(0);
                }
                //数据时时情况
                db.setTime(MyTimeUtils.getNowTime());
                db.setRedMark(Step5Util.getInstance().isRedMark(context.orderTypeEnum) ? 1 : 0);
                db.setOrderId(context.mOrderId + "");
                db.setCid(context.cId);
                db.setKhNm(context.mKhNm);
                db.setStkId(context.mStkId);
                db.setStkName(stkNm);
                db.setAddress(address);
                db.setShr(shr);
                db.setTel(phone);
                db.setShTime(shTime);
                // Without a currentPszd the COMPANY name is stored, whereas a current pszd stores
                // its value.
                if (MyNullUtil.isNotNull(context.currentPszd)) {
                    db.setPszd(context.currentPszd.getValue());
                } else {
                    db.setPszd(PszdEnum.COMPANY.getName());
                }

                db.setEpCustomerId(context.mEpCustomerId);
                db.setEpCustomerName(context.mEpCustomerName);
                db.setSettleType(settleType);//结算方式
                db.setRemo(remo);
                db.setMid(context.mMemberId);//业务员ID
                db.setMemberNm(context.mMemberName);//业务员姓名
                db.setZdzk(zdzk);//整单折扣
                db.setZje(zje);//商品金额
                db.setCjje(cjje);//成交金额

                db.setOrderUuid(context.mOrderUuid);
                db.setDriverId(context.driverId);
                db.setDriverName(context.driverName);
                db.setVehId(context.vehicleId);
                db.setVehName(context.vehicleName);
                if (MyNullUtil.isNotNull(context.mCurrentObjectEvent)) {
                    db.setPreProId(context.mCurrentObjectEvent.getId());
                    db.setPreProType(context.mCurrentObjectEvent.getType());
                    db.setPreProName(context.mCurrentObjectEvent.getName());
                } else {
                    db.setPreProId(null);
                    db.setPreProType(null);
                    db.setPreProName(null);
                }
                // Goods and fee rows are stored separately as JSON of the table rows themselves.
                db.setOrderxx(JSON.toJSONString(orderList));
                db.setJsonFee(JSON.toJSONString(context.mRightAdapterFee.getList()));

                // firstDel is true only on the first write made through this helper and is cleared
                // right after.
                MyDataUtils.getInstance().saveStep5(db, firstDel);
                firstDel = false;
            } else {
                // An empty goods table deletes any existing draft instead of writing one.
                context.delCacheData();
            }

            //返回结果，如果有刷新，那么可刷新
            Intent intent = new Intent();
            // Result code 0 with state true and count 2 is set on every cacheable save, including
            // one that deleted the draft.
            intent.putExtra("state", true);
            intent.putExtra("count", 2);
            context.setResult(0, intent);
        }
    }

    /************************************************************************
     * 提交成功
     ***********************************************************************/
    public void submitSuccess() {
        // On success the draft is deleted first, then the result with state true is set, an
        // OrderEvent is posted on the bus, a toast is shown and the screen closed.
        context.delCacheData();
        //编辑后需要返回
        Intent intent = new Intent();
        intent.putExtra("state", true);
        context.setResult(0, intent);
        BusProvider.getBus().post(new OrderEvent());

        ToastUtils.showCustomToast("操作成功");
        ActivityManager.getInstance().closeActivity(context);
    }

    //配置界面
    public void doOrderConfig(OrderConfigBean bean) {
        // A null config changes nothing. Red-mark and special-price orders always allow price
        // editing, while other orders follow the config. The flag is pushed into the right adapter
        // and is also read by chooseWare and showDialogTable; the table is redrawn without a draft
        // save.
        if (bean != null) {
            //单据类型:红字|特价默认改价
            if (Step5Util.getInstance().isRedMark(context.orderTypeEnum) ||
                    Step5Util.getInstance().isTjOrder(context.orderTypeEnum)) {
                context.mEditPrice = true;
            } else {
                context.mEditPrice = bean.getEditPrice();
            }
            context.mRightAdapter.setEditPrice(context.mEditPrice);

            context.mTagWare = bean.getTagWare();

            refreshAdapterTable(true, false, false);
        }
    }

    public boolean checkData() {
        // Checks run in order and the first failure returns false with its own message: a customer
        // name shown, at least one goods row, a fixed object when a reimburse row needs one, an ep
        // customer when the pszd requires it, then getJsonStr's row checks, then the network.
        // getJsonStr also rebuilds mJsonStr and mJsonFee, so a true result means both hold the
        // current tables.
        if (MyStringUtil.isEmpty(context.mTvKhNm.getText().toString().trim())) {
            ToastUtils.normal("请选择客户");
            return false;
        }

        List<ShopInfoBean.Data> orderList = context.mRightAdapter.getList();
        if (MyCollectionUtil.isEmpty(orderList)) {
            ToastUtils.showLongCustomToast("请添加商品+");
            return false;
        }
        //固定厂家订单
        if (context.mIsFixedDd && MyNullUtil.isNull(context.mCurrentObjectEvent)) {
            ToastUtils.error("请选择代垫厂家");
            return false;
        }
        //可以绑定的EP配送点
        if (MyNullUtil.isNotNull(context.currentPszd) &&
                MyTrueUtil.isTrue(context.currentPszd.getHasEp()) &&
                MyStringUtil.isEmpty(context.mEpCustomerId)) {
            ToastUtils.error("请选择" + context.currentPszd.getEpLabel());
            return false;
        }
        //验证数据:价格和数量是否都有,数量
        boolean jsonStr = getJsonStr();
        if (jsonStr) {
            return false;
        }
        // Offline submission fails even when every row is valid; for cacheable orders the user is
        // offered to keep a draft instead.
        if (!MyNetWorkUtil.isNetworkConnected()) {
            ToastUtils.showCustomToast("网络不流通，请检查网络是否正常");
            //缓存
            if (isCanCache()) {
                showDialogCache();
            }
            return false;
        }
        return true;
    }

    //是否可以缓存
    public boolean isCanCache() {
        // Delegates to Step5Util with the order type and the customer name.
        return Step5Util.getInstance().isCanCache(context.orderTypeEnum, context.mKhNm);
    }


    //根据单据类型设置表头
    public void setEnableByTableTitle(OrderTypeEnum orderTypeEnum,
                                      TextView tvWareNm, View viewProduceDate, View viewDel,
                                      View viewCount, View viewPrice, View viewAmount, TextView tvPriceTitle) {
        //商城订单的名称不可以搜索
        if (Step5Util.getInstance().isShopOrder(orderTypeEnum)) {
            // Shapes the table header for the order type: shop orders lock the name column, the
            // produce date column follows the type or the isOpenProduceDateBatch config read when
            // this helper was built, the delete column follows hasDel, and only-count types hide
            // count, price and amount, except that special-price orders show count and price and
            // retitle the price column.
            tvWareNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
            tvWareNm.setEnabled(false);
        }
        //生产日期
        if (Step5Util.getInstance().hasProduceDate(orderTypeEnum) || isOpenProduceDateBatch) {
            viewProduceDate.setVisibility(View.VISIBLE);
        } else {
            viewProduceDate.setVisibility(View.GONE);
        }

        //1.是否显示删除按钮
        if (Step5Util.getInstance().hasDel(orderTypeEnum)) {
            viewDel.setVisibility(View.VISIBLE);
        } else {
            viewDel.setVisibility(View.GONE);

        }
        //2.是否显示数量
        if (Step5Util.getInstance().hasOnlyCount(orderTypeEnum)) {
            viewCount.setVisibility(View.GONE);
            viewPrice.setVisibility(View.GONE);
            viewAmount.setVisibility(View.GONE);
        } else {
            viewCount.setVisibility(View.VISIBLE);
            viewPrice.setVisibility(View.VISIBLE);
            viewAmount.setVisibility(View.VISIBLE);
        }
        //特殊处理特价单
        if (Step5Util.getInstance().isTjOrder(orderTypeEnum)) {
            viewCount.setVisibility(View.VISIBLE);
            viewPrice.setVisibility(View.VISIBLE);
        }

        if (Step5Util.getInstance().isTjOrder(context.orderTypeEnum)) {
            tvPriceTitle.setText("折后单价");
        }
    }

    //统计每个商品在表格中出现的次数
    public void setRepeatMap() {
        // Counts how often each ware id occurs in the left list of the active table and hands the
        // map to that adapter. Which table is counted depends on hasFee, not on which refresh
        // method called this. Example: ware ids 5, 7 and 5 give 5 mapped to 2 and 7 mapped to 1.
        if (context.hasFee) {
            Map<Integer, Integer> map = new HashMap<>();
            for (ShopInfoBean.Data data : context.mLeftAdapterFee.getList()) {
                int wareId = data.getWareId();
                if (map.containsKey(wareId)) {
                    int num = map.get(wareId);
                    num++;
                    map.put(wareId, num);
                } else {
                    map.put(wareId, 1);
                }
            }
            context.mLeftAdapterFee.setRepeatMap(map);
        } else {
            Map<Integer, Integer> map = new HashMap<>();
            for (ShopInfoBean.Data data : context.mLeftAdapter.getList()) {
                int wareId = data.getWareId();
                if (map.containsKey(wareId)) {
                    int num = map.get(wareId);
                    num++;
                    map.put(wareId, num);
                } else {
                    map.put(wareId, 1);
                }
            }
            context.mLeftAdapter.setRepeatMap(map);
        }
    }

    public void refreshAdapterTable(boolean needRefreshSumMoney, boolean needSaveCache,
                                    boolean needScroll2End) {
        // Same as the four-argument form, without opening the edit dialog afterwards.
        refreshAdapterTable(needRefreshSumMoney, needSaveCache, needScroll2End, false);
    }

    /***
     * @param needSaveCache      是否需要缓存数据:表格操作如删除/增加需要缓存数据
     * @param needRefreshSumMoney 是否需要底部统计数据
     */
    public void refreshAdapterTable(boolean needRefreshSumMoney, boolean needSaveCache,
                                    boolean needScroll2End, boolean show) {
        // doFixed runs first so the flags it sets on the activity and the right adapter are
        // current before the adapters are notified. Then the repeat map, both adapters, the count
        // label and, when asked, totals, a delayed draft save and scrolling are updated. Hiding
        // and showing the right scroll view forces it to redraw, and with show set, delayShow
        // opens the edit dialog for the last row.
        doFixed();
        setRepeatMap();
        //通知更新UI
        context.mLeftAdapter.notifyDataSetChanged();
        context.mRightAdapter.notifyDataSetChanged();

        //设置数量
        TableTotalBean bean = getTableSumMoney();
        String totalCount = bean.getTotalCount();//这个是大数量+小数量合计
        context.mTvTotalCount.setText(MyStringUtil.isEmpty(totalCount) ? "" : "数量：" + totalCount);

        //设置总额
        if (needRefreshSumMoney) {
            setSumMoney(bean);
        }
        //是否保存缓存
        if (needSaveCache) {
            delaySaveCache();
        }
        //是否滚动
        MyRecyclerViewUtil.scrollBottom(context.mLvTableContentLeft, context.mLvTableContentRight, needScroll2End, context.mLeftAdapter.getCount());
        //隐藏再显示,刷新右边表格
        context.mSvTableContentRight.setVisibility(View.GONE);
        context.mSvTableContentRight.setVisibility(View.VISIBLE);

        if (show) {
            delayShow();
        }
    }


    //延时显示
    public void delayShow() {
        // Opens the edit dialog on the last goods row after 300 ms, making it the current item.
        // The row count is checked now and read again when the runnable fires, so rows added or
        // removed in between change which row is chosen.
        if (context.mRightAdapter.getCount() > 0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    context.mCurrentPosition = context.mRightAdapter.getCount() - 1;
                    context.mCurrentItem = context.mRightAdapter.getList().get(context.mCurrentPosition);
                    showDialogTable(TableClickEnum.SHOW_DIALOG, false);
                }
            }, 300);
        }
    }

    /**
     * Fee-table counterpart of refreshAdapterTable: it reruns only doFixedFee, so the goods flags
     * from the last doFixed stay as they were, and it neither forces the scroll view redraw nor
     * offers the edit dialog. Totals still cover both tables.
     */
    public void refreshAdapterTableFee(boolean needRefreshSumMoney, boolean needSaveCache,
                                       boolean needScroll2End) {
        //固定厂家订单
        doFixedFee();
        setRepeatMap();
        //通知更新UI
        context.mLeftAdapterFee.notifyDataSetChanged();
        context.mRightAdapterFee.notifyDataSetChanged();
        //设置数量
        TableTotalBean bean = getTableSumMoney();
        String totalCount = bean.getTotalCount();//这个是大数量+小数量合计

        context.mTvTotalCount.setText(MyStringUtil.isEmpty(totalCount) ? "" : "数量：" + totalCount);

        //设置总额
        if (needRefreshSumMoney) {
            setSumMoney(bean);
        }
        //是否保存缓存
        if (needSaveCache) {
            delaySaveCache();
        }
        //是否滚动
        MyRecyclerViewUtil.scrollBottom(context.mLvTableContentLeftFee, context.mLvTableContentRightFee, needScroll2End, context.mLeftAdapterFee.getCount());
    }

    /**
     * Derives the fixed flags from the goods rows: any reimburse row sets both mIsFixed and
     * mIsFixedDd and ends the scan, while a self-run row sets only mIsFixed. Example: rows of
     * normal and self-run give mIsFixed true and mIsFixedDd false; adding one reimburse row makes
     * both true.
     */
    private void doFixed() {
        context.mIsFixed = false;
        context.mIsFixedDd = false;//默认false
        for (ShopInfoBean.Data data : context.mLeftAdapter.getList()) {
            SaleTypeEnum bctEnum = SaleTypeEnum.getByName(data.getCurrentXstp());
            if (bctEnum == SaleTypeEnum.REIMBURSE) {//有任何一个报销就是代垫订单
                context.mIsFixed = true;
                context.mIsFixedDd = true;
                break;
            } else if (bctEnum == SaleTypeEnum.SELF_RUN) {
                context.mIsFixed = true;
            }
        }
        // The fixed row shows when goods or fees need it; when neither does, the chosen
        // mCurrentObjectEvent is dropped, so saveCacheData stores no pre-pro values and checkData
        // no longer asks for one.
        if (MyTrueUtil.isTrue(context.mIsFixedDd) || MyTrueUtil.isTrue(context.mIsFeeDd)
        ) {
            context.mViewFixed.setVisibility(View.VISIBLE);
        } else {
            context.mCurrentObjectEvent = null;
            context.mViewFixed.setVisibility(View.GONE);
        }
        // The fixed column in the table header follows mIsFixed, so self-run rows alone already
        // show it.
        if (context.mIsFixed) {
            context.mViewTableTitleFixed.setVisibility(View.VISIBLE);
        } else {
            context.mViewTableTitleFixed.setVisibility(View.GONE);
        }
        context.mRightAdapter.setIsFixed(context.mIsFixed);

    }

    /**
     * Sets mIsFeeDd when any fee row's sale type text contains "代垫", then shows or hides the fixed
     * row from this and mIsFixedDd. Unlike doFixed, hiding the row here leaves mCurrentObjectEvent
     * in place.
     */
    private void doFixedFee() {
        context.mIsFeeDd = false;
        //厂家订单:费用
        for (ShopInfoBean.Data data : context.mRightAdapterFee.getList()) {
            if (MyStringUtil.isNotEmpty(data.getCurrentXstp())
                    && data.getCurrentXstp().contains("代垫")) {
                context.mIsFeeDd = true;
                break;
            }
        }
        if (MyTrueUtil.isTrue(context.mIsFixedDd) || MyTrueUtil.isTrue(context.mIsFeeDd)
        ) {
            context.mViewFixed.setVisibility(View.VISIBLE);
        } else {
            context.mViewFixed.setVisibility(View.GONE);
        }
    }


    //表格点击事件
    public void showDialogTable(TableClickEnum clickEnum, boolean changeWare) {
        // Opens the edit dialog on the current goods row, with price fields editable unless
        // isNotEditPrice says otherwise for the price setting, sale type and row. Confirmation
        // writes the values back, redraws with a draft save, and then either adds data through the
        // activity when changeWare is set or refreshes the row's gifts.
        boolean cannotEdit =
                Step5Util.getInstance().isNotEditPrice(context.mEditPrice,
                        context.mCurrentItem.getCurrentXstp(),
                        context.mCurrentItem);
        MyChooseWareDialog chooseWare3Dialog = new MyChooseWareDialog(context, context.orderTypeEnum,
                Step5Util.getInstance().hasOnlyCount(context.orderTypeEnum), context.cId, !cannotEdit);

        chooseWare3Dialog.showUI(context.mCurrentItem, null, false);
        chooseWare3Dialog.setOnOkListener(new MyChooseWareDialog.OnOkListener() {
            @Override
            public void setOnOkListener(String currentXstp, String fixedId, String fixedName, String count, String price, String unit, String currentCode, String bz, String lineQty, String wareTotalQtyAndBig, String discountPrice, String discountRate, int isGoodsLine, String lsPriceD, String minLsPriceD) {
                context.mCurrentItem.setCurrentXstp(currentXstp);//销售类型
                context.mCurrentItem.setFixedId(fixedId);//现在的费用类型
                context.mCurrentItem.setFixedName(fixedName);//现在的费用类型名称
                context.mCurrentItem.setCurrentDw(unit);

                context.mCurrentItem.setCurrentCode(currentCode);
                context.mCurrentItem.setCurrentCount(MyStringUtil.isEmpty(count) ? "" : count);
                context.mCurrentItem.setCurrentPrice(MyStringUtil.isEmpty(price) ? "" : price);
                context.mCurrentItem.setCurrentSalePrice(discountPrice);
                context.mCurrentItem.setDiscountRate(discountRate);
                context.mCurrentItem.setCurrentBz(bz);
                // A lone "." left in a retail price field is stored as empty.
                String lsPrice = lsPriceD.equals(".") ? "" : lsPriceD;
                String minLsPrice = minLsPriceD.equals(".") ? "" : minLsPriceD;
                context.mCurrentItem.setLsPrice(lsPrice);
                context.mCurrentItem.setMinLsPrice(minLsPrice);
                refreshAdapterTable(true, true, false);
                if (changeWare) {
                    context.addData(false, false, false, false);
                } else {
                    //修改
                    doPromotionWare(false);
                }
            }
        });

    }

    public void showDialogTableFee() {
        // Fee-row edit dialog: confirmation writes sale type, fixed fields, unit, code, count and
        // price, storing an empty count or price as "", and redraws the fee table with a draft
        // save.
        MyChooseWareFeeDialog chooseWare3Dialog = new MyChooseWareFeeDialog(context);
        chooseWare3Dialog.showUI(context.mCurrentItemFee, false);
        chooseWare3Dialog.setOnOkListener(new MyChooseWareFeeDialog.OnOkListener() {
            @Override
            public void setOnOkListener(String currentXstp, String fixedId, String fixedName, String count, String price, String unit, String currentCode) {
                context.mCurrentItemFee.setCurrentXstp(currentXstp);//销售类型
                context.mCurrentItemFee.setFixedId(fixedId);//现在的费用类型
                context.mCurrentItemFee.setFixedName(fixedName);//现在的费用类型名称
                context.mCurrentItemFee.setCurrentDw(unit);

                context.mCurrentItemFee.setCurrentCode(currentCode);
                //费用
                context.mCurrentItemFee.setCurrentCount(MyStringUtil.isEmpty(count) ? "" : count);
                context.mCurrentItemFee.setCurrentPrice(MyStringUtil.isEmpty(price) ? "" : price);
                refreshAdapterTableFee(true, true, false);
            }
        });
    }

    //搜索商品弹窗
    public void showDialogSearchWare(final String search) {
        // Searches within the current storage and customer; each picked ware goes through addWare,
        // so red-mark orders still pass through the edit dialog.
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
     * 扫码付款的UI界面
     */
    private void doScanPayUI(OrderBean bean) {
        //扫码付款
        if (OrderTypeEnum.ORDER_DHXD_SCAN_PAY == context.orderTypeEnum) {
            // Only the scan-pay type reaches here: isPay "1" shows a paid tip, an existing pay
            // order number starts a status query, and otherwise the amount to collect is shown.
            if (MyStringUtil.eq("1", bean.getIsPay())) {
                MyDialogUtil.getInstance().showDialogTip(context, "支付成功");
            } else {
                if (MyStringUtil.isNotEmpty(bean.getPayOrderNO())) {
                    context.queryScanPayStatus();
                } else {
                    showDialogPayTip(bean.getOrderAmount() + "");
                }
            }
        }
    }

    /**
     * A single-button tip with the amount as given; doScanPayUI passes the order amount turned
     * into text by string concatenation.
     */
    public void showDialogPayTip(String money) {
        new NormalDialog(context).content("支付金额：" + money + "元\n请扫描对方付款码")
                .btnNum(1).btnText("知道了")
                .show();
    }

    public void showDialogHistoryPrice(String custId, ShopInfoBean.Data data) {
        // Opens the history price dialog for the row's ware id and name; nothing is written back
        // to the row.
        MyDialogUtil.getInstance().showDialogHistoryPrice(context, custId, data.getWareId(), data.getWareNm(), null);
    }

    //选择生产日期批次
    public void showDialogProduceDateRelevance(final String wId, String custId, String produceDate) {
        // The picked batch sets produce date, batch number and sswId on the current goods row, all
        // of which getJsonStr then sends.
        MyProduceDateBatchDialog dialog = new MyProduceDateBatchDialog(context, wId, custId, produceDate);
        dialog.showUI();
        dialog.setOnItemClickListener(new MyProduceDateBatchDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(ProduceDateBatchBean bean) {
                //保存
                context.mCurrentItem.setCurrentProductDate(bean.getProductDate());
                context.mCurrentItem.setBatchNo(bean.getBatchNo());
                context.mCurrentItem.setSswId(bean.getSswId());

                context.mRightAdapter.getList().set(context.mCurrentPosition, context.mCurrentItem);
                refreshAdapterTable(true, true, false);
            }
        });
    }


    //查询当前商品的促销赠品
    private void doPromotionWare(boolean isDel) {
        if (MyTrueUtil.notTrue(true)) {
            return;
        }
        //非赠品且非红单
        if (!MyPromotionWareUtil.getInstance().isPromotionWare(context.mCurrentItem) &&
                !Step5Util.getInstance().isRedMark(context.orderTypeEnum)
        ) {
            //如果要删除数量为0,购买0获赠
            if (MyTrueUtil.isTrue(isDel)) {
                // Only non-gift rows of non-red orders query gifts. For a delete the count is set
                // to "0" before the query, so the request reflects a purchase of zero.
                context.mCurrentItem.setCurrentCount("0");
            }
            //修改数量/单位的时候才是'商品赠品'
            MyParsentUtil.getInstance().queryPromotionWare(context, context.cId,
                    context.mCurrentItem, context.orderTypeEnum).setOnPromotionWareListListener(new OnPromotionWareListListener() {
                @Override
                public void onPromotionWareListListener(List<PromotionWareBean> promotionWares) {
                    //移除所有商品的赠品
                    List<ShopInfoBean.Data> allSameWare = new ArrayList<>();
                    // Removes every gift row sharing the current row's promIndex from both lists
                    // before the new gifts go in, so repeated edits replace gifts instead of
                    // piling them up.
                    ShopInfoBean.Data data = null;
                    for (int i = 0; i < context.mRightAdapter.getList().size(); i++) {
                        data = context.mRightAdapter.getList().get(i);
                        //商品是促销品且是同一个赠品标记
                        if (MyPromotionWareUtil.getInstance().isPromotionWare(data) &&
                                MyStringUtil.eq(data.getPromIndex(), context.mCurrentItem.getPromIndex())) {
                            allSameWare.add(data);
                        }
                    }
                    //剔除所有相同的
                    context.mLeftAdapter.getList().removeAll(allSameWare);
                    context.mRightAdapter.getList().removeAll(allSameWare);
                    if (MyCollectionUtil.isNotEmpty(promotionWares)) {
                        //新增加的赠品的追加标记
                        if (MyStringUtil.isEmpty(context.mCurrentItem.getPromIndex())) {
                            // A row getting gifts for the first time receives a new promIndex from
                            // getPromIndexAppend, which its gifts then share.
                            context.mCurrentItem.setPromIndex(MyPromotionWareUtil.getInstance().getPromIndexAppend());
                        }

                        for (PromotionWareBean p : promotionWares) {
                            //组建需要添加的
                            ShopInfoBean.Data promotionWare = MyPromotionWareUtil.getInstance().getPromotionWare(p, context.mCurrentItem.getPromIndex());
                            // Each gift is inserted at mCurrentPosition + 1, so later gifts push
                            // earlier ones down and the final order is the reverse of the returned
                            // list; gifts A then B after the row at index 3 end up as B at 4 and A
                            // at 5.
                            context.mLeftAdapter.getList().add((context.mCurrentPosition + 1), promotionWare);
                            context.mRightAdapter.getList().add((context.mCurrentPosition + 1), promotionWare);
                        }
                    }
                    refreshAdapterTable(true, true, false);
                }
            });
        }
    }

    /**
     * 加载组合方案
     *
     * @param activity     Activity
     * @param newDataList  新方案
     * @param currentWares 当前订单
     */
    public void doCombinationHttp(Activity activity, List<ShopInfoBean.Data> newDataList, List<ShopInfoBean.Data> currentWares) {
        // Loads a combination plan. When a result arrives, both goods lists are cleared, each sub
        // item is converted with promIndex "-1" and appended to newDataList, and the whole of
        // newDataList goes into the table, so rows the caller already placed in that list are
        // kept. Fee lists are not touched.
        MyParsentUtil.getInstance().queryPromotionCombinationWare(activity, context.cId, currentWares, context.orderTypeEnum).setOnPromotionCombinationWareListListener(new OnPromotionCombinationWareListListener() {
            @Override
            public void onPromotionCombinationWareListListener(List<PromotionBillBackDTO> promotionCombinationWares) {

                if (Objects.nonNull(promotionCombinationWares)) {
                    //清空原有订单，添加新组合产品
                    OrderEditUtil.this.context.mLeftAdapter.getList().clear();
                    OrderEditUtil.this.context.mRightAdapter.getList().clear();
                    for (PromotionBillBackDTO promotionBillBackDTO : promotionCombinationWares) {
                        List<PromotionCombinationWareSubDTO> promotionCombinationWareSubDTOS = promotionBillBackDTO.getPromotionCombinationWareSubDTOS();
                        for (PromotionCombinationWareSubDTO promotionCombinationWareSubDTO : promotionCombinationWareSubDTOS) {
                            ShopInfoBean.Data data = new ShopInfoBean.Data();
                            ShopInfoBean.Data promotionCombinationWare = MyPromotionWareUtil.getInstance().getPromotionCombinationWare(promotionCombinationWareSubDTO, "-1");//设置promIndex为-1
                            newDataList.add(promotionCombinationWare);

                        }
                    }
                    OrderEditUtil.this.context.mLeftAdapter.getList().addAll(newDataList);
                    OrderEditUtil.this.context.mRightAdapter.getList().addAll(newDataList);
                    refreshAdapterTable(true, true, true);
                }
                ToastUtils.success("方案商品加载完成。");
            }
        });
    }


    /**
     * 设置仓库
     *
     * @param pszdEnum
     */
    public void setStorageByPszd(PszdEnum pszdEnum) {
        // Moves the storage between the active and temp fields as the pszd changes. DELIVERY
        // stashes the current id and shown name, if an id is set, and blanks the storage; COMPANY
        // and COMPANY_EP restore the stash when one exists; other values change nothing. Example:
        // storage "12" followed by DELIVERY leaves mStkId "" and mTempStkId "12", and COMPANY
        // brings "12" back with its name. The stash is not cleared on restore, so a later COMPANY
        // pick restores it again.
        if (PszdEnum.COMPANY == pszdEnum) {//公司自行配送(一级)
            if (MyStringUtil.isNotEmpty(context.mTempStkId)) {
                context.mStkId = context.mTempStkId;
                context.mStkName = context.mTempStkName;
                context.mTvStorage.setText(context.mTempStkName);
            }
        } else if (PszdEnum.DELIVERY == pszdEnum) {//对方配送(一级)
            if (MyStringUtil.isNotEmpty(context.mStkId)) {
                context.mTempStkId = context.mStkId;
                context.mTempStkName = context.mTvStorage.getText().toString().trim();
            }
            context.mStkId = "";
            context.mStkName = "";
            context.mTvStorage.setText("");
        } else if (PszdEnum.COMPANY_EP == pszdEnum) { //公司自行配送(二级)
            if (MyStringUtil.isNotEmpty(context.mTempStkId)) {
                context.mStkId = context.mTempStkId;
                context.mStkName = context.mTempStkName;
                context.mTvStorage.setText(context.mTempStkName);
            }
        }
    }
}
