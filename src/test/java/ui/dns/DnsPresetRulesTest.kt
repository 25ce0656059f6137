/*
 * Checks the DNS preset rules without a screen: how server lists are normalised and compared, when
 * a configuration read from the router matches a preset, and how the DNS settings view model
 * guards preset choice and apply. The view-model test builds the model on an unconnected session
 * and lets queued main-thread work finish. It then writes the state flow directly to reach the
 * applying case and the no-config case.
 */
package ui.dns

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.mikrotik.api.MikroTikService
import app.mikrotik.api.RouterOsApiSession
import app.network2.DnsProviderPreset
import app.network2.RouterDnsConfiguration
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.accesspoints.DnsRules

/** DNS presets: how server lists compare, when a router matches a preset, and preset choice. */
@RunWith(RobolectricTestRunner::class)
class DnsPresetRulesTest {

    /**
     * Builds a configuration that varies only in its static servers and DoH server. Every other
     * field is empty or unset, so matching depends on those two alone.
     */
    private fun config(static: List<String>, doh: String = "") = RouterDnsConfiguration(
        staticServers = static,
        dynamicServers = emptyList(),
        dohServer = doh,
        allowRemoteRequests = null,
        dhcpNetworks = emptyList(),
        pppProfiles = emptyList(),
        clientDnsReadable = true,
    )

    private val cloudflare = DnsProviderPreset("cloudflare", 0, 0, 0, listOf("1.1.1.1", "1.0.0.1"))
    /**
     * This preset lists no servers, which is what lets an empty static list match it.
     */
    private val automatic = DnsProviderPreset("automatic", 0, 0, 0, emptyList())

    @Test
    fun serverListsCompareAsTrimmedLowercaseSets() {
        // Worked example: the four entries trim to two copies of one server, one other server and
        // a blank. The blank is dropped, the copies merge, and the result comes back sorted.
        assertEquals(listOf("1.0.0.1", "1.1.1.1"), DnsRules.normalize(listOf(" 1.1.1.1", "1.0.0.1", "1.1.1.1 ", "")))
        // Case is folded, so a mixed-case host name equals its lowercase form, whatever the list
        // order.
        assertEquals(DnsRules.normalize(listOf("DNS.Example", "9.9.9.9")), DnsRules.normalize(listOf("9.9.9.9", "dns.example")))

        // Matching uses the normalised sets, so reversed order and a leading space still match.
        assertTrue(config(listOf("1.0.0.1", " 1.1.1.1")).matchesPreset(cloudflare))
        // A DoH server in use means no preset matches, and "automatic" needs no static servers.
        assertFalse(config(listOf("1.1.1.1", "1.0.0.1"), doh = "https://dns.example/dns-query").matchesPreset(cloudflare))
        assertTrue(config(emptyList()).matchesPreset(automatic))
        assertFalse(config(listOf("8.8.8.8")).matchesPreset(automatic))
    }

    @Test
    fun presetChoiceIsIgnoredWhileApplyingAndUnknownIdsAreRefused() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val vm = DnsSettingsViewModel(context, MikroTikService(RouterOsApiSession(), 6))
        // Lets the main looper run its pending work, so the preset list is filled before it is
        // read.
        ShadowLooper.idleMainLooper()
        val google = vm.uiStateFlow.value.presets.first { it.presetId == "google" }

        vm.setPreset(google)
        assertEquals("google", vm.uiStateFlow.value.selectedPresetId)

        // An id missing from the model's own preset list is refused, and the earlier choice stays.
        vm.setPreset(DnsProviderPreset("not_listed", 0, 0, 0, listOf("10.0.0.1")))
        assertEquals("google", vm.uiStateFlow.value.selectedPresetId)

        // Setting applying by hand stands for an apply in progress; a choice made during it is
        // dropped.
        vm.uiStateFlow.update { it.copy(applying = true) }
        vm.setPreset(vm.uiStateFlow.value.presets.first { it.presetId == "quad9" })
        assertEquals("google", vm.uiStateFlow.value.selectedPresetId)

        // Without a configuration read from the router there is nothing to apply against.
        vm.uiStateFlow.update { it.copy(applying = false, config = null) }
        // With no configuration, apply returns at once: applying stays false and no result is
        // posted.
        vm.applySelectedPreset()
        assertFalse(vm.uiStateFlow.value.applying)
        assertNull(vm.uiStateFlow.value.result)
    }
}
