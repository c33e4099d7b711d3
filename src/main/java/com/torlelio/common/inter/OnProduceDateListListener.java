/*
 * Callback delivering a list of ProduceDateBatchBean entries to the caller in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.widget.model.ProduceDateBatchBean;

import java.util.List;

/**
 * 生产日期返回
 */
public interface OnProduceDateListListener {
    void onProduceDateListListener(List<ProduceDateBatchBean> list);
}
