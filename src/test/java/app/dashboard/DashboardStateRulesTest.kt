/*
 * Tests the pure helpers behind the dashboard's status card: the bounded traffic history, the
 * used-space percentage, the health label bands and the remote-access status line.
 */
package app.dashboard

import com.galnemex.mikrotik.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The status summaries the dashboard derives from its state. */
class DashboardStateRulesTest {

    @Test
    fun trafficHistoryAndDiskShareAreSummarisedForTheStatusCard() {
        var history = emptyList<TrafficPoint>()
        // Points 1 to 35 are appended one at a time; since the first kept is 6, the cap holds 30
        // and points 1 to 5 are dropped.
        for (i in 1..35) history = DashboardViewModel.appendTrafficPoint(history, TrafficPoint(i.toLong(), i * 10L, i.toLong()))
        // Only the newest samples stay, oldest first.
        assertEquals(DashboardViewModel.TRAFFIC_HISTORY_SIZE, history.size)
        assertEquals(6L, history.first().timestampMillis)
        assertEquals(35L, history.last().timestampMillis)

        assertEquals(25, DashboardViewModel.usedPercent(250, 1000))
        // 1 of 3 is 33.3 percent and comes back as 33.
        assertEquals(33, DashboardViewModel.usedPercent(1, 3))
        // More used than the total reads as full; unknown or empty sizes give no share.
        assertEquals(100, DashboardViewModel.usedPercent(1500, 1000))
        assertNull(DashboardViewModel.usedPercent(null, 1000))
        assertNull(DashboardViewModel.usedPercent(10, 0))
    }

    @Test
    fun healthAndRemoteAccessLinesFollowTheState() {
        // Bands: 85 and above gives dashboard_113, 70 to 84 dashboard_114, 50 to 69 dashboard_115,
        // and below 50 dashboard_116.
        assertEquals(R.string.dashboard_113, healthLabel(85))
        assertEquals(R.string.dashboard_114, healthLabel(84))
        assertEquals(R.string.dashboard_114, healthLabel(70))
        assertEquals(R.string.dashboard_115, healthLabel(50))
        assertEquals(R.string.dashboard_116, healthLabel(49))

        val none = DashboardUiState()
        // With nothing installed the line offers the quick description; once installed, the PPP
        // and data-plane flags pick disconnected or path pending.
        assertEquals(R.string.remote_hub_quick_desc, remoteAccessStatusText(none))
        assertEquals(R.string.remote_access_installed, remoteAccessStatusText(none.copy(remoteAccessInstalled = true)))
        assertEquals(
            R.string.remote_access_ppp_disconnected,
            remoteAccessStatusText(none.copy(remoteAccessInstalled = true, remoteAccessPppConnected = false)),
        )
        assertEquals(
            R.string.remote_access_ppp_connected_path_pending,
            remoteAccessStatusText(none.copy(remoteAccessInstalled = true, remoteAccessPppConnected = true, remoteAccessDataPlaneReady = false)),
        )
        // Online wins over everything else.
        assertEquals(
            R.string.remote_access_online,
            remoteAccessStatusText(none.copy(remoteAccessOnline = true, remoteAccessPppConnected = false)),
        )
    }
}
