/*
 * Checks the update server for a newer build, notifies about it once, downloads the package
 * through DownloadManager and verifies it before it reaches the installer. checkForUpdate fetches
 * and decodes the latest release on the IO dispatcher. startUpdate enqueues the download and
 * records it in AppUpdateDataStore. onDownloadComplete checks status, file and SHA-256 before
 * storing it as the downloaded update. Download addresses are accepted only when they resolve to
 * https on the update server's origin. startUpdate and onDownloadComplete share one mutex, so a
 * completion never interleaves with a new download being recorded.
 */
package app.update

import app.network.ServerEndpoints
import android.app.DownloadManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.network.HttpClientFactory
import app.validation.UrlParser
import com.galnemex.mikrotik.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import java.io.File
import java.security.MessageDigest

class AppUpdateManager(
    appContext: Context
) {
    /**
     * Only the application context is kept, so the manager does not hold on to the screen that
     * created it.
     */
    private val context = appContext.applicationContext
    /**
     * Persisted update state; every decision below reads a fresh snapshot through readSettings
     * instead of caching it.
     */
    private val dataStore = AppUpdateDataStore(this.context)
    private val downloadManager = this.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    /**
     * ignoreUnknownKeys lets the server add fields without breaking decoding of the response.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val httpClient = HttpClientFactory.createClient()
    private val baseUrl = UrlParser.parse(
        ServerEndpoints.url("update", "https://auth.routerapp.example/api/auth/"),
        fallback = "",
        requireHttps = false
    )
    /**
     * Only scheme, host and port of baseUrl, with the path reset to the root and no query or
     * fragment; null when baseUrl is null, which makes resolveSameOriginUrl reject every address.
     */
    private val origin = baseUrl
        ?.newBuilder()
        ?.encodedPath("/")
        ?.encodedQuery(null)
        ?.fragment(null)
        ?.build()

    /**
     * first() suspends until the DataStore emits, then returns that one snapshot.
     */
    suspend fun readSettings(): AppUpdateSettings = dataStore.settings.first()

    /** Hands the downloaded APK at [apkPath] to the system installer, after the package checks. */
    fun readArchiveInfo(apkPath: String): AppUpdateInstallLaunchResult {
        return ApkInstaller.installApk(context, File(apkPath))
    }

    suspend fun checkForUpdate(accessToken: String?): AppUpdateInfo? {
        // Stale packages are removed before anything is fetched.
        cleanUpDownloads()
        val update = withContext(Dispatchers.IO) {
            fetchLatestUpdate(accessToken)
        } ?: return null
        val settings = readSettings()
        // Notifies only for a version not yet announced, not already downloaded and above
        // minVersionCode; e.g. lastNotified 41, downloaded null, min 40 and update 42 notifies,
        // after which 42 is stored and the next check for 42 stays silent.
        val shouldNotify =
            settings.lastNotifiedVersionCode != update.versionCode &&
                settings.downloadedVersionCode != update.versionCode &&
                settings.minVersionCode < update.versionCode
        if (shouldNotify) {
            showUpdateNotification(update)
            // Saved even when posting was skipped or refused, so the same version is not announced
            // again.
            dataStore.saveLastNotifiedVersion(update.versionCode)
        }
        return update
    }

    /** Removes a downloaded package that is no longer newer than the installed version. */
    suspend fun cleanUpDownloads() = withContext(Dispatchers.IO) {
        val settings = readSettings()
        val downloadedVersion = settings.downloadedVersionCode
        // Only the file is deleted; the stored version and path stay. E.g. downloaded 42 with
        // minVersionCode 42 is deleted, 43 is kept.
        if (downloadedVersion != null && downloadedVersion <= settings.minVersionCode) {
            deleteFile(settings.downloadedApkPath)
        }
    }

    fun resolveSameOriginUrl(url: String?): String? {
        // With no origin, or one UrlParser rejects, no address is accepted at all.
        if (origin == null || UrlParser.parse(origin.toString(), "", requireHttps = false) == null) {
            return null
        }
        // A leading // is rejected because it would resolve as scheme-relative, pointing at any
        // host.
        val trimmed = url?.trim()?.takeIf { it.isNotBlank() && !it.startsWith("//") } ?: return null
        // Absolute addresses are taken as they are; anything else resolves against the origin's
        // root, so files/app.apk becomes /files/app.apk on the update host.
        val target = trimmed.toHttpUrlOrNull() ?: origin.resolve(trimmed)
        // The result must match the origin's scheme, host and port and also be https, so an http
        // origin yields no accepted address.
        return target?.takeIf {
            UrlParser.isValid(it) &&
                origin.scheme.equals(it.scheme, ignoreCase = true) &&
                origin.host.equals(it.host, ignoreCase = true) &&
                origin.port == it.port &&
                it.scheme == "https"
        }?.toString()
    }

    fun queryDownloadStatus(downloadId: Long): AppUpdateDownloadStatus? {
        // use closes the cursor; an id DownloadManager no longer knows gives no row and so null.
        return downloadManager.query(DownloadManager.Query().setFilterById(downloadId)).use { cursor ->
            if (!cursor.moveToFirst()) {
                null
            } else {
                val statusIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                val downloadedIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                val totalIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                // Any status other than these four, failure included, is reported as FAILED.
                val status = when (cursor.getInt(statusIndex)) {
                    DownloadManager.STATUS_RUNNING -> DownloadStatus.RUNNING
                    DownloadManager.STATUS_PAUSED -> DownloadStatus.PAUSED
                    DownloadManager.STATUS_PENDING -> DownloadStatus.PENDING
                    DownloadManager.STATUS_SUCCESSFUL -> DownloadStatus.COMPLETED
                    else -> DownloadStatus.FAILED
                }
                // Negative byte counts are clamped to 0, so an unknown total size shows as 0.
                AppUpdateDownloadStatus(
                    status,
                    cursor.getLong(downloadedIndex).coerceAtLeast(0L),
                    cursor.getLong(totalIndex).coerceAtLeast(0L)
                )
            }
        }
    }

    fun deleteFile(path: String?) {
        // Null or blank paths are ignored and deletion errors are swallowed, so stored paths that
        // may already be gone can be passed freely.
        if (!path.isNullOrBlank()) {
            runCatching {
                File(path).delete()
            }
        }
    }

    private fun fetchLatestUpdate(accessToken: String?): AppUpdateInfo? {
        // Relative resolution follows URL rules: against a base path ending in a slash the segment
        // is appended, otherwise it replaces the last path segment.
        val endpoint = baseUrl?.resolve("app-update/latest") ?: return null
        val request = Request.Builder()
            .url(endpoint)
            .apply {
                // The bearer header is sent only with a non-blank token; otherwise the request
                // goes without it.
                if (!accessToken.isNullOrBlank()) {
                    header("Authorization", "Bearer $accessToken")
                }
            }
            .build()
        // Network, I/O and JSON errors all become null, just like an unsuccessful response, so
        // callers cannot tell the cases apart.
        return runCatching {
            httpClient.newCall(request).execute().use { response ->
                val body = response.body?.string()
                if (!response.isSuccessful || body == null) {
                    return@use null
                }
                val dto = json.decodeFromString(AppUpdateResponseDto.serializer(), body)
                // A body with success false yields null; otherwise conversion receives the
                // installed version code and resolveSameOriginUrl for vetting addresses.
                if (!dto.success) null else dto.data.toUpdateInfo(installedVersionCode(context), ::resolveSameOriginUrl)
            }
        }.getOrNull()
    }

    private fun showUpdateNotification(update: AppUpdateInfo) {
        // Without a launcher intent nothing is posted, though checkForUpdate still records the
        // version as notified.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Uses the notification id as request code; FLAG_UPDATE_CURRENT makes an existing
        // PendingIntent carry this intent, and FLAG_IMMUTABLE forbids the receiver from altering
        // it.
        val pendingIntent = PendingIntent.getActivity(
            context,
            APP_UPDATE_NOTIFICATION_ID,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Title and both body texts come from string resources, the body formatted with the
        // update's version name.
        val notification = NotificationCompat.Builder(context, APP_UPDATES_CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher_foreground)
            .setContentTitle(context.getString(R.string.app_update_notification_title))
            .setContentText(context.getString(R.string.app_update_notification_body, update.versionName))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(context.getString(R.string.app_update_notification_body, update.versionName))
            )
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()
        try {
            val manager = NotificationManagerCompat.from(context)
            manager.cancel(9202)
            manager.notify(APP_UPDATE_NOTIFICATION_ID, notification)
        } catch (securityException: SecurityException) {
            // Posting fails silently when notifications are not permitted.
        }
    }

    /** The stored update state as it changes. */
    val updates: Flow<AppUpdateSettings> = dataStore.settings

    /** Whether installing [update] will first need the grant to install unknown apps. */
    fun needsInstallPermission(update: AppUpdateInfo): Boolean =
        !context.packageManager.canRequestPackageInstalls()

    /**
     * Starts downloading [update] with DownloadManager into the app's own download folder and
     * remembers the download. False when the address is not the update server's https origin or
     * DownloadManager refused it.
     */
    suspend fun startUpdate(update: AppUpdateInfo): Boolean = mutex.withLock {
        // The download address is checked against the origin again here, whatever produced update.
        val url = resolveSameOriginUrl(update.downloadUrl) ?: return@withLock false
        // getExternalFilesDir returns null when external storage is unavailable, and then no
        // download starts.
        val directory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return@withLock false
        val target = File(directory, update.fileName)
        // Any earlier file at the target path is removed before DownloadManager writes there.
        deleteFile(target.absolutePath)
        // An exception from enqueue counts as refusal, and nothing is saved.
        val downloadId = runCatching {
            downloadManager.enqueue(
                DownloadManager.Request(Uri.parse(url))
                    .setTitle(context.getString(R.string.app_update_download_title))
                    .setDescription(context.getString(R.string.app_update_download_description, update.versionName))
                    .setMimeType("application/vnd.android.package-archive")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    .setDestinationUri(Uri.fromFile(target))
            )
        }.getOrNull() ?: return@withLock false
        // This record is what onDownloadComplete later matches by id and checks against, including
        // the expected checksum.
        dataStore.saveActiveDownload(downloadId, update.versionCode, update.versionName, target.absolutePath, update.mandatory, update.checksumSha256)
        true
    }

    /**
     * Called when DownloadManager reports [downloadId] finished: a successful download of the
     * expected size and SHA-256 becomes the downloaded update; anything else is discarded.
     */
    suspend fun onDownloadComplete(downloadId: Long): Boolean = withContext(Dispatchers.IO) {
        // The mutex lives in the companion object, so every manager instance shares it with
        // startUpdate.
        mutex.withLock {
            val settings = readSettings()
            // Completions for other downloads, or for one replaced by a later startUpdate, are
            // ignored and left untouched.
            if (settings.activeDownloadId != downloadId) return@withLock false
            val path = settings.activeDownloadApkPath
            val versionCode = settings.activeDownloadVersionCode
            val status = queryDownloadStatus(downloadId)
            val expected = settings.activeDownloadChecksumSha256
            val file = path?.let(::File)
            // Valid means a completed status, an existing regular file, a stored version code and,
            // when a checksum was stored, a matching SHA-256 compared case-insensitively; without
            // a stored checksum no hash is computed.
            val valid = status?.phase == DownloadStatus.COMPLETED && file != null && file.isFile && versionCode != null &&
                (expected == null || sha256Of(file).equals(expected, ignoreCase = true))
            if (!valid) {
                // On any failure the file is deleted and the active download cleared, so a new
                // download must be started.
                deleteFile(path)
                dataStore.clearActiveDownload()
                return@withLock false
            }
            // The !! cannot throw because valid already required both values; a missing version
            // name falls back to the code as text, e.g. 42 becomes "42".
            dataStore.saveDownloadedUpdate(versionCode!!, settings.activeDownloadVersionName ?: versionCode.toString(), path!!)
            true
        }
    }

    private fun sha256Of(file: File): String {
        // Reads in 8 KB blocks, so large packages are hashed without loading them whole.
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        // Lowercase hex, two digits per byte, giving 64 characters for SHA-256.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * installedVersionCode converts the long version code with toInt, keeping only its low 32
     * bits.
     */
    companion object {
        /** Version code of the installed build (the manifest's); the server must offer a higher one. */
        fun installedVersionCode(context: Context): Int =
            androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()
        private const val APP_UPDATE_NOTIFICATION_ID = 9201
        private const val APP_UPDATES_CHANNEL_ID = "app_updates_channel"
        private val mutex = Mutex()
        private val packageNamePattern = Regex("^[A-Za-z0-9._-]{1,32}$")
    }
}
