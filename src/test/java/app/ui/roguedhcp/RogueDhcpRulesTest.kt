/*
 * Checks how RogueDhcpViewModel turns its state into a request, and how
 * MikroTikService.buildTelegramScript turns that request into the router's alert script. The test
 * edits the state flow directly, calls buildRequest after each change, then feeds the result to
 * the script builder and to the preview.
 */
package app.ui.roguedhcp

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.mikrotik.api.MikroTikService
import app.mikrotik.api.RouterOsApiSession
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the rogue DHCP settings become the alert script the router runs when a rogue server answers. */
@RunWith(RobolectricTestRunner::class)
class RogueDhcpRulesTest {
    /**
     * This is a getter, so each use asks the test application for its context again.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun blockModeAndTelegramSettingsShapeTheAlertScript() {
        // Only the view model's state, buildRequest and previewScript are used here; the service
        // object just satisfies the constructor.
        val vm = RogueDhcpViewModel(context, MikroTikService(RouterOsApiSession(), 0))
        // The state is a MutableStateFlow, so update replaces it with a copy and buildRequest then
        // reads the new values.
        vm.state.update {
            it.copy(monitoredInterface = "bridge1", blockMode = ListItemData.MAC_ONLY, enableTelegram = true,
                botToken = "123456:ABCdefGhIJKlmnOPQ", chatId = "-1001234")
        }
        // MAC_ONLY maps to blockByMac true and blockByIpRange false; IP_RANGE_ONLY is the reverse,
        // and MAC_AND_IP sets both.
        val macOnly = vm.buildRequest()
        assertEquals("bridge1", macOnly.monitoredInterface)
        assertTrue(macOnly.blockByMac)
        assertFalse(macOnly.blockByIpRange)

        vm.state.update { it.copy(blockMode = ListItemData.IP_RANGE_ONLY) }
        assertFalse(vm.buildRequest().blockByMac)
        assertTrue(vm.buildRequest().blockByIpRange)

        vm.state.update { it.copy(blockMode = ListItemData.MAC_AND_IP) }
        val both = vm.buildRequest()
        assertTrue(both.blockByMac && both.blockByIpRange)

        // The script reads the alert's address, MAC and interface, and marks its blocks so the
        // block list can find them again.
        val script = MikroTikService.buildTelegramScript(both)
        // The Kotlin text "\$\"mac-address\"" is the script fragment $"mac-address", a reference
        // to a variable with a quoted name.
        assertTrue(script.contains("\$\"mac-address\""))
        assertTrue(script.contains("AUTO-BLOCK:"))
        assertTrue(script.contains(":local chatId"))

        // Without Telegram the script holds no bot token or chat id.
        vm.state.update { it.copy(enableTelegram = false) }
        // With Telegram off, the same request builds a script that declares no botToken local.
        assertFalse(MikroTikService.buildTelegramScript(vm.buildRequest()).contains(":local botToken"))

        // The preview shows the script the settings would install, and hides again.
        vm.previewScript(true)
        assertEquals(MikroTikService.buildTelegramScript(vm.buildRequest()), vm.state.value.scriptPreview)
        vm.previewScript(false)
        assertEquals(null, vm.state.value.scriptPreview)
    }
}
