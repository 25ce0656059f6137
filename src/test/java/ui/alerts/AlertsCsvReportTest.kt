/*
 * Builds AlertsUiState values through one helper that fixes everything except the router health,
 * the interfaces and the alerts, then runs buildCsvReport on them. Blank lines are dropped before
 * counting rows. The first test traces one row of each kind, including null metrics and embedded
 * quotes. The second shows that a missing health leaves only the header and the two session rows.
 */
package ui.alerts

import app.network2.InterfaceStatus
import app.network2.RouterHealth
import app.ui.common.ToastType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The CSV export of the alerts screen: six quoted columns per row, health rows only with health. */
class AlertsCsvReportTest {

    /**
     * Fixes the session counts at 3 hotspot and 7 PPPoE, so the sessions rows have known values in
     * both tests.
     */
    private fun state(health: RouterHealth?, interfaces: List<InterfaceStatus>, alerts: List<AlertEvent>) = AlertsUiState(
        isLoading = false,
        health = health,
        interfaces = interfaces,
        activeHotspotCount = 3,
        activePppoeCount = 7,
        alerts = alerts,
        thresholds = AlertThresholds(90, 90, 90, true),
        isMonitoring = false,
        error = null,
        toastMessage = null,
        toastType = ToastType.INFO,
        showThresholdDialog = false,
        sessionExpired = false,
    )

    @Test
    fun rowsAndQuoting() {
        // The 42 is the CPU load checked in the first data row. The null slots become empty
        // values. The board name carries double quotes to test escaping.
        val health = RouterHealth(42, 100L, 400L, null, null, "1d2h", "7.15", "hAP \"ax\"", null, null)
        val csv = buildCsvReport(
            state(
                health,
                listOf(InterfaceStatus("ether1", running = false, disabled = false, txRate = null, rxRate = 5L, type = "ether")),
                listOf(AlertEvent(1000L, AlertType.INTERFACE_DOWN, "ether1 down", AlertSeverity.CRITICAL)),
            )
        ).lines().filter { it.isNotEmpty() }

        assertEquals("section,name,value,severity,type,timestamp", csv[0])
        // Ten health rows, two session rows, one interface row and one alert row follow the header.
        assertEquals(1 + 10 + 2 + 1 + 1, csv.size)
        assertEquals("\"health\",\"cpu_load\",\"42\",\"\",\"\",\"\"", csv[1])
        // A null metric keeps its row with an empty value; embedded quotes are doubled.
        assertTrue(csv.contains("\"health\",\"free_hdd_space\",\"\",\"\",\"\",\"\""))
        assertTrue(csv.contains("\"health\",\"board_name\",\"hAP \"\"ax\"\"\",\"\",\"\",\"\""))
        assertTrue(csv.contains("\"sessions\",\"active_pppoe\",\"7\",\"\",\"\",\"\""))
        // The null txRate is written as tx=0 while rxRate 5 appears as rx=5, and the interface
        // fields are joined with " | ".
        assertTrue(csv.contains("\"interface\",\"ether1\",\"running=false | disabled=false | type=ether | rx=5 | tx=0\",\"\",\"\",\"\""))
        // The alert is the last row: its message as the name, an empty value, then severity, type
        // and the timestamp 1000 as given.
        assertEquals("\"alert\",\"ether1 down\",\"\",\"CRITICAL\",\"INTERFACE_DOWN\",\"1000\"", csv.last())
    }

    @Test
    fun withoutHealthOnlySessionRows() {
        val csv = buildCsvReport(state(null, emptyList(), emptyList())).lines().filter { it.isNotEmpty() }
        // The header plus the two session rows: 1 + 2 = 3.
        assertEquals(3, csv.size)
        assertTrue(csv.none { it.startsWith("\"health\"") })
    }
}
