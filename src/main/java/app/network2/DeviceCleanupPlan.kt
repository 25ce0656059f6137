/*
 * Bundles cleanup targets with their scope and connection generation, plus an insertion-ordered
 * visited set.
 */
package app.network2

import app.mikrotik.operation.OperationScope

data class DeviceCleanupPlan(
    val scope: OperationScope,
    val connectionGeneration: Long,
    val targets: List<ActiveSession>
) {
    val visited = linkedSetOf<ActiveSession>()
}
