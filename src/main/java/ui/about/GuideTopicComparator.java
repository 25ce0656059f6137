package ui.about;

import java.util.Comparator;

import ui.accesspoints.ClipboardUtils;

/**
 * Orders topics only by category ordinal. Topics in the same category compare as equal, so a
 * stable sort keeps their input order.
 */
public final class GuideTopicComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ClipboardUtils.compareInts(((GuideTopic) obj).category.ordinal(), ((GuideTopic) obj2).category.ordinal());
    }
}
