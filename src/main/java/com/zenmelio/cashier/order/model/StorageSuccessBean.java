/*
 * Wraps a response that carries one PosStorage record in posStorage, next to the BaseBean fields.
 */
package com.zenmelio.cashier.order.model;

import com.torlelio.view.base.model.BaseBean;

public class StorageSuccessBean extends BaseBean {


    private PosStorage posStorage;

    public PosStorage getPosStorage() {
        return posStorage;
    }

    public void setPosStorage(PosStorage posStorage) {
        this.posStorage = posStorage;
    }
}
