/*
 * Lists the backends a ledger entry can come from; getEntries returns a list made once from
 * values(), in declaration order.
 */
package com.galnemex.mikrotik.data.db;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LedgerSourceBackend {
   MANUAL,
   HOTSPOT,
   USER_MANAGER_V6,
   USER_MANAGER_V7;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   private LedgerSourceBackend() {
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
