/*
 * Runs one of many small suspending jobs chosen by an integer case number, each working on up to
 * two captured values that the chosen branch casts to the types it needs. Callers build an
 * instance with the case and its captures, and invoking it as a coroutine body forwards to run,
 * whose when calls one private method and hands back that method's result. The cases fall into a
 * few groups: UI loaders that change a state flow through update, refresh loops tied to a scope or
 * a lifecycle, saving an encrypted card batch, and a classifier for before and after RADIUS
 * counters. The three constructor values are the only state, and no case changes them.
 */
package app.support

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.AccessPointDevice
import app.auth.AuthStatePublisher
import app.auth.RouterSyncManager
import app.auth.TokenRefreshInterceptor
import app.cardbatch.CardBatch
import app.cardbatch.CardBatchStore
import diagnostics.Confidence
import ui.ipbindings.IpBindingsViewModel
import app.login.RouterLoginViewModel
import app.mikrotik.api.NotConnectedException
import app.mikrotik.operation.DeviceItem
import app.mikrotik.operation.OperationReconciler
import app.mikrotik.operation.OperationRecord
import app.garlerex.GarleRexViewModel
import app.network2.BulkVlanCheck
import ui.diagnostics.ButtonContent
import app.network2.VlanCheckKind
import app.probe.RadiusCounterDelta
import app.probe.RadiusResult
import app.radius.RadiusVerdict
import app.router.DiagnosisSession
import app.router.RadiusObservation
import app.router.RadiusObservationTicket
import app.router.RouterMetricsProbe
import app.ui.composables.ScanViewModel
import app.ui.neighbors.NeighborsViewModel
import app.update.AppUpdateInfo
import app.update2.AppUpdateViewModel
import ui.accesspoints.ApDiscoveryViewModel
import ui.networktools.NetworkToolsViewModel2
import ui.networktools.TaskFilterMode
import ui.upgrade.UpgradeViewModel
import vlan.ui.VlanViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.Continuation

/**
 * caseId selects the branch in run. firstArg and secondArg are untyped, and each branch casts them
 * itself, so captures of the wrong type fail with ClassCastException when the task runs, not when
 * it is built.
 */
