/*
 * Compares VlanInterface values in one of two orders picked by kind: 0 sorts by name ignoring
 * case, and any other kind sorts by combined receive and transmit rate, highest first.
 */
package vlan.ui

import app.network2.VlanInterface
import java.util.Comparator

class SortComparator(
    val kind: Int
) : Comparator<Any?> {

    override fun compare(p0: Any?, p1: Any?): Int =
        when (kind) {

            // Null names compare as empty strings, so they sort ahead of named interfaces.
            0 -> (p0 as VlanInterface).name.orEmpty()
                .lowercase().compareTo((p1 as VlanInterface).name.orEmpty()
                .lowercase())

            else -> {
                // Descending by total traffic (rx + tx)
                val vlanInterface: VlanInterface = p0 as VlanInterface
                val vlanInterface2: VlanInterface = p1 as VlanInterface
                compareValues((vlanInterface2.rxBitsPerSec ?: 0L) + (vlanInterface2.txBitsPerSec ?: 0L), (vlanInterface.rxBitsPerSec
                    ?: 0L) + (vlanInterface.txBitsPerSec ?: 0L))
            }
        }
}
