/*
 * Checks FirewallShadowing.isRuleShadowed, ConfigIssues.createIssue and parseRouterVersion.
 * isRuleShadowed takes an earlier and a later firewall rule as field maps. It answers true or
 * false, or null when the pair cannot be compared. createIssue turns an issue code, a namespace
 * and a record row into the section where the finding is fixed, related sections, an object id and
 * labelled text.
 */
package diagnostics

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Rules of the read-only diagnosis: firewall rule shadowing, where a finding is fixed, version text. */
class DiagnosticsRulesTest {

    /**
     * The defaults describe an enabled, static, valid forward drop rule. Pairs passed in replace
     * them, because later pairs win in a map plus, and removing a key with minus leaves that flag
     * unread.
     */
    private fun rule(vararg fields: Pair<String, String>) =
        mapOf("chain" to "forward", "action" to "drop", "disabled" to "false", "dynamic" to "false", "invalid" to "false") + fields

    @Test
    fun laterRuleIsShadowedOnlyWhenEveryMatcherIsCovered() {
        // The earlier rule covers a /8 network, tcp and ports 1 to 1024. A single host inside that
        // network with ports 80 and 443 is fully covered.
        val broad = rule("src-address" to "10.0.0.0/8", "protocol" to "tcp", "dst-port" to "1-1024")
        // Narrower address and port inside the earlier rule's: shadowed.
        assertEquals(true, FirewallShadowing.isRuleShadowed(broad, rule("src-address" to "10.1.2.3", "protocol" to "tcp", "dst-port" to "80,443")))
        // An earlier rule without a matcher covers any value of it.
        assertEquals(true, FirewallShadowing.isRuleShadowed(rule(), rule("in-interface" to "ether2")))
        // A port outside the range, another chain, or an address outside the network: not shadowed.
        assertEquals(false, FirewallShadowing.isRuleShadowed(broad, rule("src-address" to "10.1.2.3", "protocol" to "tcp", "dst-port" to "8080")))
        // Port 8080 is above 1024, the input chain differs from forward, and the third host lies
        // outside the /8 network.
        assertEquals(false, FirewallShadowing.isRuleShadowed(broad, rule("src-address" to "10.1.2.3", "chain" to "input")))
        assertEquals(false, FirewallShadowing.isRuleShadowed(broad, rule("src-address" to "192.168.1.1", "protocol" to "tcp")))
        // Connection states: the later rule's states must all be among the earlier one's.
        assertEquals(true, FirewallShadowing.isRuleShadowed(rule("connection-state" to "established,related"), rule("connection-state" to "established")))
        assertEquals(false, FirewallShadowing.isRuleShadowed(rule("connection-state" to "established"), rule("connection-state" to "established,new")))
    }

    @Test
    fun undecidableRulesGiveNoAnswer() {
        // Negated matchers, unknown matchers, a disabled or unread flag, a jump action, or ports
        // without tcp/udp cannot be compared.
        assertNull(FirewallShadowing.isRuleShadowed(rule("src-address" to "!10.0.0.0/8"), rule()))
        assertNull(FirewallShadowing.isRuleShadowed(rule("src-address-list" to "blocked"), rule()))
        assertNull(FirewallShadowing.isRuleShadowed(rule("disabled" to "true"), rule()))
        assertNull(FirewallShadowing.isRuleShadowed(rule() - "dynamic", rule()))
        assertNull(FirewallShadowing.isRuleShadowed(rule("action" to "jump"), rule()))
        assertNull(FirewallShadowing.isRuleShadowed(rule("dst-port" to "80"), rule()))
        // An IPv6 network in the later rule also gives null, so IPv6 addresses are not compared.
        assertNull(FirewallShadowing.isRuleShadowed(rule(), rule("src-address" to "2001:db8::/32")))
    }

    @Test
    fun issuesPointAtTheirWinboxSection() {
        val row = mapOf(".id" to "*1A", "name" to "guest\u202E", "interface" to "bridge1", "chain" to "forward",
            "action" to "drop", "protocol" to "tcp")
        // DHCP_POOL in the dhcp namespace gives the DHCP server section, with the pool as a
        // related section, and the .id value becomes objectId.
        val issue = ConfigIssues.createIssue("DHCP_POOL", "dhcp", row)!!
        assertEquals("IP → DHCP Server → DHCP", issue.section)
        assertEquals(listOf("IP → Pool"), issue.relatedSections)
        assertEquals("*1A", issue.objectId)
        // At most two labelled values, bidirectional marks stripped.
        assertEquals("العنصر: guest • الواجهة: bridge1", issue.title)
        // The title shows the name and interface, and the detail shows the action and protocol.
        // Each value has an Arabic label, values are joined by a bullet, and chain appears in
        // neither.
        assertEquals("الإجراء: drop • البروتوكول: tcp", issue.detail)

        // Shared codes depend on the namespace; record-wide codes carry no id; unknown codes give nothing.
        assertEquals("IP → Firewall → NAT", ConfigIssues.createIssue("FIREWALL_INVALID", "nat", row)!!.section)
        // FIREWALL_INVALID resolves for nat but not for queues, so the code alone does not decide
        // the section.
        assertNull(ConfigIssues.createIssue("FIREWALL_INVALID", "queues", row))
        assertNull(ConfigIssues.createIssue("RESOURCE_PRESSURE", "resource", row)!!.objectId)
        assertNull(ConfigIssues.createIssue("NOT_A_CODE", "dhcp", row))
    }

    @Test
    fun routerVersionIsReadFromTheStartOfTheText() {
        // Only the leading numbers are read, and a missing patch becomes 0. Text with no leading
        // number, or null, gives null.
        assertEquals(RouterVersion(7, 14, 3), parseRouterVersion("7.14.3 (stable)"))
        assertEquals(RouterVersion(6, 49, 0), parseRouterVersion("6.49"))
        assertNull(parseRouterVersion("stable"))
        assertNull(parseRouterVersion(null))
    }
}
