/*
 * Groups one result per network check, from client-to-router through DNS, with the HTTP result
 * optional and null by default.
 */
package app.probe2

import diagnostics.ProbeResult

data class H2ProbeBundle(
    val clientRouter:  ProbeResult<*>,
    val wanLink:       ProbeResult<*>,
    val wanAddress:    ProbeResult<*>,
    val routing:       ProbeResult<*>,
    val ipTargets:     ProbeResult<*>,
    val dns:           ProbeResult<*>,
    val http:          ProbeResult<*>? = null,
)
