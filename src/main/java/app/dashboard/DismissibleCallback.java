/*
 * Reports a captured string to a Function1 and clears a boolean MutableState, for use as a
 * no-argument callback. Every kind except 6 and 10 invokes onSelected first and then sets the
 * state to false. Kind 6 reverses that order, and kind 10 clears the state through
 * MutableStates.setBoolean. A kind outside 0 to 12 takes the default branch, which matches the
 * common order.
 */
package app.dashboard;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ui.broadband.MutableStates;
import kotlin.Unit;

public final class DismissibleCallback implements Function0 {
    /**
     * Selects the branch in invoke. There is no range check, so any unlisted value uses default.
     */
    public final int kind;
    public final Function1 onSelected;
    /**
     * The value handed to onSelected. It is a String, not an Android Context.
     */
    public final String context;
    /**
     * Set to false after each invocation. If onSelected throws, the state is not cleared, except
     * in kind 6, which clears it first.
     */
    public final MutableState state;

    public DismissibleCallback(Function1 onSelected, String context, MutableState state, int kind) {
        this.kind = kind;
        this.onSelected = onSelected;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onSelected.invoke(this.context);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.onSelected.invoke(this.context);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.onSelected.invoke(this.context);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.onSelected.invoke(this.context);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.onSelected.invoke(this.context);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.onSelected.invoke(this.context);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Clearing the state before the callback means onSelected already sees false. In every
            // other kind, onSelected runs while the state still has its prior value.
            case 6:
                this.state.setValue(Boolean.FALSE);
                this.onSelected.invoke(this.context);
                return Unit.INSTANCE;
            case 7:
                this.onSelected.invoke(this.context);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.onSelected.invoke(this.context);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.onSelected.invoke(this.context);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Clears the state through MutableStates.setBoolean rather than
            // setValue(Boolean.FALSE).
            case 10:
                this.onSelected.invoke(this.context);
                MutableStates.setBoolean(this.state, false);
                return Unit.INSTANCE;
            case 11:
                this.onSelected.invoke(this.context);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.onSelected.invoke(this.context);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.onSelected.invoke(this.context);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
