/*
 * Restart body for BridgeFilterChips: it stores one call's state, five ints and content lambda,
 * then replays the call with the composer Compose supplies.
 */
package app.ui.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ComposableWrapper implements Function2 {
    public final UiState state;
    public final int arg1;
    public final int arg2;
    public final int arg3;
    public final int arg4;
    public final int arg5;
    public final Function1 content;
    public final int flags;

    public ComposableWrapper(UiState uiState, int f1, int f2, int f3, int f4, int f5, Function1 contentLambda, int changed) {
        this.state = uiState;
        this.arg1 = f1;
        this.arg2 = f2;
        this.arg3 = f3;
        this.arg4 = f4;
        this.arg5 = f5;
        this.content = contentLambda;
        this.flags = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on, so a stored mask of 0 is sent as updateChangedFlags(1).
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The five ints keep their order, arg1 to arg5, matching positions f1 to f5 of the
        // constructor.
        BridgeHostsScreenKt.BridgeFilterChips(this.state, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
