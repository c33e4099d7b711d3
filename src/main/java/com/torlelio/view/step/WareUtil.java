/*
 * Builds and updates ShopInfoBean.Data ware records for the order-entry steps. It copies a ware
 * into fresh row objects for the list and detail tables, applies a chosen unit, quantity and price
 * from a dialog or the shopping-cart flow, and fills the current large-unit and small-unit prices.
 * Prices travel as strings, and the large-unit and small-unit figures are linked through the
 * conversion coefficient hsNum, with "1" used when it is empty. Some methods return a new object
 * while others change and return the ware passed in, so in those cases the caller's object is
 * updated too. The class itself keeps no state.
 */
package com.torlelio.view.step;

import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.SaleTypeEnum;
import com.torlelio.common.UnitCodeEnum;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.util.Step5Util;

/**
 * 商品相关工具类
 *
 */
public class WareUtil {

    /**
     * 根据当前值构建一个新的TableWare4的对象
     *
     * @param ware
     * @return
     */
    public static ShopInfoBean.Data changeToTableWare4(ShopInfoBean.Data ware, String currentDhl, String currentSxl, String currentKcl, String currentDd, String currentBz) {
        // Only the identity, spec and unit fields are copied from the source ware; sale prices,
        // stock and barcodes are left at the new object's defaults.
        ShopInfoBean.Data tableWare4 = new ShopInfoBean.Data();
        tableWare4.setWareId(ware.getWareId());
        tableWare4.setSunitFront(ware.getSunitFront());
        tableWare4.setWareNm(ware.getWareNm());
        tableWare4.setWareGg(ware.getWareGg());
        tableWare4.setWareDw(ware.getWareDw());

        tableWare4.setWareDj(ware.getWareDj());
        tableWare4.setHsNum(ware.getHsNum());
        tableWare4.setMinUnit(ware.getMinUnit());
        tableWare4.setMaxUnitCode(ware.getMaxUnitCode());
        tableWare4.setMinUnitCode(ware.getMinUnitCode());

        // 用户可能填写了订货量/缺货量为空 or 0的值
        if (MyStringUtil.isEmpty(currentDhl)) {
            tableWare4.setCurrentDhl("0");
        } else {
            tableWare4.setCurrentDhl(currentDhl);
        }
        if (MyStringUtil.isEmpty(currentSxl)) {
            tableWare4.setCurrentSxl("0");
        } else {
            tableWare4.setCurrentSxl(currentSxl);
        }
        if (MyStringUtil.isEmpty(currentKcl)) {
            tableWare4.setCurrentKcl("0");
        } else {
            tableWare4.setCurrentKcl(currentKcl);
        }
        if (MyStringUtil.isEmpty(currentDd)) {
            tableWare4.setCurrentDd("0");
        } else {
            tableWare4.setCurrentDd(currentDd);
        }

        // The remark defaults to an empty string rather than "0", since it is free text.
        if (MyStringUtil.isEmpty(currentBz)) {
            tableWare4.setCurrentBz("");
        } else {
            tableWare4.setCurrentBz(currentBz);
        }
        // Sale type and status are reset to fixed normal values here; nothing from the source ware
        // carries over.
        tableWare4.setCurrentXstp("正常销售");
        tableWare4.setCurrentXxz("正常");

        return tableWare4;
    }

