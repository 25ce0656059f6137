/*
 * Each step goes through MonitorRuns, and the order matters. start must come first so that a
 * router is saved and the worker is scheduled, and the switches must be on before either run. The
 * router is stopped between the two runs so that the first run shows the quiet case.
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
import org.robolectric.Shadows.shadowOf

/**
 * Router connectivity alerts: the start schedules the monitor; a run while the saved router answers
 * stays quiet, and once it stops answering a run posts and logs an alert whose tap (carrying that router's id) opens the notification center.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class RouterMonitorWorkerTest {
    @get:Rule
    val app = AppUnderTest(pro = true)

    @Test
    fun alertsWhenTheSavedRouterStopsAnswering() {
        val router = MonitorRuns.start(app, RouterMonitorWorker::class.java)
        // Notifications and router status alerts on, as the notification settings save them.
        MonitorRuns.switchOn(AppPreferences.notifEnabledKey, AppPreferences.routerConnectivityNotifKey)

        MonitorRuns.runOnce(app, RouterMonitorWorker::class.java)
        assertTrue(MonitorRuns.posted(router.id).isEmpty())

        app.router.stop()
        MonitorRuns.runOnce(app, RouterMonitorWorker::class.java)
        // single fails if the second run posted more than one alert, or if the first run had
        // posted one that is still showing.
        val alert = MonitorRuns.posted(router.id).single()
        assertEquals("[Stand-in] Router unreachable", MonitorRuns.title(alert))
        assertEquals(router.id, MonitorRuns.tapRouterId(alert))
        val entry = MonitorRuns.saved(router.id).single()
        assertEquals("router_connectivity", entry.category)
        assertEquals("Stand-in cannot be reached: 127.0.0.1", entry.body)

        // The tap opens the notification center, which lists the alert.
        app.newIntent(shadowOf(alert.contentIntent).savedIntent)
        app.waitForText("Stand-in cannot be reached: 127.0.0.1")
    }
}
