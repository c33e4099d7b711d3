/*
 * Builds an object event from the given id, name and enum type code and posts it on the shared
 * event bus; a null enum throws before anything is posted.
 */
package com.zenmelio.cashier.order.ui.object.util;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.zenmelio.cashier.data.eunm.ObjectEnum;
import com.torlelio.event.ObjectEvent;

public class ObjectUtil {
    public static void postEvent(Integer id, String name, ObjectEnum objectEnum) {
        ObjectEvent event = new ObjectEvent();
        event.setId(id);
        event.setName(name);
        event.setType(objectEnum.getType());
        BusProvider.getBus().post(event);
    }
}
