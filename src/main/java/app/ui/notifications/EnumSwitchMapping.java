/*
 * Maps each NotificationCategory ordinal to a position that starts at 1, for switch statements
 * over that enum. The static initialiser sizes the array to the number of constants. It writes
 * ordinal i as i + 1 for ordinals 0 through 5, each in its own try block.
 */
package app.ui.notifications;

import kotlin.enums.EnumEntries;

import app.notification.NotificationCategory;

public abstract class EnumSwitchMapping {
    /**
     * Indexed by ordinal. An ordinal that was never written keeps 0, which a switch over this
     * table treats as no matching case.
     */
    public static final int[] $SwitchMap$app$notification$NotificationCategory;

    static {
        int[] iArr = new int[NotificationCategory.values().length];
        try {
            EnumEntries entryList = NotificationCategory.getEntries();
            // Ordinal 0 maps to 1. In the same way, ordinal 2 maps to 3 and ordinal 5 maps to 6.
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            EnumEntries entryList = NotificationCategory.getEntries();
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            EnumEntries entryList = NotificationCategory.getEntries();
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            EnumEntries entryList = NotificationCategory.getEntries();
            iArr[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            EnumEntries entryList = NotificationCategory.getEntries();
            iArr[4] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            EnumEntries entryList = NotificationCategory.getEntries();
            iArr[5] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        // Published only after all six writes, so readers always see the finished table.
        $SwitchMap$app$notification$NotificationCategory = iArr;
    }
}
