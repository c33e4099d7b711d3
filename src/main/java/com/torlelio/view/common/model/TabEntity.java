/*
 * Fixed tab description for FlycoTabLayout: the constructor stores a title and two icon ints,
 * which the CustomTabEntity getters return unchanged.
 */
package com.torlelio.view.common.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 标签页：标题和选中、未选中图标
 */
public class TabEntity implements CustomTabEntity {
    /**
     * The fields are public and mutable, so writing to them after construction changes what the
     * getters report.
     */
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    public String getTabTitle() {
        return title;
    }

    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
