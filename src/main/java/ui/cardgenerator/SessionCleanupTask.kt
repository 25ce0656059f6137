/*
 * Runs one card-generation job for a router. It checks the subscription plan, resets the shared UI
 * state and, when auto-disable is on, switches off every enabled hotspot server. It then passes
 * the request to the generation manager and maps the outcome or failure onto service.mutableState.
 * The servers switched off are kept in sessionNames, and both the early-failure path and the
 * finally block switch them back on inside NonCancellable. The disable loop and the success
 * handler check manager.isCurrent(managedScope), so a session that has been replaced does not
 * record its result.
 */
package ui.cardgenerator

import android.os.SystemClock
import app.errors.ErrorText
import app.generation.CardBatchWriter
import app.mikrotik.operation.OperationScope
import app.network2.ProgressReporter
import app.network2.ServiceAction
import app.quota.QuotaExceededException
import app.subscription.PlanPolicy
import app.util.CardEstimates
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class SessionCleanupTask(
    private val service: BackupRestoreService,
    private val routerId: Int,
    private val uiState: GeneratorUiState,
    private val managedScope: OperationScope,
    private val totalCards: Int,
    private val totalBatches: Int?,
    private val durationHours: Int,
    private val deviceName: String,
    private val profile: String
) {
    private val context = service.context
    private val manager = service.generationManager
    private val hc = service.hotspotApi

    suspend fun run() {
        // first() suspends until planName emits, then takes that single value as the current plan.
        val plan = service.subscriptionRepository.planName.first()
        // When payment is needed, only limitMessage is set and run returns before any state reset,
        // so isGenerating keeps whatever value it had.
        if (PlanPolicy.needsPayment(routerId, plan)) {
            service.mutableState.update {
                it.copy(limitMessage = context.getString(R.string.card_free_generation_limit, 500))
            }
            return
        }
        val startTime = SystemClock.elapsedRealtime()
        // The Ref holders give ProgressReporter mutable start-time and phase cells shared by
        // reference, not copied values.
        val startRef = Ref.LongRef()
        startRef.element = startTime
        val phaseRef = Ref.ObjectRef<GenerationPhase>()
        phaseRef.element = GenerationPhase.PREPARING
        // The same callback reports the initial estimate here and is later handed to
        // manager.generate for the real progress updates.
        val request: (GenerationProgress) -> Unit = ProgressReporter(phaseRef, service, startRef, routerId)
        val shouldNotify = uiState.autoDisableHotspots
        // Hotspot servers disabled for the generation, re-enabled afterwards
        val sessionNames = ArrayList<String>()
        // Without auto-disable, sessionNames stays empty, so the finally block below has nothing
        // to restore.
        if (!shouldNotify) {
            service.mutableState.update {
                it.copy(
                    cards = emptyList(),
                    isGenerating = true,
                    errorMessage = null,
                    generationCompleted = false,
                    statusMessage = null,
                    result = null
                )
            }
            request(GenerationProgress(routerId, CardEstimates.estimate(routerId)))
        } else {
            try {
                service.mutableState.update {
                    it.copy(
                        cards = emptyList(),
                        isGenerating = true,
                        errorMessage = null,
                        generationCompleted = false,
                        statusMessage = null,
                        result = null
                    )
                }
                request(GenerationProgress(routerId, CardEstimates.estimate(routerId)))
                // Only servers that are enabled now are disabled, so servers the user had already
                // turned off are never re-enabled afterwards.
                val enabledServers = hc.getHotspotServers().filter { !it.disabled }
                for (server in enabledServers) {
                    // A server without a name cannot be addressed by setHotspotDisabled, so it is
                    // skipped.
                    val serverName = server.name ?: continue
                    // If another session has taken over, check throws IllegalStateException with
                    // the session-changed text, and the catch below restores the servers already
                    // disabled.
                    check(manager.isCurrent(managedScope)) {
                        context.getString(R.string.w2_session_changed)
                    }
                    hc.setHotspotDisabled(serverName, true)
                    // A name is recorded only after its disable call returns, so a server whose
                    // disable call failed is not part of the restore.
                    sessionNames.add(serverName)
                }
            } catch (e: Exception) {
                service.mutableState.update {
                    // An exception without a localized message falls back to an empty string in
                    // the status text.
                    val message = e.localizedMessage ?: ""
                    it.copy(
                        isGenerating = false,
                        statusMessage = context.getString(R.string.card_error_hotspot_auto_disable_failed, message),
                        phase = GenerationPhase.FAILED
                    )
                }
                // Re-enable the servers already disabled, even when the coroutine was cancelled.
                withContext(NonCancellable) {
                    try {
                        for (sessionName in sessionNames) {
                            hc.setHotspotDisabled(sessionName, false)
                        }
                    } catch (restoreError: Exception) {
                        // Restoring the servers is best effort
                    }
                }
                // The cancellation is rethrown only after the restore and refresh, so the
                // coroutine still ends as cancelled. Any other error ends run here without
                // generating.
                service.refresh()
                if (e is CancellationException) {
                    throw e
                }
                return
            }
        }
        try {
            // runCatching captures every Throwable from generate, including cancellation, so the
            // handlers below decide what is rethrown.
            runCatching {
                val generationRequest = GenerationRequest(
                    routerId,
                    totalCards,
                    totalBatches,
                    uiState.cardPrefix,
                    durationHours,
                    deviceName,
                    profile,
                    serverName = uiState.serverName
                )
                manager.generate(
                    managedScope,
                    generationRequest,
                    CardBatchWriter(service.cardStore, generationRequest, uiState.batchOptions),
                    request,
                    ServiceAction(service, 4)
                )
            }.onSuccess { outcome ->
                if (!manager.isCurrent(managedScope)) {
                    service.mutableState.update {
                        it.copy(statusMessage = context.getString(R.string.w2_session_changed))
                    }
                } else {
                    SystemClock.elapsedRealtime()
                    val error = outcome.error
                    // A cancellation carried inside the outcome is rethrown so it escapes run and
                    // still passes through the finally block.
                    if (error is CancellationException) {
                        throw error
                    }
                    service.onGenerationFinished(outcome)
                }
            }.onFailure { error ->
                if (error is CancellationException) {
                    throw error
                }
                SystemClock.elapsedRealtime()
                // A quota error opens the quota dialog with errorMessage cleared, and unlike other
                // errors it leaves phase unchanged.
                if (error is QuotaExceededException) {
                    service.mutableState.update {
                        it.copy(
                            isGenerating = false,
                            errorMessage = null,
                            showQuotaDialog = true,
                            progress = null
                        )
                    }
                } else {
                    service.mutableState.update {
                        it.copy(
                            isGenerating = false,
                            errorMessage = ErrorText.describe(error),
                            progress = null,
                            phase = GenerationPhase.FAILED
                        )
                    }
                }
            }
        } finally {
            // On the auto-disable path, reaching this point means the disable loop finished, so
            // sessionNames holds every server switched off by this run.
            if (shouldNotify && sessionNames.isNotEmpty()) {
                // Re-enable the servers even when the coroutine was cancelled
                withContext(NonCancellable) {
                    for (sessionName in sessionNames) {
                        hc.setHotspotDisabled(sessionName, false)
                    }
                }
            }
        }
    }
}