    /**
     * 根据当前值构建一个新的TableWare5的对象
     *
     * @param ware
     * @return
     */
    public static ShopInfoBean.Data changeToTableWare5(ShopInfoBean.Data ware, String currentCount, String currentPrice, String currentDw, String currentCode) {
        ShopInfoBean.Data tableWare5 = new ShopInfoBean.Data();

        // Only one UUID is kept: the small-unit one when the chosen code equals the ware's
        // small-unit code, otherwise the large-unit one. With minUnitCode "B" and currentCode "B",
        // maxUuid becomes null and minUuid is copied.
        if (MyStringUtil.eq(currentCode, ware.getMinUnitCode())) {
            tableWare5.setMaxUuid(null);
            tableWare5.setMinUuid(ware.getMinUuid());
        } else {
            tableWare5.setMaxUuid(ware.getMaxUuid());
            tableWare5.setMinUuid(null);
        }

        tableWare5.setAddWareModel(ware.getAddWareModel());

        tableWare5.setWareId(ware.getWareId());
        tableWare5.setSunitFront(ware.getSunitFront());
        tableWare5.setWareNm(ware.getWareNm());
        tableWare5.setWareGg(ware.getWareGg());
        tableWare5.setMinWareGg(ware.getMinWareGg());
        tableWare5.setWareDw(ware.getWareDw());

        tableWare5.setWareDj(ware.getWareDj());
        tableWare5.setMaxSalePrice(ware.getMaxSalePrice());//售价
        tableWare5.setMinSalePrice(ware.getMinSalePrice());

        // The discount rate is recomputed from the chosen price when the new object has no rate
        // and the ware's noPriceTag is not 1; otherwise the ware's stored rate is copied. The base
        // sale price comes from mapping currentCode through UnitCodeEnum, where S selects the
        // small-unit sale price.
        if (MyStringUtil.isEmpty(tableWare5.getDiscountRate()) && MyStringUtil.noEq(1, ware.getNoPriceTag())) {
            String salePrice = UnitCodeEnum.S == UnitCodeEnum.getByCode(currentCode) ? ware.getMinSalePrice() : ware.getMaxSalePrice();
            tableWare5.setDiscountRate(MyUnitUtil.getDiscountRateByPrice(salePrice, currentPrice));
        } else {
            tableWare5.setDiscountRate(ware.getDiscountRate());
        }
        tableWare5.setHsNum(ware.getHsNum());
        tableWare5.setMinUnit(ware.getMinUnit());
        tableWare5.setMaxUnitCode(ware.getMaxUnitCode());
        tableWare5.setMinUnitCode(ware.getMinUnitCode());
        tableWare5.setLowestSalePrice(ware.getLowestSalePrice());
        tableWare5.setPackBarCode(ware.getPackBarCode());
        tableWare5.setBeBarCode(ware.getBeBarCode());
        // The caller's chosen count, code, unit name and price replace whatever the ware held.
        tableWare5.setCurrentCount(currentCount);
        tableWare5.setCurrentCode(currentCode);
        tableWare5.setCurrentDw(currentDw);
        tableWare5.setCurrentPrice(currentPrice);

        // 如果在明细页面修改了销售类型的话，在这里赋值
        tableWare5.setCurrentXstp(MyStringUtil.isNotEmpty(ware.getCurrentXstp()) ? ware.getCurrentXstp() : "正常销售");
        tableWare5.setCurrentMaxPrice(ware.getCurrentMaxPrice());
        tableWare5.setCurrentMinPrice(ware.getCurrentMinPrice());
        tableWare5.setCurrentBz(ware.getCurrentBz());
        tableWare5.setMaxHisPfPrice(ware.getMaxHisPfPrice());
        tableWare5.setMinHisPfPrice(ware.getMinHisPfPrice());
        tableWare5.setStkQty(ware.getStkQty());
        tableWare5.setOccQty(ware.getOccQty());
        tableWare5.setPromIndex(ware.getPromIndex());
        // 有历史价
        if (MyStringUtil.hasHistoryPrice(ware.getMaxHisPfPrice(), ware.getMinHisPfPrice())) {
            // The flag is only set to "1" here; when there is no history price it stays at the new
            // object's default.
            tableWare5.setHasHistoryPrice("1");
        }
        tableWare5.setMaxQty(ware.getMaxQty());
        tableWare5.setMinQty(ware.getMinQty());
        tableWare5.setMinStkQty(ware.getMinStkQty());

        tableWare5.setCurrentProductDate(ware.getCurrentProductDate());
        tableWare5.setNoPriceTag(ware.getNoPriceTag());
        return tableWare5;
    }

