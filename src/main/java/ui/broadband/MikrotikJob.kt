/*
 * MikrotikJob is one suspend function object that runs one of many unrelated jobs, chosen by the
 * integer kind. Each constructor packs its arguments into the untyped slots input, subject and
 * label and fixes kind. invoke then sends control to a branch that casts those slots back to
 * concrete types, so a kind that does not match the slot contents fails with a ClassCastException
 * only when the job runs. No state lives here: each job reads and updates the view models, stores,
 * flows or sessions it was handed, mostly by calling update on their state flows.
 */
package ui.broadband

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.mikrotik.api.ApiException
import app.mikrotik.api.RouterOsApiSession
import android.app.Application
import app.router.ErrorKind
import app.ui.common.ColumnSpec
import app.ui.common.RouterStatusStore
import app.ui.common.ToastType
import app.ui.notificationsettings.SaveResult
import app.ui.notificationsettings.TransientState
import app.telegram.TelegramTokens
import app.settings2.PrintConfigStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.InetSocketAddress
import java.net.Socket
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CustomNotificationRule
import com.galnemex.mikrotik.data.model.coerceInsideCanvas
import ui.cardgenerator.TemplateEditorViewModel
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.update
import app.ui.notificationsettings.NotificationSettingsViewModel
import app.ui.queue.QueueViewModel
import app.settings2.SavedRouter
import app.settings2.SelectedTemplateStore
import app.subscriber.DiagnosisSource
import app.subscriber.SubscriberEvidence
import app.subscriber.SubscriberSummary

/**
 * Suspend block whose work is chosen by [kind].
 */
