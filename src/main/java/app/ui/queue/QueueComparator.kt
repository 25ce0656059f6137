/*
 * Orders simple queues for sorting: mode 0 compares names ignoring case, and any other mode
 * compares targets, with nulls first.
 */
package app.ui.queue

import app.network2.SimpleQueue
import java.util.Comparator

class QueueComparator(
    val mode: Int,
) : Comparator<SimpleQueue> {
    override fun compare(
        o1: SimpleQueue,
        o2: SimpleQueue,
    ): Int = when (mode) {
        0 -> compareValues(o1.name?.lowercase(), o2.name?.lowercase())
        else -> compareValues(o1.target, o2.target)
    }

}
