package ui.ipbindings;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One click handler is shared by many boolean states, and classId chooses the effect. Ids 0, 5, 6
 * and 15 toggle the value. Ids 11 and 14 write null, so the state there must accept null. Ids 9
 * and 10 open and close the menu through setShowMenu. The other ids set a fixed TRUE or FALSE, and
 * unknown ids default to FALSE.
 */
public final class ToggleStateClick implements Function0 {
    public final MutableState $state$delegate;
    public final int classId;

    public ToggleStateClick(MutableState mutableState, int i) {
        this.classId = i;
        this.$state$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.$state$delegate;
        // The toggle branches cast the current value to Boolean. If the state holds null, they
        // throw NullPointerException, so only pass states with non-null Boolean values to ids 0,
        // 5, 6 and 15.
        switch (i) {
            case 0:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 1: {
                // Reading items has no effect on the state. The handler only sets the boolean.
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 2: {
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 3: {
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 4: {
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 5: {
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            }
            case 6: {
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            }
            case 7: {
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 8: {
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 9:
                IpBindingsScreenKt.setShowMenu(mutableState, true);
                return unit;
            case 10:
                IpBindingsScreenKt.setShowMenu(mutableState, false);
                return unit;
            case 11:
                // Setting null clears whatever the state held. It is used for nullable selections,
                // not flags.
                mutableState.setValue(null);
                return unit;
            case 12:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 14:
                mutableState.setValue(null);
                return unit;
            case 15:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 16:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 17:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 18:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 20:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 21:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 22:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 23:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 24:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 25:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 26:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 27:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 28:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            default:
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
