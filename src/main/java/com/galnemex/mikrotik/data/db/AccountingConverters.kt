/*
 * Room type converters that store the three ledger enums as their constant names and read them
 * back with valueOf, so an unknown stored string throws IllegalArgumentException and renaming a
 * constant breaks existing rows.
 */
package com.galnemex.mikrotik.data.db

import androidx.room.TypeConverter

class AccountingConverters {
    @TypeConverter
    fun ledgerDirection(value: String): LedgerDirection = LedgerDirection.valueOf(value)

    @TypeConverter
    fun ledgerDirection(value: LedgerDirection): String = value.name

    @TypeConverter
    fun ledgerEntryType(value: String): LedgerEntryType = LedgerEntryType.valueOf(value)

    @TypeConverter
    fun ledgerEntryType(value: LedgerEntryType): String = value.name

    @TypeConverter
    fun ledgerSourceBackend(value: String): LedgerSourceBackend =
        LedgerSourceBackend.valueOf(value)

    @TypeConverter
    fun ledgerSourceBackend(value: LedgerSourceBackend): String = value.name
}
