/*
 * Callback delivering a list of StorageBean.Storage items together with an isMore flag.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.stk.StorageBean;

import java.util.List;

public interface OnStorageListener {
    void onStorageListener(List<StorageBean.Storage> list,  boolean isMore);
}
