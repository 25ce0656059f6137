package androidx.lifecycle

import app.dashboard.DiagnosisCommandRunner
import app.dashboard.LoggedRepositoryCall
import android.content.Context
import android.net.Uri
import app.vpn.VpnCleanupDone
import app.vpn.VpnFailure
import app.vpn.VpnProfile
import app.vpn.VpnSetupManager
import app.vpn.VpnStage
import com.galnemex.mikrotik.R
import d4.CleanupScripts
import app.ui.roguedhcp.RogueDevicesViewModel
import app.ui.files.FilesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.mikrotik.api.RouterApiClient
import app.mikrotik.api.SocketCancelHandler
import ui.accesspoints.formatStartTime
import ui.accesspoints.traceStep
import app.mikrotik.operation.CommandPolicy
import app.mikrotik.operation.DiagnosisHook
import app.mikrotik.operation.UnsafeRetryException
import app.network2.DeviceReport
import app.network2.ScheduleReducer
import app.network2.SshDeviceScanner
import app.network2.UploadStreamCall
import app.network2.WirelessClient
import ui.cardgenerator.BackupImporter
import ui.cardgenerator.ReadFailure
import ui.cardgenerator.ReadSuccess
import ui.cardgenerator.ReadUriTextTask
import ui.cardgenerator.StateReducer
import app.ui.cardmanagement.CardsViewModel
import app.ui.cardmanagement.ErrorReducer
import app.ui.common.SnackbarMessage
import app.ui.common.SnackbarQueue
import app.ui.common.SnackbarType
import java.net.Socket
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

object n0_2 {

    // Runs [block] through an observer that reacts to ON_RESUME / ON_PAUSE until this coroutine ends.
    suspend fun runWhileResumed(
        lifecycle: Lifecycle,
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit,
    ) {
        // A destroyed lifecycle never sends ON_RESUME again, so waiting would suspend forever.
        if (lifecycle.currentState === Lifecycle.State.DESTROYED) return
        val launchedJob = Ref.ObjectRef<Job?>()
        val observer = Ref.ObjectRef<LifecycleObserver?>()
        try {
            // This suspends until the observer resumes or cancels the continuation. The observer
            // launches the block on resume and cancels it on pause.
            suspendCancellableCoroutine<Unit> { cont ->
                val startEvent = Lifecycle.Event.ON_RESUME
                val cancelEvent = Lifecycle.Event.ON_PAUSE
                val mutex = Mutex()
                val eventObserver = m0_2(startEvent, launchedJob, scope, cancelEvent, cont, mutex, block)
                observer.element = eventObserver
                lifecycle.addObserver(eventObserver)
            }
        } finally {
            launchedJob.element?.cancel()
            observer.element?.let { lifecycle.removeObserver(it) }
        }
    }

    // Removes every firewall filter, NAT rule and L2TP client left behind by the "l2tp-vpn" setup.
    suspend fun removeL2tpVpn(client: RouterApiClient): VpnCleanupDone {
        val tag = "l2tp-vpn"
        // Each section has its own runCatching, so a failed query in one table still lets the
        // other two be cleaned. Each remove also has its own runCatching, so one stuck rule does
        // not stop the rest.
        runCatching {
            for (rule in client.query("/ip/firewall/filter/print .proplist=.id,comment")) {
                // Filter and NAT rules match when the comment contains the tag. L2TP clients are
                // matched by an exact name instead.
                if (!(rule["comment"] ?: "").contains(tag, false)) continue
                val id = rule[".id"] ?: continue
                runCatching {
                    client.execute(RouterApiClient.command("/ip/firewall/filter/remove", mapOf(".id" to id)))
                }
            }
        }
        runCatching {
            for (rule in client.query("/ip/firewall/nat/print .proplist=.id,comment")) {
                if (!(rule["comment"] ?: "").contains(tag, false)) continue
                val id = rule[".id"] ?: continue
                runCatching {
                    client.execute(RouterApiClient.command("/ip/firewall/nat/remove", mapOf(".id" to id)))
                }
            }
        }
        runCatching {
            val entries = client.query("/interface/l2tp-client/print .proplist=.id,name").filter { it["name"] == tag }
            for (entry in entries) {
                val id = entry[".id"] ?: continue
                runCatching {
                    client.execute(RouterApiClient.command("/interface/l2tp-client/remove", mapOf(".id" to id)))
                }
            }
        }
        // The result is always success. Individual removal failures are swallowed.
        return VpnCleanupDone()
    }

