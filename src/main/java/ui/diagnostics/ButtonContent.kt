package ui.diagnostics

import app.callbacks.ScanDoneHandler
import app.diagnosis.DeepScopeCallback
import app.diagnosis.GeneralCheckCallback
import app.ipscan.IpScanReplyHandler
import app.network2.CachedResult
import app.network2.EvidenceSelector
import app.network2.FailureEntry
import app.network2.FingerprintRegistry
import app.network2.RouterConnection
import app.network2.ScanErrorHandler
import app.network2.VendorEvidence
import app.network2.VendorFingerprint
import app.router.DiagnosisStoppedException
import app.rules.DiagnosisRules
import app.scan.publishScanProgress
import com.galnemex.mikrotik.data.model.NetworkDeviceRole
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

object ButtonContent {

    suspend fun runDiagnosis(
        mode: DiagnosisMode,
        state: DiagnosisState,
        viewModel: DiagnosticsViewModel,
        scope: Set<String>,
        attempt: Int,
        title: String?
    ) {
        val rogueInterface = state.rogueInterface
        val generalChecker = viewModel.generalChecker
        val acknowledged = viewModel.acknowledged
        val history = viewModel.history
        try {
            if (mode == DiagnosisMode.DEEP) {
                val clientIp = state.clientIp.trim().takeIf { it.isNotEmpty() }
                // The subscriber address may be left empty; otherwise it has to be a valid IPv4 address.
                if (clientIp != null && !DiagnosisRules.isValidIpv4(clientIp)) {
                    viewModel.uiState.value = state.copy(
                        hasError = true,
                        errorMessage = "أدخل عنوان IPv4 صحيحًا للمشترك أو اتركه فارغًا."
                    )
                    return
                }
                val service = requireNotNull(viewModel.deepService)
                val rawReport = service.run(
                    scope,
                    DeepScopeCallback(attempt, viewModel, scope),
                    clientIp,
                    AttemptCallback(attempt, viewModel, 0)
                )
                // A newer attempt may have started while this one ran; only the current attempt
                // may touch the UI state, so a stale result is dropped here and at every later
                // attempt check.
                if (attempt != viewModel.currentAttempt) {
                    return
                }
                val report = DiagnosisRules.scopeReport(viewModel.settings, rawReport, scope)
                val findings = DiagnosisRules.visibleFindings(viewModel.settings, report)
                // Forget acknowledgements whose finding has changed since.
                for (finding in report.findings) {
                    val acknowledgedEntry = acknowledged[finding.key]
                    if (acknowledgedEntry?.second != finding.fingerprint) {
                        acknowledged.remove(finding.key)
                    }
                }
                history.addFirst(report.historyEntry)
                // History keeps the newest five reports, with the latest first.
                while (history.size > 5) {
                    history.removeLast()
                }
                viewModel.updateLastReport(report)
                viewModel.uiState.value = DiagnosisState(
                    report = report,
                    findings = findings,
                    history = history.toList(),
                    acknowledged = acknowledged.toMap(),
                    clientIp = state.clientIp,
                    mode = mode,
                    title = title
                )
                try {
                    viewModel.reportStore?.save(report)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Storing the report is best effort.
                }
            } else if (mode == DiagnosisMode.MAC_LOGIN) {
                val checker = requireNotNull(viewModel.macLoginChecker)
                val result = checker.check(state.macAddress)
                if (attempt == viewModel.currentAttempt) {
                    viewModel.uiState.value = DiagnosisState(
                        mode = mode,
                        title = result.title,
                        macAddress = result.macAddress,
                        macLoginResult = result
                    )
                }
            } else if (mode == DiagnosisMode.GENERAL) {
                val result = generalChecker.runGeneral(GeneralCheckCallback(attempt, viewModel))
                if (attempt == viewModel.currentAttempt) {
                    viewModel.uiState.value = DiagnosisState(
                        generalResult = result,
                        mode = mode,
                        title = result.title
                    )
                }
            } else {
                val routerDiagnostics = viewModel.routerDiagnostics
                if (routerDiagnostics == null) {
                    // Without router diagnostics only the basic checks can run.
                    val result = generalChecker.runBasic(AttemptCallback(attempt, viewModel, 1))
                    if (attempt == viewModel.currentAttempt) {
                        viewModel.uiState.value = DiagnosisState(
                            basicResult = result,
                            summary = result.summary,
                            mode = mode,
                            title = result.title
                        )
                    }
                } else if (mode == DiagnosisMode.INTERNET) {
                    val result = routerDiagnostics.checkInternet()
                    if (attempt == viewModel.currentAttempt) {
                        viewModel.uiState.value = DiagnosisState(
                            mode = mode,
                            title = result.title,
                            internetResult = result
                        )
                    }
                } else if (mode == DiagnosisMode.SLOW) {
                    val result = routerDiagnostics.checkSlowness()
                    if (attempt == viewModel.currentAttempt) {
                        viewModel.uiState.value = DiagnosisState(
                            mode = mode,
                            title = result.title,
                            slowResult = result
                        )
                    }
                } else if (mode == DiagnosisMode.ROGUE_DHCP) {
                    val lab = viewModel.rogueDhcpLab
                        ?: throw IllegalArgumentException("Rogue DHCP lab is unavailable")
                    val scan = lab.scan(rogueInterface)
                    // A stored baseline is only used while the lab still accepts it.
                    val baseline = state.rogueBaseline ?: run {
                        val store = viewModel.rogueBaselineStore ?: return@run null
                        val saved = store.loadBaseline(scan.key) ?: return@run null
                        if (lab.isBaselineCurrent(saved)) {
                            saved
                        } else {
                            store.removeBaseline(saved)
                            null
                        }
                    }
                    if (attempt == viewModel.currentAttempt) {
                        viewModel.uiState.value = viewModel.uiState.value.copy(
                            running = false,
                            title = scan.title,
                            rogueDhcpScan = scan,
                            rogueInterface = scan.interfaceName ?: rogueInterface,
                            rogueBaseline = baseline
                        )
                    }
                } else {
                    // RADIUS login runs in two steps: start a request, then complete the pending one.
                    val pending = viewModel.pendingRadius
                    if (pending == null) {
                        val challenge = routerDiagnostics.startRadius()
                        if (attempt == viewModel.currentAttempt) {
                            viewModel.pendingRadius = challenge
                            viewModel.uiState.value = DiagnosisState(
                                mode = mode,
                                title = title,
                                statusNote = null
                            )
                        }
                    } else {
                        // The pending challenge is cleared only after completion succeeds for the
                        // current attempt. On failure the error branch below clears it, so the
                        // next run starts a fresh request.
                        val result = routerDiagnostics.completeRadius(requireNotNull(pending))
                        if (attempt == viewModel.currentAttempt) {
                            viewModel.pendingRadius = null
                            viewModel.uiState.value = DiagnosisState(
                                mode = mode,
                                title = result.title,
                                radiusResult = result
                            )
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            if (attempt == viewModel.currentAttempt) {
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    running = false,
                    report = if (e is DiagnosisStoppedException) null else viewModel.uiState.value.report,
                    cancelled = true
                )
            }
            // The state is updated first and the exception rethrown afterwards, so the caller's
            // coroutine still ends as cancelled.
            throw e
        } catch (e: Exception) {
            if (attempt == viewModel.currentAttempt) {
                if (mode == DiagnosisMode.RADIUS_LOGIN) {
                    viewModel.pendingRadius = null
                }
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    running = false,
                    hasError = true,
                    statusNote = null,
                    errorMessage = if (mode == DiagnosisMode.DEEP) {
                        "تعذر إكمال الفحص؛ تحقق من الاتصال وأعد المحاولة."
                    } else {
                        viewModel.toErrorMessage(e)
                    }
                )
            }
        } finally {
            // Every path, including early returns and rethrown cancellation, stops the running
            // indicator, but only for the attempt that is still current.
            if (attempt == viewModel.currentAttempt) {
                viewModel.uiState.value = viewModel.uiState.value.copy(running = false)
            }
        }
    }

    suspend fun <V> runIpScan(
        scope: CoroutineScope,
        connection: RouterConnection,
        params: Map<String, String>,
        stopped: AtomicBoolean,
        channel: ProducerScope<List<V>>,
        results: ConcurrentHashMap<String, V>,
        expectedHosts: Int,
        range: Pair<*, *>,
        interfaceName: String?
    ) {
        val lastReply = Ref.ObjectRef<Any?>()
        // Progress is published in its own coroutine while the stream blocks. The finally block
        // cancels it whether the scan ends normally or fails.
        val progressJob = scope.launch {
            publishScanProgress(expectedHosts, channel, results, stopped)
        }
        try {
            val session = connection.session
            session.stream(
                "/tool/ip-scan",
                params,
                null,
                stopped,
                IpScanReplyHandler(range, connection, results, interfaceName, lastReply, channel, 1),
                ScanDoneHandler(28, channel, results),
                ScanErrorHandler(channel, 0)
            )
            // The final snapshot is sent before the channel closes, so consumers get the complete
            // result set even if the last progress tick was missed.
            channel.trySend(results.values.toList())
            channel.close()
        } finally {
            progressJob.cancel()
        }
    }

    suspend fun fingerprint(scope: CoroutineScope, macAddress: String?, host: String): VendorFingerprint {
        val key = macAddress?.uppercase(Locale.ROOT)?.takeUnless { it.isBlank() } ?: host
        val cached = FingerprintRegistry.cache[key]
        // Cached fingerprints are reused for 30 minutes (1,800,000 ms), keyed by the upper-cased
        // MAC address, or by the host when the MAC is null or blank.
        if (cached != null && System.currentTimeMillis() - cached.createdAt <= 1800000L) {
            return cached.result
        }
        val failures = FingerprintRegistry.failures
        val failure = failures[host]
        // Hosts that failed repeatedly are not probed again for a while.
        if (failure != null && System.currentTimeMillis() - failure.failedAt <= 300000L && failure.count >= 2) {
            return VendorFingerprint(infoText = "backoff")
        }
        // Pruning only begins once more than 200 hosts have failures on record, and it removes
        // only entries past the 5-minute window, so hosts still in backoff keep their counts.
        if (failures.size > 200) {
            failures.entries
                .filter { System.currentTimeMillis() - it.value.failedAt > 300000L }
                .map { it.key }
                .forEach { failures.remove(it) }
        }
        val http = scope.async(Dispatchers.IO) { FingerprintRegistry.probeHttp(host) }
        val ssh = scope.async(Dispatchers.IO) { FingerprintRegistry.probeSsh(host) }
        val snmp = scope.async(Dispatchers.IO) { FingerprintRegistry.probeSnmp(host) }
        // The three probes run in parallel on the IO dispatcher; awaiting them in order does not
        // serialise them. Blank probe answers count as no evidence.
        val probes = listOf("http" to http.await(), "ssh" to ssh.await(), "snmp" to snmp.await())
            .filter { !it.second.isBlank() }

        val result: VendorFingerprint
        if (probes.isEmpty()) {
            result = VendorFingerprint(infoText = "no fingerprint")
        } else {
            val evidence = LinkedHashMap<String, VendorEvidence>()
            for ((source, text) in probes) {
                val vendor = FingerprintRegistry.normalizeVendor(text)
                if (!vendor.isBlank()) {
                    // Only "http", "ssh" and "snmp" reach this point, so the other weights are
                    // never chosen here.
                    val weight = when (source.lowercase(Locale.ROOT)) {
                        "telnet" -> 64
                        "ssh" -> 88
                        "http" -> 56
                        "snmp" -> 96
                        "cache" -> 50
                        "certificate" -> 92
                        else -> 48
                    }
                    // Sources that name the same normalised vendor pile into one entry, so their
                    // weights and vendor bonuses add up.
                    val entry = evidence.getOrPut(vendor) { VendorEvidence(vendor) }
                    entry.sources.add(source)
                    entry.score += FingerprintRegistry.vendorBonus(vendor) + weight
                    entry.bestWeight = max(entry.bestWeight, weight)
                }
            }
            if (evidence.isEmpty()) {
                result = VendorFingerprint(infoText = "no fingerprint")
            } else {
                // Every additional agreeing source raises the score.
                for (entry in evidence.values) {
                    // This adds 18 points per agreeing source beyond the first. For example, a
                    // vendor seen by ssh and snmp gets 88 + 96 + 18, plus twice its vendor bonus.
                    entry.score += max(entry.sources.size - 1, 0) * 18
                }
                val best = evidence.values.maxWithOrNull(
                    compareBy(EvidenceSelector(8), EvidenceSelector(9), EvidenceSelector(10), EvidenceSelector(11))
                )
                if (best != null) {
                    val sources = best.sources
                    // Confidence depends on how many sources agree. Three give 96. Two give the
                    // best weight plus 10, capped at 94; ssh and snmp give min(106, 94) = 94. A
                    // single source is bucketed by its weight: snmp gives 88, ssh 84, http 72.
                    val confidence = if (sources.size >= 3) {
                        96
                    } else if (sources.size == 2) {
                        min(best.bestWeight + 10, 94)
                    } else {
                        when {
                            best.bestWeight >= 90 -> 88
                            best.bestWeight >= 86 -> 84
                            best.bestWeight >= 62 -> 76
                            else -> 72
                        }
                    }
                    val sourceText = sources.sorted().joinToString("+")
                    val vendor = best.vendor.trim()
                    val lowered = vendor.lowercase(Locale.ROOT)
                    // The vendor names are matched as substrings, so any name that contains one of
                    // these words counts as AP-capable.
                    val apVendor = listOf(
                        "mikrotik", "routeros", "ubiquiti", "ubnt", "airos",
                        "openwrt", "tp-link", "tplink", "tenda", "comfast"
                    ).any { lowered.contains(it) }
                    val role = if (apVendor) {
                        NetworkDeviceRole.ACCESS_POINT
                    } else if (!lowered.contains("cisco") && !lowered.contains("huawei")) {
                        NetworkDeviceRole.UNKNOWN
                    } else {
                        NetworkDeviceRole.BRIDGE
                    }
                    result = VendorFingerprint(
                        vendor = vendor,
                        model = vendor,
                        role = role,
                        confidence = confidence.coerceIn(0, 100),
                        sources = sourceText.split("+").filter { !it.isBlank() }.toSet(),
                        apCapable = apVendor
                    )
                } else {
                    result = VendorFingerprint(infoText = "no fingerprint")
                }
            }
        }
        // Only results that name a vendor are cached. Every other outcome adds one to the host's
        // failure count and feeds the backoff above.
        if (!result.vendor.isBlank()) {
            FingerprintRegistry.cache[key] = CachedResult(result)
            return result
        }
        // A new FailureEntry replaces the old one, so the failure time moves to now while the
        // count keeps growing.
        failures[host] = FailureEntry((failures[host]?.count ?: 0) + 1)
        return VendorFingerprint(infoText = "no fingerprint")
    }
}
