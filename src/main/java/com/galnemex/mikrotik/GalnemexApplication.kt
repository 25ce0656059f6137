/*
 * Sets up process-wide state when the app starts: it builds the shared AppContainer, registers the
 * notification channels and schedules the background workers with WorkManager. Work that touches
 * stored settings runs in a process-wide coroutine scope, so onCreate returns without waiting on
 * storage. The app-update and core-polling jobs are enqueued once per start. The three monitor
 * workers are instead driven by preference flows, and each is rescheduled for as long as the
 * process lives. Because container is assigned before anything reads it, later code and other
 * classes can reach it through instance.
 */
package com.galnemex.mikrotik

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Process
import android.os.SystemClock
import android.util.Log
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.galnemex.mikrotik.data.monitoring.AppUpdateMonitorWorker
import com.galnemex.mikrotik.data.monitoring.RouterMonitorWorker
import com.galnemex.mikrotik.data.monitoring.SubscriptionMonitorWorker
import com.galnemex.mikrotik.data.monitoring.SystemEventMonitorWorker
import com.galnemex.mikrotik.data.worker.CoreNodePollingWorker
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * The application object shared by the whole process; MainActivity casts its application to this
 * type to reach container.
 */
open class GalnemexApplication : Application() {

    companion object {
        /**
         * Set at the start of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: GalnemexApplication
    }

    /**
     * Built once in onCreate and never replaced, so every caller shares the same stores and
     * preferences.
     */
    lateinit var container: AppContainer

    /**
     * SupervisorJob keeps a failure in one launched coroutine from cancelling the others. The
     * scope is never cancelled, so its collectors run until the process dies.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Logs a start-up milestone with the time since the process started.
     */
    fun perfTrace(label: String) {
        // Subtracts the process start time from the current elapsed realtime, so a process started
        // at 10,000 ms and logging at 10,350 ms prints "label +350 ms".
        Log.i("GalnemexPerf", "$label +${SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()} ms")
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Must come before the launches below, because they read routerStore and appPreferences
        // from it.
        container = AppContainer(applicationContext)

        // Moves a router saved by an older version into the router list and makes it the active
        // one, so the first screen finds it.
        applicationScope.launch {
            container.routerStore.migrateLegacyRouters()
        }

        // ── Notification Channels ────────────────────────────────────────────
        val notificationManager = getSystemService(NotificationManager::class.java)

        // Channel 1 — router connectivity alerts
        val routerStatusChannel = NotificationChannel(
            "router_status_channel",
            getString(R.string.notif_channel_router_status_name),
            NotificationManager.IMPORTANCE_HIGH,
        ).apply {
            description = getString(R.string.notif_channel_router_status_desc)
        }

        // Channel 2 — subscription reminders
        val subscriptionMonitorChannel = NotificationChannel(
            "subscription_monitor_channel",
            getString(R.string.notif_channel_subscriptions_name),
            NotificationManager.IMPORTANCE_DEFAULT,
        ).apply {
            description = getString(R.string.notif_channel_subscriptions_desc)
        }

        // Channel 3 — router health
        val routerHealthChannel = NotificationChannel(
            "router_health_channel",
            getString(R.string.notif_channel_health_name),
            NotificationManager.IMPORTANCE_DEFAULT,
        ).apply {
            description = getString(R.string.notif_channel_health_desc)
        }

        // Channel 4 — Security alerts
        val routerSecurityChannel = NotificationChannel(
            "router_security_channel",
            getString(R.string.notif_channel_security_name),
            NotificationManager.IMPORTANCE_HIGH,
        ).apply {
            description = getString(R.string.notif_channel_security_desc)
        }

        // Channel 5 - Interface Shutdowns
        val routerInterfaceChannel = NotificationChannel(
            "router_interface_channel",
            getString(R.string.notif_channel_interface_name),
            NotificationManager.IMPORTANCE_DEFAULT,
        ).apply {
            description = getString(R.string.notif_channel_interface_desc)
        }

        // Channel 6 - Rogue DHCP Alerts
        val rogueDhcpChannel = NotificationChannel(
            "rogue_dhcp_channel",
            getString(R.string.notif_channel_rogue_dhcp_name),
            NotificationManager.IMPORTANCE_HIGH,
        ).apply {
            description = getString(R.string.notif_channel_rogue_dhcp_desc)
        }

        // Channel 7 - APP UPDATES
        val appUpdatesChannel = NotificationChannel(
            "app_updates_channel",
            getString(R.string.notif_channel_app_updates_name),
            NotificationManager.IMPORTANCE_DEFAULT,
        ).apply {
            description = getString(R.string.notif_channel_app_updates_desc)
        }

        // Creating a channel whose ID already exists updates its name and description but keeps
        // any importance the user has changed, so doing this on every start does not undo user
        // choices.
        listOf(
            routerStatusChannel,
            subscriptionMonitorChannel,
            routerHealthChannel,
            routerSecurityChannel,
            routerInterfaceChannel,
            rogueDhcpChannel,
            appUpdatesChannel
        ).forEach {
            notificationManager.createNotificationChannel(it)
        }

        val appUpdateRequest =
            PeriodicWorkRequestBuilder<AppUpdateMonitorWorker>(6, java.util.concurrent.TimeUnit.HOURS)
                .build()

        // UPDATE keeps an already scheduled job and applies this spec to it instead of cancelling
        // and restarting it, so an app start does not reset the six-hour cycle.
        WorkManager.getInstance(this@GalnemexApplication).enqueueUniquePeriodicWork(
            AppUpdateMonitorWorker::class.java.name,
            ExistingPeriodicWorkPolicy.UPDATE,
            appUpdateRequest
        )
        // Only a connected network is required; every other condition is switched off, so polling
        // and monitoring still run on low battery or storage.
        val constraints = androidx.work.Constraints(
            requiredNetworkType = androidx.work.NetworkType.CONNECTED,
            requiresBatteryNotLow = false,
            requiresCharging = false,
            requiresDeviceIdle = false,
            requiresStorageNotLow = false,
            contentTriggerUpdateDelayMillis = -1L,
            contentTriggerMaxDelayMillis = -1L
        )
        val corePollingRequest =
            PeriodicWorkRequestBuilder<CoreNodePollingWorker>(15, java.util.concurrent.TimeUnit.MINUTES)
                .setConstraints(constraints)
                .addTag("core_node_polling")
                .build()

        // KEEP leaves an existing schedule unchanged, so the constraints and tag set here only
        // take effect when no work with this name exists yet.
        WorkManager.getInstance(this@GalnemexApplication).enqueueUniquePeriodicWork(
            "core_node_polling",
            ExistingPeriodicWorkPolicy.KEEP,
            corePollingRequest
        )
        // The monitors run at the intervals saved in the notification settings (a shorter one is
        // clamped up as above); each worker checks its own switches. Each is scheduled again, with
        // UPDATE, whenever its saved interval changes.
        val prefs = container.appPreferences
        // Each worker class pairs with its own interval flow, and the class name doubles as the
        // unique work name, so a new interval replaces that worker's schedule and no duplicate is
        // made.
        listOf(
            RouterMonitorWorker::class.java to prefs.notifInterval,
            SystemEventMonitorWorker::class.java to prefs.systemNotifInterval,
            SubscriptionMonitorWorker::class.java to prefs.subscriptionInterval,
        ).forEach { (worker, interval) ->
            applicationScope.launch {
                // distinctUntilChanged stops an equal repeated value from enqueuing again. For
                // example, emissions 30, 30, 60 give two requests, one for 30 and one for 60
                // minutes.
                interval.distinctUntilChanged().collect { minutes ->
                    WorkManager.getInstance(this@GalnemexApplication).enqueueUniquePeriodicWork(
                        worker.name,
                        ExistingPeriodicWorkPolicy.UPDATE,
                        PeriodicWorkRequest.Builder(worker, (minutes as Int).toLong(), java.util.concurrent.TimeUnit.MINUTES)
                            .setConstraints(constraints)
                            .build()
                    )
                }
            }
        }
    }
}
