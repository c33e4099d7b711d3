/*
 * Orders FragmentTwoBean values by mId ascending, then by name.
 */
package com.talvatec.cnlife.work.model;

import java.util.Comparator;

public class FragmentTwoComparator implements Comparator<FragmentTwoBean> {
	@Override
	public int compare(FragmentTwoBean s1, FragmentTwoBean s2) {
		// The last branch is only reached when mId and name both match, so it yields 0.
		return s1.mId != s2.mId ? s1.mId - s2.mId : !(s1.name.equals(s2.name)) ? s1.name.compareTo(s2.name) : s1.mId - s2.mId;
	}
}
