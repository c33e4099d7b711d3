/*
 * Keeps one shared registry of open activities and builds the app's page jumps. Activities enter
 * the synchronized list through pushActivity and leave it through popActivity, finishActivity or
 * finishAllActivity. The login, main-page and tab jumps finish everything registered before
 * starting their target. Each jumpTo method gets an Intent from newIntent, which adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. It fills the intent with extras
 * under fixed string keys, replaces some null enums and ids with defaults, and starts the target
 * directly or for a result.
 */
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
import com.torlelio.common.IntoPhotoEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.PurchaseOrderTypeEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.common.WareSourceTypeEnum;
import com.torlelio.common.WareCatalogTypeEnum;
import com.torlelio.common.StkOrderTypeEnum;
import com.torlelio.common.ServiceWareEnum;
import com.torlelio.common.WaterMaskEnum;
import com.torlelio.view.customer.model.MineClientBean;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
import com.torlelio.view.audit.ui.AuditCommonActivity;
import com.torlelio.view.audit.ui.AuditDetailActivity;
import com.torlelio.view.audit.ui.AuditModelActivity;
import com.torlelio.view.base.ui.RzMobileActivity;
import com.torlelio.view.base.ui.ScanLoginActivity;
import com.torlelio.view.base.ui.XApplyActivity;
import com.torlelio.view.base.ui.XForgetPwdActivity;
import com.torlelio.view.base.ui.XForgetPwdNextActivity;
import com.torlelio.view.base.ui.XLoginActivity;
import com.torlelio.view.base.ui.XRegisterNextActivity;
import com.torlelio.view.call.ui.CallPageActivity;
import com.torlelio.view.car.ui.CarStkWareActivity;
import com.torlelio.view.chat.ui.IMAIChatActivity;
import com.torlelio.view.checkstorage.ui.StkCheckMultipleListActivity;
import com.torlelio.view.checkstorage.ui.XStkBatchCheckActivity;
import com.torlelio.view.checkstorage.ui.XStkCheckActivity;
import com.torlelio.view.checkstorage.ui.XStkWareActivity;
import com.torlelio.view.customer.ui.CustomerEditActivity;
import com.torlelio.view.customer.ui.CustomerManagerActivity;
import com.torlelio.view.customer.ui.FileListActivity;
import com.torlelio.view.customer.ui.McCallRecordsActivity;
import com.torlelio.view.customer.ui.McCustomerActivity;
import com.torlelio.view.customer.ui.McFileQueryList;
import com.torlelio.view.customer.ui.McFileQueryTableList;
import com.torlelio.view.customer.ui.McRecordsDetailActivity;
import com.torlelio.view.customer.ui.SelfOrderingActivity;
import com.torlelio.view.delivery.ui.DeliveryEditActivity;
import com.torlelio.view.delivery.ui.DeliveryTableActivity;
import com.torlelio.view.file.ui.ChooseFileActivity;
import com.torlelio.view.flow.ui.FlowActivity;
import com.torlelio.view.flow.ui.FlowPageActivity;
import com.torlelio.view.help.ui.HelpChooseWareActivity;
import com.torlelio.view.help.ui.HelpMemberAddressActivity;
import com.torlelio.view.help.ui.HelpOrderEditActivity;
import com.torlelio.view.location.ui.LocationMarkActivity;
import com.torlelio.view.location.ui.LocationNavActivity;
import com.torlelio.view.location.ui.MapLocationActivity;
import com.torlelio.view.mine.ui.UserUpdateActivity;
import com.torlelio.view.object.ui.ChooseObjectActivity;
import com.torlelio.view.order.ui.OrderDetailActivity;
import com.torlelio.view.order.ui.OrderDraftBoxActivity;
import com.torlelio.view.order.ui.OrderPageActivity;
import com.torlelio.view.other.ui.OtherOutEditActivity;
import com.torlelio.view.purchase.ui.PurchaseEditActivity;
import com.torlelio.view.purchase.ui.PurchaseOrderActivity;
import com.torlelio.view.purchase.ui.PurchaseOrderEditActivity;
import com.torlelio.view.retreat.ui.RetreatManagerActivity;
import com.torlelio.view.retreat.ui.RetreatStkMoveEditActivity;
import com.torlelio.view.retreat.ui.ReturnLossOutEditActivity;
import com.torlelio.view.retreat.ui.ReturnMoveEditActivity;
import com.torlelio.view.sale.ui.SaleActivity;
import com.torlelio.view.sale.ui.SaleEditActivity;
import com.torlelio.view.shop.ui.ShopStepActivity;
import com.torlelio.view.sort.ui.SortMastDoingActivity;
import com.torlelio.view.sort.ui.SortMastScanActivity;
import com.torlelio.view.step.ui.ChooseWareActivity3;
import com.torlelio.view.step.ui.OrderEditActivity;
import com.torlelio.view.step.ui.StepActivity;
import com.torlelio.view.storehouse.ui.StorehouseArrangeActivity;
import com.torlelio.view.storehouse.ui.StorehouseOutActivity;
import com.torlelio.view.tab.ui.XTabActivity;
import com.torlelio.view.ware.ui.WareEditActivity;
import com.torlelio.view.web.ui.WebX5Activity;
import com.zenmelio.cashier.food.ui.TableActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 打开的Activity的登记（MyApp在每个Activity创建和销毁时登记）和页面跳转。
 */
public class ActivityManager {
    /**
     * Created lazily by getInstance and shared afterwards, so all callers work on the same
     * registry.
     */
    private static ActivityManager instance;
    /**
     * Registered activities in push order. The list is wrapped as synchronized, so single calls
     * are atomic but iteration needs a copy or a lock; that is why finishAllActivity copies it
     * first.
     */
    private final List<Activity> mActivitys;

