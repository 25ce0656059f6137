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
     * Does no work and always succeeds; runRouterConnectivity is not called from here.
     */
    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            Result.success()
        }

    /**
     * Stores the router connectivity alert and shows it in one step, passing the whole ipList as a
     * single entry.
     */
    suspend fun runRouterConnectivity(
        title: String,
        ipList: String,
        displayMode: DisplayMode,
        routerName: String,
        routerAddress: String,
        message: String?,
        daoHolder: NotificationDaoHolder
    ) {
        NotificationHelper.saveAndNotify(
            applicationContext, NotificationCategory.ROUTER_CONNECTIVITY, title,
            listOf(ipList), displayMode, routerName,
            routerAddress, message, daoHolder
        )
    }
}
