/*
 * Drives the app's background monitors from tests. start launches the app and waits for the
 * worker's periodic schedule, switchOn writes notification switches into the app's preferences
 * store, and runOnce runs a worker once through WorkManager. posted, saved, tapRouterId and title
 * then read back what that run produced. The calls need this order, because the workers read the
 * saved router and the switches that the earlier calls set up. posted keeps only alerts in the
 * group named after the router id and drops group summaries, so summaries are never counted as
 * alerts.
 */
package com.galnemex.mikrotik.data.monitoring

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.data.db.NotificationEntry
import app.settings2.SavedRouter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** What the monitor tests share: the started app's schedule, one run of a worker, what it posted and saved. */
internal object MonitorRuns {
    val context: GalnemexApplication get() = ApplicationProvider.getApplicationContext()

    /**
     * Starts the app, waits until the start has put [worker] on its periodic schedule (its class
     * name is the unique work name) and returns the saved router.
     */
    fun start(app: AppUnderTest, worker: Class<out ListenableWorker>): SavedRouter {
        app.launch()
        app.waitUntil("${worker.simpleName} scheduled") {
            // Both ENQUEUED and RUNNING count as scheduled, because the periodic work may already
            // be running when it is checked.
            WorkManager.getInstance(context).getWorkInfosForUniqueWork(worker.name).get()
                .any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING }
        }
        // The !! throws if no router is active by the time the worker has been scheduled.
        return runBlocking { context.container.routerStore.activeRouter.first()!! }
    }

    /** Turns the switches on as the notification settings save them. */
    fun switchOn(vararg keys: Preferences.Key<Boolean>) = runBlocking {
        // The cast exposes the store as a writable DataStore<Preferences>, so the keys are set
        // through edit and land where the app reads them.
        @Suppress("UNCHECKED_CAST")
        (context.container.appPreferences.dataStore as DataStore<Preferences>).edit { prefs -> keys.forEach { prefs[it] = true } }
    }

    /** Hands [worker] to WorkManager for one run now and waits until it has finished. */
    fun runOnce(app: AppUnderTest, worker: Class<out ListenableWorker>): WorkInfo.State {
        // The permission is granted before every run, so the worker can post on API levels where
        // notifications need a runtime permission.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val request = OneTimeWorkRequest.from(worker)
        val work = WorkManager.getInstance(context)
        work.enqueue(request)
        // The wait polls this one-time request by its id, so the periodic work can never satisfy
        // it. isFinished covers success, failure and cancellation.
        app.waitUntil("${worker.simpleName} run") { work.getWorkInfoById(request.id).get()!!.state.isFinished }
        return work.getWorkInfoById(request.id).get()!!.state
    }

    /** The alerts (not the group summaries) posted for [routerId]. */
    fun posted(routerId: String): List<Notification> =
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .filter { it.flags and Notification.FLAG_GROUP_SUMMARY == 0 && it.group == "mikrotik_$routerId" }

    /** The alerts the notification log holds for [routerId]. */
    fun saved(routerId: String): List<NotificationEntry> =
        runBlocking { context.container.notificationDao.dao.getByRouter(routerId).first() }

    /** The router id the tap on [alert] opens the app with. */
    fun tapRouterId(alert: Notification): String? = shadowOf(alert.contentIntent).savedIntent.getStringExtra("notif_router_id")

    fun title(alert: Notification): String? = alert.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
}
