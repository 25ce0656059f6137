/*
 * Holds a lookup table from ConfirmAction ordinals to switch case numbers, sized to the enum's
 * constant count.
 */
package app.ui.extrasettings;

public abstract class ToggleModeSwitchMapHolder {
    /**
     * Entries are 0 except where a constant is mapped below.
     */
    public static final int[] $SwitchMap$app$ui$extrasettings$ToggleModeEnum;

    static {
        int[] switchMap = new int[ConfirmAction.values().length];
        try {
            // TOGGLE_SERVERS sits at ordinal 0
            ConfirmAction toggleMode = ConfirmAction.TOGGLE_SERVERS;
            // Only ordinal 0 is mapped, to case 1; every other entry stays 0.
            switchMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$extrasettings$ToggleModeEnum = switchMap;
    }
}
