/*
 * Comparator whose mode picks the sort key: mode 0 orders DeepRuleResult values by their rule's
 * category, and any other mode orders ClosedRange values by start.
 */
package diagnostics;

import java.util.Comparator;

import kotlin.ranges.ClosedRange;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
                // compareValues puts a null category before any non-null one; categories "a" and
                // "b" give a negative result.
                return ComparisonsKt.compareValues(((DeepRuleResult) a).getRule().getCategory(), ((DeepRuleResult) b).getRule().getCategory());
            default:
                return ComparisonsKt.compareValues(((ClosedRange) a).getStart(), ((ClosedRange) b).getStart());
        }
    }
}
