/*
 * Defines the DataStore keys used for update tracking and owns the store they live in. The keys
 * form three groups: the last notified version code, the active_download_* entries for an
 * in-progress download, and the downloaded_* entries for a finished one. The edit actions in this
 * package write and remove these keys, and clearActiveDownload runs one of them through
 * PreferencesKt.edit.
 */
package app.update;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;

import app.settings.MappedFlow;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class UpdatePreferences {

    public static final Preferences.Key lastNotifiedVersionCodeKey = PreferencesKeys.intKey("last_notified_version_code");

    /**
     * SaveActiveDownloadAction writes this group together. ClearActiveDownloadAction and
     * SaveDownloadedUpdateAction remove it together.
     */
    public static final Preferences.Key activeDownloadIdKey = PreferencesKeys.longKey("active_download_id");
    public static final Preferences.Key activeDownloadVersionCodeKey = PreferencesKeys.intKey("active_download_version_code");
    public static final Preferences.Key activeDownloadVersionNameKey = PreferencesKeys.stringKey("active_download_version_name");
    public static final Preferences.Key activeDownloadApkPathKey = PreferencesKeys.stringKey("active_download_apk_path");
    public static final Preferences.Key activeDownloadChecksumKey = PreferencesKeys.stringKey("active_download_checksum_sha256");
    public static final Preferences.Key activeDownloadMandatoryKey = PreferencesKeys.booleanKey("active_download_mandatory");

    /**
     * SaveDownloadedUpdateAction writes this group, and ClearDownloadedUpdateAction removes it.
     */
    public static final Preferences.Key downloadedMandatoryKey = PreferencesKeys.booleanKey("downloaded_mandatory");
    public static final Preferences.Key downloadedVersionCodeKey = PreferencesKeys.intKey("downloaded_version_code");
    public static final Preferences.Key downloadedVersionNameKey = PreferencesKeys.stringKey("downloaded_version_name");
    public static final Preferences.Key downloadedApkPathKey = PreferencesKeys.stringKey("downloaded_apk_path");
    public final DataStore dataStore;
    public final MappedFlow statusFlow;

    public UpdatePreferences(Context context) {
        dataStore = AppUpdateStoreKt.getAppUpdateDataStore(context);
        // This is built from dataStore, so dataStore must be assigned first.
        statusFlow = new MappedFlow(this.dataStore.getData(), 2);
    }

    public final Object clearActiveDownload(SuspendLambda continuation) {
        Object edit = PreferencesKt.edit(dataStore, new ClearActiveDownloadAction(2, null), continuation);
        // COROUTINE_SUSPENDED is passed up so the caller waits for the edit. Any other value means
        // the edit has already finished, so Unit is returned.
        return edit == CoroutineSingletons.COROUTINE_SUSPENDED ? edit : Unit.INSTANCE;
    }
}
