/*
 * Deletes the entry under VpnPrefsKeys.cloudEntriesKey from a MutablePreferences and leaves every
 * other key as it is. invoke passes the preferences to create, which wraps them in a new instance,
 * then runs invokeSuspend to completion without suspending.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ClearPreferencesUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;

    public ClearPreferencesUpdate(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // Arity is fixed at 2 here, whatever the constructor was first given, to match the
        // two-parameter invoke of preferences plus continuation.
        ClearPreferencesUpdate clearPreferencesUpdate = new ClearPreferencesUpdate(2, completion);
        clearPreferencesUpdate.preferences = value;
        return clearPreferencesUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ClearPreferencesUpdate clearPreferencesUpdate = (ClearPreferencesUpdate) create((MutablePreferences) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        clearPreferencesUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume that carries a failure throws here, before the key is removed.
        ResultKt.throwOnFailure($result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key cloudEntriesKey = VpnPrefsKeys.cloudEntriesKey;
        mutablePreferences.remove(VpnPrefsKeys.cloudEntriesKey);
        return Unit.INSTANCE;
    }
}
