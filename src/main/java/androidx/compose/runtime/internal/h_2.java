/*
 * Restart callback that stores a receiver, eight further arguments and a changed mask, so one of
 * several composables can be replayed with the Composer handed to invoke. Kind 0 replays a
 * ComposableLambdaImpl with all eight. Kinds 1 to 4 each call one named composable, and every
 * other kind calls the account list pane. Slots are untyped Object and are cast per branch, so a
 * mismatch between kind and the stored values surfaces as a ClassCastException at replay time
 * rather than at construction.
 */
package androidx.compose.runtime.internal;

import ui.accesspoints.ApManagementDialogKt;
import ui.accesspoints.ManagementState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ui.broadband.BroadbandScreenKt;
import ui.broadband.AddSecretViewModel.UiState;

import ui.cardgenerator.ElementPropertiesSheetKt;

import com.galnemex.mikrotik.data.model.CardElement;

import app.ui.customers.CustomerManagementKt;
import app.ui.customers.CustomerUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import app.garlerex.GarleRexDashboardScreenKt;

import kotlin.Unit;

public final class h_2 implements Function2 {

    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final Object arg7;
    /**
     * arg8 is the last slot before the Composer: a Function2 for kind 1, a Function0 for kinds 2
     * and 3, and a Modifier for kind 4 and above.
     */
    public final Object arg8;
    public final int changed;
    public final int kind;
    public final Object lambda;

    public h_2(final Object o, final Object o2, final Object o3, final Object o4, final Object o5, final Object o6, final Object o7, final Object o8, final Object o9, final int changed, final int kind) {
        this.kind = kind;
        this.lambda = o;
        this.arg1 = o2;
        this.arg2 = o3;
        this.arg3 = o4;
        this.arg4 = o5;
        this.arg5 = o6;
        this.arg6 = o7;
        this.arg7 = o8;
        this.arg8 = o9;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Every kind rebuilds flags from changed with bit 0x1 set to force recomposition; kind 0
        // re-invokes the composable lambda.
        switch (this.kind) {
            case 0:
                // Unlike the named branches, 0x1 is applied after updateChangedFlags, and the
                // lambda's own return value is passed back.
                return ((ComposableLambdaImpl) this.lambda).invoke(this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, this.arg8, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changed) | 0x1);
            case 1:
                ApManagementDialogKt.showApManagementDialog((ManagementState) this.lambda, (Function0) this.arg1, (Function0) this.arg2, (Function1) this.arg3, (Function1) this.arg4, (Function0) this.arg5, (Function0) this.arg6, (Function1) this.arg7, (Function2) this.arg8, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                // Every named branch returns Unit.INSTANCE because the target composable has no
                // result for Function2 to pass on.
                return Unit.INSTANCE;
            case 2:
                GarleRexDashboardScreenKt.RouterComparisonCard((List) this.lambda, (String) this.arg1, (String) this.arg2, (Function1) this.arg3, (Function1) this.arg4, (Function0) this.arg5, (Function0) this.arg6, (Function0) this.arg7, (Function0) this.arg8, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            case 3:
                // Here the Modifier comes first, in the lambda slot, rather than last as in kind 4
                // and above.
                BroadbandScreenKt.addSecretTab((Modifier)this.lambda, (UiState) this.arg1, (Function1) this.arg2, (Function1) this.arg3, (Function1) this.arg4, (Function1) this.arg5, (Function1) this.arg6, (Function1) this.arg7, (Function0) this.arg8, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            case 4:
                ElementPropertiesSheetKt.ElementPropertiesSheet((CardElement) this.lambda, (Function1) this.arg1, (Function0) this.arg2, (Function0) this.arg3, (Function0) this.arg4, (Function0) this.arg5, (Function0) this.arg6, (Function0) this.arg7, (Modifier) this.arg8, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            default:
                // Both lambda and arg1 are Lists here, and arg3 is cast to the boxed Long type.
                CustomerManagementKt.AccountListPane((List) this.lambda, (List) this.arg1, (CustomerUiState) this.arg2, (Long) this.arg3, (Function1) this.arg4, (Function1) this.arg5, (Function1) this.arg6, (Function1) this.arg7, (Modifier) this.arg8, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
        }
    }
}
