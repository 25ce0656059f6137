/*
 * Pairs an optional latency in milliseconds with a text detail.
 */
package app.network2

internal data class Probe(
    val latencyMs: Double?,
    val detail: String,
)
