/*
 * Calls SyncWorker's text parsers directly on strings and maps; the worker's session is never
 * connected, since none of these calls reaches a router.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** How router text values are read: byte sizes, gateways, addresses and flags. */
class SyncWorkerParsingTest {

    private val worker = SyncWorker(RouterOsApiSession())

    @Test
    fun readsByteSizes() {
        // MiB uses 1024, so 1.5MiB is 1.5 × 1048576 = 1572864, but kb uses 1000, so 2kb is 2000.
        assertEquals(1_572_864L, worker.parseByteSize("1.5MiB"))
        assertEquals(2_000L, worker.parseByteSize("2kb"))
        assertEquals(512L, worker.parseByteSize("512"))
        // Not a number with a unit: only its digits count; an unknown unit is plain bytes.
        assertEquals(12_345L, worker.parseByteSize("12,345"))
        assertEquals(7L, worker.parseByteSize("7 parsecs"))
        // Blank text or text with no digits gives null.
        assertNull(worker.parseByteSize("  "))
        assertNull(worker.parseByteSize("none"))
    }

    @Test
    fun readsGatewaysAddressesAndFlags() {
        // gateway-status wins over immediate-gw, and its last word is taken even across a double
        // space.
        assertEquals("ether1", worker.parseGateway(mapOf("gateway-status" to "10.0.0.1 reachable via  ether1", "immediate-gw" to "10.0.0.1%ether1")))
        // Without gateway-status the immediate gateway is used with its % removed; routing-mark is
        // the last fallback, and no key gives null.
        assertEquals("10.0.0.1ether1", worker.parseGateway(mapOf("immediate-gw" to "10.0.0.1%ether1")))
        assertEquals("main", worker.parseGateway(mapOf("routing-mark" to "main")))
        assertNull(worker.parseGateway(emptyMap()))

        // Only the first comma-separated address is kept, trimmed and cut at %; separators alone
        // give null.
        assertEquals("10.0.0.5", worker.cleanAddress(" 10.0.0.5%bridge, 10.0.0.6"))
        assertNull(worker.cleanAddress(" ; "))
        assertTrue(worker.isIpv4Address(" 192.168.88.1 "))
        assertFalse(worker.isIpv4Address("192.168.88"))

        // parseBooleanFlag reads a capitalised Running as true and no as false but leaves disabled
        // undecided; parseEnabledFlag reads disabled as false and null as unknown.
        assertEquals(true, worker.parseBooleanFlag("Running"))
        assertEquals(false, worker.parseBooleanFlag("no"))
        assertNull(worker.parseBooleanFlag("disabled"))
        assertEquals(false, worker.parseEnabledFlag("disabled"))
        assertNull(worker.parseEnabledFlag(null))
    }
}
