/*
 * Runs one of seven suspend tasks chosen by caseIndex: refreshing a cached dashboard state, a
 * rogue DHCP diagnosis, a support image download, a router status widget update, a wireless client
 * scan, a streamed subnet scan, or saving a customer's accounting value. The constructor slots are
 * untyped, and each task casts them to the types it needs, so one slot holds different things in
 * different cases. invoke copies the instance and writes the call argument into that copy before
 * dispatching through run. Several tasks write a result back only while a generation counter still
 * matches, so a late result cannot replace a newer one.
 */
package app.subscription

import app.router.RogueDhcpDiagnoser
import app.router.RogueDhcpReport
import app.settings2.RouterStore
import app.support.SupportResultScope
import app.support.SupportState
import app.support.SupportViewModel
import app.ui.customers.CustomerViewModel
import app.ui.customers.SnackbarMessageHandler
import ui.customers.showResultSnackbar
import ui.diagnostics.DiagnosisState
import ui.diagnostics.DiagnosticsViewModel
import android.content.Context
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.DeviceIdentityIndex
import com.galnemex.mikrotik.ui.widget.RouterStatusWidget
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.network2.MacVendorLookup
import app.network2.OuiVendorTable

/**
 * Slot meanings depend on caseIndex; a wrong slot type for the chosen case fails with a
 * ClassCastException in the matching run method.
 */
