/*
 * Stores one boolean under AppPreferences.flagKey inside a preferences edit. create gives each run
 * a new instance that holds the same flag and the MutablePreferences, and invokeSuspend writes the
 * value unconditionally, so a stored false is kept rather than cleared.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ui.accesspoints.CoroutineUtils;

public final class SetFlagEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public SetFlagEdit(boolean z2, Continuation continuation) {
        super(2, continuation);
        this.flag = z2;
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        SetFlagEdit setFlagEdit = (SetFlagEdit) create(mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setFlagEdit.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SetFlagEdit setFlagEdit = new SetFlagEdit(this.flag, completion);
        setFlagEdit.value = value;
        return setFlagEdit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        ((MutablePreferences) this.value).set(AppPreferences.flagKey, this.flag);
        return Unit.INSTANCE;
    }

    public Object value;
    public final boolean flag;
}
