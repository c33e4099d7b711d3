/*
 * Holds print settings read from a response: an id, several display switches, a pay picture
 * reference, company address and phone, and two titles. The switches are Integer, so a missing
 * value stays null rather than becoming 0. The sample shows four switches as 1 and the address and
 * phone switches as null. payPicBitmap is not in the sample response and is filled only through
 * its setter.
 */
package com.zenmelio.cashier.data;

import android.graphics.Bitmap;

public class CarPrintSetBean {


    /**
     * fdId : 70AA30FF97A74E0E8BE45ED9252915D0
     * displayCompany : 1
     * displayBarCode : 1
     * displayOrderQrCode : 1
     * displayPayQrCode : 1
     * payPic : null
     * displayCompanyAddress : null
     * displayCompanyTel : null
     * companyAddress : null
     * companyTel : null
     * normalTitle : null
     * returnTitle : null
     */

    private String  fdId;
    /**
     * These switches are nullable, so comparing one after auto-unboxing throws a
     * NullPointerException when the value is null; check for null first.
     */
    private Integer displayCompany;
    private Integer displayBarCode;
    private Integer displayOrderQrCode;
    private Integer displayPayQrCode;
    /**
     * payPic is text, null in the sample, while payPicBitmap holds an image object; nothing in
     * this class keeps the two in step.
     */
    private String  payPic;
    private Bitmap  payPicBitmap;
    private Integer displayCompanyAddress;
    private Integer displayCompanyTel;
    /**
     * Company address and phone text, both null in the sample; the display switches above
     * accompany them.
     */
    private String  companyAddress;
    private String  companyTel;
    /**
     * Title text, null in the sample; the class supplies no fallback when it is missing.
     */
    private String  normalTitle;
    private String  returnTitle;

    public String getNormalTitle () {
        return normalTitle;
    }

    public void setNormalTitle (String normalTitle) {
        this.normalTitle = normalTitle;
    }

    public String getReturnTitle () {
        return returnTitle;
    }

    public void setReturnTitle (String returnTitle) {
        this.returnTitle = returnTitle;
    }

    public Integer getDisplayCompanyAddress () {
        return displayCompanyAddress;
    }

    public void setDisplayCompanyAddress (Integer displayCompanyAddress) {
        this.displayCompanyAddress = displayCompanyAddress;
    }

    public Integer getDisplayCompanyTel () {
        return displayCompanyTel;
    }

    public void setDisplayCompanyTel (Integer displayCompanyTel) {
        this.displayCompanyTel = displayCompanyTel;
    }

    public String getCompanyAddress () {
        return companyAddress;
    }

    public void setCompanyAddress (String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyTel () {
        return companyTel;
    }

    public void setCompanyTel (String companyTel) {
        this.companyTel = companyTel;
    }

    public Integer getDisplayPayQrCode () {
        return displayPayQrCode;
    }

    public void setDisplayPayQrCode (Integer displayPayQrCode) {
        this.displayPayQrCode = displayPayQrCode;
    }

    public String getPayPic () {
        return payPic;
    }

    public void setPayPic (String payPic) {
        this.payPic = payPic;
    }

    public Bitmap getPayPicBitmap () {
        return payPicBitmap;
    }

    public void setPayPicBitmap (Bitmap payPicBitmap) {
        this.payPicBitmap = payPicBitmap;
    }

    public String getFdId () {
        return fdId;
    }

    public void setFdId (String fdId) {
        this.fdId = fdId;
    }

    public Integer getDisplayCompany () {
        return displayCompany;
    }

    public void setDisplayCompany (Integer displayCompany) {
        this.displayCompany = displayCompany;
    }


    public Integer getDisplayBarCode () {
        return displayBarCode;
    }

    public void setDisplayBarCode (Integer displayBarCode) {
        this.displayBarCode = displayBarCode;
    }

    public Integer getDisplayOrderQrCode () {
        return displayOrderQrCode;
    }

    public void setDisplayOrderQrCode (Integer displayOrderQrCode) {
        this.displayOrderQrCode = displayOrderQrCode;
    }

}
