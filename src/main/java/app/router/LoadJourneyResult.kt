/*
 * Pairs the two H4 reads under one JourneyScope and ranks the types of their ProbeResults into one
 * ProbeOutcome: success first, then partial, then unknown.
 */
package app.router

import diagnostics.JourneyScope
import diagnostics.PartialResult
import diagnostics.ProbeOutcome
import diagnostics.ProbeResult
import diagnostics.Success
import diagnostics.Unknown

/** The H4 journey's reads: the per-consumer traffic and the simple queues. */
internal data class LoadJourneyResult(
    val scope: JourneyScope,
    val consumers: ProbeResult<*>,
    val queues: ProbeResult<*>,
) {
    /** Terminal when both reads succeeded; a partial read outranks an unknown one. */
    val outcome: ProbeOutcome
        get() = when {
            consumers is Success<*> && queues is Success<*> -> ProbeOutcome.TERMINAL
            consumers is PartialResult || queues is PartialResult -> ProbeOutcome.PARTIAL
            // Reached only when neither read is partial: a Success with an Unknown gives UNKNOWN,
            // and any other pair that is not two successes gives INCONCLUSIVE.
            consumers is Unknown || queues is Unknown -> ProbeOutcome.UNKNOWN
            else -> ProbeOutcome.INCONCLUSIVE
        }
}
