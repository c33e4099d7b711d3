/*
 * Static factories that each build a new SearchResult preset for one screen of the app. Each one
 * picks which filter beans the screen gets and fills their defaults, such as hint text, date
 * ranges, member menus, sort order and storage scope. Dates come from MyTimeUtils at call time, so
 * the presets follow the current day on every call. No factory depends on another having been
 * called first. Apart from the static sale-type bean, each call builds its own filter objects, so
 * editing one result's filters does not touch another's.
 */
package com.torlelio.widget.dialog.search;

import com.torlelio.common.ApplyMenuEnum;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.CustomerSortEnum;
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.common.McFileFolderShowEnum;
import com.torlelio.common.McFileShowEnum;
import com.torlelio.common.McTimeTypeEnum;
import com.torlelio.common.OrderTimeTypeEnum;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.SearchSortEnum;
import com.torlelio.common.SearchStatusEnum;
import com.torlelio.common.TimeTypeEnum;
import com.torlelio.common.WareCatalogTypeEnum;
import com.torlelio.db.mc.McCustomerCityAreaBean;
import com.torlelio.db.mc.McCustomerLabelBean;
import com.torlelio.db.mc.McCustomerTagBean;
import com.torlelio.db.mc.McDirectoryBean;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;

/**
 * Holds no instance state; the one static field is read only by initByOrderAll.
 */
public class SearchResultUtil {

    /**
     * One instance is shared by every result initByOrderAll returns. Changing its fields through
     * one result changes it for all of them and for later calls.
     */
    static SearchOrderSaleTypeBean orderSaleTypeBean = new SearchOrderSaleTypeBean("001", "传统业务");

    /**
     * 仓库管理->商品列表
     */
    public static SearchResult initByWareManager() {
        // Only the keyword search and the ware-type filter are set. The type is passed as the
        // enum's name string, not as the enum itself.
        SearchResult result = new SearchResult();
        result.setSearch(new SearchBean());
        result.setWareIsType(new SearchWareIsTypeBean(WareCatalogTypeEnum.STK_WARE.getName()));
        return result;
    }

    /**
     * 销售选择 标签页
     */
    public static SearchResult initBySale(CheckTypeEnum cte, SaleTabEnum ste) {
        SearchResult result = new SearchResult();
        SearchBean bean = new SearchBean();
        bean.setHint("请输入客户名称");
        result.setSearch(bean);

        // Date range, order number and bill number filters are added for every tab and check type;
        // only the status and related-number filters below vary.
        result.setDoubleDate(new SearchDoubleDateBean());
        result.setOrderNoBean(new SearchOrderNoBean("订单号"));
        result.setBillNoBean(new SearchBillNoBean());

        // Only a return check gets the related outbound number filter. cte is compared with ==, so
        // a null cte just skips it.
        if (CheckTypeEnum.RETURN_CHECK == cte) {//退货
            result.setRelateOutNoBean(new SearchRelateOutNoBean());
        }

        // Only the ALL tab gets a status filter, preset to the sale statuses; every other tab
        // leaves status unset. A null ste throws a NullPointerException here.
        switch (ste) {
            case ALL:
                result.setStatus(new SearchStatusBean(SearchStatusEnum.SALE));
                break;
        }
        return result;
    }

    /**
     * 配送 标签页
     */
    public static SearchResult initByDelivery(DeliveryPsStateEnum dpse) {
        SearchResult result = new SearchResult();
        result.setSearch(new SearchBean());
        // The order-number filter is reused with an invoice-number label rather than the 订单号 label
        // used by the order screens.
        result.setOrderNoBean(new SearchOrderNoBean("发票单号"));
        // This empty range is the default and may be replaced by the switch below.
        result.setDoubleDate(new SearchDoubleDateBean());
        result.setPick(new SearchPickBean());
        result.setDriver(new SearchDriverBean());
        // The two cases share one branch by falling through. For TO_INVOICE_ORDER or END_DELIVERY
        // the range becomes today to today with TimeTypeEnum.TODAY; any other state keeps the
        // empty range. A null dpse throws a NullPointerException here.
        switch (dpse) {
            case TO_INVOICE_ORDER://待生成发票
            case END_DELIVERY://配送完成
                result.setDoubleDate(new SearchDoubleDateBean(MyTimeUtils.getToday(), MyTimeUtils.getToday(), TimeTypeEnum.TODAY));
                break;
        }
        return result;
    }

