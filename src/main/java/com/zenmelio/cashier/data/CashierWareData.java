/*
 * Holds one page of cashier goods, with no logic beyond getters and setters. Each element keeps
 * its identity, codes and picture once. Unit name, spec, retail price, price and stock are kept
 * twice: the def-prefixed field for the default unit and the plain field for the other unit.
 * Prices and stock are strings, so parsing and null checks fall to the caller.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.common.model.PublicPicBean;
import java.util.List;

/**
 * 收银台商品分页：content 是当前页的商品；每个商品有默认单位（defUnitCode S小单位/B大单位）和另一个单位的规格、价格、库存
 */
public class CashierWareData {
    /**
     * Null until set, so check it before iterating.
     */
    private List<wareNm> content;

    public List<wareNm> getContent() {
        return content;
    }

    public void setContent(List<wareNm> content) {
        this.content = content;
    }

    /**
     * 收银台商品
     */
    public static class wareNm {
        /**
         * An int, so it reads 0 when the source leaves it out.
         */
        private int wareId;
        private String wareNm;
        private String wareCode;
        /**
         * Two separate barcode fields, each null when unset.
         */
        private String beBarCode;
        private String packBarCode;
        private PublicPicBean defWarePic;
        /**
         * S or B per the class note; it tells which unit the def-prefixed fields describe, while
         * the plain fields hold the other unit's values.
         */
        private String defUnitCode;
        private String defUnitName;
        private String unitName;
        private String defWareGg;
        private String wareGg;
        /**
         * Prices arrive as text, so turn them into BigDecimal before arithmetic; parsing a null or
         * blank value throws.
         */
        private String defWareLsPrice;
        private String wareLsPrice;
        private String defWarePrice;
        private String warePrice;
        /**
         * defStorage is stock in the default unit and storage is stock in the other, so the two
         * cannot be added without a conversion factor, which this class does not hold.
         */
        private String defStorage;
        private String storage;

        public int getWareId() {
            return wareId;
        }

        public void setWareId(int wareId) {
            this.wareId = wareId;
        }

        public String getWareNm() {
            return wareNm;
        }

        public void setWareNm(String wareNm) {
            this.wareNm = wareNm;
        }

        public String getWareCode() {
            return wareCode;
        }

        public void setWareCode(String wareCode) {
            this.wareCode = wareCode;
        }

        public String getBeBarCode() {
            return beBarCode;
        }

        public void setBeBarCode(String beBarCode) {
            this.beBarCode = beBarCode;
        }

        public String getPackBarCode() {
            return packBarCode;
        }

        public void setPackBarCode(String packBarCode) {
            this.packBarCode = packBarCode;
        }

        public PublicPicBean getDefWarePic() {
            return defWarePic;
        }

        public void setDefWarePic(PublicPicBean defWarePic) {
            this.defWarePic = defWarePic;
        }

        public String getDefUnitCode() {
            return defUnitCode;
        }

        public void setDefUnitCode(String defUnitCode) {
            this.defUnitCode = defUnitCode;
        }

        public String getDefUnitName() {
            return defUnitName;
        }

        public void setDefUnitName(String defUnitName) {
            this.defUnitName = defUnitName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getDefWareGg() {
            return defWareGg;
        }

        public void setDefWareGg(String defWareGg) {
            this.defWareGg = defWareGg;
        }

        public String getWareGg() {
            return wareGg;
        }

        public void setWareGg(String wareGg) {
            this.wareGg = wareGg;
        }

        public String getDefWareLsPrice() {
            return defWareLsPrice;
        }

        public void setDefWareLsPrice(String defWareLsPrice) {
            this.defWareLsPrice = defWareLsPrice;
        }

        public String getWareLsPrice() {
            return wareLsPrice;
        }

        public void setWareLsPrice(String wareLsPrice) {
            this.wareLsPrice = wareLsPrice;
        }

        public String getDefWarePrice() {
            return defWarePrice;
        }

        public void setDefWarePrice(String defWarePrice) {
            this.defWarePrice = defWarePrice;
        }

        public String getWarePrice() {
            return warePrice;
        }

        public void setWarePrice(String warePrice) {
            this.warePrice = warePrice;
        }

        public String getDefStorage() {
            return defStorage;
        }

        public void setDefStorage(String defStorage) {
            this.defStorage = defStorage;
        }

        public String getStorage() {
            return storage;
        }

        public void setStorage(String storage) {
            this.storage = storage;
        }
    }
}
