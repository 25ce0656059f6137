/*
 * Background worker that reads the current access token from the app container's router store and
 * asks AppUpdateManager to check for an update with it.
 */
package com.galnemex.mikrotik.data.monitoring

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.update.AppUpdateManager
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.flow.first

internal class AppUpdateMonitorWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // Any exception from the token read or the check is swallowed, and the work always reports
        // success, so WorkManager never retries a failed check.
        runCatching {
            // The signed-in account's token, when there is one, goes with the request.
            val accessToken = (applicationContext as GalnemexApplication).container.routerStore.accessToken.first()
            AppUpdateManager(applicationContext).checkForUpdate(accessToken)
        }
        return Result.success()
    }
}
