package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's tab entry (com.flyco.tablayout.listener.CustomTabEntity): the
 * title of one tab and its icons when selected and not.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
