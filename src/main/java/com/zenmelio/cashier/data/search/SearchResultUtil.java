/*
 * Static factory methods that each build a new SearchResult preset for one search screen. Each
 * call creates the result, attaches the criteria beans that screen offers and fills in defaults
 * such as hint text, date ranges and preselected enum values, then returns it. Nothing is kept
 * between calls, so callers get their own object to change. Two factories take enum arguments that
 * decide which extra fields are attached or which default date range is used.
 */
package com.zenmelio.cashier.data.search;

import com.torlelio.widget.dialog.search.SearchCreateNameBean;
import com.torlelio.widget.dialog.search.SearchCustomerSourceBean;
import com.torlelio.widget.dialog.search.SearchCustomerTypeBean;
import com.torlelio.widget.dialog.search.SearchDateBean;
import com.torlelio.widget.dialog.search.SearchDriverBean;
import com.torlelio.widget.dialog.search.SearchMemberBean;
import com.torlelio.widget.dialog.search.SearchPickBean;
import com.torlelio.widget.dialog.search.SearchRegionBean;
import com.torlelio.widget.dialog.search.SearchSortBean;
import com.torlelio.widget.dialog.search.SearchStatusBean;
import com.torlelio.widget.dialog.search.SearchStorageBean;
import com.torlelio.widget.dialog.search.SearchWareTypeBean;

import com.torlelio.common.ApplyMenuEnum;
import com.torlelio.common.CheckTypeEnum;
import com.zenmelio.cashier.data.eunm.CustomerSortEnum;
import com.zenmelio.cashier.data.eunm.DeliveryPsStateEnum;
import com.zenmelio.cashier.data.eunm.OrderTimeTypeEnum;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.SearchSortEnum;
import com.torlelio.common.SearchStatusEnum;
import com.zenmelio.cashier.data.eunm.TimeTypeEnum;
import com.zenmelio.cashier.data.eunm.WareCatalogTypeEnum;
import com.torlelio.utils.MyTimeUtils;

/**
 * Holds no fields; the store, head-office and report groups below differ only in which beans they
 * attach and how those beans are preset.
 */
public class SearchResultUtil {

    /*-------- 门店  ---------*/

    // 商品管理
    public static SearchResult initByWareManager(){
        // The ware-status filter starts with STK_WARE's name string, so the screen opens already
        // limited to that ware type.
        SearchResult result = new SearchResult();
        //关键词
        result.setSearch(new SearchBean());
        // 商品类型
        result.setWareIsType(new SearchWareIsTypeBean(WareCatalogTypeEnum.STK_WARE.getName()));
        return result;
    }

    //销售-----############  checkType区分  ############-----
    public  static SearchResult initBySale(CheckTypeEnum checkType, SaleTabEnum saleTabEnum){
        //客户名称
        SearchResult result = new SearchResult();
        SearchBean bean = new SearchBean();
        // The hint replaces the keyword bean's default prompt; the other factories that use a
        // plain SearchBean keep its default.
        bean.setHint("请输入客户名称");
        result.setSearch(bean);
        // 选择日期
        result.setDoubleDate(new SearchDoubleDateBean());
        // 订单单号
        result.setOrderNoBean(new SearchOrderNoBean("订单单号"));
        // 票据编号
        result.setBillNoBean(new SearchBillNoBean());
        // Only RETURN_CHECK adds the related out-number field; every other check type builds the
        // result without it.
        if (CheckTypeEnum.RETURN_CHECK == checkType){
            // 关联单号
            result.setRelateOutNoBean(new SearchRelateOutNoBean());
        }
        // 筛选
        switch (saleTabEnum){
            case ALL :
                result.setStatus(new SearchStatusBean(SearchStatusEnum.SALE));
                break;
        }
        return result;
    }

    // 送货
    public static SearchResult initByDelivery(DeliveryPsStateEnum deliveryState){
        // 客户名称
        SearchResult result = new SearchResult();
        result.setSearch(new SearchBean());
        // 发票单单号
        result.setOrderNoBean(new SearchOrderNoBean("发票单号"));
        // 时间 送货/分拣日期
        result.setDoubleDate(new SearchDoubleDateBean());
        // 自提 多选 对客人
        result.setPick(new SearchPickBean());
        // 司  机
        result.setDriver(new SearchDriverBean());
        // 结束送货、待开发票
        switch (deliveryState){
            case TO_INVOICE_ORDER :
            case END_DELIVERY :
                result.setDoubleDate(new SearchDoubleDateBean(MyTimeUtils.getToday(), MyTimeUtils.getToday(), TimeTypeEnum.TODAY));
                break;
        }
        return result;
    }

