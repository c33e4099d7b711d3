/*
 * Builds an ObjectEvent from the id, the name and the ObjectEnum's type value, then posts it on
 * the shared BusProvider bus.
 */
package com.torlelio.view.object.util;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.torlelio.common.ObjectEnum;
import com.torlelio.event.ObjectEvent;

public class ObjectUtil {
    public static void postEvent(Integer id,String name,ObjectEnum objectEnum){
        // 发布id
        ObjectEvent event = new ObjectEvent();
        event.setId(id);
        event.setName(name);
        event.setType(objectEnum.getType());
        BusProvider.getBus().post(event);
    }
}