    /**
     * 选中商品,根据弹框
     *
     * @param ware
     * @param saleType 下单界面的销售类型为空
     */
    public static ShopInfoBean.Data chooseWareByDialogModel(ShopInfoBean.Data ware, String saleType, String fixedId, String fixedName,
                                                            String currentCount,
                                                            String currentPrice, String currentDw, String currentCode,
                                                            String maxSalePrice, String minSalePrice, String currentSalePrice, String discountRate,
                                                            String currentBz, int noPriceTag, String programFee, String minProgramFee) {
        // Changes the ware passed in and returns that same instance, so any list holding it sees
        // the new unit, count, prices and remark at once.
        ware.setCurrentDw(currentDw);

        ware.setCurrentCode(currentCode);

        ware.setCurrentCount(currentCount);
        ware.setCurrentPrice(currentPrice);//实际成交价

        ware.setMaxSalePrice(maxSalePrice);
        ware.setMinSalePrice(minSalePrice);

        ware.setCurrentSalePrice(currentSalePrice);//销售价,客户,商品
        ware.setDiscountRate(discountRate);//折扣率

        ware.setCurrentBz(currentBz);

        ware.setLsPrice(programFee);//大单位方案费用
        ware.setMinLsPrice(minProgramFee);//小单位方案费用

        ware.setNoPriceTag(noPriceTag);
        // Sale type is first reset to normal so a value left from an earlier selection does not
        // survive; a non-empty saleType then replaces it.
        ware.setCurrentXstp(SaleTypeEnum.NORMAL.getName());

        // 如果在明细页面修改了销售类型的话，在这里赋值
        if (MyStringUtil.isNotEmpty(saleType)) {
            ware.setCurrentXstp(saleType);
        }

        // 如果在明细页面修改了固定赠送商品的话，在这里赋值
        ware.setFixedId(fixedId);
        // Together with the id set just above, the fixed-gift name is overwritten unconditionally,
        // so passing null clears an earlier choice.
        ware.setFixedName(fixedName);

        // 有历史价
        if (MyStringUtil.hasHistoryPrice(ware.getMaxHisPfPrice(), ware.getMinHisPfPrice())) {
            // This method only raises the history-price flag and never clears it, so a ware that
            // already holds "1" keeps it.
            ware.setHasHistoryPrice("1");
        }

        return ware;
    }

    /**
     * 选中商品,根据购物车模式, 本质上和点销售，选大单位或者点销售，选小单位 是同一个流程
     *
     * @param ware
     * @param isMin        isMin 是否是选择了小单位,true小单位,false大单位
     * @param isNeedPopup  是否是需要弹框选择
     * @param isPemiumGift 是否是赠品
     */
    public static ShopInfoBean.Data chooseWareByShoppingModel(ShopInfoBean.Data ware, boolean isMin, boolean isNeedPopup, boolean isPemiumGift) {

        // The UUID of the unit not chosen is set to null on the ware itself, so this object no
        // longer carries it after the call.
        ware.setMaxUuid(isMin ? null : ware.getMaxUuid());
        ware.setMinUuid(isMin ? ware.getMinUuid() : null);

        // When a popup is needed, only the UUIDs change here and the unit, count and price fields
        // are left as they were.
        if (!isNeedPopup) {
            // currentPrice is read before the gift override below, so the discount rate is
            // computed from the normal price, not from "0". For example, with a large-unit sale
            // price "10" and current max price "8", a gift gets current price "0" but its rate is
            // still derived from "10" and "8".
            String currentPrice = isMin ? ware.getCurrentMinPrice() : ware.getCurrentMaxPrice();
            String salePrice = isMin ? ware.getMinSalePrice() : ware.getMaxSalePrice();
            ware.setCurrentDw(isMin ? ware.getMinUnit() : ware.getWareDw());
            ware.setCurrentCode(isMin ? MyUnitUtil.getMinUnitCode(ware.getMinUnitCode()) : MyUnitUtil.getMaxUnitCode(ware.getMaxUnitCode()));
            ware.setCurrentCount(isMin ? ware.getMinUnitCount() : ware.getMaxUnitCount());
            ware.setCurrentPrice(currentPrice);
            //赠品的成交价为0
            if (isPemiumGift) {
                ware.setCurrentPrice("0");
            }
            ware.setDiscountRate(MyUnitUtil.getDiscountRateByPrice(salePrice, currentPrice));//重新设置折扣率
            ware.setCurrentBz(null);
            ware.setCurrentXstp(SaleTypeEnum.NORMAL.getName());
            // 有历史价
            if (MyStringUtil.hasHistoryPrice(ware.getMaxHisPfPrice(), ware.getMinHisPfPrice())) {
                ware.setHasHistoryPrice("1");
            }

            //currentMaxPrice和currentMinPrice都为空时,标记商品无价格标签
            if (MyStringUtil.isEmpty(ware.getCurrentMaxPrice()) && MyStringUtil.isEmpty(ware.getCurrentMinPrice())) {
                // Set only when both per-unit current prices are empty; an existing tag is not
                // reset when prices exist.
                ware.setNoPriceTag(1);
            }
        }

        return ware;
    }

