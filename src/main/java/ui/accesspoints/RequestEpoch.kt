/*
 * Lets a job that started earlier check, before writing, whether a later request has since
 * replaced it.
 */
package ui.accesspoints

import java.util.concurrent.atomic.AtomicLong

/**
 * A generation counter: a job reads [counter] when it starts and may write its result only while
 * [isCurrent] still holds; [next] and [reset] make every earlier reading stale.
 */
class RequestEpoch {
    @JvmField val counter = AtomicLong()

    fun next(): Long = counter.incrementAndGet()

    fun isCurrent(epoch: Long): Boolean = counter.get() == epoch

    /**
     * Makes the same increment as next but drops the new value, so no reading taken before the
     * call can still match.
     */
    fun reset() { counter.incrementAndGet() }
}
