package app.update;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import ui.accesspoints.CoroutineUtils;

/**
 * DataStore edit that drops every active-download key, e.g. after a download is cancelled or
 * fails.
 */
public final class ClearActiveDownloadAction extends b8.j_2 implements j8.e_2 {
    public Object mutablePreferences;

    public final z7.c_2 create(Object mutablePreferences, z7.c_2 continuation) {
        ClearActiveDownloadAction mutablePreferences2 = new ClearActiveDownloadAction(2, continuation);
        mutablePreferences2.mutablePreferences = mutablePreferences;
        return mutablePreferences2;
    }

    public final Object invoke(Object mutablePreferences, Object continuation) {
        ClearActiveDownloadAction clearActiveDownloadAction = (ClearActiveDownloadAction) create((MutablePreferences) mutablePreferences, (z7.c_2) continuation);
        v7.y unit = v7.y.a;
        // The edit never suspends, so the result of invokeSuspend is discarded and Unit is
        // returned directly.
        clearActiveDownloadAction.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        a8.a_2 filter = a8.a_2.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.mutablePreferences;
        // Unused read; lastNotifiedVersionCodeKey is not touched, so notification suppression
        // survives a clear.
        Preferences.Key key = UpdatePreferences.lastNotifiedVersionCodeKey;
        preferences.remove(UpdatePreferences.activeDownloadIdKey);
        preferences.remove(UpdatePreferences.activeDownloadVersionCodeKey);
        preferences.remove(UpdatePreferences.activeDownloadVersionNameKey);
        preferences.remove(UpdatePreferences.activeDownloadApkPathKey);
        preferences.remove(UpdatePreferences.activeDownloadChecksumKey);
        preferences.remove(UpdatePreferences.activeDownloadMandatoryKey);
        return v7.y.a;
    }

    public ClearActiveDownloadAction(int i, z7.c_2 continuation) {
        super(i, continuation);
    }
}
