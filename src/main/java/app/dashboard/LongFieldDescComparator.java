/*
 * Compares two hotspot active clients by their bytesIn counts so that a sort puts the heaviest
 * download users first.
 */
package app.dashboard;

import app.network2.HotspotActiveClient;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class LongFieldDescComparator implements Comparator {
    // Orders by bytesIn, largest first; a missing value counts as 0.
    @Override
    public final int compare(Object first, Object second) {
        long secondValue;
        Long secondBytes = ((HotspotActiveClient) second).getBytesIn();
        if (secondBytes != null) {
            secondValue = secondBytes.longValue();
        } else {
            secondValue = 0;
        }
        Long firstBytes = ((HotspotActiveClient) first).getBytesIn();
        // The second client's value is passed first, which reverses the order. For example, if
        // first has 10 and second has 50, the result is positive, so first sorts after second;
        // equal counts return 0.
        return ComparisonsKt.compareValues(secondValue, firstBytes != null ? firstBytes.longValue() : 0L);
    }
}
