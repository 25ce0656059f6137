/*
 * Maps each LedgerEntryType ordinal to a fixed case number, filled once in a static initialiser.
 */
package app.ui.customers;

import com.galnemex.mikrotik.data.db.LedgerEntryType;

public abstract class LedgerEntryTypeSwitchMap {
    public static final int[] $SwitchMap$com$galnemex$mikrotik$data$db$LedgerEntryType;

    static {
        // Sized from values().length, so every ordinal is in range. Constants not listed, or
        // missing at runtime so that their NoSuchFieldError is caught, keep 0. Numbers follow the
        // listed order, from MANUAL_CHARGE as 1 to REVERSAL as 9.
        int[] entryTypes = new int[LedgerEntryType.values().length];
        try {
            entryTypes[LedgerEntryType.MANUAL_CHARGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            entryTypes[LedgerEntryType.PAYMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            entryTypes[LedgerEntryType.CARD_CREATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            entryTypes[LedgerEntryType.CARD_RENEW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            entryTypes[LedgerEntryType.DEVICE_CREATE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            entryTypes[LedgerEntryType.DEVICE_RENEW.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            entryTypes[LedgerEntryType.ADJUSTMENT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            entryTypes[LedgerEntryType.LEGACY_PAYMENT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            entryTypes[LedgerEntryType.REVERSAL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galnemex$mikrotik$data$db$LedgerEntryType = entryTypes;
    }
}
