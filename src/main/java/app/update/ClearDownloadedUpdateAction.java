package app.update;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import ui.accesspoints.CoroutineUtils;

/**
 * DataStore edit that drops the four downloaded-update keys, leaving the active download and last
 * notified version untouched.
 */
public final class ClearDownloadedUpdateAction extends b8.j_2 implements j8.e_2 {
    public Object mutablePreferences;

    public final z7.c_2 create(Object mutablePreferences, z7.c_2 continuation) {
        ClearDownloadedUpdateAction mutablePreferences2 = new ClearDownloadedUpdateAction(2, continuation);
        mutablePreferences2.mutablePreferences = mutablePreferences;
        return mutablePreferences2;
    }

    public final Object invoke(Object mutablePreferences, Object continuation) {
        ClearDownloadedUpdateAction clearDownloadedUpdateAction = (ClearDownloadedUpdateAction) create((MutablePreferences) mutablePreferences, (z7.c_2) continuation);
        v7.y unit = v7.y.a;
        // The edit completes without suspending, so Unit is returned directly.
        clearDownloadedUpdateAction.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        a8.a_2 filter = a8.a_2.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.mutablePreferences;
        // Unused read; the last notified version is left in place.
        Preferences.Key key = UpdatePreferences.lastNotifiedVersionCodeKey;
        preferences.remove(UpdatePreferences.downloadedVersionCodeKey);
        preferences.remove(UpdatePreferences.downloadedVersionNameKey);
        preferences.remove(UpdatePreferences.downloadedApkPathKey);
        preferences.remove(UpdatePreferences.downloadedMandatoryKey);
        return v7.y.a;
    }

    public ClearDownloadedUpdateAction(int i, z7.c_2 continuation) {
        super(i, continuation);
    }
}
