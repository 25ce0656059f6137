/*
 * Bundles the detail mode and the quiet-hours settings into one comparable value.
 */
package app.ui.notificationsettings

internal data class QuietHoursSnapshot(
    val notificationDetailMode: String, val quietHoursEnabled: Boolean,
    val quietHoursStartMinutes: Int, val quietHoursEndMinutes: Int,
    val quietHoursExceptions: Set<String>
)
