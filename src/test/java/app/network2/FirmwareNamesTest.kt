/*
 * Checks the two helpers called on RouterOsManager itself that name a release package and build
 * its download address, with no router or network involved.
 */
package app.network2

import org.junit.Assert.assertEquals
import org.junit.Test

/** Package names and download addresses of RouterOS releases for the upgrade. */
class FirmwareNamesTest {

    @Test
    fun packageNameCarriesTheArchitectureExceptOnX86() {
        // The architecture follows a dash, so version 7.15.3 on arm64 becomes
        // routeros-7.15.3-arm64.npk; x86_64 and an empty architecture both get the bare name.
        assertEquals("routeros-7.15.3-arm64.npk", RouterOsManager.firmwareFileName("7.15.3", "arm64"))
        assertEquals("routeros-7.15.3-mipsbe.npk", RouterOsManager.firmwareFileName("7.15.3", "mipsbe"))
        assertEquals("routeros-7.15.3.npk", RouterOsManager.firmwareFileName("7.15.3", "x86_64"))
        assertEquals("routeros-7.15.3.npk", RouterOsManager.firmwareFileName("7.15.3", ""))
    }

    @Test
    fun downloadUrlJoinsBaseAndFileWithOneSlash() {
        assertEquals(
            "https://download.mikrotik.com/routeros/7.15.3/routeros-7.15.3-arm.npk",
            RouterOsManager.buildDownloadUrl("https://download.mikrotik.com/routeros/7.15.3/", "routeros-7.15.3-arm.npk"),
        )
        // A base without a trailing slash gets one added, and a base that already ends in one is
        // not doubled.
        assertEquals("https://mirror.example/a/b.npk", RouterOsManager.buildDownloadUrl("https://mirror.example/a", "b.npk"))
    }
}
