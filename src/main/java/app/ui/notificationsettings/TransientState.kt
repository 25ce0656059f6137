package app.ui.notificationsettings

import com.galnemex.mikrotik.data.db.CustomNotificationRule

/**
 * Screen state that is not persisted. A null draft means no edit has been made, and a null test
 * result means no test has run.
 */
data class TransientState(
    val telegramTestResult: SaveResult?,
    val telegramTestError: String?,
    val isTelegramTesting: Boolean,
    val draftBotToken: String?,
    val draftChatId: String?,
    val lastValidatedBotToken: String?,
    val lastValidatedChatId: String?,
    val isSyncingRouter: Boolean,
    val isRouterOffline: Boolean,
    val lastSyncedAtEpochMs: Long?,
    val deployedStates: Map<String, Boolean>,
    val isDeploying: Boolean,
    val errorMessage: String?,
    val successMessage: String?,
    val sessionExpired: Boolean,
    val showCustomEditor: Boolean,
    val editingRule: CustomNotificationRule?,
    val editorLabel: String,
    val editorCondition: String,
    val editorMessage: String,
    val showTelegramGuide: Boolean,
)
