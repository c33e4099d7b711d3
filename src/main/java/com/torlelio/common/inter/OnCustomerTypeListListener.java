/*
 * Callback delivering a list of CustomerTypeBean entries in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.view.customer.model.CustomerTypeBean;

import java.util.List;

public interface OnCustomerTypeListListener {
    void onCustomerTypeListener(List<CustomerTypeBean> list);
}
