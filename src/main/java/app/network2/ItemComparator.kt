/*
 * Orders items of one of six row types picked by mode, casting both arguments, so mixing types in
 * one list throws ClassCastException. Storage categories sort by total bytes, largest first. DHCP
 * servers sort by lower-cased name, radio interfaces by name.
 */
package app.network2

import java.util.Locale

/**
 * Comparator whose ordering is chosen by [mode]; each mode casts both items to its own row type.
 */
class ItemComparator(val mode: Int) : Comparator<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any, b: Any): Int = when (mode) {
        0 -> {
            val ca = a as StorageCategory; val cb = b as StorageCategory; compareValues(cb.totalBytes, ca.totalBytes)
        }
        1 -> {
            val i1 = a as GraphWebService; val i2 = b as GraphWebService
            // "www" scores 0 and every other name 1, so www comes first and the rest tie.
            compareValues(if (i1.name != "www") 1 else 0, if (i2.name != "www") 1 else 0)
        }
        2 -> {
            val x = a as Map<String, *>; val y = b as Map<String, *>
            compareValues(if (x["name"] != "www") 1 else 0, if (y["name"] != "www") 1 else 0)
        }
        3 -> {
            // Locale.ROOT keeps the case folding the same on every device locale.
            val x = (a as DhcpServer).name.lowercase(Locale.ROOT)
            val y = (b as DhcpServer).name.lowercase(Locale.ROOT)
            x.compareTo(y)
        }
        4 -> {
            val x = a as RadioInterface
            val y = b as RadioInterface
            compareValues(x.name, y.name)
        }
        else -> {
            val x = a as MaintenanceBackupFile; val y = b as MaintenanceBackupFile
            // Creation times compare as strings, newest first; a null counts as "" and sorts last.
            compareValues(y.creationTime ?: "", x.creationTime ?: "")
        }
    }
}
