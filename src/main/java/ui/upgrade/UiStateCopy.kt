@file:JvmName("UiStateCopy")

package ui.upgrade

import app.network2.RouterSystemInfo

/**
 * UiState.copy as Java calls it (UpgradeActionCallback), with the defaults masks of Kotlin's copy:
 * a set bit i keeps field i of state (fields 32 and up in mask1), a clear bit takes the value passed
 * in its place. The flags of the backup steps, firmwareDownloaded, firmwareUploaded and toastType
 * take no argument here: those calls keep them.
 */
fun copyDefault(
    state: UiState,
    phase: UpgradePhase?,
    systemInfo: RouterSystemInfo?,
    isV6: Boolean,
    installedPackages: List<String>?,
    currentSubStep: SubStep?,
    phase1Progress: Float,
    phase1Message: String?,
    backupFolderUri: String?,
    backupFolderDisplayName: String?,
    backupPath: String?,
    umBackupPath: String?,
    umRemotePath: String?,
    configBackupPath: String?,
    availableVersions: List<String>?,
    selectedVersion: String?,
    customVersion: String?,
    useCustomVersion: Boolean,
    downloadedBytes: Long,
    totalBytes: Long,
    firmwarePath: String?,
    phase2Progress: Float,
    phase2Message: String?,
    showRebootDialog: Boolean,
    error: String?,
    toastMessage: String?,
    sessionExpired: Boolean,
    mask: Int,
    mask1: Int,
): UiState {
    fun keep(bit: Int) = if (bit < 32) mask and (1 shl bit) != 0 else mask1 and (1 shl (bit - 32)) != 0
    return state.copy(
        phase = if (keep(0)) state.phase else phase!!,
        systemInfo = if (keep(1)) state.systemInfo else systemInfo,
        isV6 = if (keep(2)) state.isV6 else isV6,
        installedPackages = if (keep(3)) state.installedPackages else installedPackages!!,
        currentSubStep = if (keep(4)) state.currentSubStep else currentSubStep,
        phase1Progress = if (keep(10)) state.phase1Progress else phase1Progress,
        phase1Message = if (keep(11)) state.phase1Message else phase1Message!!,
        backupFolderUri = if (keep(12)) state.backupFolderUri else backupFolderUri,
        backupFolderDisplayName = if (keep(13)) state.backupFolderDisplayName else backupFolderDisplayName!!,
        backupPath = if (keep(14)) state.backupPath else backupPath!!,
        umBackupPath = if (keep(15)) state.umBackupPath else umBackupPath!!,
        umRemotePath = if (keep(16)) state.umRemotePath else umRemotePath!!,
        configBackupPath = if (keep(17)) state.configBackupPath else configBackupPath!!,
        availableVersions = if (keep(18)) state.availableVersions else availableVersions!!,
        selectedVersion = if (keep(19)) state.selectedVersion else selectedVersion!!,
        customVersion = if (keep(20)) state.customVersion else customVersion!!,
        useCustomVersion = if (keep(21)) state.useCustomVersion else useCustomVersion,
        downloadedBytes = if (keep(22)) state.downloadedBytes else downloadedBytes,
        totalBytes = if (keep(23)) state.totalBytes else totalBytes,
        firmwarePath = if (keep(24)) state.firmwarePath else firmwarePath!!,
        phase2Progress = if (keep(27)) state.phase2Progress else phase2Progress,
        phase2Message = if (keep(28)) state.phase2Message else phase2Message!!,
        showRebootDialog = if (keep(29)) state.showRebootDialog else showRebootDialog,
        error = if (keep(30)) state.error else error,
        toastMessage = if (keep(31)) state.toastMessage else toastMessage,
        sessionExpired = if (keep(33)) state.sessionExpired else sessionExpired,
    )
}
