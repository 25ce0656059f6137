/*
 * A comment and chain, with optional bridge and interface that default to null.
 */
package app.router

internal data class PassiveProbeSpec(
    val comment: String,
    val chain: String,
    val inBridge: String? = null,
    val inInterface: String? = null,
)
