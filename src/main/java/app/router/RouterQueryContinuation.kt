/*
 * Sends router API queries through DeepDiagnosisService.runCommand and wraps the reply rows with
 * ListUtils.toResult. One query reads an ethernet interface's monitor values once by its .id, and
 * the other counts a named IP pool's used entries twice. A missing reply or return value raises
 * ApiException FAILED.
 */
package app.router

import diagnostics.ApiErrorKind
import app.mikrotik.operation.OperationScope
import ui.accesspoints.ListUtils
import java.util.regex.Pattern

suspend fun monitorEthernetInterface(
    sessionRef: kotlin.jvm.internal.d0,
    context: TimeWindow,
    service: DeepDiagnosisService,
    scope: OperationScope,
    operationTimeoutMs: Long,
    delayMs: Long,
    rawReference: Map<String, String>,
): Any {
    val numbers = rawReference[".id"]
    // Accepts only an id of '*' followed by one or more hex digits, such as '*1A'; '1A', a lone
    // '*' or a missing id fails before any command is sent.
    if (numbers == null || !Pattern.compile("\\*[0-9a-fA-F]+").matcher(numbers).matches()) {
        throw ApiException(ApiErrorKind.FAILED)
    }
    val fields = listOf(
        "/interface/ethernet/monitor",
        "=numbers=$numbers",
        "=once=",
        "=.proplist=${DashboardLambdaGroup08.d}",
    )
    val result = DeepDiagnosisService.runCommand(sessionRef, context, service, scope, operationTimeoutMs, delayMs, fields)
    val canonicalInterface = result.firstOrNull() ?: throw ApiException(ApiErrorKind.FAILED)
    // Re-adds the validated .id to the first reply row, overriding any .id the router returned in
    // it.
    return ListUtils.toResult(canonicalInterface + Pair(".id", numbers))
}

suspend fun poolUsageSummary(
    sessionRef: kotlin.jvm.internal.d0,
    context: TimeWindow,
    service: DeepDiagnosisService,
    scope: OperationScope,
    operationTimeoutMs: Long,
    delayMs: Long,
    name: String,
): Any {
    val usedValue = DashboardLambdaGroup08.a
    val fields = listOf("/ip/pool/used/print", "=count-only=", "?pool=$name")
    val used = DeepDiagnosisService.runCommand(sessionRef, context, service, scope, operationTimeoutMs, delayMs, fields)
        .firstOrNull()?.get("ret") ?: throw ApiException(ApiErrorKind.FAILED)
    val builder = DashboardLambdaGroup08.a
    val fields2 = listOf("/ip/pool/used/print", "=count-only=", "?pool=$name")
    // Repeats the same count-only query so that the result reports both counts side by side.
    val verified = DeepDiagnosisService.runCommand(sessionRef, context, service, scope, operationTimeoutMs, delayMs, fields2)
        .firstOrNull()?.get("ret") ?: throw ApiException(ApiErrorKind.FAILED)
    return ListUtils.toResult(mapOf(Pair("name", name), Pair("used", used), Pair("verified", verified)))
}
