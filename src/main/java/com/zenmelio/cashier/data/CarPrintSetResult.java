package com.zenmelio.cashier.data;

import com.torlelio.view.car.model.CarPrintSetBean;

import com.torlelio.view.base.model.BaseBean;

/**
 * Wraps the print settings documented above in data. data is null when the server sends none.
 */
public class CarPrintSetResult extends BaseBean {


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

    private CarPrintSetBean data;

    public CarPrintSetBean getData () {
        return data;
    }

    public void setData (CarPrintSetBean data) {
        this.data = data;
    }


}
