/*
 * Singleton state with no reports, scale 0 and no details, shared through IDLE.
 */
package ui.accesspoints;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class IdleScanState implements AccessPointUiState {
    /**
     * Reuse this instance; any other IdleScanState still compares equal to it.
     */
    public static final IdleScanState IDLE = new IdleScanState();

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
        if (!(obj instanceof IdleScanState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash stays consistent with equals because every instance equals every other.
        return -1009011025;
    }

    @Override
    public final String toString() {
        return "Idle";
    }
}
