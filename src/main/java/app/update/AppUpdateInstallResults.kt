/*
 * Two result enums for installing an update: one for what launching the install did, and one for
 * the check that decides whether a downloaded APK may replace the app.
 */
package app.update

/**
 * What [ApkInstaller.installApk] did with a downloaded APK.
 */
enum class AppUpdateInstallLaunchResult {
    /** The system installer was opened. */
    STARTED,
    /** The settings page for installing unknown apps was opened instead. */
    PERMISSION_REQUIRED,
    FILE_MISSING,
    INVALID_APK,
    VERSION_NOT_NEWER,
    SIGNATURE_MISMATCH,
    INSTALLER_UNAVAILABLE,
}

/**
 * Whether a downloaded APK may replace the installed app: same package, higher version code and
 * the same signers.
 */
enum class AppUpdateInstallGuardDecision {
    ALLOW,
    INVALID_PACKAGE,
    VERSION_NOT_NEWER,
    SIGNATURE_MISMATCH,
}
