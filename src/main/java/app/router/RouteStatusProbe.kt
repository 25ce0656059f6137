package app.router

import diagnostics.ApiErrorKind
import app.mikrotik.operation.OperationScope

/**
 * Probes a menu read-only with a plain `/print` and no preceding count.
 */
suspend fun probeRouteStatus(
    menu: MenuDef,
    probeSession: kotlin.jvm.internal.d0,
    session: RouterSession,
    api: MikrotikApi,
    opScope: OperationScope,
    timeoutMs: Long,
    pollMs: Long
): Any? {
    // There is no count guard here, so the result size is bounded only by the six-page limit.
    return CommandBuilder.buildCommandWithDefaults(menu, maxPages = 6)
        .let { MikrotikApi.executeCommandBuilder(probeSession, session, api, opScope, timeoutMs, pollMs, it) }
}

/**
 * Probes a menu read-only with a preceding count request.
 * Accepts a count of 0..128; anything else → [Severity].
 */
suspend fun probeRouteStatusChecked(
    menu: MenuDef,
    probeSession: kotlin.jvm.internal.d0,
    session: RouterSession,
    api: MikrotikApi,
    opScope: OperationScope,
    timeoutMs: Long,
    pollMs: Long
): Any? {
    // Count first.
    run {
        val cmd = CommandBuilder.buildCommand(menu, countOnly = true)
        val response = MikrotikApi.executeCommandBuilder(probeSession, session, api, opScope, timeoutMs, pollMs, cmd)
        val first = response.firstOrNull()
        // A missing first row, a missing `ret` or a non-numeric `ret` all count as an unsupported
        // reply.
        val count = first?.get("ret")?.toIntOrNull()
            ?: throw ApiException(ApiErrorKind.UNSUPPORTED)
        // The full query runs only after this check passes.
        if (count !in 0..128) throw Severity()
    }
    // The follow-up print allows up to six pages.
    return CommandBuilder.buildCommandWithDefaults(menu, maxPages = 6)
        .let { MikrotikApi.executeCommandBuilder(probeSession, session, api, opScope, timeoutMs, pollMs, it) }
}

/**
 * Probes the target query for [name] read-only.
 *
 * A count query comes first; only a count of 0..128 proceeds to the actual query,
 * anything else → [Severity].
 */
suspend fun probeRouteByName(
    name: String,
    probeSession: kotlin.jvm.internal.d0,
    session: RouterSession,
    api: MikrotikApi,
    opScope: OperationScope,
    timeoutMs: Long,
    pollMs: Long
): Any? {
    // Count first.
    run {
        val cmd = CommandBuilder.buildTargetQuery(name, countOnly = true)
        val response = MikrotikApi.executeCommandBuilder(probeSession, session, api, opScope, timeoutMs, pollMs, cmd)
        val first = response.firstOrNull()
        // A missing first row, a missing `ret` or a non-numeric `ret` all count as an unsupported
        // reply.
        val count = first?.get("ret")?.toIntOrNull()
            ?: throw ApiException(ApiErrorKind.UNSUPPORTED)
        if (count !in 0..128) throw Severity()
    }
    // This is the same target query as above without countOnly, so it returns the rows themselves.
    val cmd = CommandBuilder.buildTargetQuery(name, countOnly = false)
    return MikrotikApi.executeCommandBuilder(probeSession, session, api, opScope, timeoutMs, pollMs, cmd)
}
