/*
 * Feeds fake User Manager data for a v6 router and a v7 router and checks which users the
 * subscription monitor reports as expired. On v6 the worker prints the /tool/user-manager users.
 * On v7 it reads users and their profile states and must send nothing under the v6 path. The v6
 * test runs the worker twice to check that an unchanged set of expired users is not logged again.
 */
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
 * users and posts and logs the count of the expired ones (v6: used, no profile left) with their names; a second run with the same users stays quiet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class SubscriptionMonitorWorkerTest {
    /**
     * card-1001 and card-1002 have used time and no actual-profile, so they count as expired.
     * card-1003 still has a profile and does not.
     */
    @get:Rule
    val app = AppUnderTest(
        """{"/system/resource": {"version": "6.49.10", "board-name": "hAP ac2", "uptime": "1d2h", "cpu-load": "3", "free-memory": "100000000", "total-memory": "128000000"},
            "/tool/user-manager/user": [{"username": "card-1001", "customer": "admin", "uptime-used": "1h"},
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
        // The body is the count line, then the expired names joined by an Arabic comma.
        assertEquals("2 users have expired\ncard-1001، card-1002", entry.body)

        // The check reads the notification log: its size stays 1 because the second run adds no
        // entry for the same expired users.
        MonitorRuns.runOnce(app, SubscriptionMonitorWorker::class.java)
        assertEquals(1, MonitorRuns.saved(router.id).size)
    }
}

/** On RouterOS v7 the run reads the v7 User Manager: expired are the users none of whose profiles still runs or waits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class SubscriptionMonitorWorkerV7Test {
    /**
     * card-2001 and card-2004 have only used profiles. card-2002 has a running-active profile and
     * card-2003 a waiting one, so those two stay live even though card-2003 also has a used
     * profile.
     */
    @get:Rule
    val app = AppUnderTest(
        """{"/user-manager/user": [{"name": "card-2001"}, {"name": "card-2002"}, {"name": "card-2003"}, {"name": "card-2004"}],
            "/user-manager/user-profile": [{"user": "card-2001", "profile": "1h", "state": "used"},
                                           {"user": "card-2002", "profile": "1d", "state": "running-active"},
                                           {"user": "card-2003", "profile": "1h", "state": "used"},
                                           {"user": "card-2003", "profile": "1w", "state": "waiting"},
                                           {"user": "card-2004", "profile": "1d", "state": "used"}]}"""
    )

    @Test
    fun postsTheExpiredV7Users() {
        val router = MonitorRuns.start(app, SubscriptionMonitorWorker::class.java)
        MonitorRuns.switchOn(AppPreferences.notifEnabledKey, AppPreferences.subscriptionMonitorKey)

        MonitorRuns.runOnce(app, SubscriptionMonitorWorker::class.java)
        // Nothing was sent under the v6 path, so this run used only the v7 endpoints.
        assertTrue(app.sent("/tool/user-manager").isEmpty())
        assertEquals("2 users have expired\ncard-2001، card-2004", MonitorRuns.saved(router.id).single().body)
    }
}