class SuspendTask(
    private val caseId: Int,
    private val firstArg: Any?,
    private val secondArg: Any?
) : suspend (CoroutineScope) -> Unit {
    // The forms launch callers use: one capture goes to secondArg, two fill both; the
    // completion slot of a coroutine lambda stays null.
    constructor(capture: Any?, completion: Continuation<*>?, caseId: Int) : this(caseId, null, capture)

    /**
     * In the two-capture form, first goes to firstArg and second to secondArg. The completion
     * argument is ignored in both secondary constructors.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, caseId: Int) : this(caseId, first, second)

    /**
     * invoke discards run's result, so the cases that return a value (6, 16, 17, 18, 21 and 22)
     * only give it to code that calls run directly.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        run(scope)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun run(scope: CoroutineScope): Any? {
        // The captures are read in the order each branch needs, not always first then second. In
        // case 1, secondArg must be the view model and firstArg the Context. Any caseId outside 0
        // to 28, negatives included, falls through to runTools.
        return when (caseId) {
            0 -> runStartupChecks(firstArg as LifecycleOwner, secondArg as SupportViewModel)
            1 -> runAlerts(secondArg as SupportViewModel, firstArg as Context)
            // The loop's activity check uses the scope passed to invoke, not a scope of its own.
            2 -> scheduleAlerts(scope, secondArg as Context)
            3 -> runCleanup(secondArg as Context, firstArg as LifecycleOwner)
            4 -> runSyncStatus(firstArg as Job?, secondArg as SupportViewModel)
            5 -> runAuthRefresh(secondArg as AuthStatePublisher)
            6 -> runPasswordRefresh(firstArg as TokenRefreshInterceptor, secondArg as String)
            7 -> runRouterSync(secondArg as RouterSyncManager)
            8 -> runPairedTasks(firstArg as Job, secondArg as Job)
            9 -> runIpBindings(scope, secondArg as IpBindingsViewModel)
            10 -> runCardBatchSave(firstArg as CardBatchStore, secondArg as CardBatch)
            11 -> runInterfaceLoad(secondArg as ScanViewModel)
            12 -> runUpdateCheck(firstArg as AppUpdateViewModel, secondArg as AppUpdateInfo)
            13 -> runSnackbar(firstArg as String?, secondArg as SnackbarHostState)
            14 -> runLoginDiscovery(secondArg as RouterLoginViewModel)
            15 -> runUpgradeStep(firstArg as UpgradeViewModel, secondArg as String)
            16 -> runDiagnosisStep(firstArg as DiagnosisSession, secondArg as String)
            17 -> probeSession(firstArg as RouterMetricsProbe, secondArg as RadiusObservationTicket)
            18 -> fetchCounters(firstArg as RouterMetricsProbe, secondArg as String)
            19 -> scrollTo(firstArg as String?, secondArg as ScrollState)
            20 -> saveNote(firstArg as ApDiscoveryViewModel, secondArg as String)
            21 -> mergeKeyFor(scope, secondArg as AccessPointDevice)
            22 -> probeAll(scope, secondArg as List<AccessPointDevice>)
            23 -> deleteRouter(firstArg as GarleRexViewModel, secondArg as String)
            24 -> loadVlans(secondArg as VlanViewModel)
            25 -> loadNeighbors(secondArg as NeighborsViewModel)
            26 -> cancelDuringReadback(
                firstArg as OperationReconciler,
                secondArg as (DeviceItem, String) -> OperationRecord
            )
            27 -> cancelDuringSafeReplay(secondArg as OperationRecord, firstArg as OperationReconciler)
            28 -> scrollToLast(firstArg as List<*>, secondArg as LazyListState)
            else -> runTools(secondArg as NetworkToolsViewModel2)
        }
    }

    /**
     * This does not return while the lifecycle lives. startMonitoring is started afresh each time
     * the owner reaches STARTED and is cancelled when the owner drops below it.
     */
    private suspend fun runStartupChecks(owner: LifecycleOwner, vm: SupportViewModel) {
        // repeatOnLifecycle only re-runs its block while the lifecycle is at or above the given
        // state, and suspends until the scope is cancelled.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { vm.startMonitoring() }
    }

    /**
     * The return type is Nothing. After one initial load and one notifier refresh, this suspends
     * until its coroutine is cancelled, which keeps the job alive without doing more work.
     */
    private suspend fun runAlerts(vm: SupportViewModel, context: Context): Nothing {
        vm.loadInitial()
        SupportNotifier.refresh(context)
        awaitCancellation()
    }

    private suspend fun scheduleAlerts(scope: CoroutineScope, context: Context) {
        // It refreshes first and waits after, so the first refresh is immediate and later ones
        // come every 20 seconds. The loop ends when the scope is no longer active, or when delay
        // throws CancellationException on cancellation.
        while (scope.isActive) {
            SupportNotifier.refresh(context)
            delay(20_000L)
        }
    }

    /**
     * init runs once per call, before the loop. The refresh loop then runs only while the owner is
     * at least STARTED, and it restarts with an immediate refresh each time the owner returns to
     * STARTED.
     */
    private suspend fun runCleanup(context: Context, owner: LifecycleOwner) {
        SupportNotifier.init(context)
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { scheduleAlerts(this, context) }
    }

    /**
     * Any earlier job is cancelled and fully finished before reload runs, so the two never
     * overlap. A null job goes straight to reload.
     */
    private suspend fun runSyncStatus(job: Job?, vm: SupportViewModel) {
        job?.cancelAndJoin()
        vm.reload()
    }

    private suspend fun runAuthRefresh(publisher: AuthStatePublisher) {
        val events = publisher.events
        // Publishes the state as it is at the moment of this call, not a later one.
        events.send(publisher.currentState())
    }

    private suspend fun runPasswordRefresh(interceptor: TokenRefreshInterceptor, password: String): Any? {
        return interceptor.tokenStore.clearSessionForToken(password)
    }

    private suspend fun runRouterSync(manager: RouterSyncManager) {
        // Any exception thrown by sync is caught and dropped, so this case finishes normally
        // whatever sync does.
        runCatching { manager.sync() }
    }

    private suspend fun runPairedTasks(a: Job, b: Job) {
        // Waits for a and then for b. join returns once a job has finished, whether it completed,
        // failed or was cancelled, and it returns at once for a job that is already done.
        a.join()
        b.join()
    }

    private suspend fun runIpBindings(scope: CoroutineScope, vm: IpBindingsViewModel) {
        // Unlike case 2, this waits before loading. The first reload comes 15 seconds after start,
        // and none happens if the scope is cancelled before then.
        while (scope.isActive) {
            delay(15_000L)
            vm.loadBindings()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runCardBatchSave(store: CardBatchStore, batch: CardBatch) {
        // These two values go both into the encrypted body and, in clear, into the envelope, so
        // they can be read without decrypting.
        val createdAt = batch.revision
        val updatedAt = batch.startTime
        val cipher = store.cipher
        // Builds the plain JSON body. The schema is fixed at 1, and each item keeps its username,
        // displayName (an empty string when null) and the name of its state.
        val json = JSONObject()
        json.put("schema", 1)
        json.put("account", batch.accountId)
        val key = batch.scope
        json.put("router", key.routerKey)
        json.put("generation", key.credentialGeneration)
        json.put("operation", key.operationId)
        json.put("backend", batch.backend.name)
        json.put("requested", batch.requestedCount)
        json.put("profile", batch.profile)
        json.put("prefix", batch.prefix)
        json.put("updatedAt", updatedAt)
        json.put("finished", batch.finished)
        json.put("audit", batch.auditPersisted)
        json.put("artifact", batch.artifact.name)
        // A null label is written as JSON null so that the key is still present; org.json's put
        // with a plain null removes the key instead.
        json.put("uri", batch.label ?: JSONObject.NULL)
        json.put("createdAt", createdAt)
        val items = JSONArray()
        for (item in batch.items) {
            items.put(JSONObject().put("name", item.username).put("password", item.displayName ?: "").put("state", item.state.name))
        }
        json.put("items", items)
        val plain = json.toString()
        val encrypted = cipher.encrypt(plain)
        // decrypt once before storing so an unreadable batch is never written
        if (cipher.decrypt(encrypted) != plain) {
            throw IllegalStateException("Batch encryption verification failed")
        }
        // Only the ciphertext, the iv and the two timestamps go into the stored string. The
        // readable body exists only inside the ciphertext.
        val envelope = JSONObject()
            .put("cipher", encrypted.ciphertext)
            .put("iv", encrypted.iv)
            .put("updatedAt", updatedAt)
            .put("createdAt", createdAt)
            .toString()
        val dataStore = store.dataStore
        // The key is keyPrefix for the account, router and backend, followed by
        // credentialGeneration, an underscore and operationId. For example, generation 3 and
        // operation op7 make the key end in 3_op7. Saving the same scope again overwrites the
        // earlier entry.
        dataStore.edit { prefs -> prefs[stringPreferencesKey(CardBatchStore.keyPrefix(batch.accountId, key.routerKey, batch.backend) + key.credentialGeneration + "_" + key.operationId)] = envelope }
    }

    private suspend fun runInterfaceLoad(vm: ScanViewModel) {
        val state = vm.mutableUiState
        runCatching { vm.repo.fetchInterfaceNames() }
            .onSuccess { names ->
                val first = names.firstOrNull() ?: ""
                // The current interfaceName is kept unless it is blank, so an existing choice
                // survives a reload. For example, names [ether1, wlan1] with an empty choice
                // select ether1.
                state.update {
                    it.copy(
                        interfaces = names,
                        interfaceName = if (it.interfaceName.isBlank()) first else it.interfaceName
                    )
                }
            }
            .onFailure { e ->
                if (e is CancellationException) throw e
                // A lost connection sets only the session-expired flag and clears any error text
                // instead of showing a message.
                if (e is NotConnectedException) {
                    state.update { it.copy(error = null, sessionExpired = true) }
                } else {
                    // Any other failure shows the exception's message. If that message is null,
                    // the localized load error is shown instead.
                    state.update {
                        it.copy(error = e.message ?: vm.context.getString(R.string.error_load_interfaces))
                    }
                }
            }
    }

    private suspend fun runUpdateCheck(vm: AppUpdateViewModel, info: AppUpdateInfo) {
        // Clears an earlier error before the attempt, so an old message is not shown while the
        // update starts.
        vm.uiStateFlow.update { it.copy(errorRes = null) }
        try {
            val started = vm.repository.startUpdate(info)
            if (started) {
                // On a successful start, errorRes becomes the permission notice when the
                // repository reports that install permission is needed, and null otherwise. The
                // dialog is marked dismissed only when the update is not mandatory.
                vm.uiStateFlow.update {
                    it.copy(
                        updateDownloading = true,
                        errorRes = if (vm.repository.needsInstallPermission(info)) R.string.app_update_permission_required else null,
                        dialogDismissed = !info.mandatory
                    )
                }
                return
            }
            // A false return from startUpdate and a thrown Exception both end with the same
            // start-failed message. Cancellation is rethrown unchanged.
            vm.uiStateFlow.update { it.copy(errorRes = R.string.app_update_start_failed) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            vm.uiStateFlow.update { it.copy(errorRes = R.string.app_update_start_failed) }
        }
    }

    private suspend fun runSnackbar(message: String?, host: SnackbarHostState) {
        // Null, empty and whitespace-only messages show nothing. Otherwise this suspends until the
        // snackbar is dismissed.
        if (!message.isNullOrBlank()) host.showSnackbar(message)
    }

    private suspend fun runLoginDiscovery(vm: RouterLoginViewModel) {
        val context = vm.context
        val state = vm.uiState
        // Marks discovery as running and clears the last message before loading, so the state
        // shows progress while loadAll runs.
        state.update { it.copy(isDiscovering = true, discoveryMessage = null, showDiscovery = true) }
        runCatching { vm.discoveryRepository.loadAll() }
            .onSuccess { routers ->
                state.update { current ->
                    val sorted = routers.sortedWith(compareBy({ it.identity }, { it.host }))
                    // Results are sorted by identity and then by host. An empty result shows the
                    // localized empty message, or a built-in fallback text when no context is
                    // available.
                    val message = if (routers.isEmpty()) {
                        context?.getString(R.string.login_discovered_empty)
                            ?: "\u0644\u0645 \u064a\u062a\u0645 \u0627\u0644\u0639\u062b\u0648\u0631 \u0639\u0644\u0649 \u0623\u062c\u0647\u0632\u0629 MikroTik \u0639\u0628\u0631 MNDP \u0641\u064a \u0627\u0644\u0634\u0628\u0643\u0629 \u0627\u0644\u062d\u0627\u0644\u064a\u0629"
                    } else {
                        null
                    }
                    current.copy(discoveredDevices = sorted, isDiscovering = false, discoveryMessage = message)
                }
            }
            .onFailure { e ->
                state.update { current ->
                    val message = e.message
                        ?: context?.getString(R.string.login_discovery_error_generic)
                        ?: "\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0627\u0644\u0628\u062d\u062b"
                    // On failure, the devices already in state are left as they were. The message
                    // is the exception's own text first, then the localized generic error, then a
                    // built-in fallback.
                    current.copy(isDiscovering = false, discoveryMessage = message)
                }
            }
    }

    private suspend fun runUpgradeStep(vm: UpgradeViewModel, name: String) {
        try {
            // Throwable is caught, so Errors are handled too. Every failure except cancellation
            // goes to handleError with the phase-two message.
            vm.runPhaseTwo(name)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val message = vm.context.getString(R.string.upgrade_error_phase2)
            vm.handleError(e, message)
        }
    }

    private suspend fun runDiagnosisStep(holder: DiagnosisSession, name: String): Any? {
        // Runs the named command with an empty argument map and returns the client's result to
        // whoever called run.
        return holder.client.runCommand(name, emptyMap())
    }

    /**
     * This is the second half of a before and after observation. ticket.baseline holds counters
     * read earlier, and this reads them again for the same server selectors and classifies the
     * change.
     */
    private suspend fun probeSession(probe: RouterMetricsProbe, ticket: RadiusObservationTicket): Any {
        val after = probe.fetchRadiusCounters(ticket.serverSelectors)
        // The ticket is checked right after the second read: a ticket whose router session or
        // generation has moved on fails here, before any classification. If fetchRadiusCounters
        // throws, the check is not reached.
        probe.guard(ticket)
        // now is a clock function that is called when each result is built, so the time stamp
        // reflects the moment of classification.
        val now = probe.durationClock
        val configured = ticket.serverCount
        val linked = ticket.enabledCount
        val before = ticket.baseline
        // Negative counts on the ticket fail with IllegalArgumentException before any
        // classification.
        require(configured >= 0 && linked >= 0)
        val diagnosis = run classify@{
            var total: RadiusCounterDelta? = null
            // Per-server deltas are summed only when both reads cover exactly the same servers. If
            // a server was added or removed, total stays null and the result is INCONCLUSIVE,
            // unless a configuration check below matches first.
            if (before.keys == after.keys) {
                var sum = RadiusCounterDelta.EMPTY
                for (key in before.keys) {
                    // a counter that went backwards means the server was reset in between
                    val delta = after.getValue(key).deltaSince(before.getValue(key))
                        ?: return@classify RadiusResult(
                            RadiusVerdict.INCONCLUSIVE, Confidence.LOW, null, configured, linked, now()
                        )
                    // This is a field-by-field running sum. For example, deltas of 2 and 3
                    // requests from two servers give 5 requests.
                    sum = RadiusCounterDelta(
                        sum.requests + delta.requests,
                        sum.accepts + delta.accepts,
                        sum.rejects + delta.rejects,
                        sum.resends + delta.resends,
                        sum.timeouts + delta.timeouts,
                        sum.badReplies + delta.badReplies
                    )
                }
                total = sum
            }
            when {
                // Configuration checks come before traffic. Zero configured servers takes priority
                // over zero linked, and both take priority over a missing total; each gets HIGH
                // confidence and carries whatever total was computed.
                configured == 0 -> RadiusResult(
                    RadiusVerdict.CONFIGURATION_MISSING, Confidence.HIGH, total, configured, linked, now()
                )
                linked == 0 -> RadiusResult(
                    RadiusVerdict.HOTSPOT_NOT_LINKED, Confidence.HIGH, total, configured, linked, now()
                )
                total == null -> RadiusResult(
                    RadiusVerdict.INCONCLUSIVE, Confidence.LOW, null, configured, linked, now()
                )
                else -> {
                    // There are three independent signals: any accept, any reject, and any timeout
                    // or bad reply.
                    val signals = listOf(
                        total.accepts > 0L,
                        total.rejects > 0L,
                        total.timeouts > 0L || total.badReplies > 0L
                    )
                    val verdict = when {
                        // More than one true signal means mixed activity. For example, 4 accepts
                        // and 1 timeout make two true signals, so the single-outcome verdicts are
                        // skipped.
                        signals.count { it } > 1 -> RadiusVerdict.MIXED_ACTIVITY
                        total.accepts > 0L -> RadiusVerdict.ACCEPT_OBSERVED
                        total.rejects > 0L -> RadiusVerdict.REJECT_OBSERVED
                        total.timeouts > 0L || total.badReplies > 0L -> RadiusVerdict.TIMEOUT_OBSERVED
                        // With no signal and no requests or resends, nothing was attempted.
                        // Requests or resends without any outcome fall through to INCONCLUSIVE.
                        total.requests == 0L && total.resends == 0L -> RadiusVerdict.NO_ATTEMPT_OBSERVED
                        else -> RadiusVerdict.INCONCLUSIVE
                    }
                    // confidence follows the declaration order of the verdicts
                    val confidence = when (verdict.ordinal) {
                        0, 1, 5 -> Confidence.HIGH
                        // Ordinals 2 to 4 get MEDIUM only when at most one request was counted and
                        // exactly one server is configured. For example, 1 request with one
                        // configured server gives MEDIUM, while 2 requests give LOW.
                        2, 3, 4 -> if (total.requests <= 1L && configured == 1) Confidence.MEDIUM else Confidence.LOW
                        6, 7 -> Confidence.LOW
                        else -> throw NoWhenBranchMatchedException()
                    }
                    RadiusResult(verdict, confidence, total, configured, linked, now())
                }
            }
        }
        // The result is paired with the router name taken from the ticket, not from the probe.
        return RadiusObservation(ticket.routerName, diagnosis)
    }

    private suspend fun fetchCounters(probe: RouterMetricsProbe, numbers: String): Any? {
        // Asks the router for a single reading of the RADIUS monitor for the given server numbers.
        // The property list is limited to the six counters that the deltas use.
        return probe.commandExecutor.execute(
            listOf(
                "/radius/monitor",
                "=numbers=$numbers",
                "=once=",
                "=.proplist=requests,accepts,rejects,resends,timeouts,bad-replies"
            )
        )
    }

    private suspend fun scrollTo(text: String?, state: ScrollState) {
        // Any non-null text, even an empty one, animates the scroll back to the top. A null text
        // leaves the position alone.
        if (text != null) state.animateScrollTo(0)
    }

    private suspend fun saveNote(vm: ApDiscoveryViewModel, entry: String) {
        vm.apStore.saveScanInterface(entry)
    }

    private suspend fun mergeKeyFor(scope: CoroutineScope, device: AccessPointDevice): Any {
        // Pairs the device's merge key with a fingerprint built from its MAC and IP addresses,
        // passing along the scope that this runs in.
        val key = device.mergeKey
        return Pair(key, ButtonContent.fingerprint(scope, device.macAddress, device.ipAddress))
    }

    private suspend fun probeAll(scope: CoroutineScope, devices: List<AccessPointDevice>): Any {
        // Starts one IO-dispatcher child per device, all at once. awaitAll returns the pairs in
        // the order of the list and fails as soon as any child fails. An empty list gives an empty
        // result.
        return devices.map { device ->
            scope.async(Dispatchers.IO) { mergeKeyFor(this, device) }
        }.awaitAll()
    }

    private suspend fun deleteRouter(vm: GarleRexViewModel, id: String) {
        // The deleted message is set only after deleteRouter returns. If deleteRouter throws, the
        // state is not touched.
        vm.credentialStore.deleteRouter(id)
        vm._uiState.update {
            it.copy(error = null, snackbarMessage = vm.context.getString(R.string.multi_router_deleted))
        }
    }

    private suspend fun loadVlans(vm: VlanViewModel) {
        val state = vm.state
        // Waits 450 ms before reading the form. If this coroutine is cancelled during the wait,
        // nothing is changed.
        delay(450L)
        // Returns without changing state when the current form does not produce a bulk config.
        val config = vm.bulkConfigOf(state.value) ?: return
        state.update { it.copy(isBulkChecking = true) }
        try {
            val check = vm.repo.getVlanStatus(config)
            // drop the result when the bulk form changed while checking
            if (state.value.showBulkDialog && vm.bulkConfigOf(state.value) == config) {
                state.update { it.copy(isBulkChecking = false, bulkCheck = check) }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e is NotConnectedException) {
                // A lost connection leaves isBulkChecking as it was.
                state.update { it.copy(sessionExpired = true) }
            } else {
                // Other failures produce a ROUTER-kind result that covers the whole range and
                // includes the message. For example, a range from 10 to 19 gives a count of 10.
                state.update {
                    it.copy(
                        isBulkChecking = false,
                        bulkCheck = BulkVlanCheck(
                            config.vlanIdTo - config.vlanIdFrom + 1,
                            config.vlanIdFrom,
                            "\u062a\u0639\u0630\u0631 \u0641\u062d\u0635 \u0627\u0644\u062a\u0639\u0627\u0631\u0636\u0627\u062a: ${e.message}",
                            VlanCheckKind.ROUTER
                        )
                    )
                }
            }
        }
    }

    private suspend fun loadNeighbors(vm: NeighborsViewModel) {
        val state = vm.uiState
        state.update { it.copy(isLoading = true, error = null) }
        runCatching { vm.service.getNeighbors() }
            .onSuccess { neighbors ->
                vm.allNeighbors = neighbors
                val filter = vm.filter
                val shown = if (filter != null) vm.applyFilter(neighbors, filter) else neighbors
                state.update { it.copy(isLoading = false, neighbors = shown, error = null, isDisconnected = false) }
            }
            .onFailure { e ->
                if (e is CancellationException) throw e
                if (e is NotConnectedException) {
                    // A lost connection sets isDisconnected and keeps the neighbors that were
                    // shown before.
                    state.update { it.copy(isLoading = false, isDisconnected = true) }
                } else {
                    state.update {
                        it.copy(
                            isLoading = false,
                            error = e.message ?: vm.context.getString(R.string.error_load_neighbors)
                        )
                    }
                }
            }
    }

    private suspend fun cancelDuringReadback(
        reconciler: OperationReconciler,
        make: (DeviceItem, String) -> OperationRecord
    ) {
        val journal = reconciler.journalStore
        // Appends a record built by make with an unknown device and the readback-cancel label.
        journal.appendRecord(make(DeviceItem.UNKNOWN, "CANCELLED_DURING_READBACK"))
    }

    private suspend fun cancelDuringSafeReplay(record: OperationRecord, reconciler: OperationReconciler) {
        val journal = reconciler.journalStore
        // The staged record is built from the given record with an unknown device and the
        // safe-replay label, then appended to the reconciler's journal.
        journal.appendRecord(reconciler.createStagedOperation(record, reconciler, DeviceItem.UNKNOWN, "CANCELLED_DURING_SAFE_REPLAY"))
    }

    private suspend fun scrollToLast(list: List<*>, state: LazyListState) {
        // Scrolls to the last index; for example, size 5 goes to index 4. An empty list would give
        // -1, so nothing is done.
        if (list.isNotEmpty()) state.animateScrollToItem(list.size - 1)
    }

    private suspend fun runTools(vm: NetworkToolsViewModel2) {
        val state = vm.state
        // Switches the selected tool to NEIGHBORS and clears the error while the load runs.
        state.update { it.copy(isLoading = true, selectedTool = TaskFilterMode.NEIGHBORS, error = null) }
        runCatching { vm.repo.getNeighbors() }
            .onSuccess { neighbors ->
                state.update {
                    // Sorting uses the criteria in the state at the time of this update, so a
                    // change to the criteria made during loading is taken into account.
                    it.copy(
                        isLoading = false,
                        neighbors = vm.sortResults(neighbors, it.neighborSortCriteria),
                        error = null
                    )
                }
            }
            .onFailure { e ->
                if (e is CancellationException) throw e
                // Failures other than cancellation are passed to handleError unchanged.
                vm.handleError(e)
            }
    }
}
