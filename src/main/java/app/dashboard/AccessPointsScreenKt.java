/*
 * Holds the arguments for one of two composables and calls it again when invoked as a Function2
 * with a Composer and an Integer. The constructor used fixes variant: the string-based one sets 0
 * and routes to DashboardComponentsKt.storageCategoryRow, and the list-based one sets 1 and routes
 * to HotspotHostsComponents.hostsChartsSection. The fields are final, so each invoke passes the
 * same captured values.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import ui.hotspot.HotspotHostsComponents;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AccessPointsScreenKt implements Function2 {

    // Selects which composable invoke() calls; set by the constructor used.
    public final int variant;

    /**
     * A String in variant 0 and a List in variant 1; invoke casts it according to variant, so the
     * pairing with variant must stay intact.
     */
    public final Object first;

    public final Object second;

    public final int intArg;

    public final long firstLong;

    public final long secondLong;

    /**
     * The caller's change mask; each invoke ORs in bit 0 and passes the result through
     * updateChangedFlags.
     */
    public final int changed;

    public AccessPointsScreenKt(List list, int i, long j, long j2, List list2, int i2) {
        this.variant = 1;
        this.first = list;
        this.intArg = i;
        this.firstLong = j;
        this.secondLong = j2;
        this.second = list2;
        this.changed = i2;
    }

    public AccessPointsScreenKt(String str, String str2, long j, int i, long j2, int i2) {
        this.variant = 0;
        this.first = str;
        this.second = str2;
        this.firstLong = j;
        this.intArg = i;
        this.secondLong = j2;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                DashboardComponentsKt.storageCategoryRow((String) this.first, (String) this.second, this.firstLong, this.intArg, this.secondLong, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            // Any variant other than 0 lands here; only the list constructor sets such a value.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                HotspotHostsComponents.hostsChartsSection((List) this.first, this.intArg, this.firstLong, this.secondLong, (List) this.second, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
