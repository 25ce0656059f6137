/*
 * Two-valued side of a ledger entry; getEntries returns an EnumEntries list built once from
 * values(), in declaration order.
 */
package com.galnemex.mikrotik.data.db;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LedgerDirection {
   DEBIT,
   CREDIT;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   private LedgerDirection() {
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
