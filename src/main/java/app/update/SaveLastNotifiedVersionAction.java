/*
 * Stores one version code under last_notified_version_code in a DataStore MutablePreferences,
 * replacing any earlier value and touching no other key. The constructor fixes the code. create
 * pairs it with the preferences being edited in a fresh instance, and invoke runs invokeSuspend at
 * once and returns Unit.
 */
package app.update;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveLastNotifiedVersionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object mutablePreferences;
    public final int versionCode;

    /**
     * Arity 2 matches the (preferences, continuation) pair passed to invoke.
     */
    public SaveLastNotifiedVersionAction(int versionCode, Continuation continuation) {
        super(2, continuation);
        this.versionCode = versionCode;
    }

    /**
     * The new instance keeps the captured code and is bound to the preferences to edit.
     */
    public final Continuation create(Object mutablePreferences, Continuation continuation) {
        SaveLastNotifiedVersionAction mutablePreferences2 = new SaveLastNotifiedVersionAction(this.versionCode, continuation);
        mutablePreferences2.mutablePreferences = mutablePreferences;
        return mutablePreferences2;
    }

    public final Object invoke(Object mutablePreferences, Object continuation) {
        SaveLastNotifiedVersionAction saveLastNotifiedVersionAction = (SaveLastNotifiedVersionAction) create((MutablePreferences) mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        saveLastNotifiedVersionAction.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons filter = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows before writing.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.mutablePreferences;
        Preferences.Key key = UpdatePreferences.lastNotifiedVersionCodeKey;
        // The code is boxed to Integer to match the int key. It overwrites without comparing, so a
        // lower code replaces a higher one.
        preferences.set(UpdatePreferences.lastNotifiedVersionCodeKey, new Integer(this.versionCode));
        return Unit.INSTANCE;
    }
}