    /**
     * 根据当前值构建一个新的TableWare的对象,列表展示用的
     *
     * @param ware
     * @return
     */
    public static ShopInfoBean.Data changeToTableWare(ShopInfoBean.Data ware) {
        // Returns a new row for list display but also writes the chosen code, unit name and
        // current price into the source ware, so the caller's object changes as well.
        ShopInfoBean.Data tableWare = new ShopInfoBean.Data();
        tableWare.setWareId(ware.getWareId());
        tableWare.setWareNm(ware.getWareNm());
        tableWare.setWareGg(ware.getWareGg());
        tableWare.setMinWareGg(ware.getMinWareGg());
        tableWare.setWareDw(ware.getWareDw());

        tableWare.setWareDj(ware.getWareDj());
        tableWare.setHsNum(ware.getHsNum());
        tableWare.setMinUnit(ware.getMinUnit());
        tableWare.setMaxUnitCode(ware.getMaxUnitCode());
        tableWare.setMinUnitCode(ware.getMinUnitCode());
        tableWare.setLowestSalePrice(ware.getLowestSalePrice());
        tableWare.setPackBarCode(ware.getPackBarCode());
        tableWare.setBeBarCode(ware.getBeBarCode());
        tableWare.setStkQty(ware.getStkQty());
        tableWare.setVirtualQty(ware.getVirtualQty());

        // sunitFront "1" puts the small unit first: the small-unit code, unit name and current min
        // price are chosen. Any other value, including empty, picks the large unit.
        if (MyStringUtil.eq("1", ware.getSunitFront())) {
            // 如果可以进行小单位的自动切换的话, 找到商品之后就直接设置为小单位了
            ware.setCurrentCode(ware.getMinUnitCode());
            ware.setCurrentDw(ware.getMinUnit());
            ware.setCurrentPrice(ware.getCurrentMinPrice());
        } else {
            // 如果不可以进行小单位的自动切换的话, 默认使用大单位
            ware.setCurrentCode(ware.getMaxUnitCode());
            ware.setCurrentDw(ware.getWareDw());
            ware.setCurrentPrice(ware.getCurrentMaxPrice());
        }

        tableWare.setSunitFront(ware.getSunitFront());

        // The count is copied as it stands and is not defaulted to "0" here.
        tableWare.setCurrentCount(ware.getCurrentCount());
        tableWare.setCurrentCode(ware.getCurrentCode());
        tableWare.setCurrentDw(ware.getCurrentDw());

        // 售价
        tableWare.setMaxSalePrice(ware.getMaxSalePrice());
        tableWare.setMinSalePrice(ware.getMinSalePrice());
        // The base price is the small-unit sale price when the code maps to S, otherwise the
        // large-unit sale price. It is compared against the current price that was just set
        // above.
        String discountRate = MyUnitUtil.getDiscountRateByPrice(UnitCodeEnum.S == UnitCodeEnum.getByCode(ware.getCurrentCode()) ? ware.getMinSalePrice() : ware.getMaxSalePrice(), ware.getCurrentPrice());
        tableWare.setDiscountRate(discountRate);
        tableWare.setCurrentPrice(ware.getCurrentPrice());

        // A list row always starts with the normal sale type and an empty remark.
        tableWare.setCurrentXstp("正常销售");
        tableWare.setCurrentMaxPrice(ware.getCurrentMaxPrice());
        tableWare.setCurrentMinPrice(ware.getCurrentMinPrice());
        tableWare.setCurrentBz("");
        tableWare.setMaxHisPfPrice(ware.getMaxHisPfPrice());
        tableWare.setMinHisPfPrice(ware.getMinHisPfPrice());

        return tableWare;
    }

    /**
     * 填充订单的最终价格, 再根据扫描到的条形码决定使用大单位还是小单位
     *
     */
    public static void setOrder(ShopInfoBean.Data ware, String scanBarCode) {
        // Both steps change ware: first the current prices from the final prices, then the unit
        // from the scanned barcode. An empty barcode leaves the unit fields untouched.
        setOrderFinalPrice(ware);
        setSunitFrontByBarCode(ware, scanBarCode);
    }

    /**
     * Picks the price source by order type. Types for which chooseWareModelByReturnManagerLossOut
     * is true get both current prices set to "0". Purchase and purchase-return use the purchase
     * prices plus the inbound default unit. Every other type uses the final sale prices.
     * currentCode is used only in the purchase branch.
     */
    public static void setPriceByDetail(OrderTypeEnum type, ShopInfoBean.Data ware, String currentCode) {
        if (Step5Util.getInstance().chooseWareModelByReturnManagerLossOut(type)) {
            // 货损出库 退货入库 客户退货 商品的进价都是0
            ware.setCurrentMaxPrice("0");
            ware.setCurrentMinPrice("0");
        } else if (Step5Util.getInstance().isPurchase(type) || Step5Util.getInstance().isPurchaseRetreat(type)) {
            //采购入库 采购退货 按照正常的进价给
            setPurchase(ware, currentCode);
        } else {
            setOrderFinalPrice(ware);
        }
    }

