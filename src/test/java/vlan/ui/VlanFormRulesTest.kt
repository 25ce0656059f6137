/*
 * Unit checks of VlanViewModel, run under Robolectric for its application context: bulkConfigOf
 * turning the bulk form into a config or null, and how field edits and resetForm change the state.
 * Neither test talks to a router; both work on form state only.
 */
package vlan.ui

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.mikrotik.api.RouterOsApiSession
import app.network2.VlanInterface
import app.network2.VlanManager
import app.session.SessionStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VLAN forms: how the bulk form becomes a request, and what form edits and a reset keep. */
@RunWith(RobolectricTestRunner::class)
class VlanFormRulesTest {

    private fun viewModel() = VlanViewModel(
        ApplicationProvider.getApplicationContext<Context>(),
        VlanManager(RouterOsApiSession()),
        SessionStore(),
    )

    @Test
    fun bulkFormBecomesARequestOnlyWithBothBounds() {
        val vm = viewModel()
        // The form mixes clean, blank, padded and non-numeric inputs so that each field's rule
        // shows in one config.
        val form = VlanUiState(
            bulkVlanFrom = "10", bulkVlanTo = "12", bulkInterface = "ether2",
            bulkIpOctet1 = "20", bulkIpOctet2 = "1", bulkIpLastOctet = "1", bulkIpMask = "24",
            bulkNatOutInterface = " ", bulkMtu = "abc", bulkCommentPrefix = " lab ",
            bulkHotspotProfile = "default", bulkUseNewProfile = false, bulkNewProfileName = "guests",
        )
        val config = vm.bulkConfigOf(form)!!
        assertEquals(10, config.vlanIdFrom)
        assertEquals(12, config.vlanIdTo)
        assertEquals("ether2", config.parentInterface)
        // The third octet is the VLAN id, written as x in the template.
        assertEquals("20.1.x.1/24", config.ipTemplate)
        // A blank NAT interface and a non-numeric MTU each drop to null without failing the whole
        // form.
        assertNull(config.natOutInterface)
        assertNull(config.mtu)
        // The comment prefix is trimmed of spaces.
        assertEquals("lab", config.commentPrefix)
        assertEquals("default", config.hotspotServerProfile)
        assertNull(config.newHotspotProfileName)

        // A new profile replaces the chosen one; a blank new name gives neither.
        val withNew = vm.bulkConfigOf(form.copy(bulkUseNewProfile = true))!!
        assertNull(withNew.hotspotServerProfile)
        assertEquals("guests", withNew.newHotspotProfileName)
        assertNull(vm.bulkConfigOf(form.copy(bulkUseNewProfile = true, bulkNewProfileName = " "))!!.newHotspotProfileName)

        // An empty upper bound, or a lower bound that is not a number as in 1o, gives no config at
        // all, unlike the optional fields.
        assertNull(vm.bulkConfigOf(form.copy(bulkVlanTo = "")))
        assertNull(vm.bulkConfigOf(form.copy(bulkVlanFrom = "1o")))
    }

    @Test
    fun formEditsClearErrorsAndAResetKeepsTheLoadedData() {
        val vm = viewModel()
        val vlan = VlanInterface("*1", "vlan10", 10, "ether1", false, true, null, "1500", null, null, false, null, null, null, null)
        // The writable state is seeded directly and read back through uiState, which must show the
        // same value.
        vm.state.value = VlanUiState(
            vlans = listOf(vlan), interfaces = listOf("ether1"), localComments = mapOf("*1" to "office"),
            error = "old", addError = "bad id", showAddDialog = true, addName = "a", bulkVlanFrom = "5",
        )

        // One edit clears both the add dialog's error and the screen-wide error.
        vm.onAddNameChange("vlan20")
        assertEquals("vlan20", vm.uiState.value.addName)
        assertNull(vm.uiState.value.addError)
        assertNull(vm.uiState.value.error)

        // resetForm keeps what was loaded and the local comments, closes the dialog and puts the
        // form fields back to their defaults, so the bulk lower bound returns from 5 to 100.
        vm.resetForm()
        val s = vm.uiState.value
        assertEquals(listOf(vlan), s.vlans)
        assertEquals(listOf("ether1"), s.interfaces)
        assertEquals(mapOf("*1" to "office"), s.localComments)
        assertFalse(s.showAddDialog)
        assertEquals("", s.addName)
        assertEquals("100", s.bulkVlanFrom)
    }
}
