/*
 * Removes every active_download_* entry from a DataStore MutablePreferences: the download id,
 * version code, version name, APK path, checksum and mandatory flag. Other keys, such as the
 * downloaded_* group, are left alone. UpdatePreferences.clearActiveDownload hands an instance to
 * PreferencesKt.edit, which calls invoke with the editable preferences. create binds them to a
 * fresh instance, and invokeSuspend runs to the end without suspending.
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

public final class ClearActiveDownloadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * create sets this to the editable preferences, and invokeSuspend casts it to
     * MutablePreferences.
     */
    public Object mutablePreferences;

    public final Continuation create(Object mutablePreferences, Continuation continuation) {
        ClearActiveDownloadAction mutablePreferences2 = new ClearActiveDownloadAction(2, continuation);
        mutablePreferences2.mutablePreferences = mutablePreferences;
        return mutablePreferences2;
    }

    public final Object invoke(Object mutablePreferences, Object continuation) {
        // The body never suspends, so it finishes here and invoke always returns Unit.
        ClearActiveDownloadAction clearActiveDownloadAction = (ClearActiveDownloadAction) create((MutablePreferences) mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        clearActiveDownloadAction.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons filter = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failed Result, this rethrows before any key is
        // touched.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.mutablePreferences;
        Preferences.Key key = UpdatePreferences.lastNotifiedVersionCodeKey;
        preferences.remove(UpdatePreferences.activeDownloadIdKey);
        preferences.remove(UpdatePreferences.activeDownloadVersionCodeKey);
        preferences.remove(UpdatePreferences.activeDownloadVersionNameKey);
        preferences.remove(UpdatePreferences.activeDownloadApkPathKey);
        preferences.remove(UpdatePreferences.activeDownloadChecksumKey);
        preferences.remove(UpdatePreferences.activeDownloadMandatoryKey);
        return Unit.INSTANCE;
    }

    /**
     * Arity 2 matches the (preferences, continuation) pair that invoke receives.
     */
    public ClearActiveDownloadAction(int i, Continuation continuation) {
        super(i, continuation);
    }
}
