/*
 * Holds the filters and paging for a ware list request: business type, an image flag, status,
 * name, type, isType, type and direction. page starts at 1 and rows at 20.
 */
package com.torlelio.view.ware.model.param;

public class WarePageQuery {
    private String businessType;/*1 买货 2 卖货 3 买货卖货*/
    private Boolean isLoadImage;
    private String status;
    private String wareNm;
    private String  waretype;
    private String  isType;
    private String type;
    private String direction;

    /**
     * These defaults hold only until a setter runs; setPage(null) or setRows(null) replaces them
     * with null.
     */
    private Integer page =1;
    private Integer rows =20;



    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * getLoadImage/setLoadImage and getIsLoadImage/setIsLoadImage both use the one isLoadImage
     * field, so bean tools see two properties, loadImage and isLoadImage, over the same value.
     */
    public Boolean getLoadImage() {
        return isLoadImage;
    }

    public void setLoadImage(Boolean loadImage) {
        isLoadImage = loadImage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWareNm() {
        return wareNm;
    }

    public void setWareNm(String wareNm) {
        this.wareNm = wareNm;
    }

    public String getWaretype() {
        return waretype;
    }

    public void setWaretype(String waretype) {
        this.waretype = waretype;
    }

    /**
     * Because of the shared field, a value set through setLoadImage is read back here, and the
     * other way round.
     */
    public Boolean getIsLoadImage() {
        return isLoadImage;
    }

    public void setIsLoadImage(Boolean loadImage) {
        isLoadImage = loadImage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }


    public Integer getRows() {
        return rows;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public String getIsType() {
        return isType;
    }

    public void setIsType(String isType) {
        this.isType = isType;
    }
}
