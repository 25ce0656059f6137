/*
 * A WorkManager worker that runs checkSystemEvents on the IO dispatcher and holds the helpers that
 * check uses. notifyIfNeeded compares a pipe-joined key of the current categories with the key
 * read through alertPrefs.getPassword for the serial and bucket. It notifies only when the two
 * differ and quiet hours allow it. expandEventTypes maps configured event types to log categories,
 * and buildResourceAlerts turns health readings of 90% or more into text lines.
 */
package com.galnemex.mikrotik.data.monitoring

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.monitoring.checkSystemEvents
import app.network2.NotificationDaoHolder
import app.network2.RouterHealth
import app.notification.DisplayMode
import app.notification.NotificationCategory
import app.notification.NotificationHelper
import app.notification.QuietHours
import app.settings2.RouterPrefsStore
import com.galnemex.mikrotik.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SystemEventMonitorWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Sends a notification only when the current set of relevant system-event
     * categories differs from the set we last notified about. This means:
     *   - Brand-new category appears  → fires immediately, on first detection.
     *   - Same category still present → silent (already alerted).
     *   - All categories cleared      → state reset; next appearance re-fires.
     *   - Suppressed by quiet hours   → state unchanged; a later run may fire.
     */
    @Suppress("LongParameterList")
    internal suspend fun notifyIfNeeded(
        serial: String,
        bucket: String,
        channel: NotificationCategory,
        notificationTitle: String,
        relevantCategories: List<String>,
        displayMode: DisplayMode,
        quietHoursEnabled: Boolean,
        quietHoursStart: Int,
        quietHoursEnd: Int,
        suppressedEventTypes: Set<String>,
        alertPrefs: RouterPrefsStore,
        alertSummaryHeader: String,
        crossRunWarningTemplate: String,
        alertTimestampFormat: String,
        notificationDao: NotificationDaoHolder
    ) {
        // Returns before the quiet-hours check. The stored null is what makes any later non-empty
        // key count as new.
        if (relevantCategories.isEmpty()) {
            alertPrefs.setPassword(serial, bucket, null)
            return
        }
        // Order matters: ["login", "error"] gives "login|error", which differs from "error|login",
        // so a reordered list fires again.
        val categoryKey = relevantCategories.joinToString("|")
        val lastNotified = alertPrefs.getPassword(serial, bucket).first()
        // For example, a stored "interface" and a current "interface" return here, while a current
        // "interface|dhcp" goes on.
        if (categoryKey == lastNotified) return

        // The key is stored only after a notification is sent, so a suppressed run leaves the old
        // key in place.
        if (!QuietHours.shouldNotify(
                channel,
                quietHoursEnabled,
                quietHoursStart,
                quietHoursEnd,
                suppressedEventTypes,
            )
        ) return

        NotificationHelper.saveAndNotify(
            context = applicationContext,
            category = channel,
            channelKey = notificationTitle,
            findings = relevantCategories,
            displayMode = displayMode,
            routerId = alertSummaryHeader,
            routerName = crossRunWarningTemplate,
            routerGroup = alertTimestampFormat,
            db = notificationDao,
        )
        // If saveAndNotify throws, this is skipped and the next run retries the same set.
        alertPrefs.setPassword(serial, bucket, categoryKey)
    }

    /**
     * Keeps insertion order and drops unknown types; {security, rogue_dhcp} yields login,
     * critical, error, dhcp.
     */
    fun expandEventTypes(raw: Set<String>): LinkedHashSet<String> {
        val result = LinkedHashSet<String>()
        // security covers login, critical and error entries
        if ("security" in raw) result.addAll(listOf("login", "critical", "error"))
        if ("interface" in raw) result.add("interface")
        // Adds no second "error" when security already added it, because the set keeps one copy.
        if ("rogue_dhcp" in raw) result.addAll(listOf("error", "dhcp"))
        return result
    }

    @Suppress("MagicNumber")
    fun buildResourceAlerts(health: RouterHealth, context: Context): List<String> {
        val alerts = mutableListOf<String>()
        val resource = health

        resource.cpuLoad?.let {
            val v = it.toInt()
            // The limit is inclusive: a load of 90 adds an alert.
            if (v >= 90) alerts += context.getString(R.string.alerts_5) + ": $v%"
        }

        val total = resource.totalMemory
        val free = resource.freeMemory
        // Skips the check when a value is missing, and the total > 0 test avoids dividing by zero.
        if (total != null && free != null && total > 0L) {
            // Integer division truncates: total 1000 and free 95 give 905*100/1000 = 90, which
            // alerts.
            val pct = ((total - free) * 100 / total).toInt()
            if (pct >= 90) alerts += context.getString(R.string.alerts_6) + ": $pct%"
        }

        val hddTotal = resource.totalHddSpace
        val hddFree = resource.freeHddSpace
        if (hddTotal != null && hddFree != null && hddTotal > 0L) {
            val pct = ((hddTotal - hddFree) * 100 / hddTotal).toInt()
            if (pct >= 90) alerts += context.getString(R.string.alerts_7) + ": $pct%"
        }

        return alerts.toList()
    }

    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) { this@SystemEventMonitorWorker.checkSystemEvents() }
}
