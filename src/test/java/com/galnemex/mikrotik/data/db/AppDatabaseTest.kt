/*
 * Exercises the Room database with an in-memory AppDatabase for each test, opened before and
 * closed after; the first test instead uses the shared instance from getInstance. The tests cover
 * command audit lookups by router, notification order, unread counts and cutoff deletion, and
 * per-currency ledger summaries that ignore a repeated source operation. They also cover customer
 * archive and restore, accounting settings, traffic bucketing by time window, and manual tree
 * links keyed on router and child. The DAOs are cast to their _Impl classes to call them.
 */
package com.galnemex.mikrotik.data.db

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    }

    @After
    fun close() = db.close()

    @Test
    fun appDatabaseIsOneSharedInstanceOnDisk() = runBlocking {
        // getInstance returns the same object on repeated calls; this test writes to that shared
        // database, not to db.
        val shared = AppDatabase.getInstance(context)
        assertSame(shared, AppDatabase.getInstance(context))
        val dao = shared.commandAuditDao()
        // Adds one reboot entry for r1. getRecent is keyed by router, so r2 gets an empty list.
        dao.insert(CommandAuditEntry(routerId = "r1", command = "/system/reboot", description = "reboot", riskLevel = "HIGH", timestamp = 10L, success = true, resultSummary = "ok"))
        val recent = dao.getRecent("r1")
        assertEquals(1, recent.size)
        assertEquals("/system/reboot", recent[0].command)
        assertTrue(dao.getRecent("r2").isEmpty())
    }

    @Test
    fun notificationsAreListedNewestFirstAndCountedUntilRead() = runBlocking {
        val dao = db.notificationDao() as NotificationDao_Impl
        // insert returns the new row's id, which is kept so this exact entry can be marked read
        // later.
        val older = dao.insert(NotificationEntry(routerId = "r1", routerLabel = "Office", routerHost = "10.0.0.1", category = "cpu", title = "CPU", body = "90%", timestamp = 1_000L))
        dao.insert(NotificationEntry(routerId = "r1", routerLabel = "Office", routerHost = "10.0.0.1", category = "link", title = "Link", body = "down", timestamp = 2_000L))
        dao.insert(NotificationEntry(routerId = "r2", routerLabel = "Shop", routerHost = "10.0.0.2", category = "cpu", title = "CPU", body = "95%", timestamp = 3_000L))

        // All three entries start unread, across both routers.
        assertEquals(3, dao.getUnreadCount().first())
        // Only r1's two entries are returned, newest first: link (2000) before cpu (1000).
        assertEquals(listOf("link", "cpu"), dao.getByRouter("r1").first().map { it.category })
        assertEquals(listOf("r2"), dao.getByRouterAndCategory("r2", "cpu").first().map { it.routerId })

        dao.markAsRead(older)
        assertEquals(2, dao.getUnreadCount().first())
        // Only the marked row turns read, and the unread count drops by exactly one.
        assertTrue(dao.getAll().first().single { it.id == older }.isRead)

        // The cutoff is strict: the entry at 2000 stays.
        dao.deleteOlderThan(2_000L)
        // Newest first: 3000, then 2000; the entry at 1000 is gone.
        assertEquals(listOf(3_000L, 2_000L), dao.getAll().first().map { it.timestamp })
        dao.markAllAsRead()
        assertEquals(0, dao.getUnreadCount().first())
    }

    @Test
    fun ledgerSummariesAndArchivedCustomers() = runBlocking {
        val dao = db.customerDao() as CustomerDao_Impl
        // insertCustomer returns the id that the ledger entries below refer to; baker gets no
        // entries.
        val customerId = dao.insertCustomer(CustomerProfile(name = "Ali"))
        dao.insertCustomer(CustomerProfile(name = "baker"))
        fun entry(amount: Long?, currency: String, scale: Int, direction: LedgerDirection, op: String?) = CustomerLedgerEntry(
            customerId = customerId, amountMinor = amount, currencyLabel = currency, currencyScale = scale,
            direction = direction, entryType = LedgerEntryType.MANUAL_CHARGE, sourceOperationId = op,
        )
        dao.insertLedgerEntry(entry(500, "USD", 2, LedgerDirection.DEBIT, "op-1"))
        dao.insertLedgerEntry(entry(200, "USD", 2, LedgerDirection.CREDIT, "op-2"))
        dao.insertLedgerEntry(entry(1000, "iqd", 0, LedgerDirection.DEBIT, null))
        // An entry with a null amount is stored but left out of the summary sums and count.
        dao.insertLedgerEntry(entry(null, "USD", 2, LedgerDirection.DEBIT, null))
        // A second entry for the same source operation is skipped.
        assertEquals(-1L, dao.insertLedgerEntry(entry(999, "USD", 2, LedgerDirection.DEBIT, "op-1")))
        // The first op-1 entry stays at 500, not 999, and the rejected insert returned -1.
        assertEquals(500L, dao.getLedgerEntryBySourceOperationId("op-1")!!.amountMinor)

        val summaries = dao.observeCustomerLedgerSummaries(customerId).first()
        // For USD, a debit of 500 less a credit of 200 leaves 300. The null-amount entry is not
        // counted, so the last figure is 2, while iqd has its single debit of 1000.
        assertEquals(
            listOf(
                CurrencyLedgerSummary("iqd", 0, 1000, 0, 1000, 1),
                CurrencyLedgerSummary("USD", 2, 500, 200, 300, 2),
            ),
            summaries,
        )
        // Five inserts less the rejected duplicate; the null-amount entry is still listed here.
        assertEquals(5 - 1, dao.observeLedgerEntries(customerId).first().size)

        // Active customers come back by name, Ali before baker.
        assertEquals(listOf("Ali", "baker"), dao.observeActiveCustomers().first().map { it.name })
        // Archiving stamps archivedAt with the given time and removes the customer from the active
        // list; restoring clears archivedAt and stamps updatedAt instead.
        dao.archiveCustomer(customerId, 5_000L)
        assertEquals(listOf("baker"), dao.observeActiveCustomers().first().map { it.name })
        assertEquals(5_000L, dao.getCustomer(customerId)!!.archivedAt)
        dao.restoreCustomer(customerId, 6_000L)
        val restored = dao.getCustomer(customerId)!!
        assertNull(restored.archivedAt)
        assertEquals(6_000L, restored.updatedAt)

        // There is no settings row until one is saved. The second save replaces the first, so only
        // EUR is read back.
        assertNull(dao.getAccountingSettings())
        dao.saveAccountingSettings(AccountingSettings(currencyLabel = "IQD", currencyScale = 0, updatedAt = 1L))
        dao.saveAccountingSettings(AccountingSettings(currencyLabel = "EUR", currencyScale = 2, updatedAt = 2L))
        assertEquals("EUR", dao.observeAccountingSettings().first()!!.currencyLabel)
    }

    @Test
    fun trafficBucketsAndManualTreeLinks() = runBlocking {
        val traffic = db.trafficDao() as TrafficDao_Impl
        // There are three samples for r1/ether1, plus one on another interface and one on another
        // router, which every query below must ignore.
        traffic.insertAll(
            listOf(
                TrafficSample(routerId = "r1", interfaceName = "ether1", timestampMillis = 1_000L, rxBitsPerSecond = 100, txBitsPerSecond = 10),
                TrafficSample(routerId = "r1", interfaceName = "ether1", timestampMillis = 1_500L, rxBitsPerSecond = 300, txBitsPerSecond = 30),
                TrafficSample(routerId = "r1", interfaceName = "ether1", timestampMillis = 2_200L, rxBitsPerSecond = 50, txBitsPerSecond = 5),
                TrafficSample(routerId = "r1", interfaceName = "ether2", timestampMillis = 1_200L, rxBitsPerSecond = 7, txBitsPerSecond = 7),
                TrafficSample(routerId = "r2", interfaceName = "ether1", timestampMillis = 1_200L, rxBitsPerSecond = 9, txBitsPerSecond = 9),
            )
        )
        // Buckets are 1000 ms wide over 0 to 10000. The samples at 1000 and 1500 fall in the 1000
        // bucket and average to 200 rx and 20 tx, and 2200 alone fills the 2000 bucket. Buckets
        // with no samples are absent.
        assertEquals(
            listOf(TrafficBucket(1_000L, 200L, 20L), TrafficBucket(2_000L, 50L, 5L)),
            traffic.getBuckets("r1", "ether1", 0L, 10_000L, 1_000L),
        )
        // Both bounds are inclusive, so the sample at 1500 is returned.
        assertEquals(listOf(1_000L, 1_500L), traffic.getSamples("r1", "ether1", 1_000L, 1_500L).map { it.timestampMillis })
        assertEquals(2_200L, traffic.getLatestTimestamp("r1", "ether1"))
        // An interface with no samples has no latest timestamp and gives null.
        assertNull(traffic.getLatestTimestamp("r1", "wlan1"))
        traffic.deleteOlderThan(1_500L)
        // The cutoff is strict here too: the sample at 1500 stays and only the one at 1000 goes.
        assertEquals(listOf(1_500L, 2_200L), traffic.getSamples("r1", "ether1", 0L, 10_000L).map { it.timestampMillis })

        val links = db.manualTreeLinkDao() as ManualTreeLinkDao_Impl
        links.insertLink(ManualTreeLinkEntry(routerId = "r1", parentMac = "AA", childMac = "CC", createdAt = 1L))
        // A child has one manual parent per router: a new parent replaces the old link.
        links.insertLink(ManualTreeLinkEntry(routerId = "r1", parentMac = "BB", childMac = "CC", createdAt = 2L))
        links.insertLink(ManualTreeLinkEntry(routerId = "r1", parentMac = "BB", childMac = "DD", createdAt = 3L))
        // r2 keeps its own CC link, because replacement applies within one router only.
        links.insertLink(ManualTreeLinkEntry(routerId = "r2", parentMac = "AA", childMac = "CC", createdAt = 4L))
        assertEquals(setOf("CC" to "BB", "DD" to "BB"), links.getLinksForRouter("r1").first().map { it.childMac to it.parentMac }.toSet())
        links.deleteLink("r1", "DD", "")
        assertEquals(listOf("CC"), links.getLinksForRouter("r1").first().map { it.childMac })
        links.clearAllForRouter("r1")
        assertTrue(links.getLinksForRouter("r1").first().isEmpty())
        // clearAllForRouter removed only r1's links; r2 still has its one.
        assertEquals(1, links.getLinksForRouter("r2").first().size)
    }
}
