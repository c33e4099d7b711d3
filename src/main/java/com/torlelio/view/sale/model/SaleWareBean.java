/*
 * Holds one ware line of a sale bill, used by both SaleBean lists, as a mutable bean whose
 * accessors pass values through unchanged. Quantity and price are BigDecimal, but salePrice, amt
 * and discountRate are strings, so the class does no arithmetic, and a caller computing or
 * checking amt must parse and convert the values itself. It also carries several sort fields, unit
 * names and codes for both units, bar codes and a primitive bgColor1 flag.
 */
package com.torlelio.view.sale.model;

import java.math.BigDecimal;

public class SaleWareBean {

    /**
     * qty and price may be null until set, so qty.multiply(price) throws NullPointerException on a
     * fresh line. The product's scale is the sum of both scales; for example, 2.5 times 3.00 gives
     * 7.500.
     */
    private BigDecimal qty;
    /**
     * tag is an Integer and may be null; nothing here ties it to the sort strings below.
     */
    private Integer tag;
    /**
     * Per-line checkWare and checkWareRed have the same names and types as the header fields in
     * SaleBean, but no code here copies values between them.
     */
    private Integer checkWare;
    private Integer checkWareRed;
    private Integer wareId;
    private String wareNm;
    private String unitName;
    private BigDecimal price;
    private String remarks;
    /**
     * sort, minSort, sortCode, minSortCode and wareTypeSort are text, so ordering by them is
     * lexicographic: "10" sorts before "9" unless a caller parses them.
     */
    private String sort;
    private String minSort;
    private String sortCode;
    private String minSortCode;
    private String wareTypeSort;
    private String wareGg;
    private String xsTp;
    private String productDate;
    /**
     * salePrice is text beside the BigDecimal price; the two are not synchronised, so a line can
     * hold different values in each.
     */
    private String salePrice;
    /**
     * Stored as text with no range check; any value, including an empty string, is kept as given.
     */
    private String discountRate;
    private String beUnit;
    private String packBarCode;
    private String minUnitCode;
    private String beBarCode;
    /**
     * Primitive boolean, false until set; unlike the Integer flags, it has no null state.
     */
    private boolean bgColor1;
    private String waretype;
    /**
     * maxUnitName and minUnitName sit beside maxUnitCode, minUnitCode and minUnit. Each setter
     * changes only its own field, so a name and its code can drift apart.
     */
    private String maxUnitName;
    private String minUnitName;
    private String hsNum;
    /**
     * Integer id, whereas PurchaseSubInput and PurchaseSubNewBean keep id as text.
     */
    private Integer id;
    private String minWareGg;
    private String minUnit;
    private String wareDw;
    /**
     * amt is text here but a BigDecimal in PurchaseOrderSubBean; nothing recomputes it from qty
     * and price.
     */
    private String amt;
    private String maxUnitCode;

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }


    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }


    public Integer getCheckWare() {
        return checkWare;
    }

    public void setCheckWare(Integer checkWare) {
        this.checkWare = checkWare;
    }


    public Integer getCheckWareRed() {
        return checkWareRed;
    }

    public void setCheckWareRed(Integer checkWareRed) {
        this.checkWareRed = checkWareRed;
    }


    public Integer getWareId() {
        return wareId;
    }

    public void setWareId(Integer wareId) {
        this.wareId = wareId;
    }


    public String getWareNm() {
        return wareNm;
    }

    public void setWareNm(String wareNm) {
        this.wareNm = wareNm;
    }


    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }


    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }


    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }


    public String getMinSort() {
        return minSort;
    }

    public void setMinSort(String minSort) {
        this.minSort = minSort;
    }


    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }


    public String getMinSortCode() {
        return minSortCode;
    }

    public void setMinSortCode(String minSortCode) {
        this.minSortCode = minSortCode;
    }


    public String getWareTypeSort() {
        return wareTypeSort;
    }

    public void setWareTypeSort(String wareTypeSort) {
        this.wareTypeSort = wareTypeSort;
    }


    public String getWareGg() {
        return wareGg;
    }

    public void setWareGg(String wareGg) {
        this.wareGg = wareGg;
    }


    public String getXsTp() {
        return xsTp;
    }

    public void setXsTp(String xsTp) {
        this.xsTp = xsTp;
    }


    public String getProductDate() {
        return productDate;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }


    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }


    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }


    public String getBeUnit() {
        return beUnit;
    }

    public void setBeUnit(String beUnit) {
        this.beUnit = beUnit;
    }


    public String getPackBarCode() {
        return packBarCode;
    }

    public void setPackBarCode(String packBarCode) {
        this.packBarCode = packBarCode;
    }


    public String getMinUnitCode() {
        return minUnitCode;
    }

    public void setMinUnitCode(String minUnitCode) {
        this.minUnitCode = minUnitCode;
    }


    public String getBeBarCode() {
        return beBarCode;
    }

    public void setBeBarCode(String beBarCode) {
        this.beBarCode = beBarCode;
    }


    /**
     * The is prefix makes the JavaBeans property name bgColor1.
     */
    public boolean isBgColor1() {
        return bgColor1;
    }

    public void setBgColor1(boolean bgColor1) {
        this.bgColor1 = bgColor1;
    }


    public String getWaretype() {
        return waretype;
    }

    public void setWaretype(String waretype) {
        this.waretype = waretype;
    }


    public String getMaxUnitName() {
        return maxUnitName;
    }

    public void setMaxUnitName(String maxUnitName) {
        this.maxUnitName = maxUnitName;
    }


    public String getMinUnitName() {
        return minUnitName;
    }

    public void setMinUnitName(String minUnitName) {
        this.minUnitName = minUnitName;
    }


    public String getHsNum() {
        return hsNum;
    }

    public void setHsNum(String hsNum) {
        this.hsNum = hsNum;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public String getMinWareGg() {
        return minWareGg;
    }

    public void setMinWareGg(String minWareGg) {
        this.minWareGg = minWareGg;
    }


    public String getMinUnit() {
        return minUnit;
    }

    public void setMinUnit(String minUnit) {
        this.minUnit = minUnit;
    }


    public String getWareDw() {
        return wareDw;
    }

    public void setWareDw(String wareDw) {
        this.wareDw = wareDw;
    }


    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }


    public String getMaxUnitCode() {
        return maxUnitCode;
    }

    public void setMaxUnitCode(String maxUnitCode) {
        this.maxUnitCode = maxUnitCode;
    }

}
