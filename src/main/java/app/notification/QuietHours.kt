/*
 * Decides whether a notification may be posted now, given a quiet window in minutes since midnight
 * and categories exempt from it.
 */
package app.notification

import java.util.Calendar

object QuietHours {
    fun shouldNotify(
        category: NotificationCategory,
        quietEnabled: Boolean,
        startMins: Int,
        endMins: Int,
        exceptions: Set<String>
    ): Boolean {
        val cal   = Calendar.getInstance()
        val nowMins = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)
        if (!quietEnabled || category.key in exceptions) return true
        if (startMins == endMins) return true
        // A window of 1320 to 420 wraps midnight: at 23:30 (1410) it is quiet, at 12:00 (720) it
        // is not.
        val inQuiet = if (startMins < endMins) nowMins in startMins until endMins
        else nowMins >= startMins || nowMins < endMins
        return !inQuiet
    }
}
