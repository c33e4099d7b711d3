/*
 * Defines the bottom tabs of the home screen. Each tab has an index, a title and two Android
 * mipmap resource ids from the generated R class, one for each selection state. A tab is found by
 * index or by title, and null is returned when none matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;
import com.talvatec.qiweibao.R;

public enum HomeTabEnum {

    /**
     * The indexes run 0 to 4 in declaration order, so each type equals the constant's ordinal.
     */
    MAIN(0, "首页", R.mipmap.tab_icon_main_g, R.mipmap.tab_icon_main_b),
    SHOP(1, "商城", R.mipmap.tab_icon_shop_g, R.mipmap.tab_icon_shop_b),
    TABLE(2, "图表", R.mipmap.tab_icon_table_g, R.mipmap.tab_icon_table_b),
    MESSAGE(3, "消息", R.mipmap.tab_icon_message_g, R.mipmap.tab_icon_message_b),
    MINE(4, "我的", R.mipmap.tab_icon_mine_g, R.mipmap.tab_icon_mine_b);

    private final int type;

    private final String title;
    private final int unSelectedId;
    /**
     * This is the resource id shown when the tab is selected; unSelectedId holds the one shown
     * otherwise.
     */
    private final int selectedId;


    HomeTabEnum(Integer type, String title, int unSelectedId, int selectedId) {
        this.type = type;
        this.title=title;
        this.unSelectedId = unSelectedId;
        this.selectedId = selectedId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getUnSelectedId() {
        return unSelectedId;
    }

    public int getSelectedId() {
        return selectedId;
    }

    /**
     * The value is unboxed for the == comparison, so null must not be passed.
     */
    public static HomeTabEnum getByType(Integer value) {
        for (HomeTabEnum hte : HomeTabEnum.values()) {
            if (hte.getType() == value) {
                return hte;
            }
        }
        return null;
    }

    public static HomeTabEnum getByTitle(String value) {
        for (HomeTabEnum hte : HomeTabEnum.values()) {
            if (MyStringUtil.eq(value, hte.getTitle())) {
                return hte;
            }
        }
        return null;
    }
}
