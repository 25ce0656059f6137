/*
 * Coroutine body that reads the current AuthState once and copies its effect into screen state
 * holders. Expired and Disabled get a message and an error flag, AltRoute a loading flag, and
 * RequestSubmitted cleared text plus a visible message. CompletedState gets a controller reset and
 * the onLoaded callback. Any other state, such as IdleState, writes nothing. invoke builds a fresh
 * copy through create and runs it to completion without suspending.
 */
package ui.registration;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import ui.accesspoints.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AuthStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 onLoaded;
    public final LoginViewModel controller;
    public final State authState;
    public final MutableState emailState;
    public final MutableState emailErrorState;
    public final MutableState passwordState;
    public final MutableState passwordErrorState;
    public final MutableState loadingState;
    public final MutableState successState;
    public final MutableState titleState;
    public final MutableState subtitleState;
    public final MutableState messageState;
    public final MutableState visibleState;

    public AuthStateEffect(LoginViewModel controller, Function0 onLoaded, State authState, MutableState emailState, MutableState emailErrorState, MutableState passwordState, MutableState passwordErrorState, MutableState loadingState, MutableState successState, MutableState titleState, MutableState subtitleState, MutableState messageState, MutableState visibleState, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke passes.
        super(2, continuation);
        this.controller = controller;
        this.onLoaded = onLoaded;
        this.authState = authState;
        this.emailState = emailState;
        this.emailErrorState = emailErrorState;
        this.passwordState = passwordState;
        this.passwordErrorState = passwordErrorState;
        this.loadingState = loadingState;
        this.successState = successState;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.messageState = messageState;
        this.visibleState = visibleState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState messageState = this.messageState;
        MutableState visibleState = this.visibleState;
        return new AuthStateEffect(this.controller, this.onLoaded, this.authState, this.emailState, this.emailErrorState, this.passwordState, this.passwordErrorState, this.loadingState, this.successState, this.titleState, this.subtitleState, messageState, visibleState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AuthStateEffect effect = (AuthStateEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // The state is read into a local once, so the resetState calls below cannot change which
        // branch runs in this pass.
        AuthState authState2 = (AuthState) this.authState.getValue();
        if (authState2 instanceof CompletedState) {
            // The controller is reset first, and only then is onLoaded invoked.
            this.controller.resetState();
            this.onLoaded.invoke();
        } else if (authState2 instanceof Expired) {
            String message = ((Expired) authState2).getMessage();
            // Expired's message goes to emailState and Disabled's to passwordState, each with its
            // own error flag set to true; the other pair of holders is left as it was.
            this.emailState.setValue(message);
            this.emailErrorState.setValue(Boolean.TRUE);
        } else if (authState2 instanceof Disabled) {
            String message = ((Disabled) authState2).getMessage();
            this.passwordState.setValue(message);
            this.passwordErrorState.setValue(Boolean.TRUE);
        } else if (authState2 instanceof AltRoute) {
            this.loadingState.setValue(Boolean.TRUE);
        } else if (authState2 instanceof RequestSubmitted) {
            // The success flag and the three text holders are cleared before the message is shown,
            // and the controller is reset last.
            this.successState.setValue(Boolean.FALSE);
            this.titleState.setValue("");
            this.subtitleState.setValue("");
            this.messageState.setValue("");
            String message = ((RequestSubmitted) authState2).getMessage();
            this.visibleState.setValue(message);
            this.controller.resetState();
        }
        return Unit.INSTANCE;
    }
}
