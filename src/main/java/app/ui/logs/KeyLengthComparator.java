package app.ui.logs;

import java.util.Comparator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

// Orders map entries by key length, longest first.
public final class KeyLengthComparator implements Comparator {
	/**
	 * Second entry's key length comes first, so longer keys sort earlier; a key of length 7 sorts
	 * before one of length 3.
	 */
	@Override
	public final int compare(Object first, Object second) {
		return Intrinsics.compare(((String) ((Map.Entry) second).getKey()).length(), ((String) ((Map.Entry) first).getKey()).length());
	}
}
