/*
 * Tests how RouterOsVersion.parse splits version text and how RouterOsCapabilities.resolve
 * combines a version with the optional state of the User Manager package to give support per
 * capability. Support can be read strictly through isSupported, or through isPotentiallySupported,
 * which also accepts UNKNOWN. An unreadable version or an unchecked package therefore leaves a
 * feature possible instead of ruling it out.
 */
package com.galnemex.mikrotik.data.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RouterOsCapabilitiesTest {

    @Test
    fun versionTextIsParsedIntoAFamily() {
        // The first three numbers become major, minor and patch, and the word in parentheses
        // becomes the qualifier. Text before the number is skipped, and only the major picks the
        // family, so 5.26 gives UNKNOWN.
        val v7 = RouterOsVersion.parse("7.14.2 (stable)")
        assertEquals(7, v7.major)
        assertEquals(14, v7.minor)
        assertEquals(2, v7.patch)
        assertEquals("stable", v7.qualifier)
        assertEquals(RouterOsFamily.V7, v7.family)
        assertEquals(RouterOsFamily.V6, RouterOsVersion.parse("RouterOS v6.49.10").family)
        assertEquals(RouterOsFamily.UNKNOWN, RouterOsVersion.parse("5.26").family)
        // Blank or number-free text gives a null raw value and an unknown version instead of an
        // error.
        val blank = RouterOsVersion.parse("  ")
        assertNull(blank.raw)
        assertFalse(blank.isKnown)
        assertEquals(RouterOsFamily.UNKNOWN, RouterOsVersion.parse("beta build").family)
    }

    @Test
    fun supportFollowsGenerationAndUserManagerPackage() {
        val v6 = RouterOsCapabilities.resolve("6.49.10")
        assertTrue(v6.isSupported(RouterCapability.LEGACY_STATISTICS))
        assertTrue(v6.isSupported(RouterCapability.ROUTER_OS_V7_UPGRADE))
        assertEquals(RouterCapabilitySupport.UNSUPPORTED, v6.support(RouterCapability.MODERN_EXTRA_SETTINGS))
        // Package not checked yet: the user manager is only possibly there.
        assertEquals(RouterCapabilitySupport.UNKNOWN, v6.support(RouterCapability.LEGACY_USER_MANAGER))
        assertTrue(v6.isPotentiallySupported(RouterCapability.LEGACY_USER_MANAGER))

        val v7WithPackage = RouterOsCapabilities.resolve("7.15", userManagerPackageInstalled = true)
        assertTrue(v7WithPackage.isSupported(RouterCapability.MODERN_USER_MANAGER))
        assertEquals(RouterCapabilitySupport.UNSUPPORTED, v7WithPackage.support(RouterCapability.LEGACY_USER_MANAGER))

        // When the package is known to be absent on v7, both the modern User Manager and the
        // package capability are UNSUPPORTED, not UNKNOWN.
        val v7WithoutPackage = RouterOsCapabilities.resolve("7.15", userManagerPackageInstalled = false)
        assertEquals(RouterCapabilitySupport.UNSUPPORTED, v7WithoutPackage.support(RouterCapability.MODERN_USER_MANAGER))
        assertEquals(RouterCapabilitySupport.UNSUPPORTED, v7WithoutPackage.support(RouterCapability.USER_MANAGER_PACKAGE))

        // An unreadable version never rules a generation feature out.
        val unknown = RouterOsCapabilities.resolve(null)
        assertEquals(RouterCapabilitySupport.UNKNOWN, unknown.support(RouterCapability.MODERN_STATISTICS))
        assertTrue(unknown.isPotentiallySupported(RouterCapability.LEGACY_EXTRA_SETTINGS))
    }
}
