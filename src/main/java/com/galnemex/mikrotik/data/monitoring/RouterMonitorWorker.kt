/*
 * Background worker that runs one router connectivity pass on the IO dispatcher by handing itself
 * and its coroutine scope to RouterMonitorWorkerCoroutine. sendRouterNotification saves and shows
 * a ROUTER_CONNECTIVITY alert through NotificationHelper, tagged with the router's id, name and
 * address.
 */
package com.galnemex.mikrotik.data.monitoring

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network2.NotificationDaoHolder
import app.notification.DisplayMode
import app.notification.NotificationCategory
import app.notification.NotificationHelper

internal class RouterMonitorWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * One connectivity pass over the saved routers (app.monitoring.RouterMonitorWorkerCoroutine).
     */
    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            // Builds the pass with this worker and invokes it with the withContext scope; whatever
            // Result the pass returns becomes this worker's result.
            app.monitoring.RouterMonitorWorkerCoroutine(this@RouterMonitorWorker)(this)
        }

    /**
     * Stores the router connectivity alert and shows it in one step, passing the whole body as a
     * single entry.
     */
    suspend fun sendRouterNotification(
        title: String,
        body: String,
        displayMode: DisplayMode,
        routerId: String,
        routerName: String,
        routerAddress: String,
        daoHolder: NotificationDaoHolder
    ) {
        NotificationHelper.saveAndNotify(
            applicationContext, NotificationCategory.ROUTER_CONNECTIVITY, title,
            listOf(body), displayMode, routerId,
            routerName, routerAddress, daoHolder
        )
    }
}
