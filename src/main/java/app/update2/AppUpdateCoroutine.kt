/*
 * Extension coroutines for AppUpdateViewModel: one launches installation of the saved download and
 * turns the launch result into an error message in the shared UI state, the other keeps the
 * repository's update stream collected.
 */
package app.update2

import app.update.AppUpdateInstallLaunchResult
import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

internal suspend fun AppUpdateViewModel.installUpdate() {
    val repo = repository
    val stateFlow = uiStateFlow
    try {
        val path = repo.readSettings().downloadedApkPath
        val status = if (path != null) {
            repo.readArchiveInfo(path)
        } else {
            AppUpdateInstallLaunchResult.FILE_MISSING
        }
        // Only STARTED clears the error and PERMISSION_REQUIRED has its own message; every other
        // result, including FILE_MISSING, shows the install failure.
        val errorRes = when (status) {
            AppUpdateInstallLaunchResult.STARTED -> null
            AppUpdateInstallLaunchResult.PERMISSION_REQUIRED -> R.string.app_update_permission_required
            else -> R.string.app_update_install_failed
        }
        stateFlow.update { state -> state.copy(errorRes = errorRes) }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (exception: Exception) {
        stateFlow.update { state ->
            state.copy(errorRes = R.string.app_update_install_failed)
        }
    }
}

/**
 * Observes the repository's update stream for the life of the view model.
 */
internal suspend fun AppUpdateViewModel.observeUpdates() {
    repository.updates.collect {}
}
