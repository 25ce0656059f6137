/*
 * Holds one raised alert: when it happened, its kind, display text and severity.
 */
package ui.alerts

data class AlertEvent(
    val timestamp: Long,
    val type: AlertType,
    val message: String,
    val severity: AlertSeverity,
)
