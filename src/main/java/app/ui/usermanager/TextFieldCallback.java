/*
 * Handles text changes for an input field. Its behaviour is fixed by which constructor built it:
 * the two constructors differ only in whether value comes before or after onValueChange. In mode 0
 * the new text becomes a draft handed to MbSpeedEditor.applyDraft. In mode 1 the raw text is
 * stored, then passed on after it is combined with the current selection.
 */
package app.ui.usermanager;

import androidx.compose.runtime.MutableState;
import app.network2.UmQuantityDraft;
import app.ui.usermanager2.CustomerSelection;
import app.ui.usermanager2.UserManagerComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextFieldCallback implements Function1 {
    // 0: puts the text into the draft held in value; 1: stores the number and forwards it combined with the selection in state
    public final int mode;
    public final MutableState value;
    public final Function1 onValueChange;
    public final MutableState state;

    /**
     * Passing value before the callback selects mode 0. The other constructor below selects mode
     * 1.
     */
    public TextFieldCallback(MutableState value, Function1 onValueChange, MutableState state) {
        mode = 0;
        this.value = value;
        this.onValueChange = onValueChange;
        this.state = state;
    }

    public TextFieldCallback(Function1 onValueChange, MutableState value, MutableState state) {
        mode = 1;
        this.onValueChange = onValueChange;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0) {
        // A non-String argument fails here with a ClassCastException before either mode runs.
        String text = (String) p0;
        switch (mode) {
            case 0:
                {
                    // The current draft is read at each keystroke, so the copy starts from
                    // whatever draft value held just then.
                    UmQuantityDraft draft = UmQuantityDraft.copyWith((UmQuantityDraft) value.getValue(), text, null, 2);
                    MbSpeedEditor.applyDraft(onValueChange, value, state, draft);
                    break;
                }
            default:
                {
                    // The field's own state keeps what was typed, while the callback gets the
                    // combined string. The two can therefore differ.
                    value.setValue(text);
                    String combined = UserManagerComponents.combineValue(text, (CustomerSelection) state.getValue());
                    onValueChange.invoke(combined);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
