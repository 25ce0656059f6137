package app.dashboard;

import androidx.compose.runtime.State;
import ui.accesspoints.CoroutineUtils;

/**
 * Coroutine body for Compose effects.
 * [kind] 0: refreshes the router identity, otherwise the router cards; both only when a
 * router serial is set.
 */
public final class CardRefreshCoroutine extends b8.j_2 implements j8.e_2 {

    /** 0 = router identity refresh, otherwise router card refresh. */
    public final int kind;
    public final RemoteAccessViewModel viewModel;
    public final State state;

    public CardRefreshCoroutine(
            RemoteAccessViewModel viewModel,
            State state,
            z7.c_2 continuation,
            int kind
    ) {
        super(2, continuation);
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public z7.c_2 create(Object obj, z7.c_2 continuation) {
        // The copy keeps the same kind and state, so both branches differ only in the kind they
        // pass on.
        switch (kind) {
            case 0: {
                State state = this.state;
                return new CardRefreshCoroutine(viewModel, state, continuation, 0);
            }
            default: {
                State state = this.state;
                return new CardRefreshCoroutine(viewModel, state, continuation, 1);
            }
        }
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        int kind = this.kind;
        v8.z_2 coroutineScope = (v8.z_2) scope;
        z7.c_2 continuation = (z7.c_2) completion;
        switch (kind) {
            case 0: {
                // A fresh coroutine of the same kind is created for each launch. This object works
                // only as a factory and its state is never resumed.
                CardRefreshCoroutine coroutine = (CardRefreshCoroutine) create(coroutineScope, continuation);
                v7.y unit = v7.y.a;
                // invokeSuspend never suspends, so its return value is ignored and Unit is
                // returned directly.
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                CardRefreshCoroutine coroutine = (CardRefreshCoroutine) create(coroutineScope, continuation);
                v7.y unit = v7.y.a;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public Object invokeSuspend(Object obj) {
        int kind = this.kind;
        a8.a_2 coroutineSingletons = a8.a_2.COROUTINE_SUSPENDED;
        v7.y unit = v7.y.a;
        RemoteAccessViewModel viewModel = this.viewModel;
        State state = this.state;
        switch (kind) {
            case 0: {
                // A failed result from the previous step is rethrown here, before any state is
                // read.
                CoroutineUtils.throwOnFailure(obj);
                String routerSerial = ((DashboardUiState) state.getValue()).currentRouterSerial;
                // Refreshing is skipped when the serial is null, and also when C0 is true for it.
                if (routerSerial != null && !s8.r_2.C0(routerSerial)) {
                    viewModel.refreshRouterIdentity();
                }
                return unit;
            }
            default: {
                CoroutineUtils.throwOnFailure(obj);
                String routerSerial = ((DashboardUiState) state.getValue()).currentRouterSerial;
                if (routerSerial != null && !s8.r_2.C0(routerSerial)) {
                    viewModel.refreshRouterCards();
                }
                return unit;
            }
        }
    }
}
