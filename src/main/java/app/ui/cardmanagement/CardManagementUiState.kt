/*
 * Gathers every value the card management screen shows into one immutable data class: router label
 * and session revision, expired-card counts, card and deleted-card logs, auto-delete settings, a
 * pending confirmation, toast, error and session-expired flags.
 */
package app.ui.cardmanagement

import app.ui.common.ToastType

/**
 * Being a data class, a change is made with copy(), which keeps every field not named. Equality
 * compares all fields, lists included. With no arguments, every loading, deleting and syncing flag
 * is false, both logs are empty, and expiredByProfile is null rather than an empty map.
 */
data class CardManagementUiState(
    val routerLabel: String = "",
    val sessionRevision: Long = 0L,
    val expiredByProfile: Map<String, Int>? = null,
    val expiredTotal: Int = 0,
    val selectedDeleteProfile: String? = null,
    val expiredProfileBreakdownEnabled: Boolean = true,
    val expiredLoading: Boolean = false,
    val isDeleting: Boolean = false,
    val deleteBatchSize: Int = 1000,
    val cardLogEntries: List<String> = emptyList(),
    val cardLogTotal: Long = 0L,
    val cardLogLoading: Boolean = false,
    val historyLoaded: Boolean = false,
    val historySyncing: Boolean = false,
    val cardHistoryWarning: Boolean = false,
    val deletedCardLogEntries: List<String> = emptyList(),
    val deletedCardLogTotal: Long = 0L,
    val deletedCardLogLoading: Boolean = false,
    val deletionHistoryWarning: String? = null,
    val deletedProfileBreakdownEnabled: Boolean = true,
    val autoDeleteEnabled: Boolean = false,
    val autoDeleteAvailable: Boolean = false,
    val auditSchedulerUpgradeNeeded: Boolean = false,
    val autoDeleteInterval: String = "1d",
    val autoDeleteStartTime: String = "03:00:00",
    val autoDeleteLoading: Boolean = false,
    val showIntervalPicker: Boolean = false,
    val supportsAdvancedAutoDeleteOptions: Boolean = false,
    val autoDeleteOptions: CardManagementAutoDeleteOptions = CardManagementAutoDeleteOptions(),
    val confirmAction: ConfirmAction? = null,
    val toastMessage: String? = null,
    val toastType: ToastType = ToastType.INFO,
    val error: String? = null,
    val sessionExpired: Boolean = false
)
