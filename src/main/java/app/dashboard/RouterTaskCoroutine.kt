/*
 * Wraps one of several router or dashboard jobs as a suspending function object that takes a
 * coroutine scope: each public constructor stores a lambda calling one private top-level function,
 * and invoke runs that lambda. The jobs are card renewal, ledger saving, L2TP setup, card
 * generation, bandwidth testing, traceroute streaming and template export. Renewal reports its
 * progress through the view model's state flow. The two streaming jobs write TerminalLine or test
 * output into a ProducerScope channel and must close it or wait on it. Export reports through
 * Compose MutableState fields and a notification queue.
 */
package app.dashboard

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.cardbatch.CardBatchManager
import app.cardbatch.CardGenerator
import app.cardbatch.ProcessBatchLambda
import app.common.TrapCollector
import app.generation.generateCards
import app.mikrotik.api.ApiException
import app.mikrotik.api.MikroTikService
import app.mikrotik.api.RouterOsApiSession
import app.navigation.CardBatchPreparer
import app.navigation.DashboardActions
import app.network2.CancelFlagAction
import app.network2.CardDetails
import app.network2.CardRenewalReadbackException
import app.network2.RouterOsResultHandler
import app.network2.TaskCallback
import app.network2.TerminalLevel
import app.network2.TerminalLine
import app.network2.TerminalText
import app.ui.customers.LedgerEntryKind
import app.ui.customers.PrefillBackend
import app.tools.BandwidthTestRunner
import app.ui.common.AppNotification
import app.ui.common.NotificationQueue
import app.ui.common.ToastType
import app.ui.state.GenerationSettings
import app.ui.state.LedgerDialogState
import ui.cardgenerator.CardGenerationRequest
import ui.cardgenerator.TemplateEditorViewModel
import ui.cardgenerator.TemplateFileUtils
import app.vpn.L2tpConfig
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.CardTemplateSerializer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Suspending router and dashboard tasks; each constructor selects one task and captures its inputs.
 */
