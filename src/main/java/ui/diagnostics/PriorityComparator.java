package ui.diagnostics;

import java.util.Comparator;

import diagnostics.DeepFinding;
import ui.accesspoints.ClipboardUtils;

// Orders findings by descending severity.
public final class PriorityComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // The arguments are swapped, so a higher severity ordinal sorts first.
        return ClipboardUtils.compare(((DeepFinding) t2).severity.ordinal(), ((DeepFinding) t).severity.ordinal());
    }
}
