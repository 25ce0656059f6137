/*
 * Edit block for PreferencesKt.edit that writes its captured lock type string under
 * AppPreferences.lockTypeKey and makes no other change.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ui.accesspoints.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LockTypeEditor extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final String lockType;

    public LockTypeEditor(String lockType, Continuation continuation) {
        super(2, continuation);
        this.lockType = lockType;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The captured lock type is carried into the new instance, so the value chosen when the
        // block was built is the one written.
        LockTypeEditor lockTypeEditor = new LockTypeEditor(this.lockType, continuation);
        lockTypeEditor.prefs = value;
        return lockTypeEditor;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LockTypeEditor lockTypeEditor = (LockTypeEditor) this.create((MutablePreferences) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its return value is dropped and Unit is returned straight
        // away.
        lockTypeEditor.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        ((MutablePreferences) this.prefs).set(AppPreferences.lockTypeKey, this.lockType);
        return Unit.INSTANCE;
    }
}
