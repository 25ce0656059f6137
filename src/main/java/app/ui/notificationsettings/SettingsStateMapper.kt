/*
 * SettingsStateMapper builds the screen's UiState from three inputs: the persisted Telegram
 * snapshot, in-memory TransientState, and NotificationOptions. mapSnapshot only packs raw stored
 * values into a TelegramSettingsSnapshot, and mapState consumes that snapshot later. mapState
 * normalizes the saved token and chat ID, prefers any draft values from the transient state, and
 * decides whether the Save action is enabled. It also expands defaultEvents into per-event app and
 * Telegram toggles.
 */
package app.ui.notificationsettings

import events.defaultEvents
import app.telegram.TelegramTokens

/**
 * Has no fields, so one instance can be reused for any number of calls.
 */
class SettingsStateMapper {

    /**
     * Copies its arguments as given; normalization is left to mapState, so the snapshot may hold
     * untrimmed or unnormalized values.
     */
    suspend fun mapSnapshot(
        botToken: String,
        chatId: String,
        appEvents: Set<String>,
        tgEvents: Set<String>
    ): TelegramSettingsSnapshot {
        return TelegramSettingsSnapshot(
            botToken = botToken,
            chatId = chatId,
            appEvents = appEvents,
            tgEvents = tgEvents
        )
    }

    suspend fun mapState(
        snapshot: TelegramSettingsSnapshot,
        customRules: List<CustomRule>,
        transient: TransientState,
        options: NotificationOptions
    ): UiState {
        // These normalized values serve twice: as the fallback when there is no draft, and as the
        // baseline that decides whether the draft counts as a change.
        val normalizedSavedToken = TelegramTokens.normalizeToken(snapshot.botToken)
        val normalizedSavedChatId = TelegramTokens.normalizeChatId(snapshot.chatId)
        // A null draft means the field was not edited. With no edits both drafts equal the saved
        // values, so successfulTestForDraft below is false.
        val draftToken = transient.draftBotToken ?: normalizedSavedToken
        val draftChatId = transient.draftChatId ?: normalizedSavedChatId
        
        // A successful test counts only while both validated values still match the draft. For
        // example, a test passes with token A and the user then types B: lastValidatedBotToken A
        // no longer equals B, so this is false until the user tests again.
        val testMatchesDraft = transient.telegramTestResult == SaveResult.SUCCESS &&
            transient.lastValidatedBotToken == draftToken &&
            transient.lastValidatedChatId == draftChatId
        
        // Saving needs a successful test of exactly the current draft, and the draft must differ from the saved values.
        val successfulTestForDraft = testMatchesDraft && 
            (draftToken != normalizedSavedToken || draftChatId != normalizedSavedChatId)

        // Produces one ChatOption per entry in defaultEvents, in that order. Keys in the snapshot
        // sets that are not in defaultEvents are dropped. Empty sets leave every toggle off.
        val predefinedOptions = defaultEvents.map { event ->
            ChatOption(
                key = event.key,
                forApp = snapshot.appEvents.contains(event.key),
                forTelegram = snapshot.tgEvents.contains(event.key)
            )
        }

        // The token and chat ID shown are the draft values, not the saved ones. Every other field
        // passes straight through from transient or options.
        return UiState(
            botToken = draftToken,
            chatId = draftChatId,
            predefinedEvents = predefinedOptions,
            telegramTestResult = transient.telegramTestResult,
            telegramTestError = transient.telegramTestError,
            isTelegramTesting = transient.isTelegramTesting,
            canSaveTelegram = successfulTestForDraft,
            deployedStatesOnRouter = transient.deployedStates,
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
            infoMessage = transient.infoMessage,
            notifIntervalMinutes = options.notifIntervalMinutes,
            routerConnectivityNotificationsEnabled = options.routerConnectivityNotificationsEnabled,
            subscriptionMonitorEnabled = options.subscriptionMonitorEnabled,
            subscriptionWarningDays = options.subscriptionWarningDays,
            cpuAlertEnabled = options.cpuAlertEnabled,
            cpuThresholdPercent = options.cpuThresholdPercent,
            memoryAlertEnabled = options.memoryAlertEnabled,
            memoryThresholdPercent = options.memoryThresholdPercent,
            newDeviceAlertsEnabled = options.newDeviceAlertsEnabled,
            quietHoursEnabled = options.quietHoursEnabled,
            quietHoursStart = options.quietHoursStart,
            quietHoursEnd = options.quietHoursEnd,
            soundEnabled = options.soundEnabled,
            vibrationEnabled = options.vibrationEnabled
        )
    }
}
