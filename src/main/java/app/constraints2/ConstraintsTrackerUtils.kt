/*
 * Starts constraint tracking for a work spec by launching ActionCoroutine on the given dispatcher
 * under a new SupervisorJob.
 */
package app.constraints2

import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import app.support.ActionCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal object ConstraintsTrackerUtils {
    val DEFAULT_PRIORITY: Int = 0

    init {
        val tagWithPrefix: String = Logger.tagWithPrefix("WorkConstraintsTracker")
    }


    fun ConstraintControllers.startConstraintsTracking(
        spec: WorkSpec,
        dispatcher: CoroutineDispatcher,
        listener: ConstraintListener,
    ): Job {
        // The returned job is the caller's only handle, and cancelling it cancels the launched
        // tracking coroutine.
        val job = SupervisorJob()
        CoroutineScope(dispatcher + job).launch { ActionCoroutine(this@startConstraintsTracking, spec, listener) }
        return job
    }

}
