/*
 * Immutable record of one diagnosis run: scope, router, start and end times, findings.
 */
package app.router

import app.mikrotik.operation.OperationScope

data class NetworkDiagnosis(val scope: OperationScope, val routerName: String, val startedAt: Long, val finishedAt: Long, val findings: List<MacLoginFinding>)
