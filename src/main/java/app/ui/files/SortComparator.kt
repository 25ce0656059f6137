/*
 * Orders items for sorting, with kind choosing both the field and the direction. Each item is cast
 * to the type that field needs, so a mismatched item throws ClassCastException. Kinds 0 and 1
 * compare the second values of Pairs, largest first.
 */
package app.ui.files

import app.network2.MikroTikFile
import java.util.Locale

class SortComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (kind) {
        // Passing b before a gives descending order; kinds 4, 6, 7 and the else branch use the
        // same swap.
        0 -> compareValues((b as Pair<*, *>).second as Int, (a as Pair<*, *>).second as Int)
        1 -> compareValues((b as Pair<*, *>).second as Long, (a as Pair<*, *>).second as Long)
        // Lowercasing with Locale.ROOT ignores case and avoids locale-specific case rules.
        2 -> compareValues(
            (a as MikroTikFile).fileName.lowercase(Locale.ROOT),
            (b as MikroTikFile).fileName.lowercase(Locale.ROOT)
        )
        // A missing size counts as 0, and a missing type or creation time counts as empty.
        3 -> compareValues((a as MikroTikFile).size ?: 0L, (b as MikroTikFile).size ?: 0L)
        4 -> ((b as MikroTikFile).type ?: "").lowercase(Locale.ROOT).compareTo(
            ((a as MikroTikFile).type ?: "").lowercase(Locale.ROOT)
        )
        6 -> compareValues(
            (b as MikroTikFile).fileName.lowercase(Locale.ROOT),
            (a as MikroTikFile).fileName.lowercase(Locale.ROOT)
        )
        7 -> compareValues((b as MikroTikFile).size ?: 0L, (a as MikroTikFile).size ?: 0L)
        8 -> ((a as MikroTikFile).type ?: "").lowercase(Locale.ROOT).compareTo(
            ((b as MikroTikFile).type ?: "").lowercase(Locale.ROOT)
        )
        // Kinds 2/6, 3/7, 8/4 and 5/else are ascending/descending pairs on name, size, type and
        // creation time.
        5 -> compareValues(
            (a as MikroTikFile).creationTime ?: "",
            (b as MikroTikFile).creationTime ?: ""
        )
        else -> compareValues(
            (b as MikroTikFile).creationTime ?: "",
            (a as MikroTikFile).creationTime ?: ""
        )
    }
}
