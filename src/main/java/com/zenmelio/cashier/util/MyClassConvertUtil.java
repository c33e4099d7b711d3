/*
 * Maps data between the bean types used by the sale, order, purchase, other-out, delivery,
 * stock-move and customer code, mostly copying ware lines field by field. ShopInfoBean.Data is the
 * common form: many methods turn a list of it into sub-line beans, and others turn those beans
 * back into Data or into id-only Data. Cached drafts (DSaleBean, DStep5Bean) are read by parsing
 * their ware text with fastjson and merging it with server data. Most static methods catch
 * exceptions, report them through MyExceptionUtil.doTryCatch and return what was built before the
 * failure, so a caller can receive a short list or a partly filled bean instead of an exception.
 * The few instance methods use no fields and are reached through the lazily created singleton.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;

import com.alibaba.fastjson.JSON;
import com.github.promeg.pinyinhelper.Pinyin;
import com.zenmelio.cashier.PubInterManager;
import com.torlelio.db.DMineCustomerBean;
import com.torlelio.db.DSaleBean;
import com.torlelio.db.DStep5Bean;
import com.torlelio.view.delivery.model.DeliverySubBean;
import com.torlelio.view.customer.model.MineClientBean;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.OrderWareBean;
import com.torlelio.widget.model.PublicTextBean;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.sale.model.SaleWareBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.car.model.StkMoveSubBean;
import com.torlelio.view.ware.model.WareBean;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.data.eunm.PurchaseTypeEnum;
import com.zenmelio.cashier.data.eunm.SaleTypeEnum;
import com.zenmelio.cashier.data.eunm.UnitCodeEnum;
import com.zenmelio.cashier.model.OtherOutSubBean;
import com.torlelio.view.purchase.model.PurchaseOrderSubBean;
import com.zenmelio.cashier.order.adapter.RetreatAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 类转换util
 */
public class MyClassConvertUtil {

    /**
     * Lazily created shared object. Only the instance methods below (the retreat, loss-out and
     * car-move helpers) need it, since every other method is static and no method reads any field.
     */
    private static MyClassConvertUtil instance;

