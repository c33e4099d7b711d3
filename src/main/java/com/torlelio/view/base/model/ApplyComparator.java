/*
 * Orders ApplyBean items by ascending sort value, then by applyName in natural String order; beans
 * that match on both compare as equal.
 */
package com.torlelio.view.base.model;

import java.util.Comparator;

public class ApplyComparator implements Comparator<ApplyBean> {

    @Override
    public int compare(ApplyBean o1, ApplyBean o2) {
        if (o1.sort != o2.sort) {
            return o1.sort - o2.sort;
        } else {
            if (!o1.applyName.equals(o2.applyName)) {
                return o1.applyName.compareTo(o2.applyName);
            } else {
                // Reached only when sort and applyName both match, so this always yields zero.
                return o1.sort - o2.sort;
            }
        }
    }
}
