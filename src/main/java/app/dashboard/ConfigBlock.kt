package app.dashboard

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import kotlinx.coroutines.CoroutineScope

/**
 * The core node polling pass that CoreNodePollingWorker runs every 15 minutes. The first commit
 * names this merge-group class but holds none of its bodies, so the pass does nothing and reports
 * success; the worker stays scheduled as GalnemexApplication asks. The other kinds its callers
 * construct (registration, hotspot, IP bindings, extra settings) are lost with it.
 */
class ConfigBlock(private val worker: CoroutineWorker) {
    suspend operator fun invoke(scope: CoroutineScope): Result = Result.success()
}
