/*
 * Wraps a call to HotspotRepository.checkConnectionState as a no-argument function, capturing the
 * repository, scope, timestamp and MAC address it passes on.
 */
package app.network2

import app.mikrotik.operation.OperationScope

/** Router uchun guard chaqiruvini uning argumentlari bilan bog'laydi. */
class OnRouterGuardAction(
    private val repository: HotspotRepository,
    private val scope: OperationScope,
    private val timestamp: Long,
    private val macAddress: String?
) : () -> Unit {
    override fun invoke() {
        HotspotRepository.checkConnectionState(repository, scope, timestamp, macAddress)
    }
}
