/*
 * Builds a FieldUpdateAction from the launcher's settings and runs its collectReport inside a
 * router client session. The session's scope serves as the report's time window. Interfaces, UI
 * callback and state updater pass through unchanged.
 */
package app.router

import app.mikrotik.operation.OperationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.diagnostics.StateUpdater
import ui.registration.UiLambda

internal class FieldUpdateLauncher(
    private val repository: DeepDiagnosisService,
    private val interfaces: Set<String>,
    private val target: UiLambda,
    private val itemId: String,
    private val options: StateUpdater,
    private val device: OperationScope,
    private val timeoutMs: Long,
    private val intervalMs: Long,
) {
    suspend fun launch(): Any? {
        val action = FieldUpdateAction(
            itemId = itemId,
            repository = repository,
            device = device,
            timeoutMs = timeoutMs,
            intervalMs = intervalMs,
        )
        val session = repository.provider.router.client
        // The session work runs on Dispatchers.IO, and the caller suspends until the report
        // returns.
        return withContext(Dispatchers.IO) {
            session.withSession { scope -> action.collectReport(interfaces, target, options, scope) }
        }
    }
}
