/*
 * Holds one ware-type filter as a plain string; initByWareManager fills it with the name of
 * WareCatalogTypeEnum.STK_WARE.
 */
package com.torlelio.widget.dialog.search;

public class SearchWareIsTypeBean {
    private String wareIsType;

    /**
     * Leaves wareIsType null until the setter is called.
     */
    public SearchWareIsTypeBean() {
    }

    /**
     * @param wareIsType 商品类型 WareCatalogTypeEnum 枚举名称
     */
    public SearchWareIsTypeBean(String wareIsType) {
        this.wareIsType = wareIsType;
    }

    public String getWareIsType() {
        return wareIsType;
    }

    public void setWareIsType(String wareIsType) {
        this.wareIsType = wareIsType;
    }
}
