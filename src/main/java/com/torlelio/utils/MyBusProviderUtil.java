/*
 * Publishes app-wide events on the shared BusProvider bus, so screens can refresh or receive a
 * selection without holding references to each other. Most methods build one event object, copy
 * their arguments into it and post it. Subscribers pick events by their type, and nothing is
 * returned to the caller. jumpToDeliverFragmentByPsSate is the one method that posts two events.
 */
package com.torlelio.utils;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.common.RefreshTypeEnum;
import com.torlelio.common.RetreatWareTypeEnum;
import com.torlelio.common.SuccessTypeEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.event.BadgeEvent;
import com.torlelio.event.ChooseWareCacheEvent;
import com.torlelio.event.ChooseWareShoppingEvent;
import com.torlelio.event.CustomerCountEvent;
import com.torlelio.event.DeliveryAddShoppingEvent;
import com.torlelio.event.DeliveryEvent;
import com.torlelio.event.DeliveryStateEvent;
import com.torlelio.event.HelpChooseMemberEvent;
import com.torlelio.event.HelpMemberAddressEvent;
import com.torlelio.event.NormalCarStorageEvent;
import com.torlelio.event.OrderChooseClientEvent;
import com.torlelio.event.OrderChooseSupEvent;
import com.torlelio.event.OrderEvent;
import com.torlelio.event.PurchaseOrderEvent;
import com.torlelio.event.RefreshEvent;
import com.torlelio.event.RefreshSysConfigEvent;
import com.torlelio.event.RetreatWareEvent;
import com.torlelio.event.RingScanEvent;
import com.torlelio.event.ScanLoginEvent;
import com.torlelio.event.SuccessEvent;
import com.torlelio.event.WeChatLoginEvent;
import com.torlelio.event.WebRefreshEvent;
import com.torlelio.view.car.model.StkMoveSubBean;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.torlelio.view.help.model.HelpChooseMemberBean;
import com.torlelio.view.purchase.model.PurchaseOrderBean;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.widget.dialog.search.SearchResult;

import java.util.List;

public class MyBusProviderUtil {

    //刷新Tab未读数
    public static void refreshDeliveryTabNum() {
        // The event carries no data; its type alone is the signal.
        BusProvider.getBus().post(new DeliveryStateEvent());
    }

    // 根据不同状态跳转
    public static void jumpToDeliverFragmentByPsSate(DeliveryPsStateEnum psState) {
        DeliveryEvent event = new DeliveryEvent();
        // The event carries getType()'s value, not the enum itself.
        event.setPsState(psState.getType());
        BusProvider.getBus().post(event);
        // Posted after the DeliveryEvent, so listeners see the state change before the tab-count
        // refresh.
        refreshDeliveryTabNum();
    }

    // 刷新订单列表
    public static void refreshOrderList() {

        BusProvider.getBus().post(new OrderEvent());

    }

    // 根据搜索条件刷新
    public static void refreshDataBySearch(SearchResult detergentSearch) {
        // The search result object is posted as it is, so subscribers must listen for SearchResult
        // itself rather than for a wrapper event.
        BusProvider.getBus().post(detergentSearch);
    }

    // 其他终端-刷新客户选择
    public static void orderChooseCustomerByMineCustomer(MineCustomerBean customerBean) {

        OrderChooseClientEvent orderChooseClientEvent = new OrderChooseClientEvent();
        orderChooseClientEvent.setClientNm(customerBean.getKhNm());
        // getId().toString() needs a non-null id, or a NullPointerException is thrown before
        // anything is posted.
        orderChooseClientEvent.setCid(customerBean.getId().toString());
        orderChooseClientEvent.setLinkman(customerBean.getLinkman());
        orderChooseClientEvent.setAddress(customerBean.getAddress());
        String mobile = customerBean.getMobile();
        // Uses tel when mobile is empty, e.g. mobile "" and tel "5551234" posts phone "5551234"; a
        // non-empty mobile always wins.
        orderChooseClientEvent.setPhone(MyStringUtil.isEmpty(mobile) ? customerBean.getTel() : mobile);
        orderChooseClientEvent.setEpCustomerId(customerBean.getEpCustomerId());
        orderChooseClientEvent.setEpCustomerName(customerBean.getEpCustomerName());
        // Concatenation with an empty string turns the member id into text for the String field.
        orderChooseClientEvent.setMemberId(customerBean.getMemId() + "");
        orderChooseClientEvent.setMemberName(customerBean.getMemberNm());
        orderChooseClientEvent.setSettleType(customerBean.getSettleType());
        // 客户 是否 审核通过
        orderChooseClientEvent.setAudit(MyStringUtil.eq("\u5ba1\u6838\u901a\u8fc7", customerBean.getShZt()));

        BusProvider.getBus().post(orderChooseClientEvent);
    }

    // 其他终端-刷新上级选择
    public static void orderChooseSup(MineCustomerBean customerBean) {
        OrderChooseSupEvent orderChooseSupEvent = new OrderChooseSupEvent();
        // Unlike the client method above, "" + id does not throw on a null id; it sends the text
        // "null".
        orderChooseSupEvent.setSupId("" + customerBean.getId());
        orderChooseSupEvent.setSupName(customerBean.getKhNm());
        orderChooseSupEvent.setSupType(customerBean.getCustomerType());

        BusProvider.getBus().post(orderChooseSupEvent);
    }

