/*
 * Holds a matched count, a counters-seen flag and one counter sample.
 */
package app.router

import app.diagnostics.CounterSample

internal data class CounterCapture(
    val matched: Int,
    val countersObserved: Boolean,
    val sample: CounterSample,
)
