/*
 * Converts between the app's bill and ware beans. Sales and deliveries loaded from the network are
 * merged with copies saved locally. Cached order drafts (DStep5Bean, whose ware and fee lines are
 * stored as JSON text) become OrderBean objects or line JSON. Picked ware rows (ShopInfoBean.Data)
 * become purchase, other-out, sale and stock-move lines and can be turned back. Customers become
 * local table rows with pinyin, and ticked return rows become stock-in and loss-out lines. Most
 * methods are static and stateless and wrap their work in try/catch, passing exceptions to
 * MyExceptionUtil.doTryCatch and returning whatever was built before the failure.
 */
package com.torlelio.utils;

import com.alibaba.fastjson.JSON;
import com.github.promeg.pinyinhelper.Pinyin;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.PurchaseTypeEnum;
import com.torlelio.common.SaleTypeEnum;
import com.torlelio.common.UnitCodeEnum;
import com.torlelio.db.DDeliveryBean;
import com.torlelio.db.DMineCustomerBean;
import com.torlelio.db.DSaleBean;
import com.torlelio.db.DStep5Bean;
import com.torlelio.view.car.model.StkMoveSubBean;
import com.torlelio.view.customer.model.MineClientBean;
import com.torlelio.view.delivery.model.DeliveryBean;
import com.torlelio.view.delivery.model.DeliverySubBean;
import com.torlelio.view.other.model.OtherOutSubBean;
import com.torlelio.view.purchase.model.PurchaseOrderSubBean;
import com.torlelio.view.retreat.adapter.RetreatAdapter;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.sale.model.SaleWareBean;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.OrderWareBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.view.ware.model.WareBean;
import com.torlelio.widget.model.PublicTextBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 实体类转换类
 */
public class MyClassConvertUtil {

    /**
     * The one shared instance, created on the first getInstance call. Only the retreat, car-move
     * and loss-out conversions need an instance; every other method here is static.
     */
    private static MyClassConvertUtil instance;

    /**
     * The constructor is public, so callers may also make their own objects. An instance holds no
     * fields, so every instance behaves the same.
     */
    public MyClassConvertUtil() {
    }

