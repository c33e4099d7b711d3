/*
 * Picks the storage for a return: a selected storage (isSelect "2") first, otherwise the first
 * retreat-type storage, otherwise null.
 */
package com.torlelio.utils;

import com.torlelio.common.SaleCarEnum;
import com.torlelio.view.stk.StorageBean;

import java.util.List;

/**
 * 仓库工具类
 * <p>
 * isSelect 为 "2" 表示选中仓库
 */
public class MyStorageUtil {

    /**
     * 有优先级：1.选中的仓库 > 2.退货仓
     */
    public static StorageBean.Storage getNormalReturnStorage(List<StorageBean.Storage> storages) {
        StorageBean.Storage storage = null;

        boolean lookingForRetreat = true;
        // The first retreat storage is kept as a fallback until a selected one replaces it and
        // ends the loop. [retreat A, selected B] gives B, and [retreat A, other C] gives A; a null
        // list throws.
        for (StorageBean.Storage temp : storages) {
            if (lookingForRetreat && SaleCarEnum.retreat == SaleCarEnum.getByType(temp.getSaleCar())) {
                lookingForRetreat = false;
                storage = temp;
            }

            if (MyStringUtil.eq("2",temp.getIsSelect())) {//选中
                storage = temp;
                break;
            }
        }

        return storage;
    }
}
