/*
 * Pure unit tests of the ledger helpers. They cover manualLedgerEntry building entries,
 * ledgerBalances summing them per currency, filterCustomerAccounts joining profiles with their
 * entries, and the two prefill encoders round-tripping. Entries are built in memory, so no
 * database or Android runtime is involved.
 */
package app.ui.customers

import app.network2.CurrencySpec
import com.galnemex.mikrotik.data.db.CustomerLedgerEntry
import com.galnemex.mikrotik.data.db.CustomerProfile
import com.galnemex.mikrotik.data.db.LedgerDirection
import com.galnemex.mikrotik.data.db.LedgerEntryType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Balances per currency, charges and payments, the list filters, and the two route prefills. */
class CustomerLedgerRulesTest {
    /**
     * The entry type is always MANUAL_CHARGE here, so balances depend only on customer, amount,
     * direction, label and scale. A null amount stands for an unpriced operation.
     */
    private fun entry(customerId: Long, amount: Long?, direction: LedgerDirection, label: String = "USD", scale: Int = 2) =
        CustomerLedgerEntry(
            customerId = customerId, amountMinor = amount, currencyLabel = label, currencyScale = scale,
            direction = direction, entryType = LedgerEntryType.MANUAL_CHARGE,
        )

    @Test
    fun balancesAreChargesMinusPaymentsPerCurrency() {
        val usd = CurrencySpec("USD", 2)
        // The direction picks the type: DEBIT gives MANUAL_CHARGE and CREDIT gives PAYMENT. The
        // two note parts are trimmed. An empty part is dropped, and two non-empty parts are joined
        // with a newline.
        val charge = manualLedgerEntry(1, 5_000, usd, LedgerDirection.DEBIT, " monthly ", "")
        val payment = manualLedgerEntry(1, 2_000, usd, LedgerDirection.CREDIT, "cash", " paid in shop ")
        assertEquals(LedgerEntryType.MANUAL_CHARGE, charge.entryType)
        assertEquals(LedgerEntryType.PAYMENT, payment.entryType)
        assertEquals("monthly", charge.notes)
        assertEquals("cash\npaid in shop", payment.notes)

        // A worked example. USD at scale 2 is 5000 debit minus 2000 credit, giving 3000. EUR has
        // only a 900 credit, giving -900. iqd at scale 0 gives 700. The USD entry at scale 3 stays
        // a separate row. The null-amount entry changes nothing.
        val balances = ledgerBalances(
            listOf(
                charge, payment,
                entry(1, 700, LedgerDirection.DEBIT, "iqd", 0),
                entry(1, 900, LedgerDirection.CREDIT, "EUR"),
                entry(1, null, LedgerDirection.DEBIT),
                entry(1, 100, LedgerDirection.DEBIT, "USD", 3),
            )
        )
        // One row per label and scale, ordered by label ignoring case; unpriced entries count nowhere.
        assertEquals(
            listOf(
                CurrencyAccountBalance("EUR", 2, -900),
                CurrencyAccountBalance("iqd", 0, 700),
                CurrencyAccountBalance("USD", 2, 3_000),
                CurrencyAccountBalance("USD", 3, 100),
            ),
            balances,
        )
        // A list holding only unpriced entries yields no rows, not a zero row.
        assertTrue(ledgerBalances(listOf(entry(1, null, LedgerDirection.CREDIT))).isEmpty())
    }

