package com.galnemex.mikrotik.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One line in a customer's ledger.
 *
 * [currencyLabel] and [currencyScale] are stored with each entry.
 */
@Entity(
    tableName = "customer_ledger_entries",
    foreignKeys = [
        ForeignKey(
            entity        = CustomerProfile::class,
            parentColumns = ["id"],
            childColumns  = ["customer_id"],
            onDelete      = ForeignKey.RESTRICT,
        ),
    ],
    indices = [
        Index("customer_id"),
        Index("occurred_at"),
    ],
)
/**
 * A customer that still has ledger entries can't be deleted; customers are archived instead.
 * The currency label and scale travel with each entry, so amounts stay readable if the
 * customer's currency changes later. With scale 2, an amountMinor of 1250 reads as 12.50. The
 * occurredAt index serves time-ordered queries, and both timestamps default to object
 * construction time.
 */
data class CustomerLedgerEntry(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "customer_id") val customerId: Long,
    /** Stored in the smallest currency unit; null when the amount is unknown. */
    val amountMinor: Long? = null,
    val currencyLabel: String,
    val currencyScale: Int,
    val direction: LedgerDirection,
    val entryType: LedgerEntryType,
    val sourceBackend: LedgerSourceBackend = LedgerSourceBackend.MANUAL,
    /** ID of the source operation, if any. */
    val sourceOperationId: String? = null,
    val subscriberUsername: String = "",
    val profileName: String = "",
    val routerKey: String = "",
    val routerLabel: String = "",
    val notes: String = "",
    val periodCovered: String = "",
    @ColumnInfo(name = "occurred_at") val occurredAt: Long = System.currentTimeMillis(),
    val createdAt: Long = System.currentTimeMillis(),
    /** If this entry is a reversal, the id of the original entry. */
    val reversedEntryId: Long? = null,
)
