/*
 * Writes to one MutableState when invoked, with the mode choosing the write. Most modes store a
 * fixed true or false, some flip the current Boolean, mode 2 stores null, and modes 22, 27 and 28
 * go through SettingsScreensKt.setStateValue. Each instance holds one state and one mode, so the
 * same class serves many call sites.
 */
package ui.hotspot;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.settings.SettingsScreensKt;

public final class ToggleFlagAction implements Function0 {
    public final MutableState flagState;
    public final int mode;

    public ToggleFlagAction(MutableState flagState, int mode) {
        this.mode = mode;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.flagState;
        // Modes 0, 1, 5, 7, 12, 13, 15, 18, 21, 24, 25 and 26 write false, as does any mode not
        // listed. Modes 3, 6, 11, 17, 19, 20 and 23 write true.
        switch (mode) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 2:
                // Mode 2 stores null rather than a Boolean, so the state it is given need not hold
                // a Boolean.
                mutableState.setValue(null);
                return unit;
            case 3:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 4:
                // The toggle modes 4, 8, 9, 10, 14 and 16 read the value as a Boolean and store
                // its negation. For example, true becomes false and the next call makes it true
                // again. A null or non-Boolean value throws here instead of toggling.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 6:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 7:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 8:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 9:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 10:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 11:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 14:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 15:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 16: {
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            }
            case 17: {
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 18: {
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 19: {
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 20: {
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 21: {
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 22:
                // These modes write through SettingsScreensKt.setStateValue rather than setting the state
                // directly.
                SettingsScreensKt.setStateValue(mutableState, false);
                return unit;
            case 23:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 24:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 25:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 26:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 27:
                // Mode 27 writes true through the same helper, and mode 28 writes false, like mode
                // 22.
                SettingsScreensKt.setStateValue(mutableState, true);
                return unit;
            case 28:
                SettingsScreensKt.setStateValue(mutableState, false);
                return unit;
            default:
                // Any mode outside 0 to 28, including a negative one, lands here and acts as a
                // false setter.
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