    /**
     * 订单 列表
     */
    public static SearchResult initByOrderList() {
        SearchResult result = new SearchResult();
        SearchBean bean = new SearchBean();
        bean.setHint("客户名称");
        result.setSearch(bean);
        result.setWareNmBean(new SearchWareNmBean());

        // The range runs from getMonthDayByToday() to today; its time type is left at the bean's
        // default.
        SearchDoubleDateBean bean1 = new SearchDoubleDateBean();
        bean1.setStartDate(MyTimeUtils.getMonthDayByToday());
        bean1.setEndDate(MyTimeUtils.getToday());
        result.setDoubleDate(bean1);

        // The order time type defaults to creation time. It is attached to the result further
        // down, after the member and creator filters.
        SearchOrderTimeTypeBean bean2 = new SearchOrderTimeTypeBean();
        bean2.setOrderTimeTypeEnum(OrderTimeTypeEnum.CREATE_TIME);

        // The salesman picker is scoped to the ORDER menu and allows one choice only.
        SearchMemberBean bean3 = new SearchMemberBean();
        bean3.setApplyMenuEnum(ApplyMenuEnum.ORDER);
        bean3.setMultiple(false);//单选
        bean3.setLabel("业  务  员");
        result.setMember(bean3);

        SearchCreateNameBean bean4 = new SearchCreateNameBean();
        bean4.setApplyMenuEnum(ApplyMenuEnum.ORDER);
        result.setCreateName(bean4);
        result.setOrderTimeTypeBean(bean2);
        // The storage filter is preset with SaleCarEnum.normal_retreat, unlike initByOrderAll,
        // which passes no SaleCarEnum value.
        result.setStorage(new SearchStorageBean(SaleCarEnum.normal_retreat));
        return result;
    }

    /**
     * 订单 所有
     */
    public static SearchResult initByOrderAll() {
        // Starts with the same filters as initByOrderList. It then adds sale type, sale order
        // type, delivery mode, order number and region filters, and its storage filter takes no
        // SaleCarEnum value.
        SearchResult result = new SearchResult();
        SearchBean bean = new SearchBean();
        bean.setHint("客户名称");
        result.setSearch(bean);
        result.setWareNmBean(new SearchWareNmBean());

        SearchDoubleDateBean bean1 = new SearchDoubleDateBean();
        bean1.setStartDate(MyTimeUtils.getMonthDayByToday());
        bean1.setEndDate(MyTimeUtils.getToday());
        result.setDoubleDate(bean1);

        SearchOrderTimeTypeBean bean2 = new SearchOrderTimeTypeBean();
        bean2.setOrderTimeTypeEnum(OrderTimeTypeEnum.CREATE_TIME);

        SearchMemberBean bean3 = new SearchMemberBean();
        bean3.setApplyMenuEnum(ApplyMenuEnum.ORDER);
        bean3.setMultiple(false);//单选
        bean3.setLabel("业  务  员");
        result.setMember(bean3);

        SearchCreateNameBean bean4 = new SearchCreateNameBean();
        bean4.setApplyMenuEnum(ApplyMenuEnum.ORDER);
        result.setCreateName(bean4);

        result.setOrderTimeTypeBean(bean2);
        result.setStorage(new SearchStorageBean());
        // The shared static bean is attached as is, not copied, so every result from this method
        // points to the same sale-type object.
        result.setOrderSaleTypeBean(orderSaleTypeBean);
        result.setOrderSaleOrderTypeBean(new SearchOrderSaleOrderTypeBean());
        result.setPszdBean(new SearchPszdBean("gszs","公司直送"));
        result.setOrderNoBean(new SearchOrderNoBean("订单号"));
        result.setRegion(new SearchRegionBean(false));//控制页面显示隐藏
        return result;
    }

    /**
     * 来电 标签页
     */
    public static SearchResult initByCallPage(String search, String startDate, String endDate, String ids) {
        // Every value comes from the caller and is stored unchanged, with no check for null or for
        // a start date after the end date. The time type is CUSTOM because the range is supplied
        // rather than derived from today.
        SearchDoubleDateBean bean1 = new SearchDoubleDateBean();
        bean1.setStartDate(startDate);
        bean1.setEndDate(endDate);
        bean1.setTimeTypeEnum(TimeTypeEnum.CUSTOM);

        SearchMemberBean bean2 = new SearchMemberBean();
        // ids goes straight into the member filter to preselect members under the CALL menu.
        bean2.setIds(ids);
        bean2.setApplyMenuEnum(ApplyMenuEnum.CALL);

        SearchBean bean3 = new SearchBean();
        bean3.setSearch(search);

        SearchResult result = new SearchResult();
        result.setSearch(bean3);
        result.setDoubleDate(bean1);
        result.setMember(bean2);
        return result;
    }

