package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's tab entry (com.flyco.tablayout.listener.CustomTabEntity): the
 * title and icons of one tab, as the app's own com.torlelio.listener.CustomTabEntity declares them.
 */
public interface CustomTabEntity extends com.torlelio.listener.CustomTabEntity {
}
