package app.router

import diagnostics.ApiErrorKind
import app.mikrotik.operation.OperationScope

/**
 * Probes an active-link menu (hotspot-active / ppp-active) read-only.
 *
 * For those two menus a given [probeTarget] becomes an `address` filter. Unless the
 * menu skips counting, an `=count` request is sent first and its result must lie
 * within 0..128 before the rows are accumulated through [MikrotikApi.accumulateRows].
 */
suspend fun activeLinkProbe(
    probeTarget: String?,
    menu: MenuDef,
    probeSession: kotlin.jvm.internal.d0,
    session: RouterSession,
    api: MikrotikApi,
    opScope: OperationScope,
    timeoutMs: Long,
    pollMs: Long,
    seed: LinkedHashMap<String, String>,
    expectKey: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    accumulator: kotlin.jvm.internal.d0,
    mergedRows: LinkedHashMap<String, Map<String, String>>,
    keysAll: LinkedHashSet<String>
): Any? {
    // The filter is set only when a target is given and the menu is hotspot-active or ppp-active;
    // otherwise it stays null and the query runs unfiltered.
    val filter: Pair<String, String>? = probeTarget?.takeIf {
        menu.key in listOf("hotspot-active", "ppp-active")
    }?.let { "address" to it }

    // Step 1: authoritative `=count`; accept only 0..128.
    if (!menu.skipCount) {
        val countResponse = MikrotikApi.executeCommandBuilder(
            probeSession, session, api, opScope, timeoutMs, pollMs,
            CommandBuilder.buildCommand(menu, query = filter, countOnly = true)
        )
        // A missing first row, a missing `ret` or a non-numeric `ret` all count as an unsupported
        // reply rather than zero.
        val count = countResponse.firstOrNull()?.get("ret")?.toIntOrNull()
            ?: throw ApiException(ApiErrorKind.UNSUPPORTED)
        // A count above 128 (or a negative one) stops the probe before any rows are fetched.
        if (count !in 0..128) throw Severity()
    }

    // Step 2: accumulate the rows.
    return MikrotikApi.accumulateRows(
        api, seed, probeSession, session, opScope, timeoutMs, pollMs,
        expectKey, accumulator, mergedRows, keysAll, menu, filter
    )
}
