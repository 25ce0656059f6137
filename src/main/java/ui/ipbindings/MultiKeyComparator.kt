/*
 * Provides one comparator class for many sort orders, with kind choosing a branch. Inside that
 * branch, source is cast to the comparator or collection it expects, and a and b are cast to that
 * branch's element type. Nothing is checked at construction, so a mismatch between kind, source
 * and the list's element type only shows up as a ClassCastException once sorting calls compare.
 * Branch 2 wraps another MultiKeyComparator, so orders can be chained, for example a kind 1 name
 * filter with an ".id" tiebreak.
 */
package ui.ipbindings

import app.fendevia.SortComparator
import app.network2.IpBinding
import app.network2.ItemComparator
import app.network2.MaintenanceBackupFile
import app.network2.UserManagerUser
import app.topology2.FlatNode
import app.topology2.FlatNodeComparator
import app.ui.neighbors.NeighborListComparator
import app.ui.usermanager.ItemComparator as UserItemComparator
import app.ui.usermanager.UserComparator
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.MikroTikNeighbor
import ui.accesspoints.DeviceListItem
import ui.cardgenerator.CardTemplateComparator
import ui.accesspoints.DeviceComparator
import ui.networktools.NeighborComparator

/**
 * Comparator whose behaviour is selected by [kind]. Most variants run the wrapped
 * comparator in [source] first and break ties with a secondary key.
 */
class MultiKeyComparator(
    val source: Any?,
    val kind: Int
) : Comparator<Any?> {
    /**
     * The suppression covers the generic cast of source to Iterable<Any?> in kind 1, which cannot
     * be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            0 -> {
                var result = (source as IpBindingComparator).compare(a, b)
                if (result == 0) {
                    // descending by label
                    result = compareValues((b as IpBinding).label ?: "", (a as IpBinding).label ?: "")
                }
                result
            }
            1 -> {
                // maps whose "name" is in the set come first
                val names = source as Iterable<Any?>
                // Booleans order false before true, so with names {"ether1"} a map named ether1
                // gives false, a map named wlan1 gives true, and ether1 sorts first; maps on the
                // same side of the set tie.
                val notListed = !names.contains((a as Map<*, *>)["name"])
                compareValues(notListed, !names.contains((b as Map<*, *>)["name"]))
            }
            2 -> {
                val result = (source as MultiKeyComparator).compare(a, b)
                if (result == 0) {
                    // Both ".id" values must be Comparable or null, and compareValues places null
                    // before any non-null id.
                    compareValues(
                        (a as Map<*, *>)[".id"] as Comparable<*>?,
                        (b as Map<*, *>)[".id"] as Comparable<*>?
                    )
                } else result
            }
            3 -> {
                // Kinds 3, 4 and 5 share the same case-insensitive name tiebreak and differ only
                // in the primary comparator cast from source.
                var result = (source as UserComparator).compare(a, b)
                if (result == 0) {
                    result = compareValues(
                        (a as UserManagerUser).name.lowercase(),
                        (b as UserManagerUser).name.lowercase()
                    )
                }
                result
            }
            4 -> {
                var result = (source as SortComparator).compare(a, b)
                if (result == 0) {
                    result = compareValues(
                        (a as UserManagerUser).name.lowercase(),
                        (b as UserManagerUser).name.lowercase()
                    )
                }
                result
            }
            5 -> {
                var result = (source as UserItemComparator).compare(a, b)
                if (result == 0) {
                    result = compareValues(
                        (a as UserManagerUser).name.lowercase(),
                        (b as UserManagerUser).name.lowercase()
                    )
                }
                result
            }
            6 -> {
                val result = (source as FlatNodeComparator).compare(a, b)
                if (result == 0) {
                    // The tie is broken on the wrapped node's mergeKey, not on a field of FlatNode
                    // itself.
                    compareValues((a as FlatNode).node.mergeKey, (b as FlatNode).node.mergeKey)
                } else result
            }
            7 -> {
                // Kinds 7 and 8 share this primary comparator; 7 breaks ties by ipAddress and 8 by
                // identity.
                val result = (source as NeighborListComparator).compare(a, b)
                if (result == 0) {
                    compareValues((a as MikroTikNeighbor).ipAddress, (b as MikroTikNeighbor).ipAddress)
                } else result
            }
            8 -> {
                val result = (source as NeighborListComparator).compare(a, b)
                if (result == 0) {
                    compareValues((a as MikroTikNeighbor).identity, (b as MikroTikNeighbor).identity)
                } else result
            }
            9 -> {
                // Kinds 9 and 10 repeat the 7/8 pairing with NeighborComparator as the primary.
                val result = (source as NeighborComparator).compare(a, b)
                if (result == 0) {
                    compareValues((a as MikroTikNeighbor).ipAddress, (b as MikroTikNeighbor).ipAddress)
                } else result
            }
            10 -> {
                val result = (source as NeighborComparator).compare(a, b)
                if (result == 0) {
                    compareValues((a as MikroTikNeighbor).identity, (b as MikroTikNeighbor).identity)
                } else result
            }
            11 -> {
                // A tie falls back to the display name of the wrapped device.
                val result = (source as DeviceComparator).compare(a, b)
                if (result == 0) {
                    compareValues(
                        (a as DeviceListItem).device.displayName,
                        (b as DeviceListItem).device.displayName
                    )
                } else result
            }
            12 -> {
                // The backup file name is lowercased, so names differing only in case tie.
                var result = (source as ItemComparator).compare(a, b)
                if (result == 0) {
                    result = compareValues(
                        (a as MaintenanceBackupFile).name.lowercase(),
                        (b as MaintenanceBackupFile).name.lowercase()
                    )
                }
                result
            }
            13 -> {
                // Kind 13 breaks ties by template id, while the fallback branch uses the template
                // name.
                val result = (source as CardTemplateComparator).compare(a, b)
                if (result == 0) {
                    compareValues((a as CardTemplate).id, (b as CardTemplate).id)
                } else result
            }
            else -> {
                // Every other kind, negative values included, lands here; names are trimmed and
                // lowercased first, so " Basic" and "basic" tie.
                var result = (source as CardTemplateComparator).compare(a, b)
                if (result == 0) {
                    result = compareValues(
                        (a as CardTemplate).name.trim().lowercase(),
                        (b as CardTemplate).name.trim().lowercase()
                    )
                }
                result
            }
        }
    }
}