    /**
     * Double-checked creation. The outer null test skips the lock once the object exists. The
     * inner test, run while holding the class lock, stops a second thread that also saw null from
     * building another object.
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
     * @param bean        （订单）||销售单
     * @param checkTypeEnum
     * @return 根据服务器返回的订单数据加载缓存的数据
     */
    public static SaleBean getSaleBeanByCache(SaleBean bean, CheckTypeEnum checkTypeEnum) {
        // Overlays a server sale with the locally cached copy found by id and check type. Delivery
        // fields, remarks and the three amounts are taken from the cache, and the cached ware
        // list, when present, replaces the server list. With a null bean or no cached record the
        // input is returned unchanged. The same object is returned in every case and is changed in
        // place.
        try {
            if (MyNullUtil.isNotNull(bean)) {
                DSaleBean dSaleBean = MyDataUtils.getInstance().querySale(bean.getId() + "", checkTypeEnum);
                if (MyNullUtil.isNull(dSaleBean)) {
                    return bean;
                }
                bean.setShr(dSaleBean.getShr());
                bean.setShTime(dSaleBean.getShTime());
                bean.setTel(dSaleBean.getTel());
                bean.setAddress(dSaleBean.getAddress());
                bean.setPszd(dSaleBean.getPszd());
                bean.setRemarks(dSaleBean.getRemarks());
                // The cached amounts are strings. An absent or empty one sets the field to null
                // rather than keeping the server value, so the cache alone decides these three
                // amounts: a cached discount of "" turns a server discount of 5 into null. A
                // non-numeric string makes new BigDecimal throw, and the catch below reports it.
                // Any fields copied before that point stay overwritten.
                if (MyStringUtil.isNotEmpty(dSaleBean.getDiscount())) {
                    bean.setDiscount(new BigDecimal(dSaleBean.getDiscount()));
                } else {
                    bean.setDiscount(null);
                }
                if (MyStringUtil.isNotEmpty(dSaleBean.getTotalAmt())) {
                    bean.setTotalAmt(new BigDecimal(dSaleBean.getTotalAmt()));
                } else {
                    bean.setTotalAmt(null);
                }
                if (MyStringUtil.isNotEmpty(dSaleBean.getDisAmt())) {
                    bean.setDisAmt(new BigDecimal(dSaleBean.getDisAmt()));
                } else {
                    bean.setDisAmt(null);
                }
                // The cached ware text is parsed into lines that keep their own quantities and
                // prices. For each cached line, the first server line whose ware id matches as
                // text lends its sort, ware-type sort and sort codes, and the search stops there.
                // A cached line with no match keeps whatever sort values were parsed from the
                // text.
                String dsOrderXxStr = dSaleBean.getJson();
                if (MyStringUtil.isNotEmpty(dsOrderXxStr)) {
                    List<SaleWareBean> dsSaleWareBeanList = JSON.parseArray(dsOrderXxStr, SaleWareBean.class);
                    for (SaleWareBean dSaleBean1 : dsSaleWareBeanList) {
                        for (SaleWareBean saleBean : bean.getList()) {
                            if (MyStringUtil.eq(String.valueOf(dSaleBean1.getWareId()), String.valueOf(saleBean.getWareId()))) {
                                dSaleBean1.setSort(saleBean.getSort());
                                dSaleBean1.setWareTypeSort(saleBean.getWareTypeSort());
                                dSaleBean1.setMinSortCode(saleBean.getMinSortCode());
                                dSaleBean1.setSortCode(saleBean.getSortCode());
                                break;
                            }
                        }
                    }
                    // The server list is replaced only after the merge. If the cached ware text is
                    // empty, the server list is kept as it is.
                    bean.setList(dsSaleWareBeanList);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable e) {
        }
        return bean;
    }

    /**
     * @param datas
     * @return ShopInfoBean.Data转换为SaleWareBean的数据
     */
    public static List<SaleWareBean> getSaleWareBeanListByWare(List<ShopInfoBean.Data> datas) {
        // Builds one sale line per chosen ware from the currently chosen unit code, unit name,
        // count and price. A null or empty input gives an empty list, never null.
        List<SaleWareBean> saleWareBeanList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(datas)) {
                for (ShopInfoBean.Data data : datas) {
                    SaleWareBean saleWareBean = new SaleWareBean();
                    saleWareBean.setWareId(data.getWareId());
                    saleWareBean.setWareNm(data.getWareNm());
                    saleWareBean.setWareGg(data.getWareGg());
                    saleWareBean.setBeUnit(data.getCurrentCode());
                    saleWareBean.setHsNum(data.getHsNum());
                    // Count and price stay null when their text is empty. A non-numeric value
                    // throws inside the loop, and the catch returns only the lines built before
                    // the failing ware, so the result can be shorter than the input.
                    if (MyStringUtil.isNotEmpty(data.getCurrentCount())) {
                        saleWareBean.setQty(new BigDecimal(data.getCurrentCount()));
                    }
                    if (MyStringUtil.isNotEmpty(data.getCurrentPrice())) {
                        saleWareBean.setPrice(new BigDecimal(data.getCurrentPrice()));
                    }
                    saleWareBean.setUnitName(data.getCurrentDw());
                    // Sale type stores the name of SaleTypeEnum.NORMAL here. The methods that
                    // build Data from other-out or delivery lines store its type code in
                    // currentXstp instead.
                    saleWareBean.setXsTp(SaleTypeEnum.NORMAL.getName());
                    saleWareBean.setBeBarCode(data.getBeBarCode());
                    saleWareBean.setPackBarCode(data.getPackBarCode());
                    saleWareBeanList.add(saleWareBean);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return saleWareBeanList;
    }

    /**
     * @param bean
     * @return DStep5Bean转换为BfOrderBean的数据
     */
    public static OrderBean getBfOrderByDStep5Bean(DStep5Bean bean) {
        // Rebuilds an order from a cached step-5 draft. Header fields go into khNm, memberNm, zje
        // and cjje, and the ware text goes into the wareNm, wareDw and wareDj fields of each line.
        // getOrderByCahce reads the same draft but fills a different set of header and line
        // fields. A null draft gives an empty OrderBean with no list set.
        OrderBean bfOrderBean = new OrderBean();
        try {
            if (MyNullUtil.isNull(bean)) {
                return bfOrderBean;
            }
            // The draft stores ids as strings, and each one is parsed only when it is not empty. A
            // non-integer value throws NumberFormatException, which the catch reports. The header
            // then comes back holding only the fields set before the failure, with no ware list.
            // Customer and warehouse names are copied only together with their ids.
            if (MyStringUtil.isNotEmpty(bean.getOrderId())) {
                bfOrderBean.setId(Integer.valueOf(bean.getOrderId()));
            }
            if (MyStringUtil.isNotEmpty(bean.getCid())) {
                bfOrderBean.setCid(Integer.valueOf(bean.getCid()));
                bfOrderBean.setKhNm(bean.getKhNm());
            }
            if (MyStringUtil.isNotEmpty(bean.getStkId())) {
                bfOrderBean.setStkId(Integer.valueOf(bean.getStkId()));
                bfOrderBean.setStkName(bean.getStkName());
            }
            bfOrderBean.setAddress(bean.getAddress());
            bfOrderBean.setTel(bean.getTel());
            bfOrderBean.setShr(bean.getShr());
            bfOrderBean.setShTime(bean.getShTime());
            bfOrderBean.setPszd(bean.getPszd());
            bfOrderBean.setSettleType(bean.getSettleType());
            bfOrderBean.setRemo(bean.getRemo());
            if (MyStringUtil.isNotEmpty(bean.getMid())) {
                bfOrderBean.setMid(Integer.valueOf(bean.getMid()));
            }
            bfOrderBean.setMemberNm(bean.getMemberNm());
            bfOrderBean.setZdzk(bean.getZdzk());
            bfOrderBean.setZje(bean.getZje());
            bfOrderBean.setCjje(bean.getCjje());
            // The list is created and set even when the ware text is empty, so a draft with no
            // wares yields an empty list rather than null.
            List<OrderWareBean> list = new ArrayList<>();
            String dsOrderXxStr = bean.getOrderxx();
            if (MyStringUtil.isNotEmpty(dsOrderXxStr)) {
                List<ShopInfoBean.Data> dsOrderWareBeanList = JSON.parseArray(dsOrderXxStr, ShopInfoBean.Data.class);
                if (MyCollectionUtil.isNotEmpty(dsOrderWareBeanList)) {
                    for (ShopInfoBean.Data data : dsOrderWareBeanList) {
                        OrderWareBean orderWareBean = new OrderWareBean();
                        // The ware id is turned into text by concatenation, so a null id becomes
                        // the text "null".
                        orderWareBean.setWareId(data.getWareId() + "");
                        orderWareBean.setWareNm(data.getWareNm());
                        orderWareBean.setXsTp(data.getCurrentXstp());
                        orderWareBean.setWareGg(data.getWareGg());
                        orderWareBean.setWareDw(data.getCurrentDw());
                        orderWareBean.setWareNum(data.getCurrentCount());
                        orderWareBean.setWareDj(data.getCurrentPrice());
                        orderWareBean.setSalePrice(data.getMaxSalePrice());
                        orderWareBean.setMinSalePrice(data.getMinSalePrice());
                        orderWareBean.setDiscountRate(data.getDiscountRate());
                        orderWareBean.setBeUnit(data.getCurrentCode());
                        orderWareBean.setRemark(data.getCurrentBz());
                        orderWareBean.setProductDate(data.getCurrentProductDate());
                        orderWareBean.setMinUnit(data.getMinUnit());
                        // On the order line, wareDw holds the chosen unit (currentDw), while
                        // maxUnit takes the ware's own big-unit name from wareDw. The two differ
                        // when the small unit was chosen.
                        orderWareBean.setMaxUnit(data.getWareDw());
                        orderWareBean.setHsNum(data.getHsNum());
                        orderWareBean.setMaxUnitCode(data.getMaxUnitCode());
                        orderWareBean.setMinUnitCode(data.getMinUnitCode());
                        orderWareBean.setLowestSalePrice(data.getLowestSalePrice());
                        orderWareBean.setPackBarCode(data.getPackBarCode());
                        orderWareBean.setBeBarCode(data.getBeBarCode());
                        orderWareBean.setCheckWare(data.getCheckWare());
                        orderWareBean.setHasHistoryPrice(data.getHasHistoryPrice());
                        orderWareBean.setPromIndex(data.getPromIndex());
                        list.add(orderWareBean);
                    }
                }
            }
            bfOrderBean.setList(list);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return bfOrderBean;
    }

    /**
     * @param bean
     * @return 根据服务端的返回的数据再加载本地保存的数据
     */
    public static OrderBean getOrderByCahce(DStep5Bean bean) {
        // Like getBfOrderByDStep5Bean, but fills the other field set of OrderBean. The header gets
        // shop member, address id, linkman, mobile, area, title, freight, driver and vehicle.
        // Customer and salesman names go to customerName and salesmanName, and zje and cjje become
        // saleAmt and receiptAmt. A null draft gives an empty OrderBean.
        OrderBean bfOrderBean = new OrderBean();
        try {
            if (MyNullUtil.isNull(bean)) {
                return bfOrderBean;
            }
            if (MyStringUtil.isNotEmpty(bean.getOrderId())) {
                bfOrderBean.setId(Integer.valueOf(bean.getOrderId()));
            }
            bfOrderBean.setShopMemberId(bean.getShopMemberId());
            bfOrderBean.setShopMemberName(bean.getShopMemberName());
            bfOrderBean.setProType(bean.getProType());
            bfOrderBean.setAddressId(bean.getAddressId());
            bfOrderBean.setLinkman(bean.getLinkman());
            bfOrderBean.setMobile(bean.getMobile());
            bfOrderBean.setAreaInfo(bean.getAreaInfo());
            bfOrderBean.setTitle(bean.getTitle());
            // Freight is set only when the text passes MyStringUtil.isNumber; otherwise OrderBean
            // keeps its default. A bad freight value therefore does not end the conversion, while
            // a non-integer cid, stkId or mid does.
            if (MyStringUtil.isNumber(bean.getFreight())) {
                bfOrderBean.setFreight(Double.valueOf(bean.getFreight()));
            }

            if (MyStringUtil.isNotEmpty(bean.getCid())) {
                bfOrderBean.setCid(Integer.valueOf(bean.getCid()));
                bfOrderBean.setCustomerName(bean.getKhNm());
            }
            if (MyStringUtil.isNotEmpty(bean.getStkId())) {
                bfOrderBean.setStkId(Integer.valueOf(bean.getStkId()));
                bfOrderBean.setStkName(bean.getStkName());
            }
            bfOrderBean.setAddress(bean.getAddress());
            bfOrderBean.setTel(bean.getTel());
            bfOrderBean.setShr(bean.getShr());
            bfOrderBean.setShTime(bean.getShTime());
            bfOrderBean.setPszd(bean.getPszd());
            bfOrderBean.setEpCustomerId(bean.getEpCustomerId());
            bfOrderBean.setEpCustomerName(bean.getEpCustomerName());
            bfOrderBean.setSettleType(bean.getSettleType());
            bfOrderBean.setRemo(bean.getRemo());
            bfOrderBean.setDriverId(bean.getDriverId());
            bfOrderBean.setDriverName(bean.getDriverName());
            bfOrderBean.setVehId(bean.getVehId());
            bfOrderBean.setVehName(bean.getVehName());
            // The salesman name is copied only when a member id is present, so a name stored
            // without an id is dropped.
            if (MyStringUtil.isNotEmpty(bean.getMid())) {
                bfOrderBean.setMid(Integer.valueOf(bean.getMid()));
                bfOrderBean.setSalesmanName(bean.getMemberNm());
            }
            bfOrderBean.setZdzk(bean.getZdzk());
            bfOrderBean.setSaleAmt(bean.getZje());
            bfOrderBean.setReceiptAmt(bean.getCjje());
            List<OrderWareBean> list = new ArrayList<>();
            String dsOrderXxStr = bean.getOrderxx();
            if (MyStringUtil.isNotEmpty(dsOrderXxStr)) {
                List<ShopInfoBean.Data> dsOrderWareList = JSON.parseArray(dsOrderXxStr, ShopInfoBean.Data.class);
                if (MyCollectionUtil.isNotEmpty(dsOrderWareList)) {
                    for (ShopInfoBean.Data data : dsOrderWareList) {
                        // Each line keeps two views. The chosen-unit view is unitName, qty,
                        // wareNum, price and beUnit. The ware's own big and small unit names,
                        // codes, hsNum, lowest price and barcodes go into the origin* fields.
                        OrderWareBean orderWareBean = new OrderWareBean();
                        orderWareBean.setWareId(data.getWareId() + "");
                        orderWareBean.setOriginWareNm(data.getWareNm());
                        orderWareBean.setDetailWareNm(data.getWareNm());
                        orderWareBean.setXsTp(data.getCurrentXstp());
                        // 这里有可能选择的是小单位 所以展示现在选择的小单位的数量和价格
                        orderWareBean.setUnitName(data.getCurrentDw());
                        orderWareBean.setWareNum(data.getCurrentCount());
                        orderWareBean.setQty(data.getCurrentCount());
                        orderWareBean.setPrice(data.getCurrentPrice());
                        // The discount price starts equal to the chosen price: a chosen price of
                        // "12" gives both price and discountPrice "12".
                        orderWareBean.setDiscountPrice(data.getCurrentPrice());
                        orderWareBean.setBeUnit(data.getCurrentCode());
                        orderWareBean.setUnitSpec(data.getWareGg());
                        orderWareBean.setRemark(data.getCurrentBz());
                        orderWareBean.setProductDate(data.getCurrentProductDate());
                        orderWareBean.setOriginLowestSalePrice(data.getLowestSalePrice());
                        // 保存商品原始的售价
                        orderWareBean.setSalePrice(data.getMaxSalePrice());
                        orderWareBean.setMinSalePrice(data.getMinSalePrice());
                        orderWareBean.setDiscountRate(data.getDiscountRate());
                        orderWareBean.setOriginHsNum(data.getHsNum());
                        orderWareBean.setOriginWareDw(data.getWareDw());
                        orderWareBean.setOriginMinUnit(data.getMinUnit());
                        orderWareBean.setOriginMaxUnitCode(data.getMaxUnitCode());
                        orderWareBean.setOriginMinUnitCode(data.getMinUnitCode());
                        orderWareBean.setHasHistoryPrice(data.getHasHistoryPrice());
                        orderWareBean.setOriginPackBarCode(data.getPackBarCode());
                        orderWareBean.setOriginBarCode(data.getBeBarCode());
                        orderWareBean.setPromIndex(data.getPromIndex());
                        list.add(orderWareBean);
                    }
                }
            }
            // list and detailList are set to the same List object, so a change made through one is
            // seen through the other.
            bfOrderBean.setList(list);
            bfOrderBean.setDetailList(list);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return bfOrderBean;
    }

    /**
     * @param bean
     * @return DStep5Bean转换为OrderWareBean的数据
     */
    public static String getJsonStrByDStep5(DStep5Bean bean) {
        // Turns a draft's ware text into the JSON text of OrderWareBean lines, each with a
        // computed total. There is no try block or null check. A null draft, malformed ware text
        // or a non-numeric count or price throws to the caller. An empty ware text gives "[]".
        List<OrderWareBean> list = new ArrayList<>();
        list.clear();
        String dsOrderXxStr = bean.getOrderxx();
        if (MyStringUtil.isNotEmpty(dsOrderXxStr)) {
            List<ShopInfoBean.Data> dsOrderWareList = JSON.parseArray(dsOrderXxStr, ShopInfoBean.Data.class);
            if (MyCollectionUtil.isNotEmpty(dsOrderWareList)) {

                for (ShopInfoBean.Data data : dsOrderWareList) {
                    OrderWareBean orderWareBean = new OrderWareBean();
                    String wareNum = data.getCurrentCount();
                    String wareDj = data.getCurrentPrice();
                    orderWareBean.setWareId(data.getWareId() + "");
                    orderWareBean.setWareNm(data.getWareNm());
                    orderWareBean.setXsTp(data.getCurrentXstp());
                    orderWareBean.setWareGg(data.getWareGg());
                    orderWareBean.setWareDw(data.getCurrentDw());
                    // An empty price or count is replaced by "0" before it is both stored and
                    // multiplied, so new BigDecimal is never given an empty string here.
                    if (MyStringUtil.isEmpty(wareDj)) {
                        wareDj = "0";
                    }
                    orderWareBean.setWareDj(wareDj);
                    if (MyStringUtil.isEmpty(wareNum)) {
                        wareNum = "0";
                    }
                    orderWareBean.setWareNum(wareNum);
                    // The total is worked out exactly with BigDecimal and written as plain text.
                    // For example, "2" × "3" gives "6" and "3" × "2.5" gives "7.5". An empty count
                    // or price counts as "0", so the total is zero.
                    orderWareBean.setWareZj(new BigDecimal(wareNum).multiply(new BigDecimal(wareDj)).toPlainString());
                    // 红字单据时将商品的数量，金额转为负值
                    if (Step5Util.getInstance().isRedMark(OrderTypeEnum.getByType(bean.getType()))) {
                        // Red status comes from mapping the draft type through
                        // OrderTypeEnum.getByType and Step5Util.isRedMark. The minus sign is
                        // prefixed as text to the unsigned values, so count "2" at price "3"
                        // becomes wareNum "-2" and wareZj "-6". The total is recomputed from the
                        // unsigned strings.
                        orderWareBean.setWareNum("-" + wareNum);
                        orderWareBean.setWareZj("-" + new BigDecimal(wareNum).multiply(new BigDecimal(wareDj)).toPlainString());
                    }
                    orderWareBean.setBeUnit(data.getCurrentCode());
                    orderWareBean.setRemark(data.getCurrentBz());
                    orderWareBean.setProductDate(data.getCurrentProductDate());
                    orderWareBean.setMinUnit(data.getMinUnit());
                    orderWareBean.setMaxUnit(data.getWareDw());
                    orderWareBean.setHsNum(data.getHsNum());
                    orderWareBean.setMaxUnitCode(data.getMaxUnitCode());
                    orderWareBean.setMinUnitCode(data.getMinUnitCode());
                    orderWareBean.setLowestSalePrice(data.getLowestSalePrice());
                    orderWareBean.setPackBarCode(data.getPackBarCode());
                    orderWareBean.setBeBarCode(data.getBeBarCode());
                    orderWareBean.setCheckWare(data.getCheckWare());
                    list.add(orderWareBean);
                }
            }
        }
        return JSON.toJSONString(list);
    }

    /**
     * @param bean
     * @return DStep5Bean转换为MineClientBean的数据
     */
    public static MineClientBean getCustomerByDStep5Bean(DStep5Bean bean) {
        // Builds the customer recorded on a draft, with no try block. getCid must hold integer
        // text, because Integer.valueOf throws NumberFormatException on null, empty or non-numeric
        // text. A null draft throws NullPointerException. The consignee name (shr) becomes the
        // customer's linkman.
        MineClientBean mineClientBean = new MineClientBean();
        mineClientBean.setId(Integer.valueOf(bean.getCid()));
        mineClientBean.setKhNm(bean.getKhNm());
        mineClientBean.setAddress(bean.getAddress());
        mineClientBean.setTel(bean.getTel());
        mineClientBean.setLinkman(bean.getShr());
        mineClientBean.setEpCustomerId(bean.getEpCustomerId());
        mineClientBean.setEpCustomerName(bean.getEpCustomerName());
        return mineClientBean;
    }

    /**
     * @param datas
     * @return ShopInfoBean.Data转换为PurchaseOrderSubBean的数据
     */
    public static List<PurchaseOrderSubBean> getPurchaseOrderSubListByChooseWare(List<ShopInfoBean.Data> datas) {
        // Creates purchase lines from chosen wares, each tagged with the code and name of
        // PurchaseTypeEnum.NORMAL. Amount is filled only when both count and price are non-empty;
        // otherwise it stays unset. Max and min prices are copied from the ware's current per-unit
        // prices, not derived from price and hsNum as getPurchaseOrderSubListByPurchaseOrder does.
        List<PurchaseOrderSubBean> purchaseOrderSubBeanList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(datas)) {
                for (ShopInfoBean.Data data : datas) {
                    PurchaseOrderSubBean purchaseOrderSubBean = new PurchaseOrderSubBean();
                    purchaseOrderSubBean.setWareId(data.getWareId());
                    purchaseOrderSubBean.setBeUnit(data.getCurrentCode());
                    purchaseOrderSubBean.setUnitName(data.getCurrentDw());
                    purchaseOrderSubBean.setQty(data.getCurrentCount());
                    purchaseOrderSubBean.setPrice(data.getCurrentPrice());
                    if (MyStringUtil.isNotEmpty(purchaseOrderSubBean.getQty())
                                && MyStringUtil.isNotEmpty(purchaseOrderSubBean.getPrice())) {
                        purchaseOrderSubBean.setAmt(MyMathUtils.multiply(new BigDecimal(purchaseOrderSubBean.getQty()),
                                new BigDecimal(purchaseOrderSubBean.getPrice())));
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
     * @param purchaseOrderSubBeanList
     * @return PurchaseOrderSubBean转换PurchaseOrderSubBean（为了赋值大单位和小单位相关属性）
     */
    public static List<PurchaseOrderSubBean> getPurchaseOrderSubListByPurchaseOrder(List<PurchaseOrderSubBean> purchaseOrderSubBeanList) {
        // Fills the unit fields of purchase lines in place and returns the same list; a null list
        // comes back as null. The line price is in the unit named by beUnit. For the small-unit
        // code of UnitCodeEnum.S it becomes the min price, and the max price is derived with hsNum
        // through MyUnitUtil.minPriceToMaxPrice. Any other code treats it as the max price and
        // derives the min price. A failure stops the loop, leaving the earlier lines already
        // changed.
        try {
            if (MyCollectionUtil.isNotEmpty(purchaseOrderSubBeanList)) {
                for (PurchaseOrderSubBean purchaseOrderSubBean : purchaseOrderSubBeanList) {
                    purchaseOrderSubBean.setMaxUnit(purchaseOrderSubBean.getWareDw());
                    purchaseOrderSubBean.setMinUnit(purchaseOrderSubBean.getMinUnit());
                    if (MyStringUtil.eq(purchaseOrderSubBean.getBeUnit(), UnitCodeEnum.S.getCode())) {
                        purchaseOrderSubBean.setMinPrice(purchaseOrderSubBean.getPrice());
                        purchaseOrderSubBean.setMaxPrice(MyUnitUtil.minPriceToMaxPrice(purchaseOrderSubBean.getPrice(), purchaseOrderSubBean.getHsNum()));
                    } else {
                        purchaseOrderSubBean.setMaxPrice(purchaseOrderSubBean.getPrice());
                        purchaseOrderSubBean.setMinPrice(MyUnitUtil.maxPriceToMinPrice(purchaseOrderSubBean.getPrice(), purchaseOrderSubBean.getHsNum()));
                    }
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return purchaseOrderSubBeanList;
    }

    /**
     * @param purchaseOrderSubBeanList
     * @return PurchaseOrderSubBean转换为只含商品id的ShopInfoBean.Data
     */
    public static List<ShopInfoBean.Data> getChooseWareByPurchaseOrderSubList(List<PurchaseOrderSubBean> purchaseOrderSubBeanList) {
        // Reduces purchase lines to Data objects that carry only the ware id, one per line in the
        // same order. Repeated ids give repeated entries.
        List<ShopInfoBean.Data> datas = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(purchaseOrderSubBeanList)) {
                for (PurchaseOrderSubBean purchaseOrderSubBean : purchaseOrderSubBeanList) {
                    ShopInfoBean.Data data = new ShopInfoBean.Data();
                    data.setWareId(purchaseOrderSubBean.getWareId());
                    datas.add(data);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return datas;
    }

    /**
     * MineClientBean转换为DMineCustomerBean
     *
     * @param lists
     */
    public static List<DMineCustomerBean> getDMineCustomerListByMineClient(
                List<MineClientBean> lists) {
        // Converts server customers into rows for the local customer table. Each row is stamped
        // with getCarNormalStkId as userId and with the current company id. lists must not be
        // null, since the loop has no guard. Each client is converted inside its own try, so a
        // failing client is left out while the others are kept. Exceptions are reported; other
        // Throwables are dropped.
        String userId = PubInterManager.getInstance().getAnInterface().getCarNormalStkId();
        String companyId = PubInterManager.getInstance().getAnInterface().getCompanyId();
        List<DMineCustomerBean> dMineCustomerList = new ArrayList<DMineCustomerBean>();
        for (MineClientBean clientBean : lists) {
            try {
                DMineCustomerBean dMineCustomerBean = new DMineCustomerBean();
                dMineCustomerBean.setUserId(userId);
                dMineCustomerBean.setCompanyId(companyId);
                dMineCustomerBean.setCid(clientBean.getId() + "");
                dMineCustomerBean.setKhTp(clientBean.getKhTp() + "");
                dMineCustomerBean.setKhNm(clientBean.getKhNm());
                dMineCustomerBean.setMemId(clientBean.getMemId()+"");
                dMineCustomerBean.setMemberNm(clientBean.getMemberNm());
                dMineCustomerBean.setBranchName(clientBean.getBranchName());
                dMineCustomerBean.setLongitude(clientBean.getLongitude());
                dMineCustomerBean.setLatitude(clientBean.getLatitude());
                dMineCustomerBean.setAddress(clientBean.getAddress());
                dMineCustomerBean.setScbfDate(clientBean.getScbfDate());
                dMineCustomerBean.setLinkman(clientBean.getLinkman());
                dMineCustomerBean.setMobile(clientBean.getMobile());
                dMineCustomerBean.setTel(clientBean.getTel());
                dMineCustomerBean.setLinkman(clientBean.getLinkman());
                dMineCustomerBean.setProvince(clientBean.getProvince());
                dMineCustomerBean.setCity(clientBean.getCity());
                dMineCustomerBean.setArea(clientBean.getArea());
                dMineCustomerBean.setQdtpNm(clientBean.getQdtpNm());
                dMineCustomerBean.setXsjdNm(clientBean.getXsjdNm());
                dMineCustomerBean.setXxzt(clientBean.getXxzt());
                // 拼音
                String khNm = Pinyin.toPinyin(clientBean.getKhNm(), "/");
                // Full pinyin of the name, with the "/" separator placed between the characters'
                // results by Pinyin.toPinyin. This runs for every name, including empty ones.
                dMineCustomerBean.setPinyin(khNm);
                // 简拼存值
                if (!MyStringUtil.isEmpty(clientBean.getKhNm())) {
                    // Short form: the first character of what Pinyin.toPinyin returns for each
                    // character, in order, so a three-character name gives a three-character
                    // string. A null or empty name skips this step and leaves py unset.
                    String py = "";
                    for (int m = 0; m < clientBean.getKhNm().length(); m++) {
                        char c = clientBean.getKhNm().charAt(m);
                        py += Pinyin.toPinyin(c).charAt(0);
                    }
                    dMineCustomerBean.setPy(py);
                }
                dMineCustomerList.add(dMineCustomerBean);
            } catch (Throwable e) {
                if (e instanceof Exception) MyExceptionUtil.doTryCatch((Exception) e);
            }
        }
        return dMineCustomerList;
    }

    /**
     * @param datas
     * @return ShopInfoBean.Data转换OtherOutSubBean
     */
    public static List<OtherOutSubBean> getOtherOutSubListByChooseWare(List<ShopInfoBean.Data> datas) {
        // Other-out lines for chosen wares, with price, max price and min price all forced to "0".
        // Because the price is never empty, the amount is computed whenever the count is
        // non-empty, as the product of the count and 0.
        List<OtherOutSubBean> outSubBeanList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(datas)) {
                for (ShopInfoBean.Data data : datas) {
                    OtherOutSubBean outSubBean = new OtherOutSubBean();
                    outSubBean.setWareId(data.getWareId());
                    outSubBean.setBeUnit(data.getCurrentCode());
                    outSubBean.setUnitName(data.getCurrentDw());
                    outSubBean.setQty(data.getCurrentCount());
                    outSubBean.setPrice("0");
                    if (MyStringUtil.isNotEmpty(outSubBean.getQty())
                                && MyStringUtil.isNotEmpty(outSubBean.getPrice())) {
                        outSubBean.setAmt(MyMathUtils.multiply(new BigDecimal(outSubBean.getQty()),
                                    new BigDecimal(outSubBean.getPrice())));
                    }
                    outSubBean.setWareNm(data.getWareNm());
                    outSubBean.setWareGg(data.getWareGg());
                    outSubBean.setHsNum(data.getHsNum());
                    outSubBean.setMaxUnit(data.getWareDw());
                    outSubBean.setMinUnit(data.getMinUnit());
                    outSubBean.setMaxUnitCode(data.getMaxUnitCode());
                    outSubBean.setMinUnitCode(data.getMinUnitCode());
                    outSubBean.setMaxPrice("0");
                    outSubBean.setMinPrice("0");
                    outSubBeanList.add(outSubBean);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return outSubBeanList;
    }

    /**
     * @param datas
     * @return ShopInfoBean.Data转换OtherOutSubBean
     */
    public static List<OtherOutSubBean> getOtherOutSubListByWare(List<ShopInfoBean.Data> datas) {
        // Like getOtherOutSubListByChooseWare, but keeps the ware's current price and also copies
        // production date and remarks. The amount is set only when both count and price are
        // non-empty. Max and min prices are still "0" whatever the price is.
        List<OtherOutSubBean> outSubBeanList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(datas)) {
                for (ShopInfoBean.Data data : datas) {
                    OtherOutSubBean outSubBean = new OtherOutSubBean();
                    outSubBean.setWareId(data.getWareId());
                    outSubBean.setQty(data.getCurrentCount());
                    outSubBean.setPrice(data.getCurrentPrice());
                    if (MyStringUtil.isNotEmpty(outSubBean.getQty())
                                && MyStringUtil.isNotEmpty(outSubBean.getPrice())) {
                        outSubBean.setAmt(MyMathUtils.multiply(new BigDecimal(outSubBean.getQty()),
                                    new BigDecimal(outSubBean.getPrice())));
                    }
                    outSubBean.setUnitName(data.getCurrentDw());
                    outSubBean.setProductDate(data.getCurrentProductDate());
                    outSubBean.setRemarks(data.getCurrentBz());
                    outSubBean.setBeUnit(data.getCurrentCode());
                    outSubBean.setWareNm(data.getWareNm());
                    outSubBean.setWareGg(data.getWareGg());
                    outSubBean.setHsNum(data.getHsNum());
                    outSubBean.setMaxUnit(data.getWareDw());
                    outSubBean.setMinUnit(data.getMinUnit());
                    outSubBean.setMaxUnitCode(data.getMaxUnitCode());
                    outSubBean.setMinUnitCode(data.getMinUnitCode());
                    outSubBean.setMaxPrice("0");
                    outSubBean.setMinPrice("0");
                    outSubBeanList.add(outSubBean);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return outSubBeanList;
    }

    /**
     * @param outSubBeanList
     * @return OtherOutSubBean转换ShopInfoBean.Data
     */
    public static List<ShopInfoBean.Data> getChooseWareByOtherOutSubList(List<OtherOutSubBean> outSubBeanList) {
        // Reduces other-out lines to Data objects that carry only the ware id, one per line in
        // order, duplicates included.
        List<ShopInfoBean.Data> dataList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(outSubBeanList)) {
                for (OtherOutSubBean outSubBean : outSubBeanList) {
                    ShopInfoBean.Data data = new ShopInfoBean.Data();
                    data.setWareId(outSubBean.getWareId());
                    dataList.add(data);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return dataList;
    }

    /**
     * @param outSubBeanList
     * @return OtherOutSubBean转换ShopInfoBean.Data
     */
    public static List<ShopInfoBean.Data> getWareListByOtherOutSubList(List<OtherOutSubBean> outSubBeanList) {
        // Maps other-out lines back into Data. Unit code, unit name, count, price, date and remark
        // go into the current* fields, and every entry gets the type code of SaleTypeEnum.NORMAL.
        // The big-unit name is read from the line's wareDw, not from maxUnit. Amounts and max/min
        // prices are not carried over.
        List<ShopInfoBean.Data> dataList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(outSubBeanList)) {
                for (OtherOutSubBean outSubBean : outSubBeanList) {
                    ShopInfoBean.Data data = new ShopInfoBean.Data();
                    data.setWareNm(outSubBean.getWareNm());
                    data.setWareId(outSubBean.getWareId());
                    data.setCurrentCode(outSubBean.getBeUnit());
                    data.setCurrentDw(outSubBean.getUnitName());
                    data.setCurrentCount(outSubBean.getQty());
                    data.setCurrentPrice(outSubBean.getPrice());
                    data.setCurrentProductDate(outSubBean.getProductDate());
                    data.setCurrentBz(outSubBean.getRemarks());
                    data.setCurrentXstp(SaleTypeEnum.NORMAL.getType());
                    data.setWareGg(outSubBean.getWareGg());
                    data.setHsNum(outSubBean.getHsNum());
                    data.setWareDw(outSubBean.getWareDw());
                    data.setMinUnit(outSubBean.getMinUnit());
                    data.setMaxUnitCode(outSubBean.getMaxUnitCode());
                    data.setMinUnitCode(outSubBean.getMinUnitCode());
                    dataList.add(data);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return dataList;
    }


    /**
     * Applies to delivery lines the same mapping that getWareListByOtherOutSubList uses. Unit
     * code, unit name, count, price, date and remark fill the current* fields, each entry is typed
     * NORMAL, and no amount is carried. A null or empty input gives an empty list.
     */
    public static List<ShopInfoBean.Data> getWareListByDeliverySubList(List<DeliverySubBean> datas) {
        List<ShopInfoBean.Data> dataList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(datas)) {
                for (DeliverySubBean deliverySubBean : datas) {
                    ShopInfoBean.Data data = new ShopInfoBean.Data();
                    data.setWareNm(deliverySubBean.getWareNm());
                    data.setWareId(deliverySubBean.getWareId());
                    data.setCurrentCode(deliverySubBean.getBeUnit());
                    data.setCurrentDw(deliverySubBean.getUnitName());
                    data.setCurrentCount(deliverySubBean.getQty());
                    data.setCurrentPrice(deliverySubBean.getPrice());
                    data.setCurrentProductDate(deliverySubBean.getProductDate());
                    data.setCurrentBz(deliverySubBean.getRemarks());
                    data.setCurrentXstp(SaleTypeEnum.NORMAL.getType());
                    data.setWareGg(deliverySubBean.getWareGg());
                    data.setHsNum(deliverySubBean.getHsNum());
                    data.setWareDw(deliverySubBean.getWareDw());
                    data.setMinUnit(deliverySubBean.getMinUnit());
                    data.setMaxUnitCode(deliverySubBean.getMaxUnitCode());
                    data.setMinUnitCode(deliverySubBean.getMinUnitCode());
                    dataList.add(data);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return dataList;
    }

    /**
     * @param datas
     * @return OtherOutSubBean转换OtherOutSubBean（为了大单位和小单位的相关属性的赋值）
     */
    public static List<OtherOutSubBean> getOtherOutSubListByOtherOut(List<OtherOutSubBean> datas) {
        // Fills the max/min unit and price fields of other-out lines in place, using the same rule
        // as getPurchaseOrderSubListByPurchaseOrder. A small-unit beUnit makes price the min price
        // and derives the max price with hsNum; any other code does the reverse. The same list is
        // returned, and a null list stays null.
        try {
            if (MyCollectionUtil.isNotEmpty(datas)) {
                for (OtherOutSubBean outSubBean : datas) {
                    outSubBean.setMaxUnit(outSubBean.getWareDw());
                    outSubBean.setMinUnit(outSubBean.getMinUnit());
                    if (MyStringUtil.eq(outSubBean.getBeUnit(), UnitCodeEnum.S.getCode())) {
                        outSubBean.setMinPrice(outSubBean.getPrice());
                        outSubBean.setMaxPrice(MyUnitUtil.minPriceToMaxPrice(outSubBean.getPrice(), outSubBean.getHsNum()));
                    } else {
                        outSubBean.setMaxPrice(outSubBean.getPrice());
                        outSubBean.setMinPrice(MyUnitUtil.maxPriceToMinPrice(outSubBean.getPrice(), outSubBean.getHsNum()));
                    }
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return datas;
    }

    /**
     * WareBean转换为PublicTextBean（商品id和名称）
     */
    public static List<PublicTextBean> getPublicTextListByWare(List<WareBean> wareBeanList) {
        // Reduces wares to id/name pairs, one per ware in input order; all other ware data is
        // dropped.
        List<PublicTextBean> dList = new ArrayList<PublicTextBean>();
        try {
            if (MyCollectionUtil.isNotEmpty(wareBeanList)) {
                for (WareBean bean : wareBeanList) {
                    PublicTextBean textBean = new PublicTextBean();
                    textBean.setId(bean.getWareId());
                    textBean.setName(bean.getWareNm());
                    dList.add(textBean);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return dList;
    }

    /**
     * 获取入库商品
     */
    public ArrayList<StkMoveSubBean> getRetreatStkInBeanList(RetreatAdapter mAdapter) {
        // Builds stock-in lines from the adapter's checked rows; unchecked rows are skipped. Every
        // line is in the small unit, with beUnit set to the min unit code, unitName to the min
        // unit name and price to "0". Stock fields are copied from the row. An exception stops the
        // loop, and the lines built so far are returned.
        ArrayList<StkMoveSubBean> reqList = new ArrayList<StkMoveSubBean>();
        try {
            for (ShopInfoBean.Data data : mAdapter.getData()) {
                if (data.isCheck()) {
                    StkMoveSubBean bean = new StkMoveSubBean();
                    // When neither a big nor a small count was typed, the whole small-unit stock
                    // (minStkQty) is used: it is split into big and small counts with hsNum, and
                    // the row's productDate is taken. Otherwise the current production date and
                    // the typed counts are used, and a side left empty stays unset. qty is then
                    // rebuilt from both sides with hsNum.
                    if (MyStringUtil.isEmpty(data.getCurrentCount()) && MyStringUtil.isEmpty(data.getCurrentMinCount())) {

                        bean.setProductDate(data.getProductDate());
                        bean.setMaxQty(MyUnitUtil.getMaxQty(data.getMinStkQty(), data.getHsNum()));
                        bean.setMinQty(MyUnitUtil.getMinQty(data.getMinStkQty(), data.getHsNum()));
                        bean.setQty(data.getMinStkQty());
                    } else {
                        bean.setProductDate(data.getCurrentProductDate());
                        if (MyStringUtil.isNotEmpty(data.getCurrentCount())) {
                            bean.setMaxQty(data.getCurrentCount());
                        }
                        if (MyStringUtil.isNotEmpty(data.getCurrentMinCount())) {
                            bean.setMinQty(data.getCurrentMinCount());
                        }
                        bean.setQty(MyUnitUtil.getMinStkQtyByMaxMinQty(data.getHsNum(), bean.getMaxQty(), bean.getMinQty()));
                    }
                    bean.setWareId(data.getWareId());
                    bean.setWareNm(data.getWareNm());
                    bean.setWareGg(data.getWareGg());
                    bean.setWareDw(data.getWareDw());
                    bean.setMinUnit(data.getMinUnit());
                    bean.setHsNum(data.getHsNum());
                    bean.setMaxUnitCode(data.getMaxUnitCode());
                    bean.setMinUnitCode(data.getMinUnitCode());
                    bean.setBeUnit(data.getMinUnitCode());
                    bean.setUnitName(data.getMinUnit());
                    bean.setPrice("0");
                    bean.setStkQty(data.getStkQty());
                    bean.setMinStkQty(data.getMinStkQty());
                    // maxMinQty is built from minStkQty, so it describes the stock on hand, not
                    // the quantity on this line.
                    bean.setMaxMinQty(MyUnitUtil.maxMinUnit2(data.getWareDw(), data.getMinUnit(), data.getHsNum(), data.getMinStkQty()));
                    reqList.add(bean);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return reqList;
    }

    /**
     * 车补获取用车商品
     */
    public ArrayList<ShopInfoBean.Data> getWareListByRetreatStkMove(ArrayList<StkMoveSubBean> mStkMoveList) {
        // Turns stock-move lines back into Data rows, each marked as checked and with beUnit set
        // to the min unit code. Counts, price and the current* fields are not set, so only ware,
        // unit and stock data carry over. A null list throws inside the try, and an empty list is
        // returned.
        ArrayList<ShopInfoBean.Data> reqList = new ArrayList<ShopInfoBean.Data>();
        try {
            for (StkMoveSubBean stkMoveSubBean : mStkMoveList) {
                ShopInfoBean.Data data = new ShopInfoBean.Data();
                data.setCheck(true);
                data.setWareId(stkMoveSubBean.getWareId());
                data.setWareNm(stkMoveSubBean.getWareNm());
                data.setWareGg(stkMoveSubBean.getWareGg());
                data.setWareDw(stkMoveSubBean.getWareDw());
                data.setMinUnit(stkMoveSubBean.getMinUnit());
                data.setHsNum(stkMoveSubBean.getHsNum());
                data.setMaxUnitCode(stkMoveSubBean.getMaxUnitCode());
                data.setMinUnitCode(stkMoveSubBean.getMinUnitCode());
                data.setBeUnit(stkMoveSubBean.getMinUnitCode());
                data.setStkQty(stkMoveSubBean.getStkQty());
                data.setMinStkQty(stkMoveSubBean.getMinStkQty());
                reqList.add(data);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return reqList;
    }


    /**
     * 车补获取出库商品
     * return OtherOutSubBean类型的list
     */
    public ArrayList<OtherOutSubBean> getRetreatLossOutList(List<ShopInfoBean.Data> mDatas) {
        // Builds other-out lines from checked rows. A row with no typed counts gives one big-unit
        // line for its whole stkQty. A row with counts gives a big-unit line for currentCount and
        // a separate small-unit line for currentMinCount, each only when that count is non-empty:
        // counts "2" and "3" give two lines, 2 in maxUnitCode and 3 in minUnitCode. Every line has
        // price "0", with maxPrice from wareDj and minPrice from sunitPrice.
        ArrayList<OtherOutSubBean> reqList = new ArrayList<OtherOutSubBean>();
        try {
            for (ShopInfoBean.Data data : mDatas) {
                if (data.isCheck()) {
                    if (MyStringUtil.isEmpty(data.getCurrentCount()) && MyStringUtil.isEmpty(data.getCurrentMinCount())) {
                        OtherOutSubBean bean = new OtherOutSubBean();
                        bean.setWareId(data.getWareId());
                        bean.setBeUnit(data.getMaxUnitCode());
                        bean.setUnitName(data.getWareDw());
                        bean.setQty(data.getStkQty());
                        bean.setPrice("0");
                        bean.setHsNum(data.getHsNum());
                        bean.setProductDate(data.getCurrentProductDate());
                        bean.setWareNm(data.getWareNm());
                        bean.setWareDw(data.getWareDw());
                        bean.setMaxUnit(data.getWareDw());
                        bean.setMinUnit(data.getMinUnit());
                        bean.setMaxPrice(data.getWareDj());
                        bean.setMinPrice(data.getSunitPrice());
                        bean.setMaxUnitCode(data.getMaxUnitCode());
                        bean.setMinUnitCode(data.getMinUnitCode());
                        bean.setWareGg(data.getWareGg());
                        reqList.add(bean);
                    } else {
                        if (MyStringUtil.isNotEmpty(data.getCurrentCount())) {
                            OtherOutSubBean bean = new OtherOutSubBean();
                            bean.setWareId(data.getWareId());
                            bean.setBeUnit(data.getMaxUnitCode());
                            bean.setUnitName(data.getWareDw());
                            bean.setQty(data.getCurrentCount());
                            bean.setPrice("0");
                            bean.setHsNum(data.getHsNum());
                            bean.setProductDate(data.getCurrentProductDate());
                            bean.setWareNm(data.getWareNm());
                            bean.setWareDw(data.getWareDw());
                            bean.setMaxUnit(data.getWareDw());
                            bean.setMinUnit(data.getMinUnit());
                            bean.setMaxPrice(data.getWareDj());
                            bean.setMinPrice(data.getSunitPrice());
                            bean.setMaxUnitCode(data.getMaxUnitCode());
                            bean.setMinUnitCode(data.getMinUnitCode());
                            bean.setWareGg(data.getWareGg());
                            reqList.add(bean);
                        }
                        if (MyStringUtil.isNotEmpty(data.getCurrentMinCount())) {
                            OtherOutSubBean bean = new OtherOutSubBean();
                            bean.setWareId(data.getWareId());
                            bean.setBeUnit(data.getMinUnitCode());
                            bean.setUnitName(data.getMinUnit());
                            bean.setQty(data.getCurrentMinCount());
                            bean.setPrice("0");
                            bean.setHsNum(data.getHsNum());
                            bean.setProductDate(data.getCurrentProductDate());
                            bean.setWareNm(data.getWareNm());
                            bean.setWareDw(data.getWareDw());
                            bean.setMaxUnit(data.getWareDw());
                            bean.setMinUnit(data.getMinUnit());
                            bean.setMaxPrice(data.getWareDj());
                            bean.setMinPrice(data.getSunitPrice());
                            bean.setMaxUnitCode(data.getMaxUnitCode());
                            bean.setMinUnitCode(data.getMinUnitCode());
                            // The small-unit line takes its spec from minWareGg, while the two
                            // big-unit branches use wareGg.
                            bean.setWareGg(data.getMinWareGg());
                            reqList.add(bean);
                        }

                    }

                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return reqList;
    }

    public static OrderBean getOrderBySale(SaleBean saleBean) {
        // Turns a sale into an OrderBean, header and lines. If saleBean or its list is null, the
        // exception is reported and the bean is returned with the header fields set so far and no
        // list, because setList runs only after the loop.
        OrderBean bean = new OrderBean();
        List<OrderWareBean> list = new ArrayList<>();
        try {
            bean.setKhNm(saleBean.getKhNm());
            // The order number falls back to the bill number when orderNo is empty.
            bean.setOrderNo(MyStringUtil.isNotEmpty(saleBean.getOrderNo()) ? saleBean.getOrderNo() : saleBean.getBillNo());
            bean.setTel(saleBean.getTel());
            bean.setAddress(saleBean.getAddress());
            bean.setRemo(saleBean.getRemarks());
            // A null discount or paid amount becomes "" rather than the text "null"; otherwise the
            // BigDecimal's string form is stored.
            bean.setZdzk(saleBean.getDiscount() != null ? saleBean.getDiscount() + "" : "");
            bean.setCjje(saleBean.getDisAmt() != null ? saleBean.getDisAmt() + "" : "");
            bean.setRedMark(saleBean.getRedMark());
            bean.setSourceBillNo(saleBean.getSourceBillNo());
            for (SaleWareBean wareBean : saleBean.getList()) {
                OrderWareBean warebean1 = new OrderWareBean();
                warebean1.setWareNm(wareBean.getWareNm());
                warebean1.setBeUnit(wareBean.getBeUnit());
                warebean1.setPackBarCode(wareBean.getPackBarCode());
                warebean1.setBeBarCode(wareBean.getBeBarCode());
                // When getByCode returns UnitCodeEnum.S, the spec and unit name come from the
                // small-unit fields. Any other or unknown code uses the big-unit spec and wareDw.
                warebean1.setWareGg(UnitCodeEnum.S == UnitCodeEnum.getByCode(wareBean.getBeUnit()) ? wareBean.getMinWareGg() : wareBean.getWareGg());
                warebean1.setWareDw(UnitCodeEnum.S == UnitCodeEnum.getByCode(wareBean.getBeUnit()) ? wareBean.getMinUnit() : wareBean.getWareDw());
                warebean1.setMinUnit(wareBean.getMinUnit());
                warebean1.setWareDj(wareBean.getPrice() + "");
                warebean1.setWareNum(wareBean.getQty() + "");
                warebean1.setWareZj(wareBean.getAmt() + "");
                // The stored line total is MyUnitUtil.getMoney applied to price and count text.
                // Both are made into text by concatenation, so a null value arrives as "null".
                warebean1.setWareZj(MyUnitUtil.getMoney(wareBean.getPrice() + "", wareBean.getQty() + ""));
                list.add(warebean1);
            }
            bean.setList(list);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return bean;
    }


    public static List<StkMoveSubBean> getStkMoveSubListByWare(List<ShopInfoBean.Data> datas) {
        // Stock-move lines for chosen wares, always in the small unit. beUnit is the min unit
        // code, and qty is rebuilt from maxQty and minQty with hsNum through
        // MyUnitUtil.getMinStkQtyByMaxMinQty. maxMinQty is built from minStkQty, so it describes
        // stock rather than the moved amount.
        List<StkMoveSubBean> stkMoveSubBeanList = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(datas)) {
                for (ShopInfoBean.Data data : datas) {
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
                    stkMoveSubBeanList.add(stkMoveSubBean);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return stkMoveSubBeanList;
    }

    /**
     * Single-ware form of getStkMoveSubListByWare with the same mapping but no try block. A null
     * data or an exception from MyUnitUtil reaches the caller.
     */
    public static StkMoveSubBean getStkMoveSubByWare(ShopInfoBean.Data data) {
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

    public static List<ShopInfoBean.Data> getWareListStkMoveSub(List<StkMoveSubBean> stkMoveSubBeanList) {
        // Maps stock-move lines back into Data. minStkQty is recomputed from stkQty and hsNum with
        // MyUnitUtil.maxCountToMinCount, and the unit name and code go into the current* fields.
        // The line's qty and price are not carried over.
        List<ShopInfoBean.Data> datas = new ArrayList<>();
        try {
            if (MyCollectionUtil.isNotEmpty(stkMoveSubBeanList)) {
                for (StkMoveSubBean bean : stkMoveSubBeanList) {
                    ShopInfoBean.Data data = new ShopInfoBean.Data();
                    data.setWareId(bean.getWareId());
                    data.setMaxQty(bean.getMaxQty());
                    data.setMinQty(bean.getMinQty());
                    data.setMinStkQty(MyUnitUtil.maxCountToMinCount(bean.getHsNum(), bean.getStkQty()));
                    data.setCurrentDw(bean.getUnitName());
                    data.setCurrentCode(bean.getBeUnit());
                    data.setCurrentProductDate(bean.getProductDate());
                    data.setCurrentBz(bean.getRemarks());
                    data.setStkQty(bean.getStkQty());
                    data.setVirtualQty(bean.getVirtualQty());
                    data.setWareNm(bean.getWareNm());
                    data.setMaxUnitCode(bean.getMaxUnitCode());
                    data.setMinUnitCode(bean.getMinUnitCode());
                    data.setWareDw(bean.getWareDw());
                    data.setMinUnit(bean.getMinUnit());
                    data.setBeBarCode(bean.getBeBarCode());
                    data.setPackBarCode(bean.getPackBarCode());
                    data.setHsNum(bean.getHsNum());
                    datas.add(data);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return datas;
    }

    /**
     * 获取调拨入库商品
     */
    public ArrayList<StkMoveSubBean> getCarMoveList(List<ShopInfoBean.Data> mList) {
        // Builds transfer-in lines for checked rows, with price "0" and the small unit as beUnit.
        // The big-unit virtual amount comes from MyUnitUtil.getMaxVirtualQty(stkQty, occQty) and
        // the small-unit one from getMinVirtualQty(minStkQty, minOccQty). Each is passed through
        // MyStringUtil.getDecimalTwoUp before use.
        ArrayList<StkMoveSubBean> reqList = new ArrayList<StkMoveSubBean>();
        try {
            for (ShopInfoBean.Data data : mList) {
                if (data.isCheck()) {
                    StkMoveSubBean bean = new StkMoveSubBean();
                    String ost = MyUnitUtil.getMaxVirtualQty(data.getStkQty(), data.getOccQty());
                    ost = MyStringUtil.getDecimalTwoUp(ost);
                    String minOst = MyUnitUtil.getMinVirtualQty(data.getMinStkQty(), data.getMinOccQty());
                    minOst = MyStringUtil.getDecimalTwoUp(minOst);
                    bean.setProductDate(data.getProductDate());
                    // Only the small-unit amount minOst sets the counts: it is split into big and
                    // small parts with hsNum, and qty and maxMinQty use it as well. The big-unit
                    // amount ost is stored only as virtualQty.
                    bean.setMaxQty(MyUnitUtil.getMaxQty(minOst, data.getHsNum()));
                    bean.setMinQty(MyUnitUtil.getMinQty(minOst, data.getHsNum()));
                    bean.setQty(minOst);
                    bean.setWareId(data.getWareId());
                    bean.setWareNm(data.getWareNm());
                    bean.setWareGg(data.getWareGg());
                    bean.setWareDw(data.getWareDw());
                    bean.setMinUnit(data.getMinUnit());
                    bean.setHsNum(data.getHsNum());
                    bean.setMaxUnitCode(data.getMaxUnitCode());
                    bean.setMinUnitCode(data.getMinUnitCode());
                    bean.setBeUnit(data.getMinUnitCode());
                    bean.setUnitName(data.getMinUnit());
                    bean.setPrice("0");
                    bean.setStkQty(data.getStkQty());
                    bean.setMinStkQty(data.getMinStkQty());
                    bean.setVirtualQty(ost);
                    bean.setMinVirtualQty(minOst);
                    bean.setMaxMinQty(MyUnitUtil.maxMinUnit2(data.getWareDw(), data.getMinUnit(), data.getHsNum(), minOst));
                    reqList.add(bean);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return reqList;
    }
}