    @Test
    fun listFiltersBySearchKindAndBalance() {
        val owes = CustomerProfile(id = 1, name = "Ali", phone = "0770")
        val credit = CustomerProfile(id = 2, name = "Sara", address = "Basra")
        val settled = CustomerProfile(id = 3, name = "Omar")
        val device = CustomerProfile(id = 4, name = "Tablet", isAutoLoginDevice = true, deviceMac = "AA:BB:CC:DD:EE:FF")
        val profiles = listOf(owes, credit, settled, device)
        // The balances are: Ali owes 1000 and has one unpriced entry, Sara has -500, Omar's 300
        // debit and 300 credit net to zero, and Tablet has no entries.
        val entries = listOf(
            entry(1, 1_000, LedgerDirection.DEBIT),
            entry(1, null, LedgerDirection.DEBIT),
            entry(2, 500, LedgerDirection.CREDIT),
            entry(3, 300, LedgerDirection.DEBIT),
            entry(3, 300, LedgerDirection.CREDIT),
        )
        fun names(query: String, kind: DeviceMode, filter: LedgerFilter) =
            filterCustomerAccounts(profiles, entries, query, kind, filter).map { it.customer.name }

        // The CUSTOMERS mode leaves out the auto-login device and keeps the profiles' order. The
        // DEVICES mode shows only the device.
        assertEquals(listOf("Ali", "Sara", "Omar"), names("", DeviceMode.CUSTOMERS, LedgerFilter.ALL))
        // A whitespace-only query matches everything, so the query is trimmed before matching.
        assertEquals(listOf("Tablet"), names(" ", DeviceMode.DEVICES, LedgerFilter.ALL))
        // The lower-case query matches the upper-case MAC, so the device search ignores case and
        // covers the MAC.
        assertEquals(listOf("Tablet"), names("aa:bb", DeviceMode.DEVICES, LedgerFilter.ALL))
        assertEquals(listOf("Ali"), names("", DeviceMode.CUSTOMERS, LedgerFilter.DEBTORS))
        assertEquals(listOf("Sara"), names("", DeviceMode.CUSTOMERS, LedgerFilter.CREDITORS))
        // SETTLED means a zero balance. Omar's equal charge and payment cancel out.
        assertEquals(listOf("Omar"), names("", DeviceMode.CUSTOMERS, LedgerFilter.SETTLED))
        // The search also covers the address and ignores case.
        assertEquals(listOf("Sara"), names("basra", DeviceMode.CUSTOMERS, LedgerFilter.ALL))
        // The phone search finds Ali. His null-amount entry is counted as one unpriced operation
        // rather than being dropped.
        assertEquals(1, filterCustomerAccounts(profiles, entries, "0770", DeviceMode.CUSTOMERS, LedgerFilter.ALL).single().unpricedOperations)
    }

    @Test
    fun routePrefillsSurviveEncodeAndDecode() {
        val ledger = LedgerPrefill(
            sourceOperationId = "card-42", username = "guest7", profileName = "1GB", routerKey = "r1", routerLabel = "Office",
            backend = PrefillBackend.USER_MANAGER_V7, action = LedgerEntryKind.CARD_RENEW, occurredAt = 1_700_000_000_000L,
            amountMinor = 250, currencyLabel = "USD", currencyScale = 2,
        )
        val encoded = LedgerPrefill.encode(ledger)
        // The encoded form contains no '+', '/' or '='. These are the characters standard Base64
        // uses for padding and for its last two digits, so the text can sit in a route unescaped.
        assertTrue(encoded.none { it == '+' || it == '/' || it == '=' })
        assertEquals(ledger, LedgerPrefill.decode(encoded))
        // Null, empty and unparsable input all decode to null instead of throwing.
        assertNull(LedgerPrefill.decode(null))
        assertNull(LedgerPrefill.decode(""))
        assertNull(LedgerPrefill.decode("not base64 json"))

        val host = DeviceCustomerPrefill(mac = "AA:BB:CC:DD:EE:FF", ip = "10.0.0.5", server = "hs1", name = "tv", routerKey = "r1")
        val hostEncoded = DeviceCustomerPrefillEncoder.encode(host)
        assertEquals(host, DeviceCustomerPrefillEncoder.decode(hostEncoded))
        // A string of 8193 characters is refused by length alone, and undecodable text also yields
        // null.
        assertNull(DeviceCustomerPrefillEncoder.decode("x".repeat(8193)))
        assertNull(DeviceCustomerPrefillEncoder.decode("%%%"))
    }
}
