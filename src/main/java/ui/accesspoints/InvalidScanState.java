/*
 * State that carries a ClearAction issue in place of results: it has no reports, scale 0 and no
 * details. Two instances are equal only when they hold the same issue object.
 */
package ui.accesspoints;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class InvalidScanState implements AccessPointUiState {
    public final ClearAction issue;

    public InvalidScanState(ClearAction clearAction) {
        this.issue = clearAction;
    }

    @Override
    public final Map getProperties() {
        return MapsKt.emptyMap();
    }

    @Override
    public final float getScale() {
        return 0.0f;
    }

    @Override
    public final AccessPointDetails getDetails() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Reference comparison of issue, so distinct issue objects make the states unequal even
        // when their contents match.
        if (!(obj instanceof InvalidScanState) || this.issue != ((InvalidScanState) obj).issue) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Delegates to issue, so hashing needs a non-null issue; equal states share the same issue
        // and therefore hash alike.
        return this.issue.hashCode();
    }

    @Override
    public final String toString() {
        return "Invalid(issue=" + this.issue + ")";
    }
}