    // 订货单
    public static SearchResult initByOrderList(){
        SearchResult result = new SearchResult();
        // 客户名称
        result.setSearch(new SearchBean());
        // 选择日期
        result.setDoubleDate(new SearchDoubleDateBean());
        // 筛选时间类型
        SearchOrderTimeTypeBean orderTimeTypeBean = new SearchOrderTimeTypeBean();
        // Dates are filtered by creation time by default; the bean is attached only further down,
        // after the salesperson and creator beans.
        orderTimeTypeBean.setOrderTimeTypeEnum(OrderTimeTypeEnum.CREATE_TIME);
        // 业务员
        SearchMemberBean memberBean = new SearchMemberBean();
        memberBean.setApplyMenuEnum(ApplyMenuEnum.ORDER);
        // The salesperson picker allows one choice here, while initByMineCustomer and the report
        // factories leave the bean's own default.
        memberBean.setMultiple(false);//单复选
        memberBean.setLabel("业  务  员");
        result.setMember(memberBean);
        // 开单人
        SearchCreateNameBean createNameBean = new SearchCreateNameBean();
        createNameBean.setApplyMenuEnum(ApplyMenuEnum.ORDER);
        result.setCreateName(createNameBean);
        result.setOrderTimeTypeBean(orderTimeTypeBean);
        // 出库车
        result.setStorage(new SearchStorageBean(SaleCarEnum.normal_retreat));
        return result;
    }


    //选择车辆
    public static SearchResult initByCar(){
        SearchResult result = new SearchResult();
        // 所有车
        result.setSearch(new SearchBean());
        // 选择日期
        SearchDoubleDateBean doubleDateBean = new SearchDoubleDateBean();
        // Only the end date is preset, to today; the start date stays at the bean's default.
        doubleDateBean.setEndDate(MyTimeUtils.getToday());
        result.setDoubleDate(doubleDateBean);
        return result;
    }

    /*-------- 门店  ---------*/


// ————————————————————————————————————————————————————————————————————————————————————————————————————

    /*-------- 总部 系列 ---------*/
    //我的客户
    public static SearchResult initByMineCustomer(){
        SearchResult result = new SearchResult();
        // 关键词
        result.setSearch(new SearchBean());
        // 排序
        SearchSortBean sortBean = new SearchSortBean();
        sortBean.setSearchSortEnum(SearchSortEnum.Customer);
        // Name and id both come from distance_asc, so the label shown and the sort id sent stay
        // consistent; set only one of them and they would disagree.
        sortBean.setSortName(CustomerSortEnum.distance_asc.getName());
        sortBean.setSortId(CustomerSortEnum.distance_asc.getType());
        result.setSort(sortBean);
        // 业务员
        SearchMemberBean memberBean = new SearchMemberBean();
        memberBean.setApplyMenuEnum(ApplyMenuEnum.CUSTOMER);
        result.setMember(memberBean);
        // 客户分类
        result.setCustomerType(new SearchCustomerTypeBean());
        // 客户来源
        result.setCustomerSource(new SearchCustomerSourceBean());
        // 区域
        result.setRegion(new SearchRegionBean());
        return result;
    }


    // 采购商品
    public static SearchResult initByPurchase(){
        SearchResult result = new SearchResult();
        // 关键词
        result.setSearch(new SearchBean());
        // 选择日期
        SearchDoubleDateBean doubleDateBean = new SearchDoubleDateBean();
        doubleDateBean.setEndDate(MyTimeUtils.getToday());
        // Tagging the range CUSTOM marks it as a user-chosen range, not a named preset, even
        // though only the end date is filled.
        doubleDateBean.setTimeTypeEnum(TimeTypeEnum.CUSTOM);
        result.setDoubleDate(doubleDateBean);
        return result;
    }

    // 采购订单
    public static SearchResult initByPurchaseOrder(){
        SearchResult result = new SearchResult();
        // 选择日期
        SearchDoubleDateBean doubleDateBean = new SearchDoubleDateBean();
        doubleDateBean.setEndDate(MyTimeUtils.getToday());
        doubleDateBean.setTimeTypeEnum(TimeTypeEnum.CUSTOM);
        result.setDoubleDate(doubleDateBean);
        // 关键词
        result.setSearch(new SearchBean());
        return result;
    }

    // 采购业务审核
    public static SearchResult initByAudit(){
        SearchResult result = new SearchResult();
        // 关键字
        result.setSearch(new SearchBean());
        // 选择日期
        SearchDoubleDateBean doubleDateBean = new SearchDoubleDateBean();
        // The date bean is attached without presets, unlike the two purchase factories, which fill
        // the end date with today.
        result.setDoubleDate(doubleDateBean);
        return result;
    }

