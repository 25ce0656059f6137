package app.router

import diagnostics.ApiErrorKind
import app.mikrotik.operation.OperationScope
import java.util.regex.Pattern
import kotlinx.coroutines.delay
import ui.accesspoints.ListUtils

/**
 * Probes the rows of one interface read-only.
 * Issues `=count` first; a negative count or one that does not fit into the room
 * left by [existingRows] within 128 rows is rejected with [Severity] before the
 * filtered `/print`, whose result is bounded the same way.
 */
suspend fun probeInterface(
    interfaceName: String,
    menu: MenuDef,
    existingRows: List<*>,
    probeSession: kotlin.jvm.internal.d0,
    session: RouterSession,
    api: MikrotikApi,
    opScope: OperationScope,
    timeoutMs: Long,
    pollMs: Long
): Any {
    val filter = "interface" to interfaceName
    // Step 1: authoritative `=count`.
    val countResp = CommandBuilder.buildCommand(menu, query = filter, countOnly = true)
        .let { MikrotikApi.executeCommandBuilder(probeSession, session, api, opScope, timeoutMs, pollMs, it) }
    // A missing first row, a missing `ret` or a non-numeric `ret` all count as an unsupported
    // reply.
    val count = countResp.firstOrNull()?.get("ret")?.toIntOrNull()
        ?: throw ApiException(ApiErrorKind.UNSUPPORTED)
    // The budget is what is left of 128 rows. For example, with 100 existing rows a count of 29 is
    // rejected and 28 passes. With 128 or more existing rows only a count of 0 can pass.
    if (count < 0 || count > 128 - existingRows.size) throw Severity()

    // Step 2: filtered `/print`, bounded again.
    return CommandBuilder.buildCommandWithDefaults(menu, query = filter, maxPages = 2)
        .let { MikrotikApi.executeCommandBuilder(probeSession, session, api, opScope, timeoutMs, pollMs, it) }
        .takeIf { it.size <= 128 - existingRows.size } ?: throw Severity()
}

/**
 * Probes a bridge through `/interface/bridge/monitor`: takes one snapshot, waits
 * one second, takes a second snapshot and returns the first one extended by the
 * bridge `.id` and the `verified-state` of the second.
 */
suspend fun probeBridgeState(
    bridge: Map<String, String>,
    probeSession: kotlin.jvm.internal.d0,
    session: RouterSession,
    api: MikrotikApi,
    opScope: OperationScope,
    timeoutMs: Long,
    pollMs: Long
): Any {
    val bridgeId = bridge[".id"]
        ?: throw ApiException(ApiErrorKind.FAILED)
    // The bridge id must have the `*<hex>` form.
    if (!Pattern.compile("\\*[0-9a-fA-F]+").matcher(bridgeId).matches()) throw ApiException(ApiErrorKind.FAILED)

    // `=once=` returns a single snapshot instead of a continuous stream.
    val cmd = listOf(
        "/interface/bridge/monitor",
        "=numbers=$bridgeId",
        "=once=",
        "=.proplist=name,state,root-bridge,root-port,port-count,topology-change"
    )
    // An empty reply fails the probe instead of yielding an empty map.
    val monitorRow = MikrotikApi.executeCommandBuilder(probeSession, session, api, opScope, timeoutMs, pollMs, cmd)
        .firstOrNull()
        ?: throw ApiException(ApiErrorKind.FAILED)

    // Second snapshot one second later.
    delay(1000L)
    // The same command is reused, so both snapshots ask for the same property list.
    val verifyRow = MikrotikApi.executeCommandBuilder(probeSession, session, api, opScope, timeoutMs, pollMs, cmd)
        .firstOrNull()
        ?: throw ApiException(ApiErrorKind.FAILED)

    // The `.id` from the bridge row overrides any `.id` in the monitor row. A missing state in the
    // second snapshot becomes an empty string.
    val merged = monitorRow.plus(".id" to bridgeId)
        .plus("verified-state" to (verifyRow["state"] ?: ""))
    return merged.let { ListUtils.wrapResult(it) }
}
