/*
 * Coroutine body that turns a single error code string into UI state writes. expired and disabled
 * each set their own message and a true flag, and device_bound sets only a flag. session_expired
 * and network share one message holder, each with its own text. A null or unrecognised code writes
 * nothing. invoke copies the lambda through create and runs it straight through without
 * suspending.
 */
package ui.registration;

import androidx.compose.runtime.MutableState;

import ui.accesspoints.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ErrorMessageEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Boolean> deviceBoundState;
    public final String disabledMessage;
    public final MutableState<String> disabledMessageState;
    public final MutableState<Boolean> disabledFlagState;
    public final String errorCode;
    public final MutableState<String> expiredMessageState;
    public final String expiredMessage;
    public final MutableState<Boolean> expiredFlagState;
    public final MutableState<String> messageState;
    public final String networkMessage;
    public final String sessionExpiredMessage;

    /**
     * Parameters arrive in a different order from the field declarations. The four message strings
     * are fixed per instance, and the states receive them only when the matching code is seen.
     */
    public ErrorMessageEffect(String errorCode, String expiredMessage, String disabledMessage, String sessionExpiredMessage, String networkMessage, MutableState expiredMessageState, MutableState expiredFlagState, MutableState disabledMessageState, MutableState disabledFlagState, MutableState deviceBoundState, MutableState messageState, Continuation continuation) {
        super(2, continuation);
        this.errorCode = errorCode;
        this.expiredMessage = expiredMessage;
        this.disabledMessage = disabledMessage;
        this.sessionExpiredMessage = sessionExpiredMessage;
        this.networkMessage = networkMessage;
        this.expiredMessageState = expiredMessageState;
        this.expiredFlagState = expiredFlagState;
        this.disabledMessageState = disabledMessageState;
        this.disabledFlagState = disabledFlagState;
        this.deviceBoundState = deviceBoundState;
        this.messageState = messageState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState<Boolean> deviceBoundState = this.deviceBoundState;
        MutableState<String> messageState = this.messageState;
        // The copy keeps the same code, texts and state holders, so running it repeats the same
        // writes.
        return new ErrorMessageEffect(this.errorCode, this.expiredMessage, this.disabledMessage, this.sessionExpiredMessage, this.networkMessage, this.expiredMessageState, this.expiredFlagState, this.disabledMessageState, this.disabledFlagState, deviceBoundState, messageState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ErrorMessageEffect errorMessageEffect = (ErrorMessageEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        errorMessageEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        String code = this.errorCode;
        // A null code skips the switch entirely, leaving all states untouched.
        if (code != null) {
            int hashCode = code.hashCode();
            MutableState<String> messageState = this.messageState;
            // Each case label is paired with an equals check against one literal, so only an
            // exact, case-sensitive match writes state; any other string breaks out, even one that
            // reaches a case. Example: code "network" stores networkMessage into messageState and
            // leaves every flag as it was.
            switch (hashCode) {
                case -1309235419:
                    if (code.equals("expired")) {
                        // The message is written before its flag, and the disabled case keeps the
                        // same order.
                        this.expiredMessageState.setValue(this.expiredMessage);
                        this.expiredFlagState.setValue(Boolean.TRUE);
                        break;
                    }
                    break;
                case -601218475:
                    if (code.equals("device_bound")) {
                        this.deviceBoundState.setValue(Boolean.TRUE);
                        break;
                    }
                    break;
                case 88988284:
                    if (code.equals("session_expired")) {
                        // session_expired and network write to the same holder, so a later run
                        // with the other code overwrites this text.
                        messageState.setValue(this.sessionExpiredMessage);
                        break;
                    }
                    break;
                case 270940796:
                    if (code.equals("disabled")) {
                        this.disabledMessageState.setValue(this.disabledMessage);
                        this.disabledFlagState.setValue(Boolean.TRUE);
                        break;
                    }
                    break;
                case 1843485230:
                    if (code.equals("network")) {
                        messageState.setValue(this.networkMessage);
                        break;
                    }
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
