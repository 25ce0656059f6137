/*
 * Maps an integer kind to one suspending job over the object passed in as arg, so a single class
 * can serve as the coroutine body for many screens, workers and services. A caller builds an
 * instance through a secondary constructor. The coroutine then either runs invoke, which drops the
 * result, or calls invokeSuspend directly to read a value. Many kinds call one refresh, load or
 * collect method. A few update a state flow with compare-and-set loops, run a system ping,
 * complete a worker future or await a deferred. Each branch casts arg without checking it, so the
 * kind must match arg's type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.room

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import net.veltavo.RequestTask
import ui.diagnostics.DiagnosisCollector
import ui.diagnostics.DiagnosticsViewModel
import app.reports.UsageReportViewModel
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.ui.support.SupportAlertJobService
import ui.dns.DnsSettingsViewModel
import app.ui.files.FilesViewModel
import ui.hotspot.ClientListViewModel
import ui.hotspot.HostsViewModel2
import ui.hotspot.HostsViewModel
import splash.SplashViewModel
import app.subscription2.SubscriptionViewModel
import app.support.SupportNotifier
import app.support.SupportViewModel
import ui.ipbindings.IpBindingsViewModel
import app.ui.composables.ScanViewModel
import app.settings2.TelegramSecretStore
import app.settings2.AppPreferences
import app.settings2.FlowBridge
import app.ui.logs.LogsViewModel
import app.ui.bridge.BridgeHostsViewModel
import app.network2.HotspotApi
import app.network2.Probe
import app.network2.UserManager
import app.network2.UserManagerClient
import ui.cardgenerator.ActionLambda
import app.ui.notificationsettings.NotificationSettingsViewModel
import app.ui.notificationsettings.TransientState
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

// One coroutine body per kind; arg is the object the body works on.
@OptIn(ExperimentalMaterial3Api::class)
class g1_2 private constructor(
    private val arg: Any?,
    private val kind: Int,
    private val packetSize: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * packetSize stays 0 here; only the ping branch reads it.
     */
    constructor(arg: Any?, kind: Int) : this(arg, kind, 0)

    // The form the callers use: the completion slot of a coroutine lambda stays null.
    constructor(arg: Any?, completion: Continuation<Any?>?, kind: Int) : this(arg, kind, 0)

    // Ping of the given host with the given packet size.
    constructor(packetSize: Int, host: String) : this(host, 24, packetSize)

    /**
     * Wraps a bare suspend block as kind 17, whose result is the block's own return value.
     */
    constructor(block: suspend () -> Any?) : this(block, 17, 0)

    // Launched as a coroutine body; the kinds that produce a value (16, 17, 22, 24, 27) are read
    // through invokeSuspend.
    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception thrown by the chosen branch propagates out of invoke to the launching
        // coroutine.
        invokeSuspend()
    }

    /**
     * A kind paired with an object of the wrong type fails with ClassCastException at the cast,
     * before any work starts. Every kind outside 0 to 27 falls to the notification-settings
     * branch.
     */
    suspend fun invokeSuspend(): Any? {
        return when (kind) {
            0 -> {
                val p = arg as TriggerBasedInvalidationTracker
                p.syncTriggers()
                // Returns Unit explicitly so that every branch of the when expression yields a
                // value.
                Unit
            }
            1 -> {
                val vm = arg as DiagnosticsViewModel
                // collect suspends for as long as vm.state keeps emitting, so this coroutine lasts
                // until its scope is cancelled. Each value goes to a DiagnosisCollector built with
                // the view model and 0.
                vm.state.collect(DiagnosisCollector(vm, 0))
            }
            2 -> {
                val vm = arg as UsageReportViewModel
                // Kinds 2 and 3 pass the same second argument, 2, to DiagnosisCollector. They
                // differ only in the view model and the flow collected.
                vm.sessionBus.activeRouter.collect(DiagnosisCollector(vm, 2))
            }
            3 -> {
                val vm = arg as DnsSettingsViewModel
                vm.uiStateFlow.collect(DiagnosisCollector(vm, 2))
            }
            4 -> {
                val vm = arg as FilesViewModel
                // Kinds 4, 5, 6 and 19 delegate to the view model's refresh, and the branch result
                // is whatever refresh returns.
                vm.refresh()
            }
            5 -> {
                val vm = arg as ClientListViewModel
                vm.refresh()
            }
            6 -> {
                val vm = arg as HostsViewModel
                vm.refresh()
            }
            7 -> {
                val vm = arg as HostsViewModel2
                val _state = vm.mutableState
                // Compare-and-set retry: if another writer changes the state between the read and
                // the write, the copy is rebuilt from the newer value rather than overwriting it.
                // This step marks loading and clears any earlier error before the network call.
                while (true) {
                    val oldValue = _state.value
                    if (_state.compareAndSet(oldValue, oldValue.copy(loaded = false, loading = true, error = null))) {
                        break
                    }
                }
                try {
                    // If this call throws, loading stays true until one of the catch branches
                    // below replaces the state.
                    val servers = vm.repo.getHotspotServers()
                    while (true) {
                        val oldValue = _state.value
                        // Servers without an id are dropped, and the ids are added to the existing
                        // selection. With selectedIds {a} and server ids a, b and null, the result
                        // is {a, b}. Earlier selections are never removed here.
                        val names = servers.mapNotNull { it.id }
                        if (_state.compareAndSet(
                                oldValue,
                                oldValue.copy(
                                    servers = servers,
                                    loaded = true,
                                    loading = false,
                                    selectedIds = oldValue.selectedIds + names.toSet(),
                                ),
                            )
                        ) {
                            break
                        }
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown before the general catch so that a cancelled scope
                    // is not recorded as a load error.
                    throw e
                } catch (e: Exception) {
                    // On failure the server list is emptied and the exception's message is shown,
                    // or a fixed fallback text when the message is null.
                    while (true) {
                        val oldValue = _state.value
                        if (_state.compareAndSet(
                                oldValue,
                                oldValue.copy(
                                    servers = emptyList(),
                                    loaded = false,
                                    loading = false,
                                    error = e.message ?: "تعذرت قراءة سيرفرات الهوتسبوت",
                                ),
                            )
                        ) {
                            break
                        }
                    }
                }
                Unit
            }
            8 -> {
                val vm = arg as SplashViewModel
                vm.runStartupFlow()
            }
            9 -> {
                val vm = arg as SubscriptionViewModel
                // A null userId flow is replaced with FlowBridge(null, 2). distinctUntilChanged
                // skips repeated ids. collectLatest cancels an unfinished onSubscriptionUpdate
                // when a new id arrives, so only the newest update runs to completion.
                val updates = vm.repository.settings.userId
                (updates ?: FlowBridge(null, 2))
                    .distinctUntilChanged()
                    .collectLatest { vm.onSubscriptionUpdate(it) }
            }
            10 -> {
                val service = arg as SupportAlertJobService
                val context = service.applicationContext
                // The alert check runs on the IO dispatcher, so blocking work inside it stays off
                // the caller's thread.
                withContext(Dispatchers.IO) {
                    SupportNotifier.checkAlerts(context, true)
                }
            }
            11 -> {
                val vm = arg as SupportViewModel
                // Waits 200 ms before loading the draft. An exception from loadDraft goes to
                // handleError instead of ending the coroutine.
                delay(200L)
                try {
                    withContext(Dispatchers.IO) {
                        vm.loadDraft()
                    }
                } catch (e: Exception) {
                    vm.handleError(e)
                }
                Unit
            }
            12 -> {
                val vm = arg as IpBindingsViewModel
                vm.loadBindings()
            }
            13 -> {
                val vm = arg as ScanViewModel
                // Each DataStore emission rewrites savedRanges as a sorted list of the stored set,
                // or as an empty list when the key is absent. Other fields of the UI state are
                // kept.
                vm.rangeStore.dataStore.data.collect { p -> vm.mutableUiState.update { it.copy(savedRanges = p[ScanViewModel.SAVED_RANGES_KEY].orEmpty().sorted()) } }
            }
            14 -> {
                val s = arg as TelegramSecretStore
                s.runMigration()
            }
            15 -> {
                val prefs = arg as AppPreferences
                (prefs.dataStore as DataStore<Preferences>).edit {
                    it.clear()
                }
                Unit
            }
            16 -> {
                val worker = arg as CoroutineWorker
                val future = SettableFuture.create<ListenableWorker.Result>()
                try {
                    // Whatever doWork returns or throws completes the future this kind returns (the
                    // worker holds none of its own). Throwable is caught so it is never left unset.
                    future.set(worker.doWork())
                } catch (t: Throwable) {
                    future.setException(t)
                }
                // The future is already complete when it is returned, so a listener attached later
                // runs at once.
                future
            }
            17 -> {
                val block = arg as suspend () -> Any?
                block.invoke()
            }
            18 -> {
                val app = arg as GalnemexApplication
                // Only the completion of sync matters here; its result is replaced with Unit.
                app.container.authRepository.sync()
                Unit
            }
            19 -> {
                val vm = arg as LogsViewModel
                vm.refresh()
            }
            20 -> {
                val state = arg as SheetState
                // hide suspends until the sheet has finished hiding.
                state.hide()
            }
            21 -> {
                val vm = arg as BridgeHostsViewModel
                vm.loadHosts()
            }
            22 -> {
                val task = arg as RequestTask
                try {
                    // coroutineScope makes this wait for any children that loadAll starts, and it
                    // surfaces their failures here.
                    coroutineScope {
                        task.loadAll()
                    }
                } catch (ex: Throwable) {
                    // Cancellation is rethrown; any other Throwable yields an empty list as the
                    // branch result.
                    if (ex is CancellationException)
                        throw ex
                    emptyList<Any?>()
                }
            }
            23 -> {
                val api = arg as HotspotApi
                api.store.refresh()
            }
            24 -> {
                val host = arg as String
                val process = try {
                    // Sends one echo request with a 2-second reply timeout and a payload of
                    // packetSize bytes. Stderr is merged into stdout, so ping's error text is
                    // searched along with the replies.
                    ProcessBuilder("/system/bin/ping", "-c", "1", "-W", "2", "-s", packetSize.toString(), host)
                        .redirectErrorStream(true)
                        .start()
                } catch (e: Exception) {
                    // A failure to start the process becomes an IllegalStateException with a fixed
                    // message plus the cause's text.
                    throw IllegalStateException("تعذر تشغيل Ping على الهاتف: " + e.message.orEmpty(), e)
                }
                try {
                    // The 4-second wait is twice ping's own reply timeout. On expiry the process
                    // is killed and a Probe with no time is returned instead of throwing.
                    if (!process.waitFor(4, TimeUnit.SECONDS)) {
                        process.destroyForcibly()
                        Probe(null, "انتهت مهلة انتظار رد الجهاز")
                    } else {
                        val output = process.inputStream.bufferedReader().use { it.readText() }
                        // Example: a line ending "ttl=64 time=23.4 ms" gives 23.4, and "time<1 ms"
                        // gives 1.0. A line with no number after the marker gives null.
                        val line = output.lineSequence().firstOrNull {
                            it.contains("time=", ignoreCase = true) || it.contains("time<", ignoreCase = true)
                        }
                        val ms = line?.let {
                            Regex("time[=<]([0-9.]+)", RegexOption.IGNORE_CASE)
                                .find(it)
                                ?.groupValues
                                ?.get(1)
                                ?.toDoubleOrNull()
                        }
                        // Success needs both exit code 0 and a parsed time. The !! holds because
                        // ms is non-null only when a matching line was found.
                        if (process.exitValue() == 0 && ms != null) {
                            Probe(ms, line!!.trim())
                        } else if (output.contains("unknown host", ignoreCase = true) ||
                            output.contains("bad address", ignoreCase = true) ||
                            output.contains("name or service", ignoreCase = true)
                        ) {
                            // Name-resolution errors are matched by their text and thrown as
                            // IllegalArgumentException, while an unreachable network becomes
                            // IllegalStateException. Any other output yields a timeout Probe.
                            throw IllegalArgumentException("تعذر العثور على العنوان؛ تحقق من كتابته أو من إعدادات DNS")
                        } else if (output.contains("network is unreachable", ignoreCase = true)) {
                            throw IllegalStateException("اتصال الهاتف لا يملك مساراً إلى هذا العنوان؛ تحقق من الشبكة أو VPN")
                        } else {
                            Probe(null, "لم يصل رد خلال ثانيتين")
                        }
                    }
                } finally {
                    // destroy in finally runs on every path, including after destroyForcibly and
                    // when reading or parsing the output throws.
                    process.destroy()
                }
            }
            25 -> {
                val client = arg as UserManagerClient
                // Kinds 23, 25 and 26 each refresh a settings or store object held by the
                // argument.
                client.settings.refresh()
            }
            26 -> {
                val manager = arg as UserManager
                manager.settings.refresh()
            }
            27 -> {
                val deferred = arg as Deferred<*>
                // await returns the deferred's value, or rethrows its exception in this coroutine.
                deferred.await()
            }
            else -> {
                // Reached for any kind not listed above, not only 28.
                val vm = arg as NotificationSettingsViewModel
                val _state = vm.uiState
                while (true) {
                    val oldValue = _state.value
                    // Uses the same compare-and-set pattern as kind 7, raising isSyncingRouter
                    // before the event states are loaded.
                    if (_state.compareAndSet(oldValue, oldValue.copy(isSyncingRouter = true))) {
                        break
                    }
                }
                try {
                    val settings = vm.repo.loadEventStates()
                    while (true) {
                        val oldValue = _state.value
                        // A successful load clears the offline flag and records the sync time in
                        // epoch milliseconds along with the loaded states.
                        if (_state.compareAndSet(
                                oldValue,
                                oldValue.copy(
                                    isSyncingRouter = false,
                                    isRouterOffline = false,
                                    lastSyncedAtEpochMs = System.currentTimeMillis(),
                                    deployedStates = settings,
                                ),
                            )
                        ) {
                            break
                        }
                    }
                } catch (e: Exception) {
                    // Checked first because CancellationException is an Exception and would
                    // otherwise be handled as a sync failure.
                    if (e is CancellationException)
                        throw e
                    // A lost connection resets the transient state through ActionLambda(12) and
                    // sets isRouterOffline. Other failures only set errorMessage and keep the rest of
                    // the state.
                    if (vm.isConnectionException(e)) {
                        val reset = ActionLambda(12)
                        while (true) {
                            val oldValue = _state.value
                            // The reset is recomputed from the latest state on every retry, and
                            // its result is cast to TransientState. Then the Telegram test fields
                            // are cleared and the offline flag is set.
                            val newValue = (reset.invoke(oldValue) as TransientState).copy(
                                telegramTestResult = null,
                                telegramTestError = null,
                                isRouterOffline = true,
                            )
                            if (_state.compareAndSet(oldValue, newValue)) {
                                break
                            }
                        }
                    } else {
                        while (true) {
                            val oldValue = _state.value
                            // Besides errorMessage, isSyncingRouter is lowered here. errorMessage
                            // becomes null when the exception has no message.
                            if (_state.compareAndSet(oldValue, oldValue.copy(isSyncingRouter = false, errorMessage = e.message))) {
                                break
                            }
                        }
                    }
                }
                // The branch result is Unit on every path that does not rethrow.
                Unit
            }
        }
    }
}
