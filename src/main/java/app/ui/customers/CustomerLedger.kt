/*
 * Turns ledger entries into per-currency balances, and uses those balances to filter the customer
 * list. filterCustomerAccounts gives each profile its own slice of the entries and builds its
 * balances through ledgerBalances. It then keeps rows by kind and search text, and finally by
 * balance filter. manualLedgerEntry and ledgerNotes build the entry that a typed charge or payment
 * saves, with the entry type chosen from the direction.
 */
package app.ui.customers

import app.network2.CurrencySpec
import com.galnemex.mikrotik.data.db.CustomerLedgerEntry
import com.galnemex.mikrotik.data.db.CustomerProfile
import com.galnemex.mikrotik.data.db.LedgerDirection
import com.galnemex.mikrotik.data.db.LedgerEntryType
import com.galnemex.mikrotik.data.db.LedgerSourceBackend

// The ledger rules of the customer screen: balances per currency, the list filters, and the
// entries a charge or payment records.

/** Which balances the customer list shows. */
enum class LedgerFilter { ALL, DEBTORS, CREDITORS, SETTLED }

/** Regular customers or auto-login device customers. */
enum class DeviceMode { CUSTOMERS, DEVICES }

/** One customer's balance in one currency, in minor units; positive means the customer owes. */
data class CurrencyAccountBalance(val currencyLabel: String, val currencyScale: Int, val balanceMinor: Long)

/**
 * Same rule as the DAO's ledger summaries: entries without an amount are left out, debits add
 * and credits subtract, one row per label and scale, ordered by label ignoring case.
 */
fun ledgerBalances(entries: List<CustomerLedgerEntry>): List<CurrencyAccountBalance> =
    entries.filter { it.amountMinor != null }
        .groupBy { it.currencyLabel to it.currencyScale }
        .map { (key, group) ->
            CurrencyAccountBalance(
                key.first,
                key.second,
                group.sumOf { if (it.direction == LedgerDirection.DEBIT) it.amountMinor!! else -it.amountMinor!! },
            )
        }
        .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.currencyLabel })

/**
 * The list as the search, kind (customers or devices) and balance filter let it through. A
 * customer owing in one currency and in credit in another is both a debtor and a creditor; one
 * with no priced entry counts as settled.
 */
fun filterCustomerAccounts(
    profiles: List<CustomerProfile>,
    entries: List<CustomerLedgerEntry>,
    query: String,
    kind: DeviceMode,
    filter: LedgerFilter,
): List<CustomerAccountRow> {
    // The query is trimmed once, so a query of only spaces counts as blank below and lets every
    // customer of the chosen kind through.
    val text = query.trim()
    // Each profile scans the whole entries list for its own id, so the work grows with the number
    // of profiles times the number of entries.
    return profiles
        .map { profile ->
            val own = entries.filter { it.customerId == profile.id }
            // Balances come only from priced entries, while the third value counts the unpriced
            // ones. For example, a USD scale 2 debit of 1500, a credit of 400 and one entry with
            // no amount give one balance of 1100 and a count of 1. The same label at scale 0 and
            // at scale 2 would give two separate rows.
            CustomerAccountRow(profile, ledgerBalances(own), own.count { it.amountMinor == null })
        }
        .filter { row ->
            row.customer.isAutoLoginDevice == (kind == DeviceMode.DEVICES) &&
                (text.isBlank() || arrayOf(
                    row.customer.name,
                    row.customer.phone,
                    row.customer.accountId,
                    row.customer.address,
                    row.customer.deviceMac,
                    row.customer.deviceRouterLabel,
                    row.customer.routerKey,
                ).any { it.contains(text, ignoreCase = true) })
        }
        .filter { row ->
            when (filter) {
                // ALL skips the balance check entirely.
                LedgerFilter.ALL -> true
                // True when any currency is owed. For example, USD +500 and EUR -200 passes here
                // and under CREDITORS as well.
                LedgerFilter.DEBTORS -> row.balances.any { it.balanceMinor > 0 }
                // True when any currency shows a negative balance, meaning the customer is in
                // credit.
                LedgerFilter.CREDITORS -> row.balances.any { it.balanceMinor < 0 }
                // all() is true on an empty list, so a customer with only unpriced entries is
                // settled. A debit of 1000 cancelled by a credit of 1000 sums to 0 and is settled
                // too.
                LedgerFilter.SETTLED -> row.balances.all { it.balanceMinor == 0L }
            }
        }
}

/** A typed entry: a DEBIT is a manual charge, a CREDIT a payment; the two texts become its notes. */
fun manualLedgerEntry(
    customerId: Long,
    amountMinor: Long,
    currency: CurrencySpec,
    direction: LedgerDirection,
    description: String,
    note: String,
): CustomerLedgerEntry = CustomerLedgerEntry(
    customerId = customerId,
    amountMinor = amountMinor,
    currencyLabel = currency.label,
    currencyScale = currency.scale,
    direction = direction,
    entryType = if (direction == LedgerDirection.DEBIT) LedgerEntryType.MANUAL_CHARGE else LedgerEntryType.PAYMENT,
    sourceBackend = LedgerSourceBackend.MANUAL,
    notes = ledgerNotes(description, note),
)

/** Description and note, trimmed, one per line; blank ones are dropped. */
fun ledgerNotes(description: String, note: String): String =
    listOf(description.trim(), note.trim()).filter { it.isNotEmpty() }.joinToString("\n")
