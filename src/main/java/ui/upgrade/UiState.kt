/*
 * Holds one immutable snapshot of a router upgrade screen: the loading phase, router details, the
 * pre-upgrade backup flags and paths, the firmware version choice and transfer progress, the
 * reboot dialog flag, and the error, toast and session status. As a data class it has copy(), so a
 * change can build a new snapshot that alters only the named fields.
 */
package ui.upgrade

import app.network2.RouterSystemInfo
import app.ui.common.ToastType

/**
 * Every field has a default, so UiState() is the starting state: LOADING phase, a null systemInfo
 * and error, INFO toasts, all flags false, progress 0f and totalBytes -1L. Nothing here ties
 * umBackupDone to umBackupSkipped, or useCustomVersion to customVersion, so keeping them
 * consistent is up to the code that makes copies.
 */
data class UiState(
    val phase: UpgradePhase = UpgradePhase.LOADING,
    val systemInfo: RouterSystemInfo? = null,
    val isV6: Boolean = false,
    val installedPackages: List<String> = emptyList(),
    val currentSubStep: SubStep? = null,
    // Pre-backups
    val systemBackupDone: Boolean = false,
    val umBackupDone: Boolean = false,
    val umBackupSkipped: Boolean = false,
    val configExportDone: Boolean = false,
    val backupsDownloaded: Boolean = false,
    val phase1Progress: Float = 0f,
    val phase1Message: String = "",
    val backupFolderUri: String? = null,
    val backupFolderDisplayName: String = "",
    val backupPath: String = "",
    val umBackupPath: String = "",
    val umRemotePath: String = "",
    val configBackupPath: String = "",
    // Firmware
    val availableVersions: List<String> = emptyList(),
    val selectedVersion: String = "",
    val customVersion: String = "",
    val useCustomVersion: Boolean = false,
    val downloadedBytes: Long = 0L,
    val totalBytes: Long = -1L,
    val firmwarePath: String = "",
    val firmwareDownloaded: Boolean = false,
    val firmwareUploaded: Boolean = false,
    val phase2Progress: Float = 0f,
    val phase2Message: String = "",
    // Reboot
    val showRebootDialog: Boolean = false,
    // Common
    val error: String? = null,
    val toastMessage: String? = null,
    val toastType: ToastType = ToastType.INFO,
    val sessionExpired: Boolean = false
)