class MikrotikJob(
    private val input: Any?,
    private val subject: Any?,
    private val label: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Leaves input null, so it only suits kinds whose branch never reads input, such as 0, 1, 3,
     * 4, 14 or 15.
     */
    constructor(subject: Any?, label: Any?, kind: Int) : this(null, subject, label, kind)

    /**
     * The result goes into input and the host state into subject, which is the slot order
     * showResultSnackbar casts them from under kind 13.
     */
    constructor(
        snackbarHostState: SnackbarHostState,
        result: Result<Unit>,
        fallbackMessage: String,
    ) : this(result, snackbarHostState, fallbackMessage, 13)

    /**
     * Kind 8 keeps the start callback in subject and the block in label, the order runTracked
     * reads them.
     */
    constructor(onStart: () -> Unit, block: suspend (CoroutineScope) -> Any?) : this(null, onStart, block, 8)

    /**
     * Kind 2 keeps the deferred in subject and the block in label, the order completeDeferred
     * reads them.
     */
    constructor(
        deferred: CompletableDeferred<Any?>,
        block: suspend (CoroutineScope) -> Any?,
    ) : this(null, deferred, block, 2)

    /**
     * Kind 7 needs nothing but the view model, because the test job reads the form from the view
     * model's own state flow.
     */
    constructor(viewModel: NotificationSettingsViewModel) : this(null, viewModel, null, 7)

    /**
     * Kind 9 keeps the first flow in input and the second in subject, so pairs reach the action as
     * (first, second).
     */
    constructor(
        first: Flow<Any?>,
        second: Flow<Any?>,
        action: suspend (Any?, Any?) -> Unit,
    ) : this(first, second, action, 9)

    /**
     * Kind 12 keeps the subscriber in input and the session in subject, the slots checkSession
     * casts.
     */
    constructor(subscriber: SubscriberSummary, api: RouterOsApiSession) : this(subscriber, api, null, 12)

    /**
     * Any kind outside 0..15 falls to runScoped. Most branches return Unit. Kind 10 returns the
     * awaited list with one entry per router, and kind 12 returns a SubscriberEvidence.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> deleteAccount()
        1 -> loadInto()
        2 -> completeDeferred(scope)
        3 -> saveTemplate()
        4 -> cloneTemplate()
        5 -> selectTemplateByName()
        6 -> saveNotificationRule()
        7 -> sendTestNotification()
        8 -> runTracked(scope)
        9 -> collectCombined()
        10 -> checkRouters(scope)
        11 -> animateToLast()
        12 -> checkSession()
        13 -> showResultSnackbar()
        14 -> submitQueuedRequest()
        15 -> emitProduced(scope)
        else -> runScoped(scope)
    }

    /**
     * Removes one PPP secret by the id held in label, then either shows a success toast or stores
     * an error in the view model's UI state.
     */
    private suspend fun deleteAccount(): Any {
        val viewModel = subject as AddSecretViewModel
        val id = label as String
        runCatching {
            // The command carries only the .id attribute, so label must hold the router's internal
            // item id, not the account name.
            viewModel.repo.api.runCommands(RouterOsApiSession.buildCommand("/ppp/secret/remove", mapOf(".id" to id)))
        }.onSuccess {
            viewModel._uiState.update {
                it.copy(toastMessage = viewModel.context.getString(R.string.broadband_account_deleted), toastType = ToastType.SUCCESS)
            }
            // Reloading after the success toast makes the list stop showing the removed account.
            viewModel.load()
        }.onFailure { e ->
            if (e is CancellationException) throw e
            // Both failure branches store the exception message, or the localized delete error
            // when that message is null.
            if (e is ApiException) {
                viewModel._uiState.update {
                    it.copy(error = e.message ?: viewModel.context.getString(R.string.broadband_error_delete))
                }
            } else {
                viewModel._uiState.update {
                    it.copy(error = e.message ?: viewModel.context.getString(R.string.broadband_error_delete))
                }
            }
        }
        return Unit
    }

    private suspend fun loadInto(): Any {
        // The holder is a variable shared with the code that started this block.
        (subject as Ref.ObjectRef<Any?>).element = (label as suspend () -> Any?)()
        return Unit
    }

    /**
     * Sends the block's outcome to the deferred, so whoever awaits it sees the same value or
     * throwable. runCatching also catches cancellation, which then completes the deferred
     * exceptionally while this job itself returns normally.
     */
    private suspend fun completeDeferred(scope: CoroutineScope): Any {
        val deferred = subject as CompletableDeferred<Any?>
        val block = label as suspend (CoroutineScope) -> Any?
        runCatching { block(scope) }
            .onSuccess { deferred.complete(it) }
            .onFailure { deferred.completeExceptionally(it) }
        return Unit
    }

    private suspend fun saveTemplate(): Any {
        val editor = subject as TemplateEditorViewModel
        val onSaved = label as () -> Unit
        // The template is rebuilt from the current editor state. It takes a sanitized name, has
        // every element clamped inside the canvas and always has isBuiltIn set to false.
        val current = editor._editorState.value.template
        val name = editor.sanitizeTemplateName(current.name)
        val template = current.copy(
            name = name,
            elements = current.elements.map { it.coerceInsideCanvas() },
            isBuiltIn = false,
        )
        // Both the name and the template's own id go into the lookup, so a hit is treated as a
        // clash with some template.
        val conflict = editor.findTemplateByName(template.name, template.id)
        if (conflict != null) {
            // Saving waits until the user resolves the duplicate name.
            editor.saveTemplateJob = editor.viewModelScope.launch(start = CoroutineStart.LAZY) { editor.saveTemplate(template, onSaved) }
            // The cleaned template is written back along with the conflict, so the editor shows
            // exactly what the pending job would save.
            editor._editorState.update { it.copy(template = template, duplicateConflict = conflict) }
            return Unit
        }
        editor.saveTemplate(template, onSaved)
        return Unit
    }

    /**
     * Makes a copy under a fresh random UUID, so a clone never shares an id with its source. The
     * name comes from label, and it is saved with no onSaved callback.
     */
    private suspend fun cloneTemplate(): Any {
        val editor = subject as TemplateEditorViewModel
        val current = editor._editorState.value.template
        val id = UUID.randomUUID().toString()
        val name = editor.sanitizeTemplateName(label as String)
        val elements = editor._editorState.value.template.elements.map { it.coerceInsideCanvas() }
        val template = current.copy(id = id, name = name, elements = elements, isBuiltIn = false)
        val conflict = editor.findTemplateByName(template.name, template.id)
        if (conflict != null) {
            editor.saveTemplateJob = editor.viewModelScope.launch(start = CoroutineStart.LAZY) { editor.saveTemplate(template, null) }
            // Unlike saveTemplate, only the conflict is stored here, and the editor keeps showing
            // the source template.
            editor._editorState.update { it.copy(duplicateConflict = conflict) }
            return Unit
        }
        editor.saveTemplate(template, null)
        return Unit
    }

    private suspend fun selectTemplateByName(): Any {
        // Only the first value of the config flow is read, so the selection follows the list at
        // the moment the job runs.
        val templates = (input as PrintConfigStore).configFlow.first()
        val name = label as String
        // singleOrNull gives null when no template or more than one template has the name, and the
        // selection is then cleared.
        val match = templates.singleOrNull { it.name == name }
        (subject as SelectedTemplateStore).setSelectedTemplate(match?.id)
        return Unit
    }

    /**
     * Saves the rule draft held in the transient state: an update when a rule is being edited,
     * otherwise an insert for the current router. Every text field is trimmed first.
     */
    private suspend fun saveNotificationRule(): Any {
        val viewModel = subject as NotificationSettingsViewModel
        val state = input as TransientState
        val message = state.editorMessage
        val keyword = state.editorCondition
        val title = state.editorLabel
        val editing = state.editingRule
        if (editing != null) {
            viewModel.customDao.update(
                editing.copy(label = title.trim(), conditionScript = keyword.trim(), messageTemplate = message.trim())
            )
            viewModel.clearDraft()
            return Unit
        }
        val dao = viewModel.customDao
        // With no current router the job returns before inserting, and the draft is kept rather
        // than cleared.
        val routerId = viewModel.currentRouterIdFlow.first() ?: return Unit
        val rule = CustomNotificationRule(
            routerId = routerId,
            label = title.trim(),
            conditionScript = keyword.trim(),
            messageTemplate = message.trim(),
        )
        dao.insert(rule)
        viewModel.clearDraft()
        return Unit
    }

    /**
     * Marks a Telegram test as running and sends a test message with the form's raw token and chat
     * id. It then records either success or a readable failure text.
     */
    private suspend fun sendTestNotification(): Any {
        val viewModel = subject as NotificationSettingsViewModel
        viewModel.uiState.update {
            it.copy(telegramTestResult = null, isTelegramTesting = true, telegramTestError = null, errorMessage = null)
        }
        val form = viewModel.stateFlow.value
        // The normalized token and chat id are computed before sending but only stored on success,
        // as both the drafts and the last validated values.
        val token = TelegramTokens.normalizeToken(form.botToken)
        val chatId = TelegramTokens.normalizeChatId(form.chatId)
        val outcome = try {
            viewModel.repo.sendTestMessage(form.botToken, form.chatId)
            Result.success(Unit)
        } catch (e: Throwable) {
            // Cancellation is rethrown rather than recorded as a failed test.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
        outcome.onSuccess {
            viewModel.uiState.update {
                it.copy(
                    telegramTestResult = SaveResult.SUCCESS,
                    telegramTestError = null,
                    isTelegramTesting = false,
                    draftBotToken = token,
                    draftChatId = chatId,
                    lastValidatedBotToken = token,
                    lastValidatedChatId = chatId,
                    errorMessage = null,
                )
            }
        }
        outcome.onFailure { e ->
            viewModel.uiState.update { state ->
                val raw = e.message?.trim() ?: ""
                val lower = raw.lowercase()
                val context = viewModel.getApplication<Application>()
                // Pull an HTTP status code out of the error text, if it carries one.
                val code = Regex("\\bhttp[/\\s]*(\\d{3})\\b").find(lower)?.groupValues?.get(1)?.toIntOrNull()
                    ?: Regex("\\bstatus[:\\s]+(\\d{3})\\b").find(lower)?.groupValues?.get(1)?.toIntOrNull()
                    ?: Regex("\\b([45]\\d{2})\\b").find(lower)?.groupValues?.get(1)?.toIntOrNull()?.takeIf {
                        lower.contains("failed") || lower.contains("error") || lower.contains("unauthorized") ||
                            lower.contains("forbidden") || lower.contains("bad request") ||
                            lower.contains("not found")
                    }
                // Branch order matters: known status codes come first. For example "http 403"
                // yields 403 and the forbidden text, and 401 and 404 share the bad-token text.
                val text = when {
                    code == 400 -> context.getString(R.string.notif_settings_test_failure_bad_request)
                    code == 401 || code == 404 -> context.getString(R.string.notif_settings_test_failure_bad_token)
                    code == 403 -> context.getString(R.string.notif_settings_test_failure_forbidden)
                    code == 429 -> context.getString(R.string.notif_settings_test_failure_rate_limit)
                    // Any other 4xx or 5xx status is shown as the reason, e.g. 502 becomes "HTTP
                    // 502". A 3-digit code outside 400..599 falls through to the text checks.
                    code in 400..599 ->
                        context.getString(R.string.notif_settings_test_failure_with_reason, "HTTP $code")
                    (lower.contains("dns") &&
                        (lower.contains("not working") || lower.contains("failed") || lower.contains("resolve"))) ||
                        (lower.contains("connectivity") && (lower.contains("timeout") || lower.contains("failed"))) ||
                        lower.contains("no internet") || lower.contains("not connected") -> raw
                    // Network-type messages and one fixed literal are shown as they are if they
                    // have at most 160 characters. For example "connect timed out" stays, while a
                    // longer message is replaced by the generic network text.
                    raw == "انقطع الاتصال بالخادم" || lower.contains("timed out") || lower.contains("timeout") ||
                        lower.contains("connection refused") || lower.contains("network unreachable") ||
                        lower.contains("dns") || lower.contains("resolve") || lower.contains("certificate") ||
                        lower.contains("ssl") || lower.contains("tls") ->
                        if (raw.length > 160) {
                            context.getString(R.string.notif_settings_test_failure_network)
                        } else {
                            raw
                        }
                    // A blank message gets the unknown-failure text, and anything else is cut to
                    // its first 200 characters.
                    raw.isBlank() -> context.getString(R.string.notif_settings_test_failure_unknown)
                    else -> raw.take(200)
                }
                state.copy(telegramTestResult = SaveResult.FAILURE, telegramTestError = text, isTelegramTesting = false)
            }
        }
        return Unit
    }

    /**
     * The start callback runs to completion before the block begins. Nothing runs after the block,
     * so a throwing block leaves the callback's effect in place.
     */
    private suspend fun runTracked(scope: CoroutineScope): Any {
        (subject as () -> Unit)()
        (label as suspend (CoroutineScope) -> Any?)(scope)
        return Unit
    }

    /**
     * combine emits only once both flows have produced a value. distinctUntilChanged drops a pair
     * equal to the last one, and collectLatest cancels a running action as soon as a new pair
     * arrives.
     */
    private suspend fun collectCombined(): Any {
        val action = label as suspend (Any?, Any?) -> Unit
        combine(input as Flow<Any?>, subject as Flow<Any?>) { first, second -> first to second }
            .distinctUntilChanged()
            .collectLatest { (first, second) -> action(first, second) }
        return Unit
    }

    /**
     * Starts one async probe per router in the given scope, so all routers are checked at once.
     * awaitAll then waits for every probe, and the first failure that escapes is rethrown.
     */
    private suspend fun checkRouters(scope: CoroutineScope): Any? {
        val routers = input as List<SavedRouter>
        val store = subject as RouterStatusStore
        return routers.map { router ->
            scope.async {
                // Each router is probed on its API port; the result replaces its CHECKING status.
                val online = withContext(Dispatchers.IO) {
                    // Any connect failure, including a timeout or an unknown host, counts as offline.
                    runCatching {
                        // The socket is closed by use right after connecting. Only reachability
                        // within 3000 ms is tested, with no login.
                        Socket().use { it.connect(InetSocketAddress(router.credentials.host, router.credentials.port), 3000) }
                    }.isSuccess
                }
                // The status is stored under the router's id, so routers that share a host still
                // get separate entries.
                store.statuses[router.id] = if (online) ColumnSpec.ONLINE else ColumnSpec.OFFLINE
            }
        }.awaitAll()
    }

    /**
     * Scrolls to the index held in subject, capped at the last item. For example, index 7 with a
     * count of 5 gives lastIndex 4, so the list scrolls to item 4.
     */
    private suspend fun animateToLast(): Any {
        val listState = input as LazyListState
        val index = (subject as State<Int>).value
        val lastIndex = (label as MutableState<Int>).value - 1
        listState.animateScrollToItem(if (index > lastIndex) lastIndex else index)
        return Unit
    }

    /**
     * Counts a subscriber's active sessions on the router and wraps the count in a
     * SubscriberEvidence. The result is UNSUPPORTED or UNKNOWN when the data cannot settle the
     * question.
     */
    private suspend fun checkSession(): Any {
        val client = subject as RouterOsApiSession
        val subscriber = input as SubscriberSummary
        val account = subscriber.identity
        val username = subscriber.name
        val source = account.source
        if (source == DiagnosisSource.UM6) {
            val customer = account.customer?.trim() ?: ""
            // UM6 sessions are matched by customer and user together, so a blank value for either
            // makes the check impossible.
            if (customer.isBlank() || username.isBlank()) {
                return SubscriberEvidence(ErrorKind.UNSUPPORTED)
            }
            // All sessions are fetched with a reduced property list. Matching on customer and user
            // happens afterwards in the app.
            val rows = client.runCommands(
                listOf(
                    "/tool/user-manager/session/print",
                    "=.proplist=.id,user,customer,status,till-time,active",
                )
            )
            val sessions = rows.filter {
                it["customer"] == customer && it["user"] == subscriber.name
            }
            // One matching row with neither an active flag nor a status makes the whole answer
            // UNKNOWN rather than a partial count.
            if (sessions.any { it["active"] == null && it["status"].isNullOrBlank() }) {
                return SubscriberEvidence(ErrorKind.UNKNOWN)
            }
            val active = sessions.count { row ->
                val flag = row["active"]?.trim()?.lowercase()
                when {
                    flag in setOf("true", "yes") -> true
                    flag in setOf("false", "no") -> false
                    else -> {
                        // Without an active flag, a started, unstopped session with no end time counts as active.
                        val status = (row["status"] ?: "").lowercase()
                        // Splitting on commas, spaces and semicolons turns "start,stop" into
                        // [start, stop], which is not active. A status of "start" with a blank
                        // till-time is counted as active.
                        val parts = status.split(',', ' ', ';').filter { !it.isBlank() }
                        parts.contains("start") && !parts.contains("stop") && row["till-time"].isNullOrBlank()
                    }
                }
            }
            return SubscriberEvidence(ErrorKind.VERIFIED, active)
        }
        // Each source keeps its active sessions under its own menu and key field.
        val (command, field) = when (source.ordinal) {
            0 -> "/ip/hotspot/active/print" to "user"
            3 -> "/ppp/active/print" to "name"
            else -> "/user-manager/session/print" to "user"
        }
        // The ?field= query word makes the router filter the rows, and the rows are then filtered
        // again in the app by exact name.
        val rows = client.runCommands(listOf(command, "?$field=$username", "=.proplist=$field,active,.id"))
        val sessions = rows.filter { it[field] == subscriber.name }
        // For UM7 only rows flagged true or yes count, while other sources count every matching
        // row as active.
        val active = if (subscriber.identity.source == DiagnosisSource.UM7) {
            sessions.filter { it["active"] in setOf("true", "yes") }
        } else {
            sessions
        }
        // A UM7 row whose active value is none of the four known words makes the result UNKNOWN,
        // even though a count was already computed.
        if (subscriber.identity.source == DiagnosisSource.UM7 &&
            sessions.any { it["active"] !in setOf("true", "yes", "false", "no") }
        ) {
            return SubscriberEvidence(ErrorKind.UNKNOWN)
        }
        return SubscriberEvidence(ErrorKind.VERIFIED, active.size)
    }

    /**
     * Shows label as the message on success, or the exception message on failure with a fixed
     * literal when that message is null. showSnackbar suspends until the snackbar is dismissed.
     */
    private suspend fun showResultSnackbar(): Any {
        val hostState = subject as SnackbarHostState
        val result = input as Result<Unit>
        val error = result.exceptionOrNull()
        val message = if (error == null) {
            label as String
        } else {
            error.message ?: "تعذر إكمال العملية"
        }
        hostState.showSnackbar(message)
        return Unit
    }

    /**
     * Adds a simple queue from the form in label. Each up and down pair goes through
     * formatRatePair, and blank optional fields become null.
     */
    private suspend fun submitQueuedRequest(): Any {
        val viewModel = subject as QueueViewModel
        val form = label as app.ui.queue.UiState
        try {
            runCatching {
                viewModel.repo.addSimpleQueue(
                    form.addName.trim(),
                    form.addTarget.trim(),
                    viewModel.formatRatePair(form.addUpload, form.addDownload),
                    viewModel.formatRatePair(form.addBurstUpload, form.addBurstDownload),
                    viewModel.formatRatePair(form.addBurstThresholdUp, form.addBurstThresholdDown),
                    viewModel.formatRatePair(form.addBurstTimeUp, form.addBurstTimeDown),
                    viewModel.formatRatePair(form.addLimitAtUp, form.addLimitAtDown),
                    form.addPriority.trim().takeIf { !it.isBlank() },
                    form.addParent.trim().takeIf { !it.isBlank() },
                    form.addComment.trim().takeIf { !it.isBlank() },
                    form.addDisabled,
                )
            }.onSuccess {
                viewModel._state.update {
                    it.copy(toastMessage = viewModel.context.getString(R.string.queue_added), isAdding = false)
                }
                // The list is refreshed before the form is reset, so the new queue appears and the
                // form returns to its defaults.
                viewModel.refresh()
                viewModel.resetFormDefaults()
            }.onFailure { e ->
                if (e is CancellationException) throw e
                // Every ApiException is treated as an expired session and the error is cleared,
                // whatever the exception says.
                if (e is ApiException) {
                    viewModel._state.update {
                        it.copy(error = null, sessionExpired = true, isAdding = false)
                    }
                } else {
                    viewModel._state.update {
                        it.copy(
                            error = e.message ?: viewModel.context.getString(R.string.queue_error_add),
                            isAdding = false,
                        )
                    }
                }
            }
        } finally {
            // The finally block also runs when cancellation is rethrown, so isAdding never stays
            // true after this job ends.
            viewModel._state.update { it.copy(isAdding = false) }
        }
        return Unit
    }

    /**
     * produceImpl launches the channel flow's producer in the given scope. emitAll then forwards
     * each element to the collector until the channel closes, and the opt-in is needed because
     * produceImpl is internal coroutines API.
     */
    @OptIn(InternalCoroutinesApi::class)
    private suspend fun emitProduced(scope: CoroutineScope): Any {
        (subject as FlowCollector<Any?>).emitAll((label as ChannelFlow<Any?>).produceImpl(scope))
        return Unit
    }

    /**
     * Any unlisted kind ends here: subject is called as a function of the scope and the collector
     * held in label.
     */
    private suspend fun runScoped(scope: CoroutineScope): Any {
        (subject as suspend (CoroutineScope, FlowCollector<Any?>) -> Unit)(scope, label as FlowCollector<Any?>)
        return Unit
    }
}
