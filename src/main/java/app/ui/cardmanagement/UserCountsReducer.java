/*
 * Reducer that writes two CacheEntry lists into a CardManagementUiState copy, together with the
 * summed count of each list and an availability flag for each. Both variants run identical code,
 * so the variant passed to the constructor does not change the result.
 */
package app.ui.cardmanagement;

import java.util.Iterator;
import java.util.List;

import app.settings2.CacheEntry;
import app.settings2.CardLogEntry;

import kotlin.jvm.functions.Function1;

public final class UserCountsReducer implements Function1 {

    public final int variant;

    public final CacheEntry first;

    public final CacheEntry second;

    public UserCountsReducer(CacheEntry first, CacheEntry second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    // Puts both entry lists, their summed counts and availability flags into the UI state.
    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        CardManagementUiState state = (CardManagementUiState) obj;
        switch (variant) {
            case 0: {
                CacheEntry first = this.first;
                List firstItems = first.items;
                Iterator iterator = firstItems.iterator();
                long firstTotal = 0L;
                while (iterator.hasNext()) {
                    // Summing into a long keeps large totals from overflowing int. An empty list
                    // gives a total of 0.
                    firstTotal += (long) ((CardLogEntry) iterator.next()).count;
                }
                // The entry counts as available unless it is truncated with nothing pending.
                // Example: truncated true with pending 0 gives false, while truncated true with
                // pending 3 gives true.
                boolean firstAvailable = !first.truncated || first.pending > 0;
                CacheEntry second = this.second;
                List secondItems = second.items;
                Iterator secondIterator = secondItems.iterator();
                long secondTotal = 0L;
                while (secondIterator.hasNext()) {
                    secondTotal += (long) ((CardLogEntry) secondIterator.next()).count;
                }
                // The second entry's availability is computed inline with the same rule as the
                // first; the lists are stored as is, not copied.
                return CardManagementUiState.copy$default(state, null, 0L, null, 0, null, false, false, 0, firstItems, firstTotal, false, false, firstAvailable, secondItems, secondTotal, false, !second.truncated || second.pending > 0, false, false, false, null, null, false, false, null, null, null, null, false, -382465, 3);
            }
            // A copy of case 0, taken for every variant other than 0.
            default: {
                CacheEntry first = this.first;
                List firstItems = first.items;
                Iterator iterator = firstItems.iterator();
                long firstTotal = 0L;
                while (iterator.hasNext()) {
                    firstTotal += (long) ((CardLogEntry) iterator.next()).count;
                }
                boolean firstAvailable = !first.truncated || first.pending > 0;
                CacheEntry second = this.second;
                List secondItems = second.items;
                Iterator secondIterator = secondItems.iterator();
                long secondTotal = 0L;
                while (secondIterator.hasNext()) {
                    secondTotal += (long) ((CardLogEntry) secondIterator.next()).count;
                }
                return CardManagementUiState.copy$default(state, null, 0L, null, 0, null, false, false, 0, firstItems, firstTotal, false, false, firstAvailable, secondItems, secondTotal, false, !second.truncated || second.pending > 0, false, false, false, null, null, false, false, null, null, null, null, false, -382465, 3);
            }
        }
    }
}
