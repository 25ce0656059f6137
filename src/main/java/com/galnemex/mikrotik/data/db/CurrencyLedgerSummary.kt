/*
 * Holds per-currency ledger totals read from a query; Room maps each property only from a result
 * column carrying its @ColumnInfo name.
 */
package com.galnemex.mikrotik.data.db

import androidx.room.ColumnInfo

data class CurrencyLedgerSummary(
    @ColumnInfo(name = "currency_label")
    val currencyLabel: String,
    @ColumnInfo(name = "currency_scale")
    val currencyScale: Int,
    @ColumnInfo(name = "debit_minor")
    val debitMinor: Long,
    @ColumnInfo(name = "credit_minor")
    val creditMinor: Long,
    @ColumnInfo(name = "balance_minor")
    val balanceMinor: Long,
    @ColumnInfo(name = "entry_count")
    val entryCount: Int,
)