class RouterSyncContinuation(
    var caseIndex: Int,
    var intArg: Int, var fourthArg: Any?, var firstArg: Any?, var secondArg: Any?, var thirdArg: Any?,
) {
    /**
     * Because the stored instance is never changed, it can be invoked many times; for example,
     * with caseIndex 0, invoke(7) runs a copy whose intArg is 7 and leaves the original's intArg
     * as it was.
     */
    suspend operator fun invoke(input: Any?): Any? {
        // Every call works on a fresh copy that receives the call's own argument.
        val call = RouterSyncContinuation(caseIndex, intArg, fourthArg, firstArg, secondArg, thirdArg)
        when (caseIndex) {
            0 -> call.intArg = (input as Number).toInt()
            // These cases ignore the call argument entirely and use only the constructor slots.
            1, 2, 4 -> {}
            else -> call.fourthArg = input
        }
        return call.run()
    }

    private suspend fun run(): Any? = when (caseIndex) {
        0 -> runRefreshPayments()
        1 -> runRogueScan()
        2 -> runImageFetch()
        3 -> runWidgetUpdate()
        4 -> runWirelessScan()
        5 -> runSubnetProbe()
        else -> runCustomerSave()
    }

    /**
     * Verifies the account before touching state, so a throwing verification leaves the ref
     * unchanged; the ref must already hold a state, or the non-null assertion throws.
     */
    private suspend fun runRefreshPayments(): Any? {
        @Suppress("UNCHECKED_CAST")
        val stateRef = fourthArg as Ref.ObjectRef<DashboardUiState?>
        val subKey = firstArg as String?
        val receipts = secondArg as ReceiptRepository
        val router = thirdArg as RouterStore
        val section = intArg
        ReceiptRepository.verifyAccount(subKey, router)
        val next = stateRef.element!!.copy(resellerStatus = section)
        stateRef.element = next
        // With no subscription key, the new state stays in memory only and is not saved to the
        // cache.
        if (subKey == null) return Unit
        receipts.cache.save(next, subKey)
        return Unit
    }

    /**
     * Each outcome writes to the UI state only while intArg still equals the view model's
     * scanGeneration, so a scan that was superseded by a newer one changes nothing.
     */
    private suspend fun runRogueScan(): Any? {
        val diagnoser = fourthArg as RogueDhcpDiagnoser
        val sources = firstArg as RogueDhcpReport
        val router = secondArg as DiagnosticsViewModel
        val previous = thirdArg as DiagnosisState
        val generation = intArg
        val state = router.uiState
        try {
            val report = diagnoser.runGuarded { diagnoser.diagnose(sources) }
            if (generation == router.scanGeneration) {
                // A report without a router name keeps the name from the earlier diagnosis state.
                state.value = state.value.copy(scanResult = report, routerName = report.routerName ?: previous.routerName)
            }
            return Unit
        } catch (error: CancellationException) {
            if (generation == router.scanGeneration) {
                state.value = state.value.copy(scanCancelled = true)
            }
            // Cancellation is recorded and then rethrown so the coroutine still ends as cancelled;
            // any other exception is turned into a failed-scan state and the method returns
            // normally.
            throw error
        } catch (error: Exception) {
            if (generation == router.scanGeneration) {
                state.value = state.value.copy(scanFailed = true, errorMessage = DiagnosticsViewModel.formatError(error))
            }
            return Unit
        }
    }

    /**
     * Downloads the image named by firstArg from the support base URL and applies it only if both
     * the request generation and the result scope are still current.
     */
    private suspend fun runImageFetch(): Any? {
        val support = fourthArg as SupportViewModel
        val ticketId = thirdArg as SupportResultScope
        val threadFilter = secondArg as SupportState
        val generation = intArg
        try {
            val body = support.apiClient.request(threadFilter.baseUrl, "GET", listOf("images", firstArg as String))
            if (generation == support.requestGeneration && ticketId.matches(support.currentScope())) {
                support.uiState.update { c -> c.copy(activeImageBytes = body) }
            }
        } catch (error: Exception) {
            // Cancellation must not be shown as a user error, so it is rethrown before the
            // staleness check.
            if (error is CancellationException) throw error
            if (generation == support.requestGeneration && ticketId.matches(support.currentScope())) {
                support.showError(error)
            }
        }
        return Unit
    }

    /**
     * Returns early without touching the widget when the application context is not the expected
     * application class.
     */
    private suspend fun runWidgetUpdate(): Any? {
        val router = firstArg as Context
        val credentials = thirdArg as android.appwidget.AppWidgetManager
        val id = intArg
        val app = router.applicationContext as? GalnemexApplication ?: return Unit
        // A failure reading the active router is treated the same as having no saved router.
        val stored = runCatching { app.appContainer.routerRepository.activeRouter.first() }
        val saved = stored.getOrNull()
        val targetLabel = saved?.name ?: "MikroTik"
        val host = saved?.credentials?.host ?: ""
        val port = saved?.credentials?.port ?: 8728
        // Three-way result: true if a TCP connect finishes within 5000 ms, false on any connect
        // error, and null when no router is saved.
        val reachable = if (saved != null) {
            try {
                Socket().use { it.connect(InetSocketAddress(host, port), 5_000) }
                true
            } catch (error: Exception) {
                false
            }
        } else {
            null
        }
        credentials.updateAppWidget(id, RouterStatusWidget.buildViews(router, targetLabel, host, reachable))
        return Unit
    }

    /**
     * Tries each registration-table command in turn and merges every row into one index keyed by
     * MAC address, so a client reported by more than one command is upserted into a single entry.
     */
    private suspend fun runWirelessScan(): Any? {
        val scanner = thirdArg as MacVendorLookup
        val commands = listOf(
            "/interface/wifi/registration-table/print",
            "/interface/wifiwave2/registration-table/print",
            "/interface/wireless/registration-table/print",
        )
        val tasks = DeviceIdentityIndex(keyOf = { it.macAddress })
        val queryFailures = ArrayList<Exception>()
        var succeeded = 0
        // Errors saying the command does not exist on this router are not counted as failures.
        for (command in commands) {
            try {
                val rows = scanner.api.query(command)
                succeeded++
                val found = ArrayList<AccessPointDevice>()
                for (row in rows) {
                    // Rows without any usable MAC are skipped; each field takes the first
                    // non-blank of its alternative keys.
                    val mac = MacVendorLookup.firstNonBlank(row["mac-address"], row["mac"])?.trim() ?: continue
                    val macUpper = mac.uppercase()
                    val iface = MacVendorLookup.firstNonBlank(row["interface"], row["radio-name"])?.trim() ?: ""
                    val vendor = OuiVendorTable.lookup(mac)
                    val signal = MacVendorLookup.firstNonBlank(row["signal-strength"], row["signal"])?.trim() ?: ""
                    val txRate = MacVendorLookup.firstNonBlank(row["tx-rate"], row["tx-ccq"])?.trim() ?: ""
                    val rxRate = MacVendorLookup.firstNonBlank(row["rx-rate"], row["rx-ccq"])?.trim() ?: ""
                    val uptime = row["uptime"]?.trim() ?: ""
                    found.add(
                        AccessPointDevice(
                            id = "", macAddress = macUpper, vendor = vendor, interfaceName = iface,
                            sources = setOf("Wireless"), signal = signal, uptime = uptime,
                            txRate = txRate, rxRate = rxRate,
                        )
                    )
                }
                for (device in found) {
                    tasks.upsert(device)
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // Messages that say the command does not exist are matched case-insensitively
                // after lowercasing.
                val message = error.message?.lowercase() ?: ""
                if (!message.contains("no such command")
                    && !message.contains("no such command prefix")
                    && !message.contains("unknown command")
                    && !message.contains("bad command name")
                ) {
                    queryFailures.add(error)
                }
            }
        }
        // Throws only if no command succeeded and at least one real failure occurred; for example,
        // two unknown commands plus one timeout gives succeeded 0 and one failure, so it throws
        // with the timeout as the cause. If all three commands are unknown, the result is an empty
        // collection.
        if (succeeded == 0 && queryFailures.isNotEmpty()) {
            throw IllegalStateException(
                "Wireless registration queries failed: " + queryFailures.joinToString { it.message.orEmpty() },
                queryFailures.last()
            )
        }
        return tasks.values()
    }

    /**
     * Converts the subnet to a range, starts the IP scan in the background, and suspends until the
     * producer channel closes.
     */
    private suspend fun runSubnetProbe(): Any? {
        val subnetCidr = firstArg as String
        val lookup = secondArg as MacVendorLookup
        val iface = thirdArg as String
        val producer = fourthArg as ProducerScope<*>
        val cancelled = AtomicBoolean(false)
        val sessions = ConcurrentHashMap<String, Map<String, String>>()
        var ranges = subnetCidr.trim()
        // A CIDR block is turned into a "first-last" address range.
        if (!ranges.isBlank() && !ranges.contains("-") && ranges.contains("/")) {
            val parts = ranges.split("/", limit = 2)
            val base = parts.getOrNull(0)?.trim() ?: ""
            val prefix = parts.getOrNull(1)?.trim()?.toIntOrNull()
            val baseValue = MacVendorLookup.ipToLong(base)
            if (baseValue != null && prefix != null && prefix in 0..32) {
                val mask = if (prefix == 0) 0L else (-1L shl (32 - prefix)) and 0xffffffffL
                val network = baseValue and mask
                val broadcast = network or (mask.inv() and 0xffffffffL)
                ranges = MacVendorLookup.longToIp(network) + "-" + MacVendorLookup.longToIp(broadcast)
            }
        }
        // Bounds come from the original text first, falling back to the converted range.
        val bounds = lookup.rangeBounds(subnetCidr) ?: lookup.rangeBounds(ranges)
        // The scan duration is clamped, so 5 becomes 10 and 300 becomes 180 seconds.
        val seconds = intArg.coerceIn(10, 180)
        val baseArgs = mapOf(
            "interface" to iface,
            "address-range" to ranges,
            "duration" to "${seconds}s",
        )
        // The scan runs in the lookup's own scope rather than the producer's, so it must be
        // stopped explicitly in awaitClose.
        val job = lookup.scope.launch(Dispatchers.IO) {
            lookup.streamIpScan(baseArgs, cancelled, producer, sessions, seconds, bounds, iface)
        }
        producer.awaitClose {
            // The flag lets streamIpScan see the stop request; the job is then cancelled as well.
            cancelled.set(true)
            job.cancel()
        }
        return Unit
    }

    /**
     * A repository failure is captured as a Result instead of thrown, so the snackbar is shown on
     * both success and failure, while the data is reloaded only after a successful save.
     */
    private suspend fun runCustomerSave(): Any? {
        val state = secondArg as CustomerViewModel
        val customerId = firstArg as String
        val threadFilter = thirdArg as SnackbarMessageHandler
        val saved = runCatching {
            state.repository.saveAccounting(customerId, intArg)
        }
        if (saved.isSuccess) {
            state.reload()
        }
        showResultSnackbar(
            threadFilter.scope,
            threadFilter.snackbarHostState,
            saved,
            threadFilter.context.getString(R.string.accounting_saved)
        )
        return Unit
    }
}
