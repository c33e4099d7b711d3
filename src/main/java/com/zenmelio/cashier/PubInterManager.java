/*
 * Gives callers one shared access point to the PublicInterface service looked up through AppJoint.
 * getContext and getMenuByApplyCode store the looked-up service in a field, while getAnInterface
 * returns the stored one if present and otherwise a fresh lookup without storing it.
 */
package com.zenmelio.cashier;

import android.content.Context;

import com.xm.qwb.PublicInterface;

import io.github.prototypez.appjoint.AppJoint;

public class PubInterManager {
    private PublicInterface anInterface;

    private static PubInterManager instance;

    /**
     * Synchronized, so concurrent first calls still create one instance.
     */
    public static synchronized PubInterManager getInstance() {
        if (instance == null) {
            instance = new PubInterManager();
        }
        return instance;
    }

    public PublicInterface getAnInterface() {
        if (null == anInterface) {
            return AppJoint.service(PublicInterface.class);
        } else return anInterface;
    }

    public Context getContext() {
        if (null == anInterface) {
            anInterface = AppJoint.service(PublicInterface.class);
        }
        return anInterface.getContext();
    }

    public boolean getMenuByApplyCode(String apply_code) {
        if (null == anInterface) {
            anInterface = AppJoint.service(PublicInterface.class);
        }
        return anInterface.getMenuByApplyCode(apply_code);
    }

}
