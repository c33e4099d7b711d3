/*
 * Reads and writes a few string settings through SPUtils from a lazily created shared instance.
 * These are the time the home tab was left, the sound played before scanning, and the mall URL.
 * isCanByTabActivity compares the saved time with now to decide whether the home page should fetch
 * its data again.
 */
package com.torlelio.utils;

public class MySpUtil {
    private static MySpUtil MANAGER;

    public static MySpUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MySpUtil();
        }
        return MANAGER;
    }

    private String key_tab_activity = "tab_activity";//首页最小化的开始时间


    public void saveByTabActivity() {
        // Saves the current time in milliseconds as text.
        SPUtils.setValues(key_tab_activity, System.currentTimeMillis() + "");
    }

    public void clearByTabActivity() {
        // Storing an empty string makes the next isCanByTabActivity return true.
        SPUtils.setValues(key_tab_activity, "");
    }

    public boolean isCanByTabActivity() {
        String startTime = SPUtils.getSValues(key_tab_activity);
        long current = System.currentTimeMillis();
        if (MyStringUtil.isNotEmpty(startTime)) {
            // A stored value that is not a number makes Long.valueOf throw NumberFormatException.
            // For example, a save at 1,000,000 checked at 1,200,000 gives 200,000 ms, which
            // exceeds 180,000, so the result is true.
            long start = Long.valueOf(startTime);
            long second = (current - start);

            //大于三分钟，则重新运行此页面的一些数据获取功能
            if (second > 3 * 60 * 1000) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }


    /**
     * 配置铃声
     */
    public void setRingScan(String ring) {
        SPUtils.setValues(ConstantUtils.Sp.RING_SCAN, ring);
    }

    /**
     * 扫描二维码前的声音
     */
    public String getRingScan() {
        return SPUtils.getSValues(ConstantUtils.Sp.RING_SCAN);
    }


    public void setMallUrl(String url) {
        SPUtils.setValues(ConstantUtils.Sp.MALL_URL, url);
    }

    public String getMallUrl() {
        return SPUtils.getSValues(ConstantUtils.Sp.MALL_URL);
    }
}
