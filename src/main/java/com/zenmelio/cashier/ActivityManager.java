/*
 * Keeps a process-wide registry of open activities and starts the app's screens by packing
 * arguments into Router intents. Callers register activities through pushActivity and unregister
 * them through popActivity, and the finish methods walk that shared list, removing entries as they
 * close them. Resume and pause calls bump two static counters whose comparison tells whether any
 * screen is in front. Most jump methods first replace null or empty arguments with defaults, then
 * build an intent with fixed extra key strings, so the key names here and the parameter names
 * often differ.
 */
package com.zenmelio.cashier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import cn.droidlover.xdroidmvp.kit.MyKeyboardUtil;
import cn.droidlover.xdroidmvp.router.Router;

import com.torlelio.view.audit.model.AuditModelBean;
import com.torlelio.view.customer.model.MineClientBean;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.data.eunm.AuditNeedCheckEnum;
import com.torlelio.common.CheckTypeEnum;
import com.zenmelio.cashier.data.eunm.DraftBoxTypeEnum;
import com.zenmelio.cashier.data.eunm.IntoPhotoEnum;
import com.zenmelio.cashier.data.eunm.ObjectEnum;
import com.zenmelio.cashier.data.eunm.OrderPageEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.ToStepEnum;
import com.torlelio.common.TypeEnum;
import com.zenmelio.cashier.food.data.TableData;
import com.zenmelio.cashier.food.ui.ChooseFoodActivity;
import com.zenmelio.cashier.order.customer.ui.CustomerManagerActivity;
import com.zenmelio.cashier.order.step.OrderEditActivity;
import com.torlelio.view.audit.ui.AuditDetailActivity;
import com.torlelio.view.audit.ui.AuditModelActivity;
import com.zenmelio.cashier.order.ui.ChooseWareActivity3;
import com.zenmelio.cashier.order.ui.HandingActivity;
import com.zenmelio.cashier.order.ui.OrderActivity;
import com.zenmelio.cashier.order.ui.OrderDraftBoxActivity;
import com.zenmelio.cashier.order.ui.OrderPageActivity;
import com.zenmelio.cashier.order.ui.RechargeActivity;
import com.zenmelio.cashier.order.ui.SaleEditActivity;
import com.zenmelio.cashier.order.ui.VipRegisterActivity;
import com.torlelio.view.object.ui.ChooseObjectActivity;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyNullUtil;
import com.zenmelio.cashier.util.MyParsentUtil;
import com.torlelio.utils.MyStringUtil;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ActivityManager {
    /**
     * Lazily created single instance; getInstance checks and assigns it without taking a lock.
     */
    private static ActivityManager instance;
    /**
     * Tracked activities in insertion order; the synchronized wrapper makes each single add,
     * remove or clear call atomic.
     */
    private List<Activity> mActivitys = null;

    /**
     * Static counts of resume and pause callbacks, only ever incremented;
     * isApplicationInForeground compares them.
     */
    private static int resumed;
    private static int paused;
    private static int started;
    private static int stopped;

    /**
     * Returns the single instance, creating it on the first call, so every caller shares the same
     * activity list.
     */
    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * Private so instances come only from getInstance; the list starts empty.
     */
    private ActivityManager() {
        mActivitys = Collections.synchronizedList(new LinkedList<>());
    }

    /**
     * Returns the live list itself, not a copy, so changes a caller makes show up in every later
     * finish call.
     */
    public List<Activity> getActivitys() {
        return mActivitys;
    }

    /**
     * Appends without checking for duplicates, so pushing the same activity twice needs two pops
     * to drop it.
     */
    public void pushActivity(Activity act) {
        mActivitys.add(act);
    }

    /**
     * Removes only the first matching entry; an activity not in the list is ignored.
     */
    public void popActivity(Activity act) {
        mActivitys.remove(act);
    }


    /**
     * Paired with onActivityPaused; calling one without the other skews the foreground check for
     * the rest of the process.
     */
    public void onActivityResumed() {
        ++ActivityManager.resumed;
    }

    public void onActivityPaused() {
        ++ActivityManager.paused;
    }

    /**
     * True while more resumes than pauses have been counted: 3 resumes and 2 pauses give true,
     * while equal counts give false.
     */
    public boolean isApplicationInForeground() {
        return resumed > paused;
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        // When the list is empty the given activity is not finished at all, even if it is
        // non-null.
        if ((mActivitys == null) || (mActivitys.isEmpty())) {
            return;
        }
        if (activity != null) {
            // The entry is removed before finish, so the registry stops holding it at once.
            mActivitys.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes every tracked activity whose exact runtime class differs from cls, so subclasses of
     * cls are finished too, and all instances of cls stay open.
     */
    public void finishAllActivityExceptOne(Class<? extends Activity> cls) {
        if ((mActivitys == null) || (mActivitys.isEmpty())) {
            return;
        }
        // Targets are copied into a separate list first because finishActivity removes from
        // mActivitys, and removing during the for-each over that same list would throw
        // ConcurrentModificationException.
        List<Activity> list = new ArrayList<Activity>();
        for (Activity activity : mActivitys) {
            if (!activity.getClass().equals(cls)) {
                list.add(activity);
            }
        }
        for (Activity activity : list) {
            finishActivity(activity);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if (mActivitys == null) {
            return;
        }
        // Finishes each entry, then clears the list in one call instead of removing inside the
        // loop, which would break the iteration.
        for (Activity activity : mActivitys) {
            activity.finish();
        }
        mActivitys.clear();
    }

    public void jumpActivity(Activity activity, Class cls) {
        Router.newIntent(activity).to(cls).launch();
    }

    /**
     * Opens the system location settings; request code 0 lets the caller spot the return in
     * onActivityResult.
     */
    public void jumpGPS(Activity activity) {
        activity.startActivityForResult(new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
    }

    /**
     * Pops the screen through Router and then hides the soft keyboard for it.
     */
    public void closeActivity(Activity activity) {
        Router.pop(activity);
        MyKeyboardUtil.closeKeyboard(activity);
    }

    /**
     * Clears every tracked screen before launching cls; finish only schedules the close, so
     * activity can still start the new screen even though it closes as well if it was tracked.
     */
    public void jumpMainActivity(Activity activity, Class cls) {
        finishAllActivity();
        Router.newIntent(activity).to(cls).launch();
    }

    /**
     * @param urls    Strings
     * @param index   int 开始点击的图片的索引，从0开始
     */
    public void zoomPic(Context context, String[] urls, int index) {
        // The viewer receives the URL array under image_urls and the starting position under
        // image_index.
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // 图片链接地址
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        context.startActivity(intent);
    }

    /**
     * @param urls    Strings
     * @param index   int 开始点击的图片的索引，从0开始
     */
    public void zoomPic(Context context, String[] urls, int index, boolean chooe_pic, IntoPhotoEnum intoType) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // 图片链接地址
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        // Adds the choose_pic flag and the entry type on top of the basic viewer extras; intoType
        // must be non-null because getType is called on it.
        intent.putExtra("choose_pic", chooe_pic);
        intent.putExtra("into_type", intoType.getType());
        context.startActivity(intent);
    }

    /**
     * 来到进销存订单页
     */
    public void jumpToStep5Activity(Activity activity, OrderTypeEnum xdtype, Integer ddId, String clientname, String orderZt, Integer isMInt, String orderNo, int openBox, boolean is_close, String timeTitle, int choosePayTypeIndex) {

        //下单步骤前都要刷新下SysConfig
        MyParsentUtil.getInstance().querySysConfigList(null);

        // Null arguments fall back to defaults: order type ORDER_DHXD_ADD, id 0, status string 未审核
        // and isMe 0; clientname, orderNo and timeTitle pass through as given, null included.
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

        /**
         * 支付方式
         */
        String settleType;
        // Maps the payment index to a settlement label sent as settle_type: 0 gives 微信, 1 支付宝, 2
        // 现金支付, 3 会员支付, and every other value, such as 4 or -1, gives 银行卡.
        switch (choosePayTypeIndex) {
            case 0:
                settleType = "微信";
                break;
            case 1:
                settleType = "支付宝";
                break;
            case 2:
                settleType = "现金支付";
                break;
            case 3:
                settleType = "会员支付";
                break;
            default:
                settleType = "银行卡";
                break;
        }

        // openBox travels under redMark and is_close under copy, so the receiving screen sees
        // those keys rather than the parameter names.
        Router
                .newIntent(activity)
                .putInt("xdType", xdtype.getType())
                .putInt("dd_Id", ddId)
                .putString("clientName", clientname)
                .putString("orderZt", orderZt)
                .putInt("isMe", isMInt)
                .putString("orderNo", orderNo)
                .putString("time_title", timeTitle)
                .putString("settle_type", settleType)
                .putInt("redMark", openBox)
                .putBoolean("copy", is_close)
                .to(OrderEditActivity.class)
                .launch();
    }


    /**
     * 来到进销存订单页
     */
    public void jumpToStep5Activity(Activity activity, OrderTypeEnum xdtype, Integer ddId, String clientname, String orderZt, Integer isMInt, String orderNo, int openBox, boolean is_close) {

        //下单步骤前都要刷新下SysConfig
        MyParsentUtil.getInstance().querySysConfigList(null);

        // Applies the same defaults as the longer overload, but adds no time_title or settle_type
        // extra.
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
        Router
                .newIntent(activity)
                .putInt("xdType", xdtype.getType())
                .putInt("dd_Id", ddId)
                .putString("clientName", clientname)
                .putString("orderZt", orderZt)
                .putInt("isMe", isMInt)
                .putString("orderNo", orderNo)
                .putInt("redMark", openBox)
                .putBoolean("copy", is_close)
                .to(OrderEditActivity.class)
                .launch();
    }

    /**
     * 来到进销存订单页
     */
    public void jumpToStep5Activity(Activity activity, OrderTypeEnum xdType, MineClientBean bean, Integer dd_Id) {

        //下单步骤前都要刷新下SysConfig
        MyParsentUtil.getInstance().querySysConfigList(null);

        // Defaults the order type and id, and swaps a null bean for a new empty MineClientBean so
        // the getters below can run.
        if (null == xdType) {
            xdType = OrderTypeEnum.ORDER_DHXD_ADD;
        }

        if (null == dd_Id) {
            dd_Id = 0;
        }

        if (null == bean) {
            bean = new MineClientBean();
        }
        // count is "1" only for ORDER_CUSTOMER_UPDATE and "0" for every other type.
        String count = "0";
        if (OrderTypeEnum.ORDER_CUSTOMER_UPDATE == xdType) {
            count = "1";
        }


        // isMe comes from the bean here, unlike the two bean-only overloads that fix it at 1;
        // pdate is always sent as null and the screen starts with request code 110.
        Router
                .newIntent(activity)
                .putString("count", count)
                .putInt("isMe", bean.getIsMe())
                .putString("pdate", null)
                .putInt("xdType", xdType.getType())
                .putInt("dd_Id", dd_Id)
                .putString("clientName", bean.getKhNm())
                .putString("address", bean.getAddress())
                .putString("tel", bean.getTel())
                .putString("mobile", bean.getMobile())
                .putString("linkman", bean.getLinkman())

                .putString("ep_customer_id", bean.getEpCustomerId())
                .putString("ep_customer_name", bean.getEpCustomerName())
                .requestCode(110)
                .to(OrderEditActivity.class)
                .launch();
    }

    /**
     * 来到进销存订单页
     */
    public void jumpToStep5Activity(Activity activity, OrderTypeEnum xdType, MineClientBean bean) {
        //下单步骤前都要刷新下SysConfig
        MyParsentUtil.getInstance().querySysConfigList(null);

        // No defaults are applied here: xdType and bean must both be non-null, since getType and
        // the bean getters are called directly.
        String count = "0";
        if (OrderTypeEnum.ORDER_CUSTOMER_UPDATE == xdType) {
            count = "1";
        }
        // clientId is the bean id turned into a string, isMe is fixed at 1 and settle_type is read
        // from the bean.
        Router
                .newIntent(activity)
                .putInt("xdType", xdType.getType())
                .putString("clientId", String.valueOf(bean.getId()))
                .putString("clientName", bean.getKhNm())
                .putString("address", bean.getAddress())
                .putString("tel", bean.getTel())
                .putString("mobile", bean.getMobile())
                .putString("linkman", bean.getLinkman())
                .putString("count", count)
                .putString("pdate", null)

                .putString("ep_customer_id", bean.getEpCustomerId())
                .putString("ep_customer_name", bean.getEpCustomerName())
                .putString("settle_type", bean.getSettleType())
                .putInt("isMe", 1)
                .requestCode(110)
                .to(OrderEditActivity.class)
                .launch();
    }

    /**
     * 来到进销存订单页
     */
    public void jumpToStep5Activity(Activity activity, OrderTypeEnum xdType, MineCustomerBean bean) {
        //下单步骤前都要刷新下SysConfig
        MyParsentUtil.getInstance().querySysConfigList(null);

        // Mirrors the MineClientBean overload extra for extra, reading the same getters from a
        // MineCustomerBean, with the same non-null preconditions.
        String count = "0";
        if (OrderTypeEnum.ORDER_CUSTOMER_UPDATE == xdType) {
            count = "1";
        }
        Router
                .newIntent(activity)
                .putInt("xdType", xdType.getType())
                .putString("clientId", String.valueOf(bean.getId()))
                .putString("clientName", bean.getKhNm())
                .putString("address", bean.getAddress())
                .putString("tel", bean.getTel())
                .putString("mobile", bean.getMobile())
                .putString("linkman", bean.getLinkman())
                .putString("count", count)
                .putString("pdate", null)

                .putString("ep_customer_id", bean.getEpCustomerId())
                .putString("ep_customer_name", bean.getEpCustomerName())
                .putString("settle_type", bean.getSettleType())
                .putInt("isMe", 1)
                .requestCode(110)
                .to(OrderEditActivity.class)
                .launch();
    }

    /**
     * 来到订单列表页
     *
     * @param orderPageEnum 用来区分是哪个页面
     */
    public void jumpToOrderListActivity(Activity activity, OrderPageEnum orderPageEnum, String clientId) {
        // A null page type falls back to ORDER; clientId may be null and is passed unchanged.
        if (null == orderPageEnum) {
            orderPageEnum = OrderPageEnum.ORDER;
        }
        Router.newIntent(activity)
                .putInt("type", orderPageEnum.getType())
                .putString("clientId", clientId)
                .to(OrderActivity.class)
                .launch();
    }

    /**
     * 来到订单列表页
     *
     * @param orderPageEnum 用来区分是哪个页面
     */
    public void jumpToOrderPageActivity(Activity activity, OrderPageEnum orderPageEnum, String clientId) {
        // Sends the same extras as jumpToOrderListActivity but targets OrderPageActivity.
        if (null == orderPageEnum) {
            orderPageEnum = OrderPageEnum.ORDER;
        }
        Router.newIntent(activity)
                .putInt("type", orderPageEnum.getType())
                .putString("clientId", clientId)
                .to(OrderPageActivity.class)
                .launch();
    }


    /**
     * 来到商品选择页
     */
    public void jumpToChooseWare3Activity(Activity activity, OrderTypeEnum orderTypeEnum, String clientId, String stkId, String auto_price, Boolean price_Chaneg, String tag_ware, List<ShopInfoBean.Data> list, boolean has_only_count) {
        // An empty auto_price becomes "1", a null price flag becomes true and a null order type
        // becomes ORDER_DHXD_ADD.
        if (MyStringUtil.isEmpty(auto_price)) {
            auto_price = "1";
        }
        if (MyNullUtil.isNull(price_Chaneg)) {
            price_Chaneg = true;
        }
        if (null == orderTypeEnum) {
            orderTypeEnum = OrderTypeEnum.ORDER_DHXD_ADD;
        }

        // Collects the ware id of each already chosen item, in list order, for the choose_ware_id
        // extra; a null or empty list sends an empty list.
        ArrayList<Integer> wareIds = new ArrayList<>();
        if (MyCollectionUtil.isNotEmpty(list)) {
            for (ShopInfoBean.Data data : list) {
                wareIds.add(data.getWareId());
            }
        }

        // The order type goes as a string, so type 3 becomes "3", and the screen starts with
        // request code 113.
        Router.newIntent(activity)
                .putString("type", orderTypeEnum.getType() + "")
                .putString("clientId", clientId)
                .putString("stkId", stkId)
                .putString("auto_price", auto_price)
                .putBoolean("editPrice", price_Chaneg)
                .putString("tag_ware", tag_ware)
                .putBoolean("has_only_count", has_only_count)
                .putIntegerArrayList("choose_ware_id", wareIds)
                .requestCode(113)
                .to(ChooseWareActivity3.class)
                .launch();
    }


    /**
     * 来到开单页商品选择页面
     */
    public void jumpToChooseFoodActivity(Activity activity, OrderTypeEnum orderTypeEnum, String clientId, String stkId, String auto_price, Boolean price_Chaneg, String tag_ware, List<ShopInfoBean.Data> list, boolean has_only_count, TableData data, String shopName) {
        // Same defaults as jumpToChooseWare3Activity, except that a null order type becomes
        // ORDER_CASHIER_ORDER.
        if (MyStringUtil.isEmpty(auto_price)) {
            auto_price = "1";
        }
        if (MyNullUtil.isNull(price_Chaneg)) {
            price_Chaneg = true;
        }
        if (null == orderTypeEnum) {
            orderTypeEnum = OrderTypeEnum.ORDER_CASHIER_ORDER;
        }
        ArrayList<Integer> wareIds = new ArrayList<>();
        if (MyCollectionUtil.isNotEmpty(list)) {
            for (ShopInfoBean.Data data2 : list) {
                wareIds.add(data2.getWareId());
            }
        }
        // data must be non-null because its id is read for table_id, which is sent as a string
        // next to shop_name.
        Router.newIntent(activity)
                .putString("type", orderTypeEnum.getType() + "")
                .putString("clientId", clientId)
                .putString("stkId", stkId)
                .putString("auto_price", auto_price)
                .putBoolean("editPrice", price_Chaneg)
                .putString("tag_ware", tag_ware)
                .putBoolean("has_only_count", has_only_count)
                .putIntegerArrayList("choose_ware_id", wareIds)
                //增加门店名称参数
                .putString("shop_name", shopName)
                //增加桌台id参数
                .putString("table_id", String.valueOf(data.getId()))
                .requestCode(113)
                .to(ChooseFoodActivity.class)
                .launch();
    }

    /**
     * 来到顾客管理页
     */
    public void jumpToClientManagerActivity(Activity activity, OrderTypeEnum type) {
        // A null type falls back to ORDER_CAR_ADD before its int code is sent.
        if (null == type) {
            type = OrderTypeEnum.ORDER_CAR_ADD;
        }
        Router.newIntent(activity)
                .putInt("type", type.getType())
                .to(CustomerManagerActivity.class)
                .launch();
    }


    public void jumpToStepActivity(Activity activity, ToStepEnum stepEnum, int xdType, String clientId, String clientname, String address,
                                   String tel, String mobile, String linkman, String county, Integer isMInt, String orderNo, String stk_Name,
                                   String Pdate, String bz, String payId, String payName, String key_memo) {

        if (null == stepEnum) {
            stepEnum = ToStepEnum.STEP_MINE_CUSTOMER;
        }

        if (null == isMInt) {
            isMInt = 1;
        }
    }

    public void jumpToSaleDetailActivity(Activity activity, CheckTypeEnum check_type, SaleTabEnum tabEnum, String dd_Id, String orderNo, boolean bill_id) {

        // A null tab falls back to ALL; check_type has no default and must be non-null.
        if (MyNullUtil.isNull(tabEnum)) {
            tabEnum = SaleTabEnum.ALL;
        }

        // xdType is always ORDER_SALE here, and the bill_id flag is sent under the landscape key.
        Router
                .newIntent(activity)
                .to(SaleEditActivity.class)
                .putString("dd_Id", dd_Id)
                .putString("orderNo", orderNo)
                .putInt("xdType", OrderTypeEnum.ORDER_SALE.getType())
                .putString("tab", tabEnum.getType())
                .putString("check_type", check_type.getType())
                .putBoolean("landscape", bill_id)
                .launch();
    }


    /**
     * 来到选择对象的页面
     */
    public void jumpToChooseObjectActivity(Activity activity, ArrayList tabs) {
        // A null or empty tab list is replaced with four types in this order: O_PROVIDER,
        // O_MEMBER, O_CUSTOMER, O_FIN_UNIT; a non-empty list is sent unchanged.
        if (MyCollectionUtil.isEmpty(tabs)) {
            tabs = new ArrayList<>();
            tabs.add(ObjectEnum.O_PROVIDER.getType());
            tabs.add(ObjectEnum.O_MEMBER.getType());
            tabs.add(ObjectEnum.O_CUSTOMER.getType());
            tabs.add(ObjectEnum.O_FIN_UNIT.getType());
        }
        Router.newIntent(activity)
                .to(ChooseObjectActivity.class)
                .putIntegerArrayList("tab", tabs)
                .launch();
    }

    /**
     * 来到草稿箱
     */
    public void jumpToDraftBoxActivity(Activity activity, DraftBoxTypeEnum type) {
        // type must be non-null; only its string code is sent.
        Router.newIntent(activity)
                .to(OrderDraftBoxActivity.class)
                .putString("type", type.getType())
                .launch();
    }

    /**
     * 来到审核详情
     *
     * @param needCheck 是否审核
     * @param is_read   已读标记
     */
    public void jumpToAuditDetailActivity(Activity activity, String id, AuditNeedCheckEnum needCheck, String is_read) {
        // needCheck travels as its int code and must be non-null; is_read passes through as a
        // string.
        Router.newIntent(activity)
                .to(AuditDetailActivity.class)
                .putString("id", id)
                .putInt("needCheck", needCheck.getType())
                .putString("is_read", is_read)
                .launch();
    }

    /**
     * 来到审核模版
     *
     * @param type    是什么类型，也就是上一个页面传过来的 type
     * @param model   对象
     * @param orderNo 单号
     * @param dd_id   id
     */
    public void jumpToAuditModelActivity(Activity activity, TypeEnum type, AuditModelBean model, String orderNo, String dd_id, String billNo, boolean isSpecial) {
        // model is sent as a Serializable extra under shenpiModel, and isSpecial becomes
        // special_order.
        Router
                .newIntent(activity)
                .to(AuditModelActivity.class)
                .putString("type", type.getType())
                .putSerializable("shenpiModel", model)
                .putString("orderNo", orderNo)
                .putString("dd_Id", dd_id)
                .putString("billNo", billNo)
                .putBoolean("special_order", isSpecial)
                .launch();
    }

    /**
     * Launches HandingActivity with no extras.
     */
    public void jumpToHandingActivity(Activity activity) {
        Router
                .newIntent(activity)
                .to(HandingActivity.class)
                .launch();
    }

    /**
     * 来到会员卡交易活动
     */
    public void jumpToRechargeActivity(Activity activity, String vip_name, String recharge, int vipId, String vip_phone) {
        // recharge is sent under vip_recharge and vipId as the int extra vip_Id.
        Router
                .newIntent(activity)
                .putString("vip_name", vip_name)
                .putString("vip_recharge", recharge)
                .putString("vip_phone", vip_phone)
                .putInt("vip_Id", vipId)
                .to(RechargeActivity.class)
                .launch();
    }

    /**
     * The id is sent under the capitalised key Id, while type, name and phone keep their own
     * names.
     */
    public void jumpToRegisterActivity(Activity activity, String type, String name, String id, String phone) {
        Router
                .newIntent(activity)
                .putString("type", type)
                .putString("name", name)
                .putString("Id", id)
                .putString("phone", phone)
                .to(VipRegisterActivity.class)
                .launch();
    }

}
