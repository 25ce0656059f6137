/*
 * Click action that writes its stored integer, boxed, into a mutable state when invoked, so
 * readers of that state see the new value.
 */
package app.reports;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetIntAction implements Function0 {
    public final int variant;
    public final int value;
    public final MutableState state;

    public SetIntAction(int i, MutableState mutableState, int i2) {
        this.variant = i2;
        this.value = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Both branches write the same value, so the variant does not change the outcome.
        switch (this.variant) {
            case 0:
                this.state.setValue(Integer.valueOf(this.value));
                break;
            default: {
                this.state.setValue(Integer.valueOf(this.value));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
