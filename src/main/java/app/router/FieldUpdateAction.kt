/*
 * Binds DeepDiagnosisService calls to one item id with fixed timeout and interval values. run
 * reads one named value of that item. collectReport builds a deep report with the item id as path,
 * calling refreshTimeout before and after.
 */
package app.router

import app.mikrotik.operation.OperationScope
import diagnostics.DeepReport
import ui.diagnostics.StateUpdater
import ui.registration.UiLambda

internal class FieldUpdateAction(
    private val itemId: String,
    private val repository: DeepDiagnosisService,
    private val device: OperationScope,
    private val timeoutMs: Long,
    private val intervalMs: Long,
) {
    /**
     * The get path comes from the menu's print path: printPath "/interface/print" with payload
     * "mtu" gives "/interface/get", "=.id=" plus itemId, and "=value-name=mtu".
     */
    suspend fun run(
        session: MenuDef,
        payload: String,
        context: kotlin.jvm.internal.d0,
        options: TimeWindow,
    ): Any? = DeepDiagnosisService.fetchFieldValue(
        context = context,
        options = options,
        repository = repository,
        device = device,
        timeoutMs = timeoutMs,
        intervalMs = intervalMs,
        parts = listOf("${session.printPath.removeSuffix("/print")}/get", "=.id=$itemId", "=value-name=$payload"),
    )

    internal suspend fun collectReport(
        set: Set<String>,
        lambda: UiLambda,
        stateUpdater: StateUpdater,
        scope: TimeWindow,
    ): DeepReport {
        DeepDiagnosisService.refreshTimeout(repository, device, timeoutMs, intervalMs)
        val result = DeepDiagnosisService.collectDeepReport(repository = repository, scope = scope, initialInterfaces = set, isc = lambda, path = itemId, showNonRouted = stateUpdater)
        DeepDiagnosisService.refreshTimeout(repository, device, timeoutMs, intervalMs)
        return result
    }
}
