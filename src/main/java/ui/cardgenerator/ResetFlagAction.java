/*
 * A click handler that passes its key to the presenter, then sets the flag state to false and
 * returns Unit.
 */
package ui.cardgenerator;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0 {
    public final int mode;

    public final CardGeneratorPresenter owner;

    public final String key;

    public final MutableState flag;

    public ResetFlagAction(CardGeneratorPresenter owner, String key, MutableState flag, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Mode 0 calls showError with the key, and any other mode calls setLabel. Both branches
        // clear the flag only after the presenter call.
        switch (mode) {
            case 0: {
                owner.showError(key);
                Boolean b = Boolean.FALSE;
                flag.setValue(b);
                break;
            }
            default: {
                owner.setLabel(key);
                Boolean b = Boolean.FALSE;
                flag.setValue(b);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
