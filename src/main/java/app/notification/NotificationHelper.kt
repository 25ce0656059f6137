/*
 * Records router findings in the notification database and posts them as Android notifications.
 * saveAndNotify drops blank findings, inserts one entry, builds a notification whose text depends
 * on the display mode and whose priority comes from priorityFor, then posts it with a per-router
 * group summary. Both notifications open the launch activity through createContentIntent, which
 * carries the router id and, for the per-category notification, the category key as extras.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.NotificationEntry
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import app.network2.NotificationDaoHolder

// ─── Notification helpers ─────────────────────────────────────────────────

object NotificationHelper {

    /**
     * Returns null when the package has no launch activity. The request code mixes both hashes so
     * each router and channel pair gets its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes
     * the extras of an existing one.
     */
    fun createContentIntent(context: Context, routerId: String, channelKey: String?): PendingIntent? {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: return null
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        launchIntent.putExtra("notif_router_id", routerId)
        if (channelKey != null) launchIntent.putExtra("notif_source", channelKey)
        return PendingIntent.getActivity(
            context,
            routerId.hashCode() xor (channelKey?.hashCode() ?: 0),
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Save the non-blank [findings] to DB and show a notification plus a
     * per-router group summary.
     * If no non-blank finding remains, nothing is saved or shown.
     */
    internal suspend fun saveAndNotify(
        context: Context,
        category: NotificationCategory,
        channelKey: String,
        findings: List<String>,
        displayMode: DisplayMode,
        routerId: String,
        routerName: String,
        routerGroup: String,
        db: NotificationDaoHolder
    ) {
        val nonBlank = findings.filter { it.isNotBlank() }
        if (nonBlank.isEmpty()) return

        val ts  = System.currentTimeMillis()
        // Prefers the first configured locale and falls back to the JVM default for the short time
        // string added to the detailed lines.
        val loc = context.resources.configuration.locales[0] ?: Locale.getDefault()
        val timeStr = DateFormat.getTimeInstance(DateFormat.SHORT, loc).format(Date(ts))

        // Save to DB
        db.dao.insert(
            NotificationEntry(
                routerId     = routerId,
                routerLabel  = routerName,
                routerHost   = routerGroup,
                category     = category.key,
                title        = channelKey,
                body         = nonBlank.joinToString("\n"),
                timestamp    = ts
            )
        )

        val channelId = category.channelId
        // Derived only from the router id and the category ordinal, so a later finding of the same
        // category for the same router reuses the id and replaces the earlier notification rather
        // than stacking up.
        val notificationId = Math.abs((routerId.hashCode() * 31 + category.ordinal).hashCode()) % 100_000 + 10_000
        val routerPrefix = "[$routerName]"
        val title = "$routerPrefix $channelKey"
        val subText = nonBlank.toMutableList().also { it.add(timeStr) }

        val builder = NotificationCompat.Builder(
            context,
            channelId
        ).apply {
            setSmallIcon(R.mipmap.ic_launcher_foreground)
            setContentTitle(title)
            // Compact mode shows every finding joined with bullets and cut to 120 characters;
            // other modes show only the first finding here.
            setContentText(
                if (displayMode == DisplayMode.COMPACT) nonBlank.joinToString(" • ").take(120)
                else nonBlank.first()
            )
            setSubText(routerName)
            setAutoCancel(true)
            setWhen(ts)
            setShowWhen(true)
            setPriority(priorityFor(category))
            // All categories of one router share this group key, which ties them to the summary
            // posted below.
            setGroup("mikrotik_$routerId")
            createContentIntent(context, routerId, category.key)?.let { setContentIntent(it) }
        }

        // Detailed mode lists each finding plus the time string as inbox lines, with the router
        // name as summary text.
        if (displayMode == DisplayMode.DETAILED) {
            if (subText.size > 1) {
                val inboxStyle = NotificationCompat.InboxStyle()
                subText.forEach { it?.let { line -> inboxStyle.addLine(line) } }
                inboxStyle.setSummaryText(routerName)
                builder.setStyle(inboxStyle)
            } else {
                val textStyle = NotificationCompat.BigTextStyle()
                textStyle.bigText(subText.first())
                builder.setStyle(textStyle)
            }
        }

        // Posting comes after the database insert, so a missing notification permission still
        // leaves the entry saved.
        try {
            val nm = NotificationManagerCompat.from(context)
            nm.notify(notificationId, builder.build())

            // Group summary per router
            val summaryBuilder = NotificationCompat.Builder(
                context,
                category.channelId
            ).apply {
                setSmallIcon(R.mipmap.ic_launcher_foreground)
                setSubText(routerName)
                setGroup("mikrotik_$routerId")
                setAutoCancel(true)
                setGroupSummary(true)
                val summaryStyle = NotificationCompat.InboxStyle()
                summaryStyle.setSummaryText(routerName)
                setStyle(summaryStyle)
                setPriority(priorityFor(category))
                createContentIntent(context, routerId, null)?.let { setContentIntent(it) }
            }
            // The summary id depends only on the router, so each router keeps one summary that is
            // replaced on every call.
            nm.notify(Math.abs("mikrotik_$routerId".hashCode()) % 100_000, summaryBuilder.build())
        } catch (_: SecurityException) { /* posting notifications not permitted */ }
    }

    /**
     * Connectivity, security and rogue DHCP findings get high priority; the other categories use
     * the default.
     */
    fun priorityFor(category: NotificationCategory): Int = when (category) {
        NotificationCategory.ROUTER_CONNECTIVITY -> NotificationCompat.PRIORITY_HIGH
        NotificationCategory.SUBSCRIPTIONS -> NotificationCompat.PRIORITY_DEFAULT
        NotificationCategory.HEALTH       -> NotificationCompat.PRIORITY_DEFAULT
        NotificationCategory.SECURITY     -> NotificationCompat.PRIORITY_HIGH
        NotificationCategory.INTERFACE    -> NotificationCompat.PRIORITY_DEFAULT
        NotificationCategory.ROGUE_DHCP   -> NotificationCompat.PRIORITY_HIGH
    }
}
