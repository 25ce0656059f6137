/*
 * Probes each saved router over TCP and posts a notification when one becomes unreachable or comes
 * back online, then deletes old notification records. Invoke reads the notification settings once
 * and connects a socket to each router's host and port. It compares the result with the
 * reachability last stored under the router's serial number. Transitions pass through the
 * quiet-hours check before the worker sends them. Each return path reports success.
 */
package app.monitoring

import androidx.work.ListenableWorker.Result
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.data.monitoring.RouterMonitorWorker
import app.notification.DisplayMode
import app.notification.NotificationCategory
import app.notification.QuietHours
import app.settings2.AppPreferences
import androidx.datastore.preferences.core.Preferences
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class RouterMonitorWorkerCoroutine(
    private val monitorWorker: RouterMonitorWorker,
) {
    suspend operator fun invoke(scope: CoroutineScope): Result {
        val context = monitorWorker.applicationContext
        val container = (context as GalnemexApplication).container
        val store = container.appPreferences
        // When notifications are switched off, no router is probed and the old-record cleanup at
        // the end is skipped too.
        if (!(store.notifEnabled.first() as Boolean)) return Result.success()
        // A failed read of the router list, or an empty list, also ends the run early with success
        // and no cleanup.
        val savedRouters = runCatching { container.settingsRepository.routerList.first() }
            .getOrNull()
            ?.takeIf { it.isNotEmpty() }
            ?: return Result.success()
        // A missing key counts as enabled, so connectivity notifications are on until the user
        // turns them off.
        val notificationsEnabled = (store.dataStore.data.first() as Preferences)[AppPreferences.routerConnectivityNotifKey] ?: true
        val displayMode = DisplayMode.findMode(store.notificationDetail.first() as String)
        val quietHoursEnabled = store.quietHours.first() as Boolean
        val quietHoursStart = store.quietStart.first() as Int
        val quietHoursEnd = store.quietEnd.first() as Int
        val enabledCategories = store.quietExceptions.first() as Set<String>
        val dao = container.notificationDao
        for (router in savedRouters) {
            // A router without a serial number is keyed by its id; this key stores and reads its
            // last reachability.
            val serialNumber = router.serialNumber ?: router.id
            val credentials = router.credentials
            val host = credentials.host
            val port = credentials.port
            val reachable = try {
                // The connect times out after 5000 ms. Any exception, such as a timeout, a refused
                // connection or an unresolvable host, makes the router count as unreachable. The
                // use block closes the socket either way.
                Socket().use { it.connect(InetSocketAddress(host, port), 5000) }
                true
            } catch (e: Exception) {
                false
            }
            val statusStore = container.routerPrefsStore
            val lastReachable = statusStore.lastReachable(serialNumber).first()
            // While connectivity notifications are off, the current state is still stored. Turning
            // them back on then compares against a fresh value.
            if (!notificationsEnabled) {
                statusStore.setCloudEnabled(serialNumber, reachable)
                continue
            }
            // The stored state is only updated once a notification has been sent,
            // so a change held back by the filter is reported on a later run.
            when {
                // First check of a reachable router: remember it as online without notifying.
                lastReachable == null && reachable -> statusStore.setCloudEnabled(serialNumber, true)
                // The condition also matches null, so a router that is unreachable on its very
                // first check notifies. A stored true with a reachable router, or a stored false
                // with an unreachable one, matches no branch and changes nothing.
                lastReachable != false && !reachable -> {
                    if (QuietHours.shouldNotify(
                            NotificationCategory.ROUTER_CONNECTIVITY,
                            quietHoursEnabled,
                            quietHoursStart,
                            quietHoursEnd,
                            enabledCategories,
                        )
                    ) {
                        val title = context.getString(R.string.notif_router_unreachable_title)
                        val body = context.getString(
                            R.string.notif_router_unreachable_body,
                            router.label,
                            credentials.host,
                        )
                        monitorWorker.sendRouterNotification(
                            title,
                            body,
                            displayMode,
                            router.id,
                            router.label,
                            credentials.host,
                            dao,
                        )
                        statusStore.setCloudEnabled(serialNumber, false)
                    }
                }
                // Only a stored false followed by a successful connect counts as coming back
                // online.
                lastReachable == false && reachable -> {
                    if (QuietHours.shouldNotify(
                            NotificationCategory.ROUTER_CONNECTIVITY,
                            quietHoursEnabled,
                            quietHoursStart,
                            quietHoursEnd,
                            enabledCategories,
                        )
                    ) {
                        val title = context.getString(R.string.notif_router_online_title)
                        val body = context.getString(R.string.notif_router_online_body, router.label)
                        monitorWorker.sendRouterNotification(
                            title,
                            body,
                            displayMode,
                            router.id,
                            router.label,
                            credentials.host,
                            dao,
                        )
                        statusStore.setCloudEnabled(serialNumber, true)
                    }
                }
            }
        }

        // 2_592_000_000 ms is 30 × 86,400,000 ms, so records older than thirty days before now are
        // deleted.
        val thirtyDaysAgo = System.currentTimeMillis() - 2_592_000_000L
        dao.dao.deleteOlderThan(thirtyDaysAgo)
        return Result.success()
    }
}
