package com.zenmelio.cashier.util;

import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for ids kept as comma-separated strings, plus a test for a missing or zero id.
 */
public class MyIdUtil {

    public static boolean isNullOrZero(Integer id) {
        // The null test runs first, so a null id is never unboxed for the comparison.
        return MyNullUtil.isNull(id) || 0 == id;
    }

    public static String getIds(String idStr, Integer id) {
        StringBuilder stringBuilder = new StringBuilder();
        // A comma goes in only after existing text: ("3,5", 7) gives "3,5,7", and an empty string
        // gives "7".
        return stringBuilder.append(MyStringUtil.isEmpty(idStr) ? "" : idStr + ",").append(id) + "";
    }

    public static List<String> getIdList(String idStr) {
        List<String> list = new ArrayList<>();
        if (MyStringUtil.isNotEmpty(idStr)) {
            String[] ids = idStr.split(",");
            for (String id : ids) {
                // Empty pieces are dropped, so "3,,5" yields ["3", "5"].
                if (MyStringUtil.isNotEmpty(id))
                    list.add(id);
            }
        }
        return list;
    }

    public static boolean isContains(String idStr, Integer id) {
        if (MyStringUtil.isNotEmpty(idStr)) {
            String[] ids = idStr.split(",");
            for (String s : ids) {
                // Stops at the first matching piece; an empty string always gives false.
                if (MyStringUtil.eq(s, id)) {
                    return true;
                }
            }
        }
        return false;
    }

}
