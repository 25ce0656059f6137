/*
 * Click action: when either stored flag is true it reports false through the callback, and
 * otherwise it sets the shared state to true.
 */
package ui.accesspoints;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalSetAction implements Function0 {
    public final Function1 callback;
    public final boolean flagA;
    public final boolean flagB;
    public final MutableState state;

    public ConditionalSetAction(boolean z, boolean z2, Function1 valueCallback, MutableState mutableState) {
        this.flagA = z;
        this.flagB = z2;
        this.callback = valueCallback;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // The flags are final, so they keep the values from construction; the callback path leaves
        // state untouched, and the state path never calls the callback.
        if (this.flagA || this.flagB) {
            this.callback.invoke(Boolean.FALSE);
        } else {
            this.state.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
