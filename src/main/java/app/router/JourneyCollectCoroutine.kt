/*
 * Runs one journey collection pass under a 90-second limit and passes every argument unchanged to
 * collectJourney. withTimeoutOrNull turns a timeout into a null result rather than a thrown
 * exception, so a null return means the pass was abandoned.
 */
package app.router

import app.mikrotik.operation.OperationScope
import diagnostics.JourneyScope
import kotlinx.coroutines.withTimeoutOrNull
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Runs one journey collection pass, giving up with null after 90 seconds.
 */
private suspend fun journeyCollectCoroutine(
    serverEntries: ArrayList<Any?>,
    serverIndex: LinkedHashMap<Any?, Any?>,
    observer: DeepDiagnosisService,
    hostLabel: ArrayList<Any?>,
    routerName: String?,
    serverSelectors: ArrayList<Any?>,
    device: OperationScope,
    startMs: Long,
    tcpTimeoutMs: Long,
    session: JourneyScope,
    seenCapped: LinkedHashSet<Any?>,
    baseline: LinkedHashMap<Any?, Any?>,
    totalDrops: kotlin.jvm.internal.d0,
    startedAtIso: TimeWindow,
    any: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    start: kotlin.jvm.internal.d0,
    headroom: kotlin.jvm.internal.d0,
    observeRadiusCounters: (Any?) -> Unit,
    fetchDhcpLeases: Int,
    clean: ArrayList<Any?>,
    emit: (Any?) -> Unit,
    dropped: Set<Any?>,
): Any? =
    withTimeoutOrNull(90_000L) {
        // On timeout, cancellation takes effect at collectJourney's suspension points; the
        // arguments keep the order of this function's parameters.
        collectJourney(
            serverEntries, serverIndex, observer, hostLabel, routerName, serverSelectors, device, startMs,
            tcpTimeoutMs, session, seenCapped, baseline, totalDrops, startedAtIso, any, start, headroom,
            observeRadiusCounters, fetchDhcpLeases, clean, emit, dropped,
        )
    }
