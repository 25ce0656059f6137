package app.reports;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import zc.h_2;

// Descending order: by generated value for profiles (variant 0), by entry key for events otherwise.
public final class ComparatorByRank implements Comparator {
    /**
     * 0 compares profiles; any other value compares events.
     */
    public final int variant;

    public ComparatorByRank(int i) {
        this.variant = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The arguments are swapped, so the larger generated value comes first.
                return Intrinsics.compare(((ReportProfile) obj2).getGenerated(), ((ReportProfile) obj).getGenerated());
            default:
                // Events are compared by their entry value converted with h_2.q0, largest first.
                return Intrinsics.compare(h_2.q0(((ReportEvent) obj2).entry.value), h_2.q0(((ReportEvent) obj).entry.value));
        }
    }
}
