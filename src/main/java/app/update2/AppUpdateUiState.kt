/*
 * Snapshot of what the update screen shows; the view model replaces it by copy, and errorRes is a
 * string resource id, or null when there is no error.
 */
package app.update2

import androidx.annotation.StringRes

data class AppUpdateUiState(
    val currentVersionName: String,
    val latestVersionName: String,
    val latestVersionCode: Int?,
    val downloadedVersionName: String?,
    val updateAvailable: Boolean,
    val updateDownloading: Boolean,
    val updateDownloaded: Boolean,
    val mandatoryUpdate: Boolean,
    val isChecking: Boolean,
    val notes: List<String>,
    @StringRes val errorRes: Int?,
    val dialogDismissed: Boolean,
)
