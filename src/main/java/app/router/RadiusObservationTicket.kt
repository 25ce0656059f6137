/*
 * Bundles one RADIUS observation: scope, start time, router name, counts, selectors and counter
 * baseline.
 */
package app.router

import app.mikrotik.operation.OperationScope
import app.probe.RadiusCounterSnapshot

class RadiusObservationTicket(
    val device: OperationScope,
    val timestamp: Long,
    val routerName: String,
    val serverCount: Int,
    val enabledCount: Int,
    val serverSelectors: List<String>,
    val baseline: Map<String, RadiusCounterSnapshot>,
) {
    /**
     * The fixed text keeps field values out of any string form.
     */
    override fun toString() = "[REDACTED_RADIUS_OBSERVATION_TICKET]"
}
