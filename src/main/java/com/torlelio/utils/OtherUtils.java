/*
 * pojoToMap flattens an object into a map of string parameters through fastjson. resetStepStatus
 * records the current time under KEY_STEP_STATUS_TIME in SPUtils.
 */
package com.torlelio.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 其他
 */
public class OtherUtils {

    /** 步数（走动）状态重置的时间 */
    public static final String KEY_STEP_STATUS_TIME = "step_status_time";

    private OtherUtils() {
    }

    /**
     * 对象转成请求参数：字段名 -> 值（空的不放）
     */
    public static Map<String, String> pojoToMap(Object pojo) {
        Map<String, String> map = new HashMap<>();
        // A null object gives an empty, still writable map.
        if (pojo == null) {
            return map;
        }
        // A bean becomes a JSONObject from its properties. A result of another kind, such as a
        // string or a list, is not a JSONObject, so the map stays empty.
        Object json = JSON.toJSON(pojo);
        if (json instanceof JSONObject) {
            for (Map.Entry<String, Object> entry : ((JSONObject) json).entrySet()) {
                // Null values are left out. A nested object becomes its JSON text through
                // String.valueOf.
                if (entry.getValue() != null) {
                    map.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return map;
    }

    /**
     * 有操作（签到，拜访，拍照...）后重置步数状态：记下时间，从这时起重新算没有走动的时长
     */
    public static void resetStepStatus(Context context) {
        // Stores epoch milliseconds.
        SPUtils.setLongValues(KEY_STEP_STATUS_TIME, System.currentTimeMillis());
    }
}
