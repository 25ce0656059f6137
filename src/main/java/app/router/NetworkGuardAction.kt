/*
 * A no-argument callback that throws once a diagnosis run has become stale.
 */
package app.router

import app.mikrotik.operation.OperationScope

class NetworkGuardAction(
    private val coordinator: NetworkJourneyFieldCoordinator,
    private val scope: OperationScope,
    private val generation: Long,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> coordinator.checkFresh(scope, generation)
            else -> {
                // Non-zero variants check inline: a stale scope or a changed clock throws
                // IllegalStateException.
                check(coordinator.routerSource.isCurrent(scope) && generation == coordinator.clock()) {
                    "Stale network diagnosis"
                }
            }
        }
    }
}
