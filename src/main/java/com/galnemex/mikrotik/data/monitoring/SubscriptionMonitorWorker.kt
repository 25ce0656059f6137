/*
 * Checks the active router for expired User Manager users and posts one notification that
 * summarizes them, unless the feature or notifications are switched off. doWork reads preferences
 * and the active router from the application container, then fetches users through the
 * user-manager client, choosing the v7 or v6 expiry rule by RouterOS version. It builds a summary
 * and compares its fingerprint with the one stored for this router in routerPrefsStore, so an
 * unchanged summary is not notified twice. Quiet hours are checked after that comparison, and the
 * fingerprint is saved only after notifying.
 */
package com.galnemex.mikrotik.data.monitoring

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.flow.first
import app.notification.DisplayMode
import app.notification.NotificationCategory
import app.notification.NotificationHelper
import app.notification.QuietHours

class SubscriptionMonitorWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Every return reports success, even when the router or user lookup fails, so such a run just
     * ends without a retry.
     */
    override suspend fun doWork(): Result {
        val container = (applicationContext as GalnemexApplication).container
        
        val subEnabled = container.appPreferences.subscriptionMonitor.first() as Boolean
        if (!subEnabled) return Result.success()

        val masterEnabled = container.appPreferences.notifEnabled.first() as Boolean
        if (!masterEnabled) return Result.success()

        val routerRepo = container.userManagerClient

        // Get active router to determine serialNo or id
        val activeRouter = runCatching {
            container.routerStore.activeRouter.first()
        }.getOrNull() ?: return Result.success()

        // The serial number is preferred, with the id as a fallback, so the stored fingerprint
        // stays keyed per router either way.
        val serialNo = activeRouter.serialNumber ?: activeRouter.id
        // Any error from the network or parsing becomes null here and ends the run quietly.
        val userManager = runCatching {
            routerRepo.runWithRefresh {
                val api = routerRepo.apiClient
                // The version comes from the first row of the resource print; if that row or field
                // is missing, parse receives null.
                val version = api.sendWord("/system/resource/print").firstOrNull()?.get("version")
                if (com.galnemex.mikrotik.data.model.RouterOsVersion.parse(version).family == com.galnemex.mikrotik.data.model.RouterOsFamily.V7) {
                    // The v7 users none of whose profiles is still running or waiting (as the v7 card clean-up counts them).
                    val users = api.runCommand("/user-manager/user/print")
                    // Flattening the map's values gives the set of expired `.id` values used to
                    // filter the raw rows.
                    val expired = app.ui.cardmanagement.CardCleanupCommands.expiredV7(users, api.runCommand("/user-manager/user-profile/print")).values.flatten().toSet()
                    app.network2.UserManagerClient.toUserList(users.filter { it[".id"] in expired })
                } else
                // The v6 users whose profile ran out after use (as the card clean-up counts them).
                routerRepo.refreshUsers().filter { app.ui.cardmanagement.CardCleanupCommands.isExpiredV6(it.raw.mapValues { (_, v) -> v.orEmpty() }) }
            }
        }.getOrNull() ?: return Result.success()

        if (userManager.isEmpty()) {
            // Clearing the stored fingerprint means the same set of users is notified again if it
            // expires later.
            container.routerPrefsStore.setPassword(serialNo, "subscriptions", null)
            return Result.success()
        }

        // Summary line plus up to five user names
        val summary = userManager.take(5).map { it.username }.filter { it.isNotBlank() }.let { users ->
            buildList {
                // The count uses the full list, while only the first five non-blank names are
                // shown; with 8 expired users, the summary reads 8 plus at most five names.
                add(applicationContext.getString(R.string.notif_sub_expired_summary, userManager.size))
                if (users.isNotEmpty()) {
                    add(users.joinToString("، "))
                }
            }
        }

        // Skip when the same summary was already notified for this router
        val fingerprint = summary.joinToString("|")
        val lastFingerprint = container.routerPrefsStore.getPassword(serialNo, "subscriptions").first()
        
        // On the first run there is normally no stored fingerprint, so the comparison fails and
        // the notification proceeds.
        if (fingerprint == lastFingerprint) return Result.success()

        val quietEnabled = container.appPreferences.quietHours.first() as Boolean
        val quietStart = container.appPreferences.quietStart.first() as Int
        val quietEnd = container.appPreferences.quietEnd.first() as Int
        val categoryPrefs = container.appPreferences.quietExceptions.first() as Set<String>

        // Returning here leaves the fingerprint unsaved, so the same summary is tried again on the
        // next run.
        if (!QuietHours.shouldNotify(NotificationCategory.SUBSCRIPTIONS, quietEnabled, quietStart, quietEnd, categoryPrefs)) {
            return Result.success()
        }

        val title = applicationContext.getString(R.string.notif_sub_expired_title)
        val mode = DisplayMode.findMode(container.appPreferences.notificationDetail.first() as String)
        NotificationHelper.saveAndNotify(
            applicationContext,
            NotificationCategory.SUBSCRIPTIONS,
            title,
            summary,
            mode,
            activeRouter.id,
            activeRouter.label,
            activeRouter.credentials.host,
            container.notificationDao
        )

        // This runs only after saveAndNotify returns, so if notifying throws, the next run tries
        // again.
        container.routerPrefsStore.setPassword(serialNo, "subscriptions", fingerprint)

        return Result.success()
    }
}
