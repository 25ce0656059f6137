/*
 * Runs RouterOsManager.discoverFirmwareVersions against VersionPagesServer, whose feed text,
 * changelog page and package files the test sets. The three server addresses come from system
 * properties, so the test points them at that server first and must clear them afterwards.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.servers.VersionPagesServer

/**
 * The RouterOS upgrade's version list, read from the version pages stand-in through the server
 * setting: the LATEST feeds come first, then the changelog's 7.x entries, and only versions whose
 * package for the router's architecture can be downloaded are offered.
 */
class RouterOsVersionsTest {

    @Test
    fun versionsComeFromTheFeedsAndChangelogsAndOnlyDownloadableOnesStay() = runBlocking<Unit> {
        val pages = VersionPagesServer().also { it.start() }
        val names = listOf("versions", "changelogs", "downloads")
        try {
            // Trimming the slash keeps the joined paths from gaining a double slash.
            val base = pages.baseUrl.trimEnd('/')
            System.setProperty("galnemex.server.versions", "$base/routeros")
            System.setProperty("galnemex.server.changelogs", "$base/download/changelogs")
            System.setProperty("galnemex.server.downloads", "$base/routeros")
            // Each LATEST feed holds a version followed by a second number; the "7" feed gives
            // 7.16.1 and "7long" gives 7.15.3.
            pages.setLatest("7", "7.16.1 1730000000")
            pages.setLatest("7long", "7.15.3 1720000000")
            // Changelog entries are found by a wire:key of routeros-<version> and carry their
            // label in the following span; Stable comes back as the stable channel.
            pages.setChangelogs(
                "<div wire:key=\"routeros-7.16\">\n<span>Stable</span>\n</div>\n" +
                    "<div wire:key=\"routeros-6.49.17\">\n<span>Long-term</span>\n</div>\n"
            )
            // Only these two packages exist, four bytes each; any other package is missing, which
            // is how 7.15.3 drops out.
            pages.setFile("/routeros/7.16.1/routeros-7.16.1-arm64.npk", ByteArray(4))
            pages.setFile("/routeros/7.16/routeros-7.16-arm64.npk", ByteArray(4))
            // 7.15.3 has no arm64 package and 6.49.17 is not a 7.x release: neither is offered.
            val versions = RouterOsManager(RouterOsApiSession()).discoverFirmwareVersions("arm64")
            // Feed versions come before changelog versions in the result.
            assertEquals(listOf(VersionItem("7.16.1", "stable"), VersionItem("7.16", "stable")), versions)
        } finally {
            // Every property is cleared even when an assertion fails, so the overrides never reach
            // later tests.
            names.forEach { System.clearProperty("galnemex.server.$it") }
            pages.stop()
        }
    }
}
