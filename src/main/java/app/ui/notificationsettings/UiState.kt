package app.ui.notificationsettings

import app.notification.NotificationCategory
import com.galnemex.mikrotik.data.db.CustomNotificationRule

/** UI state for the Notification Settings screen. */
data class UiState(
    val botToken: String,
    val chatId: String,
    val telegramTestResult: SaveResult?,
    val telegramTestError: String?,
    val isTelegramTesting: Boolean,
    @JvmField
    val canSaveTelegram: Boolean,
    val predefinedEvents: List<NotificationEvent>,
    val deployedStatesOnRouter: Map<NotificationEvent, Boolean>,
    val isSyncingRouter: Boolean,
    val isRouterOffline: Boolean,
    val lastSyncedAtEpochMs: Long?,
    val customRules: List<CustomNotificationRule>,
    val showCustomEditor: Boolean,
    val editingRule: CustomNotificationRule?,
    val editorLabel: String,
    val editorCondition: String,
    val editorMessage: String,
    val showTelegramGuide: Boolean,
    val isDeploying: Boolean,
    val errorMessage: String?,
    val successMessage: String?,
    val sessionExpired: Boolean,
    val notifEnabled: Boolean,
    val notifIntervalMinutes: Int,
    val routerConnectivityNotificationsEnabled: Boolean,
    val subscriptionMonitorEnabled: Boolean,
    val subscriptionMonitorIntervalMinutes: Int,
    val systemNotificationIntervalMinutes: Int,
    val notificationDetailMode: String,
    val quietHoursEnabled: Boolean,
    val quietHoursStartMinutes: Int,
    val quietHoursEndMinutes: Int,
    val quietHoursExceptions: Set<NotificationCategory>,
    val currentRouterLabel: String?,
    val currentRouterKey: String?,
    val systemNotificationCategories: Set<NotificationCategory>,
)
