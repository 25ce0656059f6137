/*
 * Snapshot of what the alerts screen renders: the latest router health and interfaces, session
 * counts, the capped alert history, thresholds, and flags for loading, monitoring, toasts, the
 * dialog and session expiry.
 */
package ui.alerts

import app.network2.InterfaceStatus
import app.network2.RouterHealth
import app.ui.common.ToastType

data class AlertsUiState(
    val isLoading: Boolean,
    val health: RouterHealth?,
    val interfaces: List<InterfaceStatus>,
    val activeHotspotCount: Int,
    val activePppoeCount: Int,
    val alerts: List<AlertEvent>,
    val thresholds: AlertThresholds,
    val isMonitoring: Boolean,
    val error: String?,
    val toastMessage: String?,
    val toastType: ToastType,
    val showThresholdDialog: Boolean,
    val sessionExpired: Boolean,
)
