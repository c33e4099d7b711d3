/*
 * Static helpers for integer IDs kept as comma-separated strings and for tree IDs that carry a
 * group-type offset. getTreeIdByGroupType adds the numeric group type times 100000 to a raw ID and
 * getIdByGroupType subtracts it again. isGroupByFav and isGroupByOffen apply the same subtraction
 * to a TreeBean and test fixed-group nodes for raw IDs 2 and 1.
 */
package com.torlelio.utils;

import com.torlelio.common.GroupTypeEnum;
import com.torlelio.view.base.model.TreeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @category ID工具类
 */

public class MyIdUtil {

    /**
     * True when id is null or equals 0; the null check runs first, so the unboxing in the
     * comparison never sees null.
     */
    public static boolean isNullOrZero(Integer id) {
        return MyNullUtil.isNull(id) || 0 == id;
    }

    /**
     * 拼接id，用逗号分隔
     *
     * @param ids
     * @param model 针对整型号的ID
     */
    public static String getIds(String ids, Integer model) {
        // An empty ids starts a new list, otherwise model is appended after a comma, e.g. "29,30"
        // with 39 gives "29,30,39"; a null model is appended as the text "null".
        if (MyStringUtil.isEmpty(ids)) {
            ids = model + "";
        } else {
            ids = ids + "," + model;
        }
        return ids;
    }


    /**
     * 将ID字符串 转换成数组 （String 类型）
     * 29,30,39, -> list("29","30","39")
     *
     * @param ids
     */
    public static List<String> getIdList(String ids) {
        List<String> idItems = new ArrayList<String>();
        if (MyStringUtil.isNotEmpty(ids)) {
            // Empty pieces from leading or doubled commas are dropped, so ",29,,30," yields
            // ["29","30"].
            for (String id : ids.split(",")) {
                if (MyStringUtil.isNotEmpty(id)) {
                    idItems.add(id);
                }
            }
        }
        return idItems;
    }

    /**
     * @param ids
     * @param id
     * @method 判断是否包含该ID
     */
    public static boolean isContains(String ids, Integer id) {
        // An empty ids returns false without splitting; otherwise each element is compared with id
        // through MyStringUtil.eq.
        if (MyStringUtil.isNotEmpty(ids)) {
            String[] idArr = ids.split(",");
            for (String value : idArr) {
                if (MyStringUtil.eq(value, id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param id
     * @param groupType 组类型
     * @method 根据原生的ID 获取 该组的编号
     */
    public static int getTreeIdByGroupType(int id, String groupType) {
        GroupTypeEnum g = GroupTypeEnum.getByType(groupType);
        // Unknown group types and WARE_TYPE_KIND keep the raw id; any other known type shifts it,
        // e.g. id 5 with type "3" becomes 300005, which needs groupType to parse as an integer.
        if (MyNullUtil.isNotNull(g) && g != GroupTypeEnum.WARE_TYPE_KIND) {
            id = id + Integer.valueOf(groupType) * 100000;
        }
        return id;
    }

    /**
     * 获取记录真实的ID (Tree)
     *
     * @param id
     * @param groupType 组类型
     */
    public static String getIdByGroupType(int id, String groupType) {
        GroupTypeEnum g = GroupTypeEnum.getByType(groupType);
        // Reverses getTreeIdByGroupType under the same condition, e.g. 300005 with type "3" gives
        // "5".
        if (MyNullUtil.isNotNull(g) && g != GroupTypeEnum.WARE_TYPE_KIND) {
            id = id - Integer.valueOf(groupType) * 100000;
        }
        return id + "";
    }

    /**
     * 判断是否为收藏 分组
     *
     * @param treeBean
     */
    public static boolean isGroupByFav(TreeBean treeBean) {
        GroupTypeEnum g = GroupTypeEnum.getByType(treeBean.getGroupType());
        // Only a FIXED_GROUP node whose raw id, after removing groupType*100000, compares equal to
        // 2 counts.
        if (MyNullUtil.isNotNull(g)
                && (g == GroupTypeEnum.FIXED_GROUP)
                && MyStringUtil.eq(2, (treeBean.get_id() - Integer.valueOf(treeBean.getGroupType()) * 100000))//收藏
        ) {
            return true;
        }
        return false;
    }

    /**
     * Same test as isGroupByFav with raw id 1, but a null treeBean returns false instead of being
     * dereferenced.
     */
    public static boolean isGroupByOffen(TreeBean treeBean) {
        if (treeBean != null) {
            GroupTypeEnum g = GroupTypeEnum.getByType(treeBean.getGroupType());
            if (MyNullUtil.isNotNull(g)
                    && (g == GroupTypeEnum.FIXED_GROUP)
                    && MyStringUtil.eq(1, (treeBean.get_id() - Integer.valueOf(treeBean.getGroupType()) * 100000))//常用
            ) {
                return true;
            }
        }
        return false;
    }
}
