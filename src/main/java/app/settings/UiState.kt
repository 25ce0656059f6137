package app.settings

/**
 * Snapshot of settings screen values; quiet hours are stored as minutes of the day, and lock
 * credentials appear only as nullable hashes.
 */
data class UiState(
    val themeMode: String,
    val lockType: String,
    val pinHash: String?,
    val patternHash: String?,
    val notifEnabled: Boolean,
    val notifIntervalMinutes: Int,
    val autoConnect: Boolean,
    val subscriptionMonitorEnabled: Boolean,
    val subscriptionMonitorIntervalMinutes: Int,
    val systemNotificationIntervalMinutes: Int,
    val notificationDetailMode: String,
    val quietHoursEnabled: Boolean,
    val quietHoursStartMinutes: Int,
    val quietHoursEndMinutes: Int,
    val quietHoursExceptions: Set<String>,
    val currentRouterLabel: String?,
    val currentRouterKey: String?,
    val systemNotificationCategories: Set<String>,
    val vpnAutoReconnect: Boolean,
    val appLanguage: String,
    val fontScale: Float,
    val accentColor: String,
)
