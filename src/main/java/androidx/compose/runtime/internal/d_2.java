/*
 * Restart callback that stores a composable's receiver, seven further arguments and its changed
 * mask, so the call can be replayed later with a fresh Composer. Kind 0 replays a
 * ComposableLambdaImpl with all seven arguments. Any other kind replays the binding-dialog
 * composable, casting each slot to its parameter type, so the constructor arguments must be
 * ordered to match that signature.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.ipbindings.IpBindingsScreenKt;
import ui.ipbindings.IpBindingsUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class d_2 implements Function2 {

    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    /**
     * Kept as given, so every replay starts from the same mask no matter how often invoke runs.
     */
    public final int changed;
    public final Object arg7;
    public final int kind;
    public final Object lambda;

    public d_2(final Object o, final Object o2, final Object o3, final Object o4, final Object o5, final Object o6, final Object o7, final Object o8, final int changed, final int kind) {
        this.kind = kind;
        this.lambda = o;
        this.arg1 = o2;
        this.arg2 = o3;
        this.arg3 = o4;
        this.arg4 = o5;
        this.arg5 = o6;
        this.arg6 = o7;
        this.arg7 = o8;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Kind 0 re-invokes the composable lambda; every kind ignores o2 and rebuilds flags from
        // changed.
        switch (this.kind) {
            case 0:
                // Here 0x1 is ORed after updateChangedFlags, whereas the default branch ORs it
                // into changed before the update; the lambda's own result is passed back.
                return ((ComposableLambdaImpl) this.lambda).invoke(this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changed) | 0x1);
            default:
                IpBindingsScreenKt.AddBindingDialog((IpBindingsUiState) this.lambda, (Function0) this.arg1, (Function1) this.arg2, (Function1) this.arg3, (Function1) this.arg4, (Function1) this.arg5, (Function1) this.arg6, (Function0) this.arg7, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                // The dialog yields no value, so Unit.INSTANCE is returned as the Function2
                // result.
                return Unit.INSTANCE;
        }
    }
}
