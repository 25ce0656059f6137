/*
 * Tests two pure functions used by the login. remoteLoginAllowed gates routers reached through the
 * relay on the plan name. RouterLoginViewModel.parseHostPort turns the address and port fields
 * into a host and port pair, or null.
 */
package app.login

import app.settings2.SavedRouter
import app.subscription.PlanTypes
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Pro gate of remote routers, and the router address of the login form. */
class RemoteLoginGateTest {
    private val credentials = MikroTikCredentials("10.0.0.1", 22005, false, "admin", "pw")
    /**
     * cloudEnabled with a serial makes this the relayed router; local shares its credentials
     * without the flag.
     */
    private val remote = SavedRouter(id = "r1", label = "Office", credentials = credentials, cloudEnabled = true, serialNumber = "HE1234")
    private val local = SavedRouter(id = "r2", label = "Home", credentials = credentials)

    @Test
    fun remoteRoutersNeedAProPlan() {
        // Free, missing and unknown plans are refused for a router reached through the relay.
        assertFalse(remoteLoginAllowed(remote, "free"))
        assertFalse(remoteLoginAllowed(remote, null))
        assertFalse(remoteLoginAllowed(remote, "basic"))
        // Pro, trial and lifetime pass, whatever the case and spacing.
        assertTrue(remoteLoginAllowed(remote, "pro"))
        assertTrue(remoteLoginAllowed(remote, " Trial "))
        assertTrue(remoteLoginAllowed(remote, "LIFETIME"))
        // Local routers and a typed address need no plan.
        assertTrue(remoteLoginAllowed(local, "free"))
        assertTrue(remoteLoginAllowed(null, null))
        // The plan check agrees that free is not Pro.
        assertFalse(PlanTypes.isPro("free"))
    }

    @Test
    fun routerAddressOfTheForm() {
        // Spaces are trimmed, and an empty port field gives 8728.
        assertEquals("192.168.88.1" to 8728, RouterLoginViewModel.parseHostPort(" 192.168.88.1 ", ""))
        // The scheme and trailing slash are dropped, and a port in the address wins over the
        // field.
        assertEquals("router.example" to 8729, RouterLoginViewModel.parseHostPort("https://router.example:8729/", "8728"))
        // Without a port in the address, a numeric port field is used.
        assertEquals("10.1.1.1" to 2000, RouterLoginViewModel.parseHostPort("10.1.1.1", "2000"))
        // A bracketed IPv6 address keeps its colons; a non-numeric suffix is not a port.
        assertEquals("[::1]" to 8728, RouterLoginViewModel.parseHostPort("[::1]", "abc"))
        assertEquals("host:web" to 8728, RouterLoginViewModel.parseHostPort("host:web", ""))
        // Blank input, or a scheme with no host, gives null instead of an address.
        assertNull(RouterLoginViewModel.parseHostPort("   ", "8728"))
        assertNull(RouterLoginViewModel.parseHostPort("http://", "8728"))
    }
}
