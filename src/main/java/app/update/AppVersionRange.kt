/*
 * Gathers update state in one value: the last notified version code, fields for an active download
 * with its id, and fields for a downloaded APK with its path.
 */
package app.update

data class AppUpdateSettings(
    val lastNotifiedVersionCode: Int,
    val activeDownloadId: Long?,
    val activeDownloadVersionCode: Int?,
    val activeDownloadVersionName: String?,
    val activeDownloadApkPath: String?,
    val activeDownloadChecksumSha256: String?,
    val activeDownloadMandatory: Boolean,
    val downloadedVersionCode: Int?,
    val downloadedVersionName: String?,
    val downloadedApkPath: String?,
    val downloadedMandatory: Boolean,
    /** The installed version code: only an update above it counts. */
    val minVersionCode: Int,
)
