/*
 * Packs many small Function0 callbacks into one class, where the index fixed at construction
 * selects what each invoke writes into the shared MutableState. Indexes 0, 1, 8, 16, 22, 24 and 27
 * store false. Indexes 21, 25 and 28 store true, as does every value outside 0 to 28. Indexes 2,
 * 4, 5, 6, 13 and 14 store null, 3 and 7 store the empty string, and 15 stores fresh
 * RouterEditorInitialValues. The rest (9 to 12, 17 to 20, 23 and 26) invert a Boolean.
 */
package app.navigation;

import androidx.compose.runtime.MutableState;

import app.login.LoginScreenKt;
import app.login.RouterEditorInitialValues;

import ui.upgrade.RouterOsUpgradeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateToggleLambda implements Function0 {
    public final int index;
    /**
     * The state is held raw, so nothing checks at compile time that its value type fits the index.
     * A toggle index needs a Boolean state, and 3 or 7 need a state that accepts a String.
     */
    public final MutableState state;

    /**
     * Arguments come as state then index, the reverse of the field order.
     */
    public StateToggleLambda(MutableState mutableState, int i) {
        this.index = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RouterEditorInitialValues routerEditorInitialValues;
        // Every constant write except case 15 is idempotent, so repeated calls leave the same
        // false, true, null or "" in the state.
        switch (this.index) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                // Writing null is accepted by any state, but a toggle index used on that same
                // state afterwards would then fail on the unboxing.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue("");
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue("");
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                MutableState state = this.state;
                // The current value is cast to Boolean and unboxed, so a null value throws
                // NullPointerException and a non-Boolean value throws ClassCastException. For
                // example, false becomes true on one call and false again on the next.
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 10:
                MutableState state2 = this.state;
                state2.setValue(!((Boolean) state2.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 11:
                MutableState state3 = this.state;
                state3.setValue(!((Boolean) state3.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 12:
                MutableState state4 = this.state;
                state4.setValue(!((Boolean) state4.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 15:
                // Each call stores a new RouterEditorInitialValues with every default.
                routerEditorInitialValues = new RouterEditorInitialValues();
                this.state.setValue(routerEditorInitialValues);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                MutableState state5 = this.state;
                state5.setValue(!((Boolean) state5.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 18:
                MutableState state6 = this.state;
                state6.setValue(!((Boolean) state6.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 19:
                MutableState mutableState = this.state;
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 20:
                MutableState mutableState2 = this.state;
                mutableState2.setValue(!((Boolean) mutableState2.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                MutableState state7 = this.state;
                state7.setValue(!((Boolean) state7.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                MutableState state8 = this.state;
                state8.setValue(!((Boolean) state8.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
