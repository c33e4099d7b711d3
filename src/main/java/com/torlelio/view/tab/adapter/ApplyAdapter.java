/*
 * Renders a list of labelled groups, each showing its own grid of application entries, and turns
 * taps on those entries into screen launches. For each group row, the adapter builds a fresh
 * nested SubApplyAdapter in a four-column grid and attaches a long-press and a tap listener to it.
 * A tap first requires a stored login, then switches on the entry's apply code to choose a screen
 * or web page, sometimes setting shared static values or clearing a stored token first. Codes with
 * no case of their own fall back to the entry's URL. Opening the notice screen also lowers a
 * stored unread count and broadcasts the change on the event bus.
 */
package com.torlelio.view.tab.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.MicroserviceTypeEnum;
import com.torlelio.common.OrderPageEnum;
import com.torlelio.common.ToCallPageEnum;
import com.torlelio.common.WaterMaskEnum;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.event.CategroyMessageEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MicroserviceUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.attendance.ui.AttendanceActivity;
import com.torlelio.view.audit.ui.AuditActivity;
import com.torlelio.view.base.adapter.SubApplyAdapter;
import com.torlelio.view.base.model.ApplyBean;
import com.torlelio.view.base.ui.XLoginActivity;
import com.torlelio.view.cache.ui.CacheActivity;
import com.torlelio.view.car.ui.CarActivity;
import com.torlelio.view.checkstorage.ui.StkCheckManagerActivity;
import com.torlelio.view.company.ui.CompanyInfoActivity;
import com.torlelio.view.company.ui.JoinCompanyActivity;
import com.torlelio.view.company.ui.JoinCompanyPageActivity;
import com.torlelio.view.company.ui.MyCompanyActivity;
import com.torlelio.view.customer.ui.CustomerManagerActivity;
import com.torlelio.view.customer.ui.McFilePickerActivity;
import com.torlelio.view.delivery.ui.DeliveryActivity;
import com.torlelio.view.flow.ui.FlowQueryActivity;
import com.torlelio.view.gonggao.ui.NoticeActivity;
import com.torlelio.view.map.ui.VisitMapActivity;
import com.torlelio.view.mine.ui.FeedbackActivity;
import com.torlelio.view.other.ui.OtherOutActivity;
import com.torlelio.view.plan.ui.PlanActivity;
import com.torlelio.view.purchase.ui.PurchaseActivity;
import com.torlelio.view.purchase.ui.PurchaseOrderActivity;
import com.torlelio.view.retreat.ui.RetreatManagerActivity;
import com.torlelio.view.shop.ui.ShopActivity;
import com.torlelio.view.shop.ui.ShopNoPrintActivity;
import com.torlelio.view.sort.ui.SortMastPageActivity;
import com.torlelio.view.storehouse.ui.StorehouseActivity;
import com.torlelio.view.storehouse.ui.StorehouseArrangeListActivity;
import com.torlelio.view.storehouse.ui.StorehouseInListActivity;
import com.torlelio.view.storehouse.ui.StorehouseOutListActivity;
import com.torlelio.view.storehouse.ui.StorehouseWareListActivity;
import com.torlelio.view.tab.model.ApplyBean2;
import com.torlelio.view.table.ui.TableListActivity;
import com.torlelio.view.txl.ui.TongXunLuActivity;
import com.torlelio.view.ware.ui.WareManagerActivity;
import com.torlelio.view.ware.ui.WareStarActivity;
import com.torlelio.view.watermask.ui.WaterMaskActivity;
import com.talvatec.cnlife.view.widget.MyRecyclerView;
import com.talvatec.qiweibao.R;

/**
 * Each outer item is an ApplyBean2 group; its label and its list of ApplyBean entries come from
 * getLabel and getApplys.
 */
public class ApplyAdapter extends BaseQuickAdapter<ApplyBean2, BaseViewHolder> {
    /**
     * Host activity passed to every nested adapter and every jump call; this is the context each
     * launched screen starts from.
     */
    private Activity mActivity;

    /**
     * The row layout must contain item_tv_label and item_recyclerView, because convert looks both
     * up by id.
     */
    public ApplyAdapter(Activity activity) {
        super(R.layout.x_adapter_home_tab2);
        this.mActivity = activity;
    }

