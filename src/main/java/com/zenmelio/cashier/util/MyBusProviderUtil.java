/*
 * Static helpers that each build a fresh event object from an enum or a data bean and post it on
 * the shared xdroidmvp bus, so that screens subscribed to that event type refresh or update. No
 * state is kept between calls; every method only fills an event and posts it.
 * jumpToDeliverFragmentByPsSate posts two events in sequence: the delivery event first, then the
 * delivery tab count event.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyStringUtil;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.torlelio.view.customer.model.MineClientBean;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.data.eunm.DeliveryPsStateEnum;
import com.zenmelio.cashier.data.eunm.RefreshTypeEnum;
import com.zenmelio.cashier.data.eunm.SuccessTypeEnum;
import com.torlelio.common.TypeEnum;
import com.zenmelio.cashier.data.event.ChooseWareCacheEvent;
import com.zenmelio.cashier.data.event.ChooseWareShoppingEvent;
import com.torlelio.event.CustomerCountEvent;
import com.torlelio.event.DeliveryEvent;
import com.zenmelio.cashier.data.event.DeliveryStateEvent;
import com.torlelio.event.OrderChooseClientEvent;
import com.zenmelio.cashier.data.event.OrderEvent;
import com.zenmelio.cashier.data.event.RefreshEvent;
import com.zenmelio.cashier.data.event.RefreshSysConfigEvent;
import com.zenmelio.cashier.data.event.RingScanEvent;
import com.zenmelio.cashier.data.event.SuccessEvent;
import com.zenmelio.cashier.data.search.SearchResult;

public class MyBusProviderUtil {

    /***
     * 刷新送货tab数量
     */
    public static void refreshDeliveryTabNum() {
        //刷新送货tab数量
        BusProvider.getBus().post(new DeliveryStateEvent());
    }

    /**
     * 跳转至送货页并刷新送货tab数量
     */
    public static void jumpToDeliverFragmentByPsSate(DeliveryPsStateEnum deliveryPsState) {
        DeliveryEvent deliveryEvent = new DeliveryEvent();
        // Only the enum's type value goes into the event. A null deliveryPsState throws here,
        // before anything is posted.
        deliveryEvent.setPsState(deliveryPsState.getType());
        BusProvider.getBus().post(deliveryEvent);

        // The tab count refresh is posted second, after the delivery event.
        refreshDeliveryTabNum();
    }

    /***
     * 刷新订单列表
     */
    public static void refreshOrderList() {
        BusProvider.getBus().post(new OrderEvent());
    }

    /***
     * 根据搜索结果刷新数据
     */
    public static void refreshDataBySearch(SearchResult searchResult) {
        // The SearchResult itself is posted as the event, so subscribers listen for that type
        // directly rather than for a wrapper event.
        BusProvider.getBus().post(searchResult);
    }

    /***
     * 根据 客户数据 选择我的客户 赋值
     */
    public static void orderChooseCustomerByMineCustomer(MineClientBean data) {
        // Copies the client's name, id, contact, address, phone, linked customer, member, settle
        // type and audit state into the event that the order screen consumes.
        OrderChooseClientEvent orderChooseClientEvent=new OrderChooseClientEvent();
        orderChooseClientEvent.setClientNm(data.getKhNm());
        // getId() must not be null, because toString is called on it.
        orderChooseClientEvent.setCid(data.getId().toString());
        orderChooseClientEvent.setLinkman(data.getLinkman());
        orderChooseClientEvent.setAddress(data.getAddress());
        String mobile = data.getMobile();
        // Phone falls back to the landline: if MyStringUtil.isEmpty reports the mobile as empty,
        // tel is used even when tel is empty too; otherwise the mobile wins.
        orderChooseClientEvent.setPhone(MyStringUtil.isEmpty(mobile) ? data.getTel() : mobile);
        orderChooseClientEvent.setEpCustomerId(data.getEpCustomerId());
        orderChooseClientEvent.setEpCustomerName(data.getEpCustomerName());
        // String concatenation turns the member id into text, and a null boxed id would become the
        // literal text "null" instead of throwing.
        orderChooseClientEvent.setMemberId(data.getMemId() + "");
        orderChooseClientEvent.setMemberName(data.getMemberNm());
        orderChooseClientEvent.setSettleType(data.getSettleType());
        // The audit flag is true only when the audit-state text equals the literal "审核通过" (audit
        // passed); any other value gives false.
        orderChooseClientEvent.setAudit(MyStringUtil.eq("审核通过", data.getShZt()));
        BusProvider.getBus().post(orderChooseClientEvent);
    }

    /**
     * Performs the same field mapping as the MineClientBean overload for the other customer bean
     * type, so a field change belongs in both.
     */
    public static void orderChooseCustomerByMineCustomer(MineCustomerBean data) {
        OrderChooseClientEvent orderChooseClientEvent=new OrderChooseClientEvent();
        orderChooseClientEvent.setClientNm(data.getKhNm());
        orderChooseClientEvent.setCid(data.getId().toString());
        orderChooseClientEvent.setLinkman(data.getLinkman());
        orderChooseClientEvent.setAddress(data.getAddress());
        String mobile = data.getMobile();
        orderChooseClientEvent.setPhone(MyStringUtil.isEmpty(mobile) ? data.getTel() : mobile);
        orderChooseClientEvent.setEpCustomerId(data.getEpCustomerId());
        orderChooseClientEvent.setEpCustomerName(data.getEpCustomerName());
        orderChooseClientEvent.setMemberId(data.getMemId() + "");
        orderChooseClientEvent.setMemberName(data.getMemberNm());
        orderChooseClientEvent.setSettleType(data.getSettleType());
        orderChooseClientEvent.setAudit(MyStringUtil.eq("审核通过", data.getShZt()));
        BusProvider.getBus().post(orderChooseClientEvent);
    }

    /**
     * Wraps the enum so a single event type can carry many kinds of refresh, and subscribers
     * branch on its value.
     */
    public static void refresh(RefreshTypeEnum refreshTypeEnum) {
        RefreshEvent refreshEvent = new RefreshEvent();
        refreshEvent.setRefreshTypeEnum(refreshTypeEnum);
        BusProvider.getBus().post(refreshEvent);
    }

    /**
     * Uses the same pattern as refresh: one SuccessEvent type whose enum tells subscribers which
     * operation succeeded.
     */
    public static void success(SuccessTypeEnum successTypeEnum) {
        SuccessEvent successEvent = new SuccessEvent();
        successEvent.setSuccessTypeEnum(successTypeEnum);
        BusProvider.getBus().post(successEvent);
    }

    /**
     * Posts the count it is given, and subscribers receive that number as the customer total.
     */
    public static void refreshCustomer(int size) {
        CustomerCountEvent customerCountEvent=new CustomerCountEvent();
        customerCountEvent.setCount(size);
        BusProvider.getBus().post(customerCountEvent);
    }

    /**
     * Passes the caller's typeEnum through unchanged, unlike refreshChooseWare, which fixes the
     * type.
     */
    public static void refreshChooseWareCache(ShopInfoBean.Data ware, TypeEnum typeEnum,boolean minUnit) {
        ChooseWareCacheEvent chooseWareCacheEvent=new ChooseWareCacheEvent();
        chooseWareCacheEvent.setWare(ware);
        chooseWareCacheEvent.setTypeEnum(typeEnum);
        chooseWareCacheEvent.setMinUnit(minUnit);

        BusProvider.getBus().post(chooseWareCacheEvent);
    }

    public static void refreshChooseWare(ShopInfoBean.Data ware,String key,boolean minUnit,boolean del) {
        ChooseWareShoppingEvent chooseWareShoppingEvent=new ChooseWareShoppingEvent();
        // The type is always UPDATE here; removal travels in the del flag set below rather than in
        // the type.
        chooseWareShoppingEvent.setTypeEnum(TypeEnum.UPDATE);
        chooseWareShoppingEvent.setWare(ware);
        chooseWareShoppingEvent.setKey(key);
        chooseWareShoppingEvent.setMinUnit(minUnit);
        chooseWareShoppingEvent.setDel(del);
        BusProvider.getBus().post(chooseWareShoppingEvent);
    }

    /**
     * Posts an event with no payload, so subscribers react to the event type alone.
     */
    public static void refreshRingScan() {
        RingScanEvent ringScanEvent=new RingScanEvent();
        BusProvider.getBus().post(ringScanEvent);
    }

    /**
     * Posts an event with no payload as well, so receiving it is the whole signal.
     */
    public static void refreshSysConfig(){
        RefreshSysConfigEvent refreshSysConfigEvent=new RefreshSysConfigEvent();
        BusProvider.getBus().post(refreshSysConfigEvent);
    }
}
