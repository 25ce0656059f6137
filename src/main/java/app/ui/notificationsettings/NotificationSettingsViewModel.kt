/*
 * Combines stored notification preferences, Telegram credentials, the active router's custom rules
 * and per-router categories with screen-only state in uiState into one UiState stream for the
 * settings screen. Setters either write a DataStore preference or update uiState, and the change
 * reaches the screen only by coming back through stateFlow. On construction, init calls
 * startCollecting to read which predefined events are deployed on the router. Custom rules are
 * edited in three steps: loadRule fills the editor fields, updateCustomEditor changes them, and
 * saveCustomRule stores them. The toggle methods compute their new sets from the snapshot that
 * stateFlow last emitted.
 */
package app.ui.notificationsettings

import app.network.ServerEndpoints
import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.network2.NotifSettingsRepo
import app.notification.DisplayMode
import app.notification.NotificationCategory
import app.network2.NotificationDaoHolder
import app.settings2.AppPreferences
import app.settings2.MikrotikPreferenceKeys
import app.settings2.RouterPrefsStore
import app.settings2.RouterStore
import app.settings2.TelegramSecretStore
import app.telegram.TelegramTokens
import com.galnemex.mikrotik.data.db.CustomNotificationDao
import com.galnemex.mikrotik.data.db.CustomNotificationRule
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.net.URLEncoder
import kotlin.math.roundToInt

