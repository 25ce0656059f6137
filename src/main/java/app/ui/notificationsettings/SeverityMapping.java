/*
 * Builds lookup arrays indexed by enum ordinal, which switch statements use to map ToastType and
 * DisplayMode values to case numbers; an entry of 0 matches no case.
 */
package app.ui.notificationsettings;

import app.ui.common.ToastType;
import app.notification.DisplayMode;
import app.notification.DisplayMode.Companion;

// Switch lookup tables for ToastType and DisplayMode ordinals.
public abstract class SeverityMapping {
    public static final int[] $SwitchMap$common$ToastType;

    static {
        int[] toastTypeMap = new int[ToastType.values().length];
        // Each write catches NoSuchFieldError, so a constant missing at runtime leaves its entry
        // at 0 instead of failing class setup.
        try {
            toastTypeMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$common$ToastType = toastTypeMap;
        int[] displayModeMap = new int[DisplayMode.values().length];
        try {
            displayModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Companion companion = DisplayMode.Companion;
            displayModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
