/*
 * Holds the five scan kinds in one fixed order and filters a selection down to that order.
 */
package ui.accesspoints;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public abstract class ScanKinds {
    /**
     * The order here decides the order filterSelected returns, whatever order the input set
     * iterates in.
     */
    public static final List scanTypes = CollectionsKt.listOf(new AccessPointDetails[]{AccessPointDetails.DHCP, AccessPointDetails.NEIGHBOR, AccessPointDetails.WIRELESS, AccessPointDetails.IP_SCAN, AccessPointDetails.PING});

    // Returns the selected scan types in the fixed order of scanTypes.
    public static ArrayList filterSelected(Set set) {
        boolean z;
        Iterable<AccessPointDetails> iterable = scanTypes;
        Collection arrayList = new ArrayList();
        // The loop walks scanTypes rather than the set, so set members outside these five are
        // dropped and an empty set gives an empty list.
        for (Object obj : iterable) {
            if (set.contains((AccessPointDetails) obj)) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                arrayList.add(obj);
            }
        }
        return (ArrayList) arrayList;
    }
}
