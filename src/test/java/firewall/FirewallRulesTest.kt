/*
 * Tests FirewallViewModel without the UI. It covers how a RuleForm becomes the map of fields
 * written to the router, how a copied rule loses its router-side fields and gains a labelled
 * comment, how the stored subscription plan gates bulk actions, and how row selection behaves.
 * Each view model reads its plan from a preferences DataStore created in a fresh temporary folder,
 * so every viewModel call starts with only the plan the test wrote.
 */
package firewall

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.mikrotik.api.MikroTikService
import app.mikrotik.api.RouterOsApiSession
import app.settings2.MikrotikPrefs
import app.settings2.RouterStore
import com.galnemex.mikrotik.R
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rule map sent to the router per table and action, the copy of a rule, and the plan gate on bulk actions. */
@RunWith(RobolectricTestRunner::class)
class FirewallRulesTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * A getter, so each use asks ApplicationProvider again for the Robolectric application
     * context.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    private fun viewModel(plan: String?): FirewallViewModel {
        val store = PreferenceDataStoreFactory.create { File(tmp.newFolder(), "plan.preferences_pb") }
        // A null plan leaves the key unset, which lets the last gate test see how a missing tier
        // is read; runBlocking waits for the edit, so the plan is stored before the view model is
        // built.
        if (plan != null) runBlocking { store.edit { it[MikrotikPrefs.KEY_SUBSCRIPTION_PLAN] = plan } }
        return FirewallViewModel(MikroTikService(RouterOsApiSession(), 0), context, RouterStore(store))
    }

    @Test
    fun ruleMapCarriesOnlyTheFieldsOfItsTableAndAction() {
        val vm = viewModel("pro")
        // The form mixes a NAT-only field into a filter jump rule to show that toRuleMap drops
        // what does not belong to the table.
        val jump = vm.toRuleMap(RuleForm(chain = "forward", action = "jump", jumpTarget = "guests", log = true,
            logPrefix = "fw", connectionState = "new", toAddresses = "10.0.0.1", ruleType = FirewallTab.FILTER))
        assertEquals("guests", jump["jump-target"])
        // Boolean form fields go out as the strings yes and no, not true and false.
        assertEquals("yes", jump["log"])
        assertEquals("new", jump["connection-state"])
        // NAT targets never go out with a filter rule.
        assertFalse("to-addresses" in jump)

        val redirect = vm.toRuleMap(RuleForm(chain = "dstnat", action = "redirect", toAddresses = "10.0.0.9", toPorts = "8080",
            jumpTarget = "x", ruleType = FirewallTab.NAT))
        // redirect takes a port but no address; jump-target only goes with the jump action.
        assertEquals("8080", redirect["to-ports"])
        assertFalse("to-addresses" in redirect)
        assertFalse("jump-target" in redirect)
        assertFalse("connection-state" in redirect)

        // Both new-ttl and new-mss are set, but only the field for the change-ttl action is kept;
        // passthrough false becomes no, and the rule is written enabled with disabled set to no.
        val mangle = vm.toRuleMap(RuleForm(chain = "prerouting", action = "change-ttl", newTtl = "64", newMss = "1400",
            passthrough = false, ruleType = FirewallTab.MANGLE))
        assertEquals("64", mangle["new-ttl"])
        assertFalse("new-mss" in mangle)
        assertEquals("no", mangle["passthrough"])
        assertEquals("no", mangle["disabled"])
    }

    @Test
    fun duplicateDropsRouterFieldsAndLabelsTheComment() {
        val vm = viewModel("pro")
        val label = context.getString(R.string.duplicate_suffix)
        // The .id, bytes, packets and dynamic fields are dropped from the copy, so only chain and
        // comment remain, with the comment followed by a space and the duplicate label.
        val copy = vm.withDuplicateSuffix(mapOf(".id" to "*5", "bytes" to "10", "packets" to "2", "dynamic" to "false",
            "chain" to "input", "comment" to "web"))
        assertEquals(mapOf("chain" to "input", "comment" to "web $label"), copy)
        // A blank comment is not kept as spaces: the copy's comment is only the trimmed label.
        assertEquals(label.trim(), vm.withDuplicateSuffix(mapOf("comment" to "  "))["comment"])
    }

    @Test
    fun bulkActionsNeedAPaidPlan() = runBlocking {
        val free = viewModel("free")
        assertFalse(free.checkProBulk())
        assertEquals(context.getString(R.string.subscription_pro_required_bulk), free.state.value.toastMessage)
        // The upper-case PRO is accepted alongside trial and lifetime.
        for (plan in listOf("trial", "PRO", "lifetime")) assertTrue(plan, viewModel(plan).checkProBulk())
        // No stored tier and no premium flag reads as the free plan.
        assertFalse(viewModel(null).checkProBulk())
    }

    @Test
    fun selectionTogglesAndATabChangeClearsIt() {
        val vm = viewModel("pro")
        vm.toggleSelection("*1")
        vm.toggleSelection("*2")
        // Toggling *1 a second time removes it, which leaves only *2 selected.
        vm.toggleSelection("*1")
        assertEquals(setOf("*2"), vm.state.value.selectedRuleIds)
        vm.requestBulkDeleteRules()
        assertTrue(vm.state.value.bulkDeletePending)
        // Switching to NAT empties the selection, so ids picked on one tab are not carried over to
        // another table's rules.
        vm.selectTab(FirewallTab.NAT)
        assertEquals(FirewallTab.NAT, vm.state.value.selectedTab)
        assertTrue(vm.state.value.selectedRuleIds.isEmpty())
    }
}
