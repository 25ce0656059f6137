/*
 * Tests how access-point records get a single identity from their MAC and IP addresses. Addresses
 * are first normalised or rejected. DeviceIdentity then picks an id and matches or merges two
 * identities. DeviceIdentityIndex uses that to fold records of one device into a single entry and
 * to move an IP that another MAC takes over. DeviceIdentityMap is a map view whose key removals
 * reach that index.
 */
package com.galnemex.mikrotik.data.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DeviceIdentityTest {

    @Test
    fun addressesAreNormalisedOrRejected() {
        assertEquals("AA:BB:CC:DD:EE:FF", DeviceIdentity.normalizeMac("aa-bb-cc-dd-ee-ff"))
        assertEquals("AA:BB:CC:DD:EE:FF", DeviceIdentity.normalizeMac("AABB.CCDD.EEFF"))
        assertNull(DeviceIdentity.normalizeMac("00:00:00:00:00:00"))
        assertNull(DeviceIdentity.normalizeMac("GG:BB:CC:DD:EE:FF"))
        assertNull(DeviceIdentity.normalizeMac("AA:BB:CC"))
        // Surrounding spaces and the /24 prefix are dropped; an octet over 255 or only three
        // octets gives null.
        assertEquals("192.168.88.1", DeviceIdentity.normalizeIp(" 192.168.88.1/24 "))
        assertNull(DeviceIdentity.normalizeIp("192.168.88.256"))
        assertNull(DeviceIdentity.normalizeIp("192.168.88"))
        // A lookup key is tried as MAC, then IP, else kept trimmed.
        assertEquals("AA:BB:CC:DD:EE:FF", DeviceIdentity.normalizeLookupKey("aabbccddeeff"))
        assertEquals("10.0.0.1", DeviceIdentity.normalizeLookupKey("10.0.0.1"))
        assertEquals("ap-kitchen", DeviceIdentity.normalizeLookupKey(" ap-kitchen "))
    }

    @Test
    fun identityIdFallsBackToTheSmallestAddress() {
        val explicit = DeviceIdentity.from("dev-1", "aa:bb:cc:dd:ee:02", "10.0.0.5")
        assertEquals("dev-1", explicit.id)
        val fromMac = DeviceIdentity.from(
            deviceId = "unknown",
            macAddress = "aa:bb:cc:dd:ee:02",
            ipAddress = "10.0.0.5",
            knownMacAddresses = setOf("aa:bb:cc:dd:ee:01", "bogus"),
        )
        // The placeholder id "unknown" is not kept: "bogus" is dropped, and the smallest of the
        // remaining normalised MACs (…:01 from the known set, below the record's own …:02) becomes
        // the id.
        assertEquals("AA:BB:CC:DD:EE:01", fromMac.id)
        assertEquals(setOf("AA:BB:CC:DD:EE:01", "AA:BB:CC:DD:EE:02"), fromMac.macAliases)
        // A blank id and an empty MAC leave the IP as the id.
        assertEquals("10.0.0.5", DeviceIdentity.from(" ", "", "10.0.0.5").id)
    }

    @Test
    fun matchingUsesMacsBeforeASharedIp() {
        val a = DeviceIdentity("a", setOf("AA:BB:CC:DD:EE:01"), setOf("10.0.0.5"))
        val sameMac = DeviceIdentity("b", setOf("AA:BB:CC:DD:EE:01"), setOf("10.0.0.9"))
        val otherMacSameIp = DeviceIdentity("c", setOf("AA:BB:CC:DD:EE:02"), setOf("10.0.0.5"))
        val noMacSameIp = DeviceIdentity("d", emptySet(), setOf("10.0.0.5"))
        assertTrue(a.matches(sameMac))
        // Different MACs outweigh a shared IP, while a side with no MACs matches on the IP alone;
        // an equal id matches even with no addresses.
        assertFalse(a.matches(otherMacSameIp))
        assertTrue(a.matches(noMacSameIp))
        assertTrue(a.matches(DeviceIdentity("a")))

        // The receiver's id "c" survives, and the MAC aliases of both sides are unioned.
        val merged = otherMacSameIp.mergedWith(a)
        assertEquals("c", merged.id)
        assertEquals(setOf("AA:BB:CC:DD:EE:01", "AA:BB:CC:DD:EE:02"), merged.macAliases)
        assertEquals(setOf("10.0.0.5"), merged.ipAliases)
        assertEquals(merged.macAliases + merged.ipAliases, merged.legacyKeys)
    }

    @Test
    fun indexFoldsRecordsOfOneDeviceAndMovesAReusedIp() {
        // The merger returns the incoming record, so a later upsert's fields (the hostname here)
        // win.
        val index = DeviceIdentityIndex(merger = { _, incoming -> incoming })
        val first = index.upsert(AccessPointDevice(ipAddress = "10.0.0.5", macAddress = "aa:bb:cc:dd:ee:01", hostname = "old"))
        assertEquals("AA:BB:CC:DD:EE:01", first.deviceId)

        // Same MAC seen at a new address: one entry, both addresses kept as aliases.
        val moved = index.upsert(AccessPointDevice(ipAddress = "10.0.0.6", macAddress = "AA-BB-CC-DD-EE-01", hostname = "new"))
        assertEquals(1, index.values().size)
        assertEquals(first.deviceId, moved.deviceId)
        assertEquals("new", moved.hostname)
        assertEquals(setOf("10.0.0.5", "10.0.0.6"), moved.knownIpAddresses)
        assertEquals(moved, index.get("10.0.0.5"))
        assertEquals(moved, index.get("aa:bb:cc:dd:ee:01"))

        // Another MAC takes 10.0.0.6: a second device, and the first one loses that address.
        val other = index.upsert(AccessPointDevice(ipAddress = "10.0.0.6", macAddress = "aa:bb:cc:dd:ee:02"))
        assertEquals(2, index.values().size)
        // The stable id, the first MAC, still finds the entry after its address changed.
        val firstNow = index.get(first.deviceId)!!
        assertEquals(setOf("10.0.0.5"), firstNow.knownIpAddresses)
        assertEquals("10.0.0.5", firstNow.ipAddress)
        assertEquals(other, index.get("10.0.0.6"))

        // Removing by MAC returns the entry and also clears its IP alias from lookups.
        assertEquals(firstNow, index.remove("AA:BB:CC:DD:EE:01"))
        assertNull(index.get("10.0.0.5"))
    }

    @Test
    fun mapRemovalsThroughItsKeysReachTheIndex() {
        val map = DeviceIdentityMap { _, incoming -> incoming }
        map["a"] = AccessPointDevice(ipAddress = "10.0.0.5", macAddress = "aa:bb:cc:dd:ee:01")
        map["b"] = AccessPointDevice(ipAddress = "10.0.0.6", macAddress = "aa:bb:cc:dd:ee:02")
        // Removing through the keys view returns true and drops the record from the index, so its
        // IP no longer resolves and the size falls from 2 to 1.
        assertTrue(map.keys.remove("AA:BB:CC:DD:EE:01"))
        assertNull(map["10.0.0.5"])
        assertEquals(1, map.size)
    }
}
