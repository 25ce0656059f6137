package app.support

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.galnemex.mikrotik.ui.support.SupportAlertJobService

/**
 * Schedules the background check for support replies: every 15 minutes (the shortest period
 * JobScheduler allows) while a network is up. Scheduling again keeps the existing job.
 */
object SupportAlertScheduler {
    const val JOB_ID = 9301

    fun scheduleAlertJob(context: Context) {
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler ?: return
        if (scheduler.getPendingJob(JOB_ID) != null) return
        val job = JobInfo.Builder(JOB_ID, ComponentName(context, SupportAlertJobService::class.java))
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setPeriodic(15 * 60 * 1000L)
            .build()
        runCatching { scheduler.schedule(job) }
    }
}