/**
 * Settings needed for sending notifications (Telegram credentials and in-app preferences).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class NotificationSettingsViewModel internal constructor(
    internal val repo: NotifSettingsRepo,
    internal val telegramStore: TelegramSecretStore,
    internal val customDao: CustomNotificationDao,
    internal val prefs: AppPreferences,
    private val credentialStore: RouterStore,
    private val routerStateStore: RouterPrefsStore,
    internal val notificationRepository: NotificationDaoHolder,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Holds state that is never persisted, such as drafts, test results, sync flags and editor
     * fields. Its arguments are positional, so their order must follow the TransientState
     * constructor.
     */
    @JvmField
    internal val uiState = MutableStateFlow(
        TransientState(
            null, null, false, null, null, null, null, false, false, null, emptyMap(), false, null, null,
            false, false, null, "", "", "", false
        )
    )

    /**
     * Emits null when no router is active; customRulesFlow keys rules by this id, not by the
     * serial-based key below.
     */
    internal val currentRouterIdFlow = credentialStore.activeRouter.map { it?.id }

    /**
     * Flows are grouped into small lists because each combine takes a limited number of typed
     * inputs. Grouping loses the element types, so the final combine casts by index, and every
     * index there must match the order in which the lists are built.
     */
    val stateFlow: StateFlow<UiState> = run {
        // Prefers the router's serial number and falls back to its id; both are null when no
        // router is active.
        val routerKeyFlow = credentialStore.activeRouter.map { it?.serialNumber ?: it?.id }
        // flatMapLatest drops the previous router's subscription whenever the key changes, and a
        // null or blank key yields an empty set.
        val routerEntriesFlow = routerKeyFlow.flatMapLatest { key ->
            if (key.isNullOrBlank()) flowOf(emptySet()) else routerStateStore.observe(key)
        }

        // In the resulting list, index 2 carries botTokenFlow's value and index 3 carries
        // chatIdFlow's value; the final combine reads only these two, as fallbacks when no draft
        // has been typed.
        val telegramFlow = combine(
            telegramStore.credentialFlow,
            telegramStore.legacyCredentialFlow,
            telegramStore.botTokenFlow,
            telegramStore.chatIdFlow
        ) { legacy, secret, legacyToken, legacyChatId ->
            listOf(legacy, secret, legacyToken, legacyChatId)
        }

        // Six inputs use combine's vararg form, whose lambda gets an array; it is turned into a
        // list in this order: enabled, interval, connectivity, subscription monitor, subscription
        // interval, system interval.
        val monitoringPrefsFlow = combine(
            pref(AppPreferences.notifEnabledKey, true),
            pref(AppPreferences.notifIntervalMinKey, 15),
            pref(AppPreferences.routerConnectivityNotifKey, true),
            pref(AppPreferences.subscriptionMonitorKey, true),
            pref(AppPreferences.subscriptionIntervalMinKey, 720),
            pref(AppPreferences.systemNotificationIntervalMinKey, 30),
        ) { values -> values.toList() }

        // Times are minutes since midnight, so 1320 is 22:00 (22 × 60) and 420 is 07:00 (7 × 60).
        val quietHoursPrefsFlow = combine(
            pref(AppPreferences.notificationQuietHoursKey, false),
            pref(AppPreferences.notificationQuietStartKey, 1320),
            pref(AppPreferences.notificationQuietEndKey, 420),
            pref(AppPreferences.notificationQuietExceptionsKey, emptySet()),
        ) { enabled, start, end, exceptions ->
            listOf(enabled, start, end, exceptions)
        }

        // Builds the list [label, key, category set], read as router[0], router[1] and router[2].
        val routerInfoFlow = combine(
            credentialStore.activeRouter.map { it?.label },
            routerKeyFlow,
            routerEntriesFlow,
        ) { label, key, entries ->
            listOf(label, key, entries)
        }

        // Builds the list [monitoring list, detail mode string, quiet-hours list, router list],
        // read back as settings[0] to settings[3].
        val settingsFlow = combine(
            monitoringPrefsFlow,
            pref(AppPreferences.notificationDetailModeKey, DisplayMode.DETAILED.key),
            quietHoursPrefsFlow,
            routerInfoFlow
        ) { monitoring, detailLevel, quietHours, router ->
            listOf(monitoring, detailLevel, quietHours, router)
        }

        // flatMapLatest switches to the new router's rules and yields an empty list when no router
        // is active.
        val customRulesFlow = currentRouterIdFlow.flatMapLatest { id ->
            if (id == null) flowOf(emptyList()) else customDao.getByRouter(id)
        }

        // Any emission from the four inputs rebuilds the whole UiState, and a typed draft in
        // uiState wins over the stored token and chat id.
        combine(
            telegramFlow,
            customRulesFlow,
            uiState,
            settingsFlow
        ) { telegram, customRules, transient, settings ->
            val monitoring = settings[0] as List<*>
            val quietHours = settings[2] as List<*>
            val router = settings[3] as List<*>
            // Stored category keys are mapped through NotificationCategory.fromKey, and mapNotNull
            // drops any key it does not resolve.
            val routerCategories = router[2] as Set<*>

            // Saving Telegram settings is allowed only after a successful test. An event counts as
            // deployed only when its key maps to true, so a missing key counts as not deployed.
            UiState(
                botToken = transient.draftBotToken ?: telegram[2] as String? ?: "",
                chatId = transient.draftChatId ?: telegram[3] as String? ?: "",
                telegramTestResult = transient.telegramTestResult,
                telegramTestError = transient.telegramTestError,
                isTelegramTesting = transient.isTelegramTesting,
                canSaveTelegram = transient.telegramTestResult == SaveResult.SUCCESS,
                predefinedEvents = NotificationEvent.entries,
                deployedStatesOnRouter = NotificationEvent.entries.associateWith { transient.deployedStates[it.key] == true },
                isSyncingRouter = transient.isSyncingRouter,
                isRouterOffline = transient.isRouterOffline,
                lastSyncedAtEpochMs = transient.lastSyncedAtEpochMs,
                customRules = customRules,
                showCustomEditor = transient.showCustomEditor,
                editingRule = transient.editingRule,
                editorLabel = transient.editorLabel,
                editorCondition = transient.editorCondition,
                editorMessage = transient.editorMessage,
                showTelegramGuide = transient.showTelegramGuide,
                isDeploying = transient.isDeploying,
                errorMessage = transient.errorMessage,
                successMessage = transient.successMessage,
                sessionExpired = transient.sessionExpired,
                notifEnabled = monitoring[0] as Boolean,
                notifIntervalMinutes = monitoring[1] as Int,
                routerConnectivityNotificationsEnabled = monitoring[2] as Boolean,
                subscriptionMonitorEnabled = monitoring[3] as Boolean,
                subscriptionMonitorIntervalMinutes = monitoring[4] as Int,
                systemNotificationIntervalMinutes = monitoring[5] as Int,
                notificationDetailMode = settings[1] as String,
                quietHoursEnabled = quietHours[0] as Boolean,
                quietHoursStartMinutes = quietHours[1] as Int,
                quietHoursEndMinutes = quietHours[2] as Int,
                quietHoursExceptions = (quietHours[3] as Set<*>).mapNotNull { NotificationCategory.fromKey(it as String?) }.toSet(),
                currentRouterLabel = router[0] as String?,
                currentRouterKey = router[1] as String?,
                systemNotificationCategories = routerCategories.mapNotNull { NotificationCategory.fromKey(it as String?) }.toSet(),
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            UiState(
                "", "", null, null, false, false, emptyList(), emptyMap(), false, false, null, emptyList(), false,
                null, "", "", "", false, false, null, null, false, false, 15, true, false, 720, 30, "detailed",
                false, 1320, 420, emptySet(), null, null, emptySet()
            )
        )
    }

    /**
     * Runs once per ViewModel, so the deployed-state sync starts before the screen collects
     * anything.
     */
    init {
        startCollecting()
    }

    /** Builds a RouterOS script that logs the rule's message and, when Telegram is set up, also sends it there. */
    internal fun buildCustomNotificationScript(
        rule: CustomNotificationRule,
        botToken: String,
        chatId: String
    ): String {
        val sb = StringBuilder()
        // Both parts are normalized first; the blank check below runs on the normalized values.
        val token = TelegramTokens.normalizeToken(botToken)
        val chat = TelegramTokens.normalizeChatId(chatId)

        sb.appendLine("# Custom notification: ${rule.label}")
        // Only the fact that the condition runs without error is checked. If the condition script
        // throws, on-error resets result to false, and neither the log line nor the fetch runs.
        sb.appendLine(":local result false")
        sb.appendLine(":do {")
        // The condition script is inserted as it is, without escaping; only its first line gets
        // the two-space indent.
        sb.appendLine("  ${rule.conditionScript}")
        sb.appendLine("  :set result true")
        sb.appendLine("} on-error={ :set result false }")
        sb.appendLine(":if (\$result = true) do={")

        // The message sits inside a double-quoted RouterOS string, so it is escaped first.
        sb.appendLine("  :log info \"APP_NOTIF_CUSTOM: ${escapeRouterOsString(rule.messageTemplate)}\"")

        // The Telegram fetch is added only when both the normalized token and the chat id are
        // non-blank; otherwise the rule only writes to the log.
        if (!token.isBlank() && !chat.isBlank()) {
            // The template is percent-encoded as a whole, with spaces written as %20.
            val msg = URLEncoder.encode(rule.messageTemplate, "UTF-8").replace("+", "%20")
            // The Kotlin text "\\?" produces \? in the script, which matches how
            // escapeRouterOsString treats '?' inside quoted strings.
            val url = "${ServerEndpoints.url("telegram", "https://api.telegram.org")}/bot$token/sendMessage\\?chat_id=$chat&text=$msg"
            sb.appendLine("""  /tool fetch url="$url" keep-result=no mode=https check-certificate=yes""")
        }

        sb.appendLine("}")
        return sb.toString()
    }

    /** Escapes characters that RouterOS reads specially inside a double-quoted string. */
    private fun escapeRouterOsString(s: String): String =
        s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\$", "\\\$").replace("?", "\\?")

    /**
     * Walks the cause chain until it reaches null, so an ApiException wrapped at any depth, for
     * example inside an IOException, counts as a connection failure.
     */
    internal fun isConnectionException(e: Exception): Boolean {
        var current: Throwable? = e
        while (current != null) {
            if (current is ApiException) return true
            current = current.cause
        }
        return false
    }

    /**
     * Clears only the session-expired flag; everything else in uiState stays as it is.
     */
    fun resetState() {
        uiState.update { it.copy(sessionExpired = false) }
    }

    /**
     * Hides the editor and blanks all three editor fields, so the next loadRule starts from a
     * clean state.
     */
    fun clearDraft() { uiState.update {it.copy(showCustomEditor = false, editingRule = null, editorLabel = "", editorCondition = "", editorMessage = "") } }
    /**
     * With null, the editor opens with empty fields for a new rule; with a rule, it opens
     * prefilled with that rule's values.
     */
    fun loadRule(rule: CustomNotificationRule?) { uiState.update {it.copy(showCustomEditor = true, editingRule = rule, editorLabel = rule?.label ?: "", editorCondition = rule?.conditionScript ?: "", editorMessage = rule?.messageTemplate ?: "") } }

    /**
     * Reads which predefined events are deployed on the router; called from init and after each change.
     */
    fun startCollecting() {
        // Each call launches its own coroutine, and earlier syncs are not cancelled.
        viewModelScope.launch {
            uiState.update { it.copy(isSyncingRouter = true) }
            try {
                // Returns a map keyed by event key, which stateFlow uses to build
                // deployedStatesOnRouter.
                val states = repo.loadEventStates()
                uiState.update {
                    it.copy(
                        deployedStates = states, isSyncingRouter = false, isRouterOffline = false,
                        lastSyncedAtEpochMs = System.currentTimeMillis()
                    )
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that clearing viewModelScope is not reported as an
                // error.
                if (e is CancellationException) throw e
                val offline = isConnectionException(e)
                // A connection failure sets the offline flag and shows no message. Any other
                // failure shows its message and clears the offline flag.
                uiState.update { it.copy(isSyncingRouter = false, isRouterOffline = offline, errorMessage = if (offline) null else e.message) }
            }
        }
    }

    fun dismissEditor() = clearDraft()

    /** Applies an edit of one editor field; the others stay as they are. */
    fun updateCustomEditor(change: CustomRuleDraft.() -> CustomRuleDraft) {
        uiState.update {
            // The read, change and write happen inside update, which retries on concurrent
            // changes, so an edit is never applied to outdated field values.
            val draft = CustomRuleDraft(it.editorLabel, it.editorCondition, it.editorMessage).change()
            it.copy(editorLabel = draft.label, editorCondition = draft.condition, editorMessage = draft.message)
        }
    }

    /**
     * Stores the editor's rule for the active router, a new rule or the one being edited, once its
     * name and condition are filled in.
     */
    fun saveCustomRule() {
        SettingsActionHandler(this, 10).invoke()
    }

    /** Mode 0 switches the rule's app notification, any other mode its Telegram message and its router entries. */
    suspend fun applyRuleToggle(rule: CustomNotificationRule, enabled: Boolean, mode: Int) =
        RuleChannelToggle(this, rule, enabled, mode).invoke(viewModelScope)

    fun startCustomRule() = loadRule(null)

    fun startEditCustomRule(rule: CustomNotificationRule) = loadRule(rule)

    /** The rule's app switch flips its in-app notification. */
    fun toggleCustomRuleEnabled(rule: CustomNotificationRule) = RuleToggleCallback(this, rule, 0).invoke(!rule.isEnabledApp)

    /** The rule's Telegram switch flips its message, with its script and scheduler on the router. */
    fun toggleCustomRulePush(rule: CustomNotificationRule) = RuleToggleCallback(this, rule, 1).invoke(!rule.isEnabledTelegram)

    /** Deletes the rule; one that is on the router is taken off it first. */
    fun deleteCustomRule(rule: CustomNotificationRule) {
        // Steps run in order in one coroutine: the router entries are removed before the row is
        // deleted. If removal throws, the delete does not run.
        viewModelScope.launch {
            if (rule.isEnabledTelegram) applyRuleToggle(rule, false, 1)
            customDao.delete(rule)
        }
    }

    /** The typed bot token; a changed token needs a new test before it can be saved. */
    fun setTelegramToken(token: String) {
        // Clearing the test result makes canSaveTelegram false until the new token is tested
        // again.
        uiState.update { it.copy(draftBotToken = token, telegramTestResult = null, telegramTestError = null) }
    }

    fun setTelegramChatId(chatId: String) {
        // A changed chat id likewise needs a new test before it can be saved.
        uiState.update { it.copy(draftChatId = chatId, telegramTestResult = null, telegramTestError = null) }
    }

    /**
     * The unchecked cast assumes prefs.dataStore holds Preferences.
     */
    @Suppress("UNCHECKED_CAST")
    private val prefStore: DataStore<Preferences>
        get() = prefs.dataStore as DataStore<Preferences>

    /** One stored preference of AppPreferences, with the default the workers assume. */
    private fun <T> pref(key: Preferences.Key<T>, default: T): Flow<T> = prefStore.data.map { it[key] ?: default }

    /**
     * Writes in a new coroutine and returns at once; the value reaches the screen through pref
     * once DataStore emits it.
     */
    private fun <T> save(key: Preferences.Key<T>, value: T) {
        viewModelScope.launch { prefStore.edit { it[key] = value } }
    }

    fun setNotificationsEnabled(enabled: Boolean) = save(AppPreferences.notifEnabledKey, enabled)

    fun setNotificationInterval(minutes: Int) = save(AppPreferences.notifIntervalMinKey, minutes)

    /** The interval slider's value, stored as whole minutes. */
    fun setNotifInterval(minutes: Float) = setNotificationInterval(minutes.roundToInt())

    /** Turning router connectivity alerts off also removes the stored alerts of that category. */
    fun setRouterConnectivityEnabled(enabled: Boolean) {
        viewModelScope.launch {
            // The preference is written before the stored alerts are deleted, in the same
            // coroutine.
            prefStore.edit { it[AppPreferences.routerConnectivityNotifKey] = enabled }
            if (!enabled) notificationRepository.dao.deleteByCategory(NotificationCategory.ROUTER_CONNECTIVITY.key)
        }
    }

    fun setDetailMode(mode: DisplayMode) = save(AppPreferences.notificationDetailModeKey, mode.key)

    fun setQuietHoursEnabled(enabled: Boolean) = save(AppPreferences.notificationQuietHoursKey, enabled)

    fun setQuietHoursStart(minutes: Int) = save(AppPreferences.notificationQuietStartKey, minutes)

    fun setQuietHoursEnd(minutes: Int) = save(AppPreferences.notificationQuietEndKey, minutes)

    /** Categories in the exceptions still notify during quiet hours. */
    fun toggleQuietException(category: NotificationCategory) {
        // Reads the last snapshot from stateFlow, adds or removes the key, and overwrites the
        // whole stored set. For example, {a, b} toggled on b becomes {a}.
        val current = stateFlow.value.quietHoursExceptions.map { it.key }.toSet()
        save(
            AppPreferences.notificationQuietExceptionsKey,
            if (category.key in current) current - category.key else current + category.key,
        )
    }

    /** The categories the monitoring checks for the active router. */
    fun toggleRouterCategory(category: NotificationCategory) {
        // Does nothing when no router is active; the key is the serial number or, if missing, the
        // id.
        val key = stateFlow.value.currentRouterKey ?: return
        val current = stateFlow.value.systemNotificationCategories.map { it.key }.toSet()
        // The computed set replaces the router's stored categories in one write.
        viewModelScope.launch {
            routerStateStore.setValidCategories(
                key,
                if (category.key in current) current - category.key else current + category.key,
            )
        }
    }
}
