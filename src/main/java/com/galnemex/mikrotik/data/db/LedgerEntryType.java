/*
 * Enumerates the kinds of ledger entry. getEntries returns an EnumEntries list cached when the
 * class loads and ordered as declared, so inserting a constant shifts the ordinals of those after
 * it.
 */
package com.galnemex.mikrotik.data.db;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LedgerEntryType {
   MANUAL_CHARGE,
   PAYMENT,
   CARD_CREATE,
   CARD_RENEW,
   DEVICE_CREATE,
   DEVICE_RENEW,
   ADJUSTMENT,
   LEGACY_PAYMENT,
   REVERSAL;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   private LedgerEntryType() {
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
