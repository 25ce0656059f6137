/*
 * Swaps the arguments when comparing severity ordinals, so a later enum constant sorts first.
 * Equal severities compare as zero.
 */
package ui.diagnostics;

import java.util.Comparator;

import diagnostics.DeepFinding;
import kotlin.jvm.internal.Intrinsics;

// Orders findings by descending severity.
public final class PriorityComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return Intrinsics.compare(((DeepFinding) t2).severity.ordinal(), ((DeepFinding) t).severity.ordinal());
    }
}