    /**
     * The first call creates the instance; every later call returns that same object.
     */
    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    private ActivityManager() {
        mActivitys = Collections.synchronizedList(new LinkedList<>());
    }

    /**
     * Returns the live list, not a copy. Later pushes and pops show through, and a caller that
     * iterates it should hold the list's lock.
     */
    public List<Activity> getActivitys() {
        return mActivitys;
    }

    /**
     * The contains check keeps each activity in the list at most once, so pushing the same
     * activity twice leaves the order unchanged.
     */
    public void pushActivity(Activity act) {
        if (!mActivitys.contains(act)) {
            mActivitys.add(act);
        }
    }

    /**
     * Removes the first match; an activity that was never pushed, or is already removed, is simply
     * ignored.
     */
    public void popActivity(Activity act) {
        mActivitys.remove(act);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        // A null argument does nothing. Otherwise the entry is dropped from the registry before
        // finish(), so the list stops holding it even though destruction happens later.
        if (activity != null) {
            mActivitys.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Works on a snapshot, so pops made while the loop runs cannot disturb the iteration.
        List<Activity> list = new ArrayList<>(mActivitys);
        for (Activity activity : list) {
            activity.finish();
        }
        // Cleared after the loop, so the registry is empty at once; later pops for these
        // activities find nothing and do nothing.
        mActivitys.clear();
    }

    /**
     * 退出应用：结束所有Activity
     */
    public void exit() {
        // Exiting is exactly finishAllActivity; no other shutdown step is taken here.
        finishAllActivity();
    }

    /**
     * Unlike finishActivity, this goes through Router.pop, then closes the soft keyboard for the
     * activity. It does not remove the activity from the registry itself.
     */
    public void closeActivity(Activity activity) {
        Router.pop(activity);
        MyKeyboardUtil.closeKeyboard(activity);
    }

    public void jumpActivity(Activity activity, Class cls) {
        // A plain explicit Intent with no extras or flags; the caller is an Activity, so no
        // new-task flag is required.
        activity.startActivity(new Intent(activity, cls));
    }

    public void jumpMainActivity(Activity activity, Class cls) {
        // Finishing everything also finishes the calling activity, yet it can still start the next
        // page because finish() only schedules the close.
        finishAllActivity();
        jumpActivity(activity, cls);
    }

    public void jumpGPS(Activity activity) {
        // Opens the system location settings for a result with request code 0, so the caller's
        // onActivityResult sees code 0 when the user comes back.
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
    }

    /**
     * 打开页面的Intent
     */
    private Intent newIntent(Context context, Class<?> cls) {
        // Starting an activity from a non-Activity context such as the Application requires
        // FLAG_ACTIVITY_NEW_TASK; from an Activity no flag is added. Example: zoomPic called with
        // the application context gets the flag, while jumpToSaleActivity, which always receives
        // an Activity, never does.
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static String str(Object obj) {
        // Keeps null as null instead of the text "null"; for example, the Integer 305 becomes
        // "305".
        return obj == null ? null : String.valueOf(obj);
    }

    // ---- start ----

    /**
     * 网页
     */
    public void jumpToWebX5Activity(Context context, String url, String title) {
        // Takes a Context, so it also works from non-Activity code thanks to newIntent's flag.
        Intent intent = newIntent(context, WebX5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 登录：type 为登录方式，原样交给登录接口；其他页面都关闭
     */
    public void jumpToLoginActivity(Context context, int type) {
        // The intent is built before the registry is emptied; finishAllActivity also finishes the
        // caller, which can still start the login page afterwards.
        Intent intent = newIntent(context, XLoginActivity.class);
        intent.putExtra("type", type);
        finishAllActivity();
        context.startActivity(intent);
    }

    /**
     * 主页（标签页）：登录成功后打开，其他页面都关闭
     */
    public void jumpToTabActivity(Activity activity, String mobile, String oldMobile, int loginType) {
        // Only the tab page is opened, with no extras, and everything registered is finished
        // first.
        Intent intent = newIntent(activity, XTabActivity.class);
        finishAllActivity();
        activity.startActivity(intent);
    }

    /**
     * 实名认证：姓名和要认证的手机号
     */
    public void jumpToRzMobileActivity(Activity activity, String name, String mobile) {
        Intent intent = newIntent(activity, RzMobileActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("mobile", mobile);
        activity.startActivity(intent);
    }

    /**
     * 验证手机号：type 1 注册，2 忘记密码
     */
    public void jumpToForgetPwdActivity(Activity activity, int type) {
        Intent intent = newIntent(activity, XForgetPwdActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * 注册第2步
     */
    public void jumpToRegisterNextActivity(Activity activity, String mobile, String code, String sessionId) {
        Intent intent = newIntent(activity, XRegisterNextActivity.class);
        // The mobile number, code and session id are handed to the second step under keys matching
        // the parameter names.
        intent.putExtra("mobile", mobile);
        intent.putExtra("code", code);
        intent.putExtra("sessionId", sessionId);
        activity.startActivity(intent);
    }

    /**
     * 忘记密码第2步
     */
    public void jumpToForgetPwdNextActivity(Activity activity, String mobile, Integer memberId) {
        Intent intent = newIntent(activity, XForgetPwdNextActivity.class);
        intent.putExtra("mobile", mobile);
        // A null memberId becomes 0, so the target always receives an int extra.
        intent.putExtra("memberId", memberId == null ? 0 : memberId);
        activity.startActivity(intent);
    }

    /**
     * 添加应用到工作台
     */
    public void jumpToApplyActivity(Activity activity) {
        activity.startActivity(newIntent(activity, XApplyActivity.class));
    }

    /**
     * 扫码登录：确认或取消扫到的登录码
     */
    public void jumpToScanLoginActivity(Activity activity, String ticket) {
        Intent intent = newIntent(activity, ScanLoginActivity.class);
        // The ticket travels under the "title" key.
        intent.putExtra("title", ticket);
        activity.startActivity(intent);
    }

    /**
     * 修改姓名
     */
    public void jumpToUserUpdateActivity(Activity activity, String name) {
        Intent intent = newIntent(activity, UserUpdateActivity.class);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    // ---- customer ----

    /**
     * 客户：新增，修改，查看
     */
    public void jumpToCustomerEditActivity(Activity activity, TypeEnum type, String clientId, String customerType) {
        // A null type falls back to ADD, so the page always gets a type value.
        if (type == null) {
            type = TypeEnum.ADD;
        }
        Intent intent = newIntent(activity, CustomerEditActivity.class);
        intent.putExtra("type", type.getType());
        intent.putExtra("clientId", clientId);
        // This key is snake_case (customer_type), unlike the camelCase keys above it.
        intent.putExtra("customer_type", customerType);
        activity.startActivity(intent);
    }

    /**
     * 客户管理（拜访，下单，选择供应商等）
     */
    public void jumpToClientManagerActivity(Activity activity, OrderTypeEnum type) {
        // Without a type, the page opens as ORDER_CUSTOMER_ADD.
        if (type == null) {
            type = OrderTypeEnum.ORDER_CUSTOMER_ADD;
        }
        Intent intent = newIntent(activity, CustomerManagerActivity.class);
        intent.putExtra("type", type.getType());
        activity.startActivity(intent);
    }

    /**
     * 通话记录（通话结束后）
     */
    public void jumpMcCallRecordsActivity(Activity activity, Bundle bundle) {
        Intent intent = newIntent(activity, McCallRecordsActivity.class);
        // The whole Bundle goes along as one nested extra named "linkman".
        intent.putExtra("linkman", bundle);
        activity.startActivity(intent);
    }

    /**
     * 联系记录详情
     */
    public void jumpMcRecordsDetailActivity(Context context, Bundle bundle) {
        // Accepts a plain Context and uses the same Bundle-as-extra pattern, under the key "tag".
        Intent intent = newIntent(context, McRecordsDetailActivity.class);
        intent.putExtra("tag", bundle);
        context.startActivity(intent);
    }

    /**
     * 文件（照片，视频...）按日期
     */
    public void jumpMcFileDateListActivity(Activity activity, int fileType) {
        Intent intent = newIntent(activity, McFileQueryList.class);
        // Both date-list pages read the file type from "fileType".
        intent.putExtra("fileType", fileType);
        activity.startActivity(intent);
    }

    /**
     * 文件（音频，文档...）按日期的列表
     */
    public void jumpMcFileDateTableListActivity(Activity activity, int fileType) {
        Intent intent = newIntent(activity, McFileQueryTableList.class);
        intent.putExtra("fileType", fileType);
        activity.startActivity(intent);
    }

    /**
     * 选择文件
     */
    public void jumpMcFileListActivity(Activity activity, int fileType) {
        Intent intent = newIntent(activity, FileListActivity.class);
        // The file type goes under "file_picker_type" here, while the two date-list pages use
        // "fileType".
        intent.putExtra("file_picker_type", fileType);
        activity.startActivity(intent);
    }

    /**
     * 自助点餐
     */
    public void jumpSelfOrderingActivity(Activity activity, int type) {
        activity.startActivity(newIntent(activity, SelfOrderingActivity.class));
    }

    /**
     * 拜访（流程）：拍照水印，我的足迹
     */
    public void jumpToFlowActivity(Activity activity, WaterMaskEnum waterMaskEnum) {
        Intent intent = newIntent(activity, FlowActivity.class);
        // A null WaterMaskEnum is sent as 0; the flow page jump below does the same.
        intent.putExtra("type", waterMaskEnum == null ? 0 : waterMaskEnum.getType());
        activity.startActivity(intent);
    }

    public void jumpToFlowPageActivity(Activity activity, WaterMaskEnum waterMaskEnum) {
        Intent intent = newIntent(activity, FlowPageActivity.class);
        intent.putExtra("type", waterMaskEnum == null ? 0 : waterMaskEnum.getType());
        activity.startActivity(intent);
    }

    /**
     * 拜访查询：type 从哪里进来，memberIds 业务员，cid/khNm 某个客户，startDate/endDate 日期，bfId 拜访
     */
    public void jumpToCallPageActivity(Activity activity, com.torlelio.common.ToCallPageEnum type, String memberIds, String memberName,
                                       String cid, String khNm, String startDate, String endDate, String bfId) {
        Intent intent = newIntent(activity, CallPageActivity.class);
        // With no entry type, the "type" extra is stored as null rather than left out, so the key
        // is still present for the target.
        intent.putExtra("type", type == null ? null : type.getType());
        intent.putExtra("memberIds", memberIds);
        intent.putExtra("memberName", memberName);
        intent.putExtra("cid", cid);
        intent.putExtra("khNm", khNm);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("bfId", bfId);
        activity.startActivity(intent);
    }

    /**
     * 拜访步骤（签到拍照，生动化，库存检查，销售小结，下单，签退）
     */
    public void jumpToStepActivity(Activity activity, com.torlelio.common.ToStepEnum type, Integer clientId, String clientName,
                                   String address, String tel, String mobile, String linkman, String longitude, String latitude,
                                   String locationTag, String pdate, String epCustomerId, String epCustomerName, String hzfs,
                                   String settleType, String xsjdNm, String shZt) {
        Intent intent = newIntent(activity, StepActivity.class);
        // A missing entry type is sent as 0.
        intent.putExtra("type", type == null ? 0 : type.getType());
        // clientId arrives as an Integer and is passed on as text through str, so 42 becomes "42"
        // and null stays null.
        intent.putExtra("clientId", str(clientId));
        intent.putExtra("clientName", clientName);
        intent.putExtra("address", address);
        intent.putExtra("tel", tel);
        intent.putExtra("mobile", mobile);
        intent.putExtra("linkman", linkman);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("locationTag", locationTag);
        intent.putExtra("pdate", pdate);
        intent.putExtra("epCustomerId", epCustomerId);
        intent.putExtra("epCustomerName", epCustomerName);
        intent.putExtra("hzfs", hzfs);
        intent.putExtra("settleType", settleType);
        intent.putExtra("xsjdNm", xsjdNm);
        intent.putExtra("shZt", shZt);
        activity.startActivity(intent);
    }

    /**
     * 地图标注：结果（LocationMarkActivity.REQUEST_CODE）带回经纬度，省市区，地址
     */
    public void jumpToLocationMarkActivity(Activity activity, String latitude, String longitude, String address,
                                           String province, String city, String area, boolean canEdit) {
        Intent intent = newIntent(activity, LocationMarkActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("area", area);
        intent.putExtra("canEdit", canEdit);
        // Started for a result under LocationMarkActivity.REQUEST_CODE; the caller's
        // onActivityResult has to match that code to pick up the marked position.
        activity.startActivityForResult(intent, LocationMarkActivity.REQUEST_CODE);
    }

    /**
     * 导航到某个地址
     */
    public void jumpActivityNavMap(Activity activity, String latitude, String longitude, String address) {
        Intent intent = newIntent(activity, LocationNavActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        activity.startActivity(intent);
    }

    /**
     * 地图上的地址（拜访记录的客户，签到，签退地址）
     */
    public void jumpToMapLocationActivity(Activity activity, java.io.Serializable mapLocationIntent, String memberId,
                                          com.torlelio.common.parsent.MapLocationTypeEnum type) {
        Intent intent = newIntent(activity, MapLocationActivity.class);
        // The location payload goes as one Serializable extra.
        intent.putExtra("mapLocationIntent", mapLocationIntent);
        intent.putExtra("memberId", memberId);
        // As in the other enum jumps, a null type leaves a null "type" extra.
        intent.putExtra("type", type == null ? null : type.getType());
        activity.startActivity(intent);
    }

    /**
     * 选择对象（客户，供应商，其他往来单位），选中后发布 ObjectEvent
     */
    public void jumpToChooseObjectActivity(Activity activity, com.torlelio.common.ObjectEnum type) {
        Intent intent = newIntent(activity, ChooseObjectActivity.class);
        // With no type, the key is left out entirely, so the target sees its own default for a
        // missing extra instead of null.
        if (type != null) {
            intent.putExtra("type", type.getType());
        }
        activity.startActivity(intent);
    }

    /**
     * 客户：1私海 2公海 3我的
     */
    public void jumpMcCustomerListActivity(Activity activity, int queryCustomerType) {
        Intent intent = newIntent(activity, McCustomerActivity.class);
        intent.putExtra("query_customer_type", queryCustomerType);
        activity.startActivity(intent);
    }

    /**
     * 播放视频
     */
    public void jumpVideoActivity(Activity activity, String videoUrl, String videoName, Class cls) {
        // Builds the Intent directly, with the target class chosen by the caller; since the
        // context is an Activity, newIntent would add no flag either.
        Intent intent = new Intent(activity, cls);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("videoName", videoName);
        activity.startActivity(intent);
    }

    // ---- sales ----

    /**
     * 来到进销存订单页
     */
    public void jumpToStep5Activity(Activity activity, OrderTypeEnum xdtype, Integer ddId, String clientname, String orderZt, Integer isMInt, String orderNo, int openBox, boolean is_close) {
        // Nulls are replaced before use: no type means ORDER_DHXD_ADD, no id means 0, no status
        // means the default unreviewed status text, and no isMInt means 0. This way the intValue()
        // calls below never meet null.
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
        Intent intent = newIntent(activity, OrderEditActivity.class);
        intent.putExtra("xdType", xdtype.getType());
        intent.putExtra("dd_Id", ddId.intValue());
        intent.putExtra("clientName", clientname);
        intent.putExtra("orderZt", orderZt);
        intent.putExtra("isMe", isMInt.intValue());
        intent.putExtra("orderNo", orderNo);
        // openBox is stored as "redMark" and is_close as "copy"; these keys differ from the
        // parameter names.
        intent.putExtra("redMark", openBox);
        intent.putExtra("copy", is_close);
        activity.startActivity(intent);
    }

    /**
     * 销售单详情（发票，退货）
     */
    public void jumpToSaleDetailActivity(Activity activity, CheckTypeEnum check_type, SaleTabEnum tabEnum, String dd_Id, String orderNo, boolean landscape) {
        // When MyNullUtil reports the tab as null, the detail page opens on the ALL tab.
        if (MyNullUtil.isNull(tabEnum)) {
            tabEnum = SaleTabEnum.ALL;
        }
        Intent intent = newIntent(activity, SaleEditActivity.class);
        intent.putExtra("dd_Id", dd_Id);
        intent.putExtra("orderNo", orderNo);
        // The order type here is always ORDER_SALE, whatever check_type holds.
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
        Intent intent = newIntent(activity, SaleActivity.class);
        // The check type is sent as its type value, or null when absent.
        intent.putExtra("type", checkTypeEnum == null ? null : checkTypeEnum.getType());
        activity.startActivity(intent);
    }

    /**
     * 订单列表页
     */
    public void jumpToOrderPageActivity(Activity activity, OrderPageEnum orderPageEnum, String clientId, String startTime, String endTime) {
        if (null == orderPageEnum) {
            // Without a page type, the plain ORDER list opens.
            orderPageEnum = OrderPageEnum.ORDER;
        }
        Intent intent = newIntent(activity, OrderPageActivity.class);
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
        Intent intent = newIntent(activity, OrderDraftBoxActivity.class);
        // A null draft type leaves a null "type" extra.
        intent.putExtra("type", type == null ? null : type.getType());
        activity.startActivity(intent);
    }

    /**
     * 商城协助下单
     */
    public void jumpToHelpOrderEditActivity(Activity activity, OrderTypeEnum orderType, String orderId, String starId) {
        if (orderType == null) {
            // The default type is ORDER_HELP_ORDER_ADD.
            orderType = OrderTypeEnum.ORDER_HELP_ORDER_ADD;
        }
        Intent intent = newIntent(activity, HelpOrderEditActivity.class);
        intent.putExtra("xdType", orderType.getType());
        // dd_Id is a String here, whereas the OrderEditActivity jumps store an int under the same
        // key.
        intent.putExtra("dd_Id", orderId);
        intent.putExtra("star_id", starId);
        activity.startActivity(intent);
    }

    /**
     * 商城会员的收货地址
     */
    public void jumpToHelpMemberAddressActivity(Activity activity, String memberId) {
        Intent intent = newIntent(activity, HelpMemberAddressActivity.class);
        intent.putExtra("id", memberId);
        // Started for a result with request code 0; the member id goes under the generic "id" key.
        activity.startActivityForResult(intent, 0);
    }

    /**
     * 配送单：配送，收货
     */
    public void jumpToDeliveryEditActivity(Activity activity, String id, String psState, Object driverMemberId, Object pickId) {
        Intent intent = newIntent(activity, DeliveryEditActivity.class);
        intent.putExtra("id", id);
        // The delivery state string goes under "type". The two Object ids are turned into text by
        // str, so a null id stays null.
        intent.putExtra("type", psState);
        intent.putExtra("memberId", str(driverMemberId));
        intent.putExtra("pick_id", str(pickId));
        activity.startActivity(intent);
    }

    /**
     * 配送单的商品汇总
     */
    public void jumpToDeliveryTableActivity(Activity activity, DeliveryPsStateEnum psStateEnum, String ids) {
        Intent intent = newIntent(activity, DeliveryTableActivity.class);
        // The state enum becomes its type value or null, and ids is passed through unchanged.
        intent.putExtra("type", psStateEnum == null ? null : psStateEnum.getType());
        intent.putExtra("ids", ids);
        activity.startActivity(intent);
    }

    /**
     * 采购单，采购退货单
     */
    public void jumpToPurchaseEditActivity(Activity activity, int id, OrderTypeEnum type) {
        Intent intent = newIntent(activity, PurchaseEditActivity.class);
        intent.putExtra("id", id);
        // The type number is sent as a String, so 3 becomes "3"; a null type gives a null extra.
        intent.putExtra("type", type == null ? null : String.valueOf(type.getType()));
        activity.startActivity(intent);
    }

    /**
     * 采购订单列表（选择采购订单）
     */
    public void jumpToPurchaseOrderActivity(Activity activity, PurchaseOrderTypeEnum type, String search) {
        Intent intent = newIntent(activity, PurchaseOrderActivity.class);
        // A null type is sent as 0 under "xdType", and the page is started for a result with
        // request code 0.
        intent.putExtra("xdType", type == null ? 0 : type.getType());
        intent.putExtra("search", search);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * 采购订单
     */
    public void jumpToPurchaseOrderEditActivity(Activity activity, OrderTypeEnum type, int id) {
        Intent intent = newIntent(activity, PurchaseOrderEditActivity.class);
        // A null type becomes 0, and the int id goes under "dd_Id".
        intent.putExtra("xdType", type == null ? 0 : type.getType());
        intent.putExtra("dd_Id", id);
        activity.startActivity(intent);
    }

    /**
     * 其他出库，退货报损
     */
    public void jumpToOtherOutEditActivity(Activity activity, OrderTypeEnum type, int id, String stkId, String stkName, ArrayList<? extends Parcelable> list) {
        Intent intent = newIntent(activity, OtherOutEditActivity.class);
        intent.putExtra("xdType", type == null ? 0 : type.getType());
        intent.putExtra("dd_Id", id);
        intent.putExtra("stkId", stkId);
        intent.putExtra("stkName", stkName);
        // A null list leaves the "list" extra out; otherwise its elements are copied into a new
        // ArrayList of Parcelable.
        if (list != null) {
            intent.putParcelableArrayListExtra("list", new ArrayList<Parcelable>(list));
        }
        activity.startActivity(intent);
    }

    /**
     * 退货回库（退货整理）
     */
    public void jumpToRetreatStkMoveEditActivity(Activity activity, OrderTypeEnum type, Object id, String stkId, String stkName, String stkInId, String stkInName, String date, String remark, ArrayList<? extends Parcelable> list) {
        Intent intent = newIntent(activity, RetreatStkMoveEditActivity.class);
        intent.putExtra("type", type == null ? 0 : type.getType());
        // id may be any object; str turns it into text or keeps null.
        intent.putExtra("id", str(id));
        intent.putExtra("stkId", stkId);
        intent.putExtra("stkName", stkName);
        intent.putExtra("stkInId", stkInId);
        intent.putExtra("stkInName", stkInName);
        intent.putExtra("date", date);
        intent.putExtra("remark", remark);
        // The list is handled as in the other-out jump: it is omitted when null, otherwise copied.
        if (list != null) {
            intent.putParcelableArrayListExtra("list", new ArrayList<Parcelable>(list));
        }
        activity.startActivity(intent);
    }

    /**
     * 退货报损
     */
    public void jumpToReturnLossOutEditActivity(Activity activity, OrderTypeEnum type, int id) {
        Intent intent = newIntent(activity, ReturnLossOutEditActivity.class);
        // A missing type becomes 1 here, not 0 as in most other jumps.
        intent.putExtra("xdType", type == null ? 1 : type.getType());
        intent.putExtra("dd_Id", id);
        activity.startActivity(intent);
    }

    /**
     * 退货回库
     */
    public void jumpToReturnMoveEditActivity(Activity activity, OrderTypeEnum type, int id) {
        Intent intent = newIntent(activity, ReturnMoveEditActivity.class);
        // The same fallback of 1 applies for a missing type.
        intent.putExtra("xdType", type == null ? 1 : type.getType());
        intent.putExtra("dd_Id", id);
        activity.startActivity(intent);
    }

    /**
     * 分拣：扫描
     */
    public void jumpToSortScanActivity(Activity activity, String mastNo, String createTime) {
        Intent intent = newIntent(activity, SortMastScanActivity.class);
        intent.putExtra("mastNo", mastNo);
        intent.putExtra("createTime", createTime);
        activity.startActivity(intent);
    }

    /**
     * 分拣：分拣中的商品
     */
    public void jumpToSortScanDoingActivity(Activity activity, String mastNo, String wareName, int wareId, int sortMastStatus, String cargo) {
        Intent intent = newIntent(activity, SortMastDoingActivity.class);
        intent.putExtra("mastNo", mastNo);
        intent.putExtra("wareName", wareName);
        // wareId and sortMastStatus go as ints, while the order number, ware name and cargo go as
        // strings.
        intent.putExtra("wareId", wareId);
        intent.putExtra("sortMastStatus", sortMastStatus);
        intent.putExtra("cargo", cargo);
        activity.startActivity(intent);
    }

    /**
     * 来到进销存订单页：带上客户（单据id为空时是新单）
     */
    public void jumpToStep5Activity(Activity activity, OrderTypeEnum xdType, MineClientBean bean, Integer ddId) {
        // Only xdType gets a default here; a null ddId becomes 0 just below.
        if (null == xdType) {
            xdType = OrderTypeEnum.ORDER_DHXD_ADD;
        }
        Intent intent = newIntent(activity, OrderEditActivity.class);
        intent.putExtra("xdType", xdType.getType());
        intent.putExtra("dd_Id", ddId == null ? 0 : ddId);
        // isMe is 0 for this client overload and 1 for the MineCustomerBean one.
        intent.putExtra("isMe", 0);
        // Without a bean, none of the client extras are set, so the page opens with no preset
        // client.
        if (bean != null) {
            intent.putExtra("clientId", str(bean.getId()));
            intent.putExtra("clientName", bean.getKhNm());
            intent.putExtra("address", bean.getAddress());
            intent.putExtra("tel", bean.getTel());
            intent.putExtra("mobile", bean.getMobile());
            intent.putExtra("linkman", bean.getLinkman());
        }
        // Result request code 110, shared with the MineCustomerBean overload.
        activity.startActivityForResult(intent, 110);
    }

    /**
     * 来到进销存订单页：给这个客户下新单
     */
    public void jumpToStep5Activity(Activity activity, OrderTypeEnum xdType, MineClientBean bean) {
        // Passing null as the id makes dd_Id 0.
        jumpToStep5Activity(activity, xdType, bean, null);
    }

    /**
     * 来到进销存订单页：从我的客户下新单
     */
    public void jumpToStep5Activity(Activity activity, OrderTypeEnum xdType, MineCustomerBean bean) {
        if (null == xdType) {
            xdType = OrderTypeEnum.ORDER_DHXD_ADD;
        }
        // Unlike the MineClientBean overload, bean is used without a null check, so it must not be
        // null. isMe is 1 and no dd_Id is sent.
        Intent intent = newIntent(activity, OrderEditActivity.class);
        intent.putExtra("xdType", xdType.getType());
        intent.putExtra("isMe", 1);
        intent.putExtra("clientId", str(bean.getId()));
        intent.putExtra("clientName", bean.getKhNm());
        intent.putExtra("client_type", bean.getCustomerType());
        intent.putExtra("address", bean.getAddress());
        intent.putExtra("tel", bean.getTel());
        intent.putExtra("mobile", bean.getMobile());
        intent.putExtra("linkman", bean.getLinkman());
        intent.putExtra("ep_customer_id", bean.getEpCustomerId());
        intent.putExtra("ep_customer_name", bean.getEpCustomerName());
        intent.putExtra("settle_type", bean.getSettleType());
        // The last-visit date goes under "last_bf_data".
        intent.putExtra("last_bf_data", bean.getScbfDate());
        activity.startActivityForResult(intent, 110);
    }

    /**
     * 选择商品（已选的商品id带过去，选过的会提示）
     *
     * @param list 已选的商品（ShopInfoBean.Data）或商品id
     */
    public void jumpToChooseWare3Activity(Activity activity, OrderTypeEnum orderTypeEnum, String clientId, String stkId, String autoPrice,
                                          Boolean editPrice, String tagWare, List<?> list, boolean hasOnlyCount, boolean hasFee) {
        if (null == orderTypeEnum) {
            orderTypeEnum = OrderTypeEnum.ORDER_DHXD_ADD;
        }
        Intent intent = newIntent(activity, ChooseWareActivity3.class);
        intent.putExtra("type", String.valueOf(orderTypeEnum.getType()));
        intent.putExtra("clientId", clientId);
        intent.putExtra("stkId", stkId);
        // An empty autoPrice, as judged by MyStringUtil.isEmpty, is replaced by "1".
        intent.putExtra("auto_price", MyStringUtil.isEmpty(autoPrice) ? "1" : autoPrice);
        // editPrice is true unless explicitly false: null gives true, and Boolean.FALSE gives
        // false.
        intent.putExtra("editPrice", editPrice == null || editPrice);
        intent.putExtra("tag_ware", tagWare);
        intent.putExtra("has_only_count", hasOnlyCount);
        intent.putExtra("has_fee", hasFee);
        // The chosen ids always form a list, possibly empty, because getWareIds never returns
        // null.
        intent.putIntegerArrayListExtra("choose_ware_id", getWareIds(list));
        // Result request code 113, the same as the help-order picker.
        activity.startActivityForResult(intent, 113);
    }

    /**
     * 协助下单：选择商品
     */
    public void jumpToHelpChooseWareActivity(Activity activity, OrderTypeEnum orderTypeEnum, String clientId, String stkId, String autoPrice,
                                             Boolean editPrice, String tagWare, List<?> list, boolean hasOnlyCount) {
        Intent intent = newIntent(activity, HelpChooseWareActivity.class);
        // Unlike the ChooseWareActivity3 jump, the type is not defaulted (a null type gives null),
        // and no auto_price or has_fee extras are sent.
        intent.putExtra("type", orderTypeEnum == null ? null : String.valueOf(orderTypeEnum.getType()));
        intent.putExtra("clientId", clientId);
        intent.putExtra("stkId", stkId);
        intent.putExtra("editPrice", editPrice == null || editPrice);
        intent.putExtra("tag_ware", tagWare);
        intent.putExtra("has_only_count", hasOnlyCount);
        intent.putIntegerArrayListExtra("choose_ware_id", getWareIds(list));
        activity.startActivityForResult(intent, 113);
    }

    /** 已选商品的id：商品（ShopInfoBean.Data）取wareId，数字或数字字符串直接用 */
    private static ArrayList<Integer> getWareIds(List<?> list) {
        // Starts empty, so a null list gives an empty result rather than null.
        ArrayList<Integer> wareIds = new ArrayList<>();
        if (list != null) {
            for (Object o : list) {
                // Example: a list holding a ShopInfoBean.Data with wareId 7 and the Long 12 yields
                // [7, 12]. The text "30" is added only if MyStringUtil.isNumber accepts it, and
                // other values are skipped.
                if (o instanceof ShopInfoBean.Data) {
                    wareIds.add(((ShopInfoBean.Data) o).getWareId());
                } else if (o instanceof Number) {
                    // intValue truncates, so a Double 3.9 becomes 3.
                    wareIds.add(((Number) o).intValue());
                } else if (MyStringUtil.isNumber(o)) {
                    wareIds.add(MyStringUtil.getIntByString(o.toString()));
                }
            }
        }
        return wareIds;
    }

    /**
     * 商品的添加、修改（扫码添加时带入条码）
     */
    public void jumpToWareEditActivity(Activity activity, WareCatalogTypeEnum catalogType, WareSourceTypeEnum sourceType, String wareId, ServiceWareEnum serviceType,
                                       String waretype, String waretypeName, String packBarCode, String wareBarCode, boolean isScan) {
        Intent intent = newIntent(activity, WareEditActivity.class);
        // Each enum is sent as its type value, or null when absent.
        intent.putExtra("catalogType", catalogType == null ? null : catalogType.getType());
        intent.putExtra("sourceType", sourceType == null ? null : sourceType.getType());
        intent.putExtra("wareId", wareId);
        intent.putExtra("serviceType", serviceType == null ? null : serviceType.getType());
        intent.putExtra("waretype", waretype);
        intent.putExtra("waretypeName", waretypeName);
        intent.putExtra("packBarCode", packBarCode);
        intent.putExtra("wareBarCode", wareBarCode);
        intent.putExtra("isScan", isScan);
        activity.startActivity(intent);
    }

    /**
     * 盘点单（单人）
     */
    public void jumpToStkCheckActivity(Activity activity, StkOrderTypeEnum type, String id) {
        // Only id is given; ids, the bill number and the warehouse fields are passed as null.
        jumpToStkCheckActivity(activity, type, null, id, null, null, null);
    }

    public void jumpToStkCheckActivity(Activity activity, StkOrderTypeEnum type, String ids, String id, String billNo, String stkId, String stkName) {
        activity.startActivity(stkCheckIntent(activity, XStkCheckActivity.class, type, ids, id, billNo, stkId, stkName));
    }

    /**
     * 盘点单（批次）
     */
    public void jumpToStkBatchCheckActivity(Activity activity, StkOrderTypeEnum type, String id) {
        jumpToStkBatchCheckActivity(activity, type, null, id, null, null, null);
    }

    public void jumpToStkBatchCheckActivity(Activity activity, StkOrderTypeEnum type, String ids, String id, String billNo, String stkId, String stkName) {
        activity.startActivity(stkCheckIntent(activity, XStkBatchCheckActivity.class, type, ids, id, billNo, stkId, stkName));
    }

    /**
     * Shared by the single and batch check pages, so both receive the same keys; a null type
     * becomes 0.
     */
    private Intent stkCheckIntent(Activity activity, Class<?> cls, StkOrderTypeEnum type, String ids, String id, String billNo, String stkId, String stkName) {
        Intent intent = newIntent(activity, cls);
        intent.putExtra("type", type == null ? 0 : type.getType());
        intent.putExtra("ids", ids);
        intent.putExtra("id", id);
        intent.putExtra("billNo", billNo);
        intent.putExtra("stkId", stkId);
        intent.putExtra("stkName", stkName);
        return intent;
    }

    /**
     * 多人盘点的单据列表（提交的、合并的）
     */
    public void jumpToStkCheckListTempActivity(Activity activity, StkOrderTypeEnum type, String ids, String mastId, String isPc) {
        Intent intent = newIntent(activity, StkCheckMultipleListActivity.class);
        // With no type, the page opens in the ORDER_MULTIPLE_LIST view.
        intent.putExtra("type", type == null ? StkOrderTypeEnum.ORDER_MULTIPLE_LIST.getType() : type.getType());
        intent.putExtra("ids", ids);
        intent.putExtra("mast_id", mastId);
        intent.putExtra("is_pc", isPc);
        activity.startActivity(intent);
    }

    /**
     * 盘点单的商品
     */
    public void jumpToStkWareActivity(Activity activity, String id) {
        Intent intent = newIntent(activity, XStkWareActivity.class);
        // The check id goes under "id".
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * 车销回库：车上库存的商品
     */
    public void jumpToCarStkWareActivity(Activity activity, String stkId) {
        Intent intent = newIntent(activity, CarStkWareActivity.class);
        intent.putExtra("stkId", stkId);
        activity.startActivity(intent);
    }

    /**
     * 车销配货单（进销存订单页）
     */
    public void jumpToCarStkOutOrderActivity(Activity activity, Integer id, TypeEnum type) {
        Intent intent = newIntent(activity, OrderEditActivity.class);
        // The order type is fixed to CAR_STK_OUT, and a null id becomes 0.
        intent.putExtra("xdType", OrderTypeEnum.CAR_STK_OUT.getType());
        intent.putExtra("dd_Id", id == null ? 0 : id);
        // 配货给车销页选的车辆（其仓库），单据上读作客户
        intent.putExtra("clientId", SPUtils.getCarNormalStkId());
        intent.putExtra("clientName", SPUtils.getCarNormalStkName());
        activity.startActivity(intent);
    }

    /**
     * 车销配货单、回库单列表（移库单）：1 配货 2 回库
     */
    public void jumpToCarStkOutOrderListActivity(Activity activity, int type) {
        Intent intent = newIntent(activity, RetreatManagerActivity.class);
        // The int type is passed straight through, so 1 opens the distribution list and 2 the
        // return list.
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * 商城订单
     */
    public void jumpToShopStepActivity(Activity activity, Integer orderId) {
        Intent intent = newIntent(activity, ShopStepActivity.class);
        // A null orderId becomes 0.
        intent.putExtra("orderId", orderId == null ? 0 : orderId.intValue());
        activity.startActivity(intent);
    }

    /**
     * 订单详情
     */
    public void jumpToOrderDetailActivity(Activity activity, int orderId, String orderNo) {
        Intent intent = newIntent(activity, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        activity.startActivity(intent);
    }

    /**
     * 库位分派单：id 分派单（修改），inId 入库单（新建）
     */
    public void jumpToStorehouseArrangeActivity(Activity activity, String id, String inId) {
        Intent intent = newIntent(activity, StorehouseArrangeActivity.class);
        // Either id may be null; the page receives both keys either way.
        intent.putExtra("id", id);
        intent.putExtra("inId", inId);
        activity.startActivity(intent);
    }

    /**
     * 出库单
     */
    public void jumpToStorehouseOutActivity(Activity activity, String id) {
        Intent intent = newIntent(activity, StorehouseOutActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    // ---- office ----

    /**
     * 在线沟通(私域): the AI assistant's chat, which needs no extras.
     */
    public void jumpToChatActivity(Activity activity) {
        activity.startActivity(newIntent(activity, IMAIChatActivity.class));
    }

    /**
     * 审批详情
     *
     * @param id        审批编号
     * @param needCheck what the user may do on it
     * @param is_read   "1" when a copy was read already
     */
    public void jumpToAuditDetailActivity(Activity activity, String id, AuditNeedCheckEnum needCheck, String is_read) {
        Intent intent = newIntent(activity, AuditDetailActivity.class);
        intent.putExtra("id", id);
        // needCheck is dereferenced without a check, so callers must pass a value.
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
        Intent intent = newIntent(activity, AuditModelActivity.class);
        // type is dereferenced directly and must not be null. The model goes under "shenpiModel"
        // and isSpecial under "special_order".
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
        Intent intent = newIntent(activity, AuditCommonActivity.class);
        // The tab type string is passed through unchanged.
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * 选择网盘文件; the files come back as "fileBean"
     */
    public void jumpToChooseFileActivity(Activity activity, boolean isSingle, int requestCode) {
        Intent intent = newIntent(activity, ChooseFileActivity.class);
        intent.putExtra("isSingle", isSingle);
        // The caller's own requestCode is used, so its onActivityResult can tell this picker
        // apart.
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
        // Fully qualified because this OrderPageActivity lives in the cashier package and shares
        // its simple name with the imported order page.
        Intent intent = newIntent(activity, com.zenmelio.cashier.order.ui.OrderPageActivity.class);
        intent.putExtra("type", orderPageEnum.getType());
        intent.putExtra("clientId", clientId);
        activity.startActivity(intent);
    }

    /**
     * 桌台管理
     */
    public void jumpToFoodTableActivityNew(Activity activity) {
        // Opens the table page with no extras.
        activity.startActivity(newIntent(activity, TableActivity.class));
    }

    // ---- cnlife ----

    // ---- widgets ----

    /**
     * 查看大图：urls 为图片地址，index 为先显示的序号
     */
    public void zoomPic(Context context, String[] urls, int index) {
        // Takes a Context; newIntent adds the new-task flag when it is not an Activity.
        Intent intent = newIntent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        context.startActivity(intent);
    }

    /**
     * 查看大图，可换图：choosePic 为 true 时大图页可以选一张新的图，intoType 说明从哪里来（换好的图经 PhotoEvent 回来）
     */
    public void zoomPic(Context context, String[] urls, int index, boolean choosePic, IntoPhotoEnum intoType) {
        Intent intent = newIntent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        intent.putExtra("choose_pic", choosePic);
        // into_type is set only when given, while choose_pic is always sent, false included.
        if (intoType != null) {
            intent.putExtra("into_type", intoType.getType());
        }
        context.startActivity(intent);
    }
}
