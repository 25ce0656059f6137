/*
 * Parameterless action that writes one MutableState, with the action value selecting the write:
 * set true or false, set null or an empty string, flip a boolean, or go through
 * AccessPointsScreenKt helpers. One class serves many buttons and dialogs, so each caller must
 * pair an action value with a state of the type that case writes.
 */
package ui.accesspoints;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {
    public final int action;
    public final MutableState state;

    public StateSetterAction(MutableState mutableState, int i) {
        this.action = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        MutableState state2 = this.state;
        // Values above 28, and negative values, fall to default, which toggles a Boolean.
        switch (i) {
            case 0:
                // Cases 0 to 3 and case 6 write through helpers instead of setting the value
                // directly.
                AccessPointsScreenKt.writeFlag(state2, true);
                break;
            case 1:
                AccessPointsScreenKt.writeFlag(state2, false);
                break;
            case 2:
                AccessPointsScreenKt.writeToggle(state2, true);
                break;
            case 3:
                AccessPointsScreenKt.writeEnabled(state2, true);
                break;
            case 4:
                state2.setValue(Boolean.TRUE);
                break;
            case 5:
                state2.setValue(Boolean.TRUE);
                break;
            case 6:
                AccessPointsScreenKt.writeToggle(state2, true);
                break;
            case 7:
                // Cases 7 and 15 clear a nullable state to null, and case 17 writes an empty
                // string, so the states used with those cases are not Boolean.
                state2.setValue((Object) null);
                break;
            case 8:
                state2.setValue(Boolean.FALSE);
                break;
            case 9:
                // The flip casts the current value to Boolean and unboxes it, so a null or
                // non-Boolean value throws here; cases 14 and 22 and the default case behave the
                // same way.
                state2.setValue(Boolean.valueOf(!((Boolean) state2.getValue()).booleanValue()));
                break;
            case 10:
                // Case 10 reads the value through StateAccess.stateValue, not through a direct
                // cast, before inverting it.
                state2.setValue(Boolean.valueOf(!StateAccess.stateValue(state2)));
                break;
            case 11:
                state2.setValue(Boolean.TRUE);
                break;
            case 12:
                state2.setValue(Boolean.FALSE);
                break;
            case 13:
                state2.setValue(Boolean.TRUE);
                break;
            case 14:
                state2.setValue(Boolean.valueOf(!((Boolean) state2.getValue()).booleanValue()));
                break;
            case 15:
                state2.setValue((Object) null);
                break;
            case 16:
                state2.setValue(Boolean.FALSE);
                break;
            case 17:
                state2.setValue("");
                break;
            case 18:
                state2.setValue(Boolean.TRUE);
                break;
            case 19:
                state2.setValue(Boolean.FALSE);
                break;
            case 20:
                state2.setValue(Boolean.TRUE);
                break;
            case 21:
                state2.setValue(Boolean.FALSE);
                break;
            case 22:
                state2.setValue(Boolean.valueOf(!((Boolean) state2.getValue()).booleanValue()));
                break;
            case 23:
                state2.setValue(Boolean.FALSE);
                break;
            case 24:
                state2.setValue(Boolean.FALSE);
                break;
            case 25:
                state2.setValue(Boolean.TRUE);
                break;
            case 26:
                state2.setValue(Boolean.FALSE);
                break;
            case 27:
                state2.setValue(Boolean.FALSE);
                break;
            case 28:
                state2.setValue(Boolean.FALSE);
                break;
            default:
                state2.setValue(Boolean.valueOf(!((Boolean) state2.getValue()).booleanValue()));
                break;
        }
        return unit;
    }
}
