/*
 * Unit checks on the parsing and formatting helpers behind the ping screen, with no app or router
 * running: one reply line of the system ping, the router's duration text, and the latency label.
 */
package ui.networktools

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Reply times of the phone's system ping and the router's /ping, as the ping screen counts them. */
class PingRulesTest {

    @Test
    fun systemPingReplyTimes() {
        assertEquals(12.3, NetworkToolsViewModel.parsePingTime("64 bytes from 1.1.1.1: icmp_seq=1 ttl=57 time=12.3 ms")!!, 1e-9)
        // A time given with < still yields its number, so a sub-millisecond bound counts as 0.9.
        assertEquals(0.9, NetworkToolsViewModel.parsePingTime("64 bytes from 10.0.0.1: icmp_seq=1 ttl=64 time<0.9 ms")!!, 1e-9)
        assertNull(NetworkToolsViewModel.parsePingTime("1 packets transmitted, 0 received, 100% packet loss"))
    }

    @Test
    fun routerDurationsInMilliseconds() {
        assertEquals(12.0, NetworkToolsViewModel.parseRouterTime("12ms")!!, 1e-9)
        // Units are summed into milliseconds: 12ms345us is 12 + 0.345 = 12.345, 1s20ms is 1000 +
        // 20 and 850us is 0.85.
        assertEquals(12.345, NetworkToolsViewModel.parseRouterTime("12ms345us")!!, 1e-9)
        assertEquals(1020.0, NetworkToolsViewModel.parseRouterTime("1s20ms")!!, 1e-9)
        assertEquals(0.85, NetworkToolsViewModel.parseRouterTime("850us")!!, 1e-9)
        assertNull(NetworkToolsViewModel.parseRouterTime("timeout"))
    }

    @Test
    fun latencyText() {
        // One decimal is kept, so 12.34 shows as 12.3 ms; a missing time shows a dash.
        assertEquals("12.3 ms", formatLatency(12.34))
        assertEquals("—", formatLatency(null))
    }
}
