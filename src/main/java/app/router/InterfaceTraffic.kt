package app.router

import app.diagnostics.CounterSample

/**
 * The summed counters of the interfaces that answered; complete when every one of them reported
 * all six counters.
 */
internal data class InterfaceTraffic(
    val interfaceCount: Int,
    val complete: Boolean,
    val sample: CounterSample,
)
