/*
 * Tests the hotspot rules that need no screen: host sorting by numeric address, CSV export
 * quoting, host keys, the view model's user selection and the plan check that gates bulk actions.
 * viewModel builds a HotspotViewModel on a fresh preference store holding the given plan, an
 * unconnected session and an in-memory database. Each database is recorded so the After hook can
 * close it.
 */
package ui.hotspot

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.mikrotik.api.RouterOsApiSession
import app.network2.CustomerRepository
import app.network2.HotspotApi
import app.network2.HotspotHost
import app.session.SessionStore
import app.settings2.AuditFileStore
import app.settings2.MikrotikPrefs
import app.settings2.RouterStore
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.AppDatabase
import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Hotspot host sorting and export, the bulk selection, and the plan check on bulk actions. */
@RunWith(RobolectricTestRunner::class)
class HotspotRulesTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Only the id, address, MAC and comment vary. The server is always hs1, which both the
     * fallback key and the CSV row show.
     */
    private fun host(id: String?, address: String?, mac: String?, comment: String? = null) =
        HotspotHost(id, mac, address, null, "hs1", null, null, null, null, 10L, 20L, null, null, comment, true, false, null, null, null, emptyMap<String, String>())

    private val databases = mutableListOf<AppDatabase>()

    /**
     * One test can build several view models, each with its own database, so all of them are
     * closed here.
     */
    @After
    fun closeDatabases() = databases.forEach { it.close() }

    private fun viewModel(plan: String?): HotspotViewModel {
        // A new folder on each call keeps each view model's stored plan apart from the others.
        val store = PreferenceDataStoreFactory.create { File(tmp.newFolder(), "plan.preferences_pb") }
        // A null plan leaves the key unset, which gives the no-stored-tier case.
        if (plan != null) runBlocking { store.edit { it[MikrotikPrefs.KEY_SUBSCRIPTION_PLAN] = plan } }
        // Wired as AppContainer wires it: one session, one AuditFileStore shared by HotspotApi and
        // the view model, and the customer repository over the app's Room database (in memory).
        val api = RouterOsApiSession()
        val auditStore = AuditFileStore(context, api, SessionStore())
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build().also { databases += it }
        return HotspotViewModel(HotspotApi(api, auditStore), auditStore, context, RouterStore(store), CustomerRepository(db.customerDao()))
    }

    @Test
    fun hostsSortByNumericAddressAndExportQuotesFields() {
        // Both null and text that is not an address sort after every real address, which is why
        // only the first three are checked.
        val sorted = listOf("10.0.0.10", "bad", "10.0.0.2", null, "9.255.255.255").sortedWith(compareBy { ipToLong(it) })
        // Numeric order, not text order; anything that is not a dotted IPv4 address goes last.
        assertEquals(listOf("9.255.255.255", "10.0.0.2", "10.0.0.10"), sorted.take(3))
        // Three parts is not an IPv4 address, and non-numeric parts are not either: both map to
        // Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, ipToLong("1.2.3"))
        assertEquals(Long.MAX_VALUE, ipToLong("a.b.c.d"))

        // A comment holding a comma and quotes forces quoting: the field is wrapped in quotes and
        // each inner quote is doubled.
        val csv = hostsToCsv(listOf(host("*1", "10.0.0.2", "AA:BB", comment = "desk, \"north\"")))
        val row = csv.lines()[1]
        // The columns run MAC, address, an empty field, then server, and the id comes last.
        assertTrue(row.startsWith("AA:BB,10.0.0.2,,hs1,"))
        assertTrue(row.contains("\"desk, \"\"north\"\"\""))
        assertTrue(row.endsWith(",*1"))

        // Hosts without an id are keyed by server, MAC and address.
        assertEquals("*1", hostKey(host("*1", "10.0.0.2", "AA:BB")))
        // Without an id, the key joins server, MAC and address in that order, separated by a bar.
        assertEquals("hs1|AA:BB|10.0.0.2", hostKey(host(null, "10.0.0.2", "AA:BB")))
    }

    @Test
    fun userSelectionTogglesReplacesAndResets() {
        val vm = viewModel("pro")
        vm.toggleUserSelection("a")
        vm.toggleUserSelection("b")
        // Toggling the same id twice removes it: a was added and then dropped, leaving b.
        vm.toggleUserSelection("a")
        assertEquals(setOf("b"), vm.state.value.selectedUserIds)
        // Setting the selection replaces it whole and drops duplicate ids.
        vm.setUserSelection(listOf("x", "x", "y"))
        assertEquals(setOf("x", "y"), vm.state.value.selectedUserIds)

        // Mid-delete state is forced in so the reset can be seen to clear it.
        vm.uiState.update { it.copy(bulkDeletePending = true, isBulkDeleting = true, bulkDeleteProgress = 3, bulkDeleteTotal = 5) }
        // resetFilter clears the selection and all bulk-delete state as well, not only the filter.
        vm.resetFilter()
        val reset = vm.state.value
        assertEquals(emptySet<String>(), reset.selectedUserIds)
        assertFalse(reset.bulkDeletePending || reset.isBulkDeleting)
        assertEquals(0, reset.bulkDeleteProgress + reset.bulkDeleteTotal)
    }

    @Test
    fun planCheckRefusesBulkActionsOnTheFreePlan() = runBlocking {
        val free = viewModel("free")
        // A refusal also posts the Pro-required toast.
        assertFalse(free.checkSubscriptionAllowed())
        assertEquals(context.getString(R.string.subscription_pro_required_bulk), free.state.value.toastMessage)
        // A refused bulk disable leaves the selection and the progress untouched.
        free.setUserSelection(listOf("*1", "*2"))
        // The action lambda is handed the test's runBlocking scope to run in.
        HotspotActionLambda(free, listOf("*1", "*2"), null, 0).invoke(this)
        assertEquals(setOf("*1", "*2"), free.state.value.selectedUserIds)
        assertFalse(free.state.value.isBulkToggling)
        // No stored tier reads as free too.
        assertFalse(viewModel(null).checkSubscriptionAllowed())

        // Paid tiers pass, whatever their case; then the action runs and reports its counts.
        assertTrue(viewModel("Trial").checkSubscriptionAllowed())
        assertTrue(viewModel("LIFETIME").checkSubscriptionAllowed())
        val pro = viewModel("pro")
        pro.setUserSelection(listOf("*1"))
        HotspotActionLambda(pro, listOf("*1"), null, 0).invoke(this)
        // On Pro the selection is cleared after the action runs, even though its one item failed.
        assertEquals(emptySet<String>(), pro.state.value.selectedUserIds)
        // The router is not connected here, so the one item fails.
        assertEquals(pro.formatBulkResult(R.string.action_disable, CardGeneratorState2(0, 1)), pro.state.value.toastMessage)
    }
}
