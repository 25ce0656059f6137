/*
 * Builds, once at class load, a lookup array from each LedgerEntryType ordinal to a case number
 * from 1 to 9. The array is published through a field whose name refers to HotspotMode but whose
 * contents are the ledger entry table.
 */
package app.ui.customers;

import com.galnemex.mikrotik.data.db.LedgerEntryType;

import network.HotspotMode;

public abstract class EntryTypeSwitchMaps {
    // The hotspot and filter tables are built but discarded; only the ledger entry table is published.
    public static final int[] $SwitchMap$network$HotspotMode;

    static {
        int[] hotspotModes = new int[HotspotMode.values().length];
        try {
            hotspotModes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            HotspotMode mode = HotspotMode.LOCAL_HOTSPOT;
            hotspotModes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            HotspotMode mode = HotspotMode.LOCAL_HOTSPOT;
            hotspotModes[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] filters = new int[CustomerFilter.values().length];
        try {
            filters[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CustomerFilter filter = CustomerFilter.ALL;
            filters[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CustomerFilter filter = CustomerFilter.ALL;
            filters[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CustomerFilter filter = CustomerFilter.ALL;
            filters[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Sized from values().length, so every ordinal is a valid index. Enum constants not listed
        // below read 0.
        int[] entryTypes = new int[LedgerEntryType.values().length];
        // Each assignment sits in its own try. A constant missing from the enum at runtime then
        // raises NoSuchFieldError for that slot only: the slot stays 0 and the later assignments
        // still run. Example: PAYMENT's slot gets 2 and ADJUSTMENT's gets 7.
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
        $SwitchMap$network$HotspotMode = entryTypes;
    }
}
