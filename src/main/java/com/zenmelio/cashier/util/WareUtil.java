/*
 * Builds and updates ShopInfoBean.Data goods records for order lines. The changeToTableWare
 * methods create new records by copying fields from a source and then set its current unit, count,
 * price and sale type, while the chooseWare, setOrder, setPriceByDetail, setPurchase and
 * setSunitFrontByBarCode methods change the record passed in. The unit is picked from a unit code
 * compared with MinUnitCode, from the sunitFront flag, or from a scanned barcode matched to
 * BeBarCode or PackBarCode. Prices move between big and small units through hsNum, which defaults
 * to "1" when empty.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;

import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.data.eunm.SaleTypeEnum;
import com.torlelio.common.TypeEnum;
import com.zenmelio.cashier.data.eunm.UnitCodeEnum;

public class WareUtil {

    /**
     * 复制商品基本信息，空值时使用默认值
     *
     * @param wareObj 当前实体
     * @param dhl     为空时记为 "0"
     * @param sxl     为空时记为 "0"
     * @param kcl     为空时记为 "0"
     * @param dd      为空时记为 "0"
     * @param bz      备注，为空时记为 ""
     * @return
     */
    public static ShopInfoBean.Data changeToTableWare4(ShopInfoBean.Data wareObj, String dhl, String sxl,
                                                       String kcl, String dd, String bz) {
        // Only identity, unit and price fields are copied. The five trailing arguments get
        // defaults; for example, dhl null and sxl "3" store CurrentDhl "0" and CurrentSxl "3".
        ShopInfoBean.Data ware = new ShopInfoBean.Data();
        ware.setWareId(wareObj.getWareId());//商品ID
        ware.setSunitFront(wareObj.getSunitFront());//库存单位 0：大单位在前 1：小单位在前
        ware.setWareNm(wareObj.getWareNm());//商品名称
        ware.setWareGg(wareObj.getWareGg());//大单位规格
        ware.setWareDw(wareObj.getWareDw());//大单位
        ware.setWareDj(wareObj.getWareDj());//商品单价
        ware.setHsNum(wareObj.getHsNum());//换算率
        ware.setMinUnit(wareObj.getMinUnit());//小单位
        ware.setMaxUnitCode(wareObj.getMaxUnitCode());//大单位CODE
        ware.setMinUnitCode(wareObj.getMinUnitCode());//小单位CODE

        if (MyStringUtil.isEmpty(dhl)) {
            ware.setCurrentDhl("0");
        } else {
            ware.setCurrentDhl(dhl);
        }
        if (MyStringUtil.isEmpty(sxl)) {
            ware.setCurrentSxl("0");
        } else {
            ware.setCurrentSxl(sxl);
        }
        if (MyStringUtil.isEmpty(kcl)) {
            ware.setCurrentKcl("0");
        } else {
            ware.setCurrentKcl(kcl);
        }
        if (MyStringUtil.isEmpty(dd)) {
            ware.setCurrentDd("0");
        } else {
            ware.setCurrentDd(dd);
        }
        if (MyStringUtil.isEmpty(bz)) {
            ware.setCurrentBz("");
        } else {
            ware.setCurrentBz(bz);
        }
        // Sale type and limit value are fixed literals here and are not taken from wareObj, so
        // code comparing them must match the exact text.
        ware.setCurrentXstp("正常销售");//销售类型
        ware.setCurrentXxz("正常");//限销值
        return ware;
    }


    /**
     * 复制商品并记录当前数量、价格和单位
     *
     * @param wareObj          当前实体
     * @param currentWareCount 当前商品数量
     * @param currentPrice     成交价格
     * @param currentWareUnit  大小单位名称
     * @param currentIsMax     当前商品单位code
     * @return
     */
    public static ShopInfoBean.Data changeToTableWare5(ShopInfoBean.Data wareObj, String currentWareCount, String currentPrice,
                                                       String currentWareUnit, String currentIsMax) {
        ShopInfoBean.Data ware = new ShopInfoBean.Data();

        // When currentIsMax equals wareObj's MinUnitCode, only the small-unit uuid is kept and the
        // big one is set to null; any other code keeps the big-unit uuid instead.
        if (MyStringUtil.eq(currentIsMax, wareObj.getMinUnitCode())) {
            ware.setMaxUuid(null);
            ware.setMinUuid(wareObj.getMinUuid());
        } else {
            ware.setMaxUuid(wareObj.getMaxUuid());
            ware.setMinUuid(null);
        }
        ware.setAddWareModel(wareObj.getAddWareModel());
        ware.setWareId(wareObj.getWareId());//商品ID
        ware.setSunitFront(wareObj.getSunitFront());//库存单位 0：大单位在前 1：小单位在前
        ware.setWareNm(wareObj.getWareNm());//商品名称
        ware.setWareGg(wareObj.getWareGg());//大单位规格
        ware.setMinWareGg(wareObj.getMinWareGg());
        ware.setWareDw(wareObj.getWareDw());//大单位
        ware.setWareDj(wareObj.getWareDj());//商品单价
        ware.setMaxSalePrice(wareObj.getMaxSalePrice());
        ware.setMinSalePrice(wareObj.getMinSalePrice());

        // This reads the discount rate of the new copy, not of wareObj. When it is empty and
        // NoPriceTag is not 1, the rate is computed from currentPrice against MinSalePrice for
        // unit code S, or else against MaxSalePrice. Otherwise wareObj's rate is copied.
        if (MyStringUtil.isEmpty(ware.getDiscountRate()) && MyStringUtil.noEq(1, wareObj.getNoPriceTag())) {
            ware.setDiscountRate(MyUnitUtil.getDiscountRateByPrice(UnitCodeEnum.S == UnitCodeEnum.getByCode(currentIsMax) ? wareObj.getMinSalePrice() : wareObj.getMaxSalePrice(), currentPrice));
        } else {
            ware.setDiscountRate(wareObj.getDiscountRate());
        }

        ware.setHsNum(wareObj.getHsNum());//换算率
        ware.setMinUnit(wareObj.getMinUnit());//小单位
        ware.setMaxUnitCode(wareObj.getMaxUnitCode());//大单位CODE
        ware.setMinUnitCode(wareObj.getMinUnitCode());//小单位CODE
        ware.setLowestSalePrice(wareObj.getLowestSalePrice());

        ware.setPackBarCode(wareObj.getPackBarCode());
        ware.setBeBarCode(wareObj.getBeBarCode());

        ware.setCurrentCount(currentWareCount);//记录销售数量
        ware.setCurrentCode(currentIsMax);//记录大小单位
        ware.setCurrentDw(currentWareUnit);//记录大小单位名称
        ware.setCurrentPrice(currentPrice);//记录成交价格

        // Keeps wareObj's sale type when one is set; otherwise it uses the normal-sale literal.
        ware.setCurrentXstp(MyStringUtil.isNotEmpty(wareObj.getCurrentXstp()) ? wareObj.getCurrentXstp() : "正常销售");//记录销售类型
        ware.setCurrentMaxPrice(wareObj.getCurrentMaxPrice());
        ware.setCurrentMinPrice(wareObj.getCurrentMinPrice());
        ware.setCurrentBz(wareObj.getCurrentBz());
        ware.setMaxHisPfPrice(wareObj.getMaxHisPfPrice());
        ware.setMinHisPfPrice(wareObj.getMinHisPfPrice());
        ware.setStkQty(wareObj.getStkQty());
        ware.setOccQty(wareObj.getOccQty());
        ware.setPromIndex(wareObj.getPromIndex());
        // HasHistoryPrice is only ever set to "1" here and never cleared.
        if (MyStringUtil.hasHistoryPrice(wareObj.getMaxHisPfPrice(), wareObj.getMinHisPfPrice())) {
            ware.setHasHistoryPrice("1");
        }
        ware.setMaxQty(wareObj.getMaxQty());
        ware.setMinQty(wareObj.getMinQty());
        ware.setMinStkQty(wareObj.getMinStkQty());
        ware.setCurrentProductDate(wareObj.getCurrentProductDate());
        ware.setNoPriceTag(wareObj.getNoPriceTag());

        return ware;
    }

    /**
     * Writes the dialog input into obj and returns that same instance. code must not be null,
     * since code.equals is called on it. "B" fills the big-unit price, count and flag, and any
     * other code fills the small-unit ones; CurrentPrice and CurrentCount are set in both cases.
     */
    public static ShopInfoBean.Data chooseWareByDialogModel(ShopInfoBean.Data obj, String count, String monery, String dw, String code, String maxSalePrice, String minSalePrice, String discountRate, String bz, int noPriceTag) {
        obj.setCurrentDw(dw);
        obj.setBeUnit(code);
        obj.setCurrentCode(code);
        obj.setCurrentCount(count);
        obj.setCurrentPrice(monery);
        obj.setMaxSalePrice(maxSalePrice);
        obj.setMinSalePrice(minSalePrice);
        obj.setDiscountRate(discountRate);
        obj.setCurrentBz(bz);//记录备注
        obj.setNoPriceTag(noPriceTag);//记录无价吊牌
        if (code.equals("B")) {
            obj.setCurrentMaxPrice(monery);
            obj.setMaxUnitCount(count);
            obj.setMaxUnit(true);
        } else {
            obj.setCurrentMinPrice(monery);
            obj.setMinUnitCount(count);
            obj.setMaxUnit(false);
        }
        // Every dialog choice resets the sale type to normal, dropping any earlier type.
        obj.setCurrentXstp(SaleTypeEnum.NORMAL.getName());//记录销售类型
        if (MyStringUtil.hasHistoryPrice(obj.getMaxHisPfPrice(), obj.getMinHisPfPrice())) {
            obj.setHasHistoryPrice("1");
        }
        return obj;
    }


    public static ShopInfoBean.Data chooseWareByShoppingModel(ShopInfoBean.Data obj, boolean isMin, boolean isNull, TypeEnum typeEnum) {
        // With isNull true, obj is returned untouched. Otherwise the current unit switches to the
        // small unit when isMin is true, else to the big unit, loading that unit's stored price,
        // sale price, name, code and count.
        if (!isNull) {
            String price, dw, code, count, sales;
            if (isMin) {
                price = obj.getCurrentMinPrice();
                sales = obj.getMinSalePrice();
                dw = obj.getMinUnit();
                code = MyUnitUtil.getMinUnitCode(obj.getMinUnitCode());
                count = obj.getMinUnitCount();
            } else {
                price = obj.getCurrentMaxPrice();
                sales = obj.getMaxSalePrice();
                dw = obj.getWareDw();
                code = MyUnitUtil.getMaxUnitCode(obj.getMaxUnitCode());
                count = obj.getMaxUnitCount();
            }
            obj.setCurrentDw(dw);
            obj.setCurrentCode(code);
            obj.setCurrentCount(count);
            obj.setCurrentPrice(price);

            // The discount is recomputed for the chosen unit. Switching to the small unit, for
            // example, compares MinSalePrice with CurrentMinPrice.
            obj.setDiscountRate(MyUnitUtil.getDiscountRateByPrice(sales, price));

            // The remark is cleared to null on a unit switch.
            obj.setCurrentBz(null);
            obj.setCurrentXstp(SaleTypeEnum.NORMAL.getName());//记录销售类型

            if (MyStringUtil.hasHistoryPrice(obj.getMaxHisPfPrice(), obj.getMinHisPfPrice())) {
                obj.setHasHistoryPrice("1");
            }

            // 大小单位都没有价格时标记为无价吊牌
            if (MyStringUtil.isEmpty(obj.getCurrentMaxPrice()) && MyStringUtil.isEmpty(obj.getCurrentMinPrice())) {
                // NoPriceTag is only raised to 1 here and never reset, so a price set later does
                // not clear it.
                obj.setNoPriceTag(1);
            }

        }
        return obj;
    }

    /**
     * 按库存单位设置当前单位后复制商品
     *
     * @param wareObj 当前实体
     * @return
     */
    public static ShopInfoBean.Data changeToTableWare(ShopInfoBean.Data wareObj) {
        // Returns a new copy but also changes wareObj: its current code, unit name and price are
        // overwritten from sunitFront before they are copied.
        ShopInfoBean.Data ware = new ShopInfoBean.Data();

        ware.setWareId(wareObj.getWareId());//商品ID
        ware.setWareNm(wareObj.getWareNm());//商品名称
        ware.setWareGg(wareObj.getWareGg());//大单位规格
        ware.setMinWareGg(wareObj.getMinWareGg());
        ware.setWareDw(wareObj.getWareDw());//大单位
        ware.setWareDj(wareObj.getWareDj());//商品单价

        ware.setHsNum(wareObj.getHsNum());//换算率
        ware.setMinUnit(wareObj.getMinUnit());//小单位
        ware.setMaxUnitCode(wareObj.getMaxUnitCode());//大单位CODE
        ware.setMinUnitCode(wareObj.getMinUnitCode());//小单位CODE
        ware.setLowestSalePrice(wareObj.getLowestSalePrice());

        ware.setPackBarCode(wareObj.getPackBarCode());
        ware.setBeBarCode(wareObj.getBeBarCode());

        ware.setStkQty(wareObj.getStkQty());
        ware.setVirtualQty(wareObj.getVirtualQty());//商品虚拟数量

        // sunitFront "1" selects the small unit with its CurrentMinPrice; any other value selects
        // the big unit with CurrentMaxPrice.
        if (MyStringUtil.eq("1", wareObj.getSunitFront())) {
            wareObj.setCurrentCode(wareObj.getMinUnitCode());
            wareObj.setCurrentDw(wareObj.getMinUnit());
            wareObj.setCurrentPrice(wareObj.getCurrentMinPrice());
        } else {
            wareObj.setCurrentCode(wareObj.getMaxUnitCode());
            wareObj.setCurrentDw(wareObj.getWareDw());
            wareObj.setCurrentPrice(wareObj.getCurrentMaxPrice());
        }
        ware.setSunitFront(wareObj.getSunitFront());//库存单位 0：大单位在前 1：小单位在前
        // CurrentCount is copied as it is; only the code, unit name and price follow sunitFront.
        ware.setCurrentCount(wareObj.getCurrentCount());//记录销售数量
        ware.setCurrentCode(wareObj.getCurrentCode());//记录大小单位
        ware.setCurrentDw(wareObj.getCurrentDw());//记录大小单位名称
        ware.setMaxSalePrice(wareObj.getMaxSalePrice());
        ware.setMinSalePrice(wareObj.getMinSalePrice());
        // The base price depends on the current code that was just set. It is S for the small-unit
        // sale price and anything else for the big-unit sale price.
        ware.setDiscountRate(MyUnitUtil.getDiscountRateByPrice(UnitCodeEnum.S == UnitCodeEnum.getByCode(wareObj.getCurrentCode()) ? wareObj.getMinSalePrice() : wareObj.getMaxSalePrice(), wareObj.getCurrentPrice()));
        ware.setCurrentPrice(wareObj.getCurrentPrice());//记录成交价格
        ware.setCurrentXstp("正常销售");//记录销售类型
        ware.setCurrentMaxPrice(wareObj.getCurrentMaxPrice());
        ware.setCurrentMinPrice(wareObj.getCurrentMinPrice());
        // The remark is reset to an empty string, while chooseWareByShoppingModel sets it to null.
        ware.setCurrentBz("");
        ware.setMaxHisPfPrice(wareObj.getMaxHisPfPrice());
        ware.setMinHisPfPrice(wareObj.getMinHisPfPrice());
        return ware;
    }


    public static void setOrder(ShopInfoBean.Data obj, String code) {
        // Empty current prices are filled from the final prices first; the barcode step after it
        // changes only unit fields, not prices.
        setOrderFinalPrice(obj);
        setSunitFrontByBarCode(obj, code);
    }


    public static void setPriceByDetail(OrderTypeEnum orderType, ShopInfoBean.Data obj, String code) {
        // Three branches by order type. When Step5Util.chooseWareModelByReturnManagerLossOut is
        // true, both prices are zeroed. Purchase and purchase-return orders use the inbound
        // prices, and any other type falls back to the final prices. code is used only on the
        // purchase branch.
        if (Step5Util.getInstance().chooseWareModelByReturnManagerLossOut(orderType)) {
            obj.setCurrentMaxPrice("0");
            obj.setCurrentMinPrice("0");
        } else if (Step5Util.getInstance().isPurchase(orderType) || Step5Util.getInstance().isPurchaseRetreat(orderType)) {
            setPurchase(obj, code);
        } else {
            setOrderFinalPrice(obj);
        }
    }

    /**
     * Only an empty price is filled, so a price already set is kept. For example, CurrentMaxPrice
     * "8" stays, while an empty CurrentMinPrice takes MinFinalPrice.
     */
    public static void setOrderFinalPrice(ShopInfoBean.Data obj) {
        if (MyStringUtil.isEmpty(obj.getCurrentMaxPrice())) {
            obj.setCurrentMaxPrice(obj.getMaxFinalPrice());
        }
        if (MyStringUtil.isEmpty(obj.getCurrentMinPrice())) {
            obj.setCurrentMinPrice(obj.getMinFinalPrice());
        }
    }


    public static void setPurchase(ShopInfoBean.Data obj, String code) {
        String max = null;
        String min = null;
        // The "1" default gives the unit conversion a rate even when the record has no HsNum.
        String hsNum = "1";

        if (MyStringUtil.isNotEmpty(obj.getHsNum())) {
            hsNum = obj.getHsNum();
        }

        // When both inbound prices pass isNotNumberNullOrZero, they are used as they are. When
        // only one passes, the other is converted from it through MyUnitUtil with hsNum. When
        // neither passes, max and min stay null.
        if (MyStringUtil.isNotNumberNullOrZero(obj.getInPrice()) && MyStringUtil.isNotNumberNullOrZero(obj.getMinInPrice())) {
            max = obj.getInPrice();
            min = obj.getMinInPrice();
        } else if (MyStringUtil.isNotNumberNullOrZero(obj.getInPrice())) {
            max = obj.getInPrice();
            min = MyUnitUtil.maxPriceToMinPrice(obj.getInPrice(), hsNum);
        } else if (MyStringUtil.isNotNumberNullOrZero(obj.getMinInPrice())) {
            min = obj.getMinInPrice();
            max = MyUnitUtil.minPriceToMaxPrice(obj.getMinInPrice(), hsNum);
        }

        // Both prices are always overwritten, so with no inbound price any earlier current prices
        // become null.
        obj.setCurrentMaxPrice(max);
        obj.setCurrentMinPrice(min);

        if (MyStringUtil.isNotEmpty(code)) {
            setSunitFrontByBarCode(obj, code);
        }

    }

    /**
     * A code equal to BeBarCode selects the small unit with sunitFront "1", and one equal to
     * PackBarCode selects the big unit with "0". BeBarCode is checked first, so a code matching
     * both picks the small unit. An unmatched or empty code leaves obj unchanged.
     */
    public static void setSunitFrontByBarCode(ShopInfoBean.Data obj, String code) {
        if (MyStringUtil.isNotEmpty(code)) {
            if (MyStringUtil.eq(code, obj.getBeBarCode())) {
                obj.setSunitFront("1");//1小单位在前
                obj.setCurrentDw(obj.getMinUnit());
                obj.setCurrentCode(MyUnitUtil.getMinUnitCode(obj.getMinUnitCode()));
            } else if (MyStringUtil.eq(code, obj.getPackBarCode())) {
                obj.setSunitFront("0");//0大单位在前
                obj.setCurrentDw(obj.getWareDw());
                obj.setCurrentCode(MyUnitUtil.getMaxUnitCode(obj.getMaxUnitCode()));
            }
        }
    }

    public static String getOrgPrice(ShopInfoBean.Data wareObj, boolean isCurrentMax) {
        // getOrgPrice, getZxPrice and getHisPrice share one rule: isCurrentMax reads the big-unit
        // field, otherwise the small-unit one, and the value is formatted by
        // MyStringUtil.getDecimal.
        if (isCurrentMax) {
            return MyStringUtil.getDecimal(wareObj.getMaxOrgPrice());
        } else {
            return MyStringUtil.getDecimal(wareObj.getMinOrgPrice());
        }
    }

    public static String getZxPrice(ShopInfoBean.Data wareObj, boolean isCurrentMax) {
        if (isCurrentMax) {
            return MyStringUtil.getDecimal(wareObj.getMaxZxPrice());
        } else {
            return MyStringUtil.getDecimal(wareObj.getMinZxPrice());
        }
    }


    public static String getHisPrice(ShopInfoBean.Data wareObj, boolean isCurrentMax) {
        if (isCurrentMax) {
            return MyStringUtil.getDecimal(wareObj.getMaxHisPfPrice());
        } else {
            return MyStringUtil.getDecimal(wareObj.getMinHisPfPrice());
        }
    }


    public static void setPriceByDetail(ShopInfoBean.Data wareObj) {
        try {
            String wareDJ;
            String maxDJ = "0";
            String minDJ = "0";
            String hsNum = "1";
            //获取接口返回商品单价
            wareDJ = wareObj.getWareDj();
            // WareDj is read as the price of the current unit and split into both unit prices. If
            // CurrentCode equals MinUnitCode, WareDj is the small price and big = WareDj × hsNum;
            // otherwise WareDj is the big price and small = WareDj ÷ hsNum. For example, WareDj
            // "2", hsNum "12" and the small unit give max 24 and min 2.
            String orderUnitCode = wareObj.getCurrentCode();
            String warMinUinCode = wareObj.getMinUnitCode();
            if (MyStringUtil.isNotEmpty(wareObj.getHsNum())) {
                hsNum = wareObj.getHsNum();
            }
            if (MyStringUtil.eq(warMinUinCode, orderUnitCode)) { //是小单位
                minDJ = wareDJ;
                // With an empty WareDj, the chosen unit's price is set empty and the other stays
                // "0".
                if (MyStringUtil.isNotEmpty(wareDJ)) {
                    // Double.valueOf throws NumberFormatException on non-numeric text. The catch
                    // passes it to MyExceptionUtil, and both current prices stay unchanged, since
                    // the setters run only after both values are computed.
                    maxDJ = MyStringUtil.getDecimal(Double.valueOf(wareDJ) * Double.valueOf(hsNum));
                }
            } else { //大单位
                maxDJ = wareDJ;
                if (MyStringUtil.isNotEmpty(wareDJ)) {
                    // This is double division, so an hsNum of "0" yields Infinity, or NaN for a
                    // zero price, rather than an exception.
                    minDJ = MyStringUtil.getDecimal(Double.valueOf(wareDJ) / Double.valueOf(hsNum));
                }
            }
            wareObj.setCurrentMaxPrice(maxDJ);
            wareObj.setCurrentMinPrice(minDJ);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }

    }


}
