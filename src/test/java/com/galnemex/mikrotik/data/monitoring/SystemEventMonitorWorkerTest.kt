/*
 * Chooses the router's alert categories directly in routerPrefsStore instead of through
 * MonitorRuns.switchOn. It then runs the worker once and expects only the failed-login log line to
 * become a security alert.
 */
package com.galnemex.mikrotik.data.monitoring

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import com.galnemex.mikrotik.data.monitoring.MonitorRuns.context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * System event alerts: with security chosen for the router (as the notification settings store it,
 * per router), a run reads the router's log and posts and logs a security alert with the failed login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class SystemEventMonitorWorkerTest {
    /**
     * Of the two log lines, only the second has the error and critical topics and a login failure.
     * The info line about the lease produces nothing, which the single calls below rely on.
     */
    @get:Rule
    val app = AppUnderTest(
        """{"/log": [{"time": "10:00:01", "topics": "system,info", "message": "dhcp lease renewed"},
                     {"time": "10:00:02", "topics": "system,error,critical", "message": "login failure for user root from 10.0.0.9 via ssh"}]}"""
    )

    @Test
    fun postsASecurityAlertFromTheRouterLog() {
        val router = MonitorRuns.start(app, SystemEventMonitorWorker::class.java)
        // Categories are keyed by the router's serial number when it has one, otherwise by its id.
        runBlocking { context.container.routerPrefsStore.setValidCategories(router.serialNumber ?: router.id, setOf("security")) }

        MonitorRuns.runOnce(app, SystemEventMonitorWorker::class.java)
        assertTrue(app.sent("/log/print").isNotEmpty())
        val alert = MonitorRuns.posted(router.id).single()
        assertEquals("[Stand-in] Security alert", MonitorRuns.title(alert))
        assertEquals(router.id, MonitorRuns.tapRouterId(alert))
        val entry = MonitorRuns.saved(router.id).single()
        assertEquals("security", entry.category)
        assertEquals("login failure for user root from 10.0.0.9 via ssh", entry.body)
    }
}