    /**
     * 车辆管理 标签页
     */
    public static SearchResult initByCar() {
        SearchResult result = new SearchResult();
        result.setSearch(new SearchBean());

        // Same default range as the order screens: from getMonthDayByToday() to today.
        SearchDoubleDateBean bean2 = new SearchDoubleDateBean();
        bean2.setStartDate(MyTimeUtils.getMonthDayByToday());
        bean2.setEndDate(MyTimeUtils.getToday());
        result.setDoubleDate(bean2);
        return result;
    }

    /**
     * 我的客户 标签页
     */
    public static SearchResult initByMineCustomer() {
        SearchBean bean = new SearchBean();
        bean.setHint("客户名称或首拼音");

        // Customer sorting defaults to CustomerSortEnum.distance_asc. Its name becomes the shown
        // sort name and its type becomes the sort id.
        SearchSortBean bean1 = new SearchSortBean();
        bean1.setSearchSortEnum(SearchSortEnum.Customer);
        bean1.setSortName(CustomerSortEnum.distance_asc.getName());
        bean1.setSortId(CustomerSortEnum.distance_asc.getType());

        // The member filter is scoped to ApplyMenuEnum.CUSTOMER. That is the only difference from
        // initByNearCustomer; every other filter matches.
        SearchMemberBean bean2 = new SearchMemberBean();
        bean2.setApplyMenuEnum(ApplyMenuEnum.CUSTOMER);

        SearchResult result = new SearchResult();
        result.setSearch(bean);
        result.setSort(bean1);
        result.setMember(bean2);
        result.setCustomerType(new SearchCustomerTypeBean());
        result.setCustomerSource(new SearchCustomerSourceBean());
        result.setRegion(new SearchRegionBean());
        result.setLinkmanBean(new SearchLinkmanBean());
        result.setAddressBean(new SearchAddressBean());
        result.setMobileBean(new SearchMobileBean());
        result.setHzfsBean(new SearchHzfsBean());
        return result;
    }

    /**
     * CRM 客户页
     */
    public static SearchResult initByMcCustomer() {
        SearchBean bean = new SearchBean();
        bean.setHint("客户名称或首拼音");

        SearchSortBean bean1 = new SearchSortBean();
        bean1.setSearchSortEnum(SearchSortEnum.Customer);
        bean1.setSortName(CustomerSortEnum.distance_asc.getName());
        bean1.setSortId(CustomerSortEnum.distance_asc.getType());

        // The owning and creating salesman filters both use the CRM_CUSTOMER menu and differ only
        // by label.
        SearchMemberBean bean2 = new SearchMemberBean();
        bean2.setLabel("负责业务员");
        bean2.setApplyMenuEnum(ApplyMenuEnum.CRM_CUSTOMER);

        SearchCreateNameBean bean3 = new SearchCreateNameBean();
        bean3.setLabel("初创业务员");
        bean3.setApplyMenuEnum(ApplyMenuEnum.CRM_CUSTOMER);

        SearchResult result = new SearchResult();
        result.setSearch(bean);
        result.setMember(bean2);
        result.setCreateName(bean3);

        // Three separate McCustomerLabelBean instances hold the type, sale type and partner type
        // selections, so a choice in one does not show up in another.
        result.setLabelBeanType(new McCustomerLabelBean());
        result.setLabelBeanSaleType(new McCustomerLabelBean());
        result.setLabelBeanPartnerType(new McCustomerLabelBean());

        // Tag and city-area filters use the McCustomer beans directly instead of Search* filter
        // beans.
        result.setCrmTagBean(new McCustomerTagBean());
        result.setCityAreaBean(new McCustomerCityAreaBean());
        return result;
    }

    /**
     * 自助下单 标签页
     */
    public static SearchResult initBySelfOrdering() {
        // Only the name search and the mobile filter are preset; there is no date range.
        SearchBean bean = new SearchBean();
        bean.setHint("客户名称");
        SearchResult result = new SearchResult();
        result.setSearch(bean);
        result.setMobileBean(new SearchMobileBean());
        return result;
    }

