/*
 * Orders ShenpiModel values by id, then zdyNm, then memberId, all ascending.
 */
package com.talvatec.cnlife.work.model;

import java.util.Comparator;

public class ShenpiModelComparator implements Comparator<ShenpiModel> {
	@Override
	public int compare(ShenpiModel s1, ShenpiModel s2) {
		// Example: equal id and zdyNm with memberId 7 versus 5 gives 2, placing the second first.
		return s1.id != s2.id ? s1.id - s2.id : 
				!(s1.zdyNm.equals(s2.zdyNm)) ? s1.zdyNm.compareTo(s2.zdyNm) : 
					s1.memberId - s2.memberId;
	}
}
