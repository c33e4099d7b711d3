/*
 * Groups ware search criteria: a cid, paging, type, name, a dialog flag, three selection enums and
 * the tag, stock and exclusion strings below. No accessors are declared, so outside code reaches
 * the private fields only through reflection.
 */
package com.torlelio.view.ware.model;

import com.torlelio.common.ChooseWareRequestEnum;
import com.torlelio.common.ChooseWareTypeEnum;
import com.torlelio.common.WareCatalogTypeEnum;

public class WareQuery {
    private String cid;
    /**
     * pageNo and pageSize are primitive ints, so unset values read as 0, and isShowDialog reads as
     * false.
     */
    private int pageNo;
    private int pageSize;
    private String wareType;
    private String  wareNm;
    private boolean isShowDialog;
    private WareCatalogTypeEnum wareCatalogTypeEnum;
    private ChooseWareRequestEnum chooseWareRequestEnum;
    private ChooseWareTypeEnum chooseWareTypeEnum;

    /**
     * 是否tag产品 */
    private String tagWare;

    /**
     * 库存id */
    private String stkId;

    /**
     * 不包括哪些作为 */
    private String noCompany;

}