    /**
     * 附近客户 标签页
     */
    public static SearchResult initByNearCustomer() {
        SearchBean bean = new SearchBean();
        bean.setHint("客户名称或首拼音");

        SearchSortBean bean1 = new SearchSortBean();
        bean1.setSearchSortEnum(SearchSortEnum.Customer);
        bean1.setSortName(CustomerSortEnum.distance_asc.getName());
        bean1.setSortId(CustomerSortEnum.distance_asc.getType());

        // This member filter gets no ApplyMenuEnum, which is the only difference from
        // initByMineCustomer.
        SearchMemberBean bean2 = new SearchMemberBean();

        SearchResult result = new SearchResult();
        result.setSearch(bean);
        result.setSort(bean1);
        result.setMember(bean2);
        result.setCustomerType(new SearchCustomerTypeBean());
        result.setCustomerSource(new SearchCustomerSourceBean());
        result.setRegion(new SearchRegionBean());
        result.setLinkmanBean(new SearchLinkmanBean());
        result.setAddressBean(new SearchAddressBean());
        result.setMobileBean(new SearchMobileBean());
        result.setHzfsBean(new SearchHzfsBean());
        return result;
    }

    /**
     * 采购 标签页
     */
    public static SearchResult initByPurchase() {
        SearchResult result = new SearchResult();
        result.setSearch(new SearchBean());

        // Only the end date is set, to today. The start date stays at the bean's default, while
        // the time type is still marked CUSTOM.
        SearchDoubleDateBean bean2 = new SearchDoubleDateBean();
        bean2.setEndDate(MyTimeUtils.getToday());
        bean2.setTimeTypeEnum(TimeTypeEnum.CUSTOM);
        result.setDoubleDate(bean2);
        return result;
    }

    /**
     * 采购订单 标签页
     */
    public static SearchResult initByPurchaseOrder() {
        // Builds exactly the same filters as initByPurchase.
        SearchResult result = new SearchResult();
        result.setSearch(new SearchBean());

        SearchDoubleDateBean bean2 = new SearchDoubleDateBean();
        bean2.setEndDate(MyTimeUtils.getToday());
        bean2.setTimeTypeEnum(TimeTypeEnum.CUSTOM);
        result.setDoubleDate(bean2);
        return result;
    }

    /**
     * 审批 标签页
     */
    public static SearchResult initByAudit() {
        SearchResult result = new SearchResult();
        result.setSearch(new SearchBean());
        // The date range is added but left empty, with no preset dates or time type.
        result.setDoubleDate(new SearchDoubleDateBean());
        return result;
    }

    /**
     * 退货移库 标签页
     */
    public static SearchResult initByRetreatStkMove() {
        SearchResult result = new SearchResult();
        result.setSearch(new SearchBean());
        result.setDoubleDate(new SearchDoubleDateBean());
        // Storage is narrowed to SaleCarEnum.retreat; initByRetreatLossOut builds an identical
        // result.
        result.setStorage(new SearchStorageBean(SaleCarEnum.retreat));
        return result;
    }

    /**
     * 退货报损 标签页
     */
    public static SearchResult initByRetreatLossOut() {
        // Identical to initByRetreatStkMove.
        SearchResult result = new SearchResult();
        result.setSearch(new SearchBean());
        result.setDoubleDate(new SearchDoubleDateBean());
        result.setStorage(new SearchStorageBean(SaleCarEnum.retreat));
        return result;
    }

    /**
     * 选择商品 标签页
     */
    public static SearchResult initByChooseWare() {
        SearchResult result = new SearchResult();
        SearchBean bean = new SearchBean();
        bean.setHint("请输入商品名称");
        result.setSearch(bean);
        return result;
    }

    /**
     * 帮助选择商品 标签页
     */
    public static SearchResult initByHelpChooseWare() {
        // Identical to initByChooseWare.
        SearchResult result = new SearchResult();
        SearchBean bean = new SearchBean();
        bean.setHint("请输入商品名称");
        result.setSearch(bean);
        return result;
    }

    /**
     * 来电统计-来电报表 标签页
     */
    public static SearchResult initByTable1() {
        SearchResult result = new SearchResult();
        // Uses a single date set to today, where the other call screens use a date range.
        result.setDate(new SearchDateBean(MyTimeUtils.getToday()));
        SearchMemberBean bean = new SearchMemberBean();
        bean.setApplyMenuEnum(ApplyMenuEnum.CALL);
        result.setMember(bean);
        result.setSearch(new SearchBean());
        return result;
    }

