/*
 * Callback interface that delivers a list of QueryXstypeBean.QueryXstype items to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.zenmelio.cashier.model.QueryXstypeBean;

import java.util.List;

/**
 * 描述         销售类型
 **/
public interface OnSaleTypeListener {
    void onSaleTypeListener(List<QueryXstypeBean.QueryXstype>queryXstypeList);
}
