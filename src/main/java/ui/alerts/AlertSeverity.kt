/*
 * Declares three alert levels; their declaration order fixes each ordinal.
 */
package ui.alerts

/**
 * How serious an alert is; AlertRow picks its icon and tint by the ordinal, in this order.
 */
enum class AlertSeverity {
    INFO,
    WARNING,
    CRITICAL,
}
