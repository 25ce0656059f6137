package app.support

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.network.HttpClientFactory
import app.subscription.DisplayNameLoader
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.R

/**
 * Tells the user about support replies they have not read: asks the support server how many
 * there are and posts one notification when the number grew since the last check.
 */
object SupportNotifier {
    const val CHANNEL_ID = "support_messages"
    private const val NOTIFICATION_ID = 9301
    private const val PREFS = "support_alerts"
    private const val KEY_LAST_UNREAD = "last_unread"

    /** Creates the notification channel (Android 8 and later). */
    fun init(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(NotificationManager::class.java) ?: return
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.support_title), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    suspend fun refresh(context: Context) {
        checkAlerts(context, false)
    }

    /**
     * Returns the unread count, or null when nobody is signed in or the server could not be
     * reached (nothing is posted then). [fromJob] tells a run of the background job from one on
     * screen; the count is remembered either way so one reply is announced once.
     */
    suspend fun checkAlerts(context: Context, fromJob: Boolean): Int? {
        val app = context.applicationContext
        val container = (app as? GalnemexApplication)?.container ?: return null
        val client = ChatApiClient(
            HttpClientFactory.createClient(container.apiClientFactory),
            DisplayNameLoader(container.settingsRepository),
        )
        return checkAlerts(app, client)
    }

    internal suspend fun checkAlerts(context: Context, client: ChatApiClient): Int? {
        val session = runCatching { client.validateSession() }.getOrNull() ?: return null
        val unread = runCatching { client.fetchSummary(session.userId) }.getOrNull() ?: return null
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val key = "$KEY_LAST_UNREAD:${session.userId}"
        val last = prefs.getInt(key, 0)
        prefs.edit().putInt(key, unread).apply()
        if (unread > last) notify(context, unread)
        if (unread == 0) NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
        return unread
    }

    private fun notify(context: Context, unread: Int) {
        init(context)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = launch?.let {
            PendingIntent.getActivity(context, NOTIFICATION_ID, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher_foreground)
            .setContentTitle(context.getString(R.string.support_title))
            .setContentText(context.getString(R.string.support_filter_unread) + " (" + unread + ")")
            .setNumber(unread)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        try {
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
        } catch (_: SecurityException) {
            // Without the notification permission there is nothing to show.
        }
    }
}
