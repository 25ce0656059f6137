/*
 * Removes the four downloaded_* entries (version code, version name, APK path and mandatory flag)
 * from a DataStore MutablePreferences. The active_download_* entries and the last notified version
 * code stay in place. invoke uses create to build a fresh instance bound to the preferences, then
 * runs invokeSuspend at once, because nothing in it suspends.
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

public final class ClearDownloadedUpdateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * create sets this to the preferences being edited, and invokeSuspend reads it once.
     */
    public Object mutablePreferences;

    public final Continuation create(Object mutablePreferences, Continuation continuation) {
        ClearDownloadedUpdateAction mutablePreferences2 = new ClearDownloadedUpdateAction(2, continuation);
        mutablePreferences2.mutablePreferences = mutablePreferences;
        return mutablePreferences2;
    }

    public final Object invoke(Object mutablePreferences, Object continuation) {
        ClearDownloadedUpdateAction clearDownloadedUpdateAction = (ClearDownloadedUpdateAction) create((MutablePreferences) mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        clearDownloadedUpdateAction.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons filter = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows before any removal.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.mutablePreferences;
        Preferences.Key key = UpdatePreferences.lastNotifiedVersionCodeKey;
        preferences.remove(UpdatePreferences.downloadedVersionCodeKey);
        preferences.remove(UpdatePreferences.downloadedVersionNameKey);
        preferences.remove(UpdatePreferences.downloadedApkPathKey);
        preferences.remove(UpdatePreferences.downloadedMandatoryKey);
        return Unit.INSTANCE;
    }

    /**
     * Arity 2 matches the (preferences, continuation) pair passed to invoke.
     */
    public ClearDownloadedUpdateAction(int i, Continuation continuation) {
        super(i, continuation);
    }
}
