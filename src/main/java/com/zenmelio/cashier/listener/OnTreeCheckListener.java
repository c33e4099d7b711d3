/*
 * Callback passing a TreeBean list, the strings tId and tName, an Integer-to-Integer map and a
 * path.
 */
package com.zenmelio.cashier.listener;

import com.zenmelio.cashier.data.TreeBean;

import java.util.List;
import java.util.Map;

public interface OnTreeCheckListener {

    void onTreeListener(List<TreeBean> list, String tId, String tName, Map<Integer, Integer> checkedIdMap, String path);
}
