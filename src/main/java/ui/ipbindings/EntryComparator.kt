/*
 * Orders items for sorted lists. fieldIndex 0 compares count pairs highest first. Index 1 compares
 * by MAC, 2 by server, and any other value by type, each lowercased with Locale.ROOT and with null
 * treated as empty. Items of the wrong type for the index throw ClassCastException.
 */
package ui.ipbindings

import app.network2.IpBinding
import java.util.Locale

// 0: chart entries by count, highest first; others: IpBinding text fields, case-insensitive ascending
class EntryComparator(private val fieldIndex: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (fieldIndex) {
        0 -> {
            val an = @Suppress("UNCHECKED_CAST") (a as Pair<String, Int>).second
            val bn = @Suppress("UNCHECKED_CAST") (b as Pair<String, Int>).second
            // Swapping the arguments gives descending order: for counts 3 and 7, compareValues(7,
            // 3) is positive, so 7 sorts first.
            compareValues(bn, an)
        }
        1 -> {
            val ax = (a as IpBinding).macAddress.orEmpty().lowercase(Locale.ROOT)
            val bx = (b as IpBinding).macAddress.orEmpty().lowercase(Locale.ROOT)
            ax.compareTo(bx)
        }
        2 -> {
            val ax = (a as IpBinding).server.orEmpty().lowercase(Locale.ROOT)
            val bx = (b as IpBinding).server.orEmpty().lowercase(Locale.ROOT)
            ax.compareTo(bx)
        }
        else -> {
            val ax = (a as IpBinding).type.orEmpty().lowercase(Locale.ROOT)
            val bx = (b as IpBinding).type.orEmpty().lowercase(Locale.ROOT)
            ax.compareTo(bx)
        }
    }
}
