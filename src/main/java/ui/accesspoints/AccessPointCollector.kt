/*
 * Applies each hierarchy-scan update to the owning view model's UI state and device map, but only
 * while the router session and request are still current. For each emission it first updates the
 * scan report counters and progress text, then either merges a good AP query result through
 * DeviceMerger or records a failed probe with a longer retry delay, and finally calls
 * updateVendors. The apQueryResultMap keeps growing across emissions and goes to DeviceMerger with
 * the hierarchy list on each merge.
 */
package ui.accesspoints

import app.network2.ApQueryResult
import app.topology2.DeviceMerger
import app.topology2.HierarchyScanIssue
import app.topology2.HierarchyScanReport
import app.topology2.HierarchyUpdate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

/**
 * هر [HierarchyUpdate] را در گزارش اسکن UI و نقشه‌ی دستگاه‌ها اعمال می‌کند؛
 * اگر روتر یا درخواست عوض شده باشد، با CancellationException متوقف می‌شود.
 */
private class AccessPointCollector(
    private val owner: ApDiscoveryViewModel,
    private val routerKey: String,
    private val routerSessionId: Long,
    private val requestId: Long,
    private val apQueryResultMap: LinkedHashMap<String, ApQueryResult>,
    private val hierarchy: List<HierarchyScanIssue>
) : FlowCollector<HierarchyUpdate> {
    override suspend fun emit(value: HierarchyUpdate) {
        val typedValue = value
        with(owner) {
            val stillAllowed = isQueryAllowed(routerKey, routerSessionId)
            val devices = deviceMap

            // Throwing CancellationException, which kotlinx.coroutines aliases, ends collection as
            // a cancellation rather than a failure. A stale update from an old router session or a
            // superseded request therefore never touches state.
            if (!stillAllowed || !refreshEpoch.isCurrent(requestId)) {
                throw CancellationException("Router or hierarchy request changed")
            }

            uiStateFlow.update { state ->
                val report = state.hierarchyScanReport ?: HierarchyScanReport()

                val updatedIssues = report.issues.let { current ->
                    val issue = typedValue.issueReason
                    val device = typedValue.device

                    val newReport = if (issue != null) {
                        current + HierarchyScanIssue(
                            identity = device.displayName,
                            probedAddress = device.ipAddress,
                            reason = issue
                        )
                    } else current

                    // Every update counts as checked. With no issue it counts as successful; a
                    // non-fatal issue counts as failed and a fatal one as skipped. For example,
                    // checked 3 and successful 2 plus a non-fatal issue becomes checked 4,
                    // successful 2, failed +1, with the issue appended.
                    report.copy(
                        checked = report.checked + 1,
                        successful = report.successful + (if (issue == null) 1 else 0),
                        failed = report.failed + if (issue != null && !issue.isFatal()) 1 else 0,
                        skipped = report.skipped + if (issue != null && issue.isFatal()) 1 else 0,
                        issues = newReport
                    )
                }

                state.copy(
                    apQueryProgress = typedValue.progressText,
                    hierarchyScanReport = updatedIssues
                )
            }

            val updateResult = typedValue.result
            val device = typedValue.device
            val error = typedValue.error

            // Only a result without its own error is merged. The update's separate error, if there
            // is one, is still stored as lastProbeError after mergeDeviceFields.
            if (updateResult != null && updateResult.error == null) {
                mergeDeviceFields(device.mergeKey, updateResult)
                error?.let {
                    devices[device.mergeKey]?.let { stored ->
                        devices[device.mergeKey] = stored.copy(lastProbeError = it)
                    }
                }

                apQueryResultMap[device.mergeKey] = updateResult
                val merged = DeviceMerger.mergeReports(
                    devices = devices.values,
                    mtResultMap = apQueryResultMap,
                    hierarchicalReports = hierarchy,
                    now = System.currentTimeMillis()
                )

                // Writes back only the entries that differ from the stored ones.
                for ((key, incoming) in merged) {
                    val current = devices[key]
                    if (current != incoming) {
                        devices[key] = incoming
                    }
                }
            } else {
                val existing = devices[device.mergeKey] ?: device
                // The failure count is capped at 10. Counted from now, the next probe waits 5
                // minutes after the first failure, 15 minutes after the second, and an hour from
                // the third on.
                val failures = minOf(existing.linkProbeFailureCount + 1, 10)
                // بازه‌ی انتظار تا پروب بعدی با تعداد شکست‌ها بیشتر می‌شود
                devices[device.mergeKey] = existing.copy(
                    lastProbeError = error ?: "",
                    linkProbeFailureCount = failures,
                    nextLinkProbeAt = System.currentTimeMillis() + when {
                        failures <= 1 -> 300_000L
                        failures == 2 -> 900_000L
                        else -> 3_600_000L
                    }
                )
            }

            updateVendors(routerKey, routerSessionId)
        }
    }
}