    suspend fun reportRouterUnreachable(
        manager: VpnSetupManager,
        host: String,
        port: Int,
        stage: VpnStage,
        attempt: Ref.IntRef,
        profile: VpnProfile,
    ) {
        val context = manager.context
        manager.checkRouter()
        val message = manager.buildDiagnostic(
            manager.context.getString(R.string.vpn_error_router_unreachable),
            context.getString(R.string.vpn_diag_stage_verify_router),
            "$host:$port",
            stage,
            attempt.element,
            attempt.element * 2500L,
            profile.hint,
            context.getString(R.string.vpn_diag_cause_router_warmup),
        )
        manager.status.value = VpnFailure(message, null)
    }

    suspend fun removeRogueBlock(viewModel: RogueDevicesViewModel, ruleId: String) {
        viewModel.uiState.update { it.copy(isRemoving = true) }
        runCatching {
            viewModel.repository.client.execute(
                RouterApiClient.command("/interface/bridge/filter/remove", mapOf(".id" to ruleId))
            )
        }.onSuccess {
            viewModel.uiState.update { it.copy(message = viewModel.context.getString(R.string.rogue_block_removed)) }
        }.onFailure {
            viewModel.showError(it)
        }
        // The removing flag is cleared whether or not the remove succeeded, before the list
        // reload, so a slow reload does not keep the UI busy.
        viewModel.uiState.update { it.copy(isRemoving = false) }
        // A failed reload keeps the previous list and reports nothing, so it does not hide the
        // success or error message set above.
        runCatching {
            viewModel.uiState.update { it.copy(blockedRules = viewModel.repository.loadBridgeBlocks()) }
        }
    }

