/*
 * A coroutine body with three modes. Each mode reads the shared state, may write visibleState, and
 * finishes without suspending. create builds a fresh instance with the same state, visibleState
 * and mode, and invoke runs that new instance rather than this one. Mode 0 hides once loading has
 * ended, mode 1 shows for a number in a fixed range, and the default copies a non-null
 * notification across.
 */
package ui.hotspot;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.ui.common.AppNotification;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import ui.accesspoints.CoroutineUtils;

public final class HotspotStatusCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final State state;
    public final MutableState visibleState;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                MutableState mutableState = this.visibleState;
                return new HotspotStatusCollector(this.state, mutableState, continuation, 0);
            case 1:
                MutableState mutableState2 = this.visibleState;
                return new HotspotStatusCollector(this.state, mutableState2, continuation, 1);
            default:
                MutableState mutableState3 = this.visibleState;
                return new HotspotStatusCollector(this.state, mutableState3, continuation, 2);
        }
    }

    public HotspotStatusCollector(State state, MutableState visibleState, Continuation continuation, int mode) {
        // The 2 passed to SuspendLambda is the arity, matching the scope and continuation that
        // invoke receives.
        super(2, continuation);
        this.mode = mode;
        this.state = state;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        switch (this.mode) {
            case 0:
                return ((HotspotStatusCollector) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((HotspotStatusCollector) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((HotspotStatusCollector) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                // Mode 0 expects the state to hold a UiState. It only ever writes false, so
                // nothing in this class shows the element again after loading ends.
                if (!((UiState) this.state.getValue()).isLoading()) {
                    this.visibleState.setValue(Boolean.FALSE);
                }
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                // Mode 1 expects a Number and shows only for values from 1 to 41. For example, 5
                // sets visibleState to true, while 0 or 42 leave it as it was. It never hides, so
                // a later value outside the range does not clear it.
                if (((Number) this.state.getValue()).intValue() > 0 && ((Number) this.state.getValue()).intValue() < 42) {
                    this.visibleState.setValue(Boolean.TRUE);
                }
                return unit;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                // Only a non-null AppNotification is copied, so a null value leaves the previously
                // set notification in visibleState.
                if (((AppNotification) this.state.getValue()) != null) {
                    this.visibleState.setValue((AppNotification) this.state.getValue());
                }
                return unit;
        }
    }
}
