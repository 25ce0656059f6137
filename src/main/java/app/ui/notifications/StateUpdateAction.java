/*
 * Click actions that write one MutableState, chosen by variant. Most variants store Boolean.TRUE
 * or Boolean.FALSE. Variants 1 and 4 store an empty string, so their state must hold a String.
 * Variants 19, 21, 23 and 28 toggle the current Boolean. Variants 7, 8, 12, 20, 26 and 27 hand the
 * state to update helpers of the template-editor and card-generator screens. Any variant outside 0
 * to 28 stores Boolean.FALSE.
 */
package app.ui.notifications;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.cardgenerator.AdvancedTemplateEditorScreenKt;
import ui.cardgenerator.CardGeneratorScreenKt;

public final class StateUpdateAction implements Function0 {
    public final int variant;
    /**
     * Its value type depends on the variant: String for the clearing variants, Boolean for the
     * others.
     */
    public final MutableState state;

    public StateUpdateAction(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                // Clears a text state by writing an empty string.
                this.state.setValue("");
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue("");
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                // Delegates to AdvancedTemplateEditorScreenKt.updateFlagState with true. Variants
                // 8 and 12 pass false.
                AdvancedTemplateEditorScreenKt.updateFlagState(this.state, true);
                return Unit.INSTANCE;
            case 8:
                AdvancedTemplateEditorScreenKt.updateFlagState(this.state, false);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                AdvancedTemplateEditorScreenKt.updateFlagState(this.state, false);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                MutableState mutableState = this.state;
                // Reads the current value as a Boolean and writes its negation, so false becomes
                // true. A non-Boolean value here raises ClassCastException.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 20:
                // Delegates to CardGeneratorScreenKt.setStateValue with true. Variants 26 and 27
                // pass false.
                CardGeneratorScreenKt.setStateValue(this.state, true);
                return Unit.INSTANCE;
            case 21:
                MutableState mutableState2 = this.state;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                MutableState mutableState3 = this.state;
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                CardGeneratorScreenKt.setStateValue(this.state, false);
                return Unit.INSTANCE;
            case 27:
                CardGeneratorScreenKt.setStateValue(this.state, false);
                return Unit.INSTANCE;
            case 28:
                MutableState mutableState4 = this.state;
                mutableState4.setValue(Boolean.valueOf(!((Boolean) mutableState4.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                // Reached by any variant number not listed above.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
