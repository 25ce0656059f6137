/*
 * Runs NotificationHelper.saveAndNotify under Robolectric with the test application, which has the
 * notification channels in place, and checks both halves of its work: the entry written through
 * the DAO and the notifications posted to the system manager. The DAO reaches the helper wrapped
 * in NotificationDaoHolder, so writes are recorded in memory. A blank-only call must do neither.
 * The second test checks every NotificationCategory against the channels and the key lookups used
 * to read stored values back.
 */
package app.notification

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import app.network2.NotificationDaoHolder
import com.galnemex.mikrotik.MainActivity
import com.galnemex.mikrotik.TestGalnemexApplication
import com.galnemex.mikrotik.data.db.NotificationDao
import com.galnemex.mikrotik.data.db.NotificationEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An alert is saved to the notification log, posted on the channel the app created for its
 * category, and tapping it opens MainActivity with the router's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class NotificationHelperTest {

    /**
     * Keeps inserted entries in a list; every query flow emits that same list whatever its filter,
     * and updates and deletes do nothing, since the tests look only at inserts.
     */
    private class LogDao : NotificationDao {
        val saved = ArrayList<NotificationEntry>()
        override fun getAll(): Flow<List<NotificationEntry>> = flowOf(saved)
        override fun getByCategory(category: String): Flow<List<NotificationEntry>> = flowOf(saved)
        override fun getByRouter(routerId: String): Flow<List<NotificationEntry>> = flowOf(saved)
        override fun getByRouterAndCategory(routerId: String, category: String): Flow<List<NotificationEntry>> = flowOf(saved)
        /**
         * Returns the new list size as the row id.
         */
        override suspend fun insert(entry: NotificationEntry): Long {
            saved += entry
            return saved.size.toLong()
        }
        override suspend fun markAsRead(notificationId: Long) {}
        override suspend fun markAllAsRead() {}
        override suspend fun deleteAll() {}
        override suspend fun deleteByCategory(category: String) {}
        override suspend fun deleteById(notificationId: Long) {}
        override suspend fun deleteOlderThan(timestamp: Long) {}
        override fun getUnreadCount(): Flow<Int> = flowOf(saved.size)
    }

    @Test
    fun alertIsSavedShownOnItsChannelAndOpensTheRouter() = runBlocking<Unit> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // POST_NOTIFICATIONS is a runtime permission on newer Android releases, so it is granted
        // before anything is posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val manager = app.getSystemService(NotificationManager::class.java)
        val dao = LogDao()

        // The findings mix a blank entry with two real ones; the router id, label and host follow
        // the display mode.
        NotificationHelper.saveAndNotify(
            app, NotificationCategory.ROUTER_CONNECTIVITY, "Router offline",
            listOf(" ", "core is unreachable", "since 10:00"), DisplayMode.DETAILED,
            "r1", "Core", "192.168.88.1", NotificationDaoHolder(dao),
        )

        // Saved: blank findings dropped, the rest joined, under the category's stored key.
        val entry = dao.saved.single()
        assertEquals("r1", entry.routerId)
        assertEquals("Core", entry.routerLabel)
        assertEquals("192.168.88.1", entry.routerHost)
        // The category is stored by its key, not its enum name; fromKey reads it back.
        assertEquals("router_connectivity", entry.category)
        assertEquals("core is unreachable\nsince 10:00", entry.body)

        // Shown on the channel GalnemexApplication created for router status, next to a summary.
        val posted = shadowOf(manager).allNotifications
        // The summary is told apart by FLAG_GROUP_SUMMARY, and exactly one notification without it
        // must exist.
        val alert = posted.single { it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
        assertEquals("router_status_channel", alert.channelId)
        assertNotNull(manager.getNotificationChannel(alert.channelId))
        // The title is the router label in brackets before the alert title.
        assertEquals("[Core] Router offline", alert.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // Alerts are grouped per router id, and the summary shares that group.
        assertEquals("mikrotik_r1", alert.group)
        assertTrue(posted.any { it.flags and Notification.FLAG_GROUP_SUMMARY != 0 && it.group == "mikrotik_r1" })

        // Tapping opens MainActivity for that router.
        val tap = shadowOf(alert.contentIntent).savedIntent
        // savedIntent is the Intent held by the content PendingIntent, read through Robolectric's
        // shadow.
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        // The extras carry the router id and the category key for the activity to read.
        assertEquals("r1", tap.getStringExtra("notif_router_id"))
        assertEquals("router_connectivity", tap.getStringExtra("notif_source"))

        // Nothing but blank findings: nothing saved, nothing shown.
        NotificationHelper.saveAndNotify(
            app, NotificationCategory.SECURITY, "Login", listOf("", "  "), DisplayMode.COMPACT,
            "r1", "Core", "192.168.88.1", NotificationDaoHolder(dao),
        )
        // The saved count and the posted count both stay as they were before the second call.
        assertEquals(1, dao.saved.size)
        assertEquals(posted.size, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun everyCategoryPostsOnAChannelTheAppCreates() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val manager = app.getSystemService(NotificationManager::class.java)
        for (category in NotificationCategory.entries) {
            // Every category's channel exists on a fresh application without any helper call; the
            // category name is the failure message.
            assertNotNull(category.name, manager.getNotificationChannel(category.channelId))
            assertEquals(category, NotificationCategory.fromKey(category.key))
        }
        // An unknown key gives null, while findMode falls back to COMPACT for null.
        assertEquals(null, NotificationCategory.fromKey("nope"))
        assertEquals(DisplayMode.DETAILED, DisplayMode.findMode("detailed"))
        assertEquals(DisplayMode.COMPACT, DisplayMode.findMode("compact"))
        assertEquals(DisplayMode.COMPACT, DisplayMode.findMode(null))
    }
}