    /**
     * Creates the shared instance lazily with double-checked locking. The outer null test avoids
     * taking the class lock once the instance exists. The inner test, made while holding the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static MyClassConvertUtil getInstance() {
        if (instance == null) {
            synchronized (MyClassConvertUtil.class) {
                if (instance == null) {
                    instance = new MyClassConvertUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 获取本地保存的销售单信息
     */
    public static SaleBean getSaleBeanByCache(SaleBean saleBean, CheckTypeEnum checkTypeEnum) {
        // Overlays the locally saved copy of a sale onto the sale just loaded. Header fields and
        // amounts come from the DSaleBean stored under this sale's id and the given check type,
        // and the ware list is replaced by the saved one. The finally block returns saleBean, so
        // the caller always gets the same object back. If a step throws part way, that object may
        // be only partly overwritten, and the exception never reaches the caller.
        try {
            if (MyNullUtil.isNotNull(saleBean)) {//如果不为null,有本地保存的数据
                // The lookup key is the sale id turned into text. When no saved row exists for
                // that key and check type, the network sale is returned untouched.
                DSaleBean dSaleBean = MyDataUtils.getInstance().querySale(saleBean.getId() + "", checkTypeEnum);
                if (MyNullUtil.isNull(dSaleBean)) {
                    return saleBean;
                }
                // These six header fields are copied without any checks. A null or blank value
                // saved locally therefore replaces the value that came from the network.
                saleBean.setShr(dSaleBean.getShr());
                saleBean.setShTime(dSaleBean.getShTime());
                saleBean.setTel(dSaleBean.getTel());
                saleBean.setAddress(dSaleBean.getAddress());
                saleBean.setPszd(dSaleBean.getPszd());
                saleBean.setRemarks(dSaleBean.getRemarks());
                //优惠
                if (MyStringUtil.isNotEmpty(dSaleBean.getDiscount())) {
                    // The local record stores amounts as text. Each amount is parsed into a
                    // BigDecimal when present, and otherwise set to null rather than kept at the
                    // network value. Text that BigDecimal cannot parse throws
                    // NumberFormatException. That ends the merge with the header already copied
                    // but the ware list left as loaded.
                    saleBean.setDiscount(new BigDecimal(dSaleBean.getDiscount()));
                } else {
                    saleBean.setDiscount(null);
                }
                //总金额
                if (MyStringUtil.isNotEmpty(dSaleBean.getTotalAmt())) {
                    saleBean.setTotalAmt(new BigDecimal(dSaleBean.getTotalAmt()));
                } else {
                    saleBean.setTotalAmt(null);
                }
                //优惠
                if (MyStringUtil.isNotEmpty(dSaleBean.getDisAmt())) {
                    saleBean.setDisAmt(new BigDecimal(dSaleBean.getDisAmt()));
                } else {
                    saleBean.setDisAmt(null);
                }
                //商品明细
                String strWare = dSaleBean.getJson();
                // When no ware JSON was saved, the network ware list stays as it is and only the
                // header and amounts change.
                if (MyStringUtil.isNotEmpty(strWare)) {//商品json
                    // Each saved row is matched to the network row with the same ware id, with
                    // both ids compared as text. The saved row takes that network row's sort
                    // number, ware-type sort, min sort code and sort code. Because of the break,
                    // only the first match is used. Example: saved rows for wares 7 and 9 against
                    // a network list holding only 7. Row 7 gets the network ordering values, and
                    // row 9 keeps whatever sort values its JSON held.
                    List<SaleWareBean> list_t = JSON.parseArray(strWare, SaleWareBean.class);//回显的商品列表
                    for (SaleWareBean public_for_t : list_t) {//回显的列表数据
                        // saleBean.getList() is read inside the loop. If the network list is null,
                        // this line throws, the catch reports it, and the method returns saleBean
                        // with its old list, because setList below is never reached.
                        for (SaleWareBean public_for_m : saleBean.getList()) {//网络请求的列表数据
                            if (MyStringUtil.eq(String.valueOf(public_for_t.getWareId()), String.valueOf(public_for_m.getWareId()))) {
                                public_for_t.setSort(public_for_m.getSort());//保存之前页面的排序号
                                public_for_t.setWareTypeSort(public_for_m.getWareTypeSort());
                                public_for_t.setMinSortCode(public_for_m.getMinSortCode());
                                public_for_t.setSortCode(public_for_m.getSortCode());
                                break;
                            }
                        }
                    }
                    // The saved rows, now carrying the network ordering fields, replace the
                    // network list. Quantities, prices and any other per-line values shown
                    // afterwards are therefore the locally saved ones.
                    saleBean.setList(list_t);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } finally {
            return saleBean;
        }
    }

    /**
     * 将ShopInfoBean.Data转SaleWareBean
     */
    public static List<SaleWareBean> getSaleWareBeanListByWare(List<ShopInfoBean.Data> wareBeanList) {
        // Builds one SaleWareBean per picked ware row, in input order. When
        // MyCollectionUtil.isNotEmpty rejects the input, the result is an empty list. The method
        // never returns null.
        List<SaleWareBean> saleWareBeanList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(wareBeanList)) {
                for (ShopInfoBean.Data wareBean : wareBeanList) {
                    SaleWareBean saleWareBean = new SaleWareBean();
                    saleWareBean.setWareId(wareBean.getWareId());
                    saleWareBean.setWareNm(wareBean.getWareNm());
                    saleWareBean.setWareGg(wareBean.getWareGg());
                    // The unit code, conversion count and unit name come from the row's current
                    // selection, so the sale line uses whichever unit was picked for that row
                    // rather than a fixed unit.
                    saleWareBean.setBeUnit(wareBean.getCurrentCode());
                    saleWareBean.setHsNum(wareBean.getHsNum());
                    // Quantity and price are parsed into BigDecimal only when their text is
                    // present; otherwise they keep the new bean's defaults. Text BigDecimal cannot
                    // parse throws. The catch then returns only the lines converted before the
                    // failing row.
                    if (MyStringUtil.isNotEmpty(wareBean.getCurrentCount())) {
                        saleWareBean.setQty(new BigDecimal(wareBean.getCurrentCount()));
                    }
                    if (MyStringUtil.isNotEmpty(wareBean.getCurrentPrice())) {
                        saleWareBean.setPrice(new BigDecimal(wareBean.getCurrentPrice()));
                    }
                    saleWareBean.setUnitName(wareBean.getCurrentDw());
                    // Every line is marked as a normal sale using the enum's name. Some
                    // conversions below use the enum's type code for the equivalent field instead.
                    saleWareBean.setXsTp(SaleTypeEnum.NORMAL.getName());
                    saleWareBean.setBeBarCode(wareBean.getBeBarCode());
                    saleWareBean.setPackBarCode(wareBean.getPackBarCode());
                    saleWareBeanList.add(saleWareBean);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return saleWareBeanList;
    }

    /**
     * 获取目标订单单元
     * 订单列表传 DStep5Bean  获取 OrderBean
     */
    public static OrderBean getBfOrderByDStep5Bean(DStep5Bean dStep5Bean) {
        // Rebuilds an OrderBean from a cached step-5 draft, filling the plain field names (khNm,
        // zje, cjje, wareDj and so on). getOrderByCahce below fills the other set of names
        // instead. A null draft gives a new, empty OrderBean.
        OrderBean orderBean = new OrderBean();
        try {
            if (MyNullUtil.isNull(dStep5Bean)) {
                return orderBean;
            }
            //ID
            if (MyStringUtil.isNotEmpty(dStep5Bean.getOrderId())) {
                // Integer.valueOf throws NumberFormatException for text that is not an integer.
                // The catch then returns the bean as filled so far, and setList at the end is
                // never reached.
                orderBean.setId(Integer.valueOf(dStep5Bean.getOrderId()));
            }
            //客户
            if (MyStringUtil.isNotEmpty(dStep5Bean.getCid())) {
                // The customer name is copied only together with a present customer id. The
                // warehouse id and name below follow the same rule, so a draft with a name but no
                // id keeps neither.
                orderBean.setCid(Integer.valueOf(dStep5Bean.getCid()));
                orderBean.setKhNm(dStep5Bean.getKhNm());
            }
            //仓库
            if (MyStringUtil.isNotEmpty(dStep5Bean.getStkId())) {
                orderBean.setStkId(Integer.valueOf(dStep5Bean.getStkId()));
                orderBean.setStkName(dStep5Bean.getStkName());
            }
            //地址
            orderBean.setAddress(dStep5Bean.getAddress());
            //电话
            orderBean.setTel(dStep5Bean.getTel());
            //收货人
            orderBean.setShr(dStep5Bean.getShr());
            //送货时间
            orderBean.setShTime(dStep5Bean.getShTime());
            //配送站点
            orderBean.setPszd(dStep5Bean.getPszd());
            //结算类型
            orderBean.setSettleType(dStep5Bean.getSettleType());
            //备注
            orderBean.setRemo(dStep5Bean.getRemo());
            //业务员
            if (MyStringUtil.isNotEmpty(dStep5Bean.getMid())) {
                // The salesman id is parsed only when present, but the salesman name on the next
                // line is copied either way.
                orderBean.setMid(Integer.valueOf(dStep5Bean.getMid()));
            }
            orderBean.setMemberNm(dStep5Bean.getMemberNm());
            //整单折扣
            orderBean.setZdzk(dStep5Bean.getZdzk());
            //总金额
            orderBean.setZje(dStep5Bean.getZje());
            //成交金额
            orderBean.setCjje(dStep5Bean.getCjje());
            // The lines come from the draft's orderxx JSON, which is parsed as picker rows and
            // mapped field by field. When the JSON is blank or holds no rows, the order gets an
            // empty list.
            List<OrderWareBean> orderWareBeanList = new ArrayList<>();
            //订单商品列表
            String strWare = dStep5Bean.getOrderxx();//商品json
            if (MyStringUtil.isNotEmpty(strWare)) {
                List<ShopInfoBean.Data> list_t = JSON.parseArray(strWare, ShopInfoBean.Data.class);//回显的商品列表
                if (MyCollectionUtil.isNotEmpty(list_t)) {
                    for (ShopInfoBean.Data data : list_t) {
                        // Each row's current fields (selected sale type, unit name and code,
                        // count, price, note and production date) become the line's working
                        // values. The row's wareDw becomes maxUnit next to minUnit and the
                        // conversion count, so both units can be shown.
                        OrderWareBean orderWareBean = new OrderWareBean();
                        //商品ID
                        orderWareBean.setWareId(data.getWareId() + "");
                        //商品名称
                        orderWareBean.setWareNm(data.getWareNm());
                        //销售类型
                        orderWareBean.setXsTp(data.getCurrentXstp());
                        //商品规格
                        orderWareBean.setWareGg(data.getWareGg());
                        //单位
                        orderWareBean.setWareDw(data.getCurrentDw());
                        //数量
                        orderWareBean.setWareNum(data.getCurrentCount());
                        //单价
                        orderWareBean.setWareDj(data.getCurrentPrice());
                        //参考售价
                        orderWareBean.setSalePrice(data.getMaxSalePrice());
                        //最低售价
                        orderWareBean.setMinSalePrice(data.getMinSalePrice());
                        //折扣率
                        orderWareBean.setDiscountRate(data.getDiscountRate());
                        //编码
                        orderWareBean.setBeUnit(data.getCurrentCode());
                        //备注
                        orderWareBean.setRemark(data.getCurrentBz());
                        //生产日期
                        orderWareBean.setProductDate(data.getCurrentProductDate());
                        //小单位
                        orderWareBean.setMinUnit(data.getMinUnit());
                        //大单位
                        orderWareBean.setMaxUnit(data.getWareDw());
                        //换算
                        orderWareBean.setHsNum(data.getHsNum());
                        //大单位编码
                        orderWareBean.setMaxUnitCode(data.getMaxUnitCode());
                        //小单位编码
                        orderWareBean.setMinUnitCode(data.getMinUnitCode());
                        //最低售价
                        orderWareBean.setLowestSalePrice(data.getLowestSalePrice());
                        //条形码
                        orderWareBean.setPackBarCode(data.getPackBarCode());
                        orderWareBean.setBeBarCode(data.getBeBarCode());
                        //返货
                        orderWareBean.setCheckWare(data.getCheckWare());
                        //历史价格
                        orderWareBean.setHasHistoryPrice(data.getHasHistoryPrice());
                        //促销位
                        orderWareBean.setPromIndex(data.getPromIndex());
                        orderWareBeanList.add(orderWareBean);
                    }
                }
            }
            // The list is set even when it is empty. On the normal path callers therefore get a
            // non-null line list.
            orderBean.setList(orderWareBeanList);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return orderBean;
    }

    /**
     * 获取本地保存的订单消息
     */
    public static OrderBean getOrderByCahce(DStep5Bean dStep5Bean) {
        // Restores a saved draft into an OrderBean for further editing. It fills the header (shop
        // member, address, freight, driver, vehicle, linked customer and pre-pro fields), then two
        // line lists: wares from orderxx and fees from jsonFee, both parsed as picker rows. A null
        // draft gives an empty OrderBean. A parse failure returns what was set before it, with no
        // line lists.
        OrderBean orderBean = new OrderBean();
        try {
            if (MyNullUtil.isNull(dStep5Bean)) {
                return orderBean;
            }
            //ID
            if (MyStringUtil.isNotEmpty(dStep5Bean.getOrderId())) {
                orderBean.setId(Integer.valueOf(dStep5Bean.getOrderId()));
            }
            // The shop-member, type, address, contact and title fields are copied without checks,
            // so null values saved in the draft stay null on the order.
            orderBean.setShopMemberId(dStep5Bean.getShopMemberId());
            orderBean.setShopMemberName(dStep5Bean.getShopMemberName());
            orderBean.setProType(dStep5Bean.getProType());
            orderBean.setAddressId(dStep5Bean.getAddressId());
            orderBean.setLinkman(dStep5Bean.getLinkman());
            orderBean.setMobile(dStep5Bean.getMobile());
            orderBean.setAreaInfo(dStep5Bean.getAreaInfo());
            orderBean.setTitle(dStep5Bean.getTitle());
            // Freight is parsed only when MyStringUtil.isNumber accepts the text. A blank or
            // non-numeric freight therefore leaves the bean's default instead of throwing.
            if (MyStringUtil.isNumber(dStep5Bean.getFreight())) {
                orderBean.setFreight(Double.valueOf(dStep5Bean.getFreight()));
            }
            //客户
            if (MyStringUtil.isNotEmpty(dStep5Bean.getCid())) {
                orderBean.setCid(Integer.valueOf(dStep5Bean.getCid()));
                // Unlike getBfOrderByDStep5Bean, the customer name goes into customerName here.
                // Below, the salesman name goes into salesmanName and is copied only when a
                // salesman id is present, and the totals go into saleAmt and orderAmount.
                orderBean.setCustomerName(dStep5Bean.getKhNm());
            }
            //仓库
            if (MyStringUtil.isNotEmpty(dStep5Bean.getStkId())) {
                orderBean.setStkId(Integer.valueOf(dStep5Bean.getStkId()));
                orderBean.setStkName(dStep5Bean.getStkName());
            }
            //地址
            orderBean.setAddress(dStep5Bean.getAddress());
            //电话
            orderBean.setTel(dStep5Bean.getTel());
            //收货人
            orderBean.setShr(dStep5Bean.getShr());
            //送货时间
            orderBean.setShTime(dStep5Bean.getShTime());
            //配送站点
            orderBean.setPszd(dStep5Bean.getPszd());
            orderBean.setEpCustomerId(dStep5Bean.getEpCustomerId());
            orderBean.setEpCustomerName(dStep5Bean.getEpCustomerName());
            //结算类型
            orderBean.setSettleType(dStep5Bean.getSettleType());
            //备注
            orderBean.setRemo(dStep5Bean.getRemo());
            //司机
            orderBean.setDriverId(dStep5Bean.getDriverId());
            orderBean.setDriverName(dStep5Bean.getDriverName());
            //车辆
            orderBean.setVehId(dStep5Bean.getVehId());
            orderBean.setVehName(dStep5Bean.getVehName());
            //业务员
            if (MyStringUtil.isNotEmpty(dStep5Bean.getMid())) {
                orderBean.setMid(Integer.valueOf(dStep5Bean.getMid()));
                orderBean.setSalesmanName(dStep5Bean.getMemberNm());
            }
            //整单折扣
            orderBean.setZdzk(dStep5Bean.getZdzk());
            //总金额
            orderBean.setSaleAmt(dStep5Bean.getZje());
            //成交金额
            orderBean.setOrderAmount(dStep5Bean.getCjje());
            orderBean.setPreProId(dStep5Bean.getPreProId());
            orderBean.setPreProType(dStep5Bean.getPreProType());
            orderBean.setPreProName(dStep5Bean.getPreProName());
            List<OrderWareBean> orderWareBeanList = new ArrayList<>();
            //订单商品列表
            String strWare = dStep5Bean.getOrderxx();//商品json
            if (MyStringUtil.isNotEmpty(strWare)) {
                List<ShopInfoBean.Data> list_t = JSON.parseArray(strWare, ShopInfoBean.Data.class);//回显的商品列表
                if (MyCollectionUtil.isNotEmpty(list_t)) {
                    for (ShopInfoBean.Data data : list_t) {
                        OrderWareBean orderWareBean = new OrderWareBean();
                        //商品ID
                        orderWareBean.setWareId(data.getWareId() + "");
                        // The ware name is stored as both originWareNm and detailWareNm. Unit
                        // names and codes, the conversion count, barcodes and the lowest price go
                        // into origin fields, while the current selections fill the working
                        // fields.
                        orderWareBean.setOriginWareNm(data.getWareNm());
                        orderWareBean.setDetailWareNm(data.getWareNm());
                        //销售类型
                        orderWareBean.setXsTp(data.getCurrentXstp());
                        //固定赠送
                        orderWareBean.setFixedId(data.getFixedId());
                        orderWareBean.setFixedName(data.getFixedName());
                        //规格单位
                        orderWareBean.setUnitName(data.getCurrentDw());
                        //数量
                        orderWareBean.setWareNum(data.getCurrentCount());
                        // The current count fills both wareNum and qty. Below, the current price
                        // fills both price and discountPrice, so a restored line starts with its
                        // discounted price equal to its price.
                        orderWareBean.setQty(data.getCurrentCount());
                        //价格
                        orderWareBean.setPrice(data.getCurrentPrice());
                        //优惠后价格
                        orderWareBean.setDiscountPrice(data.getCurrentPrice());
                        //编码
                        orderWareBean.setBeUnit(data.getCurrentCode());
                        //备注
                        orderWareBean.setRemark(data.getCurrentBz());
                        //生产日期
                        orderWareBean.setProductDate(data.getCurrentProductDate());
                        //规格
                        orderWareBean.setUnitSpec(data.getWareGg());
                        //最低售价
                        orderWareBean.setOriginLowestSalePrice(data.getLowestSalePrice());
                        //上次出价
                        orderWareBean.setCurrentSalePrice(data.getCurrentSalePrice());
                        //折扣率
                        orderWareBean.setDiscountRate(data.getDiscountRate());
                        //换算
                        orderWareBean.setOriginHsNum(data.getHsNum());
                        //大单位
                        orderWareBean.setOriginWareDw(data.getWareDw());
                        //小单位
                        orderWareBean.setOriginMinUnit(data.getMinUnit());
                        //大单位编码
                        orderWareBean.setOriginMaxUnitCode(data.getMaxUnitCode());
                        //小单位编码
                        orderWareBean.setOriginMinUnitCode(data.getMinUnitCode());
                        //历史价格
                        orderWareBean.setHasHistoryPrice(data.getHasHistoryPrice());
                        //条形码
                        orderWareBean.setOriginPackBarCode(data.getPackBarCode());
                        orderWareBean.setOriginBarCode(data.getBeBarCode());
                        //促销位
                        orderWareBean.setPromIndex(data.getPromIndex());
                        //是否无价签0-可更改1-不可改（计算时，固定）
                        orderWareBean.setNoPriceTag(data.getNoPriceTag());
                        //参考售价
                        orderWareBean.setSalePrice(data.getMaxSalePrice());
                        //最低售价
                        orderWareBean.setMinSalePrice(data.getMinSalePrice());
                        //最大建议零售价
                        orderWareBean.setMaxRetailPrice(data.getLsPrice());
                        //最小建议零售价
                        orderWareBean.setMinRetailPrice(data.getMinLsPrice());
                        orderWareBeanList.add(orderWareBean);
                    }
                }
            }
            // Fee lines use the same mapping as ware lines, plus subWareName, but leave out the
            // max and min retail prices. A blank jsonFee gives an empty fee list.
            List<OrderWareBean> orderFeeList = new ArrayList<>();
            //费用列表
            if (MyStringUtil.isNotEmpty(dStep5Bean.getJsonFee())) {
                List<ShopInfoBean.Data> list_t = JSON.parseArray(dStep5Bean.getJsonFee(), ShopInfoBean.Data.class);//回显的费用列表
                if (MyCollectionUtil.isNotEmpty(list_t)) {
                    for (ShopInfoBean.Data data : list_t) {
                        OrderWareBean orderWareBean = new OrderWareBean();
                        //商品ID
                        orderWareBean.setWareId(data.getWareId() + "");
                        orderWareBean.setOriginWareNm(data.getWareNm());
                        orderWareBean.setDetailWareNm(data.getWareNm());
                        orderWareBean.setSubWareName(data.getWareNm());
                        //销售类型
                        orderWareBean.setXsTp(data.getCurrentXstp());
                        //固定赠送
                        orderWareBean.setFixedId(data.getFixedId());
                        orderWareBean.setFixedName(data.getFixedName());
                        //规格单位
                        orderWareBean.setUnitName(data.getCurrentDw());
                        //数量
                        orderWareBean.setWareNum(data.getCurrentCount());
                        orderWareBean.setQty(data.getCurrentCount());
                        //价格
                        orderWareBean.setPrice(data.getCurrentPrice());
                        //优惠后价格
                        orderWareBean.setDiscountPrice(data.getCurrentPrice());
                        //编码
                        orderWareBean.setBeUnit(data.getCurrentCode());
                        //备注
                        orderWareBean.setRemark(data.getCurrentBz());
                        //生产日期
                        orderWareBean.setProductDate(data.getCurrentProductDate());
                        //规格
                        orderWareBean.setUnitSpec(data.getWareGg());
                        //最低售价
                        orderWareBean.setOriginLowestSalePrice(data.getLowestSalePrice());
                        //上次出价
                        orderWareBean.setCurrentSalePrice(data.getCurrentSalePrice());
                        //折扣率
                        orderWareBean.setDiscountRate(data.getDiscountRate());
                        //换算
                        orderWareBean.setOriginHsNum(data.getHsNum());
                        //大单位
                        orderWareBean.setOriginWareDw(data.getWareDw());
                        //小单位
                        orderWareBean.setOriginMinUnit(data.getMinUnit());
                        //大单位编码
                        orderWareBean.setOriginMaxUnitCode(data.getMaxUnitCode());
                        //小单位编码
                        orderWareBean.setOriginMinUnitCode(data.getMinUnitCode());
                        //历史价格
                        orderWareBean.setHasHistoryPrice(data.getHasHistoryPrice());
                        //条形码
                        orderWareBean.setOriginPackBarCode(data.getPackBarCode());
                        orderWareBean.setOriginBarCode(data.getBeBarCode());
                        //促销位
                        orderWareBean.setPromIndex(data.getPromIndex());
                        //是否无价签0-可更改1-不可改（计算时，固定）
                        orderWareBean.setNoPriceTag(data.getNoPriceTag());
                        //参考售价
                        orderWareBean.setSalePrice(data.getMaxSalePrice());
                        //最低售价
                        orderWareBean.setMinSalePrice(data.getMinSalePrice());
                        orderFeeList.add(orderWareBean);
                    }
                }
            }
            // list and detailList are given the same list object, so a change made through one is
            // seen through the other.
            orderBean.setList(orderWareBeanList);
            orderBean.setDetailList(orderWareBeanList);
            orderBean.setFeeList(orderFeeList);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return orderBean;
    }


    /**
     * 获取要保存的订单信息
     */
    public static String getJsonStrByDStep5(DStep5Bean dStep5Bean) {
        // Converts a draft's orderxx JSON into the JSON used to save order lines, adding a total
        // to each line. There is no try/catch here. A null draft, malformed JSON, or a count or
        // price that BigDecimal cannot parse throws straight to the caller.
        List<OrderWareBean> orderWareBeanList = new ArrayList<>();
        orderWareBeanList.clear();
        //订单商品列表
        String strWare = dStep5Bean.getOrderxx();//商品json
        if (MyStringUtil.isNotEmpty(strWare)) {
            List<ShopInfoBean.Data> list_t = JSON.parseArray(strWare, ShopInfoBean.Data.class);//回显的商品列表
            if (MyCollectionUtil.isNotEmpty(list_t)) {
                for (ShopInfoBean.Data data : list_t) {
                    OrderWareBean orderWareBean = new OrderWareBean();
                    // A blank count or price is replaced by "0" before the total is computed. A
                    // line with no price is therefore saved with price "0" and total "0".
                    String num = data.getCurrentCount();
                    String dj = data.getCurrentPrice();
                    orderWareBean.setWareId(data.getWareId() + "");
                    orderWareBean.setWareNm(data.getWareNm());
                    orderWareBean.setXsTp(data.getCurrentXstp());
                    orderWareBean.setWareGg(data.getWareGg());
                    orderWareBean.setWareDw(data.getCurrentDw());
                    if (MyStringUtil.isEmpty(dj)) {
                        dj = "0";
                    }
                    orderWareBean.setWareDj(dj);
                    if (MyStringUtil.isEmpty(num)) {
                        num = "0";
                    }
                    orderWareBean.setWareNum(num);
                    // The total is count times price in BigDecimal, written with toPlainString so
                    // no exponent notation appears. For count "3" and price "2.5" the total is
                    // "7.5".
                    orderWareBean.setWareZj(new BigDecimal(num).multiply(new BigDecimal(dj)).toPlainString());
                    // For order types that Step5Util reports as red-marked, a minus sign is put in
                    // front of the count and the total as text. In the example above that gives
                    // "-3" and "-7.5"; the unit price stays positive.
                    if (Step5Util.getInstance().isRedMark(OrderTypeEnum.getByType(dStep5Bean.getType()))) {
                        orderWareBean.setWareNum("-" + num);//负数，这里直接添加
                        orderWareBean.setWareZj("-" + new BigDecimal(num).multiply(new BigDecimal(dj)).toPlainString());//负数，这里直接添加
                    }
                    orderWareBean.setBeUnit(data.getCurrentCode());
                    orderWareBean.setRemark(data.getCurrentBz());
                    orderWareBean.setProductDate(data.getCurrentProductDate());
                    //用于显示
                    orderWareBean.setMinUnit(data.getMinUnit());
                    // These unit fields are kept for display. The row's wareDw becomes maxUnit,
                    // shown with minUnit, the conversion count and both unit codes.
                    orderWareBean.setMaxUnit(data.getWareDw());
                    orderWareBean.setHsNum(data.getHsNum());
                    orderWareBean.setMaxUnitCode(data.getMaxUnitCode());
                    orderWareBean.setMinUnitCode(data.getMinUnitCode());
                    //最低售价
                    orderWareBean.setLowestSalePrice(data.getLowestSalePrice());
                    orderWareBean.setPackBarCode(data.getPackBarCode());
                    orderWareBean.setBeBarCode(data.getBeBarCode());
                    //返货
                    orderWareBean.setCheckWare(data.getCheckWare());
                    orderWareBeanList.add(orderWareBean);
                }
            }
        }
        // With blank orderxx or no rows, the result is an empty JSON array.
        return JSON.toJSONString(orderWareBeanList);
    }

    /**
     * DStep5Bean 转 MineClientBean
     */
    public static MineClientBean getCustomerByDStep5Bean(DStep5Bean d) {
        // Builds the customer attached to a draft. cid is parsed with Integer.valueOf outside any
        // try, so a null or non-integer cid throws NumberFormatException to the caller. The
        // draft's receiver becomes the customer's linkman.
        MineClientBean o = new MineClientBean();
        o.setId(Integer.valueOf(d.getCid()));
        o.setKhNm(d.getKhNm());
        o.setAddress(d.getAddress());
        o.setTel(d.getTel());
        o.setLinkman(d.getShr());
        o.setEpCustomerId(d.getEpCustomerId());
        o.setEpCustomerName(d.getEpCustomerName());
        return o;
    }

    /**
     * 商品数据集合转PurchaseOrderSubBean
     */
    public static List<PurchaseOrderSubBean> getPurchaseOrderSubListByChooseWare(List<ShopInfoBean.Data> list) {
        // Turns picked ware rows into purchase lines, each typed as a normal purchase by its type
        // code and name. The selected unit code, unit name, count and price become beUnit,
        // unitName, qty and price. maxPrice and minPrice come from the row's current max and min
        // prices.
        List<PurchaseOrderSubBean> purchaseOrderSubBeanList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(list)) {
                for (ShopInfoBean.Data data : list) {
                    PurchaseOrderSubBean purchaseOrderSubBean = new PurchaseOrderSubBean();
                    purchaseOrderSubBean.setWareId(data.getWareId());
                    purchaseOrderSubBean.setBeUnit(data.getCurrentCode());
                    purchaseOrderSubBean.setUnitName(data.getCurrentDw());
                    purchaseOrderSubBean.setQty(data.getCurrentCount());
                    purchaseOrderSubBean.setPrice(data.getCurrentPrice());
                    // The amount is set only when both quantity and price text are present, by
                    // passing both as BigDecimal to MyMathUtils.multiply; otherwise amt stays
                    // unset. Text BigDecimal cannot parse throws, and the catch returns the lines
                    // built before that row.
                    if (MyStringUtil.isNotEmpty(purchaseOrderSubBean.getQty()) && MyStringUtil.isNotEmpty(purchaseOrderSubBean.getPrice())) {
                        purchaseOrderSubBean.setAmt(MyMathUtils.multiply(new BigDecimal(purchaseOrderSubBean.getQty()), new BigDecimal(purchaseOrderSubBean.getPrice())));
                    }
                    purchaseOrderSubBean.setWareNm(data.getWareNm());
                    purchaseOrderSubBean.setWareGg(data.getWareGg());
                    purchaseOrderSubBean.setHsNum(data.getHsNum());
                    purchaseOrderSubBean.setMaxUnit(data.getWareDw());
                    purchaseOrderSubBean.setMinUnit(data.getMinUnit());
                    purchaseOrderSubBean.setMaxUnitCode(data.getMaxUnitCode());
                    purchaseOrderSubBean.setMinUnitCode(data.getMinUnitCode());
                    purchaseOrderSubBean.setMaxPrice(data.getCurrentMaxPrice());
                    purchaseOrderSubBean.setMinPrice(data.getCurrentMinPrice());
                    purchaseOrderSubBean.setInTypeCode(PurchaseTypeEnum.NORMAL.getType());
                    purchaseOrderSubBean.setInTypeName(PurchaseTypeEnum.NORMAL.getName());
                    purchaseOrderSubBeanList.add(purchaseOrderSubBean);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return purchaseOrderSubBeanList;
    }

    /**
     * PurchaseOrderBean转PurchaseOrderSubBean
     */
    public static List<PurchaseOrderSubBean> getPurchaseOrderSubListByPurchaseOrder(List<PurchaseOrderSubBean> list_t) {
        // Prepares purchase lines loaded from a bill for editing by filling both unit prices from
        // the one stored price. The list is changed in place and the same reference is returned,
        // including when it is null or empty.
        try {

            if (MyCollectionUtil.isNotEmpty(list_t)) {
                for (PurchaseOrderSubBean out : list_t) {
                    out.setMaxUnit(out.getWareDw());
                    out.setMinUnit(out.getMinUnit());
                    // When the line's unit code equals the small-unit code UnitCodeEnum.S, the
                    // stored price is the small-unit price, and the big-unit price is derived with
                    // MyUnitUtil.minPriceToMaxPrice and the conversion count. Any other code
                    // treats the stored price as the big-unit price and derives the small-unit one
                    // with maxPriceToMinPrice.
                    if (MyStringUtil.eq(out.getBeUnit(), UnitCodeEnum.S.getCode())) {
                        out.setMinPrice(out.getPrice());
                        out.setMaxPrice(MyUnitUtil.minPriceToMaxPrice(out.getPrice(), out.getHsNum()));
                    } else {
                        out.setMaxPrice(out.getPrice());
                        out.setMinPrice(MyUnitUtil.maxPriceToMinPrice(out.getPrice(), out.getHsNum()));
                    }
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return list_t;
    }

    /**
     * 数据转换（PurchaseOrderSubBean 转 Data）
     */
    public static List<ShopInfoBean.Data> getChooseWareByPurchaseOrderSubList(List<PurchaseOrderSubBean> list_t) {
        // Only the ware id is carried over. Every other field of the new rows keeps its default,
        // so the rows identify wares but carry no counts, units or prices.
        List<ShopInfoBean.Data> dataList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(list_t)) {
                for (PurchaseOrderSubBean o : list_t) {
                    ShopInfoBean.Data data = new ShopInfoBean.Data();
                    data.setWareId(o.getWareId());
                    dataList.add(data);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return dataList;
    }

    /**
     * 数据转换（DDeliveryBean -> DeliveryBean）
     * obj 网络请求的送货单
     * dDeliveryBean 本地保存的送货单
     */
    public static DeliveryBean getDeliveryBeanByCache(DeliveryBean obj, DDeliveryBean dDeliveryBean) {
        // Overlays the locally saved lines of a delivery onto the delivery just loaded. Without a
        // saved record, obj is returned untouched. The finally block returns obj, so any failure
        // also returns obj, and its sub list changes only if every step before setSubList
        // succeeded.
        try {
            if (MyNullUtil.isNotNull(dDeliveryBean)) {
                //商品明细
                String strWare = dDeliveryBean.getJson();
                List<DeliverySubBean> list_t = JSON.parseArray(strWare, DeliverySubBean.class);//回显的商品列表
                // As in the sale merge, each saved line takes the sort and ware-type sort of the
                // first network line with the same ware id, compared as text. The saved lines then
                // replace the network sub list, so saved quantities win. A null network sub list
                // throws here and leaves obj unchanged.
                for (DeliverySubBean public_for_t : list_t) {//回显的列表数据
                    for (DeliverySubBean public_for_m : obj.getSubList()) {//网络请求的列表数据
                        if (MyStringUtil.eq(String.valueOf(public_for_t.getWareId()), String.valueOf(public_for_m.getWareId()))) {
                            public_for_t.setSort(public_for_m.getSort());//保存之前页面的排序号
                            public_for_t.setWaretypeSort(public_for_m.getWaretypeSort());
                            break;
                        }
                    }
                }
                obj.setSubList(list_t);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } finally {
            return obj;
        }
    }

    /**
     * 客户转换-我的客户表（MineClientBean 转 DMineCustomerBean）
     */
    public static List<DMineCustomerBean> getDMineCustomerListByMineClient(List<MineClientBean> list) {
        // The user and company ids are read once and stamped on every row. The input list itself
        // is not checked: a null list throws from the loop header, which sits outside every try,
        // straight to the caller.
        String userId = SPUtils.getID();
        String companyId = SPUtils.getCompanyId();
        List<DMineCustomerBean> dMineCustomerBeanList = new ArrayList<>();
        for (MineClientBean customer : list) {
            // The try sits inside the loop, so a customer that fails to convert is left out while
            // the others still convert. Throwable is caught, but only Exception subclasses are
            // passed to MyExceptionUtil.doTryCatch. Errors are dropped without being reported.
            try {
                DMineCustomerBean o = new DMineCustomerBean();
                o.setUserId(userId);
                o.setCompanyId(companyId);
                // The id, type and member id are turned into text by concatenation. A null value
                // from these getters is therefore stored as the text "null" rather than as null.
                o.setCid(customer.getId() + "");
                o.setKhTp(customer.getKhTp() + "");
                o.setKhNm(customer.getKhNm());
                o.setMemId(customer.getMemId() + "");
                o.setMemberNm(customer.getMemberNm());
                o.setBranchName(customer.getBranchName());
                o.setLongitude(customer.getLongitude());
                o.setLatitude(customer.getLatitude());
                o.setAddress(customer.getAddress());
                o.setScbfDate(customer.getScbfDate());
                o.setLinkman(customer.getLinkman());
                o.setMobile(customer.getMobile());
                o.setTel(customer.getTel());
                o.setLinkman(customer.getLinkman());
                o.setProvince(customer.getProvince());
                o.setCity(customer.getCity());
                o.setArea(customer.getArea());
                o.setQdtpNm(customer.getQdtpNm());
                o.setXsjdNm(customer.getXsjdNm());
                o.setXxzt(customer.getXxzt());
                //全拼
                String nm = Pinyin.toPinyin(customer.getKhNm(), "/");
                o.setPinyin(nm);
                //简拼
                String nm2 = customer.getKhNm();
                // The short form takes the first character of what Pinyin.toPinyin returns for
                // each character in turn, so a four-character name gives a four-character short
                // form. When MyStringUtil.isEmpty reports the name as empty, py is left unset.
                if (!MyStringUtil.isEmpty(nm2)) {
                    String py = "";
                    for (int i = 0; i < nm2.length(); i++) {
                        py += Pinyin.toPinyin(nm2.charAt(i)).charAt(0);
                    }
                    o.setPy(py);
                }

                dMineCustomerBeanList.add(o);

            } catch (Throwable ex) {
                if (ex instanceof Exception) MyExceptionUtil.doTryCatch((Exception) ex);
            }
        }
        return dMineCustomerBeanList;
    }

    /**
     * 商品数据集合 转 OtherOutSubBean
     */
    public static List<OtherOutSubBean> getOtherOutSubListByChooseWare(List<ShopInfoBean.Data> list) {
        // Picked ware rows become other-out lines carrying the selected unit code, unit name,
        // count and price. amt is computed as in the purchase conversion, only when both texts are
        // present. maxPrice and minPrice are fixed at "0".
        List<OtherOutSubBean> otherOutSubBeanList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(list)) {
                for (ShopInfoBean.Data data : list) {
                    OtherOutSubBean otherOutSubBean = new OtherOutSubBean();
                    otherOutSubBean.setWareId(data.getWareId());
                    otherOutSubBean.setBeUnit(data.getCurrentCode());
                    otherOutSubBean.setUnitName(data.getCurrentDw());
                    otherOutSubBean.setQty(data.getCurrentCount());
                    otherOutSubBean.setPrice(data.getCurrentPrice());
                    if (MyStringUtil.isNotEmpty(otherOutSubBean.getQty()) && MyStringUtil.isNotEmpty(otherOutSubBean.getPrice())) {
                        otherOutSubBean.setAmt(MyMathUtils.multiply(new BigDecimal(otherOutSubBean.getQty()), new BigDecimal(otherOutSubBean.getPrice())));
                    }
                    otherOutSubBean.setWareNm(data.getWareNm());
                    otherOutSubBean.setWareGg(data.getWareGg());
                    otherOutSubBean.setHsNum(data.getHsNum());
                    otherOutSubBean.setMaxUnit(data.getWareDw());
                    otherOutSubBean.setMinUnit(data.getMinUnit());
                    otherOutSubBean.setMaxUnitCode(data.getMaxUnitCode());
                    otherOutSubBean.setMinUnitCode(data.getMinUnitCode());
                    otherOutSubBean.setMaxPrice("0");
                    otherOutSubBean.setMinPrice("0");
                    otherOutSubBeanList.add(otherOutSubBean);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return otherOutSubBeanList;
    }

    /**
     * 商品数据集合 转 OtherOutSubBean
     */
    public static List<OtherOutSubBean> getOtherOutSubListByWare(List<ShopInfoBean.Data> list) {
        // Same mapping as getOtherOutSubListByChooseWare, but it also carries each row's current
        // production date and note into productDate and remarks.
        List<OtherOutSubBean> otherOutSubBeanList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(list)) {
                for (ShopInfoBean.Data data : list) {
                    OtherOutSubBean otherOutSubBean = new OtherOutSubBean();
                    otherOutSubBean.setWareId(data.getWareId());
                    otherOutSubBean.setQty(data.getCurrentCount());
                    otherOutSubBean.setPrice(data.getCurrentPrice());
                    if (MyStringUtil.isNotEmpty(otherOutSubBean.getQty()) && MyStringUtil.isNotEmpty(otherOutSubBean.getPrice())) {
                        otherOutSubBean.setAmt(MyMathUtils.multiply(new BigDecimal(otherOutSubBean.getQty()), new BigDecimal(otherOutSubBean.getPrice())));
                    }
                    otherOutSubBean.setUnitName(data.getCurrentDw());
                    otherOutSubBean.setProductDate(data.getCurrentProductDate());
                    otherOutSubBean.setRemarks(data.getCurrentBz());
                    otherOutSubBean.setBeUnit(data.getCurrentCode());
                    otherOutSubBean.setWareNm(data.getWareNm());
                    otherOutSubBean.setWareGg(data.getWareGg());
                    otherOutSubBean.setHsNum(data.getHsNum());
                    otherOutSubBean.setMaxUnit(data.getWareDw());
                    otherOutSubBean.setMinUnit(data.getMinUnit());
                    otherOutSubBean.setMaxUnitCode(data.getMaxUnitCode());
                    otherOutSubBean.setMinUnitCode(data.getMinUnitCode());
                    otherOutSubBean.setMaxPrice("0");
                    otherOutSubBean.setMinPrice("0");
                    otherOutSubBeanList.add(otherOutSubBean);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return otherOutSubBeanList;
    }

    /**
     * 数据转换（OtherOutSubBean 转 Data）
     */
    public static List<ShopInfoBean.Data> getChooseWareByOtherOutSubList(List<OtherOutSubBean> list) {
        // Only the ware id is copied. The other fields of each new row keep their defaults.
        List<ShopInfoBean.Data> dataList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(list)) {
                for (OtherOutSubBean o : list) {
                    ShopInfoBean.Data data = new ShopInfoBean.Data();
                    data.setWareId(o.getWareId());
                    dataList.add(data);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return dataList;
    }

    /**
     * 数据转换（OtherOutSubBean 转 Data）
     */
    public static List<ShopInfoBean.Data> getWareListByOtherOutSubList(List<OtherOutSubBean> list) {
        // Reverses the other-out mapping. beUnit, unitName, qty, price, production date and
        // remarks go back into the row's current code, unit, count, price, date and note. Every
        // row is marked as a normal sale using the enum's type code.
        List<ShopInfoBean.Data> dataList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(list)) {
                for (OtherOutSubBean o : list) {
                    ShopInfoBean.Data data = new ShopInfoBean.Data();
                    data.setWareNm(o.getWareNm());
                    data.setWareId(o.getWareId());
                    data.setCurrentCode(o.getBeUnit());
                    data.setCurrentDw(o.getUnitName());
                    data.setCurrentCount(o.getQty());
                    data.setCurrentPrice(o.getPrice());
                    data.setCurrentProductDate(o.getProductDate());
                    data.setCurrentBz(o.getRemarks());
                    data.setCurrentXstp(SaleTypeEnum.NORMAL.getType());
                    data.setWareGg(o.getWareGg());
                    data.setHsNum(o.getHsNum());
                    data.setWareDw(o.getWareDw());
                    data.setMinUnit(o.getMinUnit());
                    data.setMaxUnitCode(o.getMaxUnitCode());
                    data.setMinUnitCode(o.getMinUnitCode());
                    dataList.add(data);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return dataList;
    }

    /**
     * 数据转换（DeliverySubBean 转 Data）
     */
    public static List<ShopInfoBean.Data> getWareListByDeliverySubList(List<DeliverySubBean> list) {
        // Same reverse mapping as getWareListByOtherOutSubList, applied to delivery lines, with
        // every row again marked as a normal sale by type code.
        List<ShopInfoBean.Data> dataList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(list)) {
                for (DeliverySubBean o : list) {
                    ShopInfoBean.Data data = new ShopInfoBean.Data();
                    data.setWareNm(o.getWareNm());
                    data.setWareId(o.getWareId());
                    data.setCurrentCode(o.getBeUnit());
                    data.setCurrentDw(o.getUnitName());
                    data.setCurrentCount(o.getQty());
                    data.setCurrentPrice(o.getPrice());
                    data.setCurrentProductDate(o.getProductDate());
                    data.setCurrentBz(o.getRemarks());
                    data.setCurrentXstp(SaleTypeEnum.NORMAL.getType());
                    data.setWareGg(o.getWareGg());
                    data.setHsNum(o.getHsNum());
                    data.setWareDw(o.getWareDw());
                    data.setMinUnit(o.getMinUnit());
                    data.setMaxUnitCode(o.getMaxUnitCode());
                    data.setMinUnitCode(o.getMinUnitCode());
                    dataList.add(data);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return dataList;
    }

    /**
     * otherOutSubBeans转OtherOutSubBean
     */
    public static List<OtherOutSubBean> getOtherOutSubListByOtherOut(List<OtherOutSubBean> list_t) {
        // Fills both unit prices of other-out lines in place, by the same unit-code rule as
        // getPurchaseOrderSubListByPurchaseOrder, and returns the same list reference, including
        // when it is null or empty.
        try {

            if (MyCollectionUtil.isNotEmpty(list_t)) {
                for (OtherOutSubBean out : list_t) {
                    out.setMaxUnit(out.getWareDw());
                    out.setMinUnit(out.getMinUnit());
                    if (MyStringUtil.eq(out.getBeUnit(), UnitCodeEnum.S.getCode())) {
                        out.setMinPrice(out.getPrice());
                        out.setMaxPrice(MyUnitUtil.minPriceToMaxPrice(out.getPrice(), out.getHsNum()));
                    } else {
                        out.setMaxPrice(out.getPrice());
                        out.setMinPrice(MyUnitUtil.maxPriceToMinPrice(out.getPrice(), out.getHsNum()));
                    }
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return list_t;
    }

    /**
     * 数据转换（商品集合转PublicTextBean）
     */
    public static List<PublicTextBean> getPublicTextListByWare(List<WareBean> list) {
        // Maps each ware to a PublicTextBean holding only the ware id and name, in input order.
        // When the input is rejected as empty, an empty list is returned.
        List<PublicTextBean> otherOutSearchBeanList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(list)) {
                for (WareBean wareBean : list) {
                    PublicTextBean publicTextBean = new PublicTextBean();
                    publicTextBean.setId(wareBean.getWareId());
                    publicTextBean.setName(wareBean.getWareNm());
                    otherOutSearchBeanList.add(publicTextBean);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return otherOutSearchBeanList;
    }

    /**
     * 退货调拨出列表集合转入库列表集合
     */
    public ArrayList<StkMoveSubBean> getRetreatStkInBeanList(RetreatAdapter retreatAdapter) {
        // Collects the rows ticked in the retreat adapter into stock-in lines counted in the small
        // unit. The adapter is not null-checked. A null adapter or data list throws inside the
        // try, and the method returns an empty list.
        ArrayList<StkMoveSubBean> mdata = new ArrayList<>();
        try {
            for (ShopInfoBean.Data bean : retreatAdapter.getData()) {
                if (bean.isCheck()) {
                    StkMoveSubBean addBeauty = new StkMoveSubBean();
                    // When neither a big-unit nor a small-unit count was entered, the whole stock
                    // in small units (minStkQty) is moved. It is split into big and small counts
                    // by MyUnitUtil.getMaxQty and getMinQty using the conversion count, and the
                    // stock's own production date is used.
                    if (MyStringUtil.isEmpty(bean.getCurrentCount())
                            && MyStringUtil.isEmpty(bean.getCurrentMinCount())) {//没有返货数量，就用库存
                        addBeauty.setProductDate(bean.getProductDate());
                        addBeauty.setMaxQty(MyUnitUtil.getMaxQty(bean.getMinStkQty(), bean.getHsNum()));
                        addBeauty.setMinQty(MyUnitUtil.getMinQty(bean.getMinStkQty(), bean.getHsNum()));
                        addBeauty.setQty(bean.getMinStkQty());
                    } else {
                        // Otherwise the entered counts and the current production date are used,
                        // and qty is recomputed in small units from the two counts and the
                        // conversion count. A count left blank keeps whatever value a new
                        // StkMoveSubBean starts with.
                        addBeauty.setProductDate(bean.getCurrentProductDate());
                        if (MyStringUtil.isNotEmpty(bean.getCurrentCount())) {//大单位
                            addBeauty.setMaxQty(bean.getCurrentCount());
                        }
                        if (MyStringUtil.isNotEmpty(bean.getCurrentMinCount())) {//小单位
                            addBeauty.setMinQty(bean.getCurrentMinCount());
                        }
                        addBeauty.setQty(MyUnitUtil.getMinStkQtyByMaxMinQty(bean.getHsNum(), addBeauty.getMaxQty(), addBeauty.getMinQty()));
                    }
                    addBeauty.setWareId(bean.getWareId());
                    addBeauty.setWareNm(bean.getWareNm());
                    addBeauty.setWareGg(bean.getWareGg());

                    addBeauty.setWareDw(bean.getWareDw());
                    addBeauty.setMaxUnitName(bean.getWareDw());
                    addBeauty.setMinUnit(bean.getMinUnit());
                    addBeauty.setMinUnitName(bean.getMinUnit());
                    addBeauty.setHsNum(bean.getHsNum());
                    addBeauty.setMaxUnitCode(bean.getMaxUnitCode());
                    addBeauty.setMinUnitCode(bean.getMinUnitCode());
                    // beUnit and unitName are set to the small unit, to match qty being a
                    // small-unit total. The price is fixed at "0", and both stock quantities are
                    // carried along so the stock can be shown again.
                    addBeauty.setBeUnit(bean.getMinUnitCode());
                    addBeauty.setUnitName(bean.getMinUnit());
                    addBeauty.setPrice("0");
                    addBeauty.setStkQty(bean.getStkQty());
                    addBeauty.setMinStkQty(bean.getMinStkQty());
                    //大小单位 (5提3)
                    addBeauty.setMaxMinQty(MyUnitUtil.maxMinUnit2(bean.getWareDw(), bean.getMinUnit(), bean.getHsNum(), bean.getMinStkQty()));

                    mdata.add(addBeauty);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return mdata;
    }


    /**
     * 退货调拨出列表集合转入库列表集合（没有库存数量）
     */
    public ArrayList<StkMoveSubBean> getRetreatStkInBeanListNew(List<ShopInfoBean.Data> data) {
        // Same conversion as getRetreatStkInBeanList, but it takes the row list directly instead
        // of an adapter. A null list throws inside the try and gives an empty result.
        ArrayList<StkMoveSubBean> mdata = new ArrayList<>();
        try {
            for (ShopInfoBean.Data bean : data) {
                if (bean.isCheck()) {
                    StkMoveSubBean addBeauty = new StkMoveSubBean();
                    if (MyStringUtil.isEmpty(bean.getCurrentCount())
                            && MyStringUtil.isEmpty(bean.getCurrentMinCount())) {//没有返货数量，就用库存
                        addBeauty.setProductDate(bean.getProductDate());
                        addBeauty.setMaxQty(MyUnitUtil.getMaxQty(bean.getMinStkQty(), bean.getHsNum()));
                        addBeauty.setMinQty(MyUnitUtil.getMinQty(bean.getMinStkQty(), bean.getHsNum()));
                        addBeauty.setQty(bean.getMinStkQty());
                    } else {
                        addBeauty.setProductDate(bean.getCurrentProductDate());
                        if (MyStringUtil.isNotEmpty(bean.getCurrentCount())) {//大单位
                            addBeauty.setMaxQty(bean.getCurrentCount());
                        }
                        if (MyStringUtil.isNotEmpty(bean.getCurrentMinCount())) {//小单位
                            addBeauty.setMinQty(bean.getCurrentMinCount());
                        }
                        addBeauty.setQty(MyUnitUtil.getMinStkQtyByMaxMinQty(bean.getHsNum(), addBeauty.getMaxQty(), addBeauty.getMinQty()));
                    }
                    addBeauty.setWareId(bean.getWareId());
                    addBeauty.setWareNm(bean.getWareNm());
                    addBeauty.setWareGg(bean.getWareGg());

                    addBeauty.setWareDw(bean.getWareDw());
                    addBeauty.setMaxUnitName(bean.getWareDw());
                    addBeauty.setMinUnit(bean.getMinUnit());
                    addBeauty.setMinUnitName(bean.getMinUnit());
                    addBeauty.setHsNum(bean.getHsNum());
                    addBeauty.setMaxUnitCode(bean.getMaxUnitCode());
                    addBeauty.setMinUnitCode(bean.getMinUnitCode());
                    addBeauty.setBeUnit(bean.getMinUnitCode());
                    addBeauty.setUnitName(bean.getMinUnit());
                    addBeauty.setPrice("0");
                    addBeauty.setStkQty(bean.getStkQty());
                    addBeauty.setMinStkQty(bean.getMinStkQty());
                    //大小单位 (5提3)
                    addBeauty.setMaxMinQty(MyUnitUtil.maxMinUnit2(bean.getWareDw(), bean.getMinUnit(), bean.getHsNum(), bean.getMinStkQty()));

                    mdata.add(addBeauty);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return mdata;
    }

    /**
     * 退货调拨出列表集合转商品库存列表集合
     */
    public ArrayList<ShopInfoBean.Data> getWareListByRetreatStkMove(ArrayList<StkMoveSubBean> mdata) {
        // Turns stock-move lines back into ware rows. Each row is marked checked, so it passes the
        // isCheck filter of the retreat and car-move methods in this class. beUnit is set to the
        // small-unit code and both stock quantities are copied. Entered counts and dates are not
        // copied back.
        ArrayList<ShopInfoBean.Data> outVHMdataList = new ArrayList<>();
        try {
            for (StkMoveSubBean bean : mdata) {
                ShopInfoBean.Data outStkVHBean = new ShopInfoBean.Data();
                outStkVHBean.setCheck(true);
                outStkVHBean.setWareId(bean.getWareId());
                outStkVHBean.setWareNm(bean.getWareNm());
                outStkVHBean.setWareGg(bean.getWareGg());
                outStkVHBean.setWareDw(bean.getWareDw());
                outStkVHBean.setMinUnit(bean.getMinUnit());
                outStkVHBean.setHsNum(bean.getHsNum());
                outStkVHBean.setMaxUnitCode(bean.getMaxUnitCode());
                outStkVHBean.setMinUnitCode(bean.getMinUnitCode());
                outStkVHBean.setBeUnit(bean.getMinUnitCode());
                outStkVHBean.setStkQty(bean.getStkQty());
                /*大小单位 (5提3)*/
                outStkVHBean.setMinStkQty(bean.getMinStkQty());
                outVHMdataList.add(outStkVHBean);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return outVHMdataList;
    }

    /**
     * 将返货数据保存到商品信息
     */
    public ArrayList<OtherOutSubBean> getRetreatLossOutListNew(List<ShopInfoBean.Data> data) {
        // Builds loss-out lines from returned wares. There is no isCheck filter, so every row in
        // data produces output. A row gives one line when no count was entered, and otherwise up
        // to two lines, one per unit that has a count.
        ArrayList<OtherOutSubBean> mdata = new ArrayList<>();
        try {
            for (ShopInfoBean.Data bean : data) {
                //没有选择返货，就用全部，生产日期传库存的即可
                if (MyStringUtil.isEmpty(bean.getCurrentCount())
                        && MyStringUtil.isEmpty(bean.getCurrentMinCount())) {//没有返货数量，就用库存
                    // Fallback line: the whole stock quantity stkQty in the big unit, with price
                    // "0" and the row's current production date. maxPrice and minPrice come from
                    // the row's wareDj and sunitPrice.
                    OtherOutSubBean addBean = new OtherOutSubBean();
                    addBean.setWareId(bean.getWareId());
                    addBean.setBeUnit(bean.getMaxUnitCode());
                    addBean.setUnitName(bean.getWareDw());
                    addBean.setQty(bean.getStkQty());
                    addBean.setPrice("0");
                    addBean.setHsNum(bean.getHsNum());
                    addBean.setProductDate(bean.getCurrentProductDate());
                    addBean.setWareNm(bean.getWareNm());
                    addBean.setWareDw(bean.getWareDw());
                    addBean.setMaxUnit(bean.getWareDw());
                    addBean.setMinUnit(bean.getMinUnit());
                    addBean.setMaxPrice(bean.getWareDj());
                    addBean.setMinPrice(bean.getSunitPrice());
                    addBean.setMaxUnitCode(bean.getMaxUnitCode());
                    addBean.setMinUnitCode(bean.getMinUnitCode());
                    addBean.setWareGg(bean.getWareGg());
                    mdata.add(addBean);
                } else {
                    // Example: a big-unit count of "2" and a small-unit count of "5" give two
                    // lines for the same ware. One has qty 2 under the big-unit code and name; the
                    // other has qty 5 under the small-unit code and name.
                    if (MyStringUtil.isNotEmpty(bean.getCurrentCount())) {//传了大单位数量
                        OtherOutSubBean addBean = new OtherOutSubBean();
                        addBean.setWareId(bean.getWareId());
                        addBean.setBeUnit(bean.getMaxUnitCode());
                        addBean.setUnitName(bean.getWareDw());
                        addBean.setQty(bean.getCurrentCount());
                        addBean.setPrice("0");
                        addBean.setHsNum(bean.getHsNum());
                        addBean.setProductDate(bean.getCurrentProductDate());
                        addBean.setWareNm(bean.getWareNm());
                        addBean.setWareDw(bean.getWareDw());
                        addBean.setMaxUnit(bean.getWareDw());
                        addBean.setMinUnit(bean.getMinUnit());
                        addBean.setMaxPrice(bean.getWareDj());
                        addBean.setMinPrice(bean.getSunitPrice());
                        addBean.setMaxUnitCode(bean.getMaxUnitCode());
                        addBean.setMinUnitCode(bean.getMinUnitCode());
                        addBean.setWareGg(bean.getWareGg());
                        mdata.add(addBean);
                    }
                    // The small-unit line also takes the small-unit spec minWareGg instead of
                    // wareGg. Its prices and production date match the big-unit line.
                    if (MyStringUtil.isNotEmpty(bean.getCurrentMinCount())) {//传了小单位数量
                        OtherOutSubBean addBean = new OtherOutSubBean();
                        addBean.setWareId(bean.getWareId());
                        addBean.setBeUnit(bean.getMinUnitCode());
                        addBean.setUnitName(bean.getMinUnit());
                        addBean.setQty(bean.getCurrentMinCount());
                        addBean.setPrice("0");
                        addBean.setHsNum(bean.getHsNum());
                        addBean.setProductDate(bean.getCurrentProductDate());
                        addBean.setWareNm(bean.getWareNm());
                        addBean.setWareDw(bean.getWareDw());
                        addBean.setMaxUnit(bean.getWareDw());
                        addBean.setMinUnit(bean.getMinUnit());
                        addBean.setMaxPrice(bean.getWareDj());
                        addBean.setMinPrice(bean.getSunitPrice());
                        addBean.setMaxUnitCode(bean.getMaxUnitCode());
                        addBean.setMinUnitCode(bean.getMinUnitCode());
                        addBean.setWareGg(bean.getMinWareGg());
                        mdata.add(addBean);
                    }
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return mdata;
    }

    /**
     * 将返货数据保存到商品信息
     * 选择的每个都保存
     */
    public ArrayList<OtherOutSubBean> getRetreatLossOutList(List<ShopInfoBean.Data> data) {
        // Same conversion as getRetreatLossOutListNew, except that only rows with isCheck set
        // produce lines. Unticked rows are skipped even when they carry counts.
        ArrayList<OtherOutSubBean> mdata = new ArrayList<>();
        try {
            for (ShopInfoBean.Data bean : data) {
                if (bean.isCheck()) {
                    //没有选择返货，就用全部，生产日期传库存的即可
                    if (MyStringUtil.isEmpty(bean.getCurrentCount())
                            && MyStringUtil.isEmpty(bean.getCurrentMinCount())) {//没有返货数量，就用库存
                        OtherOutSubBean addBean = new OtherOutSubBean();
                        addBean.setWareId(bean.getWareId());
                        addBean.setBeUnit(bean.getMaxUnitCode());
                        addBean.setUnitName(bean.getWareDw());
                        addBean.setQty(bean.getStkQty());
                        addBean.setPrice("0");
                        addBean.setHsNum(bean.getHsNum());
                        addBean.setProductDate(bean.getCurrentProductDate());
                        addBean.setWareNm(bean.getWareNm());
                        addBean.setWareDw(bean.getWareDw());
                        addBean.setMaxUnit(bean.getWareDw());
                        addBean.setMinUnit(bean.getMinUnit());
                        addBean.setMaxPrice(bean.getWareDj());
                        addBean.setMinPrice(bean.getSunitPrice());
                        addBean.setMaxUnitCode(bean.getMaxUnitCode());
                        addBean.setMinUnitCode(bean.getMinUnitCode());
                        addBean.setWareGg(bean.getWareGg());
                        mdata.add(addBean);
                    } else {
                        if (MyStringUtil.isNotEmpty(bean.getCurrentCount())) {//传了大单位数量
                            OtherOutSubBean addBean = new OtherOutSubBean();
                            addBean.setWareId(bean.getWareId());
                            addBean.setBeUnit(bean.getMaxUnitCode());
                            addBean.setUnitName(bean.getWareDw());
                            addBean.setQty(bean.getCurrentCount());
                            addBean.setPrice("0");
                            addBean.setHsNum(bean.getHsNum());
                            addBean.setProductDate(bean.getCurrentProductDate());
                            addBean.setWareNm(bean.getWareNm());
                            addBean.setWareDw(bean.getWareDw());
                            addBean.setMaxUnit(bean.getWareDw());
                            addBean.setMinUnit(bean.getMinUnit());
                            addBean.setMaxPrice(bean.getWareDj());
                            addBean.setMinPrice(bean.getSunitPrice());
                            addBean.setMaxUnitCode(bean.getMaxUnitCode());
                            addBean.setMinUnitCode(bean.getMinUnitCode());
                            addBean.setWareGg(bean.getWareGg());
                            mdata.add(addBean);
                        }
                        if (MyStringUtil.isNotEmpty(bean.getCurrentMinCount())) {//传了小单位数量
                            OtherOutSubBean addBean = new OtherOutSubBean();
                            addBean.setWareId(bean.getWareId());
                            addBean.setBeUnit(bean.getMinUnitCode());
                            addBean.setUnitName(bean.getMinUnit());
                            addBean.setQty(bean.getCurrentMinCount());
                            addBean.setPrice("0");
                            addBean.setHsNum(bean.getHsNum());
                            addBean.setProductDate(bean.getCurrentProductDate());
                            addBean.setWareNm(bean.getWareNm());
                            addBean.setWareDw(bean.getWareDw());
                            addBean.setMaxUnit(bean.getWareDw());
                            addBean.setMinUnit(bean.getMinUnit());
                            addBean.setMaxPrice(bean.getWareDj());
                            addBean.setMinPrice(bean.getSunitPrice());
                            addBean.setMaxUnitCode(bean.getMaxUnitCode());
                            addBean.setMinUnitCode(bean.getMinUnitCode());
                            addBean.setWareGg(bean.getMinWareGg());
                            mdata.add(addBean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return mdata;
    }

    /**
     * 销售单（SaleBean）转订单（OrderBean）
     */
    public static OrderBean getOrderBySale(SaleBean sale) {
        // Copies a sale into an OrderBean and its lines. A failure part way, including a null sale
        // or a null ware list, returns the order with the fields set so far and no line list,
        // because setList is reached only after every line converts.
        OrderBean order = new OrderBean();
        List<OrderWareBean> listOrderWare = new ArrayList<>();
        try {

            order.setKhNm(sale.getKhNm());
            // The order number falls back to the bill number when MyStringUtil.isNotEmpty rejects
            // the sale's order number.
            order.setOrderNo(MyStringUtil.isNotEmpty(sale.getOrderNo()) ? sale.getOrderNo() : sale.getBillNo());
            order.setTel(sale.getTel());
            order.setAddress(sale.getAddress());
            order.setRemo(sale.getRemarks());
            // The discount and the discounted amount are BigDecimal on the sale. They are turned
            // into text with MyStringUtil.show before being stored on the order.
            order.setZdzk(MyStringUtil.show(sale.getDiscount()));
            order.setCjje(MyStringUtil.show(sale.getDisAmt()));
            order.setRedMark(sale.getRedMark());
            order.setSourceBillNo(sale.getSourceBillNo());

            List<SaleWareBean> listSaleWare = sale.getList();
            for (SaleWareBean saleWare : listSaleWare) {
                OrderWareBean orderWareBean = new OrderWareBean();
                orderWareBean.setWareNm(saleWare.getWareNm());
                orderWareBean.setBeUnit(saleWare.getBeUnit());
                orderWareBean.setPackBarCode(saleWare.getPackBarCode());
                orderWareBean.setBeBarCode(saleWare.getBeBarCode());
                //小单位时显示小单位的规格和单位，否则显示大单位
                orderWareBean.setWareGg(UnitCodeEnum.S == (UnitCodeEnum.getByCode(saleWare.getBeUnit())) ? saleWare.getMinWareGg() : saleWare.getWareGg());
                orderWareBean.setWareDw(UnitCodeEnum.S == (UnitCodeEnum.getByCode(saleWare.getBeUnit())) ? saleWare.getMinUnit() : saleWare.getWareDw());
                orderWareBean.setMinUnit(saleWare.getMinUnit());
                // Price and quantity are turned into text by concatenation, so a null BigDecimal
                // becomes the text "null".
                orderWareBean.setWareDj(saleWare.getPrice() + "");
                orderWareBean.setWareNum(saleWare.getQty() + "");
                orderWareBean.setWareZj(saleWare.getAmt() + "");
                // This replaces the total set from amt on the line before. The stored total is
                // therefore the one MyUnitUtil.getMoney computes from the price and quantity text.
                orderWareBean.setWareZj(MyUnitUtil.getMoney(saleWare.getPrice() + "", saleWare.getQty() + ""));
                listOrderWare.add(orderWareBean);
            }
            order.setList(listOrderWare);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return order;
    }


    /**
     * 商品数据集合转StkMoveSubBean
     */
    public static List<StkMoveSubBean> getStkMoveSubListByWare(List<ShopInfoBean.Data> list) {
        // Converts picked ware rows into stock-move lines counted in the small unit. qty is
        // recomputed from maxQty, minQty and the conversion count, and unitName and beUnit are the
        // small unit's. Virtual quantity, stock and barcodes are carried along.
        List<StkMoveSubBean> stkMoveSubBeanList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(list)) {
                for (ShopInfoBean.Data data : list) {
                    StkMoveSubBean stkMoveSubBean = new StkMoveSubBean();
                    stkMoveSubBean.setWareId(data.getWareId());
                    // The display text maxMinQty is built from the stock in small units
                    // (minStkQty), not from the picked counts set on the next lines.
                    stkMoveSubBean.setMaxMinQty(MyUnitUtil.maxMinUnit2(data.getWareDw(), data.getMinUnit(), data.getHsNum(), data.getMinStkQty()));
                    stkMoveSubBean.setMaxQty(data.getMaxQty());
                    stkMoveSubBean.setMinQty(data.getMinQty());
                    stkMoveSubBean.setQty(MyUnitUtil.getMinStkQtyByMaxMinQty(data.getHsNum(), data.getMaxQty(), data.getMinQty()));
                    stkMoveSubBean.setUnitName(data.getMinUnit());
                    stkMoveSubBean.setBeUnit(data.getMinUnitCode());
                    stkMoveSubBean.setProductDate(data.getCurrentProductDate());
                    stkMoveSubBean.setRemarks(data.getCurrentBz());
                    stkMoveSubBean.setStkQty(data.getStkQty());
                    stkMoveSubBean.setVirtualQty(data.getVirtualQty());
                    stkMoveSubBean.setWareNm(data.getWareNm());
                    stkMoveSubBean.setMaxUnitCode(data.getMaxUnitCode());
                    stkMoveSubBean.setMinUnitCode(data.getMinUnitCode());
                    stkMoveSubBean.setWareDw(data.getWareDw());
                    stkMoveSubBean.setMinUnit(data.getMinUnit());
                    stkMoveSubBean.setBeBarCode(data.getBeBarCode());
                    stkMoveSubBean.setPackBarCode(data.getPackBarCode());
                    stkMoveSubBean.setHsNum(data.getHsNum());
                    stkMoveSubBeanList.add(stkMoveSubBean);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return stkMoveSubBeanList;
    }


    /**
     * 商品数据转StkMoveSubBean(出入库单)
     */
    public static StkMoveSubBean getStkMoveSubByWare(ShopInfoBean.Data data) {
        // Single-row form of getStkMoveSubListByWare with the same mapping but no try. A null row,
        // or a failure in a MyUnitUtil call, reaches the caller.
        StkMoveSubBean stkMoveSubBean = new StkMoveSubBean();
        stkMoveSubBean.setWareId(data.getWareId());
        stkMoveSubBean.setMaxMinQty(MyUnitUtil.maxMinUnit2(data.getWareDw(), data.getMinUnit(), data.getHsNum(), data.getMinStkQty()));
        stkMoveSubBean.setMaxQty(data.getMaxQty());
        stkMoveSubBean.setMinQty(data.getMinQty());
        stkMoveSubBean.setQty(MyUnitUtil.getMinStkQtyByMaxMinQty(data.getHsNum(), data.getMaxQty(), data.getMinQty()));
        stkMoveSubBean.setUnitName(data.getMinUnit());
        stkMoveSubBean.setBeUnit(data.getMinUnitCode());
        stkMoveSubBean.setProductDate(data.getCurrentProductDate());
        stkMoveSubBean.setRemarks(data.getCurrentBz());
        stkMoveSubBean.setStkQty(data.getStkQty());
        stkMoveSubBean.setVirtualQty(data.getVirtualQty());
        stkMoveSubBean.setWareNm(data.getWareNm());
        stkMoveSubBean.setMaxUnitCode(data.getMaxUnitCode());
        stkMoveSubBean.setMinUnitCode(data.getMinUnitCode());
        stkMoveSubBean.setWareDw(data.getWareDw());
        stkMoveSubBean.setMinUnit(data.getMinUnit());
        stkMoveSubBean.setBeBarCode(data.getBeBarCode());
        stkMoveSubBean.setPackBarCode(data.getPackBarCode());
        stkMoveSubBean.setHsNum(data.getHsNum());
        return stkMoveSubBean;
    }

    /**
     * 将出入库单保存的数据转（StkMoveSubBean转Data）
     * </p>
     * 用于做数据回显时，转换数据格式
     */
    public static List<ShopInfoBean.Data> getWareListStkMoveSub(List<StkMoveSubBean> subBeanList) {
        // Turns saved stock-move lines back into ware rows so they can be shown again. unitName
        // and beUnit go back into currentDw and currentCode, and the saved counts into maxQty and
        // minQty.
        List<ShopInfoBean.Data> dataList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(subBeanList)) {
                for (StkMoveSubBean subBean : subBeanList) {
                    ShopInfoBean.Data data = new ShopInfoBean.Data();
                    data.setWareId(subBean.getWareId());
                    data.setMaxQty(subBean.getMaxQty());
                    data.setMinQty(subBean.getMinQty());
                    //调拨出入库单的MinStkQty取的是当前数量的总数量（不是库存总数量），
                    //而返货单、首页、购物车取的数据都是库存数量（不是选择的总数量）
                    //这里做下处理，将当前数量换算成所有的数量
                    data.setMinStkQty(MyUnitUtil.maxCountToMinCount(subBean.getHsNum(), subBean.getStkQty()));
                    data.setCurrentDw(subBean.getUnitName());
                    data.setCurrentCode(subBean.getBeUnit());
                    data.setCurrentProductDate(subBean.getProductDate());
                    data.setCurrentBz(subBean.getRemarks());
                    data.setStkQty(subBean.getStkQty());
                    data.setVirtualQty(subBean.getVirtualQty());
                    data.setWareNm(subBean.getWareNm());
                    data.setMaxUnitCode(subBean.getMaxUnitCode());
                    data.setMinUnitCode(subBean.getMinUnitCode());
                    data.setWareDw(subBean.getWareDw());
                    data.setMinUnit(subBean.getMinUnit());
                    data.setBeBarCode(subBean.getBeBarCode());
                    data.setPackBarCode(subBean.getPackBarCode());
                    data.setHsNum(subBean.getHsNum());
                    dataList.add(data);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return dataList;
    }

    /**
     * 将保存的数据集合（ShopInfoBean.Data）转车辆调拨集合
     */
    public ArrayList<StkMoveSubBean> getCarMoveList(List<ShopInfoBean.Data> data) {
        // Builds car-transfer lines from the ticked rows, proposing the available quantity. The
        // big-unit amount comes from MyUnitUtil.getMaxVirtualQty over stock and occupied quantity,
        // and the small-unit amount from getMinVirtualQty over the small-unit pair. Each is then
        // passed through MyStringUtil.getDecimalTwoUp.
        ArrayList<StkMoveSubBean> mdata = new ArrayList<>();
        try {
            for (ShopInfoBean.Data bean : data) {
                if (bean.isCheck()) {
                    StkMoveSubBean addBeauty = new StkMoveSubBean();
                    String maxVirtualQty = MyStringUtil.getDecimalTwoUp(MyUnitUtil.getMaxVirtualQty(bean.getStkQty(), bean.getOccQty()));
                    String minVirtualQty = MyStringUtil.getDecimalTwoUp(MyUnitUtil.getMinVirtualQty(bean.getMinStkQty(), bean.getMinOccQty()));

                    addBeauty.setProductDate(bean.getProductDate());
                    // The small-unit available amount becomes qty and is split into big and small
                    // counts with the conversion count. Unlike the retreat methods, entered counts
                    // are not read here.
                    addBeauty.setMaxQty(MyUnitUtil.getMaxQty(minVirtualQty, bean.getHsNum()));
                    addBeauty.setMinQty(MyUnitUtil.getMinQty(minVirtualQty, bean.getHsNum()));
                    addBeauty.setQty(minVirtualQty);

                    addBeauty.setWareId(bean.getWareId());
                    addBeauty.setWareNm(bean.getWareNm());
                    addBeauty.setWareGg(bean.getWareGg());

                    addBeauty.setWareDw(bean.getWareDw());
                    addBeauty.setMaxUnitName(bean.getWareDw());
                    addBeauty.setMinUnit(bean.getMinUnit());
                    addBeauty.setMinUnitName(bean.getMinUnit());
                    addBeauty.setHsNum(bean.getHsNum());
                    addBeauty.setMaxUnitCode(bean.getMaxUnitCode());
                    addBeauty.setMinUnitCode(bean.getMinUnitCode());
                    addBeauty.setBeUnit(bean.getMinUnitCode());
                    addBeauty.setUnitName(bean.getMinUnit());
                    addBeauty.setPrice("0");
                    //回显可用库存
                    addBeauty.setStkQty(bean.getStkQty());
                    //回显可用库存
                    addBeauty.setMinStkQty(bean.getMinStkQty());
                    //回显可用数量
                    addBeauty.setVirtualQty(maxVirtualQty);
                    //回显可用数量
                    addBeauty.setMinVirtualQty(minVirtualQty);
                    //大小单位 (5提3)
                    addBeauty.setMaxMinQty(MyUnitUtil.maxMinUnit2(bean.getWareDw(), bean.getMinUnit(), bean.getHsNum(), minVirtualQty));
                    mdata.add(addBeauty);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return mdata;
    }

    /**
     * 送货单集合转销售单集合
     */
    public static List<SaleBean> getSaleBeanListByDelivery(List<DeliveryBean> deliveryBeans) {
        // Copies delivery headers into sale beans; ware lines are not copied. The driver,
        // warehouse and vehicle ids are text, parsed with Integer.valueOf when present and set to
        // null otherwise.
        List<SaleBean> saleBeans = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(deliveryBeans)) {
                for (DeliveryBean deliveryBean : deliveryBeans) {
                    SaleBean saleBean = new SaleBean();
                    saleBean.setId(deliveryBean.getId());
                    // deliveryId is filled from the driver id, the same value that also goes into
                    // driverId below.
                    saleBean.setDeliveryId(MyStringUtil.isNotEmpty(deliveryBean.getDriverId()) ? Integer.valueOf(deliveryBean.getDriverId()) : null);
                    saleBean.setBillNo(deliveryBean.getBillNo());
                    saleBean.setStatus(deliveryBean.getStatus());
                    saleBean.setCstId(deliveryBean.getCstId());
                    saleBean.setProType(deliveryBean.getProType());
                    saleBean.setKhNm(deliveryBean.getKhNm());
                    saleBean.setTel(deliveryBean.getTel());
                    saleBean.setAddress(deliveryBean.getAddress());
                    saleBean.setRemarks(deliveryBean.getRemarks());
                    // A non-integer id throws NumberFormatException. The catch then returns only
                    // the sale beans made from the deliveries before it.
                    saleBean.setStkId(MyStringUtil.isNotEmpty(deliveryBean.getStkId()) ? Integer.valueOf(deliveryBean.getStkId()) : null);
                    saleBean.setCheckWare(deliveryBean.getCheckWare());
                    saleBean.setCheckById(deliveryBean.getCheckById());
                    saleBean.setCheckByName(deliveryBean.getCheckByName());
                    saleBean.setDriverId(MyStringUtil.isNotEmpty(deliveryBean.getDriverId()) ? Integer.valueOf(deliveryBean.getDriverId()) : null);
                    saleBean.setDriverName(deliveryBean.getDriverName());
                    saleBean.setVehId(MyStringUtil.isNotEmpty(deliveryBean.getVehId()) ? Integer.valueOf(deliveryBean.getVehId()) : null);
                    saleBean.setVehNo(deliveryBean.getVehNo());
                    saleBean.setRedMark(deliveryBean.getRedMark());
                    saleBean.setStaff(deliveryBean.getStaff());
                    saleBean.setOutDate(deliveryBean.getOutDate());
                    // The delivery's billState is stored as billStatus on the sale.
                    saleBean.setBillStatus(deliveryBean.getBillState());
                    saleBean.setDisAmt(deliveryBean.getDisAmt());
                    saleBean.setBillMark(deliveryBean.getBillMark());
                    saleBean.setOutType(deliveryBean.getOutType());
                    saleBeans.add(saleBean);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return saleBeans;
    }
}
