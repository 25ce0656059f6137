/*
 * Runs one of eight suspend jobs behind a single runner: card renewal, recovery-answer check,
 * update download, remote-access submission, router deletion, address scanning, profile form
 * loading and ledger saving. Each public constructor fixes an integer kind and stores its inputs
 * by position in up to nine untyped slots. run dispatches on that kind, and the matching private
 * method casts the slots back to their types. Results leave mostly through writes to view-model
 * state flows, Compose MutableState holders or a channel, so every job except the download returns
 * Unit. The slot order in each constructor must match the casts in its method, because a mismatch
 * only fails at runtime.
 */
package app.dashboard

import accounting.CustomerAccountViewModel
import accounting.DraftBackend
import accounting.DraftPurpose
import accounting.LedgerDraft
import accounting.SaveFeedback
import accounting.showSaveResult
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.compose.runtime.MutableState
import androidx.core.app.NotificationManagerCompat
import api.RouterApiException
import api.SessionExpiredException
import auth.ForgotPasswordStep
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.data.db.CustomerLedgerEntry
import com.galnemex.mikrotik.data.db.LedgerDirection
import com.galnemex.mikrotik.data.db.LedgerEntryType
import com.galnemex.mikrotik.data.db.LedgerSourceBackend
import core.RecoveryFailed
import core.RecoveryVerified
import core.networkKeyOf
import core.preferredRouterOrder
import core.resolveLocalAddress
import errors.userMessage
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import remoteaccess.RemoteAccessResult
import app.login.RouterLoginViewModel
import repository.BackendType
import repository.LedgerCurrency
import repository.RenewVerificationException
import repository.RouterConnection
import repository.UserManagerCard
import repository.parseAmount
import updates.AppUpdater
import updates.UpdateInfo
import util.backendOf
import util.buildLedgerEntry
import util.withRelayTunnel

/**
 * The primary constructor is private, so instances come only from the eight secondary
 * constructors, and slots a job does not pass stay null. UNCHECKED_CAST is suppressed because
 * casts to generic types such as MutableState<String> check only the outer class at runtime, so a
 * wrong element type would only fail later, where the value is used.
 */
