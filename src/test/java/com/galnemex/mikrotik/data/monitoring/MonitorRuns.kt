package com.galnemex.mikrotik.data.monitoring

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.data.db.NotificationEntry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** What the monitor tests share: the started app's schedule, one run of a worker, what it posted and saved. */
internal object MonitorRuns {
    val context: GalnemexApplication get() = ApplicationProvider.getApplicationContext()

    /** Waits until the app's start has put [worker] on its periodic schedule (its class name is the unique work name). */
    fun awaitSchedule(app: AppUnderTest, worker: Class<out ListenableWorker>) {
        app.waitUntil("${worker.simpleName} scheduled") {
            WorkManager.getInstance(context).getWorkInfosForUniqueWork(worker.name).get()
                .any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING }
        }
    }

    /** Hands [worker] to WorkManager for one run now and waits until it has finished. */
    fun runOnce(app: AppUnderTest, worker: Class<out ListenableWorker>): WorkInfo.State {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val request = OneTimeWorkRequest.from(worker)
        val work = WorkManager.getInstance(context)
        work.enqueue(request)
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
