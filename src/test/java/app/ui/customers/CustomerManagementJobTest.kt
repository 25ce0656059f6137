/*
 * Drives the Accounting screen through the UI and checks the results in the app's database through
 * the application container's customerDaoRepository. Every test starts with addCustomer, which
 * launches the app and saves a customer through the add dialog. Saves complete asynchronously, so
 * the tests poll the repository's flows, taking the first emission with runBlocking. Buttons
 * without labels are found in the Compose semantics tree by clickability, missing text and bounds.
 */
package app.ui.customers

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.TestGalnemexApplication
import com.galnemex.mikrotik.data.db.LedgerDirection
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Accounting: Cards, Accounting adds a customer (stored in the app's database and listed) and records a payment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class CustomerManagementJobTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun addsACustomerAndListsIt() {
        addCustomer("Carol Haddad", "0791234567")

        val container = ApplicationProvider.getApplicationContext<GalnemexApplication>().container
        // Each poll reads a fresh first emission, so the wait ends as soon as the saved row
        // reaches the database.
        app.waitUntil("the customer stored") {
            runBlocking { container.customerDaoRepository.observeActiveCustomers().first() }.any { it.name == "Carol Haddad" }
        }
        // single fails on a duplicate name, so one save must store exactly one row.
        val stored = runBlocking { container.customerDaoRepository.observeActiveCustomers().first() }.single { it.name == "Carol Haddad" }
        assertEquals("0791234567", stored.phone)

        // A saved customer opens; back shows the list with the customer in it.
        // The saved customer opens (a narrow screen shows one pane); the top bar's arrow goes back to the list.
        app.waitForText("Record payment")
        // The message lists every screen text, which shows what was on screen if the phone is
        // missing.
        assertTrue(app.texts().toString(), "0791234567" in app.texts())
        ComposeTestSupport.performClick(topLeftArrow())
        app.waitForText("Name or phone")
        app.waitForText("Carol Haddad")
    }

    @Test
    fun recordsAPaymentForTheOpenCustomer() {
        addCustomer("Omar Saleh")
        app.waitForText("Record payment")

        // The payment dialog's save records a CREDIT in the shown currency and says so.
        app.click("Record payment")
        app.waitForText("Amount")
        app.type("Amount", "12.50")
        app.type("Description", "cash")
        app.click("OK", last = true)
        val dao = ApplicationProvider.getApplicationContext<GalnemexApplication>().container.customerDaoRepository.dao
        app.waitUntil("the payment stored") { runBlocking { dao.observeAllLedgerEntries().first() }.isNotEmpty() }
        val entry = runBlocking { dao.observeAllLedgerEntries().first() }.single()
        assertEquals(LedgerDirection.CREDIT, entry.direction)
        // A worked example: at scale 2, "12.50" moves two places to 1250 minor units. The expected
        // value uses the stored scale, so the check holds whatever scale the shown currency has.
        assertEquals(BigDecimal("12.50").movePointRight(entry.currencyScale).toLong(), entry.amountMinor)
        app.waitForText("Saved")
    }

    @Test
    fun editingACustomerKeepsItsCreationTime() {
        addCustomer("Lina Aziz", "0791111111")
        app.waitForText("Record payment")
        val repository = ApplicationProvider.getApplicationContext<GalnemexApplication>().container.customerDaoRepository
        fun stored() = runBlocking { repository.observeActiveCustomers().first() }.single { it.name == "Lina Aziz" }
        // The sleep puts at least 20 ms between creation and edit. A createdAt rewritten by the
        // edit would then differ from the captured value.
        val createdAt = stored().createdAt
        Thread.sleep(20)

        // The header's menu (the text-less button beside the phone) edits the customer.
        val phone = ComposeTestSupport.allNodes(app.activity).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "0791111111" }
        }.boundsInRoot
        // Candidates are clickable nodes with no text whose vertical span overlaps the phone row,
        // widened 64 px upward. The rightmost of them is taken as the menu.
        ComposeTestSupport.performClick(
            ComposeTestSupport.allNodes(app.activity).filter { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text) == null &&
                    n.boundsInRoot.top < phone.bottom && n.boundsInRoot.bottom > phone.top - 64f
            }.maxBy { it.boundsInRoot.left }
        )
        app.click("Edit customer")
        app.waitForText("Customer name")
        app.type("Phone", "0792222222")
        app.click("OK")
        app.waitUntil("the edit stored") { stored().phone == "0792222222" }
        assertEquals(createdAt, stored().createdAt)
    }

    /** Opens Accounting with no customers and saves a new one through the add dialog. */
    private fun addCustomer(name: String, phone: String? = null) {
        app.launch()
        app.open("Cards", "Accounting")
        // The empty-state text confirms both that the list has loaded and that the test starts
        // with no customers.
        app.waitForText("No customers yet")
        // The extended button's label is hidden from the merged tree (it collapses while saving).
        clickButtonLabelled("Add customer")
        app.waitForText("Customer name")
        app.type("Customer name", name)
        // With no phone given, the field is left as the dialog shows it.
        if (phone != null) app.type("Phone", phone)
        app.click("OK")
    }

    /**
     * Searches the unmerged tree depth-first and returns the first clickable node whose own text,
     * or any descendant's text, equals the label. The descendant check is needed because the label
     * lies below the clickable node. When nothing matches, the error lists the screen texts.
     */
    private fun clickButtonLabelled(label: String) {
        val root = ComposeTestSupport.root(app.activity).semanticsOwner.unmergedRootSemanticsNode
        fun hasLabel(n: SemanticsNode): Boolean =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } || n.children.any(::hasLabel)
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.OnClick) != null && hasLabel(n)) n else n.children.firstNotNullOfOrNull(::find)
        ComposeTestSupport.performClick(find(root) ?: error("no button '$label'; texts: ${app.texts()}"))
    }

    /** The top bar's navigation icon: the clickable node without text at the screen's top-left. */
    private fun topLeftArrow(): SemanticsNode =
        ComposeTestSupport.allNodes(app.activity).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text) == null &&
                n.boundsInRoot.top < 64f && n.boundsInRoot.left < 56f
        }
}
