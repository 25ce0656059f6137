/*
 * Wraps a state holder and an action into a no-argument callback that resets the state and runs a
 * follow-up. The int given to the constructor picks the behaviour. Most variants write false into
 * the MutableState and then invoke the action, so observers see the state cleared before the
 * action's effects. Variant 21 writes an empty string instead, variant 24 tolerates a missing
 * action, and variant 27 runs the action first. Each call returns Unit.INSTANCE.
 */
package app.dashboard;

import androidx.compose.runtime.MutableState;
import app.ui.files.FilesComponents;
import ui.networktree.NetworkTreeScreenV2Kt;
import vlan.ui.VlanScreenKt;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BlockEntry implements Function0 {

    // Selects which dismiss behaviour invoke() runs.
    public final int variant;

    /**
     * The follow-up run after the state change, or before it in variant 27. Every variant except
     * 24 throws NullPointerException when it is null.
     */
    public final Function0 action;

    /**
     * The state the callback resets. Variant 21 writes a String into it, and the other variants
     * write false.
     */
    public final MutableState state;

    /**
     * There is no range check. Values 0 through 28 select their own case, and any other value,
     * negative included, takes the default branch, which behaves like variant 1.
     */
    public BlockEntry(Function0 action, MutableState mutableState, int i) {
        this.variant = i;
        this.action = action;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Clears the flag through ToolbarControls.setBooleanState with false rather than
                // calling setValue directly, then runs the action.
                ToolbarControls.setBooleanState(this.state, false);
                this.action.invoke();
                return Unit.INSTANCE;
            // Cases 1 to 16, 20, 22, 23, 25, 26, 28 and the default share this body: set the state
            // to Boolean.FALSE, then invoke the action. They are separate cases, so editing one
            // leaves the others unchanged.
            case 1:
                MutableState mutableState = this.state;
                Function0 action = this.action;
                // The state is cleared before the action runs, so if the action throws, the flag
                // is already false.
                mutableState.setValue(Boolean.FALSE);
                action.invoke();
                return Unit.INSTANCE;
            case 2:
                MutableState mutableState2 = this.state;
                Function0 action2 = this.action;
                mutableState2.setValue(Boolean.FALSE);
                action2.invoke();
                return Unit.INSTANCE;
            case 3:
                MutableState mutableState3 = this.state;
                Function0 action3 = this.action;
                mutableState3.setValue(Boolean.FALSE);
                action3.invoke();
                return Unit.INSTANCE;
            case 4:
                MutableState mutableState4 = this.state;
                Function0 action4 = this.action;
                List palette = FilesComponents.chartPalette;
                mutableState4.setValue(Boolean.FALSE);
                action4.invoke();
                return Unit.INSTANCE;
            case 5:
                MutableState mutableState5 = this.state;
                Function0 action5 = this.action;
                List palette2 = FilesComponents.chartPalette;
                mutableState5.setValue(Boolean.FALSE);
                action5.invoke();
                return Unit.INSTANCE;
            case 6:
                MutableState mutableState6 = this.state;
                Function0 action6 = this.action;
                mutableState6.setValue(Boolean.FALSE);
                action6.invoke();
                return Unit.INSTANCE;
            case 7:
                MutableState mutableState7 = this.state;
                Function0 action7 = this.action;
                mutableState7.setValue(Boolean.FALSE);
                action7.invoke();
                return Unit.INSTANCE;
            case 8:
                MutableState mutableState8 = this.state;
                Function0 action8 = this.action;
                mutableState8.setValue(Boolean.FALSE);
                action8.invoke();
                return Unit.INSTANCE;
            case 9:
                MutableState mutableState9 = this.state;
                Function0 action9 = this.action;
                mutableState9.setValue(Boolean.FALSE);
                action9.invoke();
                return Unit.INSTANCE;
            case 10:
                MutableState mutableState10 = this.state;
                Function0 action10 = this.action;
                mutableState10.setValue(Boolean.FALSE);
                action10.invoke();
                return Unit.INSTANCE;
            case 11:
                MutableState mutableState11 = this.state;
                Function0 action11 = this.action;
                mutableState11.setValue(Boolean.FALSE);
                action11.invoke();
                return Unit.INSTANCE;
            case 12:
                MutableState mutableState12 = this.state;
                Function0 action12 = this.action;
                mutableState12.setValue(Boolean.FALSE);
                action12.invoke();
                return Unit.INSTANCE;
            case 13:
                MutableState mutableState13 = this.state;
                Function0 action13 = this.action;
                mutableState13.setValue(Boolean.FALSE);
                action13.invoke();
                return Unit.INSTANCE;
            case 14:
                MutableState mutableState14 = this.state;
                Function0 action14 = this.action;
                mutableState14.setValue(Boolean.FALSE);
                action14.invoke();
                return Unit.INSTANCE;
            case 15:
                MutableState mutableState15 = this.state;
                Function0 action15 = this.action;
                mutableState15.setValue(Boolean.FALSE);
                action15.invoke();
                return Unit.INSTANCE;
            case 16:
                MutableState mutableState16 = this.state;
                Function0 action16 = this.action;
                mutableState16.setValue(Boolean.FALSE);
                action16.invoke();
                return Unit.INSTANCE;
            case 17:
                MutableState mutableState17 = this.state;
                Function0 action17 = this.action;
                // Variants 17 to 19 clear the flag through VlanScreenKt.setStateValue with false
                // before running the action.
                VlanScreenKt.setStateValue(mutableState17, false);
                action17.invoke();
                return Unit.INSTANCE;
            case 18:
                MutableState mutableState18 = this.state;
                Function0 action18 = this.action;
                VlanScreenKt.setStateValue(mutableState18, false);
                action18.invoke();
                return Unit.INSTANCE;
            case 19:
                MutableState mutableState19 = this.state;
                Function0 action19 = this.action;
                VlanScreenKt.setStateValue(mutableState19, false);
                action19.invoke();
                return Unit.INSTANCE;
            case 20:
                MutableState mutableState20 = this.state;
                Function0 action20 = this.action;
                mutableState20.setValue(Boolean.FALSE);
                action20.invoke();
                return Unit.INSTANCE;
            case 21:
                MutableState mutableState21 = this.state;
                Function0 action21 = this.action;
                // Resets a text state by writing an empty string instead of a boolean, then runs
                // the action.
                mutableState21.setValue("");
                action21.invoke();
                return Unit.INSTANCE;
            case 22:
                MutableState mutableState22 = this.state;
                Function0 action22 = this.action;
                mutableState22.setValue(Boolean.FALSE);
                action22.invoke();
                return Unit.INSTANCE;
            case 23:
                MutableState mutableState23 = this.state;
                Function0 action23 = this.action;
                mutableState23.setValue(Boolean.FALSE);
                action23.invoke();
                return Unit.INSTANCE;
            case 24:
                MutableState mutableState24 = this.state;
                Function0 action24 = this.action;
                mutableState24.setValue(Boolean.FALSE);
                // This is the only variant that checks the action for null; with no action it just
                // clears the flag.
                if (action24 != null) {
                    action24.invoke();
                }
                return Unit.INSTANCE;
            case 25:
                MutableState mutableState25 = this.state;
                Function0 action25 = this.action;
                mutableState25.setValue(Boolean.FALSE);
                action25.invoke();
                return Unit.INSTANCE;
            case 26:
                MutableState mutableState26 = this.state;
                Function0 action26 = this.action;
                mutableState26.setValue(Boolean.FALSE);
                action26.invoke();
                return Unit.INSTANCE;
            case 27:
                Function0 action27 = this.action;
                MutableState mutableState27 = this.state;
                // The order is reversed here. The action runs while the state still holds its old
                // value, and the flag is cleared only after the action returns, so an exception
                // from the action leaves the flag unchanged.
                action27.invoke();
                mutableState27.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                MutableState mutableState28 = this.state;
                Function0 action28 = this.action;
                mutableState28.setValue(Boolean.FALSE);
                action28.invoke();
                return Unit.INSTANCE;
            default:
                // Reached by value 29 and by any value the switch does not list.
                MutableState mutableState29 = this.state;
                Function0 action29 = this.action;
                mutableState29.setValue(Boolean.FALSE);
                action29.invoke();
                return Unit.INSTANCE;
        }
    }
}
