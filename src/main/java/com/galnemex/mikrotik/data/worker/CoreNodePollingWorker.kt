/*
 * A WorkManager worker whose doWork, on the IO dispatcher, builds an app.dashboard.ConfigBlock
 * from this worker and calls it with the coroutine scope, returning its Result.
 */
package com.galnemex.mikrotik.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoreNodePollingWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) { app.dashboard.ConfigBlock(this@CoreNodePollingWorker)(this) }
}
