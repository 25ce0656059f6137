/*
 * Repeats a call to DashboardDialogs.cardRenewalControls with the title, the CardRenewalUiState
 * and six callbacks it holds, passing the stored flags with bit 0 set. Both branches of the kind
 * switch make the identical call, so any kind produces the same output.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StatefulForwarder implements Function2 {
    public final int kind;
    public final String title;
    public final CardRenewalUiState state;
    public final Function0 action;
    public final Function1 valueHandler;
    public final Function1 secondValueHandler;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function1 thirdValueHandler;
    public final int flags;

    /**
     * The ninth argument is flags and the tenth is kind. The six callbacks are stored in the order
     * they arrive and are passed on in that same order.
     */
    public StatefulForwarder(String title, CardRenewalUiState state, Function0 action2, Function1 action3, Function1 action4, Function0 action5, Function0 action6, Function1 action7, int i10, int i11) {
        this.kind = i11;
        this.title = title;
        this.state = state;
        this.action = action2;
        this.valueHandler = action3;
        this.secondValueHandler = action4;
        this.secondAction = action5;
        this.thirdAction = action6;
        this.thirdValueHandler = action7;
        this.flags = i10;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p02, Object p12) {
        // The Integer argument is unboxed and discarded in either branch.
        switch (this.kind) {
            case 0:
                ((Integer) p12).intValue();
                // The Composer comes from the first argument, and updateChangedFlags receives
                // flags OR 1 so the call is forced to run.
                DashboardDialogs.cardRenewalControls(this.title, this.state, this.action, this.valueHandler, this.secondValueHandler, this.secondAction, this.thirdAction, this.thirdValueHandler, (Composer) p02, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                ((Integer) p12).intValue();
                DashboardDialogs.cardRenewalControls(this.title, this.state, this.action, this.valueHandler, this.secondValueHandler, this.secondAction, this.thirdAction, this.thirdValueHandler, (Composer) p02, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
