/*
 * Payment methods, each with two integer codes: type, which equals the constant's position in
 * declaration order, and type2, a second numbering.
 */
package com.zenmelio.cashier.data.eunm;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.Objects;

public enum PayType {
    WECHAT(0, 3), ALIPAY(1, 4), CASH(2, 5), CARD(3, 2), BANK_CARD(4, 6),;

    int type;
    int type2;

    PayType(int type, int type2) {
        this.type = type;
        this.type2 = type2;
    }

    public int getType() {
        return this.type;
    }

    public int getType2() {
        return this.type2;
    }

    /**
     * Indexes values() by the code, which works because type equals each constant's ordinal:
     * from(2) gives CASH, and null gives null.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static PayType from(Integer type) {
        if (Objects.isNull(type)) {
            return null;
        }
        if (type >= 0) {
            int i = type;
        }
        return PayType.values()[type];
    }

    /**
     * Searches by type2 instead of by position: from2(2) gives CARD, and from2(0) gives null
     * because no constant has a type2 of 0.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static PayType from2(Integer type) {
        if (Objects.isNull(type)) {
            return null;
        }
        PayType[] types = PayType.values();
        for (PayType type1 : types) {
            if (Objects.equals(type1.getType2(), type)) {
                return type1;
            }
        }
        return null;
    }
}
