/*
 * Reads and writes app settings through the key-value interface held by PubInterManager: a
 * timestamp for the tab screen, the desktop token, the ring-scan setting, the mall URL and the
 * auto-print flag. Each getter and setter pair uses one fixed key, so a value written through a
 * setter is read back by its getter.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.ConstantUtils;

import com.torlelio.utils.MyStringUtil;

import com.zenmelio.cashier.PubInterManager;

public class MySpUtil {


    private static MySpUtil MANAGER;

    public static MySpUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MySpUtil();
        }
        return MANAGER;
    }

    private String key_tab_activity = "tab_activity";

    public void saveByTabActivity() {
        // Stores the current time in milliseconds as a string for isCanByTabActivity to compare
        // against. clearByTabActivity writes an empty string, which that check treats as never
        // recorded.
        PubInterManager.getInstance().getAnInterface().setValues(key_tab_activity, "" + System.currentTimeMillis());
    }

    public void clearByTabActivity() {
        PubInterManager.getInstance().getAnInterface().setValues(key_tab_activity, "");
    }

    /**
     * 距上次记录超过三分钟（或未记录）时返回true
     */
    public boolean isCanByTabActivity() {
        String time = PubInterManager.getInstance().getAnInterface().getSValues(key_tab_activity);
        if (MyStringUtil.isNotEmpty(time)) {
            // The limit is 3*60*1000 = 180000 ms: a stored 1000000 with now at 1180001 gives true,
            // while a gap of exactly 180000 ms gives false. A stored value that isn't a number
            // throws NumberFormatException out of this method.
            long spTime = Long.valueOf(time);
            long now = System.currentTimeMillis();
            if (now - spTime > 3 * 60 * 1000) {
                return true;
            }
            return false;
        }
        return true;
    }

    public void setDesktopToken(String token) {
        PubInterManager.getInstance().getAnInterface().setValues("KEY_CASHIER_TOKEN", token);
    }

    public String getDesktop() {
        return PubInterManager.getInstance().getAnInterface().getSValues("KEY_CASHIER_TOKEN");
    }

    public void setRingScan(String ringScan) {
        PubInterManager.getInstance().getAnInterface().setValues(ConstantUtils.Sp.RING_SCAN, ringScan);
    }

    public String getRingScan() {
        return PubInterManager.getInstance().getAnInterface().getSValues(ConstantUtils.Sp.RING_SCAN);
    }

    public void setMallUrl(String baseUrl) {
        PubInterManager.getInstance().getAnInterface().setValues(ConstantUtils.Sp.MALL_URL, baseUrl);
    }

    public String getMallUrl() {
        return PubInterManager.getInstance().getAnInterface().getSValues(ConstantUtils.Sp.MALL_URL);
    }

    public boolean isAutoPrint() {
        return PubInterManager.getInstance().getAnInterface().getBoolean(ConstantUtils.Sp.AUTO_PRINT);
    }

    public void setAutoPrint(boolean isAutoPrint) {
        PubInterManager.getInstance().getAnInterface().setBoolean(ConstantUtils.Sp.AUTO_PRINT, isAutoPrint);
    }
}