    /**
     * 来电统计-分类统计 标签页
     */
    public static SearchResult initByTable2() {
        SearchResult result = new SearchResult();
        result.setSearch(new SearchBean());
        SearchDoubleDateBean bean = new SearchDoubleDateBean();
        // The start comes from getDate_nyr called with -7, and the end is today.
        bean.setStartDate(MyTimeUtils.getDate_nyr(-7));
        bean.setEndDate(MyTimeUtils.getToday());
        result.setDoubleDate(bean);

        SearchMemberBean bean1 = new SearchMemberBean();
        bean1.setApplyMenuEnum(ApplyMenuEnum.CALL);
        result.setMember(bean1);
        return result;
    }

    /**
     * 销售统计-商品统计 标签页
     */
    public static SearchResult initByTable3() {
        SearchResult result = new SearchResult();
        result.setSearch(new SearchBean());
        SearchDoubleDateBean bean = new SearchDoubleDateBean();
        // Start and end are both today, so the preset range covers a single day.
        bean.setStartDate(MyTimeUtils.getToday());
        bean.setEndDate(MyTimeUtils.getToday());
        result.setDoubleDate(bean);

        SearchMemberBean bean1 = new SearchMemberBean();
        bean1.setApplyMenuEnum(ApplyMenuEnum.ORDER);
        result.setMember(bean1);

        result.setWareTypeBean(new SearchWareTypeBean());
        result.setStorage(new SearchStorageBean());
        return result;
    }

    /**
     * 销售统计-客户统计 标签页
     */
    public static SearchResult initByTable4() {
        // Same search, date and member setup as initByTable3, plus customer type, ware name and
        // ware brand filters.
        SearchResult result = new SearchResult();
        result.setSearch(new SearchBean());
        SearchDoubleDateBean bean = new SearchDoubleDateBean();
        bean.setStartDate(MyTimeUtils.getToday());
        bean.setEndDate(MyTimeUtils.getToday());
        result.setDoubleDate(bean);

        SearchMemberBean bean1 = new SearchMemberBean();
        bean1.setApplyMenuEnum(ApplyMenuEnum.ORDER);
        result.setMember(bean1);
        result.setCustomerType(new SearchCustomerTypeBean());
        result.setStorage(new SearchStorageBean());
        result.setWareNmBean(new SearchWareNmBean());
        result.setWareTypeBean(new SearchWareTypeBean());
        result.setWareBrandBean(new SearchWareBrandBean());
        return result;
    }

    /**
     * 考勤
     */
    public static SearchResult initByWorkPic() {
        SearchResult result = new SearchResult();
        // The attendance filter replaces the keyword search, which this screen does not get.
        result.setAttendanceBean(new SearchAttendanceBean());

        SearchDoubleDateBean bean1 = new SearchDoubleDateBean();
        // The range runs from getFirstOfMonth() to today.
        bean1.setStartDate(MyTimeUtils.getFirstOfMonth());
        bean1.setEndDate(MyTimeUtils.getToday());
        result.setDoubleDate(bean1);

        SearchMemberBean bean2 = new SearchMemberBean();
        bean2.setApplyMenuEnum(ApplyMenuEnum.WORK);
        // The member filter is preselected with the id and user name read from SPUtils.
        bean2.setIds(SPUtils.getID());
        bean2.setNames(SPUtils.getUserName());
        result.setMember(bean2);
        return result;
    }

    /**
     * 进出流水
     */
    public static SearchResult initByFlowPage() {
        SearchResult result = new SearchResult();
        SearchBean bean = new SearchBean();
        bean.setHint("请输入备注关键字");
        result.setSearch(bean);
        SearchDoubleDateBean bean1 = new SearchDoubleDateBean();
        bean1.setStartDate(MyTimeUtils.getMonthDayByToday());
        bean1.setEndDate(MyTimeUtils.getToday());
        // Marked CUSTOM even though the dates are derived from today, unlike initByOrderList,
        // which leaves the time type at its default.
        bean1.setTimeTypeEnum(TimeTypeEnum.CUSTOM);
        result.setDoubleDate(bean1);
        return result;
    }

