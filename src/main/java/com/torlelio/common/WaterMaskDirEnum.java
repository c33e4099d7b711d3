/*
 * Pairs each watermark source, a numeric type plus a display name, with its image directory
 * constant from Constans, found by type or by name.
 */
package com.torlelio.common;

import com.torlelio.utils.Constans;
import com.torlelio.utils.MyStringUtil;

public enum WaterMaskDirEnum {
    CAMERA(1, "水印相机", Constans.DIR_IMAGE_WATER_MASK_CAMERA),
    FLOW(2, "流动打卡", Constans.DIR_IMAGE_WATER_MASK_FLOW);

    private final Integer type;
    private final String name;
    private final String dir;

    WaterMaskDirEnum(Integer type, String name, String dir) {
        this.type = type;
        this.name = name;
        this.dir = dir;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDir() {
        return dir;
    }

    /**
     * Compares with == after unboxing type, so a null argument throws NullPointerException; an
     * unknown value such as 3 returns null.
     */
    public static WaterMaskDirEnum getByType(Integer type) {
        for (WaterMaskDirEnum ew : WaterMaskDirEnum.values()) {
            if (ew.getType() == type) {
                return ew;
            }
        }
        return null;
    }
    /**
     * Matches the name through MyStringUtil.eq and returns null rather than throwing when nothing
     * matches.
     */
    public static WaterMaskDirEnum getByName(String name) {
        for (WaterMaskDirEnum ew : WaterMaskDirEnum.values()) {
            if (MyStringUtil.eq(name, ew.getName())) {
                return ew;
            }
        }
        return null;
    }
}
