/*
 * Checks QuietHours.shouldNotify, which takes a category, whether quiet hours are on, a window as
 * start and end minutes of the day, and the set of exempt category keys. Windows are built around
 * the real clock, so the test holds at any time of day.
 */
package app.notification

import java.util.Calendar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class QuietHoursTest {

    /**
     * Minutes since midnight, 0 to 1439, in the default time zone.
     */
    private fun nowMinutes(): Int = Calendar.getInstance().let { it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE) }

    @Test
    fun quietWindowHoldsBackAlertsExceptListedCategories() {
        val now = nowMinutes()
        // A window around now (it may wrap past midnight) holds alerts back…
        val start = (now + 1440 - 30) % 1440
        // Adding 1440 before the modulo keeps the start non-negative: at 00:10, now is 10, start
        // is 1420 and end is 40, a window across midnight.
        val end = (now + 30) % 1440
        // Exempt categories are given by key, so HEALTH is let through below by "health".
        assertFalse(QuietHours.shouldNotify(NotificationCategory.HEALTH, true, start, end, emptySet()))
        // …except a category listed as an exception, and nothing when quiet hours are off.
        assertTrue(QuietHours.shouldNotify(NotificationCategory.HEALTH, true, start, end, setOf("health")))
        assertTrue(QuietHours.shouldNotify(NotificationCategory.HEALTH, false, start, end, emptySet()))
        // A window that does not hold now, and an empty window (start == end), let alerts through.
        assertTrue(QuietHours.shouldNotify(NotificationCategory.SECURITY, true, (now + 60) % 1440, (now + 120) % 1440, emptySet()))
        // A start equal to the end is read as no window at all, not as a whole day.
        assertTrue(QuietHours.shouldNotify(NotificationCategory.SECURITY, true, now, now, emptySet()))
    }
}
