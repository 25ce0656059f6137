/*
 * Converts the server's update envelope into an AppUpdateInfo, or null when the offer should be
 * ignored. Its checks run in order, and each can reject the offer; the first failing one returns
 * null.
 */
package app.update

/**
 * Exactly 64 hexadecimal characters, in either case.
 */
private val sha256Pattern = Regex("^[A-Fa-f0-9]{64}$")
/**
 * 1 to 128 letters, digits, dots, underscores or hyphens before ".apk". "app-2.1.apk" passes, but
 * any name containing a slash fails.
 */
private val apkFileNamePattern = Regex("^[A-Za-z0-9._-]{1,128}\\.apk$")

/**
 * The release the server offers, or null when there is none, it is not newer than the installed
 * version ([installedVersionCode]), or its checksum, file name or download address does not check out. [resolveUrl] turns
 * the download path into an address on the server's own origin (null when it is not one).
 */
internal fun AppUpdateEnvelopeDto.toUpdateInfo(installedVersionCode: Int, resolveUrl: (String?) -> String?): AppUpdateInfo? {
    // latest is preferred, then item; when neither is set there is no update.
    val item = latest ?: item ?: return null
    if (item.versionCode <= installedVersionCode) return null
    // The checksum is trimmed and validated, then lowercased so later comparisons do not depend on
    // case.
    val checksum = item.checksumSha256?.trim()?.takeIf { sha256Pattern.matches(it) }?.lowercase() ?: return null
    val fileName = item.fileName.trim().takeIf { apkFileNamePattern.matches(it) } ?: return null
    val downloadUrl = resolveUrl(item.downloadPath) ?: return null
    return AppUpdateInfo(
        channel = item.channel,
        fileName = fileName,
        versionName = item.versionName?.takeIf { it.isNotBlank() } ?: item.versionCode.toString(),
        versionCode = item.versionCode,
        sizeBytes = item.sizeBytes,
        checksumSha256 = checksum,
        publishedAt = item.publishedAt,
        mandatory = item.mandatory,
        notes = item.notes,
        minSupportedVersionCode = item.minSupportedVersionCode,
        downloadUrl = downloadUrl,
    )
}
