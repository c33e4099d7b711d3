package com.torlelio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;

import cn.droidlover.xdroidmvp.kit.MyKeyboardUtil;
import cn.droidlover.xdroidmvp.router.Router;

import com.torlelio.common.AuditNeedCheckEnum;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.common.DraftBoxTypeEnum;
import com.torlelio.common.OrderPageEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.PurchaseOrderTypeEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.common.WaterMaskEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 打开的Activity的登记（MyApp在每个Activity创建和销毁时登记）和页面跳转。
 * 页面用类名指定，这个类不必等每个页面都能编译。
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final List<Activity> mActivitys;

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    private ActivityManager() {
        mActivitys = Collections.synchronizedList(new LinkedList<>());
    }

    public List<Activity> getActivitys() {
        return mActivitys;
    }

    public void pushActivity(Activity act) {
        if (!mActivitys.contains(act)) {
            mActivitys.add(act);
        }
    }

    public void popActivity(Activity act) {
        mActivitys.remove(act);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            mActivitys.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        List<Activity> list = new ArrayList<>(mActivitys);
        for (Activity activity : list) {
            activity.finish();
        }
        mActivitys.clear();
    }

    /**
     * 退出应用：结束所有Activity
     */
    public void exit() {
        finishAllActivity();
    }

    public void closeActivity(Activity activity) {
        Router.pop(activity);
        MyKeyboardUtil.closeKeyboard(activity);
    }

    public void jumpActivity(Activity activity, Class cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public void jumpMainActivity(Activity activity, Class cls) {
        finishAllActivity();
        jumpActivity(activity, cls);
    }

    public void jumpGPS(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
    }

    /**
     * 按类名打开的页面
     */
    private Intent newIntent(Context context, String className) {
        Intent intent = new Intent();
        intent.setClassName(context, className);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static String str(Object obj) {
        return obj == null ? null : String.valueOf(obj);
    }

    // ---- start ----

    /**
     * 网页
     */
    public void jumpToWebX5Activity(Context context, String url, String title) {
        Intent intent = newIntent(context, "com.torlelio.view.web.ui.WebX5Activity");
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    // ---- customer ----

    /**
     * 客户：新增，修改，查看
     */
    public void jumpToCustomerEditActivity(Activity activity, TypeEnum type, String clientId, String customerType) {
        if (type == null) {
            type = TypeEnum.ADD;
        }
        Intent intent = newIntent(activity, "com.torlelio.view.customer.ui.CustomerEditActivity");
        intent.putExtra("type", type.getType());
        intent.putExtra("clientId", clientId);
        intent.putExtra("customer_type", customerType);
        activity.startActivity(intent);
    }

    /**
     * 客户管理（拜访，下单，选择供应商等）
     */
    public void jumpToClientManagerActivity(Activity activity, OrderTypeEnum type) {
        if (type == null) {
            type = OrderTypeEnum.ORDER_CUSTOMER_ADD;
        }
        Intent intent = newIntent(activity, "com.torlelio.view.customer.ui.CustomerManagerActivity");
        intent.putExtra("type", type.getType());
        activity.startActivity(intent);
    }

    /**
     * 通话记录（通话结束后）
     */
    public void jumpMcCallRecordsActivity(Activity activity, Bundle bundle) {
        Intent intent = newIntent(activity, "com.torlelio.view.customer.ui.McCallRecordsActivity");
        intent.putExtra("linkman", bundle);
        activity.startActivity(intent);
    }

    /**
     * 联系记录详情
     */
    public void jumpMcRecordsDetailActivity(Context context, Bundle bundle) {
        Intent intent = newIntent(context, "com.torlelio.view.customer.ui.McRecordsDetailActivity");
        intent.putExtra("tag", bundle);
        context.startActivity(intent);
    }

    /**
     * 文件（照片，视频...）按日期
     */
    public void jumpMcFileDateListActivity(Activity activity, int fileType) {
        Intent intent = newIntent(activity, "com.torlelio.view.customer.ui.McFileQueryList");
        intent.putExtra("fileType", fileType);
        activity.startActivity(intent);
    }

    /**
     * 文件（音频，文档...）按日期的列表
     */
    public void jumpMcFileDateTableListActivity(Activity activity, int fileType) {
        Intent intent = newIntent(activity, "com.torlelio.view.customer.ui.McFileQueryTableList");
        intent.putExtra("fileType", fileType);
        activity.startActivity(intent);
    }

    /**
     * 选择文件
     */
    public void jumpMcFileListActivity(Activity activity, int fileType) {
        Intent intent = newIntent(activity, "com.torlelio.view.customer.ui.FileListActivity");
        intent.putExtra("file_picker_type", fileType);
        activity.startActivity(intent);
    }

    /**
     * 自助点餐
     */
    public void jumpSelfOrderingActivity(Activity activity, int type) {
        activity.startActivity(newIntent(activity, "com.torlelio.view.customer.ui.SelfOrderingActivity"));
    }

    /**
     * 拜访（流程）：拍照水印，我的足迹
     */
    public void jumpToFlowActivity(Activity activity, WaterMaskEnum waterMaskEnum) {
        Intent intent = newIntent(activity, "com.torlelio.view.flow.ui.FlowActivity");
        intent.putExtra("type", waterMaskEnum == null ? 0 : waterMaskEnum.getType());
        activity.startActivity(intent);
    }

    public void jumpToFlowPageActivity(Activity activity, WaterMaskEnum waterMaskEnum) {
        Intent intent = newIntent(activity, "com.torlelio.view.flow.ui.FlowPageActivity");
        intent.putExtra("type", waterMaskEnum == null ? 0 : waterMaskEnum.getType());
        activity.startActivity(intent);
    }

    // ---- sales ----

    /**
     * 来到进销存订单页
     */
    public void jumpToStep5Activity(Activity activity, OrderTypeEnum xdtype, Integer ddId, String clientname, String orderZt, Integer isMInt, String orderNo, int openBox, boolean is_close) {
        if (null == xdtype) {
            xdtype = OrderTypeEnum.ORDER_DHXD_ADD;
        }
        if (null == ddId) {
            ddId = 0;
        }
        if (null == orderZt) {
            orderZt = "未审核";
        }
        if (null == isMInt) {
            isMInt = 0;
        }
        Intent intent = newIntent(activity, "com.torlelio.view.step.ui.OrderEditActivity");
        intent.putExtra("xdType", xdtype.getType());
        intent.putExtra("dd_Id", ddId.intValue());
        intent.putExtra("clientName", clientname);
        intent.putExtra("orderZt", orderZt);
        intent.putExtra("isMe", isMInt.intValue());
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("redMark", openBox);
        intent.putExtra("copy", is_close);
        activity.startActivity(intent);
    }

    /**
     * 销售单详情（发票，退货）
     */
    public void jumpToSaleDetailActivity(Activity activity, CheckTypeEnum check_type, SaleTabEnum tabEnum, String dd_Id, String orderNo, boolean landscape) {
        if (MyNullUtil.isNull(tabEnum)) {
            tabEnum = SaleTabEnum.ALL;
        }
        Intent intent = newIntent(activity, "com.torlelio.view.sale.ui.SaleEditActivity");
        intent.putExtra("dd_Id", dd_Id);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("xdType", OrderTypeEnum.ORDER_SALE.getType());
        intent.putExtra("tab", tabEnum.getType());
        intent.putExtra("check_type", check_type == null ? null : check_type.getType());
        intent.putExtra("landscape", landscape);
        activity.startActivity(intent);
    }

    /**
     * 销售单（发票，退货）列表
     */
    public void jumpToSaleActivity(Activity activity, CheckTypeEnum checkTypeEnum) {
        Intent intent = newIntent(activity, "com.torlelio.view.sale.ui.SaleActivity");
        intent.putExtra("type", checkTypeEnum == null ? null : checkTypeEnum.getType());
        activity.startActivity(intent);
    }

    /**
     * 订单列表页
     */
    public void jumpToOrderPageActivity(Activity activity, OrderPageEnum orderPageEnum, String clientId, String startTime, String endTime) {
        if (null == orderPageEnum) {
            orderPageEnum = OrderPageEnum.ORDER;
        }
        Intent intent = newIntent(activity, "com.torlelio.view.order.ui.OrderPageActivity");
        intent.putExtra("type", orderPageEnum.getType());
        intent.putExtra("clientId", clientId);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        activity.startActivity(intent);
    }

    /**
     * 草稿箱
     */
    public void jumpToDraftBoxActivity(Activity activity, DraftBoxTypeEnum type) {
        Intent intent = newIntent(activity, "com.torlelio.view.order.ui.OrderDraftBoxActivity");
        intent.putExtra("type", type == null ? null : type.getType());
        activity.startActivity(intent);
    }

    /**
     * 商城协助下单
     */
    public void jumpToHelpOrderEditActivity(Activity activity, OrderTypeEnum orderType, String orderId, String starId) {
        if (orderType == null) {
            orderType = OrderTypeEnum.ORDER_HELP_ORDER_ADD;
        }
        Intent intent = newIntent(activity, "com.torlelio.view.help.ui.HelpOrderEditActivity");
        intent.putExtra("xdType", orderType.getType());
        intent.putExtra("dd_Id", orderId);
        intent.putExtra("star_id", starId);
        activity.startActivity(intent);
    }

    /**
     * 商城会员的收货地址
     */
    public void jumpToHelpMemberAddressActivity(Activity activity, String memberId) {
        Intent intent = newIntent(activity, "com.torlelio.view.help.ui.HelpMemberAddressActivity");
        intent.putExtra("id", memberId);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * 配送单：配送，收货
     */
    public void jumpToDeliveryEditActivity(Activity activity, String id, String psState, Object driverMemberId, Object pickId) {
        Intent intent = newIntent(activity, "com.torlelio.view.delivery.ui.DeliveryEditActivity");
        intent.putExtra("id", id);
        intent.putExtra("type", psState);
        intent.putExtra("memberId", str(driverMemberId));
        intent.putExtra("pick_id", str(pickId));
        activity.startActivity(intent);
    }

    /**
     * 配送单的商品汇总
     */
    public void jumpToDeliveryTableActivity(Activity activity, DeliveryPsStateEnum psStateEnum, String ids) {
        Intent intent = newIntent(activity, "com.torlelio.view.delivery.ui.DeliveryTableActivity");
        intent.putExtra("type", psStateEnum == null ? null : psStateEnum.getType());
        intent.putExtra("ids", ids);
        activity.startActivity(intent);
    }

    /**
     * 采购单，采购退货单
     */
    public void jumpToPurchaseEditActivity(Activity activity, int id, OrderTypeEnum type) {
        Intent intent = newIntent(activity, "com.torlelio.view.purchase.ui.PurchaseEditActivity");
        intent.putExtra("id", id);
        intent.putExtra("type", type == null ? null : String.valueOf(type.getType()));
        activity.startActivity(intent);
    }

    /**
     * 采购订单列表（选择采购订单）
     */
    public void jumpToPurchaseOrderActivity(Activity activity, PurchaseOrderTypeEnum type, String search) {
        Intent intent = newIntent(activity, "com.torlelio.view.purchase.ui.PurchaseOrderActivity");
        intent.putExtra("xdType", type == null ? 0 : type.getType());
        intent.putExtra("search", search);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * 采购订单
     */
    public void jumpToPurchaseOrderEditActivity(Activity activity, OrderTypeEnum type, int id) {
        Intent intent = newIntent(activity, "com.torlelio.view.purchase.ui.PurchaseOrderEditActivity");
        intent.putExtra("xdType", type == null ? 0 : type.getType());
        intent.putExtra("dd_Id", id);
        activity.startActivity(intent);
    }

    /**
     * 其他出库，退货报损
     */
    public void jumpToOtherOutEditActivity(Activity activity, OrderTypeEnum type, int id, String stkId, String stkName, ArrayList<? extends Parcelable> list) {
        Intent intent = newIntent(activity, "com.torlelio.view.other.ui.OtherOutEditActivity");
        intent.putExtra("xdType", type == null ? 0 : type.getType());
        intent.putExtra("dd_Id", id);
        intent.putExtra("stkId", stkId);
        intent.putExtra("stkName", stkName);
        if (list != null) {
            intent.putParcelableArrayListExtra("list", new ArrayList<Parcelable>(list));
        }
        activity.startActivity(intent);
    }

    /**
     * 退货回库（退货整理）
     */
    public void jumpToRetreatStkMoveEditActivity(Activity activity, OrderTypeEnum type, Object id, String stkId, String stkName, String stkInId, String stkInName, String date, String remark, ArrayList<? extends Parcelable> list) {
        Intent intent = newIntent(activity, "com.torlelio.view.retreat.ui.RetreatStkMoveEditActivity");
        intent.putExtra("type", type == null ? 0 : type.getType());
        intent.putExtra("id", str(id));
        intent.putExtra("stkId", stkId);
        intent.putExtra("stkName", stkName);
        intent.putExtra("stkInId", stkInId);
        intent.putExtra("stkInName", stkInName);
        intent.putExtra("date", date);
        intent.putExtra("remark", remark);
        if (list != null) {
            intent.putParcelableArrayListExtra("list", new ArrayList<Parcelable>(list));
        }
        activity.startActivity(intent);
    }

    /**
     * 退货报损
     */
    public void jumpToReturnLossOutEditActivity(Activity activity, OrderTypeEnum type, int id) {
        Intent intent = newIntent(activity, "com.torlelio.view.retreat.ui.ReturnLossOutEditActivity");
        intent.putExtra("xdType", type == null ? 1 : type.getType());
        intent.putExtra("dd_Id", id);
        activity.startActivity(intent);
    }

    /**
     * 退货回库
     */
    public void jumpToReturnMoveEditActivity(Activity activity, OrderTypeEnum type, int id) {
        Intent intent = newIntent(activity, "com.torlelio.view.retreat.ui.ReturnMoveEditActivity");
        intent.putExtra("xdType", type == null ? 1 : type.getType());
        intent.putExtra("dd_Id", id);
        activity.startActivity(intent);
    }

    /**
     * 分拣：扫描
     */
    public void jumpToSortScanActivity(Activity activity, String mastNo, String createTime) {
        Intent intent = newIntent(activity, "com.torlelio.view.sort.ui.SortMastScanActivity");
        intent.putExtra("mastNo", mastNo);
        intent.putExtra("createTime", createTime);
        activity.startActivity(intent);
    }

    /**
     * 分拣：分拣中的商品
     */
    public void jumpToSortScanDoingActivity(Activity activity, String mastNo, String wareName, int wareId, int sortMastStatus, String cargo) {
        Intent intent = newIntent(activity, "com.torlelio.view.sort.ui.SortMastDoingActivity");
        intent.putExtra("mastNo", mastNo);
        intent.putExtra("wareName", wareName);
        intent.putExtra("wareId", wareId);
        intent.putExtra("sortMastStatus", sortMastStatus);
        intent.putExtra("cargo", cargo);
        activity.startActivity(intent);
    }

    // ---- office ----

    /**
     * 在线沟通(私域): the AI assistant's chat, which needs no extras.
     */
    public void jumpToChatActivity(Activity activity) {
        activity.startActivity(newIntent(activity, "com.torlelio.view.chat.ui.IMAIChatActivity"));
    }

    /**
     * 审批详情
     *
     * @param id        审批编号
     * @param needCheck what the user may do on it
     * @param is_read   "1" when a copy was read already
     */
    public void jumpToAuditDetailActivity(Activity activity, String id, AuditNeedCheckEnum needCheck, String is_read) {
        Intent intent = newIntent(activity, "com.torlelio.view.audit.ui.AuditDetailActivity");
        intent.putExtra("id", id);
        intent.putExtra("needCheck", needCheck.getType());
        intent.putExtra("is_read", is_read);
        activity.startActivity(intent);
    }

    /**
     * 审核模版
     *
     * @param type    ADD or UPDATE
     * @param model   the model of a new audit
     * @param orderNo the audit to edit
     * @param dd_id   the special-price order's id
     */
    public void jumpToAuditModelActivity(Activity activity, TypeEnum type, Serializable model, String orderNo, String dd_id, String billNo, boolean isSpecial) {
        Intent intent = newIntent(activity, "com.torlelio.view.audit.ui.AuditModelActivity");
        intent.putExtra("type", type.getType());
        intent.putExtra("shenpiModel", model);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("dd_Id", dd_id);
        intent.putExtra("billNo", billNo);
        intent.putExtra("special_order", isSpecial);
        activity.startActivity(intent);
    }

    /**
     * 我发起的, starting on the tab of the type (AuditTabEnum)
     */
    public void jumpToAuditCommonActivity(Activity activity, String type) {
        Intent intent = newIntent(activity, "com.torlelio.view.audit.ui.AuditCommonActivity");
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * 选择网盘文件; the files come back as "fileBean"
     */
    public void jumpToChooseFileActivity(Activity activity, boolean isSingle, int requestCode) {
        Intent intent = newIntent(activity, "com.torlelio.view.file.ui.ChooseFileActivity");
        intent.putExtra("isSingle", isSingle);
        activity.startActivityForResult(intent, requestCode);
    }

    // ---- cashier ----

    /**
     * 点菜收银
     */
    public void jumpToOrderPageActivityNew(Activity activity, OrderPageEnum orderPageEnum, String clientId) {
        if (null == orderPageEnum) {
            orderPageEnum = OrderPageEnum.ORDER;
        }
        Intent intent = newIntent(activity, "com.zenmelio.cashier.order.ui.OrderPageActivity");
        intent.putExtra("type", orderPageEnum.getType());
        intent.putExtra("clientId", clientId);
        activity.startActivity(intent);
    }

    /**
     * 桌台管理
     */
    public void jumpToFoodTableActivityNew(Activity activity) {
        activity.startActivity(newIntent(activity, "com.zenmelio.cashier.food.ui.TableActivity"));
    }

    // ---- cnlife ----

    // ---- widgets ----
}