    // 门店-门店商品 车辆退货
    public static SearchResult initByRetreatStkMove(){
        SearchResult result = new SearchResult();
        // 所有文字
        result.setSearch(new SearchBean());
        // 选择日期
        SearchDoubleDateBean doubleDateBean = new SearchDoubleDateBean();
        result.setDoubleDate(doubleDateBean);
        // 来源车辆
        result.setStorage(new SearchStorageBean(SaleCarEnum.retreat));
        return result;
    }


    // 门店-门店商品 车辆损耗出库
    public static SearchResult initByRetreatLossOut(){
        SearchResult result = new SearchResult();
        // 所有文字
        result.setSearch(new SearchBean());
        // 选择日期
        SearchDoubleDateBean doubleDateBean = new SearchDoubleDateBean();
        result.setDoubleDate(doubleDateBean);
        // 来源车辆
        result.setStorage(new SearchStorageBean(SaleCarEnum.retreat));
        return result;
    }



    // 修改销售单 选择商品
    public static SearchResult initByChooseWare(){
        //商品名称
        SearchResult result = new SearchResult();
        SearchBean bean = new SearchBean();
        bean.setHint("请输入商品名称");
        result.setSearch(bean);
        return result;
    }

    /*-------- 总部 系列  ---------*/

    // ————————————————————————————————————————————————————————————————————————————————————————————————————

    /*-------- 表格 系列  ---------*/
    //1、销售员日日报
    public static SearchResult initByTable1(){
        SearchResult result = new SearchResult();
        // 今日
        result.setDate(new SearchDateBean(MyTimeUtils.getToday()));
        // 业务员
        SearchMemberBean memberBean = new SearchMemberBean();
        // Salesperson list scoped to the TABLE menu, as in each report factory.
        memberBean.setApplyMenuEnum(ApplyMenuEnum.TABLE);
        result.setMember(memberBean);
        // 关键词
        result.setSearch(new SearchBean());
        return result;
    }


    //2、销售员月报
    public static SearchResult initByTable2(){
        SearchResult result = new SearchResult();
        // 关键词
        result.setSearch(new SearchBean());
        // 最近日期
        SearchDoubleDateBean doubleDateBean = new SearchDoubleDateBean();
        // The start comes from MyTimeUtils.getDate_nyr with an offset of -7 and the end is today,
        // so this report opens on a range rather than the single day that tables 3 and 4 use.
        doubleDateBean.setStartDate(MyTimeUtils.getDate_nyr(-7));
        doubleDateBean.setEndDate(MyTimeUtils.getToday());
        result.setDoubleDate(doubleDateBean);
        // 业务员
        SearchMemberBean memberBean = new SearchMemberBean();
        memberBean.setApplyMenuEnum(ApplyMenuEnum.TABLE);
        result.setMember(memberBean);
        return result;
    }


    //3、按商品销售统计
    public static SearchResult initByTable3(){
        SearchResult result = new SearchResult();
        // 关键词
        result.setSearch(new SearchBean());
        // 最近日期
        SearchDoubleDateBean doubleDateBean = new SearchDoubleDateBean();
        // Start and end are both today, so the report opens on the current day only.
        doubleDateBean.setStartDate(MyTimeUtils.getToday());
        doubleDateBean.setEndDate(MyTimeUtils.getToday());
        result.setDoubleDate(doubleDateBean);
        // 业务员
        SearchMemberBean memberBean = new SearchMemberBean();
        memberBean.setApplyMenuEnum(ApplyMenuEnum.TABLE);
        result.setMember(memberBean);
        // 商品分类
        result.setWareTypeBean(new SearchWareTypeBean());
        return result;
    }


    //4、按客户统计
    public static SearchResult initByTable4(){
        SearchResult result = new SearchResult();
        // 关键词
        result.setSearch(new SearchBean());
        // 最近日期
        SearchDoubleDateBean doubleDateBean = new SearchDoubleDateBean();
        doubleDateBean.setStartDate(MyTimeUtils.getToday());
        doubleDateBean.setEndDate(MyTimeUtils.getToday());
        result.setDoubleDate(doubleDateBean);
        // 业务员
        SearchMemberBean memberBean = new SearchMemberBean();
        memberBean.setApplyMenuEnum(ApplyMenuEnum.TABLE);
        result.setMember(memberBean);
        // 客户分类
        result.setCustomerType(new SearchCustomerTypeBean());
        return result;
    }
    /*-------- 表格 系列  ---------*/
}
