/*
 * A bus event that carries one HelpChooseMemberBean item to a receiver, with its tag fixed at 0.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.torlelio.view.help.model.HelpChooseMemberBean;

public class HelpChooseMemberEvent implements IBus.IEvent {
    /**
     * Stays null until setItem is called, and only the reference is stored, not a copy.
     */
    private HelpChooseMemberBean item;

    public HelpChooseMemberBean getItem() {
        return item;
    }

    public void setItem(HelpChooseMemberBean item) {
        this.item = item;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
