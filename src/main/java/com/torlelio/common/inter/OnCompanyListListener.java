/*
 * Callback delivering a list of SearchCompanyBean.Company entries in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.view.company.model.SearchCompanyBean;

import java.util.List;

public interface OnCompanyListListener {
    void onCompanyListListener(List<SearchCompanyBean.Company> list);
}
