/*
 * Tests the dashboard's diagnostic functions against a StandInRouter reached through a real
 * RouterOsApiSession and SyncWorker. collectDiagnosticReport reads the router, computeHealthScore
 * and healthLabel grade the report, buildDiagRecommendations turns it into advice, and
 * availableDiagnosticFixes with applyDiagnosticFixOn change the router. withRouter gives each test
 * a router built from its tables plus shared ping and resolve replies. A fully configured router
 * must score 100 and need no fix; a neglected one must lose the listed points, and after every
 * offered fix is applied a fresh report must offer none.
 */
package app.dashboard

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.mikrotik.api.RouterOsApiSession
import app.network2.SyncWorker
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.router.StandInRouter

/** The dashboard's health diagnostic against the stand-in router: what it reads, scores, advises and fixes. */
@RunWith(RobolectricTestRunner::class)
class DashboardDiagnosticsTest {

    /**
     * Canned replies shared by both tests: a ping with no loss and one resolved address, so the
     * gateway and DNS probes succeed.
     */
    private val pingAndResolve = """
        "replies": {"/ping": [{"seq":"0","time":"4ms"},{"sent":"3","received":"3","packet-loss":"0"}],
                    "/resolve": [{"address":"159.148.147.196"}]}
    """

    /**
     * The finally block closes the session and stops the router even when connecting or the body
     * fails, so each test frees its port.
     */
    private fun <T> withRouter(tables: String, body: suspend (StandInRouter, RouterOsApiSession) -> T): T = runBlocking {
        val router = StandInRouter("""{"user":"admin","password":"pw","tables":{$tables},$pingAndResolve}""").start()
        val session = RouterOsApiSession()
        try {
            session.connect(MikroTikCredentials(host = "127.0.0.1", port = router.port, username = "admin", password = "pw"))
            body(router, session)
        } finally {
            session.forceClose()
            router.stop()
        }
    }

    @Test
    fun healthyRouterScoresFullAndNeedsNoFix() = withRouter(
        """
        "/system/resource": {"version":"7.14.2","board-name":"hAP ax2","cpu-load":"5","total-memory":"1000","free-memory":"600",
                             "total-hdd-space":"1000","free-hdd-space":"800"},
        "/system/routerboard": {"current-firmware":"7.14.2","upgrade-firmware":"7.14.2","serial-number":"HF1"},
        "/ip/firewall/filter": [{"chain":"input","action":"drop","disabled":"false"},
                                {"chain":"forward","action":"drop","connection-state":"invalid"}],
        "/ip/dns": {"servers":"1.1.1.1","allow-remote-requests":"false"},
        "/system/ntp/client": {"enabled":"true"},
        "/ip/route": [{"dst-address":"0.0.0.0/0","gateway":"192.168.1.1","immediate-gw":"192.168.1.1%ether1","active":"true","distance":"1"}],
        "/ip/service": [{"name":"winbox","disabled":"false","address":"192.168.88.0/24"},{"name":"telnet","disabled":"true","address":""}],
        "/ip/address": [{"address":"192.168.88.1/24","interface":"bridge"}]
        """,
    ) { _, session ->
        val report = collectDiagnosticReport(session, SyncWorker(session)) {}
        // The WAN interface is the name after the percent sign in immediate-gw, here ether1.
        assertEquals("192.168.1.1", report.defaultRouteGateway)
        assertEquals("ether1", report.primaryWanInterface)
        assertTrue(report.gatewayPing!!.reachable)
        assertTrue(report.dnsResolveProbe!!.success)
        assertFalse(report.firmwareNeedsUpgrade)
        // Full marks need current firmware, an invalid-state drop rule, NTP on, remote DNS off and
        // no risky or exposed service: telnet is disabled and winbox is limited to one subnet.
        assertEquals(100, computeHealthScore(report))
        assertEquals(emptyList<String>(), availableDiagnosticFixes(report))
    }

    @Test
    fun neglectedRouterLosesPointsGetsAdviceAndFixes() = withRouter(
        """
        "/system/resource": {"version":"7.14.2","cpu-load":"60","total-memory":"1000","free-memory":"600",
                             "total-hdd-space":"1000","free-hdd-space":"300"},
        "/system/routerboard": {"current-firmware":"7.10","upgrade-firmware":"7.14.2"},
        "/ip/firewall/filter": [{"chain":"input","action":"drop","disabled":"false"}],
        "/ip/dns": {"servers":"8.8.8.8","allow-remote-requests":"true"},
        "/system/ntp/client": {"enabled":"false"},
        "/ip/route": [{"dst-address":"0.0.0.0/0","gateway":"192.168.1.1","active":"true","distance":"1"}],
        "/ip/service": [{"name":"telnet","disabled":"false","address":""},{"name":"ssh","disabled":"true","address":""}],
        "/ip/address": [{"address":"10.0.0.1/24","interface":"ether2"}]
        """,
    ) { router, session ->
        val repository = SyncWorker(session)
        val report = collectDiagnosticReport(session, repository) {}
        // current-firmware is older than upgrade-firmware, so an upgrade is due.
        assertTrue(report.firmwareNeedsUpgrade)
        // Only enabled services count as risky, so the disabled ssh is not listed, and telnet's
        // empty address counts as bound to all.
        assertEquals(listOf("telnet"), report.riskyEnabledServices)
        assertEquals(listOf("telnet"), report.managementServicesBoundToAll)
        // The only filter rule has no invalid connection-state match.
        assertEquals(0, report.firewallInvalidDropCount)
        // 100 - cpu 8 - disk 5 - firmware 5 - no invalid drop 5 - ntp 3 - open dns 3 - risky 3 - exposed 4
        assertEquals(64, computeHealthScore(report))
        // 64 falls in the band from 50 to 69, which gives dashboard_115.
        assertEquals(R.string.dashboard_115, healthLabel(64))

        val context = ApplicationProvider.getApplicationContext<Context>()
        val advice = buildDiagRecommendations(context, report)
        assertTrue(context.getString(R.string.dashboard_diag_rec_enable_ntp) in advice.security)
        assertTrue(context.getString(R.string.dashboard_diag_rec_secure_services) in advice.security)
        assertTrue(context.getString(R.string.dashboard_diag_rec_add_invalid_drop) in advice.connectivity)

        // The fixes come in this order, and each is applied with the same first report.
        assertEquals(listOf("ntp", "dns_remote", "firewall", "services"), availableDiagnosticFixes(report))
        for (fix in availableDiagnosticFixes(report)) applyDiagnosticFixOn(session, repository, fix, report)
        // The NTP and DNS fixes write yes and no, while telnet's disabled flag is set to true.
        assertEquals("yes", router.table("/system/ntp/client").single()["enabled"])
        assertEquals("no", router.table("/ip/dns").single()["allow-remote-requests"])
        assertEquals("true", router.table("/ip/service").first { it["name"] == "telnet" }["disabled"])
        assertTrue(router.table("/ip/firewall/filter").any { it["connection-state"] == "invalid" && it["action"] == "drop" })

        // After the fixes the same router offers none of them again.
        val again = collectDiagnosticReport(session, repository) {}
        assertEquals(emptyList<String>(), availableDiagnosticFixes(again))
    }
}