    /**
     * 填充订单的最终价格
     * 1. 如果没有大单位的最终价格, 则用单价填充大单位的最终价格
     * 2. 此时如果也没有小单位的最终价格, 则按换算系数填充小单位的最终价格
     * 3. 最后把大小单位的最终价格赋值到当前价格
     *
     * @param ware
     */
    public static void setOrderFinalPrice(ShopInfoBean.Data ware) {
        // The large-unit final price falls back to the unit price only when it is empty. The
        // small-unit fallback is nested inside, so a ware that already has a large final price but
        // no small one keeps the small one empty.
        if (MyStringUtil.isEmpty(ware.getMaxFinalPrice()) && MyStringUtil.isNotEmpty(ware.getWareDj())) {
            ware.setMaxFinalPrice(ware.getWareDj());
            if (MyStringUtil.isEmpty(ware.getMinFinalPrice()) && MyStringUtil.isNotEmpty(ware.getHsNum())) {
                ware.setMinFinalPrice(MyUnitUtil.maxPriceToMinPrice(ware.getWareDj(), ware.getHsNum()));
            }
        }
        // Copied unconditionally, so when neither a final price nor a unit price exists the
        // current prices take whatever the final-price fields hold, possibly empty.
        ware.setCurrentMaxPrice(ware.getMaxFinalPrice());
        ware.setCurrentMinPrice(ware.getMinFinalPrice());
    }

    /**
     * 把进价(或者采购价)赋值到当前价格, 用于采购入库 采购退货
     *
     * @param ware
     */
    public static void setPurchase(ShopInfoBean.Data ware, String currentCode) {

        // 1.计算大小单位的进价
        String hsNum = "1";
        // hsNum defaults to "1" when empty, so the conversions below always receive a coefficient.
        if (MyStringUtil.isNotEmpty(ware.getHsNum())) {
            hsNum = ware.getHsNum();
        }
        String maxPrice = null;
        String minPrice = null;

        // Each branch requires the price to pass isNotNumberNullOrZero. If neither purchase price
        // passes, both current prices are set to null.
        boolean hasMax = MyStringUtil.isNotNumberNullOrZero(ware.getInPrice());

        if (hasMax && MyStringUtil.isNotNumberNullOrZero(ware.getMinInPrice())) {// 1. 2种价格都有，则按原值带入
            maxPrice = ware.getInPrice();
            minPrice = ware.getMinInPrice();
        } else if (MyStringUtil.isNotNumberNullOrZero(ware.getInPrice())) {// 2. 只有进价(大单位),则小单位进价为大单位进价除以换算，带入
            maxPrice = ware.getInPrice();
            minPrice = MyUnitUtil.maxPriceToMinPrice(ware.getInPrice(), hsNum);
        } else if (MyStringUtil.isNotNumberNullOrZero(ware.getMinInPrice())) {// 3. 只有小单位进价(小单位),则大单位进价为小单位乘以换算，带入
            minPrice = ware.getMinInPrice();
            maxPrice = MyUnitUtil.minPriceToMaxPrice(ware.getMinInPrice(), hsNum);
        }

        ware.setCurrentMaxPrice(maxPrice);
        ware.setCurrentMinPrice(minPrice);

        // 2.根据进货默认单位赋值当前单位
        if (MyStringUtil.eq("1", ware.getInDefaultUnit())) {
            ware.setSunitFront("1");
            ware.setCurrentDw(ware.getMinUnit());
            ware.setCurrentCode(MyUnitUtil.getMinUnitCode(ware.getMinUnitCode()));
        } else {
            ware.setSunitFront("0");
            ware.setCurrentDw(ware.getWareDw());
            ware.setCurrentCode(MyUnitUtil.getMaxUnitCode(ware.getMaxUnitCode()));
        }
    }

