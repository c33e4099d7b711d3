/*
 * Callback delivering a list of McTagAllBean entries in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.view.customer.model.McTagAllBean;

import java.util.List;

public interface OnMcTagAllListener {
    void OnMcTagAllListener(List<McTagAllBean> list);
}
