/*
 * Response wrapper on BaseBean whose data field holds one ScanPayResultData, with a toString that
 * prints only that field.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.base.model.BaseBean;

public class ScanPayResult extends BaseBean {

    public ScanPayResultData getData() {
        return data;
    }

    public void setData(ScanPayResultData data) {
        this.data = data;
    }

    private ScanPayResultData data;

    /**
     * Delegates to data's own toString and prints data=null when unset; fields inherited from
     * BaseBean are left out.
     */
    @Override
    public String toString() {
        return "ScanPayResult{" +
                "data=" + data +
                '}';
    }
}
