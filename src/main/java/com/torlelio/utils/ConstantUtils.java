/*
 * Shared constants and process-wide mutable flags, all read through static access: a fixed
 * sales-type label, the IS_APPLY_NEW and IS_STK_CHECK switches, the BFHF_TYPE string and the
 * DEL_PIC_LIST of temporary picture paths. The flags and the list are plain static fields without
 * final, so any code can change them, and every class in the process sees the change until the
 * process ends. The nested Sp class only names SharedPreferences keys and holds no values itself.
 */
package com.torlelio.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常量
 */
public class ConstantUtils {

    /** 正常销售的销售类型 */
    public static final String NORMAL_XSTP = "正常销售";

    /** 是否新版应用（数据权限用新的应用编码） */
    public static boolean IS_APPLY_NEW = true;

    /** 盘点：true盘点单，false盘点（批次） */
    public static boolean IS_STK_CHECK = true;

    /** 拜访回访的类型 */
    public static String BFHF_TYPE = "";

    /** 要删除的图片（压缩，水印后的临时文件） */
    public static List<String> DEL_PIC_LIST = new ArrayList<>();

    /**
     * SharedPreferences的key（含{userId}，{companyId}的按当前用户和公司分开存）
     */
    public static class Sp {
        /**
         * This key and the others down to UPLOAD_SERVICE have no placeholder, so each holds one
         * value for the whole install, shared by every user and company that logs in on the
         * device.
         */
        public static final String PRIVACY = "privacy";
        public static final String GUIDE = "guide";
        public static final String LOGIN_BASE_URL = "login_base_url";
        public static final String UPLOAD_SERVICE = "upload_service";
        /**
         * Only {companyId} appears here, so once it is filled in, every user of the same company
         * shares one stored config, while different companies get separate entries.
         */
        public static final String SYS_CONFIG = "sys_config_{companyId}";
        /**
         * The braces are plain text in the string, so a caller has to replace {companyId} and
         * {userId} before use, or every account would read and write the same entry.
         */
        public static final String APP_LIST_NEW = "app_list_new_{companyId}_{userId}";
        public static final String APP_LIST_CHILDREN = "app_list_children_{companyId}_{userId}";
        public static final String APP_LIST_CHILDREN_NORMAL = "app_list_children_normal_{companyId}_{userId}";
        public static final String MALL_URL = "mall_url";
        /**
         * Kept under a separate key from CAR_DEFAULT_STORAGE_NAME, so writing one leaves the other
         * unchanged; update both together to keep them in step.
         */
        public static final String CAR_DEFAULT_STORAGE = "car_default_storage";
        public static final String CAR_DEFAULT_STORAGE_NAME = "car_default_storage_name";
        public static final String CHOOSE_WARE_PIC_SHOW = "choose_ware_pic_show";
        public static final String STORAGE_ZERO = "storage_zero";
        public static final String ADD_WARE_MODEL = "add_ware_model";
        public static final String SORT_CAR_MODEL = "sort_car_model";
        public static final String TRACK_UPLOAD_STATUS = "track_upload_status";
        public static final String TRACK_UPLOAD_OUT_STATUS = "track_upload_out_status";
        public static final String TRACK_UPLOAD_MIN = "track_upload_min";
        public static final String CUSTOMER_LONGITUDE = "customer_longitude";
        public static final String CUSTOMER_LATITUDE = "customer_latitude";
        public static final String SHOP_AUTO_PRINT_ORDER = "shop_auto_print_order";
        public static final String SHOP_AUTO_PRINT_BLE = "shop_auto_print_ble";
        public static final String AUTO_PRINT = "auto_print";
        public static final String RING_SCAN = "ring_scan";
        public static final String WARE_STAR_NORMAL_SCAN_BAR_CODE = "ware_star_normal_scan_bar_code";
        public static final String CASHIER_COMPANY_NAME = "cashier_company_name";
        public static final String NORMAL_SHOP_COMPANY_ID = "normal_shop_company_id";
        public static final String VOICE_CONFIG = "voice_config";
        public static final String STK_CHECK_NORMAL_TAB = "stk_check_normal_tab";
        public static final String STK_CHECK_IS_PC_SINGLE = "stk_check_is_pc_single";
        public static final String STK_CHECK_IS_PC_MULTIPLE = "stk_check_is_pc_multiple";
        public static final String OPEN_SMALL_PRICE = "open_small_price";
    }
}
