/*
 * Holds the current member's delivery roles as five independent flags.
 * PDelivery.getMemberIsPickOrDriver parses it from the server reply and stores it through
 * DeliveryUtil.setDeliveryMember before asking the screen to build its tabs. Nothing here ties the
 * flags together, so a member may hold several roles at once, and any flag not set stays false.
 */
package com.torlelio.view.delivery.model;

import com.torlelio.view.base.model.BaseBean;

public class DeliveryMemberResult extends BaseBean {


    private boolean pick;//是否为拣货员 false 不是，true 是
    private boolean driver;//是否配送员 false 不是，true 是
    private boolean audit;//是否审核权限 false 不是，true 是
    private boolean stkout;//是否出库权限 false 不是，true 是
    private boolean admin;//是否是最高权限

    public boolean isPick() {
        return pick;
    }

    public void setPick(boolean pick) {
        this.pick = pick;
    }

    public boolean isDriver() {
        return driver;
    }

    public void setDriver(boolean driver) {
        this.driver = driver;
    }

    public boolean isAudit() {
        return audit;
    }

    public void setAudit(boolean audit) {
        this.audit = audit;
    }

    public boolean isStkout() {
        return stkout;
    }

    public void setStkout(boolean stkout) {
        this.stkout = stkout;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }
}
