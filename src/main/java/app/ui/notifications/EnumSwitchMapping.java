package app.ui.notifications;

import app.enums.EnumEntryList;

import app.notification.NotificationCategory;

/**
 * Maps NotificationCategory ordinals to 1-based switch case labels, so switch code keeps working
 * if constants are reordered.
 */
public abstract class EnumSwitchMapping {
    public static final int[] $SwitchMap$app$notification$NotificationCategory;

    static {
        int[] iArr = new int[NotificationCategory.values().length];
        // Each slot is set in its own try so a missing constant skips only that slot; unset slots
        // stay 0 and match no case.
        try {
            EnumEntryList entryList = NotificationCategory.entries;
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            EnumEntryList entryList = NotificationCategory.entries;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            EnumEntryList entryList = NotificationCategory.entries;
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            EnumEntryList entryList = NotificationCategory.entries;
            iArr[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            EnumEntryList entryList = NotificationCategory.entries;
            iArr[4] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            EnumEntryList entryList = NotificationCategory.entries;
            iArr[5] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$app$notification$NotificationCategory = iArr;
    }
}
