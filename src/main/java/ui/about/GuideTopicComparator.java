/*
 * Orders GuideTopic objects by the ordinal of their category, so topics sort in the category
 * enum's declared order and topics in the same category compare as 0. Any other kind of object
 * makes the cast throw ClassCastException.
 */
package ui.about;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class GuideTopicComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return Intrinsics.compare(((GuideTopic) obj).category.ordinal(), ((GuideTopic) obj2).category.ordinal());
    }
}
