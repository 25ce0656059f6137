/*
 * Carries out one numbered step of the router upgrade on an UpgradeViewModel and writes each
 * outcome into its mutableState. The public runUpgradeStep maps stage 0 to upload, 1 to version
 * lookup, 2 to reboot and any other number to the backup phase. Each step first moves the phase
 * forward, does its repository or view-model work, then sets the next phase, or passes failures to
 * handleError with a step-specific message. UpgradeStepCoroutine wraps one stage so it can be
 * launched as a suspending block.
 */
package ui.upgrade

import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Runs the upgrade stage selected by [stage]: 0 uploads the firmware, 1 fetches the
 * available versions, 2 reboots the router and anything else runs the phase-1 backups.
 */
internal suspend fun UpgradeViewModel.runUpgradeStep(stage: Int) {
    when (stage) {
        0 -> runUploadStep()
        1 -> runFetchVersionsStep()
        2 -> runRebootStep()
        else -> runPhase1Step()
    }
}

private suspend fun UpgradeViewModel.runRebootStep() {
    // The reboot dialog is closed and the phase set before the reboot request, so the screen shows
    // the rebooting message while the call runs.
    mutableState.update {
        it.copy(
            phase = UpgradePhase.PHASE2_REBOOTING,
            phase2Message = context.getString(R.string.upgrade_rebooting),
            showRebootDialog = false,
        )
    }

    // Failures are ignored; the success message is shown either way.
    runCatching { repository.reboot() }

    mutableState.update {
        it.copy(toastMessage = context.getString(R.string.upgrade_reboot_sent), toastType = ToastType.SUCCESS)
    }
}

private suspend fun UpgradeViewModel.runUploadStep() {
    try {
        uploadFirmware()
        // The ready-to-reboot phase and full progress are set only after uploadFirmware returns
        // without throwing.
        mutableState.update {
            it.copy(
                phase = UpgradePhase.PHASE2_READY_REBOOT,
                phase2Progress = 1f,
                phase2Message = context.getString(R.string.upgrade_ready_reboot),
            )
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine still stops; any other error becomes an
        // upgrade error.
        if (e is CancellationException) throw e
        handleError(e, context.getString(R.string.upgrade_error_phase2))
    }
}

private suspend fun UpgradeViewModel.runFetchVersionsStep() {
    // LOADING is set before the lookup, so the screen shows loading while versions are fetched.
    mutableState.update { it.copy(phase = UpgradePhase.LOADING) }
    try {
        // Without systemInfo the architecture is an empty string, and that empty value is still
        // passed to the lookup.
        val architecture = mutableState.value.systemInfo?.architecture.orEmpty()
        val versions = withContext(Dispatchers.IO) {
            repository.discoverFirmwareVersions(architecture)
        }
        // The first returned version is preselected. For example, versions 7.15 and 7.14 give a
        // list of both, with 7.15 selected, and an empty result leaves the selection empty.
        mutableState.update {
            it.copy(
                phase = UpgradePhase.PHASE2_VERSION_SELECT,
                availableVersions = versions.map { v -> v.version },
                selectedVersion = versions.firstOrNull()?.version.orEmpty(),
            )
        }
    } catch (e: Throwable) {
        handleError(e, context.getString(R.string.upgrade_error_fetch_versions))
    }
}

private suspend fun UpgradeViewModel.runPhase1Step() {
    // Clearing error here removes a message left from an earlier failed attempt when the backup
    // phase is retried.
    mutableState.update {
        it.copy(
            phase = UpgradePhase.PHASE1_RUNNING,
            error = null,
        )
    }
    try {
        // These four run in order, and if one throws, the later ones are skipped. Phase 1 is
        // marked done only after downloadBackups finishes.
        createSystemBackup()
        backupUserManager()
        exportConfig()
        downloadBackups()
        mutableState.update {
            it.copy(
                phase = UpgradePhase.PHASE1_DONE,
                phase1Progress = 1f,
                phase1Message = context.getString(R.string.upgrade_phase1_done_msg),
            )
        }
    } catch (e: Throwable) {
        // Cancellation passes through unchanged; other failures are reported with the phase-1
        // error text.
        if (e is CancellationException) throw e
        handleError(e, context.getString(R.string.upgrade_error_phase1))
    }
}

/**
 * The body UpgradeActionCallback launches in the view model scope: one upgrade stage, numbered as in
 * runUpgradeStep.
 */
class UpgradeStepCoroutine(
    private val viewModel: UpgradeViewModel,
    completion: Continuation<*>?,
    private val stage: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each call runs the single stage given to the constructor, so one instance always repeats the
     * same step.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.runUpgradeStep(stage)
    }
}
