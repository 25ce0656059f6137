package ui.broadband

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import api.ApiCommand
import app.mikrotik.api.ApiException
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CustomNotificationRule
import com.galnemex.mikrotik.data.model.coerceInsideCanvas
import diagnosis.VerificationStatus
import ui.cardgenerator.TemplateEditorViewModel
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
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
import loader.ValueLoader
import notifications.NotificationSettingsUiState
import notifications.NotificationSettingsViewModel
import notifications.TestStatus
import queue.QueueUiState
import app.ui.queue.QueueViewModel
import router.RouterConnection
import routeros.RouterOsClient
import routers.RouterChecker
import app.settings2.SavedRouter
import app.settings2.SelectedTemplateStore
import settings.TemplateRepository
import app.subscriber.DiagnosisSource
import app.subscriber.SubscriberEvidence
import app.subscriber.SubscriberIdentity
import tasks.TrackedTask
import text.TelegramFormat

/**
 * Suspend block whose work is chosen by [kind].
 */
class MikrotikJob(
    private val input: Any?,
    private val subject: Any?,
    private val label: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    constructor(subject: Any?, label: Any?, kind: Int) : this(null, subject, label, kind)

    constructor(
        snackbarHostState: SnackbarHostState,
        result: Result<Unit>,
        fallbackMessage: String,
    ) : this(result, snackbarHostState, fallbackMessage, 13)

    constructor(task: TrackedTask, block: suspend (CoroutineScope) -> Any?) : this(null, task, block, 8)

    constructor(
        deferred: CompletableDeferred<Any?>,
        block: suspend (CoroutineScope) -> Any?,
    ) : this(null, deferred, block, 2)

    constructor(viewModel: NotificationSettingsViewModel) : this(null, viewModel, null, 7)

    constructor(
        first: Flow<Any?>,
        second: Flow<Any?>,
        action: suspend (Any?, Any?) -> Unit,
    ) : this(first, second, action, 9)

    constructor(identity: SubscriberIdentity, connection: RouterConnection) : this(identity, connection, null, 12)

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

    private suspend fun deleteAccount(): Any {
        val viewModel = subject as BroadbandViewModel
        val id = label as String
        runCatching {
            viewModel.service.client.execute(ApiCommand.of("/ppp/secret/remove", mapOf(".id" to id)))
        }.onSuccess {
            viewModel.uiState.update {
                it.copy(successMessage = viewModel.context.getString(R.string.broadband_account_deleted))
            }
            viewModel.loadAccounts()
        }.onFailure { e ->
            if (e is CancellationException) throw e
            if (e is ApiException) {
                viewModel.uiState.update { it.copy(errorMessage = null) }
            } else {
                viewModel.uiState.update {
                    it.copy(errorMessage = e.message ?: viewModel.context.getString(R.string.broadband_error_delete))
                }
            }
        }
        return Unit
    }

    private suspend fun loadInto(): Any {
        // The holder is a variable shared with the code that started this block.
        (subject as Ref.ObjectRef<Any?>).element = (label as ValueLoader).load()
        return Unit
    }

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
        val current = editor.state.value.template
        val name = editor.normalizeName(current.name)
        val template = current.copy(
            name = name,
            elements = current.elements.map { it.coerceInsideCanvas() },
            isBuiltIn = false,
        )
        val conflict = editor.findNameConflict(template.name, template.id)
        if (conflict != null) {
            // Saving waits until the user resolves the duplicate name.
            editor.pendingSave = { editor.persist(template, onSaved) }
            editor.state.update { it.copy(template = template, conflict = conflict) }
            return Unit
        }
        editor.persist(template, onSaved)
        return Unit
    }

    private suspend fun cloneTemplate(): Any {
        val editor = subject as TemplateEditorViewModel
        val current = editor.state.value.template
        val id = UUID.randomUUID().toString()
        val name = editor.normalizeName(label as String)
        val elements = editor.state.value.template.elements.map { it.coerceInsideCanvas() }
        val template = current.copy(id = id, name = name, elements = elements, isBuiltIn = false)
        val conflict = editor.findNameConflict(template.name, null)
        if (conflict != null) {
            editor.pendingSave = { editor.persist(template, null) }
            editor.state.update { it.copy(conflict = conflict) }
            return Unit
        }
        editor.persist(template, null)
        return Unit
    }

    private suspend fun selectTemplateByName(): Any {
        val templates = (input as TemplateRepository).templates.first()
        val name = label as String
        val match = templates.singleOrNull { it.name == name }
        (subject as SelectedTemplateStore).setSelectedId(match?.id)
        return Unit
    }

    private suspend fun saveNotificationRule(): Any {
        val viewModel = label as NotificationSettingsViewModel
        val state = subject as NotificationSettingsUiState
        val message = state.messageInput
        val keyword = state.keywordInput
        val title = state.titleInput
        val editing = state.editingRule
        if (editing != null) {
            viewModel.ruleDao.update(
                editing.copy(title = title.trim(), keyword = keyword.trim(), message = message.trim())
            )
            viewModel.closeRuleEditor()
            return Unit
        }
        val dao = viewModel.ruleDao
        val routerId = viewModel.selectedRouterId.first()
        val rule = CustomNotificationRule(
            routerId = routerId,
            title = title.trim(),
            keyword = keyword.trim(),
            message = message.trim(),
        )
        dao.insert(rule)
        viewModel.closeRuleEditor()
        return Unit
    }

    private suspend fun sendTestNotification(): Any {
        val viewModel = subject as NotificationSettingsViewModel
        viewModel.uiState.update {
            it.copy(testStatus = null, isTesting = true, errorDetail = null, errorHint = null)
        }
        val form = viewModel.telegramInput.state.value
        val token = TelegramFormat.normalizeToken(form.token)
        val chatId = TelegramFormat.normalizeChatId(form.chatId)
        val outcome = try {
            viewModel.telegram.sendTestMessage(form.token, form.chatId)
            Result.success(Unit)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
        outcome.onSuccess {
            viewModel.uiState.update {
                it.copy(
                    testStatus = TestStatus.SUCCESS,
                    testMessage = null,
                    isTesting = false,
                    token = token,
                    chatId = chatId,
                    savedToken = token,
                    savedChatId = chatId,
                    errorDetail = null,
                )
            }
        }
        outcome.onFailure { e ->
            viewModel.uiState.update { state ->
                val raw = e.message?.trim() ?: ""
                val lower = raw.lowercase()
                val context = viewModel.appContext()
                // Pull an HTTP status code out of the error text, if it carries one.
                val code = Regex("\\bhttp[/\\s]*(\\d{3})\\b").find(lower)?.groupValues?.get(1)?.toIntOrNull()
                    ?: Regex("\\bstatus[:\\s]+(\\d{3})\\b").find(lower)?.groupValues?.get(1)?.toIntOrNull()
                    ?: Regex("\\b([45]\\d{2})\\b").find(lower)?.groupValues?.get(1)?.toIntOrNull()?.takeIf {
                        lower.contains("failed") || lower.contains("error") || lower.contains("unauthorized") ||
                            lower.contains("forbidden") || lower.contains("bad request") ||
                            lower.contains("not found")
                    }
                val text = when {
                    code == 400 -> context.getString(R.string.notif_settings_test_failure_bad_request)
                    code == 401 || code == 404 -> context.getString(R.string.notif_settings_test_failure_bad_token)
                    code == 403 -> context.getString(R.string.notif_settings_test_failure_forbidden)
                    code == 429 -> context.getString(R.string.notif_settings_test_failure_rate_limit)
                    code in 400..599 ->
                        context.getString(R.string.notif_settings_test_failure_with_reason, "HTTP $code")
                    (lower.contains("dns") &&
                        (lower.contains("not working") || lower.contains("failed") || lower.contains("resolve"))) ||
                        (lower.contains("connectivity") && (lower.contains("timeout") || lower.contains("failed"))) ||
                        lower.contains("no internet") || lower.contains("not connected") -> raw
                    raw == "انقطع الاتصال بالخادم" || lower.contains("timed out") || lower.contains("timeout") ||
                        lower.contains("connection refused") || lower.contains("network unreachable") ||
                        lower.contains("dns") || lower.contains("resolve") || lower.contains("certificate") ||
                        lower.contains("ssl") || lower.contains("tls") ->
                        if (raw.length > 160) {
                            context.getString(R.string.notif_settings_test_failure_network)
                        } else {
                            raw
                        }
                    raw.isBlank() -> context.getString(R.string.notif_settings_test_failure_unknown)
                    else -> raw.take(200)
                }
                state.copy(testStatus = TestStatus.FAILURE, testMessage = text, isTesting = false)
            }
        }
        return Unit
    }

    private suspend fun runTracked(scope: CoroutineScope): Any {
        (subject as TrackedTask).onStart()
        (label as suspend (CoroutineScope) -> Any?)(scope)
        return Unit
    }

    private suspend fun collectCombined(): Any {
        val action = label as suspend (Any?, Any?) -> Unit
        combine(input as Flow<Any?>, subject as Flow<Any?>) { first, second -> first to second }
            .distinctUntilChanged()
            .collectLatest { (first, second) -> action(first, second) }
        return Unit
    }

    private suspend fun checkRouters(scope: CoroutineScope): Any? {
        val routers = subject as List<SavedRouter>
        val checker = label as RouterChecker
        return routers.map { router -> scope.async { checker.check(router) } }.awaitAll()
    }

    private suspend fun animateToLast(): Any {
        val listState = input as LazyListState
        val index = (subject as State<Int>).value
        val lastIndex = (label as MutableState<Int>).value - 1
        listState.animateScrollToItem(if (index > lastIndex) lastIndex else index)
        return Unit
    }

    private suspend fun checkSession(): Any {
        val client = (subject as RouterConnection).client as RouterOsClient
        val identity = input as SubscriberIdentity
        val account = identity.account
        val username = identity.username
        val source = account.source
        if (source == DiagnosisSource.UM6) {
            val customer = account.customer?.trim() ?: ""
            if (customer.isBlank() || username.isBlank()) {
                return SubscriberEvidence(VerificationStatus.UNSUPPORTED)
            }
            val rows = client.query(
                listOf(
                    "/tool/user-manager/session/print",
                    "=.proplist=.id,user,customer,status,till-time,active",
                )
            )
            val sessions = rows.filter {
                it["customer"] == customer && it["user"] in setOf(identity.username, identity.account.name)
            }
            if (sessions.any { it["active"] == null && it["status"].isNullOrBlank() }) {
                return SubscriberEvidence(VerificationStatus.UNKNOWN)
            }
            val active = sessions.count { row ->
                val flag = row["active"]?.trim()?.lowercase()
                when {
                    flag in setOf("true", "yes") -> true
                    flag in setOf("false", "no") -> false
                    else -> {
                        // Without an active flag, a started, unstopped session with no end time counts as active.
                        val status = (row["status"] ?: "").lowercase()
                        val parts = status.split(',', ' ', ';').filter { !it.isBlank() }
                        parts.contains("start") && !parts.contains("stop") && row["till-time"].isNullOrBlank()
                    }
                }
            }
            return SubscriberEvidence(VerificationStatus.VERIFIED, active)
        }
        // Each source keeps its active sessions under its own menu and key field.
        val (command, field) = when (source.ordinal) {
            0 -> "/ip/hotspot/active/print" to "user"
            3 -> "/ppp/active/print" to "name"
            else -> "/user-manager/session/print" to "user"
        }
        val rows = client.query(listOf(command, "?$field=$username", "=.proplist=$field,active,.id"))
        val sessions = rows.filter { it[field] == identity.username }
        val active = if (identity.account.source == DiagnosisSource.UM7) {
            sessions.filter { it["active"] in setOf("true", "yes") }
        } else {
            sessions
        }
        if (identity.account.source == DiagnosisSource.UM7 &&
            sessions.any { it["active"] !in setOf("true", "yes", "false", "no") }
        ) {
            return SubscriberEvidence(VerificationStatus.UNKNOWN)
        }
        return SubscriberEvidence(VerificationStatus.VERIFIED, active.size)
    }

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

    private suspend fun submitQueuedRequest(): Any {
        val viewModel = subject as QueueViewModel
        val form = label as QueueUiState
        try {
            runCatching {
                viewModel.service.addSimpleQueue(
                    form.name.trim(),
                    form.target.trim(),
                    viewModel.formatRate(form.maxLimit, form.maxLimitUnit),
                    viewModel.formatRate(form.limitAt, form.limitAtUnit),
                    viewModel.formatRate(form.burstLimit, form.burstLimitUnit),
                    viewModel.formatRate(form.burstThreshold, form.burstThresholdUnit),
                    viewModel.formatRate(form.burstTime, form.burstTimeUnit),
                    form.priority.trim().takeIf { !it.isBlank() },
                    form.parent.trim().takeIf { !it.isBlank() },
                    form.comment.trim().takeIf { !it.isBlank() },
                    form.disabled,
                )
            }.onSuccess {
                viewModel.uiState.update {
                    it.copy(successMessage = viewModel.context.getString(R.string.queue_added), busyAction = null)
                }
                viewModel.loadQueues()
                viewModel.resetForm()
            }.onFailure { e ->
                if (e is CancellationException) throw e
                if (e is ApiException) {
                    viewModel.uiState.update {
                        it.copy(errorMessage = null, connectionLost = true, busyAction = null)
                    }
                } else {
                    viewModel.uiState.update {
                        it.copy(
                            errorMessage = e.message ?: viewModel.context.getString(R.string.queue_error_add),
                            busyAction = null,
                        )
                    }
                }
            }
        } finally {
            viewModel.uiState.update { it.copy(busyAction = null) }
        }
        return Unit
    }

    @OptIn(InternalCoroutinesApi::class)
    private suspend fun emitProduced(scope: CoroutineScope): Any {
        (subject as FlowCollector<Any?>).emitAll((label as ChannelFlow<Any?>).produceImpl(scope))
        return Unit
    }

    private suspend fun runScoped(scope: CoroutineScope): Any {
        (subject as suspend (CoroutineScope, FlowCollector<Any?>) -> Unit)(scope, label as FlowCollector<Any?>)
        return Unit
    }
}
