/*
 * Callback that delivers a list of StorageBean.Storage entries and a boolean flag.
 */
package com.torlelio.common.inter;

import com.torlelio.view.stk.StorageBean;

import java.util.List;

public interface OnStorageListener {
    void onStorageListener(List<StorageBean.Storage> storageList, boolean fromWhere);
}
