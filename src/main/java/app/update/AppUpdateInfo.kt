/*
 * Holds one available release: version, size, optional checksum, notes, mandatory flag, minimum
 * supported version code and download URL.
 */
package app.update

data class AppUpdateInfo(
    val channel: String,
    val fileName: String,
    val versionName: String,
    val versionCode: Int,
    val sizeBytes: Long,
    val checksumSha256: String?,
    val publishedAt: String?,
    val mandatory: Boolean,
    val notes: List<String>,
    val minSupportedVersionCode: Int?,
    val downloadUrl: String,
)
