/*
 * Supplies a tab's title plus its selected and unselected drawable resource ids.
 */
package com.torlelio.listener;

import androidx.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