@Suppress("UNCHECKED_CAST")
class BackgroundTask private constructor(
    private val kind: Int,
    private val firstArg: Any? = null,
    private val secondArg: Any? = null,
    private val thirdArg: Any? = null,
    private val fourthArg: Any? = null,
    private val fifthArg: Any? = null,
    private val sixthArg: Any? = null,
    private val seventhArg: Any? = null,
    private val eighthArg: Any? = null,
    private val ninthArg: Any? = null,
) {
    /**
     * Kind 0, card renewal: the slots hold the view model, router key, card, customer and profile
     * name, in the order renewCard reads them back.
     */
    constructor(
        viewModel: DashboardViewModel,
        routerKey: String,
        card: UserManagerCard,
        customer: String,
        profileName: String,
    ) : this(0, viewModel, routerKey, card, customer, profileName)

    /**
     * Kind 1: all nine slots are used, and the state holders passed here are written directly by
     * verifyRecoveryAnswers to drive the recovery screen.
     */
    constructor(
        application: GalnemexApplication,
        answers: ArrayList<String>,
        context: Context,
        usernameState: MutableState<String>,
        tokenState: MutableState<String>,
        messageState: MutableState<String>,
        stepState: MutableState<ForgotPasswordStep>,
        errorState: MutableState<String>,
        loadingState: MutableState<Boolean>,
    ) : this(1, application, answers, context, usernameState, tokenState, messageState, stepState, errorState, loadingState)

    /**
     * Kind 2: only the updater and the update info are stored, and downloadUpdate returns a
     * Boolean instead of Unit.
     */
    constructor(updater: AppUpdater, info: UpdateInfo) : this(2, updater, info)

    /**
     * Kind 3: submit is called with the current values of the five input states, and the result
     * and loading holders receive the outcome.
     */
    constructor(
        submit: suspend (String, String, String, String, Boolean) -> RemoteAccessResult,
        addressState: MutableState<String>,
        portState: MutableState<String>,
        usernameState: MutableState<String>,
        passwordState: MutableState<String>,
        optionState: MutableState<Boolean>,
        resultState: MutableState<RemoteAccessResult?>,
        loadingState: MutableState<Boolean>,
    ) : this(3, submit, addressState, portState, usernameState, passwordState, optionState, resultState, loadingState)

    /**
     * Kind 4: the router is looked up by this id inside deleteRouter, so an id that is no longer
     * stored makes the job do nothing.
     */
    constructor(viewModel: RouterLoginViewModel, routerId: String) : this(4, viewModel, routerId)

    /**
     * Kind 5: stopped is shared with the caller to end the scan, results is the channel that
     * receives rows, and seen holds rows by address so each address is sent only once.
     */
    constructor(
        paramSets: List<Map<String, String>>,
        stopped: AtomicBoolean,
        connection: RouterConnection,
        results: ProducerScope<Map<String, String>>,
        scanTarget: Pair<*, *>,
        seen: ConcurrentHashMap<String, Map<String, String>>,
    ) : this(5, paramSets, stopped, connection, results, scanTarget, seen)

    /**
     * Kind 6: routerKey is compared with the session's current router after loading, so the form
     * is rejected if the active router changed in the meantime.
     */
    constructor(
        viewModel: CustomerAccountViewModel,
        backend: BackendType,
        routerKey: String,
    ) : this(6, viewModel, backend, routerKey)

    /**
     * Kind 7: amountText is parsed during the save, and draft selects between a new manual entry
     * and an entry built from the draft.
     */
    constructor(
        amountText: String,
        draft: LedgerDraft?,
        viewModel: CustomerAccountViewModel,
        customerId: Long,
        currency: LedgerCurrency,
        description: String,
        note: String,
        feedback: SaveFeedback,
    ) : this(7, amountText, draft, viewModel, customerId, currency, description, note, feedback)

    /**
     * The scope is used only by the scan, which launches a watcher coroutine in it. The else
     * branch covers kind 7, which is the only other value the constructors produce.
     */
    suspend fun run(scope: CoroutineScope): Any? = when (kind) {
        0 -> renewCard()
        1 -> verifyRecoveryAnswers()
        2 -> downloadUpdate()
        3 -> submitRemoteAccess()
        4 -> deleteRouter()
        5 -> scanAddresses(scope)
        6 -> loadProfileForm()
        else -> saveLedgerEntry()
    }

    /**
     * Marks the renewal as loading and clears old messages and receipt, renews through the
     * repository, then either publishes the refreshed card, success text and receipt, or an error
     * message.
     */
    private suspend fun renewCard(): Any? {
        val viewModel = firstArg as DashboardViewModel
        val card = thirdArg as UserManagerCard
        viewModel.uiState.update { state ->
            state.copy(
                cardRenew = state.cardRenew.copy(
                    loading = true,
                    successMessage = null,
                    errorMessage = null,
                    receipt = null,
                ),
            )
        }
        val routerKey = secondArg as String
        val customer = fourthArg as String
        val profileName = fifthArg as String
        // The failure is captured rather than thrown, so the success branch and the error branch
        // below can each inspect the same result.
        val result = runCatching {
            viewModel.repository.renewCard(routerKey, card.username, customer, profileName)
        }
        if (result.isSuccess) {
            // A failed refresh of the card still reports the renewal as done.
            val refreshedCard = try {
                viewModel.repository.fetchCard(card.username, routerKey, null)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops. Any other error gives
                // null, and the update below then keeps the previous renewedCard.
                throw e
            } catch (e: Exception) {
                null
            }
            // The receipt is built only after a successful renewal, with the fixed User Manager
            // backend and the card-renew purpose.
            val receipt = viewModel.buildReceipt(
                card.username,
                profileName,
                DraftBackend.USER_MANAGER_V6,
                DraftPurpose.CARD_RENEW,
            )
            // errorMessage is not touched here because it was already cleared when loading
            // started.
            viewModel.uiState.update { state ->
                state.copy(
                    renewedCard = refreshedCard ?: state.renewedCard,
                    cardRenew = state.cardRenew.copy(
                        loading = false,
                        successMessage = viewModel.context.getString(
                            R.string.dashboard_card_renew_success,
                            card.username,
                            profileName,
                        ),
                        receipt = receipt,
                    ),
                )
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // An expired session goes to the view model's handler with an empty callback, and the
            // cardRenew state is left as it is.
            if (error is SessionExpiredException) {
                viewModel.handleSessionExpired { }
            } else {
                // A failed verification after renewal gets its own fixed text. Every other error
                // is turned into text by userMessage, and the !! requires that text to be
                // non-null.
                val message = (
                    if (error is RenewVerificationException) {
                        viewModel.context.getString(R.string.dashboard_card_renew_verification_failed)
                    } else {
                        userMessage(error)
                    }
                    )!!
                viewModel.uiState.update { state ->
                    state.copy(cardRenew = state.cardRenew.copy(loading = false, errorMessage = message))
                }
            }
        }
        return Unit
    }

    /**
     * Checks the answers for the username in the state holder, then either stores the token, a
     * confirmation message and the new-password step, or the failure message. Loading is cleared
     * after either result.
     */
    private suspend fun verifyRecoveryAnswers(): Any? {
        val application = firstArg as GalnemexApplication
        val answers = secondArg as ArrayList<String>
        val context = thirdArg as Context
        val usernameState = fourthArg as MutableState<String>
        val tokenState = fifthArg as MutableState<String>
        val messageState = sixthArg as MutableState<String>
        val stepState = seventhArg as MutableState<ForgotPasswordStep>
        val errorState = eighthArg as MutableState<String>
        val loadingState = ninthArg as MutableState<Boolean>
        when (val result = application.container.passwordRecovery.verifyAnswers(usernameState.value, answers)) {
            is RecoveryVerified -> {
                tokenState.value = result.token
                messageState.value = context.getString(R.string.forgot_password_answers_verified)
                stepState.value = ForgotPasswordStep.NewPassword
            }
            is RecoveryFailed -> errorState.value = result.message
        }
        loadingState.value = false
        return Unit
    }

    /**
     * Returns true when a download is queued or the same version is already pending or downloaded.
     * It returns false when the checksum, URL or file name is rejected, or on any error other than
     * cancellation.
     */
    private suspend fun downloadUpdate(): Boolean {
        val updater = firstArg as AppUpdater
        val info = secondArg as UpdateInfo
        // The shared lock serializes calls, so two checks cannot both see no pending download and
        // enqueue twice. The early returns inside the inline lambdas leave the function, and
        // withLock still releases the lock on the way out.
        return AppUpdater.downloadLock.withLock {
            runCatching {
                updater.cleanUpStaleDownloads()
                val checksum = normalizeChecksum(info.checksum) ?: return false
                val downloadUrl = updater.resolveDownloadUrl(info.downloadUrl) ?: return false
                val fileName = safeFileName(info.fileName) ?: return false
                val status = updater.downloadStatus()
                // The same version is already being downloaded or is already on disk.
                if (status.pendingVersionCode == info.versionCode && status.downloadId != null) {
                    return true
                }
                if (status.downloadedVersionCode == info.versionCode && !status.downloadedPath.isNullOrBlank()) {
                    return true
                }
                // A different version is being replaced: its queued download is removed (a failure
                // there is ignored), both old files are deleted and both saved records are cleared
                // before the new request.
                status.downloadId?.let { id -> runCatching { updater.downloadManager.remove(id) } }
                updater.deleteFile(status.pendingPath)
                updater.deleteFile(status.downloadedPath)
                updater.preferences.clearDownloadedUpdate()
                updater.preferences.clearPendingDownload()

                // Without external files storage, requireNotNull throws, runCatching catches it
                // and the method returns false.
                val downloadsDir = requireNotNull(updater.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS))
                val file = File(downloadsDir, "updates/$fileName")
                file.parentFile?.mkdirs()
                // A leftover file at the target path is removed, so the new download starts from
                // an empty destination.
                if (file.exists()) {
                    file.delete()
                }
                // The destination given here is the same path as file above, so the path saved in
                // preferences matches where DownloadManager writes.
                val request = DownloadManager.Request(Uri.parse(downloadUrl))
                    .setTitle(updater.context.getString(R.string.app_update_download_title))
                    .setDescription(updater.context.getString(R.string.app_update_download_description, info.versionName))
                    .setMimeType("application/vnd.android.package-archive")
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true)
                    .setNotificationVisibility(1)
                    .setDestinationInExternalFilesDir(updater.context, Environment.DIRECTORY_DOWNLOADS, "updates/$fileName")
                val downloadId = updater.downloadManager.enqueue(request)
                // Mandatory when the info says so, or when its minimum supported version code is
                // above 42. For example, a minimum of 50 gives true; a null minimum leaves only
                // info.mandatory.
                val mandatory = info.mandatory || info.minSupportedVersionCode?.let { it > 42 } == true
                // The pending record stores the download id, version, path and normalized
                // checksum, and the version is then recorded separately.
                updater.preferences.savePendingDownload(
                    downloadId,
                    info.versionCode,
                    info.versionName,
                    file.absolutePath,
                    mandatory,
                    checksum,
                )
                updater.preferences.recordVersion(info.versionCode)
                // Cancelling the two notifications may throw SecurityException, which is ignored
                // so the download still reports success.
                try {
                    val notifications = NotificationManagerCompat.from(updater.context)
                    notifications.cancel(9201)
                    notifications.cancel(9202)
                } catch (e: SecurityException) {
                }
                true
            }.getOrElse { error ->
                if (error is CancellationException) throw error
                false
            }
        }
    }

    /**
     * Reads the five input states at call time and stores submit's result. The finally clears
     * loading even when submit throws, and in that case the exception still propagates out of run.
     */
    private suspend fun submitRemoteAccess(): Any? {
        val submit = firstArg as suspend (String, String, String, String, Boolean) -> RemoteAccessResult
        val addressState = secondArg as MutableState<String>
        val portState = thirdArg as MutableState<String>
        val usernameState = fourthArg as MutableState<String>
        val passwordState = fifthArg as MutableState<String>
        val optionState = sixthArg as MutableState<Boolean>
        val resultState = seventhArg as MutableState<RemoteAccessResult?>
        val loadingState = eighthArg as MutableState<Boolean>
        try {
            resultState.value = submit(
                addressState.value,
                portState.value,
                usernameState.value,
                passwordState.value,
                optionState.value,
            )
        } finally {
            loadingState.value = false
        }
        return Unit
    }

    /**
     * Removes a stored router. If it is the only router on its network, has no network key, or is
     * the preferred one, its whole network is removed over a relay tunnel; otherwise only the
     * duplicates of that network are deleted.
     */
    private suspend fun deleteRouter(): Any? {
        val viewModel = firstArg as RouterLoginViewModel
        val routerId = secondArg as String
        // first() takes a single snapshot of each store, and all decisions below use those
        // snapshots.
        val routers = viewModel.routerStore.routers.first()
        val router = routers.firstOrNull { it.id == routerId } ?: return Unit
        // Only quick-access entries whose id starts with "qa:" are considered for rule removal and
        // deletion.
        val quickAccessEntries = viewModel.quickAccessStore.entries.first().filter { it.id.startsWith("qa:") }
        val networkKey = networkKeyOf(router)
        val sameNetwork = networkKey?.let { key -> routers.filter { networkKeyOf(it) == key } } ?: emptyList()
        // The primary is the first router of the same network under preferredRouterOrder.
        val primary = if (networkKey != null) {
            routers.asSequence()
                .filter { networkKeyOf(it) == networkKey }
                .sortedWith(preferredRouterOrder)
                .firstOrNull()
        } else {
            null
        }
        // Example: three routers share a network key. Deleting the primary takes this branch and
        // removes all three, while deleting one of the other two takes the duplicate path below.
        if (sameNetwork.size <= 1 || primary == null || router.id == primary.id) {
            // The flag is set only inside the tunnel block, so the finally stops the tunnel only
            // if the block was entered.
            var tunnelOpened = false
            try {
                try {
                    // A missing local address or relay client throws, and the catch below shows
                    // that exception's message.
                    val localAddress = resolveLocalAddress(router.address, router.host)
                        ?: throw Exception("\u062a\u0639\u0630\u0631 \u062a\u062d\u062f\u064a\u062f \u0627\u0644\u0631\u0627\u0648\u062a\u0631 \u0627\u0644\u0645\u062d\u0644\u064a \u0627\u0644\u0645\u0631\u062a\u0628\u0637 \u0628\u0647\u0630\u0647 \u0627\u0644\u062e\u062f\u0645\u0629 \u0628\u0623\u0645\u0627\u0646. \u0623\u0639\u062f \u0625\u0636\u0627\u0641\u0629 \u0623\u0648 \u0627\u062e\u062a\u0631 \u0627\u0644\u0631\u0627\u0648\u062a\u0631 \u0627\u0644\u0635\u062d\u064a\u062d \u062b\u0645 \u062d\u0627\u0648\u0644 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649.")
                    val relay = viewModel.relayClient
                        ?: throw Exception("\u062a\u0639\u0630\u0631 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u062e\u062f\u0645\u0629 Relay")
                    // Quick-access rules are removed over the tunnel before any stored record is
                    // deleted, so a failure there leaves both stores unchanged.
                    withRelayTunnel(relay, localAddress) {
                        tunnelOpened = true
                        viewModel.removeQuickAccessRules(quickAccessEntries, routers, localAddress)
                    }
                    // Covers the router itself and every router with the same network key.
                    val toDelete = routers.filter {
                        it.id == router.id || (networkKey != null && networkKeyOf(it) == networkKey)
                    }
                    for (item in toDelete) {
                        viewModel.routerStore.delete(item.id)
                    }
                    // Entries are matched by resolving their id to a local address and comparing
                    // it with the router's address, ignoring case.
                    val matchingEntries = quickAccessEntries.filter {
                        resolveLocalAddress(it.id, null)?.equals(localAddress, ignoreCase = true) == true
                    }
                    for (entry in matchingEntries) {
                        viewModel.quickAccessStore.delete(entry.id)
                    }
                    // The selection is cleared only when one of the deleted routers was the selected one.
                    if (toDelete.any { it.id == viewModel.uiState.value.selectedRouterId }) {
                        viewModel.routerStore.clearSelection()
                        viewModel.uiState.update {
                            it.copy(
                                errorMessage = null,
                                selectedRouterAddress = null,
                                selectedRouterId = null,
                                selectedRouterName = "",
                            )
                        }
                    }
                    // The fixed fallback text is used only when the view model has no context.
                    viewModel.uiState.update {
                        it.copy(
                            toastMessage = viewModel.context?.getString(R.string.toast_deleted)
                                ?: "\u062a\u0645 \u0627\u0644\u062d\u0630\u0641",
                        )
                    }
                } catch (e: Exception) {
                    // The exception message fills both errorMessage and the toast, and the toast
                    // falls back to fixed text when the message is null.
                    viewModel.uiState.update {
                        it.copy(
                            errorMessage = e.message,
                            toastMessage = e.message
                                ?: viewModel.context?.getString(R.string.dashboard_vm_remote_access_install_failed)
                                ?: "\u0641\u0634\u0644 \u062d\u0630\u0641 \u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u0633\u0631\u064a\u0639",
                        )
                    }
                }
            } finally {
                // A tunnel opened for the removal is always closed again; errors while closing are ignored.
                if (tunnelOpened) {
                    runCatching { viewModel.tunnel.stop() }
                }
            }
            return Unit
        }

        // Only duplicates of the same network are removed; the preferred router stays.
        val duplicateIds = sameNetwork.asSequence()
            .filter { it.id != primary.id }
            .map { it.id }
            .toSet()
        // Deleted one by one, and the primary is never in this set.
        for (id in duplicateIds) {
            viewModel.routerStore.delete(id)
        }
        // If the selected router was one of the removed duplicates, the selection moves to the
        // primary so it does not point at a deleted id.
        if (viewModel.uiState.value.selectedRouterId in duplicateIds) {
            viewModel.routerStore.select(primary.id)
            viewModel.uiState.update {
                it.copy(
                    errorMessage = null,
                    selectedRouterId = primary.id,
                    selectedRouterName = primary.name,
                )
            }
        }
        viewModel.uiState.update {
            it.copy(
                toastMessage = viewModel.context?.getString(R.string.toast_deleted)
                    ?: "\u062a\u0645 \u062d\u0630\u0641 \u0627\u0644\u0646\u0633\u062e \u0627\u0644\u0645\u0643\u0631\u0631\u0629",
            )
        }
        return Unit
    }

    /**
     * Runs one IP scan on the router and sends each row with a new address into results. The
     * channel is closed normally when the scan ends, or with an error when the router reports a
     * trap.
     */
    private suspend fun scanAddresses(scope: CoroutineScope): Any? {
        val paramSets = firstArg as List<Map<String, String>>
        val stopped = secondArg as AtomicBoolean
        val connection = thirdArg as RouterConnection
        val results = fourthArg as ProducerScope<Map<String, String>>
        val seen = sixthArg as ConcurrentHashMap<String, Map<String, String>>
        var replyCount = 0
        // The watcher waits until it is cancelled, then closes results only if stopped is already
        // set.
        val watcher = scope.launch {
            try {
                awaitCancellation()
            } finally {
                if (stopped.get()) results.close()
            }
        }
        // Only the first parameter set is scanned. An empty list, or a scan already stopped,
        // returns without starting the listen call.
        val params = paramSets.firstOrNull() ?: return Unit
        if (stopped.get()) {
            return Unit
        }
        var trapMessage: String? = null
        // The row callback emits rows, the trap callback keeps the message, and the last lambda
        // reports whether a trap has arrived.
        connection.api.listen(
            "/tool/ip-scan",
            params,
            null,
            stopped,
            { row ->
                replyCount++
                val address = row["address"]
                // putIfAbsent returns null only for the first row with a given address, so
                // repeated addresses and rows without an address are not sent. trySend does not
                // suspend, and its result is ignored.
                if (address != null && seen.putIfAbsent(address, row) == null) {
                    results.trySend(row)
                }
            },
            { message -> trapMessage = message },
            { trapMessage != null },
        )
        // With no trap, the channel closes normally. After a trap, stopped is set and the error
        // names the parameters: for example {a=1, b=2} ends with "(params: a=1, b=2)".
        if (trapMessage == null) {
            watcher.cancel()
            results.close()
        } else {
            stopped.set(true)
            watcher.cancel()
            val paramsText = params.entries.joinToString(", ") { "${it.key}=${it.value}" }
            results.close(RouterApiException((trapMessage ?: "trap") + " (params: " + paramsText + ")", null))
        }
        return Unit
    }

    /**
     * Marks the form as loading, fetches backends, profiles, servers and User Manager profiles,
     * checks that the router is unchanged and that any auto-login device account exists, then
     * publishes everything at once.
     */
    private suspend fun loadProfileForm(): Any? {
        val viewModel = firstArg as CustomerAccountViewModel
        val requestedBackend = secondArg as BackendType
        val routerKey = thirdArg as String
        val session = viewModel.session
        val repository = viewModel.repository
        val state = viewModel.uiState
        state.update { it.copy(loading = true, error = null) }
        try {
            val backends = repository.availableBackends()
            // A requested backend the router does not offer falls back to LOCAL_HOTSPOT.
            val backend = requestedBackend.takeIf { it in backends } ?: BackendType.LOCAL_HOTSPOT
            val profiles = repository.profiles(backend)
            val servers = repository.hotspotServers().filter { !it.disabled }
            // User Manager profiles are fetched only for USER_MANAGER_V6; other backends get an
            // empty list.
            val userManagerProfiles = if (backend != BackendType.USER_MANAGER_V6) {
                emptyList()
            } else {
                repository.userManagerProfiles()
            }
            // The check runs after all fetches, so data loaded while the session switched routers
            // is never applied. The throw lands in the catch, which shows the message.
            if (routerKey != session.currentRouterKey()) {
                throw IllegalStateException("\u062a\u063a\u064a\u0631 \u0627\u0644\u0631\u0627\u0648\u062a\u0631\u061b \u0623\u0639\u062f \u0641\u062a\u062d \u0627\u0644\u0646\u0645\u0648\u0630\u062c")
            }
            // Only an auto-login device profile needs its account. The device must belong to this
            // router, and its account must be found, or loading fails with a message.
            val device = state.value.profile?.takeIf { it.isAutoLoginDevice }
            val deviceAccount = if (device == null) {
                null
            } else {
                if (device.routerKey != routerKey) {
                    throw IllegalStateException("\u0627\u062a\u0635\u0644 \u0628\u0627\u0644\u0631\u0627\u0648\u062a\u0631 \u0627\u0644\u0645\u0631\u062a\u0628\u0637 \u0628\u0647\u0630\u0627 \u0627\u0644\u062c\u0647\u0627\u0632 \u0644\u062a\u0639\u062f\u064a\u0644 \u0628\u064a\u0627\u0646\u0627\u062a\u0647")
                }
                repository.findDeviceAccount(
                    device.deviceMac,
                    device.routerKey,
                    backendOf(device),
                    device.hotspotServer,
                    device.deviceUmCustomer,
                ) ?: throw IllegalStateException("\u062d\u0633\u0627\u0628 \u062f\u062e\u0648\u0644 \u0627\u0644\u062c\u0647\u0627\u0632 \u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f \u0639\u0644\u0649 \u0627\u0644\u0631\u0627\u0648\u062a\u0631")
            }
            state.update {
                it.copy(
                    profiles = profiles,
                    backends = backends,
                    backend = backend,
                    userManagerProfiles = userManagerProfiles,
                    hotspotServers = servers,
                    routerName = session.activeRouter.value?.name ?: "",
                    loading = false,
                )
            }
            // deviceAccount is written only for a device profile, so otherwise the previous value
            // is kept.
            if (device != null) {
                state.update { it.copy(deviceAccount = deviceAccount) }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown; any other error clears loading and shows its message.
            if (e is CancellationException) throw e
            state.update { it.copy(loading = false, error = e.message) }
        }
        return Unit
    }

    /**
     * Saves either a new manual ledger entry or one built from the draft. The ledger is reloaded
     * only on success, and the result is shown through the feedback snackbar in both cases.
     */
    private suspend fun saveLedgerEntry(): Any? {
        val amountText = firstArg as String
        val draft = secondArg as LedgerDraft?
        val viewModel = thirdArg as CustomerAccountViewModel
        val customerId = fourthArg as Long
        val currency = fifthArg as LedgerCurrency
        val description = sixthArg as String
        val note = seventhArg as String
        val feedback = eighthArg as SaveFeedback
        val ledgerRepository = viewModel.ledgerRepository
        val result = runCatching {
            // A blank amount becomes null. Otherwise the text is parsed with the currency's
            // decimal count, and the result is stored as amountMinor.
            val amount = amountText.takeUnless { it.isBlank() }?.let { parseAmount(currency.decimals, it) }
            // A new entry needs an amount. Its direction comes from the UI state: DEBIT gives
            // MANUAL_CHARGE and any other direction gives PAYMENT.
            if (draft == null) {
                if (amount == null) {
                    throw IllegalArgumentException("\u0627\u0644\u0645\u0628\u0644\u063a \u0645\u0637\u0644\u0648\u0628")
                }
                val direction = viewModel.uiState.value.ledgerDirection
                ledgerRepository.save(
                    CustomerLedgerEntry(
                        customerId = customerId,
                        amountMinor = amount,
                        currencyCode = currency.code,
                        currencyDecimals = currency.decimals,
                        direction = direction,
                        type = if (direction == LedgerDirection.DEBIT) {
                            LedgerEntryType.MANUAL_CHARGE
                        } else {
                            LedgerEntryType.PAYMENT
                        },
                        sourceBackend = LedgerSourceBackend.MANUAL,
                        description = description,
                        note = note,
                        createdAt = System.currentTimeMillis(),
                    ),
                )
            } else {
                // With a draft, a blank amount falls back to the draft's amount. The note is
                // trimmed on this path only.
                ledgerRepository.save(
                    buildLedgerEntry(draft, customerId, currency, amount ?: draft.amount, description)
                        .copy(note = note.trim()),
                )
            }
        }.map { }
        if (result.isSuccess) {
            viewModel.reloadLedger()
        }
        // showSaveResult gets the same result on success and failure, together with the success
        // text.
        showSaveResult(
            feedback.scope,
            feedback.snackbarHostState,
            result,
            feedback.context.getString(R.string.accounting_saved),
        )
        return Unit
    }
}