    /**
     * 账款流水
     */
    public static SearchResult initByFlowQuery() {
        SearchResult result = new SearchResult();
        SearchDoubleDateBean bean1 = new SearchDoubleDateBean();
        bean1.setStartDate(MyTimeUtils.getMonthDayByToday());
        bean1.setEndDate(MyTimeUtils.getToday());
        bean1.setTimeTypeEnum(TimeTypeEnum.CUSTOM);
        result.setDoubleDate(bean1);
        // The member filter has no menu and no preselection.
        result.setMember(new SearchMemberBean());
        return result;
    }

    /**
     * 帮助选择会员
     */
    public static SearchResult initByHelpChooseMember() {
        SearchResult result = new SearchResult();
        SearchBean bean = new SearchBean();
        bean.setHint("请输入会员名称");
        result.setSearch(bean);
        result.setMobileBean(new SearchMobileBean());
        return result;
    }

    /**
     * 申请记录
     */
    public static SearchResult initByJoinCompany() {
        SearchResult result = new SearchResult();
        SearchBean bean = new SearchBean();
        bean.setHint("申请人名称");
        result.setSearch(bean);
        // Status is preset to the JOIN_COMPANY statuses.
        result.setStatus(new SearchStatusBean(SearchStatusEnum.JOIN_COMPANY));
        result.setMobileBean(new SearchMobileBean());
        result.setDoubleDate(new SearchDoubleDateBean());
        return result;
    }

    /**
     * 我的相册
     */
    public static SearchResult initMcFileTable(String type) {
        SearchResult result = new SearchResult();
        SearchBean searchBean = new SearchBean();
        McDirectoryBean directoryBean = new McDirectoryBean();
        // Each known type picks a hint and a file type: photo 0, video 1, other 2, music 3. Any
        // other string sets neither, leaving both at the beans' defaults. A null type throws a
        // NullPointerException on this first equals call.
        if (type.equals("photo")) {
            searchBean.setHint("照片名称");
            directoryBean.setFileType(0);
        } else if (type.equals("video")) {
            searchBean.setHint("视频名称");
            directoryBean.setFileType(1);
        } else if (type.equals("music")) {
            searchBean.setHint("音频名称");
            directoryBean.setFileType(3);
        } else if (type.equals("other")) {
            searchBean.setHint("文件名称");
            directoryBean.setFileType(2);
        }
        result.setSearch(searchBean);
        SearchMcTimeTypeBean timeTypeBean = new SearchMcTimeTypeBean();
        timeTypeBean.setMcTimeTypeEnum(McTimeTypeEnum.MC_UPDATE_TIME);
        // Photo and video get a show-type filter preset to HIDE_TIME and a time filter with
        // hasName false. Every other type, unknown ones included, gets no show-type bean and
        // hasName true; for "music", for example, setMcShowTypeBean is never called.
        if (type.equals("photo") || type.equals("video")) {
            SearchMcShowTypeBean mcShowTypeBean = new SearchMcShowTypeBean();
            mcShowTypeBean.setMcFileShowEnum(McFileShowEnum.HIDE_TIME);
            result.setMcShowTypeBean(mcShowTypeBean);
            timeTypeBean.setHasName(false);
        } else {
            timeTypeBean.setHasName(true);
        }
        // Folder display is preset to SHOW_FOLDER for every type.
        SearchMcShowFolderBean mcShowFolderBean = new SearchMcShowFolderBean();
        mcShowFolderBean.setMcFileShowEnum(McFileFolderShowEnum.SHOW_FOLDER);
        result.setSearchMcShowFolderBean(mcShowFolderBean);

        SearchMcTagAllBean searchMcTagAllBean = new SearchMcTagAllBean();
        searchMcTagAllBean.setIds("0");
        searchMcTagAllBean.setNames("");
        result.setMcTagAllBean(searchMcTagAllBean);

        result.setMcTimeTypeBean(timeTypeBean);

        // The directory bean keeps the file type chosen above and starts with pid and id both 0.
        directoryBean.setPid(0);
        directoryBean.setId(0);
        result.setMcDirectoryBean(directoryBean);

        return result;
    }

    /**
     * 扫码建主 的商品
     */
    public static SearchResult initBySortMastWare() {
        SearchResult result = new SearchResult();
        SearchBean bean = new SearchBean();
        bean.setHint("请输入条形码");
        result.setSearch(bean);
        // A ware-name filter and a sort-out filter are added next to the barcode search.
        result.setWareNmBean(new SearchWareNmBean());
        result.setSearchSortOutBean(new SearchSortOutBean());
        return result;
    }

}