    /**
     * 根据扫描到的条形码决定使用大单位还是小单位
     * 如果扫描到的是小的条形码，则填充小单位
     * 如果扫描到的是大的条形码，则填充大单位
     *
     */
    public static void setSunitFrontByBarCode(ShopInfoBean.Data ware, String scanBarCode) {

        // With an empty barcode nothing changes.
        if (MyStringUtil.isNotEmpty(scanBarCode)) {

            // The small-unit barcode is checked first, so if both barcodes equal the scan the
            // small unit wins. A scan matching neither leaves the unit fields as they were.
            if (MyStringUtil.eq(scanBarCode, ware.getBeBarCode())) {
                // 如果扫描到的是小的条形码，则填充小单位
                ware.setSunitFront("1");
                ware.setCurrentDw(ware.getMinUnit());

                ware.setCurrentCode(MyUnitUtil.getMinUnitCode(ware.getMinUnitCode()));
            } else if (MyStringUtil.eq(scanBarCode, ware.getPackBarCode())) {
                // 如果扫描到的是大的条形码，则填充大单位
                ware.setSunitFront("0");
                ware.setCurrentDw(ware.getWareDw());

                ware.setCurrentCode(MyUnitUtil.getMaxUnitCode(ware.getMaxUnitCode()));
            }
        }
    }

    /**
     * 返回一个最新的原价(厂家价)
     */
    public static String getOrgPrice(ShopInfoBean.Data ware, boolean maxOrMin) {

        // maxOrMin true reads the large-unit field and false the small-unit one; the result passes
        // through getDecimal.
        String price = null;
        if (maxOrMin) {
            price = MyStringUtil.getDecimal(ware.getMaxOrgPrice());
        } else {
            price = MyStringUtil.getDecimal(ware.getMinOrgPrice());
        }
        return price;
    }

    /**
     * 返回一个最新的最惠价
     */
    public static String getZxPrice(ShopInfoBean.Data ware, boolean maxOrMin) {

        // Uses the same selection as getOrgPrice, applied to the Zx price fields.
        String price = null;
        if (maxOrMin) {
            price = MyStringUtil.getDecimal(ware.getMaxZxPrice());
        } else {
            price = MyStringUtil.getDecimal(ware.getMinZxPrice());
        }
        return price;
    }

    /**
     * 返回一个最新的历史价格
     */
    public static String getHisPrice(ShopInfoBean.Data ware, boolean maxOrMin) {

        // Uses the same selection, applied to the history prices.
        String price = null;
        if (maxOrMin) {
            price = MyStringUtil.getDecimal(ware.getMaxHisPfPrice());
        } else {
            price = MyStringUtil.getDecimal(ware.getMinHisPfPrice());
        }
        return price;
    }

    /**
     * 从明细页返回到下单页面的时候
     * 根据系数和当前选择的单位来填充单价
     * 1. 如果当前是大单位, 单价作为大单位的单价, 再除以系数填充小单位的单价
     * 2. 如果是小单位, 单价作为小单位的单价, 再乘以系数填充大单位的单价
     *
     */
    public static void setPriceByDetail(ShopInfoBean.Data ware) {
        // A failure such as a non-numeric wareDj or hsNum in Double.valueOf jumps to the catch
        // before the setters run, so both current prices keep their previous values.
        try {
            // If wareDj is empty, the side it fills takes that empty value while the derived side
            // stays "0".
            String maxPrice = "0";
            String minPrice = "0";

            // 1. 设置系数
            String hsNum = "1";
            if (MyStringUtil.isNotEmpty(ware.getHsNum())) {
                hsNum = ware.getHsNum();
            }

            String currentCode = ware.getCurrentCode();
            String minUnitCode = ware.getMinUnitCode();
            // Worked example: with hsNum "12" and the small unit chosen, wareDj "2.5" gives min
            // price "2.5" and max price getDecimal(30.0). With the large unit chosen, wareDj "24"
            // gives max "24" and min getDecimal(2.0).
            if (MyStringUtil.eq(minUnitCode, currentCode)) {

                // 1. 小单位: 填充大单位的单价
                minPrice = ware.getWareDj();

                if (MyStringUtil.isNotEmpty(minPrice)) {
                    maxPrice = MyStringUtil.getDecimal(Double.valueOf(minPrice) * Double.valueOf(hsNum));
                }
            } else {

                // 2. 大单位: 填充小单位的单价
                maxPrice = ware.getWareDj();

                if (MyStringUtil.isNotEmpty(maxPrice)) {
                    minPrice = MyStringUtil.getDecimal(Double.valueOf(maxPrice) / Double.valueOf(hsNum));
                }
            }
            ware.setCurrentMaxPrice(maxPrice);
            ware.setCurrentMinPrice(minPrice);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }
}
