/*
 * Catalogs watermark uses, each with a numeric type, display name, title text, target image
 * directory from Constans and an optional query name. Lookups scan the constants in declaration
 * order, so getByType returns null for an unknown type while getByName throws.
 */
package com.torlelio.common;

import com.torlelio.utils.Constans;
import com.torlelio.utils.MyStringUtil;

public enum WaterMaskEnum {
    CAMERA(1, "水印相机", "", Constans.DIR_IMAGE_WATER_MASK_CAMERA, null),
    VISIT_STEP_SIGN_IN(2, "拜访签到", "拜访签到", Constans.DIR_IMAGE_WATER_MASK_NORMAL, null),
    VISIT_STEP_SIGN_OUT(3, "拜访签退", "拜访签退", Constans.DIR_IMAGE_WATER_MASK_NORMAL, null),
    WORK_SIGN_IN(4, "考勤签到", "考勤签到", Constans.DIR_IMAGE_WATER_MASK_ATTENDANCE, null),
    WORK_SIGN_OUT(5, "考勤签退", "考勤签退", Constans.DIR_IMAGE_WATER_MASK_ATTENDANCE, null),
    /**
     * Types are not unique: FLOW, FLOW_FB and ORDER_PIC all use 6, so getByType(6) always yields
     * FLOW, the first declared; the other two can only be found by name.
     */
    FLOW(6, "流动打卡", "流动打卡", Constans.DIR_IMAGE_WATER_MASK_FLOW, "打卡查询"),
    FLOW_FB(6, "流动拜访", "流动拜访", Constans.DIR_IMAGE_WATER_MASK_FLOW, "打卡查询"),
    ORDER_PIC(6, "订单附件", "订单附件", Constans.DIR_IMAGE_WATER_MASK_NORMAL, null),
    MY_FOOT(7, "我的足迹", "我的足迹", Constans.DIR_IMAGE_WATER_MASK_FOOT, "旅游画册"),
    VISIT_STEP_VIVID(8, "生动化检查", "", Constans.DIR_IMAGE_WATER_MASK_NORMAL, null),
    VISIT_STEP_STORAGE_CHECK(9, "库存检查", "", Constans.DIR_IMAGE_WATER_MASK_NORMAL, null);

    private final Integer type;
    private final String name;
    /**
     * Empty for CAMERA, VISIT_STEP_VIVID and VISIT_STEP_STORAGE_CHECK.
     */
    private final String title;
    private final String dir;
    /**
     * Null except for FLOW, FLOW_FB and MY_FOOT.
     */
    private final String queryName;

    WaterMaskEnum(Integer type, String name, String title, String dir, String queryName) {
        this.type = type;
        this.name = name;
        this.title = title;
        this.dir = dir;
        this.queryName = queryName;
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

    public String getTitle() {
        return title;
    }

    public String getQueryName() {
        return queryName;
    }

    public static WaterMaskEnum getByType(Integer type) {
        for (WaterMaskEnum ew : WaterMaskEnum.values()) {
            if (ew.getType() == type) {
                return ew;
            }
        }
        return null;
    }
    /**
     * Throws IllegalArgumentException on no match, unlike getByType, which returns null, so
     * callers passing free text must catch it.
     */
    public static WaterMaskEnum getByName(String name) {
        for (WaterMaskEnum ew : WaterMaskEnum.values()) {
            if (MyStringUtil.eq(name, ew.getName())) {
                return ew;
            }
        }
        throw new IllegalArgumentException("unknown type:" + name);
    }
}
