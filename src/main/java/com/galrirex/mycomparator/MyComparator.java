package com.galrirex.mycomparator;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders match maps by "timestamplong", then by "match_id"; two maps are equal only when they
 * have the same match_id, so a TreeSet keeps one entry per match.
 */
public class MyComparator<T extends Map<String, String>> implements Comparator<T> {

	@Override
	public int compare(T lhs, T rhs) {
		String id1 = lhs.get("match_id");
		String id2 = rhs.get("match_id");
		// Same ids are checked before any parsing, so duplicates are matched even without a valid
		// timestamp.
		if (id1 != null && id1.equals(id2)) {
			return 0;
		}
		// Both maps need numeric timestamplong and match_id; a missing or non-numeric value throws
		// NumberFormatException.
		long time1 = Long.parseLong(lhs.get("timestamplong"));
		long time2 = Long.parseLong(rhs.get("timestamplong"));
		if (time1 != time2) {
			return time1 < time2 ? -1 : 1;
		}
		long match1 = Long.parseLong(id1);
		long match2 = Long.parseLong(id2);
		return match1 < match2 ? -1 : (match1 == match2 ? 0 : 1);
	}
}
