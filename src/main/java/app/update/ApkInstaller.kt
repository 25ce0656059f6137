/*
 * Checks a downloaded APK against the running app and, if it passes, hands it to the system
 * package installer. installApk works in a fixed order: file and extension checks, reading the
 * installed package and the archive with their signing certificates, comparing package name,
 * version code and signer digests, then the unknown-sources permission, and last an ACTION_VIEW
 * intent through a FileProvider URI. Each guard rejection comes back as an
 * AppUpdateInstallLaunchResult, and the private helpers turn platform failures into null or an
 * empty signer set, which the guard rejects.
 */
package app.update

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import java.io.File
import java.security.MessageDigest
import java.util.Locale

internal object ApkInstaller {
    fun installApk(context: Context, file: File): AppUpdateInstallLaunchResult {
        // A missing file is reported before any parsing, as FILE_MISSING rather than INVALID_APK.
        if (!file.exists()) return AppUpdateInstallLaunchResult.FILE_MISSING
        val guardDecision =
            if (file.isFile && file.extension.lowercase(Locale.ROOT) == "apk") {
                val packageManager = context.packageManager
                val installedInfo = currentInstalledPackageInfo(packageManager, context.packageName)
                // The archive is only inspected when the installed package could be read.
                val downloadedInfo = installedInfo?.let { downloadedApkPackageInfo(packageManager, file) }
                // If either lookup returns null, because the installed package could not be read
                // or the archive could not be parsed, the result is INVALID_PACKAGE.
                if (installedInfo == null || downloadedInfo == null) {
                    AppUpdateInstallGuardDecision.INVALID_PACKAGE
                } else {
                    val installed = readSigningInfo(installedInfo)
                    val downloaded = readSigningInfo(downloadedInfo)
                    when {
                        downloaded.packageName != installed.packageName ->
                            AppUpdateInstallGuardDecision.INVALID_PACKAGE
                        // The version code must be strictly higher. With 42 installed, a download
                        // of 42 or 41 gives VERSION_NOT_NEWER, while 43 goes on to the signer
                        // check.
                        downloaded.versionCode <= installed.versionCode ->
                            AppUpdateInstallGuardDecision.VERSION_NOT_NEWER
                        // The signer digest sets must be equal, in any order. An empty set on
                        // either side, such as when signingInfo is absent, falls to
                        // SIGNATURE_MISMATCH instead of two empty sets matching.
                        installed.signerSha256.isNotEmpty() &&
                            downloaded.signerSha256.isNotEmpty() &&
                            downloaded.signerSha256 == installed.signerSha256 ->
                            AppUpdateInstallGuardDecision.ALLOW
                        else -> AppUpdateInstallGuardDecision.SIGNATURE_MISMATCH
                    }
                }
            } else {
                AppUpdateInstallGuardDecision.INVALID_PACKAGE
            }
        when (guardDecision) {
            AppUpdateInstallGuardDecision.ALLOW -> Unit
            AppUpdateInstallGuardDecision.INVALID_PACKAGE -> return AppUpdateInstallLaunchResult.INVALID_APK
            AppUpdateInstallGuardDecision.VERSION_NOT_NEWER -> return AppUpdateInstallLaunchResult.VERSION_NOT_NEWER
            AppUpdateInstallGuardDecision.SIGNATURE_MISMATCH -> return AppUpdateInstallLaunchResult.SIGNATURE_MISMATCH
        }
        // Without permission to install unknown apps, the installer is not launched. The user is
        // sent to this app's settings page and gets PERMISSION_REQUIRED, so installApk has to be
        // called again after the grant.
        if (!context.packageManager.canRequestPackageInstalls()) {
            val settingsIntent =
                Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:${context.packageName}"),
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If that page cannot be opened, because no activity handles it or the launch is
            // refused, the result is INSTALLER_UNAVAILABLE.
            return try {
                context.startActivity(settingsIntent)
                AppUpdateInstallLaunchResult.PERMISSION_REQUIRED
            } catch (_: ActivityNotFoundException) {
                AppUpdateInstallLaunchResult.INSTALLER_UNAVAILABLE
            } catch (_: SecurityException) {
                AppUpdateInstallLaunchResult.INSTALLER_UNAVAILABLE
            }
        }

        // getUriForFile throws IllegalArgumentException if the file is not under a path configured
        // for this authority, and that exception is not caught here.
        val installUri =
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file,
            )
        // The read grant lets the installer open the content URI, and NEW_TASK allows launching
        // from a non-Activity context.
        val installIntent =
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(installUri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return try {
            context.startActivity(installIntent)
            AppUpdateInstallLaunchResult.STARTED
        } catch (_: ActivityNotFoundException) {
            AppUpdateInstallLaunchResult.INSTALLER_UNAVAILABLE
        } catch (_: SecurityException) {
            AppUpdateInstallLaunchResult.INSTALLER_UNAVAILABLE
        }
    }

    /**
     * Reads this app's own installed package with its signing certificates; any exception, such as
     * NameNotFoundException, becomes null through runCatching.
     */
    private fun currentInstalledPackageInfo(
        packageManager: PackageManager,
        packageName: String,
    ): PackageInfo? =
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong()),
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES,
                )
            }
        }.getOrNull()

    /**
     * Parses the archive at its absolute path. getPackageArchiveInfo returns null for an archive
     * it cannot parse, and any thrown exception also becomes null.
     */
    private fun downloadedApkPackageInfo(
        packageManager: PackageManager,
        file: File,
    ): PackageInfo? =
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageArchiveInfo(
                    file.absolutePath,
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong()),
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageArchiveInfo(
                    file.absolutePath,
                    PackageManager.GET_SIGNING_CERTIFICATES,
                )
            }
        }.getOrNull()

    private fun readSigningInfo(packageInfo: PackageInfo): UpdateApkIdentity {
        val signatures =
            packageInfo.signingInfo?.apkContentsSigners.orEmpty()
        val signerSha256 =
            signatures
                .map { signature ->
                    MessageDigest.getInstance("SHA-256")
                        .digest(signature.toByteArray())
                        .joinToString(separator = "") { byte -> "%02x".format(byte.toInt() and 0xff) }
                }.toSet()
        return UpdateApkIdentity(
            packageInfo.packageName,
            packageInfo.longVersionCode,
            LinkedHashSet(signerSha256),
        )
    }
}
