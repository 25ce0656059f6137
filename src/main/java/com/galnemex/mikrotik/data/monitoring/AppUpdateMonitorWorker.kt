package com.galnemex.mikrotik.data.monitoring

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.update.AppUpdateManager

internal class AppUpdateMonitorWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // Update-check failures are swallowed, so this periodic job always reports success and is
        // never retried.
        runCatching {
            AppUpdateManager(applicationContext).checkForUpdate(channel = "stable")
        }
        return Result.success()
    }
}