    /**
     * Called by BaseQuickAdapter for each group row; it rebuilds the inner grid and both listeners
     * on every bind, so nothing from an earlier bind is reused.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ApplyBean2 bean) {

        // The holder is marked non-recyclable, so each row keeps its own view and nested grid
        // instead of sharing a recycled one with another group.
        helper.setIsRecyclable(false);
        TextView tv_label = helper.getView(R.id.item_tv_label);
        MyRecyclerView recyclerView = helper.getView(R.id.item_recyclerView);

        //标题
        tv_label.setText(bean.getLabel());

        //申请
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // A new inner adapter is created per bind and filled with this group's entries; the
        // listeners below are registered on this instance only, so each grid reacts to its own
        // items.
        final SubApplyAdapter applyAdapter = new SubApplyAdapter(mActivity);
        applyAdapter.setNewData(bean.getApplys());
        recyclerView.setAdapter(applyAdapter);

        //长按
        applyAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            // Only two codes react to a long press: the product screen and the visit query, which
            // open the same screens as a tap on those codes does.
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // This local bean shadows the group bean of convert; it is the pressed entry, read
                // from the inner adapter's data at the given position.
                ApplyBean bean = (ApplyBean) adapter.getData().get(position);
                String applyCode = bean.getApplyCode();
                // Every other code falls out of the switch and returns false, so the long press is
                // not reported as handled.
                switch (applyCode) {
                    case "spzq_new":  //选择商品(报价)
                        MyParsentUtil.getInstance().querySysConfigList(null);
                        ActivityManager.getInstance().jumpActivity(mActivity, WareManagerActivity.class);
                        return true;
                    case "bfcx_new"://选择拜访查询
                        ActivityManager.getInstance().jumpToCallPageActivity(mActivity,
                                ToCallPageEnum.CALL_MINE,null,null,
                                null, null, null, null,null);
                        return true;
                }

                // Returning false tells the adapter the long press was not consumed for codes not
                // listed above.
                return false;
            }
        });

        applyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no stored login, any tap goes to the login screen and no apply code is
                // examined.
                if (!SPUtils.getLogin()) {
                    ActivityManager.getInstance().jumpActivity(mActivity, XLoginActivity.class);
                    return;
                }

                // Set to true on every logged-in tap, before the switch, so the target screen can
                // read it however it is reached.
                ConstantUtils.IS_APPLY_NEW = true;
                // Entry lookup uses the inner adapter's data at the tapped position, the same list
                // that was passed to setNewData.
                ApplyBean bean = (ApplyBean) adapter.getData().get(position);
                switch (bean.getApplyCode()) {
                    case "txl_new":   //通讯录
                        ActivityManager.getInstance().jumpActivity(mActivity, TongXunLuActivity.class);
                        break;
                    case "gg_new":  //公告通知
                        ActivityManager.getInstance().jumpActivity(mActivity, NoticeActivity.class);
                        // Besides opening the notice screen, this lowers the unread count for
                        // business type "12"; see delBadge for when a refresh event is sent.
                        delBadge("12");
                        break;
                    case "stk_sort_fj":  //附件资料
                        ActivityManager.getInstance().jumpActivity(mActivity, SortMastPageActivity.class);
                        break;
                    case "sp_new":  //审批审批
                        ActivityManager.getInstance().jumpActivity(mActivity, AuditActivity.class);
                        break;
                    case "kq_new":  //考勤
                        ActivityManager.getInstance().jumpActivity(mActivity, AttendanceActivity.class);
                        break;
                    case "spzq_new":  //我的商品
                         MyParsentUtil.getInstance().querySysConfigList(null);
                         ActivityManager.getInstance().jumpActivity(mActivity, WareManagerActivity.class);
                        break;
                    case "mc_customer": //私海
                        // The customer-list cases below, the file-date cases and the
                        // private-domain chat case all clear the stored micro token before
                        // jumping; only the number passed to the jump call differs between
                        // siblings, e.g. 1, 2 or 3 for the three customer lists.
                        SPUtils.setMicToken(null);
                        ActivityManager.getInstance().jumpMcCustomerListActivity(mActivity, 1);
                        break;
                    case "mc_customer_sea": //公海
                        SPUtils.setMicToken(null);
                        ActivityManager.getInstance().jumpMcCustomerListActivity(mActivity, 2);
                        break;
                    case "mc_customer_my": //我
                        SPUtils.setMicToken(null);
                        ActivityManager.getInstance().jumpMcCustomerListActivity(mActivity, 3);
                        break;
                    case "mc_filepicker": //小工具
                        SPUtils.setMicToken(null);
                        ActivityManager.getInstance().jumpActivity(mActivity, McFilePickerActivity.class);
                        break;
                    case "hc000": //待合同
                        SPUtils.setMicToken(null);
                        // The file-date list cases pass 0 or 1 here, while the table variant below
                        // gets 3 or 2; the number is the only thing that tells the shared screen
                        // which list to show.
                        ActivityManager.getInstance().jumpMcFileDateListActivity(mActivity, 0);
                        break;
                    case "wsp000": //未付款
                        SPUtils.setMicToken(null);
                        ActivityManager.getInstance().jumpMcFileDateListActivity(mActivity, 1);
                        break;
                    case "wbf000": //未保农
                        SPUtils.setMicToken(null);
                        ActivityManager.getInstance().jumpMcFileDateTableListActivity(mActivity, 3);
                        break;
                    case "wwd000": //未完单
                        SPUtils.setMicToken(null);
                        ActivityManager.getInstance().jumpMcFileDateTableListActivity(mActivity, 2);
                        break;
                    // The same map screen serves this code and dkdt_new; the static BFHF_TYPE must
                    // be set before the jump, to "" here and "2" there, because that global is the
                    // only difference between the two launches.
                    case "bfdt_new": //拜访地（集）
                        ConstantUtils.BFHF_TYPE = "";
                        ActivityManager.getInstance().jumpActivity(mActivity, VisitMapActivity.class);
                        break;
                    case "wdhc_new": //缓存数据
                        ActivityManager.getInstance().jumpActivity(mActivity, CacheActivity.class);
                        break;
                    // Both chat codes fall through to one branch, which appends the stored token
                    // from SPUtils.getTK() to the chat page address and opens it in the web view.
                    case "chat_group001": // 在线沟通(新)
                    case "chat_group": // 在线沟通
                        String chatUrl = "https://chat.vendor.example/im/#/?token=" + SPUtils.getTK();
                        ActivityManager.getInstance().jumpToWebX5Activity(mActivity, chatUrl, null);
                        break;
                    // Same chat page and token as above, with one extra query parameter appended
                    // after the token.
                    case "chat_group_ai": // 在线沟通(似AI)
                        String chatUrl2 = "https://chat.vendor.example/im/#/?token=" + SPUtils.getTK()+"&from=ai_helper";
                        ActivityManager.getInstance().jumpToWebX5Activity(mActivity, chatUrl2, null);
                        break;
                    // Unlike the two web chat branches, this one clears the micro token and opens
                    // a native chat screen instead of a URL.
                    case "chat_group_ai_native": // 在线沟通(私域)
                        SPUtils.setMicToken(null);
                        ActivityManager.getInstance().jumpToChatActivity(mActivity);
                        break;
                    case "khgl_new"://客户管理
                        // Several branches call querySysConfigList(null) right before their jump;
                        // the call comes first so the request is issued before the target screen
                        // opens.
                        MyParsentUtil.getInstance().querySysConfigList(null);
                        ActivityManager.getInstance().jumpActivity(mActivity, CustomerManagerActivity.class);
                        break;
                    case "bfcx_new": // 拜访查询
                        ActivityManager.getInstance().jumpToCallPageActivity(mActivity,
                                ToCallPageEnum.CALL_MINE,null, null, null, null, null, null,null);
                        break;
                    case "cashier"://点菜收银
                        // Both trailing arguments are passed as null here; the order-page call
                        // further down uses a different method with an OrderPageEnum instead.
                        ActivityManager.getInstance().jumpToOrderPageActivityNew(mActivity, null,null);
                        break;
                    case "yyzk000"://桌台管理
                        ActivityManager.getInstance().jumpToFoodTableActivityNew(mActivity);
                        break;
                    // dhxd_new and scdd_new open the same order page method; only the enum
                    // differs, ORDER here and SHOP for scdd_new.
                    case "dhxd_new"://到货下单
                        MyParsentUtil.getInstance().querySysConfigList(null);
                        ActivityManager.getInstance().jumpToOrderPageActivity(mActivity,
                                OrderPageEnum.ORDER, null, null, null);
                        break;
                    case "jhbf_new"://计划拜访
                        ActivityManager.getInstance().jumpActivity(mActivity, PlanActivity.class);
                        break;
                    case "wlpszx_new"://物流配送/中心
                        MyParsentUtil.getInstance().querySysConfigList(null);
                        ActivityManager.getInstance().jumpActivity(mActivity, DeliveryActivity.class);
                        break;
                    case "cxgl_new"://车销管理
                        MyParsentUtil.getInstance().querySysConfigList(null);
                        ActivityManager.getInstance().jumpActivity(mActivity, CarActivity.class);
                        break;
                    case "lddk_new"://流动打卡
                        // lddk_new and wdzj_new use jumpToFlowActivity, while dkcx_new and
                        // lyhc_new use jumpToFlowPageActivity; each pair differs only by the
                        // WaterMaskEnum value, FLOW or MY_FOOT.
                        ActivityManager.getInstance().jumpToFlowActivity(mActivity, WaterMaskEnum.FLOW);
                        break;
                    case "flow_call_on"://流动查询
                        ActivityManager.getInstance().jumpActivity(mActivity, FlowQueryActivity.class);
                        break;
                    case "dkcx_new"://打卡查询
                        ActivityManager.getInstance().jumpToFlowPageActivity(mActivity, WaterMaskEnum.FLOW);
                        break;
                    case "dkdt_new"://打卡地(集)
                        // Sets BFHF_TYPE to "2" before opening the same map screen as bfdt_new,
                        // which sets it to "".
                        ConstantUtils.BFHF_TYPE = "2";
                        ActivityManager.getInstance().jumpActivity(mActivity, VisitMapActivity.class);
                        break;
                    case "kcpd_new"://库存盘点
                        MyParsentUtil.getInstance().querySysConfigList(null);
                        ActivityManager.getInstance().jumpActivity(mActivity, StkCheckManagerActivity.class);
                        break;
                    case "scdd_new"://生成订单
                        MyParsentUtil.getInstance().querySysConfigList(null);
                        ActivityManager.getInstance().jumpToOrderPageActivity(mActivity,
                                OrderPageEnum.SHOP, null, null, null);
                        break;
                    case "wdsj_new"://我的数据
                        ActivityManager.getInstance().jumpActivity(mActivity, ShopActivity.class);
                        break;
                    case "tjbb_new"://统计报表
                        ActivityManager.getInstance().jumpActivity(mActivity, TableListActivity.class);
                        break;
                    case "wddw_new"://我的单位
                        ActivityManager.getInstance().jumpActivity(mActivity, MyCompanyActivity.class);
                        break;
                    case "self_ordering"://自助点餐
                        // The self-ordering screen is opened with a fixed argument of 0.
                        ActivityManager.getInstance().jumpSelfOrderingActivity(mActivity,0);
                        break;
                    case "qyxxsz_new":   //企业设置
                        ActivityManager.getInstance().jumpActivity(mActivity, CompanyInfoActivity.class);
                        break;
                    case "yjfk_new":   //意见反馈
                        ActivityManager.getInstance().jumpActivity(mActivity, FeedbackActivity.class);
                        break;
                    case "cgfp_new_phone":  //H5采购
                        ActivityManager.getInstance().jumpActivity(mActivity, PurchaseActivity.class);
                        break;
                    case "kwgl_new":  //H5库位管理
                        ActivityManager.getInstance().jumpActivity(mActivity, StorehouseActivity.class);
                        break;
                    case "kwgl_kwzl_new":  //库位分派/质量
                        ActivityManager.getInstance().jumpActivity(mActivity, StorehouseArrangeListActivity.class);
                        break;
                    case "kwgl_rcd_new":  //入库单管理
                        ActivityManager.getInstance().jumpActivity(mActivity, StorehouseInListActivity.class);
                        break;
                    case "kwgl_ccd_new":  //出库单管理
                        ActivityManager.getInstance().jumpActivity(mActivity, StorehouseOutListActivity.class);
                        break;
                    case "kwgl_ware_new":  //库位盘点
                        ActivityManager.getInstance().jumpActivity(mActivity, StorehouseWareListActivity.class);
                        break;
                    case "wdzj_new":  //我的足迹
                        ActivityManager.getInstance().jumpToFlowActivity(mActivity, WaterMaskEnum.MY_FOOT);
                        break;
                    case "lyhc_new":  //浏览回访
                        ActivityManager.getInstance().jumpToFlowPageActivity(mActivity, WaterMaskEnum.MY_FOOT);
                        break;
                    case "ldddzddy": //启动点走打印
                        ActivityManager.getInstance().jumpActivity(mActivity, ShopNoPrintActivity.class);
                        break;
                    case "sale_order_native": //收银
                        // The sale and return codes share one jump method and are told apart only
                        // by the CheckTypeEnum value passed.
                        ActivityManager.getInstance().jumpToSaleActivity(mActivity, CheckTypeEnum.SALE_CHECK);
                        break;
                    case "return_check": //退货
                        ActivityManager.getInstance().jumpToSaleActivity(mActivity, CheckTypeEnum.RETURN_CHECK);
                        break;
                    // This code opens PurchaseActivity, the same screen as cgfp_new_phone; the two
                    // codes differ only in the label they carry.
                    case "purchase_order_native": //采购进货
                        ActivityManager.getInstance().jumpActivity(mActivity, PurchaseActivity.class);
                        break;
                    case "web.purchase_order"://入库单
                        ActivityManager.getInstance().jumpActivity(mActivity, PurchaseOrderActivity.class);
                        break;
                    case "other_out_order": //领料出库
                        ActivityManager.getInstance().jumpActivity(mActivity, OtherOutActivity.class);
                        break;
                    case "star_app_spcj"://明星产品（经理推荐产品）
                        ActivityManager.getInstance().jumpActivity(mActivity, WareStarActivity.class);
                        break;
                    case "return_manager"://退货管理
                        MyParsentUtil.getInstance().querySysConfigList(null);
                        ActivityManager.getInstance().jumpActivity(mActivity, RetreatManagerActivity.class);
                        break;
                    case "water_mask"://水印相机
                        ActivityManager.getInstance().jumpActivity(mActivity, WaterMaskActivity.class);
                        break;
                    case "join_company"://加入公司
                        ActivityManager.getInstance().jumpActivity(mActivity, JoinCompanyPageActivity.class);
                        break;
                    case "apply_employment"://加入单位
                        ActivityManager.getInstance().jumpActivity(mActivity, JoinCompanyActivity.class);
                        break;
                    case "tj_new"://添加
                        ActivityManager.getInstance().jumpToApplyActivity(mActivity);
                        break;
                    case "xygl"://协同管理
                        // The address is built by appending the stored user id from
                        // SPUtils.getID() as a query value and is opened in the web view.
                        String url = "http://erp.vendor.example:8099/rfjxc/mobile/login.jsp?from=qwb&userId=" + SPUtils.getID();
                        ActivityManager.getInstance().jumpToWebX5Activity(mActivity, url, null);
                        break;
                    // Any code without its own case is routed by the entry's apply URL instead of
                    // its code.
                    default:
                        ApplyBean applyBean = bean;
                        // The null check comes first so startsWith is never called on a missing
                        // URL; a null URL goes to the web view branch.
                        if (applyBean.getApplyUrl() != null
                                && applyBean.getApplyUrl().startsWith("mc:")) {
                            // Strips the "mc:" prefix, e.g. an apply URL of "mc:abc" gives "abc",
                            // which is passed with the entry name and the FUN_HTML type to
                            // startMcLogin.
                            String substring = applyBean.getApplyUrl().substring("mc:".length(), applyBean.getApplyUrl().length());
                            MicroserviceUtil.startMcLogin(mActivity, substring,
                                    applyBean.getApplyName(), MicroserviceTypeEnum.FUN_HTML.getType());
                        } else {
                            // URLs without the "mc:" prefix, including a null URL, are handed
                            // whole to MyMenuUtil.jumpWebView along with the bean.
                            MyMenuUtil.jumpWebView(mActivity, bean);//其他情况为webView
                        }
                        break;
                }
            }
        });
    }

    //删除角标
    private void delBadge(String businessTypeNo) {
        // The flag is true only when the given type number equals "12", e.g. delBadge("12") gives
        // true and any other string gives false; it is passed on to the count update.
        boolean isCheckTypeNo = String.valueOf(12).equals(businessTypeNo);
        // The returned value decides whether listeners are told; only a positive result leads to a
        // post.
        int type = MyDataUtils.getInstance().updateCategroyMessageCount(businessTypeNo, isCheckTypeNo);
        // When the update returns zero or less, no CategroyMessageEvent is posted and subscribers
        // are not told to refresh their badges.
        if (type > 0) {
            BusProvider.getBus().post(new CategroyMessageEvent());
        }
    }
}
