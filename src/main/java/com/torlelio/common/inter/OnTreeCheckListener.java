package com.torlelio.common.inter;

import com.torlelio.view.base.model.TreeBean;

import java.util.List;
import java.util.Map;

/**
 * 带复选框树选择
 */

public interface OnTreeCheckListener {
    /**
     * @param checked      不同部分值
     * @param UUID         不变部分值
     */
    void onTreeListener(List<TreeBean> wareTypeList, String ids, String names, Map<Integer, Integer> checked, String UUID);
}
