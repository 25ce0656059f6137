/*
 * Writes three notifications for the active router straight into the app container's DAO before
 * launch: two unread and one already read. It then checks that the dashboard bell shows the unread
 * count and that tapping the bell lists the stored titles. The rows are inserted before
 * app.launch, so the first screen already has them to read.
 */
package app.ui.notifications

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.TestGalnemexApplication
import com.galnemex.mikrotik.data.db.NotificationEntry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Notification center: the dashboard's bell shows the unread count of the stored notifications and
 * opens the notification center, which lists them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class NotificationCenterJobTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun theBellShowsTheUnreadCountAndOpensTheCenter() {
        val container = ApplicationProvider.getApplicationContext<GalnemexApplication>().container
        runBlocking {
            // The !! fails the test if no active router exists; its id ties every inserted row to
            // that router.
            val router = container.routerStore.activeRouter.first()!!
            val dao = container.notificationDao.dao
            dao.insert(NotificationEntry(routerId = router.id, routerLabel = "Stand-in", routerHost = "127.0.0.1", category = "health", title = "CPU high", body = "93%"))
            dao.insert(NotificationEntry(routerId = router.id, routerLabel = "Stand-in", routerHost = "127.0.0.1", category = "security", title = "Login failed", body = "admin"))
            // Stored as read, so it is left out of the unread count and the bell should show 2.
            dao.insert(NotificationEntry(routerId = router.id, routerLabel = "Stand-in", routerHost = "127.0.0.1", category = "health", title = "Old", body = "seen", isRead = true))
        }
        app.launch()
        app.waitUntil("the unread count on the bell") { "2" in app.texts() }
        // The bell is picked from all semantics nodes as the first one that has a click action and
        // whose content description contains Notification center.
        val bell = ComposeTestSupport.allNodes(app.activity).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Notification center")
        }
        // The bell is clicked through its semantics action, not by text, because it is identified
        // only by its content description.
        ComposeTestSupport.performClick(bell)
        app.waitForText("Login failed")
        // Both unread titles are listed; the read entry's title is not checked.
        assertTrue(app.texts().toString(), "CPU high" in app.texts())
    }
}
