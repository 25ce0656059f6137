/*
 * Pairs two counter samples with WAN and capacity facts.
 */
package probes

import app.diagnostics.CounterSample

internal data class H4InterfaceSamples(
    val wanInterfaceConfirmed: Boolean,
    val linkCapacityBps: Long?,
    val before: CounterSample,
    val during: CounterSample,
) {
    init {
        // A null capacity passes; zero or a negative value throws IllegalArgumentException.
        require(linkCapacityBps?.let { it > 0 } ?: true)
    }
}
