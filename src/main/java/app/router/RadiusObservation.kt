/*
 * Pairs a router name with a RadiusResult, and toString prints only a fixed placeholder instead of
 * the result.
 */
package app.router

import app.probe.RadiusResult

data class RadiusObservation(
    val routerName: String,
    val observation: RadiusResult
) {
    override fun toString(): String = "[REDACTED_RADIUS_OBSERVATION_RESULT]"
}
