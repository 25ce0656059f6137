/*
 * Checks that HostnameValidator.normalizeHost returns a trimmed, lower-cased host or null. Names
 * and IPv4 addresses pass, and bracketed IPv6 loses its brackets. Null, blank, spaced,
 * delimiter-bearing, over-long and host:port input is refused.
 */
package app.validation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HostnameValidatorTest {

    @Test
    fun hostsAreNormalisedOrRejected() {
        assertEquals("router.example.com", HostnameValidator.normalizeHost("  Router.Example.COM "))
        assertEquals("192.168.88.1", HostnameValidator.normalizeHost("192.168.88.1"))
        assertEquals("fe80::1", HostnameValidator.normalizeHost("[fe80::1]"))
        assertNull(HostnameValidator.normalizeHost(null))
        assertNull(HostnameValidator.normalizeHost("   "))
        assertNull(HostnameValidator.normalizeHost("my router"))
        // Delimiters would make a URL parser read part of the text as path, user or query.
        for (bad in listOf("host/path", "user@host", "host?x=1", "host#frag", "a\\b")) {
            // The input itself is the assertion message, so a failure names the delimiter that got
            // through.
            assertNull(bad, HostnameValidator.normalizeHost(bad))
        }
        // A 254-character name is refused; DNS caps a hostname's text form at 253 characters.
        assertNull(HostnameValidator.normalizeHost("a".repeat(254)))
        // A port is not part of a host: the colon makes it an invalid IPv6 literal.
        assertNull(HostnameValidator.normalizeHost("router:8728"))
    }
}
