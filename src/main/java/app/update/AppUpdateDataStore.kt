/*
 * Reads and writes the app update state kept in a Preferences DataStore. settings turns each
 * stored snapshot into one AppUpdateSettings, adding the installed version code as minVersionCode.
 * The public write methods each wrap their arguments in an edit action object and pass it to the
 * private edit, which hands it to DataStore as the transaction body.
 */
package app.update

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The update state kept on the device: the last version announced, the download in progress and
 * the APK already downloaded. The keys are [UpdatePreferences]'; each write is one of its edit
 * actions.
 */
internal class AppUpdateDataStore(context: Context) {
    private val dataStore = context.appUpdateDataStore

    /**
     * The UpdatePreferences keys are cast to typed keys for reading. A missing entry reads as
     * null, except three fields: the last notified version, which becomes 0, and the two mandatory
     * flags, which become false.
     */
    @Suppress("UNCHECKED_CAST")
    val settings: Flow<AppUpdateSettings> = dataStore.data.map { prefs ->
        AppUpdateSettings(
            lastNotifiedVersionCode = prefs[UpdatePreferences.lastNotifiedVersionCodeKey as Preferences.Key<Int>] ?: 0,
            activeDownloadId = prefs[UpdatePreferences.activeDownloadIdKey as Preferences.Key<Long>],
            activeDownloadVersionCode = prefs[UpdatePreferences.activeDownloadVersionCodeKey as Preferences.Key<Int>],
            activeDownloadVersionName = prefs[UpdatePreferences.activeDownloadVersionNameKey as Preferences.Key<String>],
            activeDownloadApkPath = prefs[UpdatePreferences.activeDownloadApkPathKey as Preferences.Key<String>],
            activeDownloadChecksumSha256 = prefs[UpdatePreferences.activeDownloadChecksumKey as Preferences.Key<String>],
            activeDownloadMandatory = prefs[UpdatePreferences.activeDownloadMandatoryKey as Preferences.Key<Boolean>] ?: false,
            downloadedVersionCode = prefs[UpdatePreferences.downloadedVersionCodeKey as Preferences.Key<Int>],
            downloadedVersionName = prefs[UpdatePreferences.downloadedVersionNameKey as Preferences.Key<String>],
            downloadedApkPath = prefs[UpdatePreferences.downloadedApkPathKey as Preferences.Key<String>],
            downloadedMandatory = prefs[UpdatePreferences.downloadedMandatoryKey as Preferences.Key<Boolean>] ?: false,
            minVersionCode = AppUpdateManager.installedVersionCode(context),
        )
    }

    suspend fun saveLastNotifiedVersion(versionCode: Int) {
        // The last notified version is read back through settings, which gives 0 until this has
        // been written once.
        edit(SaveLastNotifiedVersionAction(versionCode, null))
    }

    suspend fun saveActiveDownload(downloadId: Long, versionCode: Int, versionName: String, apkPath: String, mandatory: Boolean, checksumSha256: String?) {
        // All fields of the download in progress are written through one action, so they change
        // together. The checksum may be null.
        edit(SaveActiveDownloadAction(downloadId, versionCode, versionName, apkPath, mandatory, checksumSha256, null))
    }

    /** Moves the finished download to the downloaded slot. */
    suspend fun saveDownloadedUpdate(versionCode: Int, versionName: String, apkPath: String) {
        edit(SaveDownloadedUpdateAction(versionCode, versionName, apkPath, null))
    }

    suspend fun clearActiveDownload() {
        edit(ClearActiveDownloadAction(2, null))
    }

    suspend fun clearDownloadedUpdate() {
        edit(ClearDownloadedUpdateAction(2, null))
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun edit(action: Any) {
        // Each action is passed as Any and cast to the suspend lambda type that DataStore's edit
        // expects. edit runs it as one atomic read-modify-write of the preferences.
        dataStore.edit(action as suspend (MutablePreferences) -> Unit)
    }
}
