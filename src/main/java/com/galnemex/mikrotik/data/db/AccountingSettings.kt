/*
 * Room entity for a single accounting settings row holding the currency label and scale; migration
 * 7 to 8 seeds the same defaults and pairs scale 2 with ledger amounts stored multiplied by 100.
 */
package com.galnemex.mikrotik.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "accounting_settings")
data class AccountingSettings(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int = SINGLETON_ID,
    @ColumnInfo(name = "currency_label") val currencyLabel: String = DEFAULT_CURRENCY,
    @ColumnInfo(name = "currency_scale") val currencyScale: Int = DEFAULT_SCALE,
    @ColumnInfo(name = "updated_at") val updatedAt: Long = System.currentTimeMillis(),
) {
    companion object {
        /**
         * The migration that creates the table inserts its only row with this id, 1.
         */
        const val SINGLETON_ID = 1

        const val DEFAULT_CURRENCY = "USD"

        const val DEFAULT_SCALE = 2
    }
}
