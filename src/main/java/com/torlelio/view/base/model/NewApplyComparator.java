/*
 * Orders ApplyBean items by ascending getMeApplySort value, then by applyName in natural String
 * order, then by the sort field as the last tiebreak.
 */
package com.torlelio.view.base.model;

import java.util.Comparator;

/**
 * 先按自定义排序，再按名称，最后按默认排序
 */
public class NewApplyComparator implements Comparator<ApplyBean> {
    @Override
    public int compare(ApplyBean o1, ApplyBean o2) {
        if (o1.getMeApplySort() != o2.getMeApplySort()) {
            return o1.getMeApplySort() - o2.getMeApplySort();
        } else {
            if (!o1.applyName.equals(o2.applyName)) {
                return o1.applyName.compareTo(o2.applyName);
            } else {
                // Reached only when the custom sort and name both match; for example, sort 3
                // against 5 gives -2, placing o1 first.
                return o1.sort - o2.sort;
            }
        }
    }
}
