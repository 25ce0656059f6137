/*
 * Only two tones exist, so a dashboard entry has no separate error or neutral tone.
 */
package app.ui.common

/**
 * The tone of a dashboard status entry or badge: Success for a healthy or connected state,
 * Warning for one that needs attention.
 */
enum class DashboardIntent {
    Success,
    Warning,
}
