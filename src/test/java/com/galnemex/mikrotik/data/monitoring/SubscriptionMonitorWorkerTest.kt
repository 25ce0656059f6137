package com.galnemex.mikrotik.data.monitoring

import app.settings2.AppPreferences
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Subscription monitor: switched on as the settings save it, a run lists the router's User Manager
 * users and posts and logs the count of the expired ones (used, no profile left) with their names; a second run with the same users stays quiet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class SubscriptionMonitorWorkerTest {
    @get:Rule
    val app = AppUnderTest(
        """{"/tool/user-manager/user": [{"username": "card-1001", "customer": "admin", "uptime-used": "1h"},
                                        {"username": "card-1002", "customer": "admin", "uptime-used": "30m"},
                                        {"username": "card-1003", "customer": "admin", "uptime-used": "5m", "actual-profile": "1h"}]}"""
    )

    @Test
    fun postsTheUsersOnceAndLogsThem() {
        val router = MonitorRuns.start(app, SubscriptionMonitorWorker::class.java)
        MonitorRuns.switchOn(AppPreferences.notifEnabledKey, AppPreferences.subscriptionMonitorKey)

        MonitorRuns.runOnce(app, SubscriptionMonitorWorker::class.java)
        assertTrue(app.sent("/tool/user-manager/user/print").isNotEmpty())
        val alert = MonitorRuns.posted(router.id).single()
        assertEquals("[Stand-in] Expired subscriptions", MonitorRuns.title(alert))
        assertEquals(router.id, MonitorRuns.tapRouterId(alert))
        val entry = MonitorRuns.saved(router.id).single()
        assertEquals("subscriptions", entry.category)
        assertEquals("2 users have expired\ncard-1001، card-1002", entry.body)

        MonitorRuns.runOnce(app, SubscriptionMonitorWorker::class.java)
        assertEquals(1, MonitorRuns.saved(router.id).size)
    }
}