    // 其他终端-刷新列表
    public static void refresh(RefreshTypeEnum refreshTypeEnum) {
        RefreshEvent event = new RefreshEvent();
        // All callers share the one RefreshEvent type; the enum value tells subscribers which list
        // is meant.
        event.setRefreshTypeEnum(refreshTypeEnum);
        BusProvider.getBus().post(event);
    }

    // 刷新网页
    public static void refreshWeb() {
        BusProvider.getBus().post(new WebRefreshEvent());
    }

    // 成功
    public static void success(SuccessTypeEnum successTypeEnum) {
        SuccessEvent event = new SuccessEvent();
        // As with refresh, the enum tells subscribers which operation succeeded.
        event.setSuccessTypeEnum(successTypeEnum);
        BusProvider.getBus().post(event);
    }

    // 刷新我的列表（客户数量-时）
    public static void refreshCustomer(int num) {
        // The count is posted as given, so a caller passing zero still reaches subscribers.
        CustomerCountEvent event = new CustomerCountEvent();
        event.setCount(num);
        BusProvider.getBus().post(event);
    }

    // 刷新购物车缓存
    public static void refreshChooseWareCache(ShopInfoBean.Data good, TypeEnum typeEnum,
                                              boolean minUnitTag) {
        // Here the caller supplies the TypeEnum; refreshChooseWare below fixes it to UPDATE and
        // adds a key.
        ChooseWareCacheEvent event = new ChooseWareCacheEvent();
        event.setWare(good);
        event.setTypeEnum(typeEnum);
        event.setMinUnit(minUnitTag);
        BusProvider.getBus().post(event);
    }

    // 刷新购物车
    public static void refreshChooseWare(ShopInfoBean.Data good, String key, boolean minUnitTag) {
        ChooseWareShoppingEvent event = new ChooseWareShoppingEvent();
        event.setTypeEnum(TypeEnum.UPDATE);
        event.setWare(good);
        event.setKey(key);
        event.setMinUnit(minUnitTag);
        BusProvider.getBus().post(event);
    }

    // 刷新采购订单
    public static void refreshPurchaseOrder(PurchaseOrderBean bean) {

        PurchaseOrderEvent event = new PurchaseOrderEvent();
        event.setBean(bean);
        BusProvider.getBus().post(event);
    }

    // 刷新普通车仓(开单)
    public static void refreshNormalCarStorage(String id, String name) {

        // Id and name go in through the constructor rather than through setters.
        NormalCarStorageEvent mEvent = new NormalCarStorageEvent(id, name);
        BusProvider.getBus().post(mEvent);

    }

    // 刷新-一环赛扫码签到
    public static void refreshRingScan() {

        RingScanEvent mEvent = new RingScanEvent();
        BusProvider.getBus().post(mEvent);
    }

    // 刷新-微信登录
    public static void refreshWeChatLogin(String code) {
        WeChatLoginEvent event = new WeChatLoginEvent();
        event.setCode(code);
        BusProvider.getBus().post(event);
    }

    // 刷新-Badge
    public static void refreshBadge(int badgeNum) {
        BadgeEvent event = new BadgeEvent();
        event.setCount(badgeNum);
        BusProvider.getBus().post(event);
    }


    // 配送消息（通知打开 加入购物车）
    public static void refreshDeliveryAddShopping(List<SaleBean> saleBeans) {

        DeliveryAddShoppingEvent event = new DeliveryAddShoppingEvent();
        event.setList(saleBeans);
        BusProvider.getBus().post(event);

    }

    // 刷新-系统参数配置
    public static void refreshSysConfig() {

        // Like refreshDeliveryTabNum, the event holds nothing; its arrival is the whole signal.
        RefreshSysConfigEvent mEvent = new RefreshSysConfigEvent();
        BusProvider.getBus().post(mEvent);
    }

    // 退货开单(选择)
    public static void refreshRetreatWare(List<StkMoveSubBean> checkList, RetreatWareTypeEnum retreatWareType
            , String rkckId, String rkckNm, String retreatWareTime, String remark) {
        RetreatWareEvent event = new RetreatWareEvent();
        // Parameter names differ from the event's fields: rkckId becomes stkInId, rkckNm becomes
        // stkInName and retreatWareTime becomes time.
        event.setWareTypeEnum(retreatWareType);
        event.setStkMoveSubList(checkList);
        event.setStkInId(rkckId);
        event.setStkInName(rkckNm);
        event.setTime(retreatWareTime);
        event.setRemark(remark);
        BusProvider.getBus().post(event);
    }

    public static void refreshByHelpChooseMember(HelpChooseMemberBean bean) {
        // Wraps the chosen member bean, so its subscriber receives it as a HelpChooseMemberEvent.
        HelpChooseMemberEvent event = new HelpChooseMemberEvent();
        event.setItem(bean);
        BusProvider.getBus().post(event);

    }

    public static void refreshByHelpMemberAddress(String id, String
            linkman, String address, String mobile) {
        // All four values are strings copied straight into the event; none is checked for empty.
        HelpMemberAddressEvent event = new HelpMemberAddressEvent();
        event.setId(id);
        event.setLinkman(linkman);
        event.setAddress(address);
        event.setMobile(mobile);
        BusProvider.getBus().post(event);
    }

    //刷新-扫码登录
    public static void refreshScanLogin(String time, String ticket) {

        // time comes first in the signature but ticket is set first; the event just holds both.
        ScanLoginEvent mEvent = new ScanLoginEvent();
        mEvent.setTicket(ticket);
        mEvent.setTime(time);
        BusProvider.getBus().post(mEvent);
    }


}
