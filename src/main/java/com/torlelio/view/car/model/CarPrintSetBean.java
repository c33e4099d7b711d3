/*
 * Holds the car-sales print settings. These are Integer switches for the barcode, the pay QR code,
 * the order QR code and the company name, address and phone, along with the company address and
 * phone text. It also keeps a pay picture as a String with a Bitmap beside it, and the returnTitle
 * and normalTitle strings. The class has only getters and setters and no logic. CarPrintSetResult
 * carries it as its data.
 */
package com.torlelio.view.car.model;

import android.graphics.Bitmap;

public class CarPrintSetBean {
    /**
     * The id is kept as a String, not a number.
     */
    private String fdId;
    /**
     * The display switches are boxed Integers, so a missing value stays null instead of 0. Check
     * for null or use equals before unboxing, or a NullPointerException is thrown.
     */
    private Integer displayBarCode;
    private Integer displayPayQrCode;
    private Integer displayOrderQrCode;
    private Integer displayCompany;
    private Integer displayCompanyAddress;
    private Integer displayCompanyTel;
    private String companyAddress;
    private String companyTel;
    /**
     * payPic and payPicBitmap are set separately. Nothing here keeps them matched, so a caller
     * that changes payPic must update the bitmap itself.
     */
    private String payPic;
    private Bitmap payPicBitmap;
    /**
     * The two title strings are separate fields with no default, and each is null until it is set.
     */
    private String returnTitle;
    private String normalTitle;

    public String getNormalTitle() {
        return normalTitle;
    }

    public void setNormalTitle(String normalTitle) {
        this.normalTitle = normalTitle;
    }

    public String getReturnTitle() {
        return returnTitle;
    }

    public void setReturnTitle(String returnTitle) {
        this.returnTitle = returnTitle;
    }

    public Integer getDisplayCompanyAddress() {
        return displayCompanyAddress;
    }

    public void setDisplayCompanyAddress(Integer displayCompanyAddress) {
        this.displayCompanyAddress = displayCompanyAddress;
    }

    public Integer getDisplayCompanyTel() {
        return displayCompanyTel;
    }

    public void setDisplayCompanyTel(Integer displayCompanyTel) {
        this.displayCompanyTel = displayCompanyTel;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public Integer getDisplayPayQrCode() {
        return displayPayQrCode;
    }

    public void setDisplayPayQrCode(Integer displayPayQrCode) {
        this.displayPayQrCode = displayPayQrCode;
    }

    public String getPayPic() {
        return payPic;
    }

    public void setPayPic(String payPic) {
        this.payPic = payPic;
    }

    public Bitmap getPayPicBitmap() {
        return payPicBitmap;
    }

    public void setPayPicBitmap(Bitmap payPicBitmap) {
        this.payPicBitmap = payPicBitmap;
    }

    public String getFdId() {
        return fdId;
    }

    public void setFdId(String fdId) {
        this.fdId = fdId;
    }

    public Integer getDisplayCompany() {
        return displayCompany;
    }

    public void setDisplayCompany(Integer displayCompany) {
        this.displayCompany = displayCompany;
    }

    public Integer getDisplayBarCode() {
        return displayBarCode;
    }

    public void setDisplayBarCode(Integer displayBarCode) {
        this.displayBarCode = displayBarCode;
    }

    public Integer getDisplayOrderQrCode() {
        return displayOrderQrCode;
    }

    public void setDisplayOrderQrCode(Integer displayOrderQrCode) {
        this.displayOrderQrCode = displayOrderQrCode;
    }

}