class RouterTaskCoroutine private constructor(
    private val block: suspend (CoroutineScope) -> Any?
) : suspend (CoroutineScope) -> Any? {

    /** Renews a User Manager card and publishes the outcome to the dashboard state. */
    constructor(
        viewModel: DashboardViewModel,
        card: CardDetails,
        password: String,
        profile: String
    ) : this({ renewCard(viewModel, card, password, profile) })

    /** Closes the ledger dialog and stores the entry. */
    constructor(
        dialog: LedgerDialogState,
        viewModel: DashboardViewModel,
        username: String,
        profile: String,
        customerName: String,
        amount: Long?,
        currency: String?,
        note: String?
    ) : this({ saveLedgerEntry(dialog, viewModel, username, profile, customerName, amount, currency, note) })

    /** Creates or updates the L2TP client together with its firewall and NAT rules. */
    constructor(
        params: L2tpConfig,
        session: RouterOsApiSession
    ) : this({ configureL2tpClient(params, session) })

    /** Runs a card generation batch. */
    constructor(
        request: CardGenerationRequest,
        generator: CardGenerator,
        batchManager: CardBatchManager,
        settings: GenerationSettings,
        profileName: String,
        batchRef: Ref.ObjectRef<Any?>,
        onProgress: (Any?) -> Unit,
        onFinished: (Any?) -> Unit
    ) : this({
        // Every argument is passed through unchanged; the batch reference and both callbacks are
        // shared by the helpers that runCardGeneration builds.
        runCardGeneration(request, generator, batchManager, settings, profileName, batchRef, onProgress, onFinished)
    })

    /** Starts a bandwidth test on the producer scope it is invoked on. */
    constructor(
        address: String,
        protocol: String,
        direction: String,
        user: String,
        password: String,
        duration: String,
        service: MikroTikService
    ) : this({ scope ->
        runBandwidthTest(scope as ProducerScope<*>, address, protocol, direction, user, password, duration, service)
    })

    /** Streams a traceroute into the given producer. */
    constructor(
        producer: ProducerScope<TerminalLine>,
        address: String,
        timeout: String,
        service: MikroTikService,
        params: Map<String, String>,
        streamTag: String,
        cancelled: AtomicBoolean
    ) : this({ runTraceroute(producer, address, timeout, service, params, streamTag, cancelled) })

    /** Writes a card template to a file and asks the user where to save it. */
    constructor(
        context: Context,
        template: CardTemplate,
        @Suppress("UNUSED_PARAMETER") templateViewModel: TemplateEditorViewModel,
        launcher: ActivityResultLauncher<String>,
        notifications: NotificationQueue,
        exportedName: MutableState<String?>,
        exportedUri: MutableState<String?>,
        isExporting: MutableState<Boolean>
    ) : this({
        // templateViewModel is not passed on; exportTemplate takes every other argument.
        exportTemplate(context, template, launcher, notifications, exportedName, exportedUri, isExporting)
    })

    /**
     * The scope is passed to the stored lambda. Only the bandwidth test lambda reads it, and it
     * casts it to ProducerScope, so that task must be invoked from a producer such as a
     * channelFlow or callbackFlow body.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = block(scope)
}

private suspend fun renewCard(
    viewModel: DashboardViewModel,
    card: CardDetails,
    password: String,
    profile: String
) {
    // Clears any earlier success, error and ledger prefill and sets the busy flag before the
    // network call, so the dialog never shows a stale result while renewal runs.
    viewModel.uiStateFlow.update { state ->
        state.copy(
            cardRenewal = state.cardRenewal.copy(
                isRenewing = true,
                successMessage = null,
                errorMessage = null,
                ledgerPrefill = null
            )
        )
    }
    // Every failure is captured here and sorted out below.
    val result = runCatching {
        viewModel.userManagerService.renewCard(card.username, password, profile)
    }
    if (result.isSuccess) {
        // A failed refresh keeps the previously shown card.
        val refreshedCard = try {
            // Runs only after a successful renewal. Its failure does not turn the renewal into an
            // error.
            viewModel.userManagerService.findCard(card.username)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // The prefill is built from the username and profile passed in, not from the refreshed
        // card, so it is available even when findCard failed.
        val prefill = viewModel.buildLedgerPrefill(
            card.username,
            profile,
            PrefillBackend.USER_MANAGER_V7,
            LedgerEntryKind.CARD_RENEW
        )
        viewModel.uiStateFlow.update { state ->
            state.copy(
                renewingCard = refreshedCard ?: state.renewingCard,
                cardRenewal = state.cardRenewal.copy(
                    isRenewing = false,
                    successMessage = viewModel.context.getString(
                        R.string.dashboard_card_renew_success,
                        card.username,
                        profile
                    ),
                    ledgerPrefill = prefill
                )
            )
        }
    }
    // After success the result holds no exception, so the function ends here and the error branch
    // below runs only for failures.
    val error = result.exceptionOrNull() ?: return
    if (error is ApiException) {
        // An API failure is passed to the session-expiry handler and the function returns. No
        // error message is written to the renewal state.
        viewModel.handleSessionExpired(DashboardActions(28))
        return
    }
    // A readback failure has its own fixed message. Any other exception has its message passed to
    // describeError, with the generic renewal failure text as the fallback.
    val message = if (error is CardRenewalReadbackException) {
        viewModel.context.getString(R.string.dashboard_card_renew_verification_failed)
    } else {
        val errorMessage = error.message
        val fallback = viewModel.context.getString(R.string.dashboard_card_renew_failed)
        viewModel.describeError(errorMessage, fallback)
    }
    viewModel.uiStateFlow.update { state ->
        state.copy(
            cardRenewal = state.cardRenewal.copy(
                isRenewing = false,
                errorMessage = message
            )
        )
    }
}

private suspend fun saveLedgerEntry(
    dialog: LedgerDialogState,
    viewModel: DashboardViewModel,
    username: String,
    profile: String,
    customerName: String,
    amount: Long?,
    currency: String?,
    note: String?
) {
    // The dialog is dismissed before the entry is stored, so it closes whatever addEntry then does
    // or throws.
    dialog.onDismiss()
    viewModel.ledgerRepository.addEntry(
        username,
        profile,
        customerName,
        amount = amount,
        currency = currency,
        note = note
    )
}

private suspend fun runCardGeneration(
    request: CardGenerationRequest,
    generator: CardGenerator,
    batchManager: CardBatchManager,
    settings: GenerationSettings,
    profileName: String,
    batchRef: Ref.ObjectRef<Any?>,
    onProgress: (Any?) -> Unit,
    onFinished: (Any?) -> Unit
): Any? {
    // Returns whatever generateCards produces. The two ProcessBatchLambda instances take identical
    // arguments except for their last value, so they share the same batch reference, manager,
    // settings and progress callback.
    return generateCards(
        request,
        CardBatchPreparer(generator, batchManager, settings, profileName, null),
        generator::generate,
        ProcessBatchLambda(batchRef, generator, batchManager, settings, profileName, onProgress, null, 0),
        ProcessBatchLambda(batchRef, generator, batchManager, settings, profileName, onProgress, null, 1),
        GenerationFinishedHandler(batchManager, settings, onFinished, 14)
    )
}

private suspend fun runBandwidthTest(
    producer: ProducerScope<*>,
    address: String,
    protocol: String,
    direction: String,
    user: String,
    password: String,
    duration: String,
    service: MikroTikService
) {
    // Shared between the launched runner and the close action. It is created per call, so each
    // test has its own flag.
    val cancelled = AtomicBoolean(false)
    // The test name is taken from the current time in milliseconds, so two tests started in the
    // same millisecond would get the same name.
    val testName = "btest-${System.currentTimeMillis()}"
    // A linkedMapOf keeps the keys in the insertion order shown. The user and password reach the
    // runner only through this map.
    val params = linkedMapOf(
        "address" to address,
        "protocol" to protocol,
        "direction" to direction,
        "user" to user,
        "password" to password,
        "duration" to duration
    )
    // Launched on the producer's own scope, so the runner is a child job of the producer and runs
    // on the IO dispatcher. The launch returns at once with its Job.
    val job = producer.launch(
        Dispatchers.IO,
        block = BandwidthTestRunner(
            producer,
            address,
            protocol,
            direction,
            duration,
            service,
            params,
            testName,
            cancelled,
            null
        )
    )
    // awaitClose suspends until the channel is closed or the collector cancels. Only then is the
    // action run, with the flag and job created above, so this function never returns while the
    // producer is open.
    producer.awaitClose(CancelFlagAction(cancelled, job, 2))
}

private suspend fun runTraceroute(
    producer: ProducerScope<TerminalLine>,
    address: String,
    timeout: String,
    service: MikroTikService,
    params: Map<String, String>,
    streamTag: String,
    cancelled: AtomicBoolean
) {
    // Passed to TrapCollector and read only after stream returns. A null value means nothing was
    // stored in it during the stream.
    val trapMessage = Ref.ObjectRef<String?>()
    // The command is echoed as a COMMAND-level line before the request is sent. trySend does not
    // suspend, and its result is ignored, so the line is dropped if the channel is full or closed.
    producer.trySend(
        TerminalLine(
            content = TerminalText(
                "/tool/traceroute address=$address timeout=$timeout count=1",
                TerminalLevel.COMMAND
            )
        )
    )
    // Results, the task callback and trap text are all handled by the objects passed here. The
    // code below relies on this call finishing before the trap holder is read.
    service.session.stream(
        "/tool/traceroute",
        params,
        streamTag,
        cancelled,
        RouterOsResultHandler(0, service, producer),
        TaskCallback(producer, 5),
        TrapCollector(trapMessage, 4)
    )
    val trap = trapMessage.element
    if (trap != null) {
        // The trap text appears twice: prefixed in the ERROR-level line and unchanged as the
        // line's detail.
        producer.trySend(
            TerminalLine(
                content = TerminalText("trap: $trap", TerminalLevel.ERROR),
                detail = trap
            )
        )
    }
    // Closes the channel after the optional trap line, so collectors finish normally once the
    // stream and any trap report are done.
    producer.close()
}

private suspend fun exportTemplate(
    context: Context,
    template: CardTemplate,
    launcher: ActivityResultLauncher<String>,
    notifications: NotificationQueue,
    exportedName: MutableState<String?>,
    exportedUri: MutableState<String?>,
    isExporting: MutableState<Boolean>
) {
    try {
        val name = template.name
        val json = CardTemplateSerializer.serialize(template)
        // Writes the serialized JSON to the app cache. The returned URI is stored as text for the
        // export state.
        val uri = TemplateFileUtils.writeToCache(context, name, json)
        // The name and URI are set before the save dialog opens. The launcher receives only the
        // suggested file name from fileNameFor, not the URI.
        exportedName.value = template.name
        exportedUri.value = uri.toString()
        launcher.launch(TemplateFileUtils.fileNameFor(template.name))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other failure clears both stored values, so no half-finished export stays recorded,
        // and shows an error notification.
        exportedName.value = null
        exportedUri.value = null
        val message = context.getString(R.string.template_export_error)
        notifications.show(AppNotification(message, ToastType.ERROR))
    } finally {
        // Runs on success, failure and cancellation, so the busy flag is always reset. On success
        // it resets right after the save dialog is launched, not after the user picks a location.
        isExporting.value = false
    }
}
