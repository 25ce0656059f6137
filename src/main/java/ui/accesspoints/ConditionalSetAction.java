package ui.accesspoints;

import androidx.compose.runtime.MutableState;

/**
 * If either flag is set, the callback gets false and the state is left unchanged. Otherwise the
 * state is set to true.
 */
public final class ConditionalSetAction implements j8.a_2 {
    public final j8.c_2 callback;
    public final boolean flagA;
    public final boolean flagB;
    public final MutableState state;

    public ConditionalSetAction(boolean z, boolean z2, j8.c_2 valueCallback, MutableState mutableState) {
        this.flagA = z;
        this.flagB = z2;
        this.callback = valueCallback;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        if (this.flagA || this.flagB) {
            this.callback.invoke(Boolean.FALSE);
        } else {
            this.state.setValue(Boolean.TRUE);
        }
        return v7.y.a;
    }
}
