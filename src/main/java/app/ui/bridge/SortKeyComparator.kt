/*
 * Orders bridge host entries by the selected sort key. Keys 0 to 3 read one field of BridgeHost
 * elements, while any other key expects Pair elements carrying an Int? second value.
 */
package app.ui.bridge

import app.network2.BridgeHost
import java.util.Locale

// Keys 0-2 sort ascending by case-insensitive text; key 3 and the default sort descending.
class SortKeyComparator(val sortKey: Int) : Comparator<Any?> {
    @Override
    override fun compare(first: Any?, second: Any?): Int {
        return when (sortKey) {
            // Null fields become empty strings, so they sort first in ascending keys. Locale.ROOT
            // keeps lowercasing the same regardless of device language.
            0 -> (first as BridgeHost).macAddress.orEmpty().lowercase(Locale.ROOT)
                .compareTo(
                    (second as BridgeHost).macAddress.orEmpty()
                        .lowercase(Locale.ROOT)
                )

            1 -> (first as BridgeHost).onInterface.orEmpty().lowercase(Locale.ROOT)
                .compareTo(
                    (second as BridgeHost).onInterface.orEmpty()
                        .lowercase(Locale.ROOT)
                )

            2 -> (first as BridgeHost).bridge.orEmpty().lowercase(Locale.ROOT)
                .compareTo(
                    (second as BridgeHost).bridge.orEmpty()
                        .lowercase(Locale.ROOT)
                )

            // Age is compared as plain text with the operands swapped. Null ages therefore sort
            // last, and ordering follows characters rather than duration.
            3 -> (second as BridgeHost).age.orEmpty()
                .compareTo((first as BridgeHost).age.orEmpty())

            else -> compareValues(
                (second as Pair<*, *>).second as Int?,
                (first as Pair<*, *>).second as Int?
            )
        }
    }
}
