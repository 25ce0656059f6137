/*
 * Runs one of two refresh actions as a coroutine body. The kind field picks which one: 0 asks the
 * view model to refresh the router identity, and any other value asks it to refresh the router
 * cards. invoke builds a new instance through create, bound to the given completion, and runs its
 * body straight away. invokeSuspend reads the current DashboardUiState from the held State and
 * calls the refresh only when the current router serial is non-null and not blank. The body has no
 * suspension point, so one pass returns Unit.
 */
package app.dashboard;

import androidx.compose.runtime.State;
import ui.accesspoints.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body for Compose effects.
 * [kind] 0: refreshes the router identity, otherwise the router cards; both only when a
 * router serial is set.
 */
public final class CardRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /** 0 = router identity refresh, otherwise router card refresh. */
    public final int kind;
    /**
     * Target of the refresh call; every copy made by create shares this same instance.
     */
    public final DashboardViewModel viewModel;
    /**
     * Read each time the body runs, not once at construction, so the serial check sees the value
     * current at that moment.
     */
    public final State state;

    public CardRefreshCoroutine(
            DashboardViewModel viewModel,
            State state,
            Continuation continuation,
            int kind
    ) {
        // Arity 2 matches the (scope, completion) pair that invoke receives.
        super(2, continuation);
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        // Copies keep the same view model and State. Any kind other than 0 becomes 1, which takes
        // the same default branch in invokeSuspend.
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
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        switch (kind) {
            case 0: {
                // create ignores the scope argument, so the scope is only cast here and never
                // stored.
                CardRefreshCoroutine coroutine = (CardRefreshCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                // The result of invokeSuspend is dropped and Unit is returned; the body below
                // never returns the suspended marker.
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                CardRefreshCoroutine coroutine = (CardRefreshCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public Object invokeSuspend(Object obj) {
        int kind = this.kind;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        DashboardViewModel viewModel = this.viewModel;
        State state = this.state;
        switch (kind) {
            case 0: {
                CoroutineUtils.throwOnFailure(obj);
                String routerSerial = ((DashboardUiState) state.getValue()).getCurrentRouterSerial();
                // Kotlin isBlank is true for empty and whitespace-only text, so a serial of only
                // spaces counts as unset and no refresh is issued.
                if (routerSerial != null && !StringsKt.isBlank(routerSerial)) {
                    viewModel.refreshRouterIdentity();
                }
                return unit;
            }
            default: {
                CoroutineUtils.throwOnFailure(obj);
                String routerSerial = ((DashboardUiState) state.getValue()).getCurrentRouterSerial();
                if (routerSerial != null && !StringsKt.isBlank(routerSerial)) {
                    // Same serial guard as kind 0, but the card list is refreshed instead of the
                    // identity.
                    viewModel.refreshRouterCards();
                }
                return unit;
            }
        }
    }
}
