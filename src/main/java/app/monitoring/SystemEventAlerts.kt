/*
 * Runs one alert check for the active router. It reads the global switch, display mode and
 * quiet-hours settings, then the set of categories allowed for this device. For each allowed
 * category it builds up to a few text lines and passes them to notifyIfNeeded, together with the
 * quiet-hours values, the store, the router's identity and the notification DAO. The three
 * log-based categories share a single log fetch.
 */
package app.monitoring

import app.notification.DisplayMode
import app.notification.NotificationCategory
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.data.monitoring.SystemEventMonitorWorker
import kotlinx.coroutines.flow.first
import androidx.work.ListenableWorker

/**
 * Runs one monitoring pass for the active router and always ends with Result.success(), so
 * an early exit or an empty category never changes the outcome.
 */
internal suspend fun SystemEventMonitorWorker.checkSystemEvents(): ListenableWorker.Result {
    val app = applicationContext as GalnemexApplication
    val bp = app.container.appPreferences
    // When notifications are switched off, the router and its categories are never read.
    if (!(bp.notifEnabled.first() as Boolean)) return ListenableWorker.Result.success()
    val router = app.container.settingsRepository.activeRouter.first() ?: return ListenableWorker.Result.success()
    // The serial number is preferred and the router id is the fallback, so the store is keyed by
    // serial whenever one exists.
    val deviceId = router.serialNumber ?: router.id
    val importStore = app.container.routerPrefsStore
    val allowed = importStore.observe(deviceId).first()
    // An empty set means no category is watched, so the display and quiet-hours settings are not
    // read.
    if (allowed.isEmpty()) return ListenableWorker.Result.success()

    val modeStr = bp.notificationDetail.first() as String
    val mode = DisplayMode.findMode(modeStr)
    val quietEnabled = bp.quietHours.first() as Boolean
    val quietStart = bp.quietStart.first() as Int
    val quietEnd = bp.quietEnd.first() as Int
    val quietExceptions = bp.quietExceptions.first() as Set<String>
    val db = app.container.notificationDao

    if ("health" in allowed) {
        // A failed snapshot or alert build becomes an empty list, so notifyIfNeeded is still
        // called, just with no lines.
        val alerts = runCatching {
            val snap = app.container.bridgeRepository.collectSnapshot()
            buildResourceAlerts(snap.health, applicationContext)
        }.getOrDefault(emptyList())
        notifyIfNeeded(deviceId, "health", NotificationCategory.HEALTH,
            applicationContext.getString(R.string.notif_health_title), alerts,
            mode, quietEnabled, quietStart, quietEnd, quietExceptions,
            importStore, router.id, router.label, router.credentials.host, db)
    }

    // Only these three categories come from logs; for example, allowed {health, security} gives
    // {security}.
    val logTypes = allowed.filter { it in setOf("security", "interface", "rogue_dhcp") }.toSet()
    if (logTypes.isNotEmpty()) {
        // The logs are read at most once per pass, capped at 50 entries; a failure leaves every
        // category below with nothing to match.
        val entries = runCatching {
            app.container.treeRepository.getLogs(expandEventTypes(logTypes), 50)
        }.getOrDefault(emptyList())

        if ("security" in logTypes) {
            // Message keywords match without regard to case; the "login" check on topics uses a
            // plain contains.
            val loginEntries = entries.filter { e ->
                e.topics.contains("login") ||
                e.message.contains("login", true) ||
                e.message.contains("logged", true) ||
                e.message.contains("auth", true)
            }
            // At most three lines are kept, each using the message, or the topics when the message
            // is blank.
            val lines = loginEntries.take(3).map { e ->
                if (e.message.isNotBlank()) e.message else e.topics
            }
            notifyIfNeeded(deviceId, "security", NotificationCategory.SECURITY,
                applicationContext.getString(R.string.notif_security_title), lines,
                mode, quietEnabled, quietStart, quietEnd, quietExceptions,
                importStore, router.id, router.label, router.credentials.host, db)
        }

        if ("interface" in logTypes) {
            val ifaceEntries = entries.filter { e ->
                e.topics.contains("interface") ||
                e.message.contains("link down", true) ||
                e.message.contains("link up", true)
            }
            val lines = ifaceEntries.take(3).map { e ->
                if (e.message.isNotBlank()) e.message else e.topics
            }
            notifyIfNeeded(deviceId, "interface", NotificationCategory.INTERFACE,
                applicationContext.getString(R.string.notif_interface_title), lines,
                mode, quietEnabled, quietStart, quietEnd, quietExceptions,
                importStore, router.id, router.label, router.credentials.host, db)
        }

        if ("rogue_dhcp" in logTypes) {
            // Only the message is searched, and the message is used as the line even when blank.
            val dhcpEntries = entries.filter { it.message.contains("ROGUE-DHCP-DETECT", true) }
            val lines = dhcpEntries.take(3).map { it.message }
            notifyIfNeeded(deviceId, "rogue_dhcp", NotificationCategory.ROGUE_DHCP,
                applicationContext.getString(R.string.notif_rogue_dhcp_title), lines,
                mode, quietEnabled, quietStart, quietEnd, quietExceptions,
                importStore, router.id, router.label, router.credentials.host, db)
        }
    }
    return ListenableWorker.Result.success()
}
