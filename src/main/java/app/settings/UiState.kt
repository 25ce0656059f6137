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

/** The measured size of the app's caches and the clear-cache progress. */
data class CacheState(
    @JvmField val sizeBytes: Long = 0L,
    @JvmField val isLoading: Boolean = false,
    @JvmField val isClearing: Boolean = false,
    @JvmField val error: String? = null,
    @JvmField val message: String? = null,
)

/** An account request sent from the settings screen: in flight, then its message or error. */
data class AccountRequestState(
    @JvmField val isSubmitting: Boolean = false,
    @JvmField val message: String? = null,
    @JvmField val error: String? = null,
)