    suspend fun uploadFile(
        context: Context,
        uri: Uri,
        viewModel: FilesViewModel,
        fileName: String,
        displayName: String,
    ) {
        val vm = viewModel
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
                ?: throw RuntimeException(vm.context.getString(R.string.files_read_failed))
            // The stream is closed when the upload finishes or throws.
            inputStream.use {
                withContext(
                    Dispatchers.IO,
                    LoggedRepositoryCall(vm.repository, UploadStreamCall(fileName, inputStream, 0), "رفع الملف", null, 12),
                )
            }
            vm.uiState.update {
                it.copy(successMsg = vm.context.getString(R.string.files_uploaded, displayName), activeUpload = null)
            }
            vm.refreshInventory()
        } catch (e: Exception) {
            // activeUpload is cleared on failure too, so the UI never stays stuck in an uploading
            // state.
            vm.uiState.update { it.copy(activeUpload = null) }
            vm.showError(e, vm.context.getString(R.string.files_upload_failed))
        }
    }

    @JvmStatic
    fun ensureDiagnosisActive(context: CoroutineContext, client: RouterApiClient, generation: Long) {
        context.ensureActive()
        // A closed client or a changed generation means the connection this diagnosis started on
        // is gone, so further results would come from a different session.
        if (client.closed.get() || generation != client.generation.get()) {
            throw IllegalStateException("DIAGNOSIS_STALE")
        }
        context[DiagnosisHook.Key]?.onCheckpoint?.invoke()
    }

    // Sends one command under the client lock; connection failures are retried once after a reconnect
    // when the command is safe to repeat.
    suspend fun runCommandList(
        scope: CoroutineScope,
        client: RouterApiClient,
        command: String,
    ): List<Map<String, String>> = client.lock.withLock {
        scope.coroutineContext[DiagnosisHook.Key]?.onCheckpoint?.invoke()
        val words = command.trim().split(" ").filterNot { it.isBlank() }
        // A blank or whitespace-only command returns no rows and never touches the connection.
        if (words.isEmpty()) return@withLock emptyList()
        val first = words.first()
        client.ensureConnected()
        try {
            val reply = client.sendWords(words)
            val error = reply.error
            if (error != null) {
                // A router error is retried only when it is a connection error and the first word
                // names a command that is safe to repeat. Any other error is thrown as is, with no
                // reconnect.
                if (!RouterApiClient.isConnectionError(error) || !CommandPolicy.isSafeToRetry(first)) {
                    throw RouterApiClient.errorFor(error)
                }
                client.reconnect(RuntimeException(error))
                // Only one retry is made. A second failure is thrown to the caller, not retried
                // again.
                val retry = client.sendWords(words)
                retry.error?.let { throw RouterApiClient.errorFor(it) }
                retry.rows()
            } else {
                reply.rows()
            }
        } catch (e: Exception) {
            if (!RouterApiClient.isConnectionFailure(e)) throw RouterApiClient.wrapFailure(e)
            // A command that may already have reached the router before the connection dropped is
            // not sent again, because repeating it could apply its change twice.
            if (!CommandPolicy.isSafeToRetry(first)) throw UnsafeRetryException(first, e)
            client.reconnect(e)
            val retry = client.sendWords(words)
            retry.error?.let { throw RouterApiClient.errorFor(it) }
            retry.rows()
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    suspend fun <T> runWithSocket(
        scope: CoroutineScope,
        client: RouterApiClient,
        block: suspend (DiagnosisCommandRunner) -> T,
    ): T {
        val coroutineContext = scope.coroutineContext
        // The generation is read once, before any work starts. A reconnect changes it, and every
        // later checkpoint then fails with DIAGNOSIS_STALE.
        val generation = client.generation.get()
        ensureDiagnosisActive(coroutineContext, client, generation)
        val saved = client.credentials ?: throw IllegalStateException("DIAGNOSIS_NOT_CONNECTED")
        // A TLS session without a pinned fingerprint reuses the one the client already knows.
        val credentials = if (saved.useTls && saved.certFingerprint == null) {
            saved.copy(certFingerprint = client.knownFingerprint)
        } else {
            saved
        }
        val socketRef = AtomicReference<Socket>()
        // The handler runs as soon as the job starts cancelling, and also immediately if it is
        // already cancelled, so a blocked socket read is closed instead of holding the diagnosis
        // open.
        val closeOnCancel = coroutineContext.job.invokeOnCompletion(
            onCancelling = true,
            invokeImmediately = true,
            handler = SocketCancelHandler(scope, socketRef, 0),
        )
        val mutex = Mutex()
        val lastError = Ref.ObjectRef<Any?>()
        val sequence = Ref.IntRef()
        val attempts = Ref.IntRef()
        try {
            return block(
                DiagnosisCommandRunner(
                    mutex, attempts, lastError, sequence, client, credentials,
                    coroutineContext, generation, socketRef, null,
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A non-cancellation failure raised while the job is being cancelled is rethrown as a
            // CancellationException, so the caller sees a cancellation rather than a command
            // error.
            coroutineContext.ensureActive()
            throw e
        } finally {
            // The handler is detached before the socket is closed here, so the close runs once on
            // every exit path, whether the block returned, failed or was cancelled.
            closeOnCancel.dispose()
            runCatching { socketRef.get()?.close() }
        }
    }

    suspend fun fetchSshClients(
        scanner: SshDeviceScanner,
        host: String,
        user: String,
        password: String,
    ): DeviceReport {
        val ssh = scanner.ssh
        val tags = LinkedHashMap<String, String>()
        try {
            val identity = ssh.exec(host, user, password, "/system identity print").output
            val name = identity.substringAfter("name:", identity).trim().lines().firstOrNull() ?: ""
            val registrations = ssh.exec(host, user, password, "/interface wireless registration-table print detail")
            val out = registrations.output
            // This raw output is kept in the tags before parsing, so it is still attached to the
            // error report if parsing throws.
            tags["ssh_clients"] = out.take(2_000)
            val macs = LinkedHashSet<String>()
            val clients = ArrayList<WirelessClient>()
            for (line in out.lines()) {
                if (line.contains("mac-address=", false)) {
                    val mac = line.substringAfter("mac-address=", line).substringBefore(" ").trim().uppercase()
                    // Only a colon-separated MAC of exactly 17 characters is kept. The set drops
                    // duplicates while keeping first-seen order.
                    if (mac.length == 17) {
                        macs.add(mac)
                        clients.add(
                            WirelessClient(
                                mac,
                                "",
                                line.substringAfter("signal-strength=", line).substringBefore(" ").trim(),
                                line.substringAfter("tx-rate=", line).substringBefore(" ").trim(),
                                line.substringAfter("rx-rate=", line).substringBefore(" ").trim(),
                                line.substringAfter("uptime=", line).substringBefore(" ").trim(),
                                line.substringAfter("interface=", line).substringBefore(" ").trim(),
                            )
                        )
                    }
                }
            }
            return DeviceReport(
                host = host,
                identity = name,
                devices = macs,
                wirelessClients = clients,
                success = registrations.errorOutput.isBlank(),
                sessionType = "SSH/MikroTik",
                raw = tags,
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so it is not turned into an ordinary failed report.
            if (e is CancellationException) throw e
            return DeviceReport(
                host = host,
                error = "MikroTik SSH failed: ${e.message}",
                sessionType = "SSH/MikroTik",
                raw = tags,
            )
        }
    }

    suspend fun importFromUri(
        context: Context,
        uri: Uri,
        snackbar: SnackbarQueue,
        readErrorMessage: String,
        importer: BackupImporter,
        importErrorMessage: String,
    ) {
        val text = when (val result = withContext(Dispatchers.IO, ReadUriTextTask(context, uri, null))) {
            is ReadFailure -> {
                snackbar.show(SnackbarMessage(readErrorMessage, SnackbarType.ERROR))
                // A read failure shows its own message and skips the import entirely.
                return
            }
            is ReadSuccess -> result.text
        }
        if (!importer.importText(text)) {
            snackbar.show(SnackbarMessage(importErrorMessage, SnackbarType.ERROR))
        }
    }

    // Creates or updates the router scheduler entry that deletes expired cards.
    suspend fun scheduleExpiredCardCleanup(viewModel: CardsViewModel, interval: String) {
        // The start time is computed before the work state is set, so the same value is sent to
        // the router and stored in the success state.
        val startTime = formatStartTime(viewModel.uiState.value.scheduleStart)
        viewModel.updateState(StateReducer(21))
        val result = runCatching {
            val script = CleanupScripts.expiredCardsScript(true)
            val existing = viewModel.client.query("/system/scheduler/print ?name=auto_delete_expired_cards")
            // An existing scheduler entry with this name is updated in place rather than added
            // again, so repeated calls never create duplicates.
            if (existing.isNotEmpty()) {
                val id = existing.firstOrNull()?.get(".id")
                    ?: throw IllegalStateException(viewModel.context.getString(R.string.error_task_not_found))
                viewModel.client.execute(
                    RouterApiClient.command(
                        "/system/scheduler/set",
                        mapOf(
                            ".id" to id,
                            "interval" to interval,
                            "start-time" to startTime,
                            "on-event" to script,
                            "comment" to "MikroTik App - \u062d\u0630\u0641 \u062a\u0644\u0642\u0627\u0626\u064a \u0644\u0644\u0643\u0631\u0648\u062a \u0627\u0644\u0645\u0646\u062a\u0647\u064a\u0629 | Auto-delete expired cards",
                            "disabled" to "no",
                        ),
                    )
                )
            } else {
                viewModel.client.execute(
                    RouterApiClient.command(
                        "/system/scheduler/add",
                        mapOf(
                            "name" to "auto_delete_expired_cards",
                            "interval" to interval,
                            "start-time" to startTime,
                            "on-event" to script,
                            "comment" to "MikroTik App - \u062d\u0630\u0641 \u062a\u0644\u0642\u0627\u0626\u064a \u0644\u0644\u0643\u0631\u0648\u062a \u0627\u0644\u0645\u0646\u062a\u0647\u064a\u0629 | Auto-delete expired cards",
                            "disabled" to "no",
                        ),
                    )
                )
            }
        }
        if (result.isSuccess) {
            traceStep()
            viewModel.updateState(ScheduleReducer(viewModel, interval, startTime, 6))
        }
        val error = result.exceptionOrNull() ?: return
        traceStep()
        // Cancellation is rethrown only after the trace step. The trace step runs for every
        // failure.
        if (error is CancellationException) throw error
        // A lost session gets its own state instead of the generic error reducer.
        if (viewModel.isSessionLost(error)) {
            viewModel.setState(StateReducer(22))
        } else {
            viewModel.updateState(ErrorReducer(error, 2))
        }
    }
}
