package app.ui.notificationsettings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.monitoring.MonitoringNotifier
import app.network2.NotifSettingsRepo
import app.network2.NotificationDaoHolder
import app.settings2.AppPreferences
import app.settings2.RouterPrefsStore
import app.settings2.RouterStore
import app.settings2.TelegramSecretStore
import app.telegram.TelegramTokens
import com.galnemex.mikrotik.data.db.CustomNotificationDao
import com.galnemex.mikrotik.data.db.CustomNotificationRule
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Settings needed for sending notifications (Telegram credentials and in-app preferences).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class NotificationSettingsViewModel(
    private val repo: NotifSettingsRepo,
    private val telegramStore: TelegramSecretStore,
    private val customDao: CustomNotificationDao,
    private val prefs: AppPreferences,
    private val credentialStore: RouterStore,
    private val routerStateStore: RouterPrefsStore,
    private val notificationRepository: NotificationDaoHolder,
    application: Application
) : AndroidViewModel(application) {

    /**
     * The flags and editor texts shown while the screen is open live here; persisted settings come
     * from the preference flows instead.
     */
    private val uiState = MutableStateFlow(
        TransientState(
            null, null, false, null, null, null, null, false, false, null, emptyMap(), false, null, null,
            false, false, null, "", "", "", false
        )
    )

    private val currentRouterIdFlow = credentialStore.routerSecretsFlow.map { it?.id }

    val stateFlow: StateFlow<UiState> = run {
        val routerHostFlow = credentialStore.routerSecretsFlow.map { it?.host }
        // The serial number is preferred as the key and the id is the fallback, so router entries
        // follow the serial when one is present.
        val routerKeyFlow = credentialStore.routerSecretsFlow.map { it?.serialNumber ?: it?.id }
        // flatMapLatest drops the previous router's subscription whenever the key changes, and a
        // null or blank key yields an empty list.
        val routerEntriesFlow = routerKeyFlow.flatMapLatest { key ->
            if (key.isNullOrBlank()) flowOf(emptyList()) else routerStateStore.observe(key)
        }

        // The lambda names do not match the source order: index 0 holds credentialFlow, 1
        // legacyCredentialFlow, 2 botTokenFlow and 3 chatIdFlow, and UiState reads them by those
        // positions.
        val telegramFlow = combine(
            telegramStore.credentialFlow,
            telegramStore.legacyCredentialFlow,
            telegramStore.botTokenFlow,
            telegramStore.chatIdFlow
        ) { legacy, secret, legacyToken, legacyChatId ->
            listOf(legacy, secret, legacyToken, legacyChatId)
        }

        val monitoringPrefsFlow = combine(
            prefs.hotspotUsersCheckEnabled,
            prefs.hotspotUsersThreshold,
            prefs.syslogEnabled,
            prefs.syslogThreshold,
            prefs.offlineMinutes,
        ) { enabled, threshold, syslogEnabled, syslogThreshold, offlineMinutes ->
            listOf(enabled, threshold, syslogEnabled, syslogThreshold, offlineMinutes)
        }

        val quietHoursPrefsFlow = combine(
            prefs.quietHoursEnabled,
            prefs.quietHoursStart,
            prefs.quietHoursEnd,
            prefs.mutedEventTypes,
            prefs.mutedRouters,
        ) { enabled, start, end, mutedEventTypes, mutedRouters ->
            listOf(enabled, start, end, mutedEventTypes, mutedRouters)
        }

        val routerInfoFlow = combine(
            routerHostFlow,
            routerKeyFlow,
            routerEntriesFlow,
        ) { host, key, entries ->
            listOf(host, key, entries)
        }

        val settingsFlow = combine(
            monitoringPrefsFlow,
            prefs.messageDetailLevel,
            quietHoursPrefsFlow,
            routerInfoFlow
        ) { monitoring, detailLevel, quietHours, router ->
            listOf(monitoring, detailLevel, quietHours, router)
        }

        // Custom rules are keyed by the router id, not the serial-first key used for router
        // entries.
        val customRulesFlow = currentRouterIdFlow.flatMapLatest { id ->
            if (id == null) flowOf(emptyList()) else customDao.observeForRouter(id)
        }

        // Each inner combine packs its values into an untyped list, so every read below depends on
        // index order; reordering any combine argument silently shifts the casts and fails at
        // runtime with ClassCastException.
        combine(
            telegramFlow,
            customRulesFlow,
            uiState,
            settingsFlow
        ) { telegram, customRules, transient, settings ->
            val monitoring = settings[0] as List<*>
            val quietHours = settings[2] as List<*>
            val router = settings[3] as List<*>
            val routerEntries = router[2] as List<*>

            UiState(
                telegram[2] as String? ?: "",
                telegram[3] as String? ?: "",
                telegram[0],
                telegram[1],
                transient.component3(),
                transient.component8(),
                customRules,
                transient.component11(),
                transient.component9(),
                transient.component12(),
                transient.component1(),
                routerEntries,
                transient.sessionExpired,
                transient.component2(),
                transient.editorLabel,
                transient.editorCondition,
                transient.editorMessage,
                transient.showCustomEditor,
                transient.component21(),
                transient.editingRule,
                transient.component4(),
                router[0] != null,
                routerEntries.isNotEmpty(),
                monitoring[1] as Int,
                monitoring[0] as Boolean,
                monitoring[2] as Boolean,
                monitoring[3] as Int,
                monitoring[4] as Int,
                settings[1] as String,
                quietHours[0] as Boolean,
                quietHours[1] as Int,
                quietHours[2] as Int,
                quietHours[3] as Set<*>,
                router[0] as String?,
                router[1] as String?,
                quietHours[4] as Set<*>,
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

    init {
        startCollecting()
    }

    /** Builds a RouterOS script that logs the rule's message and, when Telegram is set up, also sends it there. */
    private fun buildCustomNotificationScript(
        rule: CustomNotificationRule,
        botToken: String,
        chatId: String
    ): String {
        val sb = StringBuilder()
        val token = TelegramTokens.normalizeToken(botToken)
        val chat = TelegramTokens.normalizeChatId(chatId)

        sb.appendLine("# Custom notification: ${rule.label}")
        sb.appendLine(":local result false")
        // The condition runs inside :do so an error in the user script leaves result false instead
        // of aborting the whole script.
        sb.appendLine(":do {")
        sb.appendLine("  ${rule.conditionScript}")
        sb.appendLine("  :set result true")
        sb.appendLine("} on-error={ :set result false }")
        sb.appendLine(":if (\$result = true) do={")

        sb.appendLine("  :log info \"APP_NOTIF_CUSTOM: ${rule.messageTemplate}\"")

        // The fetch line is emitted only when both normalized token and chat id are non-blank;
        // otherwise the script only logs.
        if (!token.isBlank() && !chat.isBlank()) {
            // Only spaces are percent-encoded; every other character of the template goes into the
            // query string as written.
            val msg = rule.messageTemplate.replace(" ", "%20", false)
            // The question mark is escaped with a backslash because RouterOS reads an unescaped
            // "?" inside a quoted string specially.
            val url = "https://api.telegram.org/bot$token/sendMessage\\?chat_id=$chat&text=$msg"
            sb.appendLine("""  /tool fetch url="$url" keep-result=no mode=https check-certificate=yes""")
        }

        sb.appendLine("}")
        return sb.toString()
    }

    /**
     * Walks the cause chain, so an ApiException wrapped at any depth still counts as a connection
     * failure.
     */
    private fun isConnectionException(e: Exception): Boolean {
        var current: Throwable? = e
        while (current != null) {
            if (current is ApiException) return true
            current = current.cause
        }
        return false
    }

    fun resetState() {
        uiState.update { it.copy(sessionExpired = false) }
    }

    fun clearDraft() { uiState.update {it.copy(showCustomEditor = false, editingRule = null, editorLabel = "", editorCondition = "", editorMessage = "") } }
    /**
     * A null rule opens an empty editor for a new rule; a non-null rule fills the fields for
     * editing.
     */
    fun loadRule(rule: CustomNotificationRule?) { uiState.update {it.copy(showCustomEditor = true, editingRule = rule, editorLabel = rule?.label ?: "", editorCondition = rule?.conditionScript ?: "", editorMessage = rule?.messageTemplate ?: "") } }

    /** Sends the current monitoring settings for the active router. */
    private suspend fun sendNotificationForRouter() {
        val enabled = prefs.hotspotUsersCheckEnabled.first()
        val cost = prefs.hotspotUsersThreshold.first()
        val syslogEnabled = prefs.syslogEnabled.first()
        val syslog = prefs.syslogThreshold.first()
        val offline = prefs.offlineMinutes.first()

        val currentRouter = credentialStore.routerSecretsFlow.first()
        val identifier = currentRouter?.serialNumber ?: currentRouter?.id
        // Without a serial or id there is no router state to inspect, so syslog entries are never
        // included in that case.
        if (identifier.isNullOrBlank()) {
            MonitoringNotifier.send(
                getApplication(),
                enableHotspotUsersCheck = enabled,
                hotspotUsersThreshold = cost,
                enableSyslog = syslogEnabled,
                syslogThreshold = syslog,
                includeSyslogEntries = false,
                offlineMinutes = offline
            )
            return
        }

        // Syslog entries are included only when the stored state for this router is non-empty,
        // judged from a single snapshot.
        val includeSyslogEntries = routerStateStore.observe(identifier).first().isNotEmpty()

        MonitoringNotifier.send(
            getApplication(),
            enableHotspotUsersCheck = enabled,
            hotspotUsersThreshold = cost,
            enableSyslog = syslogEnabled,
            syslogThreshold = syslog,
            includeSyslogEntries = includeSyslogEntries,
            offlineMinutes = offline
        )
    }

    /**
     * Called from init, so the notifier runs once each time the view model is created.
     */
    fun startCollecting() {
        viewModelScope.launch {
            sendNotificationForRouter()
        }
    }
}
