/*
 * Writes one boolean to AppPreferences.autoConnectKey within a preferences edit. The value is
 * fixed when the instance is built; create copies it into a fresh instance bound to the
 * MutablePreferences. The key is always written, so after this runs a stored value exists even
 * when it is false.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ui.accesspoints.CoroutineUtils;

public final class SetBooleanEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public SetBooleanEdit(boolean z2, Continuation continuation) {
        super(2, continuation);
        this.flag = z2;
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        SetBooleanEdit setBooleanEdit = (SetBooleanEdit) create(mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setBooleanEdit.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SetBooleanEdit setBooleanEdit = new SetBooleanEdit(this.flag, completion);
        // The preferences object arrives through value, not through the constructor, so every run
        // uses its own copy.
        setBooleanEdit.value = value;
        return setBooleanEdit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        Preferences.Key rootKey = AppPreferences.themeModeKey;
        ((MutablePreferences) this.value).set(AppPreferences.autoConnectKey, this.flag);
        return Unit.INSTANCE;
    }

    public Object value;
    public final boolean flag;
}
