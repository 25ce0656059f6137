/*
 * Wraps a CustomerDao for customers, ledger entries and accounting settings, trimming text and
 * clamping currency values before each write. settingsFlow stands in the entity's defaults while
 * no settings row exists. recordLedgerEntry validates and normalizes an entry, then inserts it.
 * When the DAO returns -1 it looks up the entry stored under the same source operation id. It
 * returns that entry as a repeat if the key fields match, and throws otherwise.
 */
package app.network2

import com.galnemex.mikrotik.data.db.AccountingSettings
import com.galnemex.mikrotik.data.db.CustomerDao
import com.galnemex.mikrotik.data.db.CustomerLedgerEntry
import com.galnemex.mikrotik.data.db.CustomerProfile
import kotlinx.coroutines.flow.map

// The settings a router has before any are saved: the entity's defaults.
private val DEFAULT_ACCOUNTING_SETTINGS = AccountingSettings(updatedAt = 0L)

class CustomerRepository(val dao: CustomerDao) {
    // A null row from the DAO becomes the defaults, so collectors always receive settings and
    // never null.
    val settingsFlow = dao.observeAccountingSettings().map { it ?: DEFAULT_ACCOUNTING_SETTINGS }

    fun observeActiveCustomers() = dao.observeActiveCustomers()

    suspend fun addCustomer(profile: CustomerProfile): Long {
        // Any createdAt passed in is replaced by the current time.
        return dao.insertCustomer(profile.copy(name = profile.name.trim(), createdAt = System.currentTimeMillis()))
    }

    suspend fun recordLedgerEntry(entry: CustomerLedgerEntry): LedgerInsertResult {
        require(entry.customerId > 0) { "Customer is required" }
        // A null amount and a zero amount are both accepted; only a negative one throws
        // IllegalArgumentException.
        require(entry.amountMinor == null || entry.amountMinor >= 0) { "Amount cannot be negative" }
        // The label is trimmed before being cut to 16 characters, so surrounding spaces do not use
        // up the limit.
        val currencyLabel = entry.currencyLabel.trim().take(16)
        // An out-of-range scale is clamped rather than rejected: 9 is stored as 6 and -1 as 0.
        val currencyScale = entry.currencyScale.coerceIn(0, 6)
        // A label made only of spaces trims to empty and is rejected here.
        require(currencyLabel.isNotBlank()) { "Currency label is required" }
        require(currencyScale in 0..6) { "Currency scale must be between 0 and 6" }
        // A blank id becomes null, so a rejected insert without a usable id fails at the null
        // check below.
        val sourceOperationId = entry.sourceOperationId?.trim()?.takeIf { it.isNotEmpty() }
        val normalized = entry.copy(
            currencyLabel = currencyLabel,
            currencyScale = currencyScale,
            sourceOperationId = sourceOperationId,
            subscriberUsername = entry.subscriberUsername.trim(),
            profileName = entry.profileName.trim(),
            routerKey = entry.routerKey.trim(),
            routerLabel = entry.routerLabel.trim(),
            notes = entry.notes.trim(),
            periodCovered = entry.periodCovered.trim()
        )
        val insertedId = dao.insertLedgerEntry(normalized)
        // A new row returns its id with false, marking it as freshly inserted.
        if (insertedId != -1L) return LedgerInsertResult(insertedId, false)

        // The insert was ignored: accept it only as a repeat of the entry already stored for this source operation.
        val existing = sourceOperationId?.let { dao.getLedgerEntryBySourceOperationId(it) }
        requireNotNull(existing) { "Ledger operation was rejected" }
        // Only these four fields must match. A repeat may differ in amount, notes or period and
        // still return the stored row unchanged.
        require(
            existing.customerId == normalized.customerId &&
                existing.entryType == normalized.entryType &&
                existing.sourceBackend == normalized.sourceBackend &&
                existing.subscriberUsername == normalized.subscriberUsername
        ) { "This source operation is already linked to a different ledger record" }
        // True tells the caller the id belongs to the entry stored earlier.
        return LedgerInsertResult(existing.id, true)
    }

    suspend fun updateAccountingSettings(currencyLabel: String, currencyScale: Int) {
        val safeLabel = currencyLabel.trim().take(16)
        // Same label and scale rules as recordLedgerEntry, so both writes store values in the same
        // ranges.
        val safeScale = currencyScale.coerceIn(0, 6)
        require(safeLabel.isNotBlank()) { "Currency label is required" }
        require(safeScale in 0..6) { "Currency scale must be between 0 and 6" }
        dao.saveAccountingSettings(
            AccountingSettings(
                currencyLabel = safeLabel,
                currencyScale = safeScale,
                updatedAt = System.currentTimeMillis()
            )
        )
    }

    suspend fun updateCustomer(profile: CustomerProfile) {
        // createdAt is kept as given, so the original creation time survives an update.
        dao.updateCustomer(profile.copy(name = profile.name.trim()))
    }
}
