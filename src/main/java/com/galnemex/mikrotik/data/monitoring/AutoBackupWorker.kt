/*
 * Background worker that creates a router backup through the app container's backup service,
 * naming it from the current time.
 */
package com.galnemex.mikrotik.data.monitoring

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.galnemex.mikrotik.GalnemexApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class AutoBackupWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val container = (applicationContext as GalnemexApplication).container
        return try {
            // The name has minute resolution in US locale, so two runs within the same minute
            // produce the same name.
            val name = "auto-backup-${SimpleDateFormat("yyyy-MM-dd_HH-mm", Locale.US).format(Date())}"
            val result = container.backupService.createBackup(name, null, true)
            // A backup that reports failure ends this run as failed, while a thrown exception asks
            // WorkManager to retry later.
            if (result.success) Result.success() else Result.failure()
        } catch (_: Exception) {
            Result.retry()
        }
    }
}
