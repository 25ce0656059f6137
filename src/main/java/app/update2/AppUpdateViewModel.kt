/*
 * View model for the update flow: it checks for an update, starts the download or the install, and
 * publishes each change as a new AppUpdateUiState through one MutableStateFlow. Construction
 * starts collecting the repository's update stream and runs a first check. The check stores the
 * offered AppUpdateInfo, which startUpdateDownload needs before it does anything. Each action runs
 * in its own job: a new check or install cancels the previous one, while a running download is
 * left alone.
 */
package app.update2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.update.AppUpdateInfo
import app.update.AppUpdateManager
import com.galnemex.mikrotik.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AppUpdateViewModel(
    internal val repository: AppUpdateManager,
) : ViewModel() {
    internal val uiStateFlow = MutableStateFlow(
        AppUpdateUiState(
            currentVersionName = "3.0.8",
            latestVersionName = "",
            latestVersionCode = null,
            downloadedVersionName = null,
            updateAvailable = false,
            updateDownloading = false,
            updateDownloaded = false,
            mandatoryUpdate = false,
            isChecking = false,
            notes = emptyList(),
            errorRes = null,
            dialogDismissed = false,
        ),
    )
    val uiState: StateFlow<AppUpdateUiState> = uiStateFlow.asStateFlow()

    /**
     * Null until a check finds an update, and set back to null when a check fails or finds none.
     */
    internal var updateInfo: AppUpdateInfo? = null
    private var pendingErrorRes: Int? = null
    private var checkJob: Job? = null
    private var downloadJob: Job? = null
    private var installJob: Job? = null

    init {
        viewModelScope.launch { observeUpdates() }
        checkForUpdates()
    }

    fun checkForUpdates() {
        pendingErrorRes = null
        checkJob?.cancel()
        checkJob = viewModelScope.launch {
            uiStateFlow.update { it.copy(isChecking = true, errorRes = null) }
            // A failed check yields null, so it shows as no update available rather than as an
            // error.
            val info = runCatching { repository.checkForUpdate(null) }.getOrNull()
            updateInfo = info
            val settings = runCatching { repository.readSettings() }.getOrNull()
            // Downloaded only when the saved version code matches the offered one; for example,
            // saved 41 against offered 42 means not downloaded.
            val downloaded = info != null && settings?.downloadedVersionCode == info.versionCode
            uiStateFlow.update {
                it.copy(
                    latestVersionName = info?.versionName.orEmpty(),
                    latestVersionCode = info?.versionCode,
                    downloadedVersionName = if (downloaded) settings?.downloadedVersionName else null,
                    updateAvailable = info != null,
                    updateDownloaded = downloaded,
                    mandatoryUpdate = info?.mandatory == true,
                    isChecking = false,
                    notes = info?.notes.orEmpty(),
                )
            }
        }
    }

    /** Installs the downloaded update, or starts downloading the one on offer. */
    fun startUpdateDownload() {
        val info = updateInfo ?: return
        // Once the offered version is on disk, a tap installs it instead of downloading again.
        if (uiStateFlow.value.updateDownloaded) {
            installJob?.cancel()
            installJob = viewModelScope.launch { installUpdate() }
            return
        }
        // A second tap during a download is ignored instead of restarting it.
        if (downloadJob?.isActive == true) return
        downloadJob = viewModelScope.launch {
            uiStateFlow.update { it.copy(errorRes = null) }
            val started = runCatching { repository.startUpdate(info) }.getOrDefault(false)
            uiStateFlow.update {
                // A non-mandatory update closes the dialog once the download starts; a mandatory
                // one keeps it open.
                if (started) it.copy(updateDownloading = true, dialogDismissed = !info.mandatory)
                else it.copy(errorRes = R.string.app_update_start_failed)
            }
        }
    }

    /** Hides the dialog; a mandatory update can't be dismissed. */
    fun dismissUpdateDialog() {
        if (!uiStateFlow.value.mandatoryUpdate) uiStateFlow.update { it.copy(dialogDismissed = true) }
    }

    fun onLaterClicked() {
        dismissUpdateDialog()
    }
}
